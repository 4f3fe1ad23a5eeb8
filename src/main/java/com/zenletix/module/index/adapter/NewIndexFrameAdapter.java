package com.zenletix.module.index.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.dataloder.AnnouncementDataLoader;
import com.zenletix.module.index.dataloder.BaseFrameDataLoader;
import com.zenletix.module.index.dataloder.BaseTemplateDataLoader;
import com.zenletix.module.index.dataloder.FunctionDataLoader;
import com.zenletix.module.index.dataloder.GrowthCollegeDataLoader;
import com.zenletix.module.index.dataloder.RecommendDataLoader;
import com.zenletix.module.index.dataloder.SingleExtensionDataLoader;
import com.zenletix.module.index.dataloder.Template1DataLoader;
import com.zenletix.module.index.dataloder.Template2DataLoader;
import com.zenletix.module.index.dataloder.Template3DataLoader;
import com.zenletix.module.index.dataloder.Template4DataLoader;
import com.zenletix.module.index.dataloder.Template5DataLoader;
import com.zenletix.module.index.dataloder.Template6DataLoader;
import com.zenletix.module.index.listener.FrameListItemClickListener;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.List;

/**
 * Home page list with one row per module. Each row's content is driven by a BaseFrameDataLoader,
 * which is cached by the row's content order index rather than by adapter position.
 */
public class NewIndexFrameAdapter extends BaseMultiItemQuickAdapter<NewIndexMultipleItem, AutoBaseViewHolder> {
    private NewIndexContract.Presenter presenter;
    /**
     * Keys are getContentsBean().getOrderIndex() values. Every "position" argument in the public
     * methods below must be that order index, not a list position.
     */
    private SparseArray<BaseFrameDataLoader> sparseArray;
    private FrameListItemClickListener listener;

    public NewIndexFrameAdapter(List<NewIndexMultipleItem> data, NewIndexContract.Presenter p) {
        super(data);

        this.presenter = p;

        sparseArray = new SparseArray<>();

        // Types 3 to 8 share one base layout and differ only in their loader. Types 11 and 12 are
        // not registered.
        addItemType(NewIndexMultipleItem.INDEX_FUNCTION, R.layout.fragment_new_index_item_function);
        addItemType(NewIndexMultipleItem.INDEX_ANNOUNCEMENT, R.layout.fragment_new_index_item_announcement);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE1, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE2, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE3, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE4, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE5, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE6, R.layout.fragment_new_index_item_scheme_base);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE_RECOMMEND, R.layout.fragment_new_index_item_scheme_recommend);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE_SINGLE_EXTENSION, R.layout.fragment_new_index_item_single_extension);
        addItemType(NewIndexMultipleItem.INDEX_TEMPLATE_GROWTH_COLLEGE_NEW, R.layout.fragment_new_index_item_growth_college);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, NewIndexMultipleItem item) {
        if (helper == null || item == null) return;

        // If two items share an order index, they share one cache slot and the loader of the item
        // bound last is kept.
        BaseFrameDataLoader baseFrameDataLoader = sparseArray.get(item.getContentsBean().getOrderIndex());

        if (baseFrameDataLoader == null) {
            // An unlisted type leaves the loader null. Nothing is cached and the row stays
            // unbound.
            switch (item.getItemType()) {
                case NewIndexMultipleItem.INDEX_ANNOUNCEMENT:
                    baseFrameDataLoader = new AnnouncementDataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_FUNCTION:
                    baseFrameDataLoader = new FunctionDataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE_GROWTH_COLLEGE_NEW:
                    baseFrameDataLoader = new GrowthCollegeDataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE1:
                    baseFrameDataLoader = new Template1DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE2:
                    baseFrameDataLoader = new Template2DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE3:
                    baseFrameDataLoader = new Template3DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE4:
                    baseFrameDataLoader = new Template4DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE5:
                    baseFrameDataLoader = new Template5DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE6:
                    baseFrameDataLoader = new Template6DataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE_SINGLE_EXTENSION:
                    baseFrameDataLoader = new SingleExtensionDataLoader(helper, item, presenter, mContext);
                    break;
                case NewIndexMultipleItem.INDEX_TEMPLATE_RECOMMEND:
                    baseFrameDataLoader = new RecommendDataLoader(helper, item, presenter, mContext);
                    break;
            }
            // The listener is attached before loadData so the first load can use it. Loaders
            // created before setListener keep the listener that was current then.
            if (baseFrameDataLoader != null) {
                sparseArray.put(item.getContentsBean().getOrderIndex(), baseFrameDataLoader);
                baseFrameDataLoader.setListener(listener);
                baseFrameDataLoader.loadData();
            }
        } else {
            // A cached loader is replaced on every rebind by one created for the holder and item
            // now being bound, which then loads.
            sparseArray.remove(item.getContentsBean().getOrderIndex());
            convert(helper, item);
        }
    }

    public void showFunctionData(List<FunctionsBean> data, boolean b, int position, List<String> festivalSkinImage, int catalogNum) {
        // Throws ClassCastException if the loader under this key is not a FunctionDataLoader. Does
        // nothing if no loader is cached.
        FunctionDataLoader functionDataLoader = (FunctionDataLoader) sparseArray.get(position);
        if (functionDataLoader != null) {
            functionDataLoader.setFestivalImages(festivalSkinImage);
            functionDataLoader.setCollapse(b);
            functionDataLoader.setCatalogNum(catalogNum);
            functionDataLoader.showData(data);
        }
    }

    public void showMoreFunctionData(int position) {
        FunctionDataLoader functionDataLoader = (FunctionDataLoader) sparseArray.get(position);
        if (functionDataLoader != null) {
            functionDataLoader.showMoreFunctionData();
        }
    }

    /**
     * Returns null when no loader is cached under this key. The cast has the same rule as in
     * showFunctionData.
     */
    public AnnouncementDataLoader getAnnouncementLoader(int position) {
        if (sparseArray.get(position) != null) {
            return (AnnouncementDataLoader) sparseArray.get(position);
        }
        return null;
    }

    public void setTemplateData(TemplateBean data, int position) {
        if (sparseArray.get(position) != null) {
            sparseArray.get(position).showData(data);
        }
    }

    /**
     * The cached loader must be a BaseTemplateDataLoader. Course items go to autoModel.
     */
    public void setLecturerData(List<CourseItemsBean> data, int position) {
        if (sparseArray.get(position) != null) {
            ((BaseTemplateDataLoader) sparseArray.get(position)).autoModel(data);
        }
    }

    /**
     * Column items go to normalModel on the same loader type.
     */
    public void setApplyData(List<ColumnItemsBean> data, int position) {
        if (sparseArray.get(position) != null) {
            ((BaseTemplateDataLoader) sparseArray.get(position)).normalModel(data);
        }
    }

    /**
     * With isLoadExtraData, every cached loader is dropped and apps is rebound, which builds new
     * loaders. Without it, existing loaders only reload and apps is ignored. The list is replaced
     * only when no loader exists yet.
     */
    public void loadData(List<NewIndexMultipleItem> apps, boolean isLoadExtraData) {
        if (isLoadExtraData) {
            if (sparseArray != null) {
                sparseArray.clear();
            } else {
                sparseArray = new SparseArray<>();
            }
            setNewData(apps);
        } else {
            if (sparseArray != null && sparseArray.size() != 0) {
                for (int i = 0; i < sparseArray.size(); i++) {
                    sparseArray.valueAt(i).loadData();
                }
            } else {
                if (sparseArray != null) {
                    sparseArray.clear();
                } else {
                    sparseArray = new SparseArray<>();
                }
                setNewData(apps);
            }
        }
    }

    /**
     * True before the first bind has cached any loader, and after a clear.
     */
    public boolean isNeedReload() {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * Takes effect only for loaders created after this call.
     */
    public void setListener(FrameListItemClickListener l) {
        this.listener = l;
    }
}
