package com.garriVex.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.garriVex.ui.contact.activity.UserDetailActivity;
import com.garriVex.ui.search.activity.SearchContactsActivity;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.manager.ActivityManager;

import java.util.List;

/**
 * Section of the combined search page listing up to three matched members, with a "more" entry
 * when there are over three.
 */
public class SearchMembersInAllView extends RelativeLayout {
    private RelativeLayout wholeLayout;
    private RelativeLayout moreLayout;
    private RelativeLayout[] memberLayouts;
    private ImageView[] memberAvatars;
    private TextView[] memberNames;

    public SearchMembersInAllView(Context context) {
        super(context);
    }

    public SearchMembersInAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchMembersInAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after the layout is inflated into this view and before updateView. The fields and
     * arrays stay null until then.
     */
    public void initView() {
        wholeLayout = findViewById(R.id.whole_layout);
        moreLayout = findViewById(R.id.more_layout);
        memberLayouts = new RelativeLayout[3];
        memberAvatars = new ImageView[3];
        memberNames = new TextView[3];
        memberLayouts[0] = findViewById(R.id.member_layout1);
        memberLayouts[1] = findViewById(R.id.member_layout2);
        memberLayouts[2] = findViewById(R.id.member_layout3);

        memberAvatars[0] = findViewById(R.id.avatar);
        memberAvatars[1] = findViewById(R.id.avatar2);
        memberAvatars[2] = findViewById(R.id.avatar3);

        memberNames[0] = findViewById(R.id.name);
        memberNames[1] = findViewById(R.id.name2);
        memberNames[2] = findViewById(R.id.name3);
    }

    public void updateView(final String searchKey, List<String> idList, List<String> names) {
        // Both lists must be non-empty and the same length, since names.get(i) pairs with
        // idList.get(i). Any other input hides the whole section.
        if (CommonUtil.isValid(idList) && CommonUtil.isValid(names) && idList.size() == names.size()) {
            updatePrepare();
            wholeLayout.setVisibility(View.VISIBLE);
            // At most three rows, matching the three slots built in initView. For example, 5 ids
            // show 3 rows plus the more entry.
            for (int i = 0; i < 3 && i < idList.size(); i++) {
                memberLayouts[i].setVisibility(View.VISIBLE);
                // Captured per iteration, so each row's click opens its own user.
                final String userId = idList.get(i);
                String name = names.get(i);

                ContactInfoShowUtil.getInstance().showUserAvatar(userId, memberAvatars[i]);
                // Names are parsed as HTML, so markup in them is rendered.
                memberNames[i].setText(Html.fromHtml(name));

                memberLayouts[i].setOnClickListener(view -> {
                    Activity activity = ActivityManager.getTopActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, UserDetailActivity.class);
                        intent.putExtra("extra_user_id", userId);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }
            if (idList.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(view -> {
                    Activity activity = ActivityManager.getTopActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, SearchContactsActivity.class);
                        intent.putExtra("extra_search_key", searchKey);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }
        } else {
            wholeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every slot and the more entry first, so a shorter result doesn't leave rows from the
     * previous update showing.
     */
    private void updatePrepare() {
        for (RelativeLayout layout : memberLayouts) {
            layout.setVisibility(View.GONE);
        }
        moreLayout.setVisibility(View.GONE);
    }
}
