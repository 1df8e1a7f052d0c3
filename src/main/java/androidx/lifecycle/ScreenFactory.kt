/*
 * Turns a fragment into a view binding for one of three layouts, with kind choosing the layout.
 * Each branch casts the argument to its fragment class and inflates the layout through that
 * fragment's inflater. It then runs every required ID through x2.b_2.K in a fixed order and casts
 * each result to the view class it expects. It throws NullPointerException naming the first ID
 * that comes back null. Only after every check passes does it build the binding from the root view
 * and the listed views. Each call inflates a new view tree, so calling the same instance twice
 * yields two separate bindings.
 */
package androidx.lifecycle

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.welreno.plasticmop.ui.FavFragment
import com.welreno.plasticmop.ui.InfoFragment
import com.welreno.plasticmop.ui.MainFragment

import databinding.FragmentFavBinding
import databinding.FragmentInfoBinding
import databinding.FragmentMainBinding

import mcpe.mod.pixelmons.R

import pl.droidsonroids.gif.GifImageView

/**
 * Picks what to build from kind and casts argument to the type that branch expects, so a wrong
 * pairing throws ClassCastException. A kind other than 3 to 5 returns argument unchanged.
 */
class ScreenFactory(val kind: Int, val argument: Any?) : () -> Any? {
    /**
     * Returns Any? because the three branches build unrelated binding classes and the fallback
     * hands back argument as is, so callers must cast the result to the binding they expect; for
     * example, kind 4 yields a FragmentInfoBinding.
     */
    override fun invoke(): Any? {
        // Only the exact values 3, 4 and 5 inflate anything; 0, 6 or a negative kind all reach the
        // else branch.
        when (kind) {
            3 -> {
                // The cast runs before any inflation, so a mismatched argument, such as an
                // InfoFragment with kind 3, fails before any view is created.
                val binder = argument as FavFragment

                // The fragment's own layout inflater builds the view.
                val _binding = binder.layoutInflater

                // With a null parent and attachToRoot false, the root comes back detached and its
                // XML layout params are not resolved against any parent, so whoever uses the
                // binding must attach rootView itself.
                val rootView = _binding.inflate(R.layout.fragment_fav, null, false)

                // Each result is cast to a nullable view type, so a null passes the cast and
                // reaches the check below, while a view of another class throws ClassCastException
                // here instead of the missing-view NullPointerException.
                val allTimeEmpty = x2.b_2.K(rootView, R.id.all_time_empty) as TextView?
                if (allTimeEmpty == null) {
                    // getResourceName gives the full package:type/entry name, so a missing
                    // all_time_empty yields a message ending in id/all_time_empty, which tells the
                    // maintainer which element the layout file lacks.
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.all_time_empty)))
                }
                val allTimeRv = x2.b_2.K(rootView, R.id.all_time_rv) as RecyclerView?
                if (allTimeRv == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.all_time_rv)))
                }
                val allTimeTitle = x2.b_2.K(rootView, R.id.all_time_title) as TextView?
                if (allTimeTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.all_time_title)))
                }
                val banner = x2.b_2.K(rootView, R.id.banner) as FrameLayout?
                if (banner == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.banner)))
                }
                val btnHelp = x2.b_2.K(rootView, R.id.btn_help) as ImageButton?
                if (btnHelp == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_help)))
                }
                val btnToMain = x2.b_2.K(rootView, R.id.btn_to_main) as ImageButton?
                if (btnToMain == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_to_main)))
                }
                val recentEmpty = x2.b_2.K(rootView, R.id.recent_empty) as TextView?
                if (recentEmpty == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recent_empty)))
                }
                val recentRv = x2.b_2.K(rootView, R.id.recent_rv) as RecyclerView?
                if (recentRv == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recent_rv)))
                }
                val recentTitle = x2.b_2.K(rootView, R.id.recent_title) as TextView?
                if (recentTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recent_title)))
                }
                // topbar is required in all three layouts and is checked last in each branch, so
                // it is named only when every earlier ID was found.
                val topbar = x2.b_2.K(rootView, R.id.topbar) as ConstraintLayout?
                if (topbar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topbar)))
                }
                // The root is cast to ConstraintLayout here, so fragment_fav must keep a
                // ConstraintLayout as its top element; the six views follow the root positionally,
                // so they must stay in the same order as the constructor's parameters.
                return FragmentFavBinding(rootView as ConstraintLayout, allTimeEmpty, allTimeRv,
                    btnHelp, btnToMain, recentEmpty, recentRv)
            }
            4 -> {
                // Same pattern as kind 3, applied to fragment_info: cast the argument first, then
                // inflate, then check eight IDs in order before building the binding.
                val binder = argument as InfoFragment

                val _binding = binder.layoutInflater

                val rootView = _binding.inflate(R.layout.fragment_info, null, false)

                // R.id constants are app-wide, so the same btn_to_main ID used in the fav branch
                // works here against a different inflated tree.
                val btnToMain = x2.b_2.K(rootView, R.id.btn_to_main) as ImageButton?
                if (btnToMain == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_to_main)))
                }
                // The cast targets GifImageView, so if the layout declared a plain ImageView under
                // this ID, this line would throw ClassCastException.
                val gif = x2.b_2.K(rootView, R.id.gif) as GifImageView?
                if (gif == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.gif)))
                }
                val helpText = x2.b_2.K(rootView, R.id.help_text) as TextView?
                if (helpText == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.help_text)))
                }
                val ifrit = x2.b_2.K(rootView, R.id.ifrit) as ConstraintLayout?
                if (ifrit == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit)))
                }
                val ifritBtn = x2.b_2.K(rootView, R.id.ifrit_btn) as Button?
                if (ifritBtn == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_btn)))
                }
                val ifritCard = x2.b_2.K(rootView, R.id.ifrit_card) as CardView?
                if (ifritCard == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_card)))
                }
                val ifritTips = x2.b_2.K(rootView, R.id.ifrit_tips) as LinearLayout?
                if (ifritTips == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_tips)))
                }
                val topbar = x2.b_2.K(rootView, R.id.topbar) as ConstraintLayout?
                if (topbar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topbar)))
                }
                // Unlike fragment_fav, this root must be a FrameLayout; the binding receives
                // btnToMain, helpText, ifrit and ifritBtn positionally after the root.
                return FragmentInfoBinding(rootView as FrameLayout, btnToMain, helpText, ifrit, ifritBtn)
            }
            5 -> {
                // This is the largest branch: fragment_main needs nineteen IDs, checked from
                // apps_ad_badge through topbar in the order written, so if two are missing the
                // message names the earlier one, for example apps_ad_rv before gif.
                val binder = argument as MainFragment

                val _binding = binder.layoutInflater

                val rootView = _binding.inflate(R.layout.fragment_main, null, false)

                val appsAdBadge = x2.b_2.K(rootView, R.id.apps_ad_badge) as TextView?
                if (appsAdBadge == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.apps_ad_badge)))
                }
                val appsAdRv = x2.b_2.K(rootView, R.id.apps_ad_rv) as RecyclerView?
                if (appsAdRv == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.apps_ad_rv)))
                }
                val appsAdTitle = x2.b_2.K(rootView, R.id.apps_ad_title) as TextView?
                if (appsAdTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.apps_ad_title)))
                }
                val btnFav = x2.b_2.K(rootView, R.id.btn_fav) as ImageButton?
                if (btnFav == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_fav)))
                }
                val btnHelp = x2.b_2.K(rootView, R.id.btn_help) as ImageButton?
                if (btnHelp == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_help)))
                }
                // gif is required here as in fragment_info, and it must again be a GifImageView or
                // the cast fails.
                val gif = x2.b_2.K(rootView, R.id.gif) as GifImageView?
                if (gif == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.gif)))
                }
                val ifrit = x2.b_2.K(rootView, R.id.ifrit) as ConstraintLayout?
                if (ifrit == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit)))
                }
                val ifritBtn = x2.b_2.K(rootView, R.id.ifrit_btn) as Button?
                if (ifritBtn == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_btn)))
                }
                val ifritCard = x2.b_2.K(rootView, R.id.ifrit_card) as CardView?
                if (ifritCard == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_card)))
                }
                val ifritTips = x2.b_2.K(rootView, R.id.ifrit_tips) as LinearLayout?
                if (ifritTips == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ifrit_tips)))
                }
                val modOfDayAddBtn = x2.b_2.K(rootView, R.id.mod_of_day_add_btn) as Button?
                if (modOfDayAddBtn == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_add_btn)))
                }
                val modOfDayDesription = x2.b_2.K(rootView, R.id.mod_of_day_desription) as TextView?
                if (modOfDayDesription == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_desription)))
                }
                val modOfDayGallery = x2.b_2.K(rootView, R.id.mod_of_day_gallery) as ImageView?
                if (modOfDayGallery == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_gallery)))
                }
                val modOfDayImage = x2.b_2.K(rootView, R.id.mod_of_day_image) as ImageView?
                if (modOfDayImage == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_image)))
                }
                val modOfDaySecTitle = x2.b_2.K(rootView, R.id.mod_of_day_sec_title) as TextView?
                if (modOfDaySecTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_sec_title)))
                }
                val modOfDayTitle = x2.b_2.K(rootView, R.id.mod_of_day_title) as TextView?
                if (modOfDayTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_of_day_title)))
                }
                val modTopsRv = x2.b_2.K(rootView, R.id.mod_tops_rv) as RecyclerView?
                if (modTopsRv == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_tops_rv)))
                }
                val modTopsSecTitle = x2.b_2.K(rootView, R.id.mod_tops_sec_title) as TextView?
                if (modTopsSecTitle == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.mod_tops_sec_title)))
                }
                val topbar = x2.b_2.K(rootView, R.id.topbar) as ConstraintLayout?
                if (topbar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topbar)))
                }
                // The root must be a FrameLayout, and thirteen views follow it positionally;
                // swapping two TextView parameters in the constructor would still compile but put
                // the wrong views in those slots.
                return FragmentMainBinding(rootView as FrameLayout, appsAdBadge, appsAdRv, appsAdTitle, btnFav, btnHelp,
                    ifrit, ifritBtn, modOfDayAddBtn, modOfDayDesription, modOfDayGallery,
                    modOfDayImage, modOfDayTitle, modTopsRv)
            }
            else -> {
                // This branch applies no cast and never throws, so any value passed in comes back,
                // null included, with whatever type the caller supplied.
                return argument
            }
        }
    }
}
