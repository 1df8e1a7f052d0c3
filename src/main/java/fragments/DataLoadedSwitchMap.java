/*
 * Holds a table, sized to the number of LoadState values, that maps position 0 to case 1 and
 * position 1 to case 2.
 */
package fragments;

import state.LoadState;

/**
 * Maps load state ordinals to switch case numbers.
 */
public abstract class DataLoadedSwitchMap {

    public static final int[] $SwitchMap$state$LoadState;

    static {
        int[] mapping = new int[LoadState.values().length];
        try {
            LoadState state = LoadState.DATA_LOADED;
            // Each entry sits in its own try block, so a NoSuchFieldError from the enum access
            // skips only that entry.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.DATA_LOADED;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$LoadState = mapping;
    }
}
