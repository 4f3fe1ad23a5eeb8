package com.zenletix.module.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;

/**
 * Shows a toolbar whose title is chosen by the "type" argument, over the
 * fragment_layout_no_permission layout.
 */
public class NoPermissionFragment extends BaseFragment {
    private static final String TYPE = "type";

    public static NoPermissionFragment newInstance(String type)
    {
        Bundle bundle = new Bundle();
        NoPermissionFragment instance = new NoPermissionFragment();
        // A null or empty type is never stored, so the fragment later reads null and keeps an
        // empty title.
        if(!Utils.isEmpty(type))
        {
            bundle.putString(TYPE, type);
        }
        instance.setArguments(bundle);

        return instance;
    }
    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        // Below API 19 the whole root view is hidden, but the toolbar title is still set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            rootView.setVisibility(View.GONE);
        }
        Bundle bundle = getArguments();
        String type = bundle.getString(TYPE);
        String title = "";
        if(!Utils.isEmpty(type))
        {
            // A type not listed here leaves the title empty; the toolbar is shown anyway.
            switch (type)
            {
                case "my":
                    title = getString(R.string.weike_expandmenu_item_lab_mine);
                    break;
                case "knowledges":
                    title = getString(R.string.knowledge_knowledgelist_title_knowledge);
                    break;
                case "moment":
                    title = "时刻";
                    break;
                case "index":
                    title = "首页";
                    break;
                case "exams":
                    title = getString(R.string.exam_center);
                    break;
                case "meeting":
                    title = getString(R.string.meeting_main_top_tit_videomeeting);
                    break;
                case "plans":
                    title = "学习任务";
                    break;
                case "message":
                    title = getString(R.string.commom_imcommunication_title);
                    break;
            }
        }
        showToolbar();
        setToolbarTitle(title);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_no_permission;
    }
}
