/*
 * Mutable snake segment: its cell and the direction of its next move.
 */
package sollelor.clientsnake.client.snake;

public class SnakeElement {
    public Pos pos;
    public Element dir;

    public SnakeElement(Element dir, Pos pos) {
        this.dir = dir;
        this.pos = pos;
    }
}
