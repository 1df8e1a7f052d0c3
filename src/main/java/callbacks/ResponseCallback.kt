package callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.volley.Response
import com.android.volley.VolleyError
import com.welreno.plasticmop.logic.data.ModsList
import java.util.Calendar
import viewmodel.DownloadViewModel

/**
 * Puts the mods that the mods API sent into the activity's view model, marks the stored
 * favourites, picks the mod of the day and reports the load.
 */
class ResponseCallback(private val activity: ComponentActivity) : Response.Listener<ModsList>, Response.ErrorListener {

    private val viewModel: DownloadViewModel
        get() = ViewModelProvider(activity)[DownloadViewModel::class.java]

    override fun onResponse(response: ModsList) {
        val viewModel = viewModel
        viewModel.modMap.clear()
        viewModel.modIds.clear()
        for (mod in response) {
            mod.fav = viewModel.favorites.contains(mod.id)
            viewModel.modMap[mod.id] = mod
            viewModel.modIds.add(mod.id)
        }
        if (viewModel.modIds.isNotEmpty()) {
            viewModel.currentIndex = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % viewModel.modIds.size
        }
        viewModel.loadState.value = viewModel.modIds.isNotEmpty()
    }

    override fun onErrorResponse(error: VolleyError) {
        viewModel.loadState.value = false
    }
}
