package com.privalio.ui.organization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChooseDepartmentAdapter extends BaseAdapter {

    private Context context;

    private long parentID;

    private List<Department> departmentList;

    private Set<Long> selectDepartmentIDs;

    private IChangeDepartListener listener;

    public ChooseDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setDepartments(long depID, List<Department> list, Set<Long> depIDs) {
        this.parentID = depID;
        this.departmentList = new ArrayList<>();
        // The set is kept by reference, not copied; checkbox taps add and remove IDs in it
        // directly, so the caller sees the selection without a callback.
        this.selectDepartmentIDs = depIDs;
        if (CommonUtil.isValid(list))
            this.departmentList.addAll(list);
    }

    public void setListener(IChangeDepartListener listener) {
        this.listener = listener;
    }

    /**
     * 切换部门的监听
     */
    public interface IChangeDepartListener {
        public void changeToDepartment(long newDepID);
    }

    @Override
    public int getCount() {
        if (!CommonUtil.isValid(departmentList))
            return 0;

        // One extra row for the header at position 0; children occupy rows 1..size. An empty or
        // null list shows no rows at all, not even the header.
        return departmentList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Not offset by the header row: position i returns departmentList.get(i), so row 0 yields
        // the first child and the last row would index past the list.
        return CommonUtil.isValid(departmentList) ? departmentList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null || view.getTag() == null) {
            view = View.inflate(context, R.layout.department_select_item, null);
            view.setTag(new ViewHolder(view));
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        // Recycled rows keep icons and click listeners from their previous position; clearing them
        // first stops a header row from acting on a child's ID, and the reverse.
        holder.init(view);
        // 第一行是本部门
        if (i == 0) {
            // A positive parentID means a real department is open and can itself be selected;
            // otherwise the header shows the organization and has no checkbox.
            if (parentID > 0) {
                // Assumes the pool holds parentID; getName is called on the result without a null
                // check.
                Department curDep = DepartmentPool.getInstance().getDepartmentById(parentID);
                holder.itemName.setText(curDep.getName());// 部门名
                holder.itemSelect.setVisibility(View.VISIBLE);// select
                holder.itemSubTip.setVisibility(View.GONE);// sub tip

                if (selectDepartmentIDs.contains(parentID))
                    holder.itemSelect.setChecked(true);// select
                else
                    holder.itemSelect.setChecked(false);// not select

                holder.itemSelectLayout.setOnClickListener(v -> updateCheckBox(holder.itemSelect, parentID));
            } else {// 组织架构
                holder.itemSubTip.setVisibility(View.VISIBLE);// sub tip
                holder.itemSubTip.setText("组织架构");// sub tip
                holder.itemName.setText(OrgPool.getInstance().getCurrentOrganization().getName());// 组织名
                holder.itemSelect.setVisibility(View.GONE);// select
            }
            holder.parentIcon.setVisibility(View.VISIBLE);
        }
        // 其后是需要显示的部门
        else if (i - 1 < departmentList.size()) {
            Department curDep = departmentList.get(i - 1);
            holder.boundDep = curDep;
            holder.childIcon.setVisibility(View.VISIBLE);
            holder.itemName.setText(curDep.getName());// 部门名
            holder.itemSelect.setVisibility(View.VISIBLE);// select

            if (selectDepartmentIDs.contains(curDep.getId()))
                holder.itemSelect.setChecked(true);// select
            else
                holder.itemSelect.setChecked(false);// not select

            // The child count is computed off the main thread; until onPostRun runs, the row has
            // no click listeners and its sub tip keeps whatever state the recycled view had.
            Job job = new Job() {

                private int childCount = 0;

                @Override
                protected void run() {
                    childCount = DepartmentPool.getInstance().getSubDepartment(curDep.getId()).size();
                }

                @Override
                protected void onPostRun() {
                    if (holder.boundDep != curDep)
                        return;
                    if (childCount > 0) {// sub tip
                        holder.itemSubTip.setVisibility(View.VISIBLE);
                        // Only departments with children can be entered; tapping the name of a
                        // leaf department does nothing.
                        holder.contentLayout.setOnClickListener(v -> {
                            // 切换部门
                            if (listener != null)
                                listener.changeToDepartment(curDep.getId());
                        });
                        holder.itemSelectLayout.setOnClickListener(v -> updateCheckBox(holder.itemSelect, curDep.getId()));
                    } else {
                        holder.itemSubTip.setVisibility(View.GONE);
                        holder.itemSelectLayout.setOnClickListener(v -> updateCheckBox(holder.itemSelect, curDep.getId()));
                    }
                }
            };
            UIThreadPool.submit(job);
        }

        return view;
    }

    /**
     * 选择部门的viewholder
     */
    class ViewHolder {
        private ImageView parentIcon;// 父部门图标
        private ImageView childIcon;// 子部门图标
        private TextView itemName;// 部门名字
        private TextView itemSubTip;// 有子部门
        private CheckBox itemSelect;// 是否选择

        private LinearLayout contentLayout;// 部门名字部分Layout
        private RelativeLayout itemSelectLayout;// 选择部分Layout

        private Department boundDep;

        public ViewHolder(View view) {
            this.parentIcon = view.findViewById(R.id.parent_icon);
            this.childIcon = view.findViewById(R.id.child_icon);
            this.itemName = view.findViewById(R.id.contact_item_name);
            this.itemSubTip = view.findViewById(R.id.sub_department_tip);
            this.itemSelect = view.findViewById(R.id.checkbox);
            this.contentLayout = view.findViewById(R.id.content_layout);
            this.itemSelectLayout = view.findViewById(R.id.checkbox_layout);
        }

        private void init(View view) {
            boundDep = null;
            parentIcon.setVisibility(View.GONE);
            childIcon.setVisibility(View.GONE);

            view.setOnClickListener(null);
            contentLayout.setOnClickListener(null);
            itemSelectLayout.setOnClickListener(null);
        }
    }

    /**
     * Toggles the box and the shared set together so the view and the selection stay in step; the
     * box is driven only here, not by its own click handling.
     */
    private void updateCheckBox(CheckBox checkBox, long depID) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            selectDepartmentIDs.remove(depID);
        } else {
            checkBox.setChecked(true);
            selectDepartmentIDs.add(depID);
        }
    }
}
