// Stand-in for the activity-monitoring SDK's pause/resume hooks: nothing is recorded here.
package lifecycle;

import android.app.Activity;

public class ActivityHelper {
    public static void pause(Activity activity) {
    }

    public static void resume(Activity activity) {
    }
}
