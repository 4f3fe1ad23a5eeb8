package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

/**
 * Applies presenter and adapter to the list views. Setters only mark bits in mDirtyFlags and
 * request a rebind. executeBindings later runs just the blocks whose bits are set.
 */
public class FragmentLayoutMixtrainListBindingImpl extends FragmentLayoutMixtrainListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are referenced only by id. Each value is the slot in the bindings array and
        // matches the index cast in the private constructor.
        sViewsWithIds.put(R.id.mixtrain_list_tool_bar, 2);
        sViewsWithIds.put(R.id.mixtrain_list_ptrclassicframeLayout, 3);
        sViewsWithIds.put(R.id.mixtrain_list_select, 4);
    }
    // listeners
    private ItemClickListenerImpl mPresenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener;
    private LoadMoreListenerImpl mPresenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener;

    public FragmentLayoutMixtrainListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutMixtrainListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.zenletix.module.task.widget.TaskTypeSelectView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // These two views were found by their binding tags, and the tags are cleared once mapping
        // is done.
        this.mixtrainListLayoutRoot.setTag(null);
        this.mixtrainListRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough, because both masks used in executeBindings, 0x5 and 0x6,
                // include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false and leaves the binding unchanged.
        if (9 == variableId) {
            setPresenter((com.zenletix.module.mixtrain.presenter.MixTrainListPresenter) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.zenletix.module.mixtrain.adapter.MixTrainListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenletix.module.mixtrain.presenter.MixTrainListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so no change is lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.zenletix.module.mixtrain.adapter.MixTrainListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together. A setter that runs after this sets fresh bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.mixtrain.presenter.MixTrainListPresenter presenter = mPresenter;
        com.zenletix.module.mixtrain.adapter.MixTrainListAdapter adapter = mAdapter;
        ItemClickListenerImpl presenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener = null;
        LoadMoreListenerImpl presenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener = null;

        // 0x5 means the presenter changed or the whole layout was invalidated. A null presenter
        // leaves both listeners null, and they are passed to setupAdapter that way.
        if ((dirtyFlags & 0x5L) != 0) {

                // The listener wrappers are created once and reused. setValue only repoints them
                // at the current presenter.
                if (presenter != null) {
                    // read presenter::onItemClick
                    presenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener = (((mPresenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener == null) ? (mPresenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener = new ItemClickListenerImpl()) : mPresenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener).setValue(presenter));
                    // read presenter::loadMore
                    presenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener = (((mPresenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener == null) ? (mPresenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener = new LoadMoreListenerImpl()) : mPresenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mixtrainListRecycler.setAdapter(adapter);
        }
        // This runs after the adapter block, so on a full pass the recycler already holds the new
        // adapter. A change to the adapter alone (0x2) does not call setupAdapter again.
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenletix.common.utils.RecyclerViewBindingAdapter.setupAdapter(this.mixtrainListRecycler, presenterOnItemClickComZenletixCommonUtilsRecyclerViewBindingAdapterItemClickListener, presenterLoadMoreComZenletixCommonUtilsRecyclerViewBindingAdapterLoadMoreListener, false);
        }
    }
    public static class ItemClickListenerImpl implements com.zenletix.common.utils.RecyclerViewBindingAdapter.ItemClickListener{
        private com.zenletix.module.mixtrain.presenter.MixTrainListPresenter value;
        public ItemClickListenerImpl setValue(com.zenletix.module.mixtrain.presenter.MixTrainListPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so this wrapper is never handed out without a
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter arg0,android.view.View arg1,int arg2){
            this.value.onItemClick(arg0,arg1,arg2); 
        }
    }
    public static class LoadMoreListenerImpl implements com.zenletix.common.utils.RecyclerViewBindingAdapter.LoadMoreListener{
        private com.zenletix.module.mixtrain.presenter.MixTrainListPresenter value;
        public LoadMoreListenerImpl setValue(com.zenletix.module.mixtrain.presenter.MixTrainListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoadMore(){
            this.value.loadMore(); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
