package x2;

import android.view.View;

import util.KotlinIntrinsics;

/**
 * The child view look-up that ScreenFactory's bindings use.
 */
public final class b_2 {

    private b_2() {
    }

    public static View K(View rootView, int id) {
        return KotlinIntrinsics.findChildViewById(rootView, id);
    }
}
