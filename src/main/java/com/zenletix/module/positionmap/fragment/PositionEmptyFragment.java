package com.zenletix.module.positionmap.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

/**
 * Shows an empty-state illustration and text under the position title.
 */
public class PositionEmptyFragment extends BaseFragment {

    @BindView(R.id.position_empty)
    RelativeLayout layout_position_empty;
    private View emptyView;

    public static PositionEmptyFragment newInstance() {
        return new PositionEmptyFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_position_map_empty;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.position_title));
        // The empty view is built in code and added to position_empty each time this method runs.
        emptyView = new UIEmptyBaseView(mbContext,R.drawable.position_map_empty,R.string.position_empty_content,40).getEmptyView();
        layout_position_empty.addView(emptyView);
    }

    /**
     * Back refreshes the token first and then closes the whole host activity, not just this
     * fragment.
     */
    @Override
    public void backImgClick(String tag) {
        //刷新token数据
        UtilsMain.refreshToken();
        activity.finish();
    }
}
