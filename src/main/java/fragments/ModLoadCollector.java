/*
 * Flow collector that updates ModFragment's download UI, with index choosing which flow it serves.
 * Index 0 receives a status value: null shows a loading-error toast and sets button state 0, and a
 * non-zero value sets state 1 while the binding exists. Other indices receive a pair of downloaded
 * and total counts, show the percentage on the download button, and call observeState once the two
 * counts match.
 */
package fragments;

import android.widget.TextView;
import android.widget.Toast;

import com.welreno.plasticmop.ui.ModFragment;

import kotlin.coroutines.Continuation;

import util.KotlinIntrinsics;

import kotlin.Unit;
import kotlinbase.ValuePair;

import mcpe.mod.pixelmons.R;

public final class ModLoadCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final ModFragment fragment;
    public final int index;

    public ModLoadCollector(final ModFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        Object result = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                if (value == null) {
                    Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.loading_error), 0).show();
                    this.fragment.setButtonState(0, null);
                } else if (!KotlinIntrinsics.areEqual(value, new Integer(0)) && this.fragment.binding != null) {
                    this.fragment.setButtonState(1, null);
                }
                break;
            default:
                final ValuePair it = (ValuePair) value;
                // The pair (0, 0) is skipped, so the reset value that ModResetLambda writes leaves
                // the button text unchanged.
                if (!KotlinIntrinsics.areEqual(it, new ValuePair(new Long(0L), new Long(0L))) && this.fragment.binding != null) {
                    final TextView downloadButton = this.fragment.downloadButton;
                    KotlinIntrinsics.checkNotNull(downloadButton);
                    final float downloaded = ((Number) it.first).longValue();
                    final Number total = (Number) it.second;
                    // Dividing as float keeps the fraction: 512 of 2048 gives 0.25 * 100 = 25,
                    // shown as "25".
                    downloadButton.setText(String.valueOf((int) (downloaded / total.longValue() * 100)));
                    // Only here does emit return observeState's result instead of Unit, so that
                    // suspend call's outcome propagates to the caller.
                    if (((Number) it.first).longValue() == total.longValue()) {
                        result = this.fragment.observeState(continuation);
                    }
                }
                break;
        }
        return result;
    }
}
