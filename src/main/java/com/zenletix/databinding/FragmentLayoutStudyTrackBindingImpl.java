package com.zenletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletix.R;

public class FragmentLayoutStudyTrackBindingImpl extends FragmentLayoutStudyTrackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot in the bindings array; the constructor casts by these slot
        // numbers, so renumbering here without changing the casts below breaks them.
        sViewsWithIds.put(R.id.study_track_appbar, 1);
        sViewsWithIds.put(R.id.study_track_showtime_layout, 2);
        sViewsWithIds.put(R.id.study_track_back, 3);
        sViewsWithIds.put(R.id.study_current_date, 4);
        sViewsWithIds.put(R.id.study_track_forward, 5);
        sViewsWithIds.put(R.id.study_track_month_view_layout, 6);
        sViewsWithIds.put(R.id.study_track_month_view, 7);
        sViewsWithIds.put(R.id.study_track_week_view, 8);
        sViewsWithIds.put(R.id.study_track_calendar_status, 9);
        sViewsWithIds.put(R.id.study_track_item, 10);
        sViewsWithIds.put(R.id.study_track_filter, 11);
        sViewsWithIds.put(R.id.study_track_list_ptrclassicframeLayout, 12);
        sViewsWithIds.put(R.id.study_track_recycler, 13);
    }

    public FragmentLayoutStudyTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the size of the slot array and must stay one more than the highest index above
        // (13); slot 0 is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutStudyTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. Argument order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.zalterix.base.frame.view.AutoAppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout) bindings[12]
            , (com.zenletix.calendar.month.MonthCalendarView) bindings[7]
            , (skin.support.widget.SkinCompatRelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (skin.support.widget.SkinCompatLinearLayout) bindings[2]
            , (com.zenletix.calendar.week.WeekCalendarView) bindings[8]
            );
        // The root's tag is cleared before setRootTag attaches this binding to the root.
        this.studyTrackRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Any id is accepted and the value is dropped; this binding stores no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound in this layout, so a rebind only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
