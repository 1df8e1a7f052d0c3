/*
 * Declares a non-final Fragment subclass that adds nothing, so other fragments can extend it.
 */
package fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
