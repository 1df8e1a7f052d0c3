/*
 * Handles the outcome of the ads request from Volley: a parsed list replaces AppData.appsAd, and
 * an error is only logged, so any earlier ads stay.
 */
package ads

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.welreno.plasticmop.util.advert.AppsAdList

class AdsCallback : Response.Listener<AppsAdList>, Response.ErrorListener {
    override fun onResponse(response: AppsAdList) {
        AppData.appsAd = response
    }

    override fun onErrorResponse(error: VolleyError) {
        Log.d("plastic", "ads not loaded: $error")
    }
}
