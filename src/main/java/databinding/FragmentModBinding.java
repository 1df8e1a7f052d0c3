/*
 * Inflates fragment_mod and finds each named view under the new root by id, so inflate is the only
 * way to build one. Every look-up goes through findChildViewById, which skips the root itself and
 * returns null for a root that is not a ViewGroup or for an id it cannot find. A missing view
 * therefore leaves its field null instead of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mcpe.mod.pixelmons.R;

import util.KotlinIntrinsics;

/**
 * The mod page's views (fragment_mod).
 */
public final class FragmentModBinding {
    public final View root;
    public final ImageButton helpButton;
    public final ImageButton toMainButton;
    public final TextView title;
    public final TextView description;
    public final ImageView galleryOne;
    public final ImageView galleryTwo;
    public final RecyclerView downloadRecycler;

    private FragmentModBinding(View root) {
        this.root = root;
        this.helpButton = (ImageButton) KotlinIntrinsics.findChildViewById(root, R.id.btn_help);
        this.toMainButton = (ImageButton) KotlinIntrinsics.findChildViewById(root, R.id.btn_to_main);
        this.title = (TextView) KotlinIntrinsics.findChildViewById(root, R.id.title);
        this.description = (TextView) KotlinIntrinsics.findChildViewById(root, R.id.description);
        this.galleryOne = (ImageView) KotlinIntrinsics.findChildViewById(root, R.id.gallery_one);
        this.galleryTwo = (ImageView) KotlinIntrinsics.findChildViewById(root, R.id.gallery_two);
        this.downloadRecycler = (RecyclerView) KotlinIntrinsics.findChildViewById(root, R.id.download_rv);
    }

    /**
     * When attachToParent is false, parent only supplies layout params and the caller must add the
     * view itself.
     */
    public static FragmentModBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent itself, so root and every
        // look-up start at parent instead of at the layout's own root.
        return new FragmentModBinding(inflater.inflate(R.layout.fragment_mod, parent, attachToParent));
    }
}
