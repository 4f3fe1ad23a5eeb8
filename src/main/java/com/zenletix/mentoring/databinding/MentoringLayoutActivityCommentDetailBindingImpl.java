package com.zenletix.mentoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletix.mentoring.BR;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.comment.CommentDetailActivity;
import com.zalterix.base.frame.utils.Utils;

/**
 * Binds the comment detail layout: the task name and description go into two text views, and one
 * button (commentExecute) has its status and click callback managed here. Dirty bits: 0x1
 * isStudent, 0x2 isShowView, 0x4 taskBean, 0x8 clickListener, 0x10 full refresh.
 */
public class MentoringLayoutActivityCommentDetailBindingImpl extends MentoringLayoutActivityCommentDetailBinding implements com.zenletix.mentoring.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views looked up by id take slots 5 to 7 of the bindings array. Slots 0 to 4 are views
        // found by their binding tag, so 8 is the array size passed to mapBindings.
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.comment_execute_layout, 6);
        sViewsWithIds.put(R.id.mentoring_self_comment_line, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public MentoringLayoutActivityCommentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MentoringLayoutActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor parameters. A swapped slot
        // fails the cast or hands over the wrong view.
        super(bindingComponent, root, 0
            , (skin.support.widget.SkinCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tag once the view is captured.
        this.commentExecute.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.zenletix.mentoring.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings applies every expression
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.isStudent == variableId) {
            setIsStudent((java.lang.Boolean) variable);
        }
        else if (BR.isShowView == variableId) {
            setIsShowView((java.lang.Boolean) variable);
        }
        else if (BR.taskBean == variableId) {
            setTaskBean((com.zenletix.mentoring.comment.TaskBean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.zenletix.mentoring.comment.CommentClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsStudent(@Nullable java.lang.Boolean IsStudent) {
        this.mIsStudent = IsStudent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isStudent);
        super.requestRebind();
    }
    public void setIsShowView(@Nullable java.lang.Boolean IsShowView) {
        this.mIsShowView = IsShowView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowView);
        super.requestRebind();
    }
    public void setTaskBean(@Nullable com.zenletix.mentoring.comment.TaskBean TaskBean) {
        this.mTaskBean = TaskBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.taskBean);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x8 on its own. The listener is read at click time, so a
     * new one takes effect without rebinding.
     */
    public void setClickListener(@Nullable com.zenletix.mentoring.comment.CommentClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs during the bind marks a fresh
        // rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsStudent = mIsStudent;
        java.lang.Boolean IsShowView = mIsShowView;
        com.zenletix.mentoring.comment.TaskBean TaskBean = mTaskBean;
        com.zenletix.mentoring.comment.CommentClickListener ClickListener = mClickListener;
        boolean IsStudentUnboxed = false;
        boolean IsShowViewUnboxed = false;
        java.lang.String TaskBeanDescription = null;
        java.lang.String TaskBeanDescriptionText = null;
        java.lang.String TaskBeanName = null;
        boolean TaskBeanDescriptionIsEmpty = false;

        // 0x11 means isStudent changed or full refresh. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x11L) != 0) {
            // read isStudent
            IsStudentUnboxed = ViewDataBinding.safeUnbox(IsStudent);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read isShowView
            IsShowViewUnboxed = ViewDataBinding.safeUnbox(IsShowView);
        }
        // A null taskBean leaves name and description null. The null description still goes
        // through Utils.isEmpty.
        if ((dirtyFlags & 0x14L) != 0) {
                if (TaskBean != null) {
                    // read taskBean.description
                    TaskBeanDescription = TaskBean.getDescription();
                    // read taskBean.name
                    TaskBeanName = TaskBean.getName();
                }
            // read Utils.isEmpty(taskBean.description)
            TaskBeanDescriptionIsEmpty = Utils.isEmpty(TaskBeanDescription);
            // Records on the local copy which branch applies: 0x40 for the placeholder, 0x20 for
            // the description itself.
            if((dirtyFlags & 0x14L) != 0) {
                if(TaskBeanDescriptionIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // An empty description shows the common_nointroduction string instead.
        if ((dirtyFlags & 0x14L) != 0) {
            // Utils.isEmpty(taskBean.description) ? commonNointroduction : taskBean.description
            TaskBeanDescriptionText = TaskBeanDescriptionIsEmpty ? mboundView3.getResources().getString(R.string.common_nointroduction) : TaskBeanDescription;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both status calls act on commentExecute. bindViewStatus runs second, so it wins
            // wherever both touch the same property.
            CommentDetailActivity.bindBtnStatus(this.commentExecute, IsStudentUnboxed);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            CommentDetailActivity.bindViewStatus(this.commentExecute, IsShowViewUnboxed);
        }
        // mCallback10 is final, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.commentExecute.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, TaskBeanName);
            TextViewBindingAdapter.setText(this.mboundView3, TaskBeanDescriptionText);
        }
    }

    /**
     * sourceId is not checked because this layout has one callback. With no listener a click does
     * nothing, and taskBean is passed on even when null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // taskBean
        com.zenletix.mentoring.comment.TaskBean taskBean = mTaskBean;
        // clickListener
        com.zenletix.mentoring.comment.CommentClickListener clickListener = mClickListener;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onCommentClickListener(taskBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
