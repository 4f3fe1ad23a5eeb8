// Stand-in for the Baidu cloud player SDK's single-instance video view (no registry serves it):
// the same plain view as BDCloudVideoView, which decodes nothing.
package com.baidu.cloud.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SingleBDCloudVideoView extends BDCloudVideoView {
    public SingleBDCloudVideoView(Context context) {
        super(context);
    }

    public SingleBDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
