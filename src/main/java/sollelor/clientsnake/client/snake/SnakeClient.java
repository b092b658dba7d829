/*
 * Holds the snake game's speed, high score and display toggles as shared public static fields. It
 * registers the clientsnake client command tree, which opens SnakeScreen or reads and changes
 * these fields. It also saves them to a plain-text client-snake-config file. init registers the
 * commands, hooks saving to client shutdown, then loads the file so stored values replace the
 * field defaults.
 */
package sollelor.clientsnake.client.snake;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class SnakeClient {
	/**
	 * Kept within 20..1000 both by the speed command's argument bounds and by the loader, which
	 * falls back to 250.
	 */
	public static int speed = 250;
	/**
	 * The loader accepts only 0..144; any other stored value resets it to 0.
	 */
	public static int highScore = 0;
	public static boolean showPtrs = false;
	public static boolean showInChat = true;
	public static boolean showStats = true;

	public static void init() {
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
				ClientCommandManager.literal("clientsnake")
						.executes(
								context -> {
									// Opening the screen is passed to method_63588 as a task
									// instead of being done directly in the handler.
									context
											.getSource()
											.getClient()
											.method_63588(
													() -> context.getSource().getClient().method_1507(new SnakeScreen()));
									// Every handler returns 1, Brigadier's usual single-success
									// result.
									return 1;
								}
						)
						.then(ClientCommandManager.literal("toggleptrs").executes(ctx -> {
							showPtrs = !showPtrs;
							return 1;
						}))
						.then(ClientCommandManager.literal("togglechat").executes(ctx -> {
							showInChat = !showInChat;
							return 1;
						}))
						.then(ClientCommandManager.literal("togglestats").executes(ctx -> {
							showStats = !showStats;
							return 1;
						}))
						.then(ClientCommandManager.literal("highscore").executes(ctx -> {
							ctx.getSource().getClient().method_63588(() -> ctx.getSource().getClient().field_1724.method_7353(
									class_2561.method_43470("Your high score is " + highScore).method_27692(class_124.field_1054), false));
							return 1;
						}))
						.then(ClientCommandManager.literal("getspeed").executes(ctx -> {
							ctx.getSource().getClient().method_63588(() -> ctx.getSource().getClient().field_1724.method_7353(
									class_2561.method_43470("The speed is " + speed).method_27692(class_124.field_1075), false));
							return 1;
						}))
						.then(ClientCommandManager.literal("speed").then(ClientCommandManager.argument("value", IntegerArgumentType.integer(20, 1000)).executes(ctx -> {
							speed = IntegerArgumentType.getInteger(ctx, "value");
							return 1;
						})))
		));

		// Settings are written only on client shutdown; no other point in the code saves them.
		ClientLifecycleEvents.CLIENT_STOPPING.register(minecraftClient -> writeConfig());

		// Keys missing from the file leave the field defaults above unchanged.
		loadConfig();
	}

	private static void loadConfig() {
		// writeConfig builds the path the same way, so both methods address one file.
		File configFile = new File(class_310.method_1551().field_1697.getAbsolutePath() + "/client-snake-config");
		// A missing file is created empty so the read finds nothing; if creation fails, the
		// reader's exception is caught and logged below.
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException ioE) {
				System.out.println("[ClientSnake] Failed to create config file: " + ioE);
			}
		}

		// Entries look like "key=value;", one per line
		try (FileReader fileReader = new FileReader(configFile)) {
			// 0 means no recognised key is pending, and a value read then is dropped; otherwise
			// state holds the last recognised key until its ';'.
			int state = 0;
			StringBuilder builder = new StringBuilder();
			int iChr;
			while ((iChr = fileReader.read()) != -1) {
				// '=' ends a key
				if (iChr == '=') {
					switch(builder.toString()) {
						case "snake.high-score":
							state = 1;
							break;
						case "snake.show-ptrs":
							state = 2;
							break;
						case "snake.speed":
							state = 3;
							break;
						case "snake.show-in-chat":
							state = 4;
							break;
						case "snake.show-stats":
							state = 5;
						default:
							break;
					}
					builder.setLength(0);
				// ';' ends a value
				} else if (iChr == ';') {
					// For "snake.speed=300;", '=' sees "snake.speed" and sets state 3, then ';'
					// sees "300" and speed becomes 300.
					switch(state) {
						case 1:
							// Out-of-range or non-numeric values give 0, e.g. 200 exceeds 144.
							highScore = getIntVal(builder.toString(), 0, 144, 0);
							break;
						case 2:
							// Only the exact text true counts; True or " true" read as false.
							showPtrs = builder.toString().equals("true");
							break;
						case 3:
							speed = getIntVal(builder.toString(), 20, 1000, 250);
							break;
						case 4:
							showInChat = builder.toString().equals("true");
							break;
						case 5:
							showStats = builder.toString().equals("true");
							break;
						default:
							break;
					}
					// Resetting means a value with no recognised key before it is dropped at its
					// ';'.
					state = 0;
					builder.setLength(0);
				// newlines are skipped
				} else if (iChr != '\n') {
					// Spaces and carriage returns are kept, becoming part of the next key or
					// value.
					builder.append((char) iChr);
				}
			}
		} catch (IOException ioE) {
			System.out.println("[ClientSnake] Error whilst reading config file: " + ioE);
		}
	}

	private static void writeConfig() {
		File configFile = new File(class_310.method_1551().field_1697.getAbsolutePath() + "/client-snake-config");
		// FileWriter truncates the file, so the five entries below replace it entirely, each as
		// key=value plus the ";\n" the loader splits on.
		try (FileWriter writer = new FileWriter(configFile)) {
			String sep = ";\n";
			writer.write("snake.high-score=");
			writer.write(String.valueOf(highScore));
			writer.write(sep);
			writer.write("snake.show-ptrs=");
			writer.write(String.valueOf(showPtrs));
			writer.write(sep);
			writer.write("snake.speed=");
			writer.write(String.valueOf(speed));
			writer.write(sep);
			writer.write("snake.show-in-chat=");
			writer.write(String.valueOf(showInChat));
			writer.write(sep);
			writer.write("snake.show-stats=");
			writer.write(String.valueOf(showStats));
			writer.write(sep);
		} catch (IOException ioE) {
			System.out.println("[ClientSnake] Error whilst writing config file: " + ioE);
		}
	}

	/**
	 * Returns the parsed number only if it lies within min..max inclusive, else backup, e.g.
	 * ("10", 20, 1000, 250) gives 250. Only parse failures are logged; out-of-range numbers fall
	 * back silently.
	 */
	private static int getIntVal(String string, int min, int max, int backup) {
		try {
			int i = Integer.parseInt(string);
			return i >= min && i <= max ? i : backup;
		} catch (NumberFormatException nfE) {
			System.out.println("[ClientSnake] Invalid config entry found");
			return backup;
		}
	}
}
