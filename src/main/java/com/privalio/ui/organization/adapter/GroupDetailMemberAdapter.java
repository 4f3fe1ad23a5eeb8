package com.privalio.ui.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.base.adapter.AdapterBase;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.pool.MemberPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 群详情内显示群成员的适配器
 *
 */
public class GroupDetailMemberAdapter extends AdapterBase {
    /** memberIDList 成员ID列表 */
    private List<Long> memberIDList;
    /** 布局加载器 */
    private LayoutInflater inflater = null;
    /** 表示添加按钮 */
    public static final long TYPE_ADD = -1;
    /** 表示删除按钮 */
    public static final long TYPE_DELETE = -2;
    /** 监听群添加成员接口 */
    private OnAddListener addListener;
    /** 监听群删除成员接口 */
    private OnDeleteListener deleteListener;
    /** 跳转到成员详情接口 */
    private OnGoToMemberDetail goToMemberDetailListener;

    public GroupDetailMemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setMemberIDList(List<Long> value) {
        // Always replaces the list with a fresh copy, so later changes to the caller's list do not
        // show here; null or empty input leaves an empty list. IDs may include TYPE_ADD and
        // TYPE_DELETE.
        memberIDList = new ArrayList<>();
        if (CommonUtil.isValid(value)) {
            memberIDList.addAll(value);
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        addListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setGoToMemberDetailListener(OnGoToMemberDetail listener) {
        goToMemberDetailListener = listener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (CommonUtil.isValid(memberIDList)) {
            // Each row holds five slots; for example 10 IDs give 2 rows and 7 IDs also give 2
            // rows. A null or empty list gives 0 rows.
            if (memberIDList.size() % 5 == 0) {
                count = memberIDList.size() / 5;
            } else {
                count = memberIDList.size() / 5 + 1;
            }
        }
        return count;
    }

    @Override
    public Conversation getItem(int position) {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @param i 行位置,每行显示5个成员
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new row is
        // inflated and tagged.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.im_group_detail_member, null);
            holder.initMemberView(view);
            view.setTag(holder);
        }
        holder.updateMemberView(i);
        return view;
    }

    /**
     * 头像被点击
     *
     * @param member 被点击的成员
     */
    private void onAvatarsClicked(final Member member) {
        // The member is never null here, because the caller binds this click only for a found
        // member.
        if (null != goToMemberDetailListener) {
            goToMemberDetailListener.onGotoMemberDetail(member.getId());
        }
    }

    /** 跳转到成员详情接口 */
    public interface OnGoToMemberDetail {
        void onGotoMemberDetail(long id);
    }

    /** 监听群添加成员接口 */
    public interface OnAddListener {
        void onAdd();
    }

    /** 监听群删除成员接口 */
    public interface OnDeleteListener {
        void onDelete();
    }

    class ViewHolder {
        private ImageView avatars[];
        private ImageView onlineStates[];
        private TextView memberNames[];

        private ViewHolder() {

        }

        /**
         * 初始化成员view
         *
         * @param view 成员view
         */
        void initMemberView(View view) {
            avatars = new ImageView[5];
            onlineStates = new ImageView[5];
            memberNames = new TextView[5];
            avatars[0] = (ImageView) view.findViewById(R.id.avatar1);
            onlineStates[0] = (ImageView) view.findViewById(R.id.online_state1);
            memberNames[0] = (TextView) view.findViewById(R.id.name1);

            avatars[1] = (ImageView) view.findViewById(R.id.avatar2);
            onlineStates[1] = (ImageView) view.findViewById(R.id.online_state2);
            memberNames[1] = (TextView) view.findViewById(R.id.name2);

            avatars[2] = (ImageView) view.findViewById(R.id.avatar3);
            onlineStates[2] = (ImageView) view.findViewById(R.id.online_state3);
            memberNames[2] = (TextView) view.findViewById(R.id.name3);

            avatars[3] = (ImageView) view.findViewById(R.id.avatar4);
            onlineStates[3] = (ImageView) view.findViewById(R.id.online_state4);
            memberNames[3] = (TextView) view.findViewById(R.id.name4);

            avatars[4] = (ImageView) view.findViewById(R.id.avatar5);
            onlineStates[4] = (ImageView) view.findViewById(R.id.online_state5);
            memberNames[4] = (TextView) view.findViewById(R.id.name5);
        }

        /**
         * 更新成员view,一个item条目中有5个成员view
         *
         * @param i 行位置,对应成员列表中第 i*5 到 i*5+4 个成员
         */
        void updateMemberView(int i) {
            // Every row shows the IDs from i*5 up to i*5+4, so a row past the end of the list gets
            // no IDs and all its slots stay hidden.
            if (i < 0 || !CommonUtil.isValid(memberIDList)) {
                return;
            }
            List<Long> ids = new ArrayList<>();
            for (int index = i * 5; index < memberIDList.size() && index < (i + 1) * 5; index++) {
                ids.add(memberIDList.get(index));
            }
            // Rows are recycled, so all five slots are hidden first; otherwise a shorter row would
            // keep the slots of the row it last showed.
            for (int k = 0; k < 5; k++) {
                avatars[k].setVisibility(View.GONE);
                onlineStates[k].setVisibility(View.GONE);
                memberNames[k].setVisibility(View.GONE);
            }

            int avatarsIndex = 0;
            // The slot index advances for every ID, even one that shows nothing, such as a member
            // missing from MemberPool, zero or an unknown negative value, so that slot stays
            // hidden and leaves a gap.
            for (final Long id : ids) {
                if (id > 0) {
                    final Member member = MemberPool.getInstance().getMemberByID(id);
                    if (null != member) {
                        avatars[avatarsIndex].setVisibility(View.VISIBLE);
                        onlineStates[avatarsIndex].setVisibility(View.VISIBLE);
                        memberNames[avatarsIndex].setVisibility(View.VISIBLE);
                        ImageLoaderUtil.displayContactAvatar(member, avatars[avatarsIndex], R.drawable.im_member_info_default_icon);
                        ImageUtil.displayUserOnline(member.getId(), onlineStates[avatarsIndex]);
                        memberNames[avatarsIndex].setText(member.getName());
                        // The listener is set again on every bind, replacing the one from the row
                        // this view last showed.
                        avatars[avatarsIndex].setOnClickListener((v) -> onAvatarsClicked(member));
                    }

                } else if (id == TYPE_ADD) {
                    // 如果是添加按钮,则不包含id,只有view
                    avatars[avatarsIndex].setVisibility(View.VISIBLE);
                    // For buttons the online indicator stays hidden, because only real members
                    // make it visible.
                    avatars[avatarsIndex].setImageResource(R.drawable.im_member_add);
                    // The avatar's tag is cleared, so nothing attached there by an earlier member
                    // bind stays on the button.
                    avatars[avatarsIndex].setTag(null);
                    memberNames[avatarsIndex].setVisibility(View.VISIBLE);
                    memberNames[avatarsIndex].setText(R.string.im_add);
                    avatars[avatarsIndex].setOnClickListener((view) -> {
                        if (null != addListener) {
                            addListener.onAdd();
                        }
                    });

                } else if (id == TYPE_DELETE) {
                    avatars[avatarsIndex].setVisibility(View.VISIBLE);
                    // Same as the add button: the online indicator stays hidden and the click goes
                    // to deleteListener if one is set.
                    avatars[avatarsIndex].setImageResource(R.drawable.im_member_delete);
                    avatars[avatarsIndex].setTag(null);
                    memberNames[avatarsIndex].setVisibility(View.VISIBLE);
                    memberNames[avatarsIndex].setText(R.string.im_delete);
                    avatars[avatarsIndex].setOnClickListener((view) -> {
                        if (null != deleteListener) {
                            deleteListener.onDelete();
                        }
                    });
                }
                avatarsIndex++;
            }
        }
    }
}
