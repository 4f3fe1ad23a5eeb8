package com.zenletix.module.index.dataloder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.activity.MoreFunctionsActivity;
import com.zenletix.module.index.adapter.NewIndexFunctionsAdapter;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.db.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Function grid card. The column count comes from the item count. On first load it can cut the
 * grid to two rows with a trailing "more" cell, and later expand it in place.
 */
public class FunctionDataLoader extends BaseFrameDataLoader<List<FunctionsBean>> implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView functionRecyclerView;
    private boolean isFirstLoad = true;
    private final static int DEFAULT_SHOW_ROW = 2;
    private boolean isCollapse;
    private List<String> festivalImages;
    private int catalogNum = 0;
    private List<FunctionsBean> functionTotalDatas;

    public FunctionDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(helper, item, presenter, context);
    }

    @Override
    public void initUI() {
        NewIndexFunctionsAdapter functionAdapter = new NewIndexFunctionsAdapter();
        functionAdapter.setOrderIndex(item.getContentsBean().getOrderIndex());
        functionRecyclerView = helper.getView(R.id.new_index_function);
        functionRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        functionRecyclerView.setLayoutManager(layoutManager);
        functionRecyclerView.setAdapter(functionAdapter);
    }

    @Override
    public void loadData() {
        presenter.getFunctionData(item.getContentsBean().getSchemeId(), item.getContentsBean().getOrderIndex());
    }

    @Override
    public void showData(List<FunctionsBean> bean) {
        if (functionRecyclerView != null && bean != null) {
            if (bean.size() > 0 || catalogNum > 1) {
                // rowNum counts one extra slot when catalogNum > 1, so the "more" cell affects the
                // column count. For example, 5 items with catalogNum 2 gives rowNum 6, which gives
                // 3 columns.
                int rowNum = bean.size();
                if (catalogNum > 1) {
                    rowNum = rowNum + 1;
                }
                int hangNum = getHangNum(rowNum);
                // Only the 3-column layout gets a 5dp left margin, converted to pixels by screen
                // density. At density 3.0 that is 15px.
                if (hangNum == 3) {
                    //获取屏幕密度
                    DisplayMetrics dm = new DisplayMetrics();
                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) functionRecyclerView.getLayoutParams();
                    layoutParams.leftMargin = (int) (5 * dm.density);
                    functionRecyclerView.setLayoutParams(layoutParams);
                }
                GridLayoutManager layoutManager = (GridLayoutManager) functionRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setSpanCount(hangNum);
                }

                NewIndexFunctionsAdapter functionsAdapter = (NewIndexFunctionsAdapter) functionRecyclerView.getAdapter();

                if (functionsAdapter == null) {
                    return;
                }

                int i = 0;

                boolean isChangeImg = false;

                // Festival images replace every item's icon, cycling through the list. With 3
                // images and 5 items the indexes used are 0,1,2,0,1.
                if (festivalImages != null && festivalImages.size() > 0) {
                    isChangeImg = true;
                    for (FunctionsBean functionsBean : bean) {
                        if (i == festivalImages.size()) {
                            i = 0;
                        }
                        functionsBean.setIconUrl(festivalImages.get(i));
                        i++;
                    }
                }
                // Truncate when collapsed, on first load and with more than two full rows (4
                // columns means more than 8 items). Also always truncate when there is more than
                // one catalog.
                if ((isCollapse && (isFirstLoad && (bean.size() > hangNum * DEFAULT_SHOW_ROW))) || catalogNum > 1) {//节点数超过默认行数且第一次加载，或有多个目录
                    //是否显示更多
                    List<FunctionsBean> cuts = new ArrayList<>();//需要截取的数据
                    // Keeps hangNum*2-1 items. With 4 columns that is the first 7, and the eighth
                    // cell is left for "more".
                    for (int j = 0; j < bean.size(); j++) {
                        //只保留默认行数内的功能，最后一格留给更多
                        if (j < hangNum * DEFAULT_SHOW_ROW - 1) {
                            cuts.add(bean.get(j));
                        }
                    }
                    if (isChangeImg) {
                        if (catalogNum > 1) {
                            // Recomputed without the extra catalog slot. This only affects cutSize
                            // below; the span count was already set.
                            hangNum = getHangNum(bean.size());
                        }
                        int cutSize;
                        // cutSize picks which festival image the "more" cell uses. Over 9 items it
                        // is the index after the last visible item (5 columns gives 9); otherwise
                        // it is bean.size().
                        if (bean.size() > 9) {
                            cutSize = hangNum * DEFAULT_SHOW_ROW - 1;
                        } else if (bean.size() == 0) {
                            cutSize = 0;
                        } else {
                            cutSize = bean.size();
                        }
                        // The festival image is used only when the list holds more than cutSize+1
                        // entries; otherwise the default "more" drawable is used.
                        if (festivalImages.size() > cutSize + 1) {
                            cuts.add(new FunctionsBean("更多", festivalImages.get(cutSize), "More", "更多", true));
                        } else {
                            cuts.add(new FunctionsBean("更多", R.drawable.common_new_index_more, "More", "更多", true));
                        }

                    } else {
                        cuts.add(new FunctionsBean("更多", R.drawable.common_new_index_more, "More", "更多", true));
                    }
                    //插入数据库
                    SQLiteDatabase db = ZenletixDbUtils.getInstance().getDb();
                    String userId = ZenletixDbUtils.getInstance().getUserId();
                    // All cached function rows of the current user are replaced by what is
                    // displayed. Rows are written only when delete returns true.
                    String where = "1=1 and userId='" + userId + "'";
                    boolean isHasDeleted = db.delete(FunctionsBean.class, where);
                    if (isHasDeleted) {
                        for (int i1 = 0; i1 < cuts.size(); i1++) {
                            FunctionsBean f = cuts.get(i1);
                            // orderIndex follows display position, with the "more" cell last.
                            f.setOrderIndex(i1);
                            f.setUserId(ZenletixDbUtils.getInstance().getUserId());
                            ZenletixDbUtils.getInstance().insert(f);
                        }
                    }
                    functionsAdapter.setNewData(cuts);
                    // The full list is kept only on this branch, for showMoreFunctionData to
                    // expand from.
                    this.functionTotalDatas = bean;
                } else {
                    functionsAdapter.setNewData(bean);
                }
                functionsAdapter.setOnItemClickListener(this);
            }
        }
    }

    /**
     * Clearing isFirstLoad stops later showData calls from collapsing again, unless catalogNum >
     * 1. With several catalogs it opens the more-functions page; otherwise it expands the grid in
     * place.
     */
    public void showMoreFunctionData() {
        isFirstLoad = false;
        if (catalogNum > 1){
            if (Utils.isEmpty(item) || Utils.isEmpty(item.getContentsBean())){
                return;
            }
            Intent intent = new Intent(mContext, MoreFunctionsActivity.class);
            intent.putExtra("schemeId", item.getContentsBean().getSchemeId());
            mContext.startActivity(intent);
        }else {
            NewIndexFunctionsAdapter functionsAdapter = (NewIndexFunctionsAdapter) functionRecyclerView.getAdapter();
            if (functionsAdapter == null) {
                return;
            }
            List<FunctionsBean> data = functionsAdapter.getData();
            // Drops the trailing "more" cell, then appends the entries of the full list that come
            // after the items already shown.
            functionsAdapter.remove(data.size() - 1);
            List<FunctionsBean> cuts = new ArrayList<>();
            for (int i = 0; i < functionTotalDatas.size(); i++) {
                if (i > data.size() - 1) {
                    cuts.add(functionTotalDatas.get(i));
                }
            }
            functionsAdapter.addData(data.size(), cuts);
            functionRecyclerView.requestLayout();
        }
    }

    /**
     * Maps item count to column count: 1–3 and 6 give 3; 4, 7 and 8 give 4; 0, 5 and anything from
     * 9 up give 5.
     */
    private int getHangNum(int rowNum) {
        int hangNum = 4;
        switch (rowNum) {
            case 4:
            case 7:
            case 8:
                hangNum = 4;
                break;
            case 1:
            case 2:
            case 3:
            case 6:
                hangNum = 3;
                break;

            default:
                hangNum = 5;
                break;
        }
        return hangNum;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public void setFestivalImages(List<String> festivalImages) {
        this.festivalImages = festivalImages;
    }

    public void setCatalogNum(int catalogNum) {
        this.catalogNum = catalogNum;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are forwarded only when a listener is set. position counts the "more" cell as
        // well.
        if (listener != null) {
            listener.onFunctionItemClick(adapter, view, position);
        }
    }
}
