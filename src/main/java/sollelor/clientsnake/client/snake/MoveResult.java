/*
 * Outcome of peeking at the head's next cell: free, fatal, or food.
 */
package sollelor.clientsnake.client.snake;

public enum MoveResult {
    RESULT_EMPTY,RESULT_CRASH,RESULT_APPLE
}
