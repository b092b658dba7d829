/*
 * Client entry point that hands all client startup to SnakeClient.init, which registers commands
 * and loads stored settings.
 */
package sollelor.clientsnake.client;

import sollelor.clientsnake.client.snake.SnakeClient;

import net.fabricmc.api.ClientModInitializer;

public class ClientSnakeClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		SnakeClient.init();
	}
}
