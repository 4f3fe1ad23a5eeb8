package com.zenletix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.ui.base.fragment.FragmentBase;
import com.zenletix.R;

/**
 * 底部主页按钮fragment
 */

public class StudyGroupHomepageFragment extends FragmentBase {

    //打开主页传递主页url
    public static final String EXTRA_HOMEPAGE_URL = "extra_home_url";
    private String homepageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before inflating so initView has the url; getArguments() being
        // null throws here.
        initData();
        View view = inflater.inflate(R.layout.fragment_study_group_homepage_layout, container, false);
        initView(view);
        return view;
    }

    private void initData() {
        // A missing url argument gives an empty string, and the text view is left blank.
        homepageUrl = getArguments().getString(EXTRA_HOMEPAGE_URL, "");
    }

    /**
     * 显示主页url
     */
    private void initView(View view) {
        TextView urlTip = (TextView) view.findViewById(R.id.home_page);
        urlTip.setText(homepageUrl);
    }
}
