/*
 * Tests SnakeBoard and SnakeScreen by rendering into a class_332 frame, then sampling pixels at
 * cell centres and reading the list of drawn texts, rather than reading board state.
 * stepAlongCycle steers the snake round a path covering every cell, so it reaches apples wherever
 * they appear. A fresh class_310 is built per test because frame() goes through
 * class_310.method_1551(), which returns the newest instance. The chat messages checked here are
 * read from that client's player. Scores are observed through config.HIGH_SCORE, which the board
 * raises as the game goes.
 */
package sollelor.clientsnake.client.snake;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import sollelor.clientsnake.client.ClientSnake;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class SnakeBoardTest {
    /**
     * Compared with getRGB results, so the FF alpha byte is part of each value.
     */
    public static final int SNAKE = 0xFFFFFF00;
    static final int FOOD = 0xFFFF0000;
    /**
     * GLFW arrow key codes, named for the movement on screen; y grows downward, so SOUTH is the
     * down arrow.
     */
    static final int EAST = 262, WEST = 263, SOUTH = 264, NORTH = 265;

    @TempDir
    File dir;
    class_310 client;
    Config config = new Config();

    @BeforeEach
    void setUp() {
        client = new class_310(dir);
        // With the animation off, an eaten apple's cell is drawn in plain snake colour; the apple
        // test switches it back on.
        config.EATING_ANIMATION = false;
    }

    public static class_332 frame() {
        return new class_332(class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502());
    }

    /** The colour drawn at the middle of board cell (x, y). */
    public static int cell(class_332 frame, int x, int y) {
        // The board is centred, so each inset is half the space left over; cells are 10 pixels
        // wide, and +5 samples a cell's middle. For example, if RENDER_BOARD_SIZE were 120 in a
        // 480-wide frame, the inset would be 180 and cell x=6 would be sampled at pixel 245.
        int insetX = (frame.image.getWidth() - SnakeBoard.RENDER_BOARD_SIZE) / 2;
        int insetY = (frame.image.getHeight() - SnakeBoard.RENDER_BOARD_SIZE) / 2;
        return frame.image.getRGB(insetX + x * 10 + 5, insetY + y * 10 + 5);
    }

    static class_332 render(SnakeBoard board) {
        class_332 frame = frame();
        board.render(frame);
        return frame;
    }

    static long count(class_332 frame, int colour) {
        long n = 0;
        // Counts whole board cells by their centre pixel only.
        for (int x = 0; x < SnakeBoard.BOARD_SIZE; x++) {
            for (int y = 0; y < SnakeBoard.BOARD_SIZE; y++) {
                if (cell(frame, x, y) == colour) n++;
            }
        }
        return n;
    }

    static int[] pixels(class_332 frame) {
        int width = frame.image.getWidth();
        // All pixels row by row, for comparing two frames exactly.
        return frame.image.getRGB(0, 0, width, frame.image.getHeight(), null, 0, width);
    }

    static List<String> texts(class_332 frame) {
        return frame.texts.stream().map(class_332.DrawnText::text).toList();
    }

    /**
     * One step along a cycle through all 144 cells: east along row 0, then down the odd columns and
     * up the even ones, column 11 to column 0. The start snake lies on it, heading up column 6.
     */
    static void stepAlongCycle(SnakeBoard board, int[] head) {
        int x = head[0], y = head[1];
        // Row 0 runs east to x=11 and then turns south. Odd columns go south to row 11, then west.
        // Even columns go north to row 1, then west, except column 0, which goes on north into row
        // 0 to close the loop. A head at (6,3) gets NORTH.
        int key = y == 0 ? (x < 11 ? EAST : SOUTH) : x % 2 == 1 ? (y < 11 ? SOUTH : WEST) : (y > 1 || x == 0 ? NORTH : WEST);
        board.onKey(key);
        board.update();
        // The head is tracked from the key sent, which holds because the cycle never turns back on
        // itself.
        head[0] += key == EAST ? 1 : key == WEST ? -1 : 0;
        head[1] += key == SOUTH ? 1 : key == NORTH ? -1 : 0;
    }

    @Test
    void screenStepsTheHeadOneCellOnceSpeedHasPassed() throws InterruptedException {
        ClientSnake.CONFIG = config;
        config.SNAKE_SPEED = 300;
        class_332 frame = frame();
        SnakeScreen screen = new SnakeScreen();
        screen.method_25394(frame, 0, 0, 0);
        // The first frame comes before SNAKE_SPEED has passed, so the head has not yet moved from
        // (6,3) into (6,2).
        assertNotEquals(SNAKE, cell(frame, 6, 2));

        // A little over 300 ms gives exactly one step: (6,2) is now snake, and (6,1) staying empty
        // shows there was no second step.
        Thread.sleep(320);
        frame = frame();
        screen.method_25394(frame, 0, 0, 0);
        assertEquals(SNAKE, cell(frame, 6, 2));
        assertNotEquals(SNAKE, cell(frame, 6, 1));
    }

    @Test
    void arrowKeysTurnButNotBackIntoTheNeck() {
        SnakeBoard board = new SnakeBoard(config);
        // Space (32) is no arrow, so the head keeps going north to (6,2). SOUTH reverses and is
        // ignored, giving (6,1); WEST gives (5,1); EAST is ignored, giving (4,1); SOUTH gives
        // (4,2); NORTH is ignored, giving (4,3); EAST gives (5,3).
        int[] keys = {32, SOUTH, WEST, EAST, SOUTH, NORTH, EAST};
        int[][] heads = {{6, 2}, {6, 1}, {5, 1}, {4, 1}, {4, 2}, {4, 3}, {5, 3}};
        for (int i = 0; i < keys.length; i++) {
            board.onKey(keys[i]);
            board.update();
            assertEquals(SNAKE, cell(render(board), heads[i][0], heads[i][1]), "after key " + keys[i]);
        }
    }

    @Test
    void eatingAnAppleScoresGrowsAndPlacesANewOne() {
        for (boolean animation : new boolean[]{false, true}) {
            config.EATING_ANIMATION = animation;
            config.HIGH_SCORE = 0;
            SnakeBoard board = new SnakeBoard(config);
            int[] head = {6, 3};
            while (config.HIGH_SCORE == 0) stepAlongCycle(board, head);
            int appleX = head[0], appleY = head[1];

            class_332 frame = render(board);
            assertTrue(texts(frame).contains("Score: 1    Best: 1"));
            assertEquals(1, count(frame, FOOD));
            // Eating grows the snake from 3 cells to 4; with the animation on, the eaten cell is
            // drawn in another colour, so one fewer cell matches SNAKE.
            assertEquals(animation ? 3 : 4, count(frame, SNAKE));
            int eaten = cell(frame, appleX, appleY);
            stepAlongCycle(board, head);
            stepAlongCycle(board, head);
            // Two steps later that cell is still body; only the animation changes its colour over
            // time.
            int faded = cell(render(board), appleX, appleY);
            if (animation) {
                assertNotEquals(SNAKE, eaten);
                assertNotEquals(eaten, faded);
            } else {
                assertEquals(SNAKE, eaten);
                assertEquals(SNAKE, faded);
            }
        }
    }

    @Test
    void runningIntoTheWallEndsTheGame() {
        for (boolean chat : new boolean[]{true, false}) {
            config.SHOW_CHAT = chat;
            config.HIGH_SCORE = 0;
            client.field_1724.messages.clear();
            SnakeBoard board = new SnakeBoard(config);
            // From (6,3) heading north, three updates reach row 0 and the fourth leaves the board.
            for (int i = 0; i < 4; i++) board.update();

            class_332 over = render(board);
            assertTrue(texts(over).contains("GameOver! Scored " + config.HIGH_SCORE));
            assertEquals(chat ? List.of("§bYou scored " + config.HIGH_SCORE + " in Snake") : List.of(), client.field_1724.messages);
            board.update();
            class_332 after = render(board);
            // Once the game is over, further updates change nothing that is drawn.
            assertArrayEquals(pixels(over), pixels(after));
        }
    }

    @Test
    void statsAndPointersAreDrawnOnlyWhenShown() {
        config.SHOW_POINTERS = true;
        List<String> shown = texts(render(new SnakeBoard(config)));
        assertTrue(shown.contains("Score: 0    Best: 0"));
        // With pointers on, the texts include exactly three "^".
        assertEquals(3, shown.stream().filter("^"::equals).count());

        config.SHOW_STATS = false;
        config.SHOW_POINTERS = false;
        // With stats and pointers both off, only the title text remains.
        assertEquals(List.of("Classic Snake"), texts(render(new SnakeBoard(config))));
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void fillingTheBoardWins() {
        SnakeBoard board = new SnakeBoard(config);
        int[] head = {6, 3};
        // Each apple is reached within one 144-cell lap, so 144*144 steps bounds the walk; the
        // loop stops early once HIGH_SCORE becomes 999.
        for (int steps = 0; steps < 144 * 144 && config.HIGH_SCORE != 999; steps++) {
            stepAlongCycle(board, head);
        }
        assertEquals(999, config.HIGH_SCORE);
        // A win posts only this message, and no score line, even though chat is on by default.
        assertEquals(List.of("§bGG, You completed Snake! O:"), client.field_1724.messages);
        // 141 is the number of cells the 3-cell starting snake leaves free.
        assertTrue(texts(render(board)).contains("GameOver! Scored 141"));
    }
}
