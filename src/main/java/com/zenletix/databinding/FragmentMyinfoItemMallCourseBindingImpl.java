package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implementation that wires the HeadViewClick variable to tvMyinfoMallcourse's click listener.
 */
public class FragmentMyinfoItemMallCourseBindingImpl extends FragmentMyinfoItemMallCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to bindings slots 2 to 5. The root (slot 0) and tvMyinfoMallcourse (slot
        // 1) are found by tag instead.
        sViewsWithIds.put(R.id.mallcourse_icon, 2);
        sViewsWithIds.put(R.id.mallcourse_name, 3);
        sViewsWithIds.put(R.id.myinfo_mallcourse_layout, 4);
        sViewsWithIds.put(R.id.gv_myinfo_mall_course, 5);
    }
    // Reused click listener for the current HeadViewClick
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    /**
     * -1 keeps all bits set until invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyinfoItemMallCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, tvMyinfoMallcourse, and four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMyinfoItemMallCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GridView) bindings[5]
                , (AutoLinearLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (AutoLinearLayout) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these two views.
        this.layoutMallcourseRoot.setTag(null);
        this.tvMyinfoMallcourse.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is a full rebind and 0x1 a changed handler. Both are tested together with mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of onHeadViewClick. Other ids return false.
        if (8 == variableId) {
            setOnHeadViewClick((HeadViewClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick) {
        this.mOnHeadViewClick = onHeadViewClick;
        synchronized (this) {
            // The flag is set under the lock that executeBindings holds while it reads and clears
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together, so an update during binding schedules another pass rather
            // than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadViewClick onHeadViewClick = mOnHeadViewClick;
        OnClickListenerImpl onHeadViewClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler leaves the listener null, which removes any earlier click listener.
            if (onHeadViewClick != null) {
                // A single listener instance is reused across handler changes.
                if (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) {
                    mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onHeadViewClickListener = mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener.setValue(onHeadViewClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvMyinfoMallcourse.setOnClickListener(onHeadViewClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HeadViewClick value;
        public OnClickListenerImpl setValue(HeadViewClick value) {
            this.value = value;
            // Null in gives null out, so the caller attaches no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Cannot be null when set through executeBindings, since a null handler is never
            // attached.
            value.onHeadViewClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
