package com.zenletix.mentoring.tutor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutFragmentTutorlistBinding;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.zenletix.mentoring.tutor.adapter.TutorListAdapter;
import com.zenletix.mentoring.tutor.bean.MultiItemTutorListBean;
import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zenletix.mentoring.tutor.contract.TutorListContract;
import com.zenletix.mentoring.tutor.view.MentoringListPopup;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.SelectView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class TutorListFragment extends BaseFragment implements TutorListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private TutorListContract.Presenter mPresenter;
    private TutorListAdapter mTutorListAdapter;
    private MentoringLayoutFragmentTutorlistBinding mBinding;

    public YXTPermissionsBuilder permissionsBuilder;
    //防止反复更新导致 图标闪动
    private List<TutorListBean> mCurrentDatas;

    /**
     * This starts as the common_time label and then tracks the last popup choice, so the button
     * text and popup highlight survive reopening.
     */
    private String defaultSelection;

    public TutorListFragment() {
    }

    /**
     * The arguments bundle is empty; the presenter holds the list type.
     */
    public static TutorListFragment newInstance() {
        Bundle args = new Bundle();
        TutorListFragment fragment = new TutorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // This must be enabled before the layout is used, because initEventAndData casts the base
        // binding to this layout's binding class.
        setUseDataBinding(true);
        return R.layout.mentoring_layout_fragment_tutorlist;
    }

    @Override
    public void setPresenter(TutorListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        mBinding = (MentoringLayoutFragmentTutorlistBinding) binding;

        /* 显示工具条 */
        showToolbar();
        showBackImg();

        defaultSelection = mbContext.getString(R.string.common_time);
        showMoreBtn(defaultSelection, SkinCompatResources.getDrawable(mbContext, R.drawable.common_tool_bar_drop_down));

        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        mBinding.mentoringTutorlistSelectview.setTitles(new String[]{getString(R.string.ojt_mystudents), getString(R.string.ojt_graduatedstudents)});

        setToolbarTitleOnClick(selectView -> {
            if (mBinding.mentoringTutorlistSelectview.getVisibility() == View.VISIBLE)
                hidePopupWindow();
            else {
                showSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });
        // Type 0 shows the first title and any other type shows the second, in the same order as
        // setTitles above.
        setToolbarTitle(mPresenter.getCurrentType() == 0 ? mBinding.mentoringTutorlistSelectview.getTitles()[0] : mBinding.mentoringTutorlistSelectview.getTitles()[1]);

        mBinding.mentoringTutorlistRecyclerview.setLayoutManager(new LinearLayoutManager(mbContext));
        mTutorListAdapter = new TutorListAdapter();
        mBinding.mentoringTutorlistRecyclerview.setAdapter(mTutorListAdapter);
        mBinding.mentoringTutorlistRecyclerview.setHasFixedSize(true);

        mTutorListAdapter.setOnItemChildClickListener(this);

        mBinding.mentoringTutorlistRefresh.setLastUpdateTimeRelateObject(this);
        mBinding.mentoringTutorlistRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The recycler view is passed instead of the given content, so the refresh check
                // looks at the list's scroll position.
                return super.checkCanDoRefresh(frame, mBinding.mentoringTutorlistRecyclerview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads through the same start() path as resume and tab switches.
                mPresenter.start();
            }
        });
        showImageLoading(mBinding.mentoringTutorlistRootLayout);

    }

    @Override
    public void onResume() {
        super.onResume();
        // start() runs on every resume, so returning from the detail screen reloads the list. The
        // toString check in loadApprenticeDataSuccess avoids redrawing an unchanged list.
        mPresenter.start();
        if (mPresenter != null && mPresenter.getCurrentType() == 0) {

            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYSTUDENT);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_OLDSTUDENT);
        }

    }

    public void showMoreBtn(String more, Drawable image) {
        if (null != moreText) {
            moreText.setText(more);
            moreText.setTextColor(Utils.isDefaultSkin() ? SkinCompatResources.getColor(mbContext, R.color.skin_main_color) : SkinCompatResources.getColor(mbContext, R.color.color_white));
            // setCompoundDrawables draws only drawables with bounds, so the drawable is sized to
            // its intrinsic minimum first.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            moreText.setCompoundDrawables(null, null, image, null);
            moreText.setCompoundDrawablePadding(18);
            moreText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void moreBtnClick(String title) {
        // The up arrow shows while the popup is open, and onDismiss restores the down arrow.
        showMoreBtn(defaultSelection, SkinCompatResources.getDrawable(mbContext, R.drawable.common_tool_bar_drop_up));
        MentoringListPopup popup = MentoringListPopup.create(mbContext, defaultSelection);
        popup.setItemClickListener(new MentoringListPopup.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String title) {
                defaultSelection = title;
                mPresenter.setOptionType(position);
                popup.dismiss();
            }

            @Override
            public void onDismiss() {
                showMoreBtn(defaultSelection, SkinCompatResources.getDrawable(mbContext, R.drawable.common_tool_bar_drop_down));
            }
        });
        popup.showAtAnchorView(moreText, 2, 4, -25, -50);
    }

    private void showSelectPopupWindow() {
        mBinding.mentoringTutorlistSelectview.setSelect(mPresenter.getCurrentType());
        mBinding.mentoringTutorlistSelectview.setViewListener(new SelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int paramIndex, String paramTitle) {
                hidePopupWindow();
                setToolbarTitle(paramTitle);
                // Only a different tab triggers a reload. The list stays hidden and the loader
                // shows until a load callback makes it visible again.
                if (mPresenter != null && paramIndex != mPresenter.getCurrentType()) {
                    mBinding.mentoringTutorlistRefresh.setVisibility(View.GONE);
                    showImageLoading(mBinding.mentoringTutorlistRootLayout);
                    mPresenter.setCurrentType(paramIndex);
                    mPresenter.start();

                }
            }
        });
        mBinding.mentoringTutorlistSelectview.setVisibility(View.VISIBLE);
        mBinding.mentoringTutorlistSelectview.updateView();
    }

    /**
     * 关闭切换选择框
     */
    private void hidePopupWindow() {
        mBinding.mentoringTutorlistSelectview.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The dial, phone and scheme views exist in both row layouts, so both view ids are
        // handled.
        if (viewId == R.id.mentoring_tutorlist_item_dial || viewId == R.id.mentoring_tutorlist_item_completed_dail) {
            //发起单聊
            Utils.chatIM(mbContext, mCurrentDatas.get(position).getStudentUserId());
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_DIAL);
        } else if (viewId == R.id.mentoring_tutorlist_item_scheme_layout) {
            Intent detailIntent = new Intent();
            detailIntent.setClass(mbContext, TutorDetailActivity.class);
            detailIntent.putExtra("mapId", mCurrentDatas.get(position).getProjecting().getMapId());
            // Only the first task is passed on. With no tasks, the detail screen gets only the
            // mapId.
            if (mCurrentDatas.get(position).getTasks().size() > 0) {
                detailIntent.putExtra("datas", (Serializable) mCurrentDatas.get(position).getTasks().get(0));
            }
            startActivity(detailIntent);
        } else if (viewId == R.id.mentoring_tutorlist_item_phone || viewId == R.id.mentoring_tutorlist_item_completed_phone) {
            requestCallPhonePermission(mCurrentDatas.get(position).getMobile());
        }
    }


    @Override
    public void loadApprenticeDataSuccess(List<TutorListBean> currentDatas) {
        hideImageLoading();
        mBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (mBinding.mentoringTutorlistRefresh != null)
            mBinding.mentoringTutorlistRefresh.refreshComplete();

        // The first load, or a load after a failure, always draws because mCurrentDatas is null
        // then. Later loads are skipped when the toString forms match, so this depends on
        // TutorListBean's toString reflecting its content.
        if (mCurrentDatas != null && mCurrentDatas.size() > 0) {
            long old = System.currentTimeMillis();
            if (mCurrentDatas.toString().equals(currentDatas.toString())) {
                Log.e("两次数据一致 不刷新" + (System.currentTimeMillis() - old));
                return;
            }
        }
        mTutorListAdapter.setNewData(new ArrayList<MultiItemTutorListBean>());
        mCurrentDatas = currentDatas;

        List<MultiItemTutorListBean> multiItemTutorListBeans = new ArrayList<>();
        for (TutorListBean tutorListBean : currentDatas) {
            multiItemTutorListBeans.add(new MultiItemTutorListBean(MultiItemTutorListBean.TUTOR_PROGRESSING, tutorListBean));
        }
        mTutorListAdapter.setNewData(multiItemTutorListBeans);
    }

    @Override
    public void loadApprenticeshipDataSuccess(List<TutorListBean> currentDatas) {
        hideImageLoading();
        mBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (mBinding.mentoringTutorlistRefresh != null)
            mBinding.mentoringTutorlistRefresh.refreshComplete();
        mTutorListAdapter.setNewData(new ArrayList<MultiItemTutorListBean>());
        mCurrentDatas = currentDatas;

        List<MultiItemTutorListBean> multiItemTutorListBeans = new ArrayList<>();
        for (TutorListBean tutorListBean : currentDatas) {
            multiItemTutorListBeans.add(new MultiItemTutorListBean(MultiItemTutorListBean.TUTOR_COMPLETED, tutorListBean));
        }
        mTutorListAdapter.setNewData(multiItemTutorListBeans);
    }


    @Override
    public void loadDataFailure() {
        hideImageLoading();
        // This is cleared so the next successful load is not compared with stale data and skipped,
        // which would leave the emptied list on screen.
        this.mCurrentDatas = null;
        mBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (mBinding.mentoringTutorlistRefresh != null)
            mBinding.mentoringTutorlistRefresh.refreshComplete();
        mTutorListAdapter.setNewData(new ArrayList<MultiItemTutorListBean>());
        mTutorListAdapter.setEmptyView(new UIEmptyBaseView(mbContext, 0).getEmptyView());
    }

    public void requestCallPhonePermission(final String phoneNumber) {
        // The builder is kept in a field because onRequestPermissionsResult forwards results to
        // it.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                //用户同意的回调
                .setOnGrantedListener((requestCode1, permissions) -> {
                    Intent tempIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    tempIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(tempIntent);

                })
                //用户强制拒绝 并且不再提示 是否需要关闭界面
                .isNeedClose4PositiveNeverAskAgain(true)
                //用户拒绝且不再提示的操作文案
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(com.zalterix.base.frame.R.string.permission_tips), getString(com.zalterix.base.frame.R.string.common_phone),
                        getString(com.zalterix.base.frame.R.string.app_name), getString(com.zalterix.base.frame.R.string.app_name))
                        : String.format(getString(com.zalterix.base.frame.R.string.permission_tips), getString(com.zalterix.base.frame.R.string.app_name), getString(com.zalterix.base.frame.R.string.common_phone), getString(com.zalterix.base.frame.R.string.app_name)))
                //拒绝后需要请求的权限操作码
                .setRequestCode(170)
                .build();
        // ACTION_DIAL needs no runtime permission, so the dialer opens directly.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(dialIntent);
    }


    /**
     * 在使用权限回调的时候必须重写下面的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only once a builder exists and only for the listed codes, which
        // include 170 used by requestCallPhonePermission.
        if (null != permissionsBuilder && (requestCode == 233
                || requestCode == 226 || requestCode == 255 || requestCode == 228
                || requestCode == 231 || requestCode == 170 || requestCode == 230 || requestCode == 229)) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

}
