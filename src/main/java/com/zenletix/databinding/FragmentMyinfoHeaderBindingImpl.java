package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the header layout. Its one variable is the head-view click handler, and that handler is
 * installed on eight views.
 */
public class FragmentMyinfoHeaderBindingImpl extends FragmentMyinfoHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 9 to 17 are found by id. Slots 0 to
        // 8 are found by the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_info_birth_tag, 9);
        sViewsWithIds.put(R.id.my_info_detail_layout, 10);
        sViewsWithIds.put(R.id.ll_my_info_head_pic, 11);
        sViewsWithIds.put(R.id.myinfo_name, 12);
        sViewsWithIds.put(R.id.my_info_switch_bench, 13);
        sViewsWithIds.put(R.id.my_info_personal_study_time, 14);
        sViewsWithIds.put(R.id.my_info_personal_study_score, 15);
        sViewsWithIds.put(R.id.my_info_personal_total_score, 16);
        sViewsWithIds.put(R.id.my_info_personal_points, 17);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl onHeadViewClickListener;

    public FragmentMyinfoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array and must be one past the highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMyinfoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        // Clears the binding tags that mapBindings read, so these views no longer carry them.
        this.myInfoHeadPic.setTag(null);
        this.myInfoSetReback.setTag(null);
        this.myinfoLevel.setTag(null);
        this.myinfoPoints.setTag(null);
        this.myinfoYearHour.setTag(null);
        this.myinfoYearPoint.setTag(null);
        this.myinfoYearRequirePoint.setTag(null);
        this.rootLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFaceCode.setTag(null);
        // Links the root view to this binding, so bind() on that view finds this instance.
        setRootTag(root);
        // Schedules the first bind. Without it, no listener is set until the handler changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone forces a full rebind, and it also
                // replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work is only this binding's own dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 belongs to this layout. Any other id returns false and is ignored.
        if (8 == variableId) {
            setOnHeadViewClick((com.zenletix.module.my.contract.HeadViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnHeadViewClick(@Nullable com.zenletix.module.my.contract.HeadViewClick OnHeadViewClick) {
        this.mOnHeadViewClick = OnHeadViewClick;
        synchronized(this) {
            // Marks the handler bit. The views are updated later, in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing bound here is observable, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. A handler set during binding then raises
            // a new flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.my.contract.HeadViewClick onHeadViewClick = mOnHeadViewClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (onHeadViewClick != null) {
                    // One listener instance is reused across rebinds, and only its handler is
                    // swapped.
                    androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener = ((onHeadViewClickListener == null) ? (onHeadViewClickListener = new OnClickListenerImpl()) : onHeadViewClickListener).setValue(onHeadViewClick);
                }
        }
        // without a handler the listener stays null and clicks are cleared
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views share one listener, so the handler tells them apart by the view it
            // is given.
            this.myInfoHeadPic.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myInfoSetReback.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myinfoLevel.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myinfoPoints.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myinfoYearHour.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myinfoYearPoint.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.myinfoYearRequirePoint.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
            this.tvFaceCode.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenletix.module.my.contract.HeadViewClick value;
        /**
         * Returns null for a null handler, so the caller clears the view's listener.
         */
        public OnClickListenerImpl setValue(com.zenletix.module.my.contract.HeadViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // The listener is attached only after setValue received a non-null handler, so value
            // is set here.
            this.value.onHeadViewClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onHeadViewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
