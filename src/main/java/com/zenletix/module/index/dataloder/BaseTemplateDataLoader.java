package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Card for one template column. showData picks manual mode (autoModel 0) or auto mode (autoModel
 * 1). Subclasses fill the list by overriding normalModel(TemplateBean) and
 * autoModel(TemplateBean), which are empty here.
 */
public class BaseTemplateDataLoader extends BaseFrameDataLoader<TemplateBean> implements View.OnClickListener {
    /**
     * 综合专区
     */
    public static final int COLUMN_TYPE_COMPLEX = 0;
    /**
     * 课件专区
     */
    public static final int COLUMN_TYPE_COURSE = 1;
    /**
     * 链接专区
     */
    public static final int COLUMN_TYPE_LINK = 2;
    /**
     * 主题专区
     */
    public static final int COLUMN_TYPE_SUBJECT = 3;
    /**
     * 讲师专区
     */
    public static final int COLUMN_TYPE_LECTURER = 4;
    /**
     * 排行版
     */
    public static final int COLUMN_TYPE_RANK = 5;
    public static final int COLUMN_TYPE_APPLY = 6;

    RecyclerView schemeList;
    private TextView schemeMore, schemeTitle;
    private RelativeLayout schemeHeaderLayout;
    private LinearLayout schemeRootLayout;
    //自动栏目专区数据
    private List<CourseItemsBean> courseItemsBeanList = new ArrayList<>();
    //专区数据源
    public TemplateBean tempBean;

    //判断刷新接口是否有变化，确定是否要刷新
    boolean isRefresh;
    //专区类型
    public int columnType;
    //log打印TAG
    public String TAG;


    public BaseTemplateDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        super(helper, item, presenter, mContext);
    }

    public void initUI() {
        schemeList = helper.getView(R.id.scheme_list);
        schemeMore = helper.getView(R.id.scheme_more);
        schemeTitle = helper.getView(R.id.scheme_title);
        schemeHeaderLayout = helper.getView(R.id.scheme_header_layout);
        schemeRootLayout = helper.getView(R.id.scheme_root_layout);
        schemeList.setHasFixedSize(true);
        schemeList.setFocusableInTouchMode(false);
        schemeList.requestLayout();
        // Read once during construction, so a later change to the item's column type is not seen.
        columnType = item.getContentsBean().getColumnType();
    }

    public void setLayoutParams(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // A zero argument keeps the current margin. This method cannot set a margin back to 0.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) schemeList.getLayoutParams();
        if (leftMargin != 0) params.leftMargin = leftMargin;
        if (topMargin != 0) params.topMargin = topMargin;
        if (rightMargin != 0) params.rightMargin = rightMargin;
        if (bottomMargin != 0) params.bottomMargin = bottomMargin;
        schemeList.setLayoutParams(params);
    }

    public void loadData() {
        presenter.getSchemeDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex(), item.getContentsBean().getSchemeId());
    }

    public void showData(TemplateBean bean) {
        // A null or empty bean hides the whole column. autoModel values other than 0 and 1 only
        // update the title.
        if (!Utils.isEmpty(bean)) {
            TAG = "BaseTemplateDataLoader" + bean.getName();
            schemeRootLayout.setVisibility(View.VISIBLE);
            if (null != schemeList) {
                schemeTitle.setText(bean.getName());
                if (bean.getAutoModel() == 0) {
                    //手动模式
                    schemeMore.setVisibility(View.GONE);
                    //向右对齐
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) schemeTitle.getLayoutParams();
                    params.rightMargin = 0;
                    schemeTitle.setLayoutParams(params);
                    // checkDataIsSame compares against the previous tempBean, so tempBean must
                    // only be replaced after this check. The first call always renders because
                    // isRefresh starts false.
                    if (checkDataIsSame(bean)) return;
                    initNormalList(bean);
                    tempBean = bean;
                    isRefresh = true;
                } else if (bean.getAutoModel() == 1) {
                    schemeMore.setVisibility(View.VISIBLE);
                    //左右两端撑满
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) schemeTitle.getLayoutParams();
                    params.rightMargin = Utils.dip2px(Utils.px2dip(43));
                    schemeTitle.setLayoutParams(params);
                    schemeMore.setOnClickListener(this);

                    if (columnType == COLUMN_TYPE_COMPLEX) {
                        //综合
                        if (item.getContentsBean().getColumnTemplate() == 4) {
                            //综合下面的讲师特殊处理
                            tempBean = bean;
                            presenter.getLecturerDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex());
                            Log.e(TAG + "自动更新 综合下面获取讲师信息");
                            return;
                        }
                        //综合自动类型的执行自动更新逻辑
                        if (checkDataIsSame(bean)) return;
                        tempBean = bean;
                        initAutoList(bean);
                        isRefresh = true;
                    } else if (columnType == COLUMN_TYPE_LECTURER) {
                        //讲师需要单独获取讲师详情
                        tempBean = bean;
                        presenter.getLecturerDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex());
                        Log.e(TAG + "自动更新 讲师下面获取讲师信息");
                    } else {
                        //其他专区，执行初始化自动更新逻辑
                        if (checkDataIsSame(bean)) return;
                        tempBean = bean;
                        initAutoList(bean);
                        isRefresh = true;
                    }
                }
            }
        } else {
            schemeRootLayout.setVisibility(View.GONE);
        }

    }

    //判断下面的列表接口数据是否有变化，防止页面闪烁
    private boolean checkDataIsSame(TemplateBean bean) {
        if (isRefresh) {
            // Equality is by toString, so it only detects changes that TemplateBean.toString
            // reflects. tempBean is non-null here because isRefresh is only set after tempBean has
            // been assigned.
            if (bean.toString().equals(tempBean.toString())) return true;
            Log.e(TAG + "刷新了");
        }
        return false;
    }

    private void initAutoList(TemplateBean bean) {
        //显示列表数据
        List<CourseItemsBean> itTemp = bean.getCourseItems();
        if (itTemp != null && itTemp.size() > 0) {
            //有数据
            schemeList.setVisibility(View.VISIBLE);
            autoModel(bean);
        } else {
            //没数据
            hideSchemeDetailList();
        }
    }

    private void initNormalList(TemplateBean bean) {
        //显示列表数据
        List<ColumnItemsBean> itTemp = bean.getColumnItems();
        if (itTemp != null && itTemp.size() > 0) {
            //有数据
            schemeList.setVisibility(View.VISIBLE);
            normalModel(bean);
        } else {
            hideSchemeDetailList();
        }
    }

    public void hideSchemeDetailList() {
        // When the list is hidden, the header takes a bottom margin in place of the list's space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) schemeHeaderLayout.getLayoutParams();
        params.bottomMargin = Utils.dip2px(Utils.px2dip(45));
        schemeHeaderLayout.setLayoutParams(params);
        if (null != schemeList) {
            schemeList.setVisibility(View.GONE);
        }
    }

    /**
     * 自动栏目
     *
     * @param data 列表数据
     */
    public void autoModel(List<CourseItemsBean> data) {
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                // After the first render, a list whose toString matches the stored copy is
                // skipped, which avoids redrawing identical data.
                if (null != courseItemsBeanList && courseItemsBeanList.toString().equals(data.toString())) {
                    return;
                }
            }
            schemeList.setVisibility(View.VISIBLE);
            Log.e(TAG + "检测数据");
            // The items are copied into the loader's own list, so later changes to the caller's
            // list do not affect it.
            courseItemsBeanList.clear();
            courseItemsBeanList.addAll(data);
            Log.e(TAG + "加载了");
        } else {
            //没数据
            hideSchemeDetailList();
        }
    }

    public void autoModel(TemplateBean bean) {
    }

    /**
     * 非自动栏目，手动/启用规则预过滤
     *
     * @param columnItems 列表数据
     */
    public void normalModel(List<ColumnItemsBean> columnItems) {
        Log.e(TAG + "加载了");
    }

    public void normalModel(TemplateBean bean) {
    }


    @Override
    public void onClick(View v) {
        // Nothing can be opened until a bean has been stored by showData.
        if (null == tempBean) return;
        switch (columnType) {
            case COLUMN_TYPE_COMPLEX:
                // Complex templates 0 to 3 open the knowledge list, and template 4 opens the
                // lecturer list. Column types with no case here ignore the click.
                if ((item.getContentsBean().getColumnTemplate() == 0 || item.getContentsBean().getColumnTemplate() == 1 ||
                        item.getContentsBean().getColumnTemplate() == 2 || item.getContentsBean().getColumnTemplate() == 3)) {
                    openKnowledge();
                } else if (item.getContentsBean().getColumnTemplate() == 4) {
                    //跳到讲师列表页面
                    OpenMedia.loadInner("o/#/app/lecturersubject/lecturerlist?columnid=" + tempBean.getId(), true);
                }
                break;
            case COLUMN_TYPE_COURSE:
                openKnowledge();
                break;
            case COLUMN_TYPE_LECTURER:
                //跳到讲师列表页面
                OpenMedia.loadInner("o/#/app/lecturersubject/lecturerlist?columnid=" + tempBean.getId(), true);
                break;
        }
    }

    private void openKnowledge() {
        Intent intent = new Intent();
        intent.setClass(mContext, MoreKnowledgeActivity.class);
        // A rule other than 0, 1 or 2 leaves extra_category unset.
        if (tempBean.getRule() == 0) {
            intent.putExtra("extra_category", 0);
        } else if (tempBean.getRule() == 1) {
            intent.putExtra("extra_category", 1);
        } else if (tempBean.getRule() == 2) {
            intent.putExtra("extra_category", 2);
        }
        intent.putExtra("extra_column_id", tempBean.getId());
        intent.putExtra("extra_title", tempBean.getName());
        mContext.startActivity(intent);
    }


}
