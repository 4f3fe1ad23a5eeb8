package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Member;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-select list of members with an optional cap on the selection size.
 */
public class SelectMultiLocalMemberAdapter extends BaseAdapter {

    private List<Member> memberList;
    /**
     * Shared with the caller and changed in place. getView reads it without a null check, so it
     * must be set first.
     */
    private List<Long> selectMemberList;
    private Set<Long> existMemberList;
    /**
     * Members in this set have their checkbox hidden and ignore row taps.
     */
    private Set<Long> disableMemberList;
    private ISelectListener listener;

    /**
     * Text shown in the dialog when the cap is reached. It is empty by default.
     */
    private String maxTip = "";
    /**
     * The cap counts existing members plus newly selected ones. With 3 existing members and a
     * maxNum of 10, only 7 more can be selected.
     */
    private int maxNum = Integer.MAX_VALUE;

    private Context context;

    public SelectMultiLocalMemberAdapter(Context mActivity) {
        this.context = mActivity;
    }

    public void setMembers(List<Member> memberList) {
        this.memberList = new ArrayList<>();
        if (CommonUtil.isValid(memberList)) {
            this.memberList.addAll(memberList);
        }
    }

    public void setListener(ISelectListener mListener) {
        this.listener = mListener;
    }

    public void setSelectMemberList(List<Long> selectMemberList) {
        this.selectMemberList = selectMemberList;
    }

    public void setExistMemberList(Set<Long> existMemberList) {
        this.existMemberList = new HashSet<>();
        if (CommonUtil.isValid(existMemberList)) {
            this.existMemberList.addAll(existMemberList);
        }
    }

    public void setDisableMemberList(Set<Long> disableMemberList) {
        this.disableMemberList = new HashSet<>();
        if (CommonUtil.isValid(disableMemberList)) {
            this.disableMemberList.addAll(disableMemberList);
        }
    }

    /**
     * 设置成员最大值的限制，默认为Integer最大值
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * 设置筛选成员时弹出的提示语
     *
     * @param tip
     */
    public void setMaxTip(String tip) {
        maxTip = tip;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(memberList) ? memberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(memberList) ? memberList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            //创建新的view
            view = View.inflate(context, R.layout.im_member_select_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        //刷新成员数据到列表
        final Member curMember = memberList.get(position);
        final long curMemberID = curMember.getId();
        holder.name.setText(curMember.getName());
        holder.onlineStatus.setVisibility(View.VISIBLE);
        ImageUtil.displayUserOnline(curMember.getId(), holder.onlineStatus);
        ImageLoaderUtil.displayContactAvatar(curMember, holder.avatar, R.drawable.im_member_info_default_icon);

        //查看是否选中;若不在可选列表中，设置选中无效并不可编辑
        holder.isCheck.setVisibility(View.VISIBLE);
        final CheckBox tmpCheckBox = holder.isCheck;
        // Existing members are shown with a disabled icon and cannot be edited. Both branches
        // reset the state for recycled views.
        if (existMemberList != null && existMemberList.contains(curMemberID)) {
            tmpCheckBox.setButtonDrawable(R.drawable.im_selected_icon_diable);
            holder.isCheck.setEnabled(false);
        } else {
            tmpCheckBox.setButtonDrawable(R.drawable.im_checkbox_selector);
            holder.isCheck.setEnabled(true);
        }
        holder.isCheck.setChecked(selectMemberList.contains(curMemberID));
        // Visibility is only reset when the disable set is non-empty. With an empty set, the
        // VISIBLE set earlier in this method applies.
        if (CommonUtil.isValid(disableMemberList)) {
            if (disableMemberList.contains(curMemberID)) {
                holder.isCheck.setVisibility(View.GONE);
            } else {
                holder.isCheck.setVisibility(View.VISIBLE);
            }
        }

        // Only the row carries a listener. The checkbox has none, so the toggle below is the only
        // place selection changes.
        view.setOnClickListener((v) -> {
            //禁选标记的成员不允许触发选中事件
            if ((existMemberList == null || !existMemberList.contains(curMemberID)) &&
                    (disableMemberList == null || !disableMemberList.contains(curMemberID))) {
                if (selectMemberList != null) {
                    if (!selectMemberList.contains(curMemberID)) {
                        //检查是否超过了群组人数上限
                        int existCount = existMemberList != null ? existMemberList.size() : 0;
                        // Uses ==, not >=. If the existing members plus the selection already
                        // exceed maxNum, for example because maxNum was lowered, new additions are
                        // still allowed.
                        if ((selectMemberList.size() + existCount) == maxNum) {
                            DialogUtil.showOneButtonDialog(context, maxTip, context.getString(R.string.im_determine), null);
                        } else {
                            selectMemberList.add(curMemberID);
                            tmpCheckBox.toggle();
                        }
                    } else {
                        // This calls remove(Object) on the boxed Long, so it removes the ID rather
                        // than an index.
                        selectMemberList.remove(curMemberID);
                        tmpCheckBox.toggle();
                    }
                    if (listener != null) {
                        listener.onSelectChange(selectMemberList);
                    }
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private CheckBox isCheck;
        private ImageView onlineStatus;

        public ViewHolder(View view) {
            this.avatar = view.findViewById(R.id.avatar);
            this.name = view.findViewById(R.id.name);
            this.isCheck = view.findViewById(R.id.is_check);
            this.onlineStatus = view.findViewById(R.id.online_state);
        }
    }

    public interface ISelectListener {

        void onSelectChange(List<Long> selectList);
    }
}
