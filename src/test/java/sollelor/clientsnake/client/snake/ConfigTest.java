/*
 * Checks that settings persist across a host restart through the config file in the run directory.
 * The file already exists once startup finishes. It is rewritten when the client-stopping event
 * fires and read back when a new host starts in the same directory.
 */
package sollelor.clientsnake.client.snake;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollelor.clientsnake.client.ClientSnake;

import net.minecraft.StandInClient;

class ConfigTest {
    @TempDir
    File dir;
    File file;

    @BeforeEach
    void setUp() {
        file = new File(dir, Config.CONFIG_FILE_NAME);
    }

    StandInClient start() throws Exception {
        ClientSnake.CONFIG = new Config();
        return new StandInClient(dir);
    }

    @Test
    void settingsAreSavedOnStopAndReadOnStart() throws Exception {
        StandInClient host = start();
        assertTrue(file.exists());
        host.handle("/clientsnake speed 150");
        host.handle("/clientsnake togglechat");
        host.stop();
        // One key=value line per setting in this fixed order; togglechat turned show-in-chat off.
        assertEquals(List.of("snake.high-score=0", "snake.show-ptrs=false", "snake.speed=150",
                "snake.show-in-chat=false", "snake.show-stats=true", "snake.eating-animation=true"),
                Files.readAllLines(file.toPath()));

        start();
        assertEquals(150, ClientSnake.CONFIG.SNAKE_SPEED);
        assertFalse(ClientSnake.CONFIG.SHOW_CHAT);
    }

    @Test
    void aSpeedOutOfRangeOrNotANumberLoadsTheFallback() throws Exception {
        for (String speed : new String[]{"5", "abc"}) {
            Files.writeString(file.toPath(), "snake.speed=" + speed + "\n");
            start();
            // Both an out-of-range speed and a non-number load 250, not the 120 of a fresh Config.
            assertEquals(250, ClientSnake.CONFIG.SNAKE_SPEED, speed);
        }
    }
}
