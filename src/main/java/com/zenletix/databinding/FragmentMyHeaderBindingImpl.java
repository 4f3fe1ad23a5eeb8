package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FragmentMyHeaderBindingImpl extends FragmentMyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 12–23 are listed by id. Slots 1–11 are the click targets whose tags are
        // cleared in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.head_background_img, 12);
        sViewsWithIds.put(R.id.my_info_switch_bench, 13);
        sViewsWithIds.put(R.id.my_info_detail_layout, 14);
        sViewsWithIds.put(R.id.my_info_birth_tag, 15);
        sViewsWithIds.put(R.id.myinfo_name_layout, 16);
        sViewsWithIds.put(R.id.myinfo_name, 17);
        sViewsWithIds.put(R.id.myinfo_gender, 18);
        sViewsWithIds.put(R.id.my_info_personal_study_time, 19);
        sViewsWithIds.put(R.id.my_info_personal_study_score, 20);
        sViewsWithIds.put(R.id.my_info_personal_total_score, 21);
        sViewsWithIds.put(R.id.my_info_personal_points, 22);
        sViewsWithIds.put(R.id.my_info_download_line, 23);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;

    public FragmentMyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot array size: highest index 23 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentMyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (skin.support.widget.SkinCompatImageView) bindings[12],
                (android.widget.ImageView) bindings[15],
                (com.zhy.autolayout.AutoLinearLayout) bindings[9],
                (com.zhy.autolayout.AutoRelativeLayout) bindings[14],
                (com.zhy.autolayout.AutoLinearLayout) bindings[11],
                (android.view.View) bindings[23],
                (android.widget.ImageView) bindings[2],
                (com.zhy.autolayout.AutoLinearLayout) bindings[8],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[21],
                (android.widget.ImageView) bindings[1],
                (com.zhy.autolayout.AutoLinearLayout) bindings[10],
                (android.widget.TextView) bindings[6],
                (android.widget.ImageView) bindings[13],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[18],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[17],
                (com.zhy.autolayout.AutoLinearLayout) bindings[16],
                (com.zhy.autolayout.AutoLinearLayout) bindings[7],
                (com.airbnb.lottie.LottieAnimationView) bindings[3]
        );
        this.rootLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myInfoCollection.setTag(null);
        this.myInfoDownload.setTag(null);
        this.myInfoHeadPic.setTag(null);
        this.myInfoHistory.setTag(null);
        this.myInfoSetReback.setTag(null);
        this.myInfoShare.setTag(null);
        this.myInfoSign.setTag(null);
        this.myinfoBirthLogo.setTag(null);
        this.myinfoLevel.setTag(null);
        this.myinfoPoints.setTag(null);
        this.tvFaceCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, not OR, is enough because 0x2 already selects every binding.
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
        // 8 is the variable id for onHeadViewClick, the same id notified in setOnHeadViewClick.
        // Values of any other type throw ClassCastException.
        if (8 == variableId) {
            setOnHeadViewClick((HeadViewClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnHeadViewClick(@Nullable HeadViewClick OnHeadViewClick) {
        // The field is written before the flag is set, so the next executeBindings sees the new
        // handler.
        this.mOnHeadViewClick = OnHeadViewClick;
        synchronized (this) {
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
            // The flags are read and cleared together under the lock, so a handler set while
            // binding marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadViewClick onHeadViewClick = mOnHeadViewClick;
        OnClickListenerImpl onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = null;

        // Bit 0x1 is set by setOnHeadViewClick and bit 0x2 by invalidateAll, so the mask 0x3
        // rebinds on either.
        if ((dirtyFlags & 0x3L) != 0) {

            if (onHeadViewClick != null) {
                // reuse a single listener instance for the click handler
                OnClickListenerImpl temp = (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener == null) ? (mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener;
                // setValue returns null for a null handler, so all eleven views then get a null
                // listener and lose any earlier one.
                onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener = temp.setValue(onHeadViewClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.myInfoCollection.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoDownload.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoHeadPic.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoHistory.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoSetReback.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoShare.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myInfoSign.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myinfoBirthLogo.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myinfoLevel.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.myinfoPoints.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
            this.tvFaceCode.setOnClickListener(onHeadViewClickOnHeadViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {

        private HeadViewClick value;

        public OnClickListenerImpl setValue(HeadViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // The clicked view is passed through, so the handler tells targets apart by that view.
            // The handler call sits between the instrumentation enter and exit calls.
            this.value.onHeadViewClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
