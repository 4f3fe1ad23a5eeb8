// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/** The documents opened recently, each with the time it was last opened. */
public class ViewerPreferences {
    private final SharedPreferences sharedPreferences;

    public ViewerPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("recent", Context.MODE_PRIVATE);
    }

    public void addRecent(Uri uri) {
        sharedPreferences.edit().putLong(uri.toString(), System.currentTimeMillis()).apply();
    }
}
