/*
 * Binds a list of mod ids to rows in one of three layouts chosen by viewType: 0 gives downloaded
 * rows, 1 gives favourites rows, and any other value gives main-list rows. On each bind, the id at
 * the position is looked up in modMap. A missing mod makes the row invisible; otherwise the title,
 * image, premium-styled button and click listeners are set. The listeners capture the mod itself
 * and reach the caller through onClick. onCreateViewHolder and onBindViewHolder branch on the same
 * viewType, so the holder one creates matches the cast the other makes.
 */
package app.mod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welreno.plasticmop.logic.data.ModData;

import compat.ResourceCompat;

import databinding.FavItemBinding;
import databinding.ModItemBinding;

import downloadedbinding.DownloadedItemBinding;

import callbacks.MainView;
import listeners.FavClickHandler;

import image.ImageLoader;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import util.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mcpe.mod.pixelmons.R;

/**
 * Extends ItemAdapter, whose onCreateViewHolder receives only the RecyclerView, so the row type
 * comes from the viewType field rather than from a per-position type.
 */
public final class ModAdapter extends ItemAdapter {
    /**
     * Ids may repeat or be missing from modMap. Each id still takes one row, which is hidden when
     * the id is missing.
     */
    public final List modIds;
    /**
     * Keyed by the elements of modIds; looking up a key that equals no entry returns null, which
     * hides the row.
     */
    public final Map modMap;
    /**
     * Declared as Object so it can hold either a FavClickHandler or a MainView; the click
     * listeners cast it to the fragment type they need.
     */
    public final Object onClick;
    /**
     * Holds 0, 1 or any other value, is fixed at construction and is read by every switch below.
     */
    public final int viewType;

    /**
     * viewType comes from the caller. arrayList becomes modIds by reference, so later changes to
     * it reach the adapter once the adapter is notified.
     */
    public ModAdapter(Map map, ArrayList arrayList, FavClickHandler favClickHandler, int viewType) {
        this.viewType = viewType;
        KotlinIntrinsics.checkNotNullParameter(map, "modMap");
        KotlinIntrinsics.checkNotNullParameter(arrayList, "favIds");
        KotlinIntrinsics.checkNotNullParameter(favClickHandler, "onClick");
        this.modMap = map;
        this.modIds = arrayList;
        this.onClick = favClickHandler;
    }

    /**
     * Fixes viewType at 2, so this adapter always uses the main-list branches.
     */
    public ModAdapter(Map map, List list, MainView mainView) {
        this.viewType = 2;
        KotlinIntrinsics.checkNotNullParameter(map, "modMap");
        KotlinIntrinsics.checkNotNullParameter(list, "modIds");
        KotlinIntrinsics.checkNotNullParameter(mainView, "onClick");
        this.modMap = map;
        this.modIds = list;
        this.onClick = mainView;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns modIds.size(), so rows for missing mods still count and are only
        // hidden; an empty list gives no rows.
        switch(this.viewType) {
            case 0:
                return this.modIds.size();
            case 1:
                return this.modIds.size();
            default:
                return this.modIds.size();
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder vh, int position) {
        // Each branch casts vh to the holder type that the matching onCreateViewHolder branch
        // returns.
        switch (this.viewType) {
            case 0: {
                DownloadedViewHolder viewHolder = (DownloadedViewHolder) vh;
                // A missing id gives null here rather than an exception, and the visibility line
                // below relies on that.
                ModData mod = (ModData) this.modMap.get(this.modIds.get(position));
                // An id absent from modMap hides the row, so a recycled row shows nothing of the
                // previous mod and takes no taps.
                viewHolder.itemView.setVisibility(mod != null ? View.VISIBLE : View.INVISIBLE);
                if (mod != null) {
                    // ModClickListener kinds 0, 1 and 2 go on the image, title and button. They
                    // hold the mod, not the position, so a tap acts on the mod bound last.
                    DownloadedItemBinding binding = viewHolder.binding;
                    ((TextView) binding.title).setText(mod.getTitle().getRendered());
                    // An empty URL clears the image view instead of loading.
                    if (mod.getJetpack_featured_media_url().length() > 0) {
                        ImageLoader.getInstance().load(mod.getJetpack_featured_media_url()).into((ImageView) binding.image);
                    } else {
                        ((ImageView) binding.image).setImageDrawable(null);
                    }
                    ((ImageView) binding.image).setOnClickListener(new ModClickListener(this, mod, 0));
                    ((TextView) binding.title).setOnClickListener(new ModClickListener(this, mod, 1));
                    ((Button) binding.button).setOnClickListener(new ModClickListener(this, mod, 2));
                    // Both branches set tint and text, so a recycled button never keeps another
                    // mod's style. Premium gives violet and by_sub; otherwise the button gets
                    // primary and main_add_btn.
                    if (mod.getPremium()) {
                        ((Button) binding.button).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding.root).getContext(), R.color.violet));
                        ((Button) binding.button).setText(((ConstraintLayout) binding.root).getContext().getString(R.string.by_sub));
                    } else {
                        ((Button) binding.button).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding.root).getContext(), R.color.primary));
                        ((Button) binding.button).setText(((ConstraintLayout) binding.root).getContext().getString(R.string.main_add_btn));
                    }
                }
                break;
            }
            case 1: {
                // Favourites rows follow the downloaded branch but take four FavClickListeners
                // with kinds 0 to 3, and kind 0 removes the mod from favourites.
                FavViewHolder viewHolder = (FavViewHolder) vh;
                // Same lookup as the downloaded branch. A missing id hides the row.
                ModData mod = (ModData) this.modMap.get(this.modIds.get(position));
                viewHolder.itemView.setVisibility(mod != null ? View.VISIBLE : View.INVISIBLE);
                if (mod != null) {
                    FavItemBinding binding = viewHolder.binding;
                    ((TextView) binding.f).setText((CharSequence) mod.getTitle().getRendered());
                    // The else clears the image, so a recycled row with an empty URL does not keep
                    // the earlier mod's picture.
                    if (mod.getJetpack_featured_media_url().length() > 0) ImageLoader.getInstance().load((String) mod.getJetpack_featured_media_url()).into((ImageView) binding.e);
                    else ((ImageView) binding.e).setImageDrawable(null);
                    ((ImageButton) binding.c).setOnClickListener(new FavClickListener(this, mod, 0));
                    ((ImageView) binding.e).setOnClickListener(new FavClickListener(this, mod, 1));
                    ((TextView) binding.f).setOnClickListener(new FavClickListener(this, mod, 2));
                    ((Button) binding.b).setOnClickListener(new FavClickListener(this, mod, 3));
                    // Same premium styling as the downloaded branch.
                    if (mod.getPremium()) {
                        ((Button) binding.b).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding.a).getContext(), R.color.violet));
                        ((Button) binding.b).setText((CharSequence) ((ConstraintLayout) binding.a).getContext().getString(R.string.by_sub));
                    } else {
                        ((Button) binding.b).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding.a).getContext(), R.color.primary));
                        ((Button) binding.b).setText((CharSequence) ((ConstraintLayout) binding.a).getContext().getString(R.string.main_add_btn));
                    }
                }
                break;
            }
            default: {
                // Main-list rows also carry the two favourite buttons and pass the holder to
                // ModFavClickListener.
                ModViewHolder viewHolder2 = (ModViewHolder) vh;
                // Main-list rows are also hidden when the id has no mod in modMap.
                ModData mod2 = (ModData) this.modMap.get(this.modIds.get(position));
                // INVISIBLE rather than GONE, so a row for a missing mod still takes its space in
                // the list.
                viewHolder2.itemView.setVisibility(mod2 != null ? View.VISIBLE : View.INVISIBLE);
                if (mod2 != null) {
                    // ModFavClickListener gets kind 0 on one favourite button and kind 1 on the
                    // other, plus the holder. The image, title and add button get
                    // ModItemClickListener kinds 0, 1 and 2.
                    ModItemBinding binding2 = viewHolder2.binding;
                    ((TextView) binding2.g).setText((CharSequence) mod2.getTitle().getRendered());
                    // An empty URL clears the image, for the same recycling reason as in the
                    // favourites branch.
                    if (mod2.getJetpack_featured_media_url().length() > 0) {
                        ImageLoader.getInstance().load((String) mod2.getJetpack_featured_media_url()).into((ImageView) binding2.f);
                    } else {
                        ((ImageView) binding2.f).setImageDrawable(null);
                    }
                    // getFav() decides which of the two favourite buttons shows; the other is
                    // hidden.
                    if (mod2.getFav()) {
                        ((ImageButton) binding2.d).setVisibility(View.GONE);
                        ((ImageButton) binding2.e).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageButton) binding2.e).setVisibility(View.GONE);
                        ((ImageButton) binding2.d).setVisibility(View.VISIBLE);
                    }
                    ((ImageButton) binding2.e).setOnClickListener(new ModFavClickListener(this, mod2, viewHolder2, 0));
                    ((ImageButton) binding2.d).setOnClickListener(new ModFavClickListener(this, mod2, viewHolder2, 1));
                    ((ImageView) binding2.f).setOnClickListener(new ModItemClickListener(this, mod2, 0));
                    ((TextView) binding2.g).setOnClickListener(new ModItemClickListener(this, mod2, 1));
                    ((Button) binding2.c).setOnClickListener(new ModItemClickListener(this, mod2, 2));
                    // Premium styling matches the other two branches.
                    if (mod2.getPremium()) {
                        ((Button) binding2.c).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding2.b).getContext(), R.color.violet));
                        ((Button) binding2.c).setText(((ConstraintLayout) binding2.b).getContext().getString(R.string.by_sub));
                    } else {
                        ((Button) binding2.c).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) binding2.b).getContext(), R.color.primary));
                        ((Button) binding2.c).setText(((ConstraintLayout) binding2.b).getContext().getString(R.string.main_add_btn));
                    }
                }
                break;
            }
        }
    }

    /**
     * Inflates the layout for viewType with attachToRoot false, leaving RecyclerView to attach the
     * row. It then finds each required child by id and fails on the first one missing.
     */
    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        switch(this.viewType) {
            case 0: {
                KotlinIntrinsics.checkNotNullParameter(recyclerView, "viewGroup");
                LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
                KotlinIntrinsics.checkNotNullExpressionValue(from, "from(...)");
                View inflate = from.inflate(R.layout.item_downloaded, recyclerView, false);
                // missingId always holds the id being looked up. For example, if add_btn and
                // description are found but image is not, missingId stays R.id.image and the
                // exception names that view.
                int missingId = R.id.add_btn;
                Button button0 = (Button) KotlinIntrinsics.findChildViewById(inflate, missingId);
                if (button0 != null) {
                    missingId = R.id.description;
                    TextView description0 = (TextView) KotlinIntrinsics.findChildViewById(inflate, missingId);
                    if (description0 != null) {
                        missingId = R.id.image;
                        ImageView image0 = (ImageView) KotlinIntrinsics.findChildViewById(inflate, missingId);
                        if (image0 != null) {
                            missingId = R.id.title;
                            TextView title0 = (TextView) KotlinIntrinsics.findChildViewById(inflate, missingId);
                            if (title0 != null) {
                                // The binding is built only after all four children were found, so
                                // every view passed to it is non-null.
                                DownloadedItemBinding downloadedItemBinding = new DownloadedItemBinding((ConstraintLayout) inflate, button0, description0, image0, title0);
                                return new DownloadedViewHolder(downloadedItemBinding);
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the numeric
                // id into a readable name.
                String resourceName0 = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
            }
            // Favourites rows require five children, btn_fav_added among them, checked in the same
            // order with i tracking the current id.
            case 1:{
                KotlinIntrinsics.checkNotNullParameter(recyclerView, "viewGroup");
                LayoutInflater from2 = LayoutInflater.from(recyclerView.getContext());
                KotlinIntrinsics.checkNotNullExpressionValue(from2, "from(...)");
                View inflate2 = from2.inflate(R.layout.item_fav, recyclerView, false);
                int i = R.id.add_btn;
                Button button = (Button) KotlinIntrinsics.findChildViewById(inflate2, i);
                if (button != null) {
                    i = R.id.btn_fav_added;
                    ImageButton btn_fav_added = (ImageButton) KotlinIntrinsics.findChildViewById(inflate2, i);
                    if (btn_fav_added != null) {
                        i = R.id.description;
                        TextView description = (TextView) KotlinIntrinsics.findChildViewById(inflate2, i);
                        if (description != null) {
                            i = R.id.image;
                            ImageView image = (ImageView) KotlinIntrinsics.findChildViewById(inflate2, i);
                            if (image != null) {
                                i = R.id.title;
                                TextView title = (TextView) KotlinIntrinsics.findChildViewById(inflate2, i);
                                if (title != null) {
                                    FavItemBinding favItemBinding = new FavItemBinding((ConstraintLayout) inflate2, button, btn_fav_added, description, image, title);
                                    // Returning the matching holder type is what lets
                                    // onBindViewHolder's cast succeed for the same viewType.
                                    return new FavViewHolder(favItemBinding);
                                }
                            }
                        }
                    }
                }
                // i names the first of the five ids whose lookup failed.
                String resourceName = inflate2.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Main-list rows require six children, including both btn_fav and btn_fav_added, which
            // onBindViewHolder shows or hides by getFav.
            default:{
                KotlinIntrinsics.checkNotNullParameter(recyclerView, "viewGroup");
                LayoutInflater from3 = LayoutInflater.from(recyclerView.getContext());
                KotlinIntrinsics.checkNotNullExpressionValue(from3, "from(...)");
                View inflate3 = from3.inflate(R.layout.item_mod, recyclerView, false);
                int i2 = R.id.add_btn;
                Button button2 = (Button) KotlinIntrinsics.findChildViewById(inflate3, i2);
                if (button2 != null) {
                    i2 = R.id.btn_fav;
                    ImageButton btn_fav = (ImageButton) KotlinIntrinsics.findChildViewById(inflate3, i2);
                    if (btn_fav != null) {
                        i2 = R.id.btn_fav_added;
                        ImageButton btn_fav_added2 = (ImageButton) KotlinIntrinsics.findChildViewById(inflate3, i2);
                        if (btn_fav_added2 != null) {
                            i2 = R.id.description;
                            TextView description2 = (TextView) KotlinIntrinsics.findChildViewById(inflate3, i2);
                            if (description2 != null) {
                                i2 = R.id.image;
                                ImageView image2 = (ImageView) KotlinIntrinsics.findChildViewById(inflate3, i2);
                                if (image2 != null) {
                                    i2 = R.id.title;
                                    TextView title2 = (TextView) KotlinIntrinsics.findChildViewById(inflate3, i2);
                                    if (title2 != null) {
                                        ModItemBinding modItemBinding = new ModItemBinding((ConstraintLayout) inflate3, button2, btn_fav, btn_fav_added2, description2, image2, title2);
                                        return new ModViewHolder(modItemBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                // i2 ends on the first missing id, which the message reports.
                String resourceName2 = inflate3.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            }
        }
    }
}
