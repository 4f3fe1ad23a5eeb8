package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the course item layout. The click handler goes only on tvMyinfoCourse.
 */
public class FragmentMyinfoItemCoursesBindingImpl extends FragmentMyinfoItemCoursesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id. Slot 0 is the root and slot 1 is the tagged text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buycourse_icon, 2);
        sViewsWithIds.put(R.id.buycourse_name, 3);
        sViewsWithIds.put(R.id.my_course_empty, 4);
        sViewsWithIds.put(R.id.myinfo_course_layout, 5);
        sViewsWithIds.put(R.id.gv_myinfo_course, 6);
    }
    // listeners
    private OnClickListenerImpl onHeadViewClickListener;

    public FragmentMyinfoItemCoursesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyinfoItemCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.GridView) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[0]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[4]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read, so the views keep none.
        this.layoutCourseRoot.setTag(null);
        this.tvMyinfoCourse.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listener reflects the handler even if it is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind. Assigning it also replaces the all-ones start
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this binding's dirty bits count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only one this layout accepts. Other ids return false so the caller
        // can tell.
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
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 8, that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a handler set during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenletix.module.my.contract.HeadViewClick onHeadViewClick = mOnHeadViewClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (onHeadViewClick != null) {
                    // Reuses one listener instance and replaces only its handler.
                    androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener = ((onHeadViewClickListener == null) ? (onHeadViewClickListener = new OnClickListenerImpl()) : onHeadViewClickListener).setValue(onHeadViewClick);
                }
        }
        // without a handler the listener stays null and clicks are cleared
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvMyinfoCourse.setOnClickListener(androidViewViewOnClickListenerOnHeadViewClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenletix.module.my.contract.HeadViewClick value;
        public OnClickListenerImpl setValue(com.zenletix.module.my.contract.HeadViewClick value) {
            this.value = value;
            // Returns null for a null handler, so the caller clears the click listener.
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
