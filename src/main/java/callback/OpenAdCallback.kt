package androidx.fragment.app

import android.content.Intent
import android.net.Uri
import callback.ItemCallback
import com.welreno.plasticmop.ui.MainFragment
import com.welreno.plasticmop.util.advert.AppsAd

/**
 * Opens a tapped ad's url.
 */
class j_2(val kind: Int, val fragment: MainFragment) : ItemCallback {
    override fun invoke(item: Any?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as AppsAd).url)))
    }
}
