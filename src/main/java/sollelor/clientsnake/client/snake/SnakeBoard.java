/*
 * Runs one game of snake on a 12 by 12 grid and draws it. The board array holds what each cell
 * shows, while snakeElements lists the segments head first, and update keeps the two in step. Each
 * update peeks at the head's next cell through advanceSnake and ends the game on a wall, the body
 * or a win. Otherwise it shifts every segment one cell and grows the tail after food. onKey
 * changes only the head's direction, which takes effect at the next update. render reads board,
 * score and config to draw the grid, the eaten-food animations and the text.
 */
package sollelor.clientsnake.client.snake;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import sollelor.clientsnake.client.ClientSnake;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class SnakeBoard {
    public static final int BOARD_SIZE = 12;
    /**
     * Each cell is drawn 10 pixels square, so the board spans 120 pixels.
     */
    public static final int RENDER_BOARD_SIZE = BOARD_SIZE * 10;
    /**
     * Indexed [x][y]; on screen x grows to the right and y downwards.
     */
    private final Element[][] board;
    /**
     * The head is first and the tail is last. getShoulders needs at least two segments; the snake
     * starts with three and never shrinks.
     */
    private final LinkedList<SnakeElement> snakeElements;
    private int score;
    private boolean gameOver;
    private final Config config;
    private int boardColour;
    private final List<ConsumedElement> consumedElements = new LinkedList<>();


    public SnakeBoard(Config config) {
        snakeElements = new LinkedList<>();
        board = new Element[BOARD_SIZE][BOARD_SIZE];
        this.config = config;
        setupBoard(board);
        gameOver = false;
        boardColour = 0xFF57FFE1;
    }

    private SnakeElement getHead() {
        return snakeElements.getFirst();
    }

    private SnakeElement getShoulders() {
        return snakeElements.get(1);
    }

    private SnakeElement getTail() {
        return snakeElements.getLast();
    }

    public void printFinalMessage() {
        if (config.SHOW_CHAT) {
            ClientSnake.message("§bYou scored " + score + " in Snake");
        }
    }

    /**
     * Looks at the head's next cell without moving anything. Because the body has not moved yet,
     * entering the cell the tail currently holds counts as a crash.
     */
    private MoveResult advanceSnake() {
        SnakeElement head = getHead();
        int x = head.pos.x();
        int y = head.pos.y();

        switch (head.dir) {
            case SNAKE_EAST -> x++;
            case SNAKE_NORTH -> y--;
            case SNAKE_SOUTH -> y++;
            default -> x--;
        }
        if (isOutOfBounds(x, y)) {
            printFinalMessage();
            return MoveResult.RESULT_CRASH;
        }

        Element headTile = board[x][y];

        if (headTile == Element.EMPTY) return MoveResult.RESULT_EMPTY;

        if (headTile == Element.FOOD) {
            boolean hasWon = eatApple();
            if (config.EATING_ANIMATION) {
                consumedElements.add(new ConsumedElement(new Pos(x, y)));
            }
            if (!hasWon) generateFood();
            // A win is reported as RESULT_CRASH so that update stops the game. The win message
            // comes from eatApple instead of printFinalMessage.
            return hasWon ? MoveResult.RESULT_CRASH : MoveResult.RESULT_APPLE;
        }
        printFinalMessage();
        return MoveResult.RESULT_CRASH;
    }

    /**
     * Advances each animation one colour per step. An animation is dropped when it has finished,
     * or when the tail stood on its cell at the start of this step.
     */
    private void updateConsumedElements(Pos snakeTail) {
        Iterator<ConsumedElement> iterator = consumedElements.iterator();
        while (iterator.hasNext()) {
            ConsumedElement element = iterator.next();
            if (!element.shouldRemove() && (snakeTail.x() != element.getPos().x() || snakeTail.y() != element.getPos().y())) {
                element.update();
            } else {
                iterator.remove();
            }
        }
    }

    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x >= BOARD_SIZE || y < 0 || y >= BOARD_SIZE;
    }

    private boolean eatApple() {
        score++;
        boardColour = getBoardColour();
        // The apple on the last free cell ends the game as a win and stores 999 as the high score.
        if (snakeElements.size() + 1 == BOARD_SIZE * BOARD_SIZE) {
            // With 143 segments, the apple would make 144, which is every cell of the board.
            ClientSnake.message("§bGG, You completed Snake! O:");
            config.HIGH_SCORE = 999;
            return true;
        }
        if (score > config.HIGH_SCORE) {
            config.HIGH_SCORE = score;
        }
        return false;
    }

    /**
     * The GLFW arrow-key codes 262 to 265 map to east, west, south and north; any other key leaves
     * the direction as it was.
     */
    public void onKey(int key) {
        Element prevDir = getHead().dir;
        switch (key) {
            case 262 -> getHead().dir = Element.SNAKE_EAST;
            case 263 -> getHead().dir = Element.SNAKE_WEST;
            case 264 -> getHead().dir = Element.SNAKE_SOUTH;
            case 265 -> getHead().dir = Element.SNAKE_NORTH;
        }

        // Compares against the shoulders rather than the head's old direction, so two presses
        // within one step cannot fold the snake back. For example, heading north and pressing east
        // then south leaves the head facing east, because south opposes the shoulders' north.
        if (getHead().dir.opposes(getShoulders().dir)) getHead().dir = prevDir;
    }

    private int getBoardColour() {
        if (score < 7) return 0xFF57FFE1;
        if (score < 14) return 0xFFBABABA;
        if (score < 28) return 0xFFFFCCCC;
        if (score < 32) return 0xFFDF5050;
        if (score < 84) return 0xFF500050;
        return 0xFF0000FF;
    }

    public void render(class_332 context) {

        class_327 tr = class_310.method_1551().field_1772;
        // Each inset is half of what remains after subtracting RENDER_BOARD_SIZE from the window
        // dimension; for example, 320 gives (320 - 120) / 2 = 100.
        int insetX = (class_310.method_1551().method_22683().method_4486() - RENDER_BOARD_SIZE) / 2;
        int insetY = (class_310.method_1551().method_22683().method_4502() - RENDER_BOARD_SIZE) / 2;

        context.method_25294(insetX, insetY, insetX + RENDER_BOARD_SIZE, insetY + RENDER_BOARD_SIZE, boardColour);


        for (int i = 0; i < BOARD_SIZE; i++) {
            for (int j = 0; j < BOARD_SIZE; j++) {
                int colour = board[i][j].colour();
                // Cells coloured like EMPTY are skipped, letting the boardColour fill show through
                // even after the background colour changes.
                if (colour != 0xFF57FFE1) {

                    int x = insetX + (i * 10);
                    int y = insetY + (j * 10);
                    context.method_25294(x, y, x + 10, y + 10, colour);

                    if (config.SHOW_POINTERS && colour == 0xFFFFFF00) {
                        x++;
                        y++;
                        switch (board[i][j]) {
                            case SNAKE_EAST -> context.method_51433(tr, ">", x, y, 0xFFBABABA, true);
                            case SNAKE_NORTH -> context.method_51433(tr, "^", x, y, 0xFFBABABA, true);
                            case SNAKE_SOUTH -> context.method_51433(tr, "V", x, y, 0xFFBABABA, true);
                            case SNAKE_WEST -> context.method_51433(tr, "<", x, y, 0xFFBABABA, true);
                        }
                    }
                }
            }
        }

        if (config.EATING_ANIMATION) {
            for (ConsumedElement element : consumedElements) {
                int x = insetX + element.getPos().x() * 10;
                int y = insetY + element.getPos().y() * 10;
                context.method_25294(x, y, x + 10, y + 10, element.getColour());
            }
        }

        renderMessages(context, tr, insetX, insetY);
    }

    private void renderMessages(class_332 drawContext, class_327 tr, int boardX, int boardY) {
        class_1041 window = class_310.method_1551().method_22683();
        String message = gameOver ? "GameOver! Scored " + score : "Classic Snake";
        drawContext.method_51433(tr, message, window.method_4486() / 2 - tr.method_1727(message) / 2, boardY - 25, getTextColour(), true);

        if (config.SHOW_STATS) {
            message = "Score: " + score + "    Best: " + config.HIGH_SCORE;
            // BOARD_SIZE * 5 is 60, half of the 120-pixel board, which centres the stats under it.
            drawContext.method_51433(tr, message, boardX + BOARD_SIZE * 5 - tr.method_1727(message) / 2, boardY + RENDER_BOARD_SIZE + 15, getTextColour(), false);
        }
    }

    private int getTextColour() {
        return score < 7 ? 0xFFFFFFFE : getBoardColour() << 1;
    }

    /**
     * Order matters here. The move is judged before anything shifts, and the tail position is
     * saved before the loop overwrites it. Growth then uses both that saved position and the
     * direction left over from the loop.
     */
    public void update() {
        if (gameOver) return;
        MoveResult moveResult = advanceSnake();
        if (moveResult == MoveResult.RESULT_CRASH) {
            gameOver = true;
            return;
        }

        Pos prevTailPos = getTail().pos;

        if (config.EATING_ANIMATION) {
            updateConsumedElements(prevTailPos);
        }


        Element nextOrientation = getHead().dir;

        for (SnakeElement snakeElement : snakeElements) {
            int x = snakeElement.pos.x();
            int y = snakeElement.pos.y();

            // Segments are processed head first, so each cleared cell is refilled by the follower
            // entering it. The exception is the old tail cell, which stays EMPTY unless the snake
            // grows.
            board[x][y] = Element.EMPTY;

            switch (snakeElement.dir) {
                case SNAKE_EAST -> x++;
                case SNAKE_NORTH -> y--;
                case SNAKE_SOUTH -> y++;
                default -> x--;
            }

            board[x][y] = snakeElement.dir;
            snakeElement.pos = new Pos(x, y);

            // Each segment takes the direction the one ahead of it just used. With directions
            // east, north, north, the head keeps east, the second becomes east and the third
            // north, and north is left over for a new tail.
            Element tempDir = snakeElement.dir;
            snakeElement.dir = nextOrientation;
            nextOrientation = tempDir;
        }

        if (moveResult == MoveResult.RESULT_APPLE) {
            snakeElements.add(new SnakeElement(nextOrientation, prevTailPos));
            // The new segment fills the cell the tail just left, so growth appears at the back.
            board[prevTailPos.x()][prevTailPos.y()] = nextOrientation;
        }
    }

    private void setupBoard(Element[][] board) {
        for (int i = 0; i < BOARD_SIZE; i++) {
            for (int j = 0; j < BOARD_SIZE; j++) {
                board[i][j] = Element.EMPTY;
            }
        }

        board[6][3] = Element.SNAKE_NORTH;
        board[6][4] = Element.SNAKE_NORTH;
        board[6][5] = Element.SNAKE_NORTH;

        snakeElements.add(new SnakeElement(board[6][3], new Pos(6, 3)));
        snakeElements.add(new SnakeElement(board[6][4], new Pos(6, 4)));
        snakeElements.add(new SnakeElement(board[6][5], new Pos(6, 5)));

        generateFood();
    }

    private void generateFood() {
        Pos pos = findEmptyPosition();
        board[pos.x()][pos.y()] = Element.FOOD;
    }

    private Pos findEmptyPosition() {
        // Retries random cells until one is EMPTY. This is reached only when at least one cell is
        // free, since generateFood runs at setup and after an apple that does not fill the board.
        int x = (int) (Math.random() * BOARD_SIZE);
        int y = (int) (Math.random() * BOARD_SIZE);

        while (board[x][y] != Element.EMPTY) {
            x = (int) (Math.random() * BOARD_SIZE);
            y = (int) (Math.random() * BOARD_SIZE);
        }

        return new Pos(x, y);
    }


}
