package com.privalio.ui.organization.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.organization.presenter.MemberDepartmentItemViewPresenter;

import java.util.Map;

public class MemberDepartmentItemView extends RelativeLayout implements MemberDepartmentItemViewPresenter.IViewListener{
    private MemberDepartmentItemViewPresenter presenter;
    private View wholeLayout;
    private LinearLayout departmentLayout;
    private Context context;

    public MemberDepartmentItemView(Context context) {
        this(context, null, 0);
    }

    public MemberDepartmentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberDepartmentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The presenter is created before inflating, so it exists before any view callback can
        // run.
        presenter = new MemberDepartmentItemViewPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.im_view_member_department_layout, this);
        wholeLayout=findViewById(R.id.whole_layout);
        // The whole block stays hidden until the presenter calls showView(true).
        wholeLayout.setVisibility(GONE);
        departmentLayout=(LinearLayout) findViewById(R.id.department_layout);
    }

    public void setMemberID(long id) {
        presenter.setMemberId(id);
    }

    public void update() {
        presenter.refresh();
    }

    @Override
    public void showView(final boolean isShow) {
        // View changes are posted through UiThreadUtil, so presenter callbacks may call this from
        // any thread.
        UiThreadUtil.post(()-> {
            wholeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showDepartments(Map<String, String> departmentIdDescriptionMap) {
        UiThreadUtil.post(() -> {
            // Old rows are removed first, so each refresh does not add duplicates.
            departmentLayout.removeAllViews();
            // The rows follow the map's key iteration order, and the key is what is shown as the
            // department name.
            for (String departmentId : departmentIdDescriptionMap.keySet()) {
                // Rows are inflated with a null parent, so their layout parameters come from
                // addView.
                View subView = LayoutInflater.from(context).inflate(R.layout.im_view_member_department_item, null);
                TextView departmentNameTv = (TextView) subView.findViewById(R.id.department_name);
                TextView descriptionTv = (TextView) subView.findViewById(R.id.department_description);
                departmentNameTv.setText(departmentId);
                descriptionTv.setText(departmentIdDescriptionMap.get(departmentId));
                departmentLayout.addView(subView);
            }
        });
    }
}
