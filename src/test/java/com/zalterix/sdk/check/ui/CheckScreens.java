/*
 * Shared helpers for the check screen tests. server starts a LocalServer and points the module at
 * it, and must run before any screen is built. row lays a list out at a fixed size so its rows get
 * bound and can be read.
 */
package com.zalterix.sdk.check.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;

import org.robolectric.RuntimeEnvironment;

/** What the check screen tests share: the module pointed at a local server, and list rows. */
final class CheckScreens {

    private CheckScreens() {
    }

    static LocalServer server() throws Exception {
        LocalServer server = new LocalServer();
        // Both addresses given to init are the local server, so every request of the module goes
        // there.
        CheckSDKhelper.getIns().init(RuntimeEnvironment.getApplication(), server.url(), server.url());
        return server;
    }

    /** The row's view at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout make RecyclerView bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when no holder exists at that position, for instance past the item count or off the
        // laid-out area.
        return holder == null ? null : holder.itemView;
    }
}
