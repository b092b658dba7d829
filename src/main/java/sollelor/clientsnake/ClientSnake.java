/*
 * Common mod entry point whose initializer performs no setup of its own.
 */
package sollelor.clientsnake;

import net.fabricmc.api.ModInitializer;

public class ClientSnake implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
