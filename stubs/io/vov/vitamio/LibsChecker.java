// Stand-in for Vitamio's native-library check (io.vov.vitamio.LibsChecker); playback is handed on to
// Android's own player, which needs no extra libraries.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity activity) {
        // Always true in this stub, unlike Vitamio, which returns false while its native libraries
        // are not yet set up.
        return true;
    }
}
