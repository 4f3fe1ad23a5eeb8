package com.zenletix.mentoring.apprentice.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.mentoring.apprentice.adapter.ApprenticeListAdapter;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zenletix.mentoring.apprentice.bean.MultiItemApprenticeListBean;
import com.zenletix.mentoring.apprentice.contract.ApprenticeListContract;
import com.zenletix.mentoring.databinding.MentoringLayoutFragmentTutorlistBinding;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.SelectView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

public class ApprenticeFragment extends BaseFragment implements ApprenticeListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    public YXTPermissionsBuilder permissionsBuilder;
    private ApprenticeListContract.Presenter mPresenter;
    private MentoringLayoutFragmentTutorlistBinding apprenticeBinding;
    private List<ApprenticeListBean> currentDatas;

    private ApprenticeListAdapter listAdapter;

    public static ApprenticeFragment newInstance() {
        Bundle bundle = new Bundle();
        ApprenticeFragment fragment = new ApprenticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(ApprenticeListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        // Must be enabled before the layout is used so that binding can be cast in
        // initEventAndData.
        setUseDataBinding(true);
        return R.layout.mentoring_layout_fragment_tutorlist;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        apprenticeBinding = (MentoringLayoutFragmentTutorlistBinding) binding;
        showToolbar();
        showBackImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        // Title order matters: index 0 and 1 are matched to the presenter's current type
        // elsewhere.
        apprenticeBinding.mentoringTutorlistSelectview.setTitles(new String[]{getString(R.string.ojt_mytutors), getString(R.string.ojt_historytutors)});
        setToolbarTitleOnClick(view1 -> {
            // The select view's visibility is the popup's open state; the arrow icon flips with
            // it.
            if (apprenticeBinding.mentoringTutorlistSelectview.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });
        // Type 0 shows the first title, any other value the second.
        setToolbarTitle(mPresenter.getCurrentType() == 0 ? apprenticeBinding.mentoringTutorlistSelectview.getTitles()[0] : apprenticeBinding.mentoringTutorlistSelectview.getTitles()[1]);

        apprenticeBinding.mentoringTutorlistRecyclerview.setLayoutManager(new LinearLayoutManager(mbContext));
        listAdapter = new ApprenticeListAdapter();
        apprenticeBinding.mentoringTutorlistRecyclerview.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(this);

        apprenticeBinding.mentoringTutorlistRefresh.setLastUpdateTimeRelateObject(this);
        apprenticeBinding.mentoringTutorlistRefresh.setPtrHandler(new PtrDefaultHandler() {

            // The recycler view is passed in place of the content view, so whether a pull can
            // start is judged from the list.
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, apprenticeBinding.mentoringTutorlistRecyclerview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }
        });
        showImageLoading(apprenticeBinding.mentoringTutorlistRootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the selected list.
        mPresenter.start();

        // The access log follows the selected list: type 0 logs the current-tutors access,
        // anything else the history access.
        if (mPresenter != null && mPresenter.getCurrentType() == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYTEACHER);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYOLDTEACHER);
        }

    }

    private void showSelectPopupWindow() {
        apprenticeBinding.mentoringTutorlistSelectview.setSelect(mPresenter.getCurrentType());
        apprenticeBinding.mentoringTutorlistSelectview.setViewListener(new SelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int selectIndex, String type) {
                hidePopupWindow();
                // The title changes even when the same entry is picked again; only the reload is
                // skipped.
                setToolbarTitle(type);
                if (mPresenter == null || selectIndex == mPresenter.getCurrentType()) {
                    return;
                }
                // The list stays hidden until one of the load callbacks makes it visible again.
                apprenticeBinding.mentoringTutorlistRefresh.setVisibility(View.GONE);
                showImageLoading(apprenticeBinding.mentoringTutorlistRootLayout);
                mPresenter.setCurrentType(selectIndex);
                mPresenter.start();
            }
        });

        apprenticeBinding.mentoringTutorlistSelectview.setVisibility(View.VISIBLE);
        apprenticeBinding.mentoringTutorlistSelectview.updateView();
    }

    private void hidePopupWindow() {
        apprenticeBinding.mentoringTutorlistSelectview.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The progressing and completed rows use different ids for the same action. The row is
        // found by position in currentDatas, which is built from the same list as the adapter
        // data.
        if (id == R.id.mentoring_tutorlist_item_dial || id == R.id.mentoring_tutorlist_item_completed_dail) {
            Utils.chatIM(mbContext, currentDatas.get(position).getUserId());
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYTEACHER_DIAL, currentDatas.get(position).getProjectId());

        } else if (id == R.id.mentoring_tutorlist_item_scheme_layout) {
            Intent intent = new Intent();
            intent.setClass(mbContext, ApprenticeDetailActivity.class);
            // The detail activity reads the project map id from the "mapId" extra.
            intent.putExtra("mapId", currentDatas.get(position).getProjectMapId());
            startActivity(intent);
        } else if (id == R.id.mentoring_tutorlist_item_phone || id == R.id.mentoring_tutorlist_item_completed_phone) {
            requestCallPhonePermission(currentDatas.get(position).getMobile());
        }

    }

    @Override
    public void loadApprenticeDataSuccess(List<ApprenticeListBean> datas) {
        hideImageLoading();
        apprenticeBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (apprenticeBinding.mentoringTutorlistRefresh != null) {
            apprenticeBinding.mentoringTutorlistRefresh.refreshComplete();
        }
        // Skip rebuilding the list when the data has not changed
        if (null != currentDatas && currentDatas.toString().equals(datas.toString())) {
            return;
        }
        // Emptying the adapter before currentDatas is replaced keeps the rows and currentDatas
        // from pointing at different lists.
        listAdapter.setNewData(new ArrayList<>());
        currentDatas = datas;
        List<MultiItemApprenticeListBean> multiItemList = new ArrayList<>();
        for (ApprenticeListBean bean : datas) {
            multiItemList.add(new MultiItemApprenticeListBean(bean, MultiItemApprenticeListBean.APPRENTICE_PROGRESSING));
        }
        listAdapter.setNewData(multiItemList);
    }

    @Override
    public void loadApprenticeCompletedDataSuccess(List<ApprenticeListBean> datas) {
        hideImageLoading();
        listAdapter.setNewData(new ArrayList<>());
        apprenticeBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (apprenticeBinding.mentoringTutorlistRefresh != null) {
            apprenticeBinding.mentoringTutorlistRefresh.refreshComplete();
        }
        currentDatas = datas;
        List<MultiItemApprenticeListBean> multiDatas = new ArrayList<>();
        for (ApprenticeListBean bean : datas) {
            multiDatas.add(new MultiItemApprenticeListBean(bean, MultiItemApprenticeListBean.APPRENTICE_COMPLETED));
        }
        listAdapter.setNewData(multiDatas);
    }

    @Override
    public void loadDataFailure() {
        hideImageLoading();
        // Clearing the cache means the next successful load can never be skipped as unchanged.
        currentDatas = null;
        apprenticeBinding.mentoringTutorlistRefresh.setVisibility(View.VISIBLE);
        if (apprenticeBinding.mentoringTutorlistRefresh != null) {
            apprenticeBinding.mentoringTutorlistRefresh.refreshComplete();
        }
        listAdapter.setNewData(new ArrayList<MultiItemApprenticeListBean>());
        // The empty view is set here so the empty list shows a placeholder instead of a blank
        // screen.
        listAdapter.setEmptyView(new UIEmptyBaseView(mbContext, 0).getEmptyView());
    }

    /**
     * ACTION_DIAL needs no runtime permission, so the dialer opens directly. The rationale text
     * orders its format arguments differently for English.
     */
    public void requestCallPhonePermission(final String phone) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }).isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(com.zalterix.base.frame.R.string.permission_tips), getString(com.zalterix.base.frame.R.string.common_phone), getString(com.zalterix.base.frame.R.string.app_name), getString(com.zalterix.base.frame.R.string.app_name)) : String.format(getString(com.zalterix.base.frame.R.string.permission_tips), getString(com.zalterix.base.frame.R.string.app_name), getString(com.zalterix.base.frame.R.string.common_phone), getString(com.zalterix.base.frame.R.string.app_name)))
                .setRequestCode(170).build();
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // permissionsBuilder stays null until a permission request is made. Only the listed
        // request codes are handed to it; any other code is ignored.
        if (permissionsBuilder != null) {
            switch (requestCode) {
                case 233:
                case 226:
                case 255:
                case 228:
                case 231:
                case 170:
                case 230:
                case 229:
                    permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                    break;
            }
        }
    }
}
