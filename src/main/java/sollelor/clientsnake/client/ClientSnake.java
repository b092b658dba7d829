/*
 * Client entry point that loads the shared Config, arranges for it to be saved when the client
 * stops, and registers the /clientsnake command tree. The bare command opens a new SnakeScreen.
 * The subcommands flip display flags, report the high score or speed, set the speed, or print
 * help. Every subcommand reads or writes the single static CONFIG, so changes reach the running
 * game on its next update or frame, but they reach disk only through the stopping hook.
 */
package sollelor.clientsnake.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import sollelor.clientsnake.client.snake.Config;
import sollelor.clientsnake.client.snake.SnakeScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ClientSnake implements ClientModInitializer {
    /**
     * The single instance shared by the commands, SnakeScreen and each SnakeBoard. Its fields are
     * changed in place, so a running game sees new values on its next read.
     */
    public static Config CONFIG = new Config();

    @Override
    public void onInitializeClient() {
        // Config is written only here; nothing in the commands or the game saves it earlier.
        ClientLifecycleEvents.CLIENT_STOPPING.register(minecraftClient -> CONFIG.save());

        // load creates an empty file when none exists, and in that case every field keeps its
        // initializer value.
        CONFIG.load();
        registerCommand();
    }

    /**
     * Used by SnakeBoard, which has no command context, to post plain text through method_7353
     * with false, the same call that sendFeedback makes.
     */
    public static void message(String content){
        class_310.method_1551().field_1724.method_7353(class_2561.method_43470(content), false);
    }

    private void registerCommand() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("clientsnake")
                        .executes((context)-> {
                            // A new SnakeScreen builds a new SnakeBoard, so each invocation starts
                            // a fresh game with a score of zero.
                            context.getSource().getClient().method_63588(()-> {
                                        context.getSource().getClient().method_1507(new SnakeScreen());
                            });
                            return 1;
                        })
                        .then(ClientCommandManager.literal("toggleptrs").executes(context->{
                            // Flips take effect on the next frame or step, because SnakeBoard
                            // reads these flags from CONFIG each time instead of caching them.
                            CONFIG.SHOW_POINTERS = !CONFIG.SHOW_POINTERS;
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("togglechat").executes(context->{
                            CONFIG.SHOW_CHAT = !CONFIG.SHOW_CHAT;
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("togglestats").executes(context->{
                            CONFIG.SHOW_STATS = !CONFIG.SHOW_STATS;
                            return 1;
                        }))

                        .then(ClientCommandManager.literal("toggledigest").executes(context->{
                            CONFIG.EATING_ANIMATION = !CONFIG.EATING_ANIMATION;
                            return 1;
                        }))

                        .then(ClientCommandManager.literal("highscore").executes(context->{
                            sendFeedback(context,class_2561.method_43470("Your high score is " + CONFIG.HIGH_SCORE).method_27692(class_124.field_1054));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("getspeed").executes(context->{
                            sendFeedback(context,class_2561.method_43470("The speed is " + CONFIG.SNAKE_SPEED + "\nDefault is 120").method_27692(class_124.field_1075));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("speed")
                                .then(ClientCommandManager.argument("value", IntegerArgumentType.integer(20,1000))
                                        .executes(context->{
                                            // Brigadier rejects values outside 20 to 1000 before
                                            // this runs. Config.readEntry accepts the same range
                                            // when loading, so a value set here survives a reload.
                                            // The value is the number of milliseconds SnakeScreen
                                            // waits between board steps, so a lower value is
                                            // faster.
                                            CONFIG.SNAKE_SPEED = IntegerArgumentType.getInteger(context,"value");
                                            sendFeedback(context,class_2561.method_43470("Speed is now set to " + CONFIG.SNAKE_SPEED).method_27692(class_124.field_1054));
                                            return 1;
                                        })
                                )
                        )
                        .then(ClientCommandManager.literal("help").executes(context->{
                            sendFeedback(context,class_2561.method_43470("/clientsnake to start a game\n" +
                                    "/clientsnake speed to set the ms between updates\n" +
                                    "/clientsnake highscore to see your highest score").method_27692(class_124.field_1075));
                            return 1;
                        }))
                )
        );
    }

    /**
     * Replies to the player from the command source using method_7353 with false; every subcommand
     * that prints text goes through here.
     */
    private static void sendFeedback(CommandContext<FabricClientCommandSource> context, class_2561 message){
        context.getSource().getPlayer().method_7353(message, false);
    }
}
