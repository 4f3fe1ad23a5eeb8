package com.zalterix.community.activity;

import com.zalterix.community.R;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

/**
 * Community screens add a confirm-before-leaving back action on top of the shared base activity.
 */
public class BaseActivity extends com.zalterix.base.frame.base.BaseActivity
{
    /**
     * 返回事件
     */
    public void backEvent()
    {
        // Shows a two-button alert. Only the left button finishes the activity, and the other
        // button just closes the dialog.
        Alert.getInstance().showTwo(getString(R.string.bbs_label_ensureback), getString(R.string.common_label_tip),new AlertBackLinstenerImpl() {
            @Override
            public void leftBtn() {
                BaseActivity.this.finish();
            }
        });
    }
}
