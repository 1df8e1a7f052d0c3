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
 * pairing throws ClassCastException. A kind other than 0 to 5 returns argument unchanged.
 */
class ScreenFactory(val kind: Int, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val binder = argument as y0.y_2
                return y0.l0_2(binder.a, binder.u)
            }
            2 -> {
                val binder = argument as NavHostFragment
                val context = binder.j()
                // A fragment that is not attached yet fails here with IllegalStateException,
                // before any controller is created.
                check(context != null) { "NavController cannot be created before the fragment is attached" }
                val navController = y0.k0_2(context)
                // The owner swap runs only when a different fragment is passed in. When it does,
                // the listener is first handed to the previous owner's h() result (if there is
                // one) and then to this fragment's V.
                if (binder != navController.n) {
                    val lastOwner = navController.n
                    val listener = navController.r
                    if (lastOwner != null) {
                        lastOwner.h()?.b(listener)
                    }
                    navController.n = binder
                    binder.V.a(listener)
                }

                navController.s(binder.e())

                val b = navController.u
                b.a(
                    a1.d_2(binder.L(),
                        binder.i())
                )
                // A fragment without an id of its own uses the default container
                b.a(
                    a1.l_2(binder.L(),
                        binder.i(), if (binder.w == 0 || binder.w == -1) R.id.nav_host_fragment_container else binder.w
                    )
                )

                // Restore the controller state saved by an earlier instance
                val navControllerState  = binder.Z.b.a("android-support-nav:fragment:navControllerState")
                // The restore block runs only when an earlier instance saved a bundle under this
                // key; on first creation every field keeps its current value.
                if (navControllerState != null) {
                    // The class loader is set before any parcelable is read, so Bundle can
                    // unmarshal app classes stored in it.
                    navControllerState.classLoader = context.classLoader
                    navController.d = navControllerState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = navControllerState.getParcelableArray("android-support-nav:controller:backStack")
                    val m = navController.m
                    // Only m is cleared before refilling; entries already in l stay and are
                    // overwritten key by key.
                    m.clear()
                    val backStackDestIds = navControllerState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = navControllerState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Both lists must be present, and they pair up by position. With destIds [10,
                    // 20] and ids ["a", "b"], l becomes {10: "a", 20: "b"}. A shorter id list
                    // throws IndexOutOfBoundsException.
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in backStackDestIds) {
                            navController.l[destId] = backStackIds[index++]
                        }
                    }
                    val backStackStates = navControllerState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        for (id in backStackStates) {
                            // Each state is stored under its own key formed by appending ":" and
                            // the id, so an id with no saved array is skipped. Every element must
                            // be a y0.n_2, otherwise the cast throws.
                            val backStack = navControllerState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (backStack != null) {
                                // The deque's size comes from the array length before it is
                                // filled.
                                val deque = v3.g_2(backStack.size)
                                for (parcelable in n.m_2(backStack)) {
                                    deque.b(parcelable as y0.n_2)
                                }
                                m[id] = deque
                            }
                        }
                    }
                    navController.f = navControllerState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // This registers under the same key that was read above, so what it produces is
                // what the next restore reads.
                binder.Z.b.c("android-support-nav:fragment:navControllerState", androidx.activity.f_2(3, navController))

                // A graph id saved by an earlier instance overwrites f0 before the provider for
                // this key is registered.
                val graphId  = binder.Z.b.a("android-support-nav:fragment:graphId")
                if (graphId != null) {
                    binder.f0 = graphId.getInt("android-support-nav:fragment:graphId")
                }
                binder.Z.b.c("android-support-nav:fragment:graphId", androidx.activity.f_2(4, binder))
                // Zero means no graph. A restored id takes precedence over the initial state, and
                // it is set with no start arguments.
                if (binder.f0 != 0) { // If we've already loaded up a graph, restore it
                    val id: Int = binder.f0
                    navController.r(((navController.B.value as y0.l0_2).b(id)), null)
                } else {
                    // Otherwise fall back to the graph given in the initial state
                    val initialState = binder.f
                    // A missing initial state or a missing key both yield 0, and then no graph is
                    // set at all.
                    val id = initialState?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val args = initialState?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (id != 0) {
                        navController.r(
                            ((navController.B.value as y0.l0_2).b(id)),
                            args
                        )
                    }
                }

                return navController
            }

            0 -> {
                // Kind 0 casts argument to e1_2 and returns what n4.t_2.q gives for it.
                return n4.t_2.q(argument as e1_2)
            }
            3 -> {
                // Kinds 3, 4 and 5 follow one pattern. Each builds its value from one layout and
                // requires every listed view to be present.
                val binder = argument as FavFragment

                // The value in K is created once with B(null) and then reused by later calls for
                // the same fragment.
                var _binding = binder.K
                if (_binding == null) {
                    _binding = binder.B(null)
                    binder.K = _binding
                }

                // With a null parent and attach set to false, the root is not added to any parent
                // and gets no layout params from one.
                val rootView = _binding.inflate(R.layout.fragment_fav, null, false)

                // Every lookup must succeed, including all_time_title, banner and topbar, which
                // the binding does not receive. A missing view throws NullPointerException with
                // its resource name. A view of a different type throws ClassCastException instead.
                val allTimeEmpty = x2.b_2.K(rootView, R.id.all_time_empty) as TextView?
                if (allTimeEmpty == null) {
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
                val topbar = x2.b_2.K(rootView, R.id.topbar) as ConstraintLayout?
                if (topbar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topbar)))
                }
                // The layout root must be a ConstraintLayout here, or the cast throws. Constructor
                // arguments are positional, so their order must match FragmentFavBinding.
                return FragmentFavBinding(rootView as ConstraintLayout, allTimeEmpty, allTimeRv,
                    btnHelp, btnToMain, recentEmpty, recentRv)
            }
            4 -> {
                val binder = argument as InfoFragment

                var _binding = binder.K
                if (_binding == null) {
                    _binding = binder.B(null)
                    binder.K = _binding
                }

                val rootView = _binding.inflate(R.layout.fragment_info, null, false)

                // As in kind 3, a missing view throws even when it is not passed on. Here that
                // applies to gif, ifrit_card, ifrit_tips and topbar.
                val btnToMain = x2.b_2.K(rootView, R.id.btn_to_main) as ImageButton?
                if (btnToMain == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_to_main)))
                }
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
                // This root must be a FrameLayout. Only five of the views found above reach the
                // binding.
                return FragmentInfoBinding(rootView as FrameLayout, btnToMain, helpText, ifrit, ifritBtn)
            }
            5 -> {
                val binder = argument as MainFragment

                var _binding = binder.K
                if (_binding == null) {
                    _binding = binder.B(null)
                    binder.K = _binding
                }

                val rootView = _binding.inflate(R.layout.fragment_main, null, false)

                // As in kind 3, a missing view throws even when it is not passed on. Here that
                // applies to gif, ifrit_card, ifrit_tips, mod_of_day_sec_title, mod_tops_sec_title
                // and topbar.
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
                // This root must be a FrameLayout, and the argument order must match
                // FragmentMainBinding's constructor.
                return FragmentMainBinding(rootView as FrameLayout, appsAdBadge, appsAdRv, appsAdTitle, btnFav, btnHelp,
                    ifrit, ifritBtn, modOfDayAddBtn, modOfDayDesription, modOfDayGallery,
                    modOfDayImage, modOfDayTitle, modTopsRv)
            }
            else -> {
                return argument
            }
        }
    }
}
