package com.zenletix.module.index.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.module.index.bean.ColumnBeans;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.SpacesItemDecoration;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 首页column
 */
public class IndexColumnAdapter extends BaseQuickAdapter<ColumnBeans, AutoBaseViewHolder> {

    /**
     * A single decoration instance shared by every row, so removeItemDecoration can find and drop
     * it before it is added again.
     */
    private SpacesItemDecoration decoration;

    public IndexColumnAdapter() {
        super(R.layout.layout_fragment_index_colum_item);
        decoration = new SpacesItemDecoration(10, 0);
    }

    /**
     * Binds one column: header title, the "more" entry, and an inner list whose layout and adapter
     * are chosen by template and autoModel. A null item is logged and skipped. Any exception in
     * binding is caught and only its message logged, so the row stays as it was.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, final ColumnBeans item) {
        if (item == null) {
            Log.w("columnBeans为空");
            return;
        }
        try {
            //设置RecyclerView
            final RecyclerView recyclerView = helper.getView(R.id.column_item);
            // The inner list is nested inside this list, so its own nested scrolling is turned off
            // and scroll gestures go to the outer list.
            recyclerView.setNestedScrollingEnabled(false);

            TextView columnTextView = helper.getView(R.id.column_item_head_text);
            columnTextView.setText(item.getName());
            final AutoRelativeLayout autoRelativeLayout = helper.getView(R.id.item_more);
            // The "more" entry shows only for autoModel 1. Any other value hides it.
            if (item.getAutoModel() == 1) {
                autoRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                autoRelativeLayout.setVisibility(View.GONE);
            }
            // The listener is set on every bind, even when the entry is hidden, so it always
            // captures the item currently bound to this recycled row.
            autoRelativeLayout.setOnClickListener(v -> {
                // Templates 0 to 3 open the more-knowledge screen, 4 opens the lecturer list page,
                // and any other template does nothing on click.
                switch (item.getTemplate()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Intent intent = new Intent();
                        intent.setClass(mContext, MoreKnowledgeActivity.class);
                        // extra_category is put only for rule 0, 1 or 2. For any other rule the
                        // extra is absent and the receiving screen falls back to its own default.
                        if (item.getRule() == 0) {
                            intent.putExtra("extra_category", 0);
                        } else if (item.getRule() == 1) {
                            intent.putExtra("extra_category", 1);
                        } else if (item.getRule() == 2) {
                            intent.putExtra("extra_category", 2);
                        }
                        intent.putExtra("extra_column_id", item.getId());
                        intent.putExtra("extra_title", item.getName());
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        OpenMedia.loadInner("o/#/app/lecturersubject/lecturerlist?columnid=" + item.getId(), true);
                        break;
                    default:
                        break;
                }
            });

            // autoModel 0 fills the inner list from columnItems with ItemClick type 0. autoModel 1
            // fills it from courseItems with type 1. The click handler reads the same list by
            // index, so each adapter must be built from the list its type names.
            if (item.getAutoModel() == 0) {
                if (item.getColumnItems() != null && !item.getColumnItems().isEmpty()) {
                    switch (item.getTemplate()) {
                        case 0:
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                            gridLayoutManager.setAutoMeasureEnabled(true);
                            // Removing before adding keeps exactly one copy of the decoration when
                            // a recycled row is bound again. Adding it twice would double the
                            // spacing.
                            recyclerView.removeItemDecoration(decoration);
                            recyclerView.addItemDecoration(decoration);
                            //设置布局管理器
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem1Adapter adapter = new IndexColumnItem1Adapter(item.getColumnItems());
                            // The row's layout position is captured now and used at click time to
                            // find this column in getData().
                            adapter.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter);
                            break;
                        case 1:
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem2Adapter adapter2 = new IndexColumnItem2Adapter(item.getColumnItems());
                            adapter2.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter2);
                            break;
                        case 2:
                            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
                            gridLayoutManager2.setAutoMeasureEnabled(true);
                            recyclerView.removeItemDecoration(decoration);
                            recyclerView.addItemDecoration(decoration);
                            //设置布局管理器
                            recyclerView.setLayoutManager(gridLayoutManager2);
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem3Adapter adapter3 = new IndexColumnItem3Adapter(item.getColumnItems());
                            adapter3.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter3);
                            break;
                        case 3:
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem4Adapter adapter4 = new IndexColumnItem4Adapter(item.getColumnItems());
                            adapter4.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter4);
                            break;
                        case 4:
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem5Adapter adapter5 = new IndexColumnItem5Adapter(item.getColumnItems());
                            adapter5.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter5);
                            break;
                        case 5:
                            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager2);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem6Adapter adapter6 = new IndexColumnItem6Adapter(item.getColumnItems());
                            adapter6.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 0));
                            recyclerView.setAdapter(adapter6);
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty column clears the adapter, so a recycled row does not keep showing
                    // another column's items.
                    recyclerView.setAdapter(null);
                }
            } else if (item.getAutoModel() == 1) {
                if (item.getCourseItems() != null && !item.getCourseItems().isEmpty()) {
                    switch (item.getTemplate()) {
                        case 0:
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                            gridLayoutManager.setAutoMeasureEnabled(true);
                            recyclerView.removeItemDecoration(decoration);
                            recyclerView.addItemDecoration(decoration);
                            //设置布局管理器
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem1AutoAdapter adapter = new IndexColumnItem1AutoAdapter(item.getCourseItems());
                            adapter.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                            recyclerView.setAdapter(adapter);
                            break;
                        case 1:
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem2AutoAdapter adapter2 = new IndexColumnItem2AutoAdapter(item.getCourseItems());
                            adapter2.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                            recyclerView.setAdapter(adapter2);
                            break;
                        case 2:
                            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
                            gridLayoutManager2.setAutoMeasureEnabled(true);
                            recyclerView.removeItemDecoration(decoration);
                            recyclerView.addItemDecoration(decoration);
                            //设置布局管理器
                            recyclerView.setLayoutManager(gridLayoutManager2);
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem3AutoAdapter adapter3 = new IndexColumnItem3AutoAdapter(item.getCourseItems());
                            adapter3.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                            recyclerView.setAdapter(adapter3);
                            break;
                        case 3:
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setHasFixedSize(true);
                            //设置动画
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            IndexColumnItem4AutoAdapter adapter4 = new IndexColumnItem4AutoAdapter(item.getCourseItems());
                            adapter4.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                            recyclerView.setAdapter(adapter4);
                            break;
                        // In auto mode, template 4 ignores any courseItems already present and
                        // loads the current teacher list from the server.
                        case 4:
                            //获取最新的老师图片
                            HttpUtil.get(String.format(ApiSuffix.GET_O2O_COLUMN_TEACHER, item.getId()), new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                    super.onSuccessJSONObject(statusCode, response);
                                    JSONArray jsonArray = response.optJSONArray("datas");
                                    if (jsonArray == null) {
                                        jsonArray = new JSONArray();
                                    }
                                    List<CourseItemsBean> teacherList = JsonToBean.getBeans(jsonArray.toString(),
                                            CourseItemsBean.class);
                                    // The fetched list replaces courseItems so that ItemClick type
                                    // 1, which indexes getCourseItems(), sees the same list the
                                    // adapter shows.
                                    item.setCourseItems(teacherList);
                                    if (!isBoundTo(helper, item)) {
                                        return;
                                    }
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    //设置动画
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    IndexColumnItem5AutoAdapter adapter5 = new IndexColumnItem5AutoAdapter(teacherList);
                                    adapter5.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                                    recyclerView.setAdapter(adapter5);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {
                    // Template 4 still fetches when courseItems is empty, because its content
                    // comes from the server rather than from the item. Other templates with no
                    // items clear the list.
                    if (item.getTemplate() == 4) {
                        //获取最新的老师图片
                        HttpUtil.get(String.format(ApiSuffix.GET_O2O_COLUMN_TEACHER, item.getId()), new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                super.onSuccessJSONObject(statusCode, response);
                                JSONArray jsonArray = response.optJSONArray("datas");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray();
                                }
                                List<CourseItemsBean> teacherList = JsonToBean.getBeans(jsonArray.toString(), CourseItemsBean.class);
                                item.setCourseItems(teacherList);
                                if (!isBoundTo(helper, item)) {
                                    return;
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                //设置动画
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                IndexColumnItem5AutoAdapter adapter5 = new IndexColumnItem5AutoAdapter(teacherList);
                                adapter5.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(), 1));
                                recyclerView.setAdapter(adapter5);
                            }
                        });
                    } else {
                        recyclerView.setAdapter(null);
                    }
                }
            } else {
                recyclerView.setAdapter(null);
            }

        } catch (Exception e) {
            // Exceptions are swallowed after logging, so a bad column does not break the rest of
            // the page.
            Log.e(e.getMessage());
        }
    }



    private boolean isBoundTo(AutoBaseViewHolder helper, ColumnBeans item) {
        int position = helper.getLayoutPosition();
        return position >= 0 && position < getData().size() && getData().get(position) == item;
    }

    /**
     * Resolves a click in an inner list back to the bean it shows. nowIndex is the column's
     * position in this adapter's data, and type selects columnItems (0) or courseItems (1). Any
     * other type ignores the click.
     */
    class ItemClick implements BaseQuickAdapter.OnItemClickListener {
        int nowIndex;
        int type;//0为普通,1为自动

        ItemClick(int nowIndex, int type) {
            this.nowIndex = nowIndex;
            this.type = type;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (type == 0) {
                final ColumnItemsBean item = getData().get(nowIndex).getColumnItems().get(position);
                // Item types are 0 link, 1 knowledge, 2 subject, 3 teacher and 4 native function.
                // Other values are ignored.
                switch (item.getType()) {
                    case 0:
                        // linkType 1 opens an in-app page by targetId. Any other value opens
                        // linkUrl as an external page.
                        if (item.getLinkType() == 1) {
                            OpenMedia.loadInner("#/innerlink?id=" + item.getTargetId(), true);
                        } else {
                            OpenMedia.loadOut(item.getLinkUrl(), item.getName());
                        }
                        break;
                    case 1:
                        // A knowledge item with an empty knowledgeType does nothing on click.
                        if (!Utils.isEmpty(item.getKnowledgeType())) {
                            // On a mobile network, and only while Utils.needShowNetwork() is true,
                            // the user must confirm before opening. "Continue" records the choice
                            // via updateShowNetwork and then opens. "Cancel" opens nothing.
                            if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
                                Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip),
                                        mContext.getString(R.string.common_msg_prompt1),
                                        mContext.getString(R.string.common_cancel),
                                        mContext.getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
                                            @Override
                                            public void rightBtn() {
                                                super.rightBtn();
                                                Utils.updateShowNetwork();
                                                OpenMedia.openKnowledge(mContext, item.getFileType(), item.getKnowledgeType(), item.getKnowledgeId(), "", "", 1);
                                            }
                                        });
                            } else {
                                OpenMedia.openKnowledge(mContext, item.getFileType(), item.getKnowledgeType(), item.getKnowledgeId(), "", "", 1);
                            }
                        }
                        break;
                    case 2:
                        // subjectType 0 is a course subject. Every other value goes to the
                        // customized subject page.
                        if (item.getSubjectType() == 0) {
                            OpenMedia.loadInner("#/coursesubject/" + item.getTargetId(), true);
                        } else {
                            OpenMedia.loadInner("#/customizesubject/" + item.getTargetId(), true);
                        }
                        break;
                    case 3://老师详情
                        OpenMedia.loadInner("#/lecturersubject/" + item.getTargetId(), true);
                        break;
                    case 4://原生功能按钮
                        // Native functions are not opened here. A FunctionsBean is posted on the
                        // default EventBus for whatever subscriber handles it.
                        FunctionsBean functionsBean = new FunctionsBean();
                        functionsBean.setName(item.getName());
                        functionsBean.setFunctionCode(item.getFunctionCode());
                        functionsBean.setFunctionUrl(item.getFunctionUrl());
                        // viewCode is filled from functionCode as well. ColumnItemsBean supplies
                        // no separate view code here.
                        functionsBean.setViewCode(item.getFunctionCode());
                        EventBus.getDefault().post(functionsBean);
                        break;
                    default:
                        break;
                }
            } else if (type == 1) {
                final CourseItemsBean item = getData().get(nowIndex).getCourseItems().get(position);
                // A course item with a knowledgeType opens as knowledge. One without it is treated
                // as a teacher and opens the lecturer detail page by teacherId.
                if (!Utils.isEmpty(item.getKnowledgeType())) {
                    // Same mobile-network confirmation as for column items. Cancel leaves the item
                    // unopened.
                    if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
                        Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip),
                                mContext.getString(R.string.common_msg_prompt1),
                                mContext.getString(R.string.common_cancel),
                                mContext.getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
                                    @Override
                                    public void rightBtn() {
                                        super.rightBtn();
                                        Utils.updateShowNetwork();

                                        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                                        knowDetailFromH5.setId(item.getKnowledgeId());
                                        knowDetailFromH5.setType(item.getKnowledgeType());

                                        NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                                        nativeKnowledgeWrapperBean.setKnowledgeType(item.getKnowledgeType());
                                        nativeKnowledgeWrapperBean.setFileType(item.getFileType());
                                        // Only isSupportApp == 1 counts as supported. 0 or any
                                        // other value maps to false.
                                        nativeKnowledgeWrapperBean.setSupportApp(item.getIsSupportApp() == 1);
                                        nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                                        OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                                    }
                                });
                    } else {
                        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                        knowDetailFromH5.setId(item.getKnowledgeId());
                        knowDetailFromH5.setType(item.getKnowledgeType());

                        NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                        nativeKnowledgeWrapperBean.setKnowledgeType(item.getKnowledgeType());
                        nativeKnowledgeWrapperBean.setFileType(item.getFileType());
                        nativeKnowledgeWrapperBean.setSupportApp(item.getIsSupportApp() == 1);
                        nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                        OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                    }
                } else {//老师
                    OpenMedia.loadInner("o/#/app/lecturersubject/lecturerdetail?id=" + item.getTeacherId(), true);
                }
            }
        }
    }

}
