package com.zenletix.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnBeans;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.SpacesItemDecoration;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Outer adapter for the home page columns. Each row is one ColumnBeans whose autoModel picks the
 * data list (0 uses columnItems, 1 uses courseItems) and whose template, 0 to 4, picks the nested
 * layout and child adapter.
 */
public class IndexColumnAdapter extends BaseQuickAdapter<ColumnBeans,AutoBaseViewHolder> {
    /**
     * One decoration instance is shared by every row, so the grid branches remove it before adding
     * it. A recycled RecyclerView would otherwise collect a second copy and double its spacing
     * each time it is bound.
     */
    private SpacesItemDecoration decoration=new SpacesItemDecoration(10, 0);

    public IndexColumnAdapter() {
        super(R.layout.layout_fragment_index_colum_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, final ColumnBeans item) {
        if (item != null) {
            try {
                Log.w(mContext.getClass().getSimpleName());
                // Nested scrolling is turned off so the inner list scrolls with the outer page
                // instead of catching touch scrolls itself.
                final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.column_item);
                recyclerView.setNestedScrollingEnabled(false);
                TextView title = (TextView) helper.getView(R.id.column_item_head_text);
                title.setText(item.getName());
                final AutoRelativeLayout item_more = (AutoRelativeLayout) helper.getView(R.id.item_more);
                //是否显示更多
                if (item.getAutoModel() == 1) {
                    item_more.setVisibility(View.VISIBLE);
                } else {
                    item_more.setVisibility(View.GONE);
                }
                // The listener is attached even when the more button is hidden. Templates outside
                // 0 to 4 fall through the switch and do nothing.
                item_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getTemplate()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                Intent intent = new Intent();
                                intent.setClass(mContext, MoreKnowledgeActivity.class);
                                // A rule outside 0 to 2 starts MoreKnowledgeActivity with no
                                // extra_category at all, so the receiving side falls back to its
                                // own default.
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
                                OpenMedia.loadInner("#/lecturersubject/"+item.getId()+"/lecturerlist",true);
                                break;
                        }
                    }
                });

                // An autoModel other than 0 or 1, or a null or empty list, skips the switch. The
                // adapter is cleared first so a recycled view shows no items from another column.
                recyclerView.setAdapter(null);
                switch (item.getAutoModel()) {
                    /*手动*/
                    case 0:
                        if(item.getColumnItems()!=null) {
                            if(item.getColumnItems().size()>0) {
                                switch (item.getTemplate()) {
                                    case 0:
                                        GridLayoutManager managerLayout = new GridLayoutManager(mContext, 2);
                                        managerLayout.setAutoMeasureEnabled(true);
                                        recyclerView.removeItemDecoration(decoration);
                                        recyclerView.addItemDecoration(decoration);
                                        recyclerView.setLayoutManager(managerLayout);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem1Adapter typeAdapter = new IndexColumnItem1Adapter(item.getColumnItems());
                                        // The click handler records the outer row position at bind
                                        // time and the autoModel that chose the list. ItemClick
                                        // uses them to read the same list back from getData().
                                        typeAdapter.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter);
                                        break;
                                    case 1:
                                        LinearLayoutManager managerLayout2 = new LinearLayoutManager(mContext);
                                        recyclerView.setLayoutManager(managerLayout2);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem2Adapter typeAdapter2 = new IndexColumnItem2Adapter(item.getColumnItems());
                                        typeAdapter2.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter2);
                                        break;
                                    case 2:
                                        GridLayoutManager managerLayout3 = new GridLayoutManager(mContext, 3);
                                        managerLayout3.setAutoMeasureEnabled(true);
                                        recyclerView.removeItemDecoration(decoration);
                                        recyclerView.addItemDecoration(decoration);
                                        recyclerView.setLayoutManager(managerLayout3);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem3Adapter typeAdapter3 = new IndexColumnItem3Adapter(item.getColumnItems());
                                        typeAdapter3.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter3);
                                        break;
                                    case 3:
                                        LinearLayoutManager managerLayout4 = new LinearLayoutManager(mContext);
                                        recyclerView.setLayoutManager(managerLayout4);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem4Adapter typeAdapter4 = new IndexColumnItem4Adapter(item.getColumnItems());
                                        typeAdapter4.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter4);
                                        break;
                                    case 4:
                                        LinearLayoutManager managerLayout5 = new LinearLayoutManager(mContext);
                                        // Template 4 scrolls horizontally and is the only one that
                                        // never calls setHasFixedSize, likely because its extent
                                        // depends on the content.
                                        managerLayout5.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        recyclerView.setLayoutManager(managerLayout5);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem5Adapter typeAdapter5 = new IndexColumnItem5Adapter(item.getColumnItems());
                                        typeAdapter5.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter5);
                                        break;
                                }
                            }
                        }
                        break;
                    /*自动*/
                    case 1:
                        if(item.getCourseItems()!=null) {
                            if(item.getCourseItems().size()>0) {
                                switch (item.getTemplate()) {
                                    case 0:
                                        GridLayoutManager managerLayout = new GridLayoutManager(mContext, 2);
                                        managerLayout.setAutoMeasureEnabled(true);
                                        recyclerView.removeItemDecoration(decoration);
                                        recyclerView.addItemDecoration(decoration);
                                        recyclerView.setLayoutManager(managerLayout);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem1AutoAdapter typeAdapter = new IndexColumnItem1AutoAdapter(item.getCourseItems());
                                        typeAdapter.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter);
                                        break;
                                    case 1:
                                        LinearLayoutManager managerLayout2 = new LinearLayoutManager(mContext);
                                        recyclerView.setLayoutManager(managerLayout2);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem2AutoAdapter typeAdapter2 = new IndexColumnItem2AutoAdapter(item.getCourseItems());
                                        typeAdapter2.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter2);
                                        break;
                                    case 2:
                                        GridLayoutManager managerLayout3 = new GridLayoutManager(mContext, 3);
                                        managerLayout3.setAutoMeasureEnabled(true);
                                        recyclerView.removeItemDecoration(decoration);
                                        recyclerView.addItemDecoration(decoration);
                                        recyclerView.setLayoutManager(managerLayout3);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem3AutoAdapter typeAdapter3 = new IndexColumnItem3AutoAdapter(item.getCourseItems());
                                        typeAdapter3.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter3);
                                        break;
                                    case 3:
                                        LinearLayoutManager managerLayout4 = new LinearLayoutManager(mContext);
                                        recyclerView.setLayoutManager(managerLayout4);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem4AutoAdapter typeAdapter4 = new IndexColumnItem4AutoAdapter(item.getCourseItems());
                                        typeAdapter4.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter4);
                                        break;
                                    case 4:
                                        LinearLayoutManager managerLayout5 = new LinearLayoutManager(mContext);
                                        managerLayout5.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        recyclerView.setLayoutManager(managerLayout5);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        IndexColumnItem5AutoAdapter typeAdapter5 = new IndexColumnItem5AutoAdapter(item.getCourseItems());
                                        typeAdapter5.setOnItemClickListener(new ItemClick(helper.getLayoutPosition(),item.getAutoModel()));
                                        recyclerView.setAdapter(typeAdapter5);
                                        break;
                                }
                            }
                        }
                        break;
                }
            }catch (Exception e){

            }
        }
    }



    /**
     * Item click handler for a nested list. nowIndex is the outer row position taken at bind time.
     * type matches autoModel: 0 reads columnItems, 1 reads courseItems. If the outer data changes
     * without a rebind, nowIndex can point at a different column.
     */
    class ItemClick implements OnItemClickListener{
        int nowIndex;
        int type;
        ItemClick(int index,int type){
            nowIndex=index;
            this.type=type;
        }
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(type==0) {
                // position indexes the list the child adapter was built from, so the two must stay
                // the same list object and order.
                final ColumnItemsBean columnItemsBean = getData().get(nowIndex).getColumnItems().get(position);
                switch (columnItemsBean.getType()) {
                    case 0://h5
                        // linkType 1 opens an in-app route by target id. Any other value opens
                        // linkUrl as an outside page, with the item name passed as the title.
                        if(columnItemsBean.getLinkType()==1){//vue_url
                            OpenMedia.loadInner("#/innerlink?id="+columnItemsBean.getTargetId(),true);
                        }else{//outurl
                            OpenMedia.loadOut(columnItemsBean.getLinkUrl(),columnItemsBean.getName());
                        }
                        break;
                    case 1://knowledge
                        // An empty knowledgeType makes the click do nothing at all.
                        if (!Utils.isEmpty(columnItemsBean.getKnowledgeType())) {
                            // On mobile data, while the reminder is still due, a confirm dialog
                            // comes first. Only the right button records that the reminder was
                            // shown and opens the item, so cancelling opens nothing.
                            if(Utils.needShowNetwork()&& NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())==CommitteeNetworkStatus.MOBILE) {
                                Alert.getInstance().showTwo(mContext.getString(R.string.common_msg_wwantip), mContext.getString(R.string.common_label_tip), mContext.getString(R.string.cancel), mContext.getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                                    @Override
                                    public void rightBtn() {
                                        super.rightBtn();
                                        Utils.updateShowNetwork();
                                        OpenMedia.openKnowledge(mContext, columnItemsBean.getFileType(), columnItemsBean.getKnowledgeType(), columnItemsBean.getKnowledgeId(), "", "", 1);
                                    }
                                });
                            }else{
                                OpenMedia.openKnowledge(mContext, columnItemsBean.getFileType(), columnItemsBean.getKnowledgeType(), columnItemsBean.getKnowledgeId(), "", "", 1);
                            }
                        }
                        break;
                    case 2://course
                        if(columnItemsBean.getSubjectType()==0){
                            OpenMedia.loadInner("#/coursesubject/" + columnItemsBean.getTargetId(), true);
                        }else{
                            OpenMedia.loadInner("#/customizesubject/" + columnItemsBean.getTargetId(), true);
                        }
                        break;
                    case 3://lecture
                        OpenMedia.loadInner("#/lecturersubject/" + columnItemsBean.getTargetId(), true);

                        break;
                    // System functions are not opened here. A FunctionsBean is posted on EventBus,
                    // and functionCode fills both functionCode and viewCode.
                    case 4:/*系统功能*/
                        FunctionsBean bean = new FunctionsBean();
                        bean.setName(columnItemsBean.getName());
                        bean.setFunctionCode(columnItemsBean.getFunctionCode());
                        bean.setFunctionUrl(columnItemsBean.getFunctionUrl());
                        bean.setViewCode(columnItemsBean.getFunctionCode());
                        EventBus.getDefault().post(bean);
                        break;
                }
            }else if(type==1) {
                final CourseItemsBean columnItemsBean = getData().get(nowIndex).getCourseItems().get(position);
                // For course items, a non-empty knowledgeType opens the knowledge natively. An
                // empty one is treated as a lecturer entry and routes by teacherId.
                if (!Utils.isEmpty(columnItemsBean.getKnowledgeType())) {
                    if(Utils.needShowNetwork()&& NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())==CommitteeNetworkStatus.MOBILE) {
                        Alert.getInstance().showTwo(mContext.getString(R.string.common_msg_wwantip), mContext.getString(R.string.common_label_tip), mContext.getString(R.string.cancel), mContext.getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                            @Override
                            public void rightBtn() {
                                super.rightBtn();
                                Utils.updateShowNetwork();
                                KnowDetailFromH5 entity = new KnowDetailFromH5();
                                entity.setId(columnItemsBean.getKnowledgeId());
                                entity.setType(columnItemsBean.getKnowledgeType());
                                NativeKnowledgeWrapperBean kwb = new NativeKnowledgeWrapperBean();
                                kwb.setKnowledgeType(columnItemsBean.getKnowledgeType());
                                kwb.setFileType(columnItemsBean.getFileType());
                                // isSupportApp is an int flag, and only the value 1 counts as
                                // supported.
                                kwb.setSupportApp(columnItemsBean.getIsSupportApp() == 1);
                                kwb.setKnowDetailFromH5(entity);
                                OpenMedia.openNativeKnowledge(kwb);
                            }
                        });
                    }else{
                        KnowDetailFromH5 entity = new KnowDetailFromH5();
                        entity.setId(columnItemsBean.getKnowledgeId());
                        entity.setType(columnItemsBean.getKnowledgeType());

                        NativeKnowledgeWrapperBean kwb = new NativeKnowledgeWrapperBean();
                        kwb.setKnowledgeType(columnItemsBean.getKnowledgeType());
                        kwb.setFileType(columnItemsBean.getFileType());
                        kwb.setSupportApp(columnItemsBean.getIsSupportApp() == 1);

                        kwb.setKnowDetailFromH5(entity);
                        OpenMedia.openNativeKnowledge(kwb);
                    }
                }else{
                    OpenMedia.loadInner("#/lecturersubject/" + columnItemsBean.getTeacherId(), true);
                }
            }
        }
    }
}
