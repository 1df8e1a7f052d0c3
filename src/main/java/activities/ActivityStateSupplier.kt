/*
 * Supplies the activity's view-model store when kind is 0, and its default view-model factory for
 * any other kind.
 */
package activities

import androidx.activity.ComponentActivity

public class ActivityStateSupplier(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelProviderFactory
        }
    }
}
