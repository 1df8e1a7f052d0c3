package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welreno.plasticmop.logic.data.ModData

/**
 * The activity's state shared by its screens: the loaded mods, the favourite and downloaded mod
 * ids, and the flags of what was shown once.
 */
class DownloadViewModel : ViewModel() {
    var firstLoad = true
    var ifritInfo = true
    var showFavRate = true

    @JvmField
    var downloaded = ArrayList<Int>()

    @JvmField
    var favorites = ArrayList<Int>()

    val modMap = HashMap<Int, ModData>()
    val modIds = ArrayList<Int>()

    /** Position in modIds of the mod of the day. */
    var currentIndex = 0

    /** True once the mods are loaded, false when loading them failed. */
    val loadState = MutableLiveData<Boolean>()
}
