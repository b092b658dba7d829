/*
 * Game screen that owns one SnakeBoard. Each render call steps the board once if at least
 * SNAKE_SPEED milliseconds have passed since the last step, then draws it.
 */
package sollelor.clientsnake.client.snake;

import sollelor.clientsnake.client.ClientSnake;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class SnakeScreen extends class_437 {

    private long lastUpdate;

    private final SnakeBoard board;


    public SnakeScreen() {
        super(class_2561.method_30163("Snake Game"));
        this.board = new SnakeBoard(ClientSnake.CONFIG);
        this.lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        long time = System.currentTimeMillis();
        // Allows at most one step per frame. lastUpdate resets to the current time, so with a
        // speed of 120, a frame arriving at 130 ms yields one step and the next step waits a
        // further 120 ms.
        if (time - lastUpdate >= ClientSnake.CONFIG.SNAKE_SPEED) {
            lastUpdate = time;
            board.update();
        }
        board.render(context);
    }

    public void onGameKey(int glfwKeyConstant) {
        board.onKey(glfwKeyConstant);
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }


}
