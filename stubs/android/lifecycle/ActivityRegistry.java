// Stand-in for the activity-monitoring SDK's register/unregister hooks: nothing is recorded here.
package lifecycle;

import android.app.Activity;

public class ActivityRegistry {
    public static void register(Activity activity) {
    }

    public static void unregister(Activity activity) {
    }
}
