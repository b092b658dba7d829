// Stand-in for the Minecraft client with Fabric Loader. It reads fabric.mod.json, hands the
// keyboard the mixin classes that the mod's mixin config lists, creates and calls the "main" and
// then the "client" entrypoints, and fires the command registration event. Then it takes lines
// from standard input:
//   /clientsnake ...               runs a chat command
//   key up|down|left|right|escape  presses a key
//   wait MS                        lets MS ms pass, a frame about every 10 ms
//   shot FILE                      saves the last frame as a PNG and prints its texts
// At the end of input it fires CLIENT_STOPPING. The run directory is run/.
package net.minecraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

public class StandInClient {
    private static final Map<String, Integer> KEYS = Map.of("up", 265, "down", 264, "left", 263, "right", 262, "escape", 256);

    public final class_310 client;
    private final class_309 keyboard;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private class_332 lastFrame;

    public StandInClient(File runDirectory) throws Exception {
        runDirectory.mkdirs();
        client = new class_310(runDirectory);
        JsonObject mod = readJson("fabric.mod.json");
        List<Class<?>> mixins = new ArrayList<>();
        // Only each config's client list is read. Mixin would also apply the classes in a config's
        // mixins list, and Fabric also accepts object entries in the mod's mixins array.
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                mixins.add(Class.forName(config.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        keyboard = new class_309(mixins);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry is taken as a class name built with its no-argument constructor. Fabric also
        // accepts object entries with an adapter and Class::member references.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, null);
        }
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(
                StandInClient.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public void handle(String line) throws Exception {
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), new FabricClientCommandSource(client));
            return;
        }
        String[] words = line.trim().split(" +", 2);
        switch (words[0]) {
            // Only a press (action 1) is sent, with window handle 0; a real keyboard also sends
            // the release.
            case "key" -> keyboard.method_1466(0, 1, new class_11908(KEYS.get(words[1])));
            case "wait" -> {
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                do {
                    frame();
                    Thread.sleep(10);
                } while (System.currentTimeMillis() < end);
            }
            case "shot" -> {
                ImageIO.write(lastFrame.image, "png", new File(words[1]));
                lastFrame.texts.forEach(text -> System.out.println(text.text() + " at " + text.x() + "," + text.y()));
            }
            default -> System.out.println("Unknown line: " + line);
        }
    }

    private void frame() {
        client.runTasks();
        if (client.field_1755 != null) {
            lastFrame = new class_332(client.method_22683().method_4486(), client.method_22683().method_4502());
            client.field_1755.method_25394(lastFrame, 0, 0, 0);
        }
    }

    public void stop() {
        for (ClientLifecycleEvents.ClientStopping listener : ClientLifecycleEvents.CLIENT_STOPPING.listeners()) {
            listener.onClientStopping(client);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInClient host = new StandInClient(new File("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.handle(line);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
        host.stop();
    }
}
