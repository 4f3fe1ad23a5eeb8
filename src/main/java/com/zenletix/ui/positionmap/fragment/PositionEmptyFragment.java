package com.zenletix.ui.positionmap.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.StatusBarUtil;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

/**
 * Page shown when the user has no position map data.
 */
@NBSInstrumented
public class  PositionEmptyFragment extends BaseFragment {

    @BindView(R.id.position_empty)
    RelativeLayout layout_position_empty;

    private View emptyView;

    public static PositionEmptyFragment newInstance() {
        PositionEmptyFragment fragment = new PositionEmptyFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        // Called before the layout is returned so the base class applies this setting when it
        // builds the view.
        setSetStatus(false);
         return R.layout.fragment_position_map_empty;
    }

    @Override
    protected void initEventAndData(View root, Bundle savedInstanceState) {
        setToolbarTitle( getString(R.string.position_map_title) );
        StatusBarUtil.StatusBarLightMode(getActivity());
        // Toolbar height is fixed at 48dp, and the top margin pushes it under the status bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px( 48.0F));
        lp.topMargin = getStatusBarHeight();
        //为工具栏设置Margin，显示正常
        View toolbar = root.findViewById( R.id.position_map_title);
        toolbar.setLayoutParams( lp );
        // The 40 is passed through to UIEmptyBaseView together with the image and label.
        emptyView = new UIEmptyBaseView(mbContext,R.drawable.position_map_empty,R.string.position_label_empty, 40).getEmptyView();
        layout_position_empty.addView(emptyView);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls wrap the handler as a pair, so any new early return must still
        // reach onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UtilsMain.refreshToken();
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
