package callbacks

import androidx.appcompat.widget.k4_2
import com.welreno.plasticmop.logic.data.ModData

/**
 * What the main list's rows ask of the main screen.
 */
interface MainView {
    fun updateContent(loadState: Boolean)

    fun toggleFavorite(currentModData: ModData, binding: k4_2)

    fun navigateToMod(currentModData: ModData)
}
