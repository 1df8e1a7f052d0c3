/*
 * Starts an ACTION_VIEW intent from the main fragment for each tapped ad.
 */
package callback

import android.content.Intent
import android.net.Uri
import com.welreno.plasticmop.ui.MainFragment
import com.welreno.plasticmop.util.advert.AppsAd

/**
 * Opens a tapped ad's url.
 */
class OpenAdCallback(val fragment: MainFragment) : ItemCallback {
    override fun invoke(item: Any?) {
        // An item that is not an AppsAd throws ClassCastException.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as AppsAd).url)))
    }
}
