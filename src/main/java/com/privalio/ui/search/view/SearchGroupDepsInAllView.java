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
import com.privalio.ui.organization.activity.DepartmentDetailActivity;
import com.privalio.ui.organization.activity.GroupDetailActivity;
import com.privalio.ui.search.activity.SearchContactsActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.ActivityManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.ui.search.presenter.SearchContactPresenter;

import java.util.List;

/**
 * Search-result section showing up to three matching groups or departments plus a "more" row. Call
 * initView after the layout is inflated and before any updateView, or every row field stays null.
 */
public class SearchGroupDepsInAllView extends RelativeLayout {

    private RelativeLayout wholeLayout;
    private RelativeLayout moreLayout;
    private RelativeLayout[] peerLayouts;
    private ImageView[] peerAvatars;
    private TextView[] peerNames;
    private TextView[] peerTips;

    public SearchGroupDepsInAllView(Context context) {
        super(context);
    }

    public SearchGroupDepsInAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchGroupDepsInAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void initView() {
        wholeLayout = (RelativeLayout) findViewById(R.id.whole_layout);
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        // All four arrays are indexed by the same row number 0..2, so row i's layout, avatar, name
        // and tip must belong together.
        peerLayouts = new RelativeLayout[3];
        peerAvatars = new ImageView[3];
        peerNames = new TextView[3];
        peerTips = new TextView[3];

        peerNames[0] = (TextView) findViewById(R.id.name);
        peerNames[1] = (TextView) findViewById(R.id.name2);
        peerNames[2] = (TextView) findViewById(R.id.name3);

        peerTips[0] = (TextView) findViewById(R.id.name_tip1);
        peerTips[1] = (TextView) findViewById(R.id.name_tip2);
        peerTips[2] = (TextView) findViewById(R.id.name_tip3);

        peerLayouts[0] = (RelativeLayout) findViewById(R.id.member_layout1);
        peerLayouts[1] = (RelativeLayout) findViewById(R.id.member_layout2);
        peerLayouts[2] = (RelativeLayout) findViewById(R.id.member_layout3);

        peerAvatars[0] = (ImageView) findViewById(R.id.avatar);
        peerAvatars[1] = (ImageView) findViewById(R.id.avatar2);
        peerAvatars[2] = (ImageView) findViewById(R.id.avatar3);
    }

    /**
     * The three lists are parallel: entry i of each describes the same contact. Null, empty or
     * unequal-length lists hide the whole section instead of showing mismatched rows.
     */
    public void updateView(final String searchKey, List<Contact> peers, List<String> matchNames, List<String> matchContents) {
        if (CommonUtil.isValid(peers) && CommonUtil.isValid(matchNames) && CommonUtil.isValid(matchContents)
                && peers.size() == matchNames.size() && peers.size() == matchContents.size()) {

            // Rows and the "more" entry are hidden first so a reused view with fewer results, e.g.
            // three earlier and one now, doesn't keep stale rows 2 and 3.
            updatePrepare();
            wholeLayout.setVisibility(View.VISIBLE);

            // Only the first three results get rows; the bound on i keeps a shorter list, such as
            // two peers, from indexing past its end.
            for (int i = 0; i < 3 && i < peers.size(); i++) {
                peerLayouts[i].setVisibility(View.VISIBLE);
                Contact contact = peers.get(i);
                String matchName = matchNames.get(i);
                String matchContent = matchContents.get(i);

                ImageLoaderUtil.displayContactAvatar(contact, peerAvatars[i], R.drawable.im_member_info_default_icon);
                if (CommonUtil.isValid(matchContent)) {//匹配项包括内容
                    // Names may carry HTML markup such as highlight tags, so they are rendered
                    // through Html.fromHtml instead of plain text.
                    peerNames[i].setText(Html.fromHtml(matchName));
                    // The tip text is prepended before HTML parsing, so it must not contain stray
                    // markup.
                    peerTips[i].setText(Html.fromHtml(getContext().getString(R.string.im_search_include_tip) + matchContent));
                    peerTips[i].setVisibility(View.VISIBLE);
                } else {
                    peerNames[i].setText(Html.fromHtml(matchName));
                    peerTips[i].setVisibility(View.GONE);
                }

                // The lambda captures this iteration's contact, so each row opens its own result
                // even though the loop variable changes.
                peerLayouts[i].setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) {

                        // Contacts that are neither a discussion group nor a department do nothing
                        // when tapped.
                        if (contact instanceof DiscussionGroup) {
                            //进入群聊详情
                            Intent intent = new Intent(topActivity, GroupDetailActivity.class);
                            intent.putExtra("extra_contact_id", contact.getId());
                            topActivity.startActivity(intent);
                        } else if (contact instanceof Department) {
                            //进入部门详情
                            Department department = (Department) contact;
                            Intent intent = new Intent(topActivity, DepartmentDetailActivity.class);
                            intent.putExtra("extra_contact_id", department.getId());
                            intent.putExtra("is_from_chat", false);
                            topActivity.startActivity(intent);
                        }

                    }
                });
            }

            // The "more" entry appears only when results exceed the three visible rows, e.g. four
            // or more.
            if (peers.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) {
                        Intent intent = new Intent(topActivity, SearchContactsActivity.class);
                        intent.putExtra("extra_search_key", searchKey);
                        // Search type 3 is passed so the full list opens in this result category.
                        intent.putExtra("extra_search_type", SearchContactPresenter.SEARCH_TYPE_GROUP_DEP);
                        topActivity.startActivity(intent);
                        topActivity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }

        } else {
            // The section is hidden here; a later valid update makes it visible again.
            wholeLayout.setVisibility(View.GONE);
        }
    }

    private void updatePrepare() {
        for (RelativeLayout memberLayout : peerLayouts) {
            memberLayout.setVisibility(View.GONE);
        }
        moreLayout.setVisibility(View.GONE);
    }

}
