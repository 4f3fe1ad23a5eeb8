package com.privalio.ui.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.base.adapter.AdapterBase;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.MemberPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows sub-departments first, one row each, and then direct members packed five to a row. For
 * example, 2 department keys and 12 member keys give 2 + 3 = 5 rows.
 */
public class DepartmentDetailMemberAdapter extends AdapterBase
{
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_DEPARTMENT = 1;

    /**
     * One holder serves both row types. type records which init ran, so getView can refuse a
     * holder of the wrong kind.
     */
    class ViewHolder
    {
        private int type;
        private RelativeLayout subDepartmentLayout;
        private TextView subDepartmentName;

        private TextView directMemberTip;
        private ImageView[] avatars;
        private ImageView[] onlineStates;
        private TextView[] memberNames;


        void initDepartment(View view)
        {
            type = TYPE_DEPARTMENT;
            subDepartmentLayout = (RelativeLayout)view.findViewById(R.id.name_layout);
            subDepartmentName = (TextView)view.findViewById(R.id.detail_name);
        }


        void initMemberView(View view)
        {
            type = TYPE_MEMBER;
            directMemberTip = (TextView)view.findViewById(R.id.direct_member_tip);
            // The member layout has five fixed slots. Slot i is filled from avatar(i+1),
            // online_state(i+1) and name(i+1).
            avatars = new ImageView[5];
            onlineStates = new ImageView[5];
            memberNames = new TextView[5];
            avatars[0] = (ImageView)view.findViewById(R.id.avatar1);
    		onlineStates[0] = (ImageView)view.findViewById(R.id.online_state1);
            memberNames[0] = (TextView)view.findViewById(R.id.name1);

            avatars[2] = (ImageView)view.findViewById(R.id.avatar3);
            onlineStates[2] = (ImageView)view.findViewById(R.id.online_state3);
            memberNames[2] = (TextView)view.findViewById(R.id.name3);

            avatars[1] = (ImageView)view.findViewById(R.id.avatar2);
            onlineStates[1] = (ImageView)view.findViewById(R.id.online_state2);
            memberNames[1] = (TextView)view.findViewById(R.id.name2);

            avatars[3] = (ImageView)view.findViewById(R.id.avatar4);
            onlineStates[3] = (ImageView)view.findViewById(R.id.online_state4);
            memberNames[3] = (TextView)view.findViewById(R.id.name4);

            avatars[4] = (ImageView)view.findViewById(R.id.avatar5);
            onlineStates[4] = (ImageView)view.findViewById(R.id.online_state5);
            memberNames[4] = (TextView)view.findViewById(R.id.name5);

        }

        void updateDepartmentView(int position)
        {
            // Returns without touching the row when the position is out of range, so a reused row
            // keeps its old text.
            if (!CommonUtil.isValid(departmentKeyList) || position < 0 || position >= departmentKeyList.size())
            {
                return;
            }
            String key = departmentKeyList.get(position);
            Contact department = DataStore.getContactByKey(key);
            if (department != null)
            {
                subDepartmentName.setText(department.getName());
                {
                    subDepartmentLayout.setOnClickListener(v -> {
                        if(goToSubDepartmentListener != null)
                        {
                            goToSubDepartmentListener.onGotoSubDepartment(department.getId());
                        }
                    });
                }
            }
        }

        void updateMemberView(int pos)
        {
            // Turns a list position into a member-row index. With 2 departments, position 3 is
            // member row 1, which covers member keys 5 to 9.
            int position = pos;
            if (CommonUtil.isValid(departmentKeyList))
            {
                position -= departmentKeyList.size();
            }
            // The direct-member label appears only above the first member row.
            if (position == 0)
            {
                directMemberTip.setVisibility(View.VISIBLE);
            }
            else
            {
                directMemberTip.setVisibility(View.GONE);
            }
            if (position < 0 || !CommonUtil.isValid(memberKeyList))
            {
                return;
            }
            List<Long> memberIds = new ArrayList<>();
            for (int i = position * 5; i < memberKeyList.size() && i < (position + 1) * 5; ++i)
            {
                String key = memberKeyList.get(i);

                if (CommonUtil.isValid(key))
                {
                    // A member id is the text before the first '_' in the key. Long.parseLong
                    // throws if that text is not numeric.
                    long id = Long.parseLong(key.split("_")[0]);
                    memberIds.add(id);
                }
            }

            int i = 0;
            // All slots are hidden first, so a short last row, or a row whose member is missing
            // from the pool, shows no leftover avatars.
            for (i = 0; i < 5; ++i)
            {
                avatars[i].setVisibility(View.GONE);
                onlineStates[i].setVisibility(View.GONE);
                memberNames[i].setVisibility(View.GONE);
            }
            i = 0;
            for (long id : memberIds)
            {
                if (id > 0)
                {
                    Member member = MemberPool.getInstance().getMemberByID(id);
                    if (null != member)
                    {
                        ImageLoaderUtil.displayContactAvatar(member, avatars[i], R.drawable.im_member_info_default_icon);
                        ImageUtil.displayUserOnline(member.getId(), onlineStates[i]);
                        avatars[i].setVisibility(View.VISIBLE);
                        onlineStates[i].setVisibility(View.VISIBLE);
                        memberNames[i].setVisibility(View.VISIBLE);
                        memberNames[i].setText(member.getName());
                        avatars[i].setOnClickListener(v -> onAvatarsClicked(member));
                    }
                }
                // i moves forward even when a member is skipped, so each member keeps its own slot
                // position and gaps stay empty.
                ++i;
            }

        }

    }

    private List<String> departmentKeyList;
    private List<String> memberKeyList;

    private LayoutInflater inflater = null;

    public interface OnGoToMemberDetail
    {
        void onGotoMemberDetail(long memberId);
    }

    private OnGoToMemberDetail goToMemberDetailListener;

    public interface OnGoToSubDepartment
    {
        void onGotoSubDepartment(long departmentId);
    }

    private OnGoToSubDepartment goToSubDepartmentListener;

    public DepartmentDetailMemberAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds both lists from scratch. Null, empty or invalid keys are dropped. A key is sorted
     * into a list only by whether it ends with the ordinal of the department or member type; any
     * other key is ignored.
     */
    public void setKeyList(List<String> values)
    {
        if (departmentKeyList == null)
        {
            departmentKeyList = new ArrayList<>();
        }
        if (memberKeyList == null)
        {
            memberKeyList = new ArrayList<>();
        }
        departmentKeyList.clear();
        memberKeyList.clear();

        if (!CommonUtil.isValid(values))
        {
            return;
        }

        for (String key : values)
        {
            if (!CommonUtil.isValid(key))
            {
                continue;
            }
            if (key.endsWith("" + Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()))
            {
                departmentKeyList.add(key);
            }
            else if (key.endsWith("" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()))
            {
                memberKeyList.add(key);
            }
        }
    }

    public void setGoToMemberDetailListener(OnGoToMemberDetail listener)
    {
        goToMemberDetailListener = listener;
    }

    public void setGoToSubDepartmentListener(OnGoToSubDepartment listener)
    {
        goToSubDepartmentListener = listener;
    }

    @Override
    public int getCount()
    {
        int count = 0;

        if (CommonUtil.isValid(departmentKeyList))
        {
            count += departmentKeyList.size();
        }
        if (CommonUtil.isValid(memberKeyList))
        {
            // Rounds up so a partial group of fewer than five members still gets a row. For
            // example, 12 keys give 3 rows.
            if (memberKeyList.size() % 5 == 0)
            {
                count += memberKeyList.size()/5;
            }
            else
            {
                count += memberKeyList.size()/5 + 1;
            }
        }
        return count;
    }

    @Override
    public Conversation getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions below the department count are department rows; every later position is a
        // member row.
        return (CommonUtil.isValid(departmentKeyList) && position < departmentKeyList.size()) ? TYPE_DEPARTMENT : TYPE_MEMBER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;
        // A new holder is made when there is no view to reuse, when it has no tag, or when its
        // type differs from this row's. The adapter reports two view types, but the type check is
        // also made here.
        if (view == null || view.getTag() == null || ((ViewHolder)view.getTag()).type != getItemViewType(position))
        {
            holder = new ViewHolder();
            switch (getItemViewType(position))
            {
                case TYPE_MEMBER:
                    view = inflater.inflate(R.layout.im_department_detail_member, null);
                    holder.initMemberView(view);
                    break;
                case TYPE_DEPARTMENT:
                    view = inflater.inflate(R.layout.im_department_detail_sub_dep, null);
                    holder.initDepartment(view);
                    break;
            }
            // The switch covers both types, so view is set here unless getItemViewType returns
            // some other value.
            if (view != null)
            {
                view.setTag(holder);
            }
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        switch (getItemViewType(position))
        {
            case TYPE_MEMBER:
                holder.updateMemberView(position);
                break;
            case TYPE_DEPARTMENT:
                holder.updateDepartmentView(position);
                break;
        }

        return view;
    }

    private void onAvatarsClicked(Member member)
    {
        if (goToMemberDetailListener != null)
        {
            goToMemberDetailListener.onGotoMemberDetail(member.getId());
        }
    }

}
