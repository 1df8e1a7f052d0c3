package callbacks

import com.welreno.plasticmop.logic.data.ModData
import databinding.ModItemBinding

/**
 * What the main list's rows ask of the main screen.
 */
interface MainView {
    fun updateContent(loadState: Boolean)

    fun toggleFavorite(currentModData: ModData, binding: ModItemBinding)

    fun navigateToMod(currentModData: ModData)
}
