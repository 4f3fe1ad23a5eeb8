package com.zenletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletix.R;
import com.zenletix.module.msg.bean.NoticeBean;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivityLayoutMessageItemBindingImpl extends ActivityLayoutMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only biaotiroot is found by id. The six bound views are found by their tag numbers 1 to
        // 6, so the array holds 8 slots: the root plus seven views.
        sViewsWithIds.put(R.id.biaotiroot, 7);
    }
    @NonNull
    private final AutoLinearLayout boundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLayoutMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.boundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.boundView0.setTag(null);
        // Clears the tags used for mapping, so they cannot be mistaken for later view tags.
        this.msgContent.setTag(null);
        this.msgTime.setTag(null);
        this.msgTitle.setTag(null);
        this.msgType.setTag(null);
        this.msgUnread.setTag(null);
        this.msgWhos.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and 0x1 means the item changed. executeBindings
                // treats either as a reason to redo every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the item. Any other id is rejected with false, and nothing is stored.
        if (5 == variableId) {
            setItem((com.zenletix.module.msg.bean.NoticeBean.AnnouncementsBean.DatasBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenletix.module.msg.bean.NoticeBean.AnnouncementsBean.DatasBean item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 5, so observers of the item property are told about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeBean.AnnouncementsBean.DatasBean item = mItem;
        String itemTitle = null;
        String itemStartDate = null;
        String itemAnnouncementContentNoTags = null;
        int itemStartDateIndexOfSpace = 0;
        boolean itemStartDateHasSpace = false;
        int msgTypeVisibility = 0;
        int msgUnreadVisibility = 0;
        int msgWhosVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int itemIsImportant = 0;
            int itemIsRead = 0;
            String itemAnnouncementType = null;
            String itemAnnouncementContent = null;

                // A null item keeps the defaults. isRead stays 0, so the unread marker is shown;
                // isImportant stays 0, so the type label is hidden.
                if (item != null) {
                    itemIsImportant = item.getIsImportant();
                    itemTitle = item.getTitle();
                    itemAnnouncementType = item.getAnnouncementType();
                    itemIsRead = item.getIsRead();
                    itemAnnouncementContent = item.getAnnouncementContent();
                    itemStartDate = item.getStartDate();
                }

            boolean itemIsImportantEqual1 = itemIsImportant == 1;
            boolean itemIsReadEqual0 = itemIsRead == 0;
            itemAnnouncementContentNoTags = Utils.delHTMLTag(itemAnnouncementContent);

            // These bits record which branch was taken. Of them, only 0x80 is read again below.
            dirtyFlags |= itemIsImportantEqual1 ? 0x200L : 0x100L;
            dirtyFlags |= itemIsReadEqual0 ? 0x8L : 0x4L;

            // Exact, case-sensitive match. Any other type, or null, hides msgWhos.
            boolean itemIsGroupAnnouncement = itemAnnouncementType != null
                    && itemAnnouncementType.equals("GroupAnnouncement");
            dirtyFlags |= itemIsGroupAnnouncement ? 0x20L : 0x10L;

            if (itemStartDate != null) {
                // indexOf returns -1 when there is no space, which leaves the value unsplit.
                itemStartDateIndexOfSpace = itemStartDate.indexOf(' ');
            }

            msgTypeVisibility = itemIsImportantEqual1 ? View.VISIBLE : View.GONE;
            msgUnreadVisibility = itemIsReadEqual0 ? View.VISIBLE : View.GONE;
            msgWhosVisibility = itemIsGroupAnnouncement ? View.VISIBLE : View.GONE;

            // only the date part is shown when the start date also holds a time
            itemStartDateHasSpace = itemStartDateIndexOfSpace > 0;
            dirtyFlags |= itemStartDateHasSpace ? 0x80L : 0x40L;
        }

        String itemStartDateDatePart = null;
        if ((dirtyFlags & 0x80L) != 0 && itemStartDate != null) {
            // Keeps everything before the first space. A space at index 10 yields the first 10
            // characters.
            itemStartDateDatePart = itemStartDate.substring(0, itemStartDateIndexOfSpace);
        }

        // Views are touched only when the item changed or the binding was invalidated. Other
        // passes leave the row as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a space the whole start date is shown, including null, which leaves the text
            // empty.
            String msgTimeText = itemStartDateHasSpace ? itemStartDateDatePart : itemStartDate;
            TextViewBindingAdapter.setText(this.msgContent, itemAnnouncementContentNoTags);
            TextViewBindingAdapter.setText(this.msgTime, msgTimeText);
            TextViewBindingAdapter.setText(this.msgTitle, itemTitle);
            this.msgType.setVisibility(msgTypeVisibility);
            this.msgUnread.setVisibility(msgUnreadVisibility);
            this.msgWhos.setVisibility(msgWhosVisibility);
        }
    }
}
