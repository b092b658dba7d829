/*
 * Contents of one board cell, each with an ARGB draw colour. The four snake values share a colour
 * and record the direction a segment moves. opposes reports whether two directions are reverses of
 * each other, and is always false when either value is EMPTY or FOOD.
 */
package sollelor.clientsnake.client.snake;

public enum Element {
    EMPTY(0xFF57FFE1), FOOD(0xFFFF0000), SNAKE_NORTH(0xFFFFFF00),
    SNAKE_EAST(0xFFFFFF00), SNAKE_SOUTH(0xFFFFFF00),
    SNAKE_WEST(0xFFFFFF00);

    private int colour;

    Element(int colour) {
        this.colour = colour;
    }

    public int colour() {
        return colour;
    }

    public void setColour(int colour) {
        this.colour = colour;
    }

    public boolean opposes(Element otherElement) {
        return switch (otherElement) {
            case SNAKE_NORTH -> this == SNAKE_SOUTH;
            case SNAKE_EAST -> this == SNAKE_WEST;
            case SNAKE_SOUTH -> this == SNAKE_NORTH;
            case SNAKE_WEST -> this == SNAKE_EAST;
            default -> false;
        };
    }
}
