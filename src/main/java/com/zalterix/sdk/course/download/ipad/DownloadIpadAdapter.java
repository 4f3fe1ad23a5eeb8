/*
 * Tablet list adapter that adds nothing to DownloadAdapter, so rows, edit mode and selection
 * behave exactly as on the phone.
 */
package com.zalterix.sdk.course.download.ipad;

import android.content.Context;
import android.widget.ListView;

import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.ui.DownloadAdapter;

import java.util.List;

/**
 * Rows of the tablet download screen, as on the phone.
 */
public class DownloadIpadAdapter extends DownloadAdapter {

    /**
     * The parent keeps listView for refreshView, which rebinds only the visible rows.
     */
    public DownloadIpadAdapter(Context context, List<DownloadItemInfo> datas, ListView listView) {
        super(context, datas, listView);
    }
}
