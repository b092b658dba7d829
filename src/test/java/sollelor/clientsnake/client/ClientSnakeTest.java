/*
 * Drives the /clientsnake command tree through a StandInClient built on a fresh temporary run
 * directory. Each test checks that a subcommand changes or reports ClientSnake.CONFIG, or that bad
 * input throws CommandSyntaxException. The Config is reset before the host is built because the
 * host runs the mod's entrypoints in its constructor, and the static CONFIG would otherwise carry
 * settings over from an earlier test. Chat replies are read back from the player's message list.
 */
package sollelor.clientsnake.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import sollelor.clientsnake.client.snake.Config;
import sollelor.clientsnake.client.snake.SnakeScreen;

import net.minecraft.StandInClient;

class ClientSnakeTest {
    @TempDir
    File dir;
    StandInClient host;

    @BeforeEach
    void start() throws Exception {
        ClientSnake.CONFIG = new Config();
        host = new StandInClient(dir);
    }

    String lastMessage() {
        // Throws IndexOutOfBoundsException if nothing has been posted to the player yet.
        List<String> messages = host.client.field_1724.messages;
        return messages.get(messages.size() - 1);
    }

    boolean[] flags() {
        Config c = ClientSnake.CONFIG;
        // The order matches the toggles array in eachToggleFlipsOnlyItsOwnFlag, so index i in both
        // refers to the same setting.
        return new boolean[]{c.SHOW_POINTERS, c.SHOW_CHAT, c.SHOW_STATS, c.EATING_ANIMATION};
    }

    @Test
    void clientsnakeOpensTheScreenOnceQueuedTasksRun() throws Exception {
        host.handle("/clientsnake");
        // The command only queues the screen opening on the client's task queue, so no screen is
        // open yet.
        assertNull(host.client.field_1755);
        // "wait 0" still runs one frame, because the loop is a do-while, and that frame drains the
        // queued tasks.
        host.handle("wait 0");
        assertInstanceOf(SnakeScreen.class, host.client.field_1755);
    }

    @Test
    void speedIsSetOnlyWithinRange() throws Exception {
        host.handle("/clientsnake speed 150");
        assertEquals(150, ClientSnake.CONFIG.SNAKE_SPEED);
        assertEquals("Speed is now set to 150", lastMessage());
        // A rejected argument throws before the command body runs, so the speed stays at 150.
        assertThrows(CommandSyntaxException.class, () -> host.handle("/clientsnake speed 5"));
        assertThrows(CommandSyntaxException.class, () -> host.handle("/clientsnake speed 1001"));
        assertEquals(150, ClientSnake.CONFIG.SNAKE_SPEED);
    }

    @Test
    void eachToggleFlipsOnlyItsOwnFlag() throws Exception {
        String[] toggles = {"toggleptrs", "togglechat", "togglestats", "toggledigest"};
        for (int i = 0; i < toggles.length; i++) {
            boolean[] expected = flags();
            // Takes the current state as the baseline, so earlier toggles in the loop don't affect
            // the expectation.
            expected[i] = !expected[i];
            host.handle("/clientsnake " + toggles[i]);
            assertArrayEquals(expected, flags(), toggles[i]);
        }
    }

    @Test
    void reportsAnswerInChat() throws Exception {
        ClientSnake.CONFIG.HIGH_SCORE = 7;
        host.handle("/clientsnake highscore");
        assertEquals("Your high score is 7", lastMessage());
        host.handle("/clientsnake getspeed");
        // A fresh Config in an empty run directory reports the same value, 120, as both current
        // and default speed.
        assertEquals("The speed is 120\nDefault is 120", lastMessage());
        host.handle("/clientsnake help");
        // Help is checked only for its line count, three, and not for its wording.
        assertEquals(3, lastMessage().split("\n").length);
    }

    @Test
    void unknownOrIncompleteCommandsAreRefused() {
        assertThrows(CommandSyntaxException.class, () -> host.handle("/clientsnake fly"));
        // An unknown word and a literal left without its number both throw.
        assertThrows(CommandSyntaxException.class, () -> host.handle("/clientsnake speed"));
    }
}
