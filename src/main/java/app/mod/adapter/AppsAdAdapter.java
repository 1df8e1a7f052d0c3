/*
 * Shows a list of AppsAd entries as image-only rows. onCreateViewHolder inflates item_apps_ad,
 * whose root is itself the ImageView. onBindViewHolder loads each ad's image into that view and
 * attaches an AdClickListener. Taps reach onItemClick through that listener, which reads items and
 * onItemClick straight from this adapter.
 */
package app.mod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welreno.plasticmop.util.advert.AppsAd;

import adbinding.AppsAdItemBinding;

import callback.ItemCallback;
import callback.OpenAdCallback;

import image.ImageLoader;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import util.KotlinIntrinsics;

import java.util.List;

import mcpe.mod.pixelmons.R;

public final class AppsAdAdapter extends ItemAdapter {
    /**
     * Read by position both here and in AdClickListener, so the list must keep its order while
     * rows are shown.
     */
    public final List items;
    public final ItemCallback onItemClick;

    public AppsAdAdapter(List list, OpenAdCallback clickHandler) {
        this.items = list;
        this.onItemClick = clickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        AppsAdViewHolder appsAdViewHolder = (AppsAdViewHolder)viewHolder;
        if (((AppsAd)this.items.get(i)).getImg().length() > 0) {
            ImageLoader.getInstance().load(((AppsAd)this.items.get(i)).getImg()).into((ImageView)appsAdViewHolder.binding.image);
        }
        ((ImageView)appsAdViewHolder.binding.image).setOnClickListener(new AdClickListener(this, i));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        KotlinIntrinsics.checkNotNullParameter((Object)recyclerView, "viewGroup");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        KotlinIntrinsics.checkNotNullExpressionValue((Object)from, "from(...)");
        View inflate = from.inflate(R.layout.item_apps_ad, recyclerView, false);
        // The inflated root is cast straight to ImageView, so item_apps_ad must have an ImageView
        // as its root.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new AppsAdViewHolder(new AppsAdItemBinding(7, (ImageView)inflate));
    }
}
