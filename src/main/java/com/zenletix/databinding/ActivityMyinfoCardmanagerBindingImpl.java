package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Concrete binding with a single variable, onCardViewClick. The same click listener is attached to
 * all seven "add" text views.
 */
public class ActivityMyinfoCardmanagerBindingImpl extends ActivityMyinfoCardmanagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 7 hold the root and the seven
        // add views, which are found by binding tag rather than id. Plain id lookups therefore
        // start at slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_root, 8);
        sViewsWithIds.put(R.id.myinfo_nestedScrollView, 9);
        sViewsWithIds.put(R.id.ll_have_card, 10);
        sViewsWithIds.put(R.id.list_card_manager, 11);
        sViewsWithIds.put(R.id.ll_no_card, 12);
        sViewsWithIds.put(R.id.rel_mycard_study, 13);
        sViewsWithIds.put(R.id.cadr_1_bg, 14);
        sViewsWithIds.put(R.id.rel_mycard_pointmall, 15);
        sViewsWithIds.put(R.id.cadr_2_bg, 16);
        sViewsWithIds.put(R.id.pointmall_icon, 17);
        sViewsWithIds.put(R.id.tv_pointmall_name, 18);
        sViewsWithIds.put(R.id.tv_enter_pointmall, 19);
        sViewsWithIds.put(R.id.rel_mycard_fav, 20);
        sViewsWithIds.put(R.id.cadr_3_bg, 21);
        sViewsWithIds.put(R.id.rel_mycard_project, 22);
        sViewsWithIds.put(R.id.cadr_7_bg, 23);
        sViewsWithIds.put(R.id.tv_enter_project, 24);
        sViewsWithIds.put(R.id.rel_mycard_cache, 25);
        sViewsWithIds.put(R.id.cadr_4_bg, 26);
        sViewsWithIds.put(R.id.rel_mycard_mallcourse, 27);
        sViewsWithIds.put(R.id.cadr_5_bg, 28);
        sViewsWithIds.put(R.id.mallcourse_icon, 29);
        sViewsWithIds.put(R.id.tv_mallcourse_name, 30);
        sViewsWithIds.put(R.id.tv_enter_mallcourse, 31);
        sViewsWithIds.put(R.id.rel_mycard_buycourse, 32);
        sViewsWithIds.put(R.id.cadr_6_bg, 33);
        sViewsWithIds.put(R.id.buycourse_icon, 34);
        sViewsWithIds.put(R.id.tv_buycourse_name, 35);
        sViewsWithIds.put(R.id.tv_enter_buycourse, 36);
    }
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    private OnClickListenerImpl mOnCardViewClickOnCardViewClickAndroidViewViewOnClickListener;

    public ActivityMyinfoCardmanagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: 8 tagged views (0 to 7) plus 29 views found by id (8 to 36).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityMyinfoCardmanagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is bound, which is why onFieldChange
        // always returns false. Each bindings index must line up with the superclass parameter at
        // the same position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[10]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[32]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[25]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[20]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[27]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[15]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[22]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (skin.support.widget.SkinCompatTextView) bindings[7]
            , (skin.support.widget.SkinCompatTextView) bindings[5]
            , (skin.support.widget.SkinCompatTextView) bindings[3]
            , (skin.support.widget.SkinCompatTextView) bindings[6]
            , (skin.support.widget.SkinCompatTextView) bindings[2]
            , (skin.support.widget.SkinCompatTextView) bindings[4]
            , (skin.support.widget.SkinCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tags that let mapBindings find these views, so app code sees getTag() as null
        // on them.
        this.mboundView0.setTag(null);
        this.tvMycardAddBuycourse.setTag(null);
        this.tvMycardAddCache.setTag(null);
        this.tvMycardAddFav.setTag(null);
        this.tvMycardAddMallcourse.setTag(null);
        this.tvMycardAddPointmall.setTag(null);
        this.tvMycardAddProject.setTag(null);
        this.tvMycardAddStudy.setTag(null);
        // Stores this binding on the root, so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets the listeners. If no
        // listener has been set yet, that pass applies null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Together with bit 0x1 it forms the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 7 is accepted. Any other id returns false, telling the caller this layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id of onCardViewClick
        if (7 == variableId) {
            setOnCardViewClick((com.zenletix.module.my.contract.CardViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set. A pass that sees the bit will therefore
     * also see the new listener.
     */
    public void setOnCardViewClick(@Nullable com.zenletix.module.my.contract.CardViewClick OnCardViewClick) {
        this.mOnCardViewClick = OnCardViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter racing with this pass sets a fresh
        // bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.my.contract.CardViewClick onCardViewClick = mOnCardViewClick;
        android.view.View.OnClickListener onCardViewClickOnCardViewClickAndroidViewViewOnClickListener = null;

        // Runs on a listener change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // When the listener is null, the local stays null and all seven views end up with
                // no click listener.
                if (onCardViewClick != null) {
                    // read onCardViewClick::onCardViewClick
                    onCardViewClickOnCardViewClickAndroidViewViewOnClickListener = (((mOnCardViewClickOnCardViewClickAndroidViewViewOnClickListener == null) ? (mOnCardViewClickOnCardViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnCardViewClickOnCardViewClickAndroidViewViewOnClickListener).setValue(onCardViewClick));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvMycardAddBuycourse.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddCache.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddFav.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddMallcourse.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddPointmall.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddProject.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
            this.tvMycardAddStudy.setOnClickListener(onCardViewClickOnCardViewClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenletix.module.my.contract.CardViewClick value;
        /**
         * Returns null for a null target, so a caller never attaches a listener that has nothing
         * to call.
         */
        public OnClickListenerImpl setValue(com.zenletix.module.my.contract.CardViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // value is non-null whenever this listener is attached, because executeBindings calls
            // setValue only with a non-null listener.
            value.onCardViewClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCardViewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
