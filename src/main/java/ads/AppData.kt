package ads

import com.welreno.plasticmop.util.advert.AppsAd

object AppData {
    /** The ads that the ads API sent, or null until it has answered. */
    var appsAd: List<AppsAd>? = null
}
