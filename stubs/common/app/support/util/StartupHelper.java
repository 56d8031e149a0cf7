// Stand-in for an outside start-up helper that no registry serves; nothing in the app reads
// anything back from it.
package common.app.support.util;

import android.app.Activity;

public class StartupHelper {
    public static void init(Activity activity) {
    }
}
