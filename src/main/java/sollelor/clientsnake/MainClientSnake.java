/*
 * Registers a common-side mod initializer whose startup hook does no work.
 */
package sollelor.clientsnake;

import net.fabricmc.api.ModInitializer;

public class MainClientSnake implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
