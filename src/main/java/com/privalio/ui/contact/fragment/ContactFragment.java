package com.privalio.ui.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.contact.adapter.ContactAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.search.activity.SearchContactsActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.home.presenter.ContactPresenter;
import io.bravitra.starfish.ui.search.presenter.SearchContactPresenter;

/**
 * 通讯录的fragment,展示通讯录的组织架构和群组
 */
@NBSInstrumented
public class ContactFragment extends FragmentBase implements View.OnClickListener,ContactPresenter.IViewListener{
    private static final String TAG = ContactFragment.class.getSimpleName();
    private ContactPresenter presenter;
    private CustomErrorView errorLayout = null;
    private RelativeLayout dataLayout;

    private ImageView loadingView = null;
    private RelativeLayout loadingLayout;
    private Animation loadingAnimation = null;
    private boolean isErrorShowing = false;

    private int selectIndex;
    private static final int SELECT_ORG_HIERARCHY = 0;
    private static final int SELECT_GROUP = 1;

    private ImageView org_hierarchy_arrow;
    private TextView orgHierarchyText;
    private ImageView orgHierarchyLine;

    private ImageView group_arrow;
    private TextView groupText;
    private ImageView groupLine;

    private ViewPager contentPager;

    private ContactAdapter contactAdapter;
    private static final int CONTACT_DETAIL_ACTION = 1001;
    private static final int GROUP_ADD_ACTION = 1002;
    private static final int EXTERNAL_CONTACT_ADD_ACTION = 1003;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before initView because the retry listener and updateFragment
        // both call into it.
        presenter = new ContactPresenter(this);
        View view = inflater.inflate(R.layout.im_contact_fragment, container, false);
        initView(view);

        // Tab index starts at the first page to match the ViewPager's default item 0.
        selectIndex = SELECT_ORG_HIERARCHY;
        showLoadingLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the view was never created, so it is checked before being
        // released.
        if(null != presenter){
            presenter.onDestroy();
        }
    }

    private void initView(View view) {
        errorLayout = (CustomErrorView) view.findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry(){
                // Cleared before showLoadingLayout, otherwise the guard there would keep the error
                // view and skip the spinner.
                isErrorShowing = false;
                showLoadingLayout();
                updateFragment();
            }
        });

        dataLayout = (RelativeLayout)view.findViewById(R.id.data_layout);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) view.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.im_loading_anim);

        RelativeLayout searchLayout = (RelativeLayout)view.findViewById(R.id.search_layout);

        org_hierarchy_arrow = (ImageView)view.findViewById(R.id.org_hierarchy_arrow);
        orgHierarchyText = (TextView)view.findViewById(R.id.org_hierarchy_text);
        orgHierarchyText.setText(SkinProperties.getInstance().getContactsTextOfContactView());
        orgHierarchyLine = (ImageView)view.findViewById(R.id.org_hierarchy_underline);

        group_arrow = (ImageView) view.findViewById(R.id.group_arrow);
        groupText = (TextView)view.findViewById(R.id.group_text);
        groupText.setText(SkinProperties.getInstance().getGroupTextOfContactView());
        groupLine = (ImageView)view.findViewById(R.id.group_text_underline);

        contactAdapter = new ContactAdapter(getChildFragmentManager());
        contentPager = (ViewPager)view.findViewById(R.id.content_pager);
        contentPager.setAdapter(contactAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps selectIndex in step with the pager, so a later tap on the same tab
                // is ignored by onClick.
                selectIndex  = position;
                updateTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        searchLayout.setOnClickListener(this);
        searchLayout.setVisibility(View.VISIBLE);
        view.findViewById(R.id.org_hierarchy_layout).setOnClickListener(this);
        view.findViewById(R.id.group_layout).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the three request codes this fragment uses, and only on RESULT_OK, trigger a
        // refresh; cancelled or unrelated results leave the data as it is.
        if (Activity.RESULT_OK == resultCode && (CONTACT_DETAIL_ACTION == requestCode || GROUP_ADD_ACTION == requestCode || requestCode == EXTERNAL_CONTACT_ADD_ACTION)) {
            Logger.v(TAG, "onActivityResult");
            updateFragment();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateFragment() {
        // Posted to the UI thread because the presenter and onActivityResult may call this off the
        // main thread; the adapter is refreshed after the presenter so child pages rebuild from
        // its latest state.
        UiThreadUtil.post(() -> {
            presenter.updateFragment();

            if(contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 无组织时隐藏所有布局
     */
    @Override
    public void showEmptyOrgLayout() {
        // Posted to the UI thread like the other view callbacks, since the presenter may call them
        // from a worker thread.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDataLayout() {
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        });
    }

    private void showLoadingLayout(){
        // While the error view is up, loading is not shown over it; onRetry clears isErrorShowing
        // first so the spinner can appear again.
        if(!isErrorShowing) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTab() {
        UiThreadUtil.post(() -> {
            // Any index other than the two tab constants leaves the tab styling unchanged.
            switch (selectIndex){
                case SELECT_ORG_HIERARCHY:
                    updateOrgView();
                    break;
                case SELECT_GROUP:
                    updateGroupView();
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * The selected tab gets a 3dp, fully opaque underline in the select colour; the other gets a
     * 0.5dp line at alpha 128 (about half) in the unselected colour. updateGroupView mirrors this
     * exactly, so both must change together.
     */
    private void updateOrgView() {
        orgHierarchyText.setTextColor(SkinProperties.getInstance().getSelectColorOfContactView());
        orgHierarchyLine.setImageDrawable(new ColorDrawable(SkinProperties.getInstance().getSelectColorOfContactView()));
        org_hierarchy_arrow.setImageResource(SkinProperties.getInstance().getContactsSelectIconOfContactView());

        group_arrow.setImageResource(SkinProperties.getInstance().getGroupUnSelectIconOfContactView());
        groupText.setTextColor(SkinProperties.getInstance().getUnSelectColorOfContactView());
        groupLine.setImageDrawable(new ColorDrawable(SkinProperties.getInstance().getUnSelectColorOfContactView()));

        // The cast holds only while the underline's parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) orgHierarchyLine.getLayoutParams();
        // Height is converted from dp so the underline thickness is the same on every screen
        // density.
        params.height = DisplayUtil.dip2px(getActivity(), 3.0f);
        orgHierarchyLine.setLayoutParams(params);
        orgHierarchyLine.setImageAlpha(255);

        RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) groupLine.getLayoutParams();
        groupParams.height = DisplayUtil.dip2px(getActivity(), 0.5f);
        groupLine.setLayoutParams(groupParams);
        groupLine.setImageAlpha(128);
    }

    private void updateGroupView() {
        orgHierarchyText.setTextColor(SkinProperties.getInstance().getUnSelectColorOfContactView());
        orgHierarchyLine.setImageDrawable(new ColorDrawable(SkinProperties.getInstance().getUnSelectColorOfContactView()));
        org_hierarchy_arrow.setImageResource(SkinProperties.getInstance().getContactsUnSelectIconOfContactView());

        group_arrow.setImageResource(SkinProperties.getInstance().getGroupSelectIconOfContactView());
        groupText.setTextColor(SkinProperties.getInstance().getSelectColorOfContactView());
        groupLine.setImageDrawable(new ColorDrawable(SkinProperties.getInstance().getSelectColorOfContactView()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) orgHierarchyLine.getLayoutParams();
        params.height = DisplayUtil.dip2px(getActivity(), 0.5f);
        orgHierarchyLine.setLayoutParams(params);
        orgHierarchyLine.setImageAlpha(128);

        RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) groupLine.getLayoutParams();
        groupParams.height = DisplayUtil.dip2px(getActivity(), 3.0f);
        groupLine.setLayoutParams(groupParams);
        groupLine.setImageAlpha(255);
    }

    @Override
    public void onClick(View view) {
        // Clicks that CommonUtil.clickValid rejects are dropped before any tab switch or search
        // launch.
        if (!CommonUtil.clickValid()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.org_hierarchy_layout) {
            // Tapping the tab that is already selected does nothing, which avoids re-posting the
            // tab style and re-setting the pager.
            if(selectIndex != SELECT_ORG_HIERARCHY) {
                selectIndex = SELECT_ORG_HIERARCHY;
                updateTab();
                // selectIndex doubles as the pager position, so SELECT_ORG_HIERARCHY and
                // SELECT_GROUP must stay equal to the adapter's page order (0 and 1).
                contentPager.setCurrentItem(selectIndex);
            }
        } else if (id == R.id.group_layout) {
            if(selectIndex != SELECT_GROUP) {
                selectIndex = SELECT_GROUP;
                updateTab();
                contentPager.setCurrentItem(selectIndex);
            }
        } else if (id == R.id.search_layout) {
            Intent intent = new Intent(getActivity(), SearchContactsActivity.class);
            // Search type 1 is passed as an extra read by SearchContactsActivity.
            intent.putExtra("extra_search_type", SearchContactPresenter.SEARCH_TYPE_CONTACT);
            startActivity(intent);
            // The custom enter and stay transitions must be applied right after startActivity to
            // take effect.
            getActivity().overridePendingTransition(R.anim.im_showpop_come_in, R.anim.im_stay_vanish);
        }
    }
}
