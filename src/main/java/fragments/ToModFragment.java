/*
 * Navigation directions to the mod screen. The action id is to_modFragment and the arguments
 * Bundle carries modId under the key "modId", which ModFragmentArgs reads back. Two instances are
 * equal when their modId matches.
 */
package fragments;

import android.os.Bundle;

import mcpe.mod.pixelmons.R;

import androidx.navigation.NavDirections;

public final class ToModFragment implements NavDirections {

    public final int modId;

    public ToModFragment(final int modId) {
        this.modId = modId;
    }

    @Override
    public final int getActionId() {
        return R.id.to_modFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so editing a returned Bundle never changes the
        // arguments of later calls.
        final Bundle result = new Bundle();
        result.putInt("modId", this.modId);
        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof ToModFragment && this.modId == ((ToModFragment) other).modId);
    }

    @Override
    public final int hashCode() {
        return this.modId;
    }

    @Override
    public final String toString() {
        return "ToModFragment(modId=" + this.modId + ')';
    }
}
