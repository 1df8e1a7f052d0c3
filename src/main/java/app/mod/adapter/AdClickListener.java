/*
 * Sends a tap on an ad row to the adapter's onItemClick callback. It passes the item read from
 * items at tap time, at the position fixed when the listener was built.
 */
package app.mod.adapter;

import android.view.View;

import util.KotlinIntrinsics;

public final class AdClickListener implements View.OnClickListener {
    public final AppsAdAdapter adapter;
    public final int position;

    public AdClickListener(AppsAdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppsAdAdapter adapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.onItemClick.invoke(adapter.items.get(position));
    }
}
