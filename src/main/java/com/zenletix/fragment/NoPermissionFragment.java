package com.zenletix.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;

/**
 * @system 暂无权限
 * @description 通用
 */
public class NoPermissionFragment extends BaseFragment {
    /**
     * Key is left out when the code is empty, so the lookup later gives null.
     */
    private static final String TYPE = "type";

    /** The status bar spacer, bound by NoPermissionFragment_ViewBinding. */
    View view;

    public static NoPermissionFragment newInstance(String code) {
        Bundle args = new Bundle();
        NoPermissionFragment fragment = new NoPermissionFragment();
        if (!Utils.isEmpty(code)){
            args.putString(TYPE, code);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // Set while the layout is requested, before the view is built.
        setSetStatus(false);
        return R.layout.fragment_layout_no_permission;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below API 19 the whole root view is hidden, not just a spacer.
            view.setVisibility(View.GONE);
        }
        // getArguments() is always set by newInstance; creating the fragment another way gives a
        // null here.
        String code = getArguments().getString(TYPE);
        String title = "";
        // An empty or unknown code leaves the title as "".
        if (!Utils.isEmpty(code))
            switch (code) {
                case "knowledges":
                    title = getString(R.string.common_title_enterprise_knowledge);
                    break;
                case "index":
                    title = "首页";
                    break;
                case "message":
                    title = getString(R.string.common_menu_chat);
                    break;
                case "exams":
                    title = getString(R.string.exam_title_center);
                    break;
                case "plans":
                    title = "学习任务";
                    break;
                case "my":
                    title = getString(R.string.common_menu_mine);
                    break;
                case "meeting":
                    title = getString(R.string.common_title_zoom);
                    break;
                case "moment":
                    title = "时刻";
                    break;
            }
        // Toolbar is shown first, then given the title.
        showToolbar();
        setToolbarTitle(title);
    }
}
