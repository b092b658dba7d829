/*
 * Fade animation for a cell where food was eaten. Each update steps the colour index once through
 * COLOURS and holds at the last entry, at which point shouldRemove reports true.
 */
package sollelor.clientsnake.client.snake;

public class ConsumedElement {

    private static final int[] COLOURS = {-1675157, -1672597, -1672597, -1661333, -1655701, -1651093, -1648021, -1645995};
    private final Pos pos;

    private int state;

    public ConsumedElement(Pos pos) {
        this.pos = pos;
        this.state = 0;
    }

    public Pos getPos() {
        return pos;
    }

    public int getColour(){
        return COLOURS[state];
    }

    public void update(){
        if(state != COLOURS.length-1) state++;
    }

    public boolean shouldRemove(){
        return state == COLOURS.length-1;
    }
}
