/*
 * Reads the modId navigation argument from a Bundle, defaulting to -1 when the key is absent, and
 * compares argument objects by that id alone. It reads the same "modId" key that ToModFragment
 * writes.
 */
package fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ModFragmentArgs implements NavArgs {

    public final int modId;

    public ModFragmentArgs(final int modId) {
        this.modId = modId;
    }

    public static final ModFragmentArgs fromBundle(final Bundle bundle) {
        bundle.setClassLoader(ModFragmentArgs.class.getClassLoader());
        int modId;
        if (bundle.containsKey("modId")) {
            modId = bundle.getInt("modId");
        } else {
            modId = -1;
        }
        return new ModFragmentArgs(modId);
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof ModFragmentArgs && this.modId == ((ModFragmentArgs) other).modId);
    }

    @Override
    public final int hashCode() {
        // Returning modId directly keeps hashing consistent with equals, which also compares only
        // modId.
        return this.modId;
    }

    @Override
    public final String toString() {
        return "ModFragmentArgs(modId=" + this.modId + ')';
    }
}
