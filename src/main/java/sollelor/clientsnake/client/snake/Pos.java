/*
 * Immutable board coordinate; record equality compares both x and y.
 */
package sollelor.clientsnake.client.snake;

public record Pos(int x, int y) {
}
