/*
 * Stand-in for material's carousel keyline base: a position along the carousel.
 */
package carousel;

public class Keyline {
    public final int loc;

    public Keyline(int loc) {
        this.loc = loc;
    }
}
