// Stand-in for the CCB player SDK's JZUtils (com.yxtsdk.ccb.player), which no registry serves:
// only the lookup of the activity behind a context.
package com.yxtsdk.ccb.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class JZUtils {

    /** The activity the context is or wraps; null when there is none. */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
