package com.privalio.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.organization.activity.MemberDetailActivity;
import com.privalio.ui.search.activity.SearchContactsActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.ActivityManager;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.List;

/**
 * Search-result section showing up to three matching members plus a "more" row. Call initView
 * after inflation and before updateView.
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

    public void initView() {
        wholeLayout = (RelativeLayout) findViewById(R.id.whole_layout);
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);

        memberLayouts = new RelativeLayout[3];
        memberAvatars = new ImageView[3];
        memberNames = new TextView[3];

        memberLayouts[0] = (RelativeLayout) findViewById(R.id.member_layout1);
        memberLayouts[1] = (RelativeLayout) findViewById(R.id.member_layout2);
        memberLayouts[2] = (RelativeLayout) findViewById(R.id.member_layout3);

        memberAvatars[0] = (ImageView) findViewById(R.id.avatar);
        memberAvatars[1] = (ImageView) findViewById(R.id.avatar2);
        memberAvatars[2] = (ImageView) findViewById(R.id.avatar3);

        memberNames[0] = (TextView) findViewById(R.id.name);
        memberNames[1] = (TextView) findViewById(R.id.name2);
        memberNames[2] = (TextView) findViewById(R.id.name3);
    }

    /**
     * Members and matchMemberNames are parallel lists; a null, empty or size-mismatched pair hides
     * the whole section.
     */
    public void updateView(final String searchKey, List<Contact> members, List<String> matchMemberNames) {
        if (CommonUtil.isValid(members) && CommonUtil.isValid(matchMemberNames) && members.size() == matchMemberNames.size()) {
            // Clear all rows and the "more" entry first so a smaller result set leaves no stale
            // rows from an earlier update.
            updatePrepare();
            wholeLayout.setVisibility(View.VISIBLE);

            // At most three rows are filled, fewer if the list is shorter.
            for (int i = 0; i < 3 && i < members.size(); i++) {
                memberLayouts[i].setVisibility(View.VISIBLE);
                Contact contact = members.get(i);
                String matchMemberName = matchMemberNames.get(i);

                ImageLoaderUtil.displayContactAvatar(contact, memberAvatars[i], R.drawable.im_member_info_default_icon);
                // Names are HTML-formatted so match highlighting can be shown.
                memberNames[i].setText(Html.fromHtml(matchMemberName));

                memberLayouts[i].setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) { //进入成员详情
                        Intent intent = new Intent(topActivity, MemberDetailActivity.class);
                        intent.putExtra("extra_contact_id", contact.getId());
                        topActivity.startActivity(intent);
                        topActivity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }

            // "More" shows only for four or more members. Unlike the group view it passes no
            // search type.
            if (members.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) { //进入搜索更多
                        Intent intent = new Intent(topActivity, SearchContactsActivity.class);
                        intent.putExtra("extra_search_key", searchKey);
                        topActivity.startActivity(intent);
                        topActivity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }

        } else {
            // Hides the section; a later valid update makes it visible again.
            wholeLayout.setVisibility(View.GONE);
        }
    }

    private void updatePrepare() {
        for (RelativeLayout memberLayout : memberLayouts) {
            memberLayout.setVisibility(View.GONE);
        }
        moreLayout.setVisibility(View.GONE);
    }

}
