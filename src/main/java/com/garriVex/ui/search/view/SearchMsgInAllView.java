package com.garriVex.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.garriVex.ui.search.activity.SearchCVSActivity;
import com.garriVex.ui.search.activity.SearchCvsDetailActivity;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.manager.ActivityManager;
import com.elteVia.manager.StudyGroupManager;
import com.elteVia.model.common.Contact;

import java.util.List;

/**
 * Section of the combined search page listing up to three conversations with matching messages,
 * each with its match count.
 */
public class SearchMsgInAllView extends RelativeLayout {
    private RelativeLayout wholeLayout;
    private RelativeLayout moreLayout;
    private RelativeLayout[] peerLayouts;
    private ImageView[] peerAvatars;
    private TextView[] peerNames;
    private TextView[] peerTips;

    public SearchMsgInAllView(Context context) {
        super(context);
    }

    public SearchMsgInAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchMsgInAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after inflation and before updateView. It looks up the same view ids as
     * SearchMembersInAllView, plus the three tip views.
     */
    public void initView() {
        wholeLayout = findViewById(R.id.whole_layout);
        moreLayout = findViewById(R.id.more_layout);
        peerLayouts = new RelativeLayout[3];
        peerAvatars = new ImageView[3];
        peerNames = new TextView[3];
        peerTips = new TextView[3];
        peerLayouts[0] = findViewById(R.id.member_layout1);
        peerLayouts[1] = findViewById(R.id.member_layout2);
        peerLayouts[2] = findViewById(R.id.member_layout3);

        peerAvatars[0] = findViewById(R.id.avatar);
        peerAvatars[1] = findViewById(R.id.avatar2);
        peerAvatars[2] = findViewById(R.id.avatar3);

        peerNames[0] = findViewById(R.id.name);
        peerNames[1] = findViewById(R.id.name2);
        peerNames[2] = findViewById(R.id.name3);

        peerTips[0] = findViewById(R.id.name_tip1);
        peerTips[1] = findViewById(R.id.name_tip2);
        peerTips[2] = findViewById(R.id.name_tip3);
    }

    public void updateView(final String searchKey, List<String> keys, List<Integer> totalList) {
        // keys and totalList must be non-empty and equal in length, and totalList.get(i) is the
        // match count for keys.get(i). Any other input hides the whole section.
        if (CommonUtil.isValid(keys) && CommonUtil.isValid(totalList) && keys.size() == totalList.size() && keys.size() == totalList.size()) {
            updatePrepare();
            wholeLayout.setVisibility(View.VISIBLE);
            // Up to three slots. For example, 4 keys show 3 rows and the more entry.
            for (int i = 0; i < 3 && i < keys.size(); i++) {
                peerLayouts[i].setVisibility(View.VISIBLE);
                final String key = keys.get(i);
                String id = Contact.getIDFromKey(key);
                int type = Contact.getTypeFromKey(key);
                // Unboxes the count, so a null entry in totalList throws here.
                int total = totalList.get(i);

                // key type 2 is a group conversation
                if (type == 2) {
                    // Study groups use the bundled avatar drawable and other groups the default
                    // group avatar URL.
                    if (StudyGroupManager.isStudyGroup(id)) {
                        ImageLoaderUtil.disPlay("drawable://" + R.drawable.im_study_group_avatar, peerAvatars[i], ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    } else {
                        ImageLoaderUtil.disPlay(ImageLoaderUtil.getGroupDefaultAvatarIconUrl(), peerAvatars[i], ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    }
                    // The group avatar keeps its id under VIEW_TAG_KEY.
                    peerAvatars[i].setTag(Constants.VIEW_TAG_KEY, id);
                    ContactInfoShowUtil.getInstance().showGroupName(id, peerNames[i]);
                } else {
                    ContactInfoShowUtil.getInstance().showUserAvatar(id, peerAvatars[i]);
                    ContactInfoShowUtil.getInstance().showUserName(id, peerNames[i]);
                }
                // The record-tip string is formatted with the match count as its only argument,
                // using the default locale.
                peerTips[i].setText(String.format(getContext().getString(R.string.im_chat_record_tip), total));
                // The lambda captures this row's key, so the detail screen opens on that
                // conversation with the same search text.
                peerLayouts[i].setOnClickListener(view -> {
                    Activity activity = ActivityManager.getTopActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, SearchCvsDetailActivity.class);
                        intent.putExtra("search_text", searchKey);
                        intent.putExtra("search_cvs_key", key);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }
            // The more entry opens the full conversation search with the same search key.
            if (keys.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(view -> {
                    Activity activity = ActivityManager.getTopActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, SearchCVSActivity.class);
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
     * Resets every slot and the more entry, so rows from an earlier, longer result don't stay
     * visible.
     */
    private void updatePrepare() {
        for (RelativeLayout layout : peerLayouts) {
            layout.setVisibility(View.GONE);
        }
        moreLayout.setVisibility(View.GONE);
    }
}
