/*
 * Supplies default view-model creation extras, taken from a fragment's host activity or from the
 * owner activity itself, depending on kind.
 */
package fragments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class FragmentExtrasSupplier(private val owner: Any, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return when (kind) {
            // Kinds 0 to 3 cast owner to Fragment, and other kinds cast it to ComponentActivity,
            // so an owner of the other type throws ClassCastException.
            0, 1, 2, 3 -> (owner as Fragment).requireActivity().defaultViewModelCreationExtras
            else -> (owner as ComponentActivity).defaultViewModelCreationExtras
        }
    }
}
