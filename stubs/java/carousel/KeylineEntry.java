/*
 * Stand-in for a keyline of material's carousel keyline state, as CarouselDebugDecoration lists
 * them.
 */
package carousel;

public final class KeylineEntry extends Keyline {

    public KeylineEntry(int loc) {
        super(loc);
    }
}
