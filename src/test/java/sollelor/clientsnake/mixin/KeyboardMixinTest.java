/*
 * Exercises the mod's keyboard mixin through StandInClient, whose keyboard runs the mixin's
 * method_1466 handlers before its own Escape handling. A speed of 20 ms lets the snake step within
 * a short sleep.
 */
package sollelor.clientsnake.mixin;

import static org.junit.jupiter.api.Assertions.*;
import static sollelor.clientsnake.client.snake.SnakeBoardTest.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollelor.clientsnake.client.ClientSnake;
import sollelor.clientsnake.client.snake.Config;

import net.minecraft.StandInClient;
import net.minecraft.class_332;

class KeyboardMixinTest {
    @TempDir
    File dir;
    StandInClient host;

    @BeforeEach
    void start() throws Exception {
        ClientSnake.CONFIG = new Config();
        ClientSnake.CONFIG.SNAKE_SPEED = 20;
        ClientSnake.CONFIG.EATING_ANIMATION = false;
        host = new StandInClient(dir);
    }

    @Test
    void arrowKeysSteerTheOpenSnakeButNotBackIntoIt() throws Exception {
        host.handle("/clientsnake");
        // Runs the queued task that opens the snake screen.
        host.client.runTasks();
        host.handle("key left");
        // Both keys come before any step: left sets west, and down would reverse the actual
        // northward heading and is refused, so the step lands on (5,3).
        host.handle("key down");
        Thread.sleep(30);
        class_332 frame = frame();
        host.client.field_1755.method_25394(frame, 0, 0, 0);
        assertEquals(SNAKE, cell(frame, 5, 3));
    }

    @Test
    void escapeClosesTheScreenAndKeysWithoutOneDoNothing() throws Exception {
        // A key pressed with no screen open must not throw; Escape then closes the screen that was
        // opened.
        host.handle("key left");
        host.handle("/clientsnake");
        host.handle("wait 0");
        host.handle("key escape");
        assertNull(host.client.field_1755);
    }
}
