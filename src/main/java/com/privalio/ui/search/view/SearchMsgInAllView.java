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
import com.privalio.ui.search.activity.SearchCVSActivity;
import com.privalio.ui.search.activity.SearchCvsDetailActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.ActivityManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.SearchCVSResult;

import java.util.List;

/**
 * Search-result section showing up to three conversations with matching messages plus a "more"
 * row. Call initView after inflation and before updateView.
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

    public void initView() {
        wholeLayout = (RelativeLayout) findViewById(R.id.whole_layout);
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        peerLayouts = new RelativeLayout[3];
        peerAvatars = new ImageView[3];
        peerNames = new TextView[3];
        peerTips = new TextView[3];

        peerLayouts[0] = (RelativeLayout) findViewById(R.id.member_layout1);
        peerLayouts[1] = (RelativeLayout) findViewById(R.id.member_layout2);
        peerLayouts[2] = (RelativeLayout) findViewById(R.id.member_layout3);

        peerAvatars[0] = (ImageView) findViewById(R.id.avatar);
        peerAvatars[1] = (ImageView) findViewById(R.id.avatar2);
        peerAvatars[2] = (ImageView) findViewById(R.id.avatar3);

        peerNames[0] = (TextView) findViewById(R.id.name);
        peerNames[1] = (TextView) findViewById(R.id.name2);
        peerNames[2] = (TextView) findViewById(R.id.name3);

        peerTips[0] = (TextView) findViewById(R.id.name_tip1);
        peerTips[1] = (TextView) findViewById(R.id.name_tip2);
        peerTips[2] = (TextView) findViewById(R.id.name_tip3);
    }

    /**
     * Peers, matchNames and searchItems are parallel lists describing the same conversation at
     * each index; any null, empty or size-mismatched list hides the whole section.
     */
    public void updateView(final String searchKey, List<Contact> peers, List<String> matchNames, List<SearchCVSResult.SearchItem> searchItems) {
        if (CommonUtil.isValid(peers) && CommonUtil.isValid(matchNames) && CommonUtil.isValid(searchItems)
                && peers.size() == matchNames.size() && peers.size() == searchItems.size()) {

            // Reset every row and the "more" entry so a shorter result set leaves no stale rows
            // visible.
            updatePrepare();
            wholeLayout.setVisibility(View.VISIBLE);

            // Fills at most three rows, stopping early when fewer conversations matched.
            for (int i = 0; i < 3 && i < peers.size(); i++) {
                peerLayouts[i].setVisibility(View.VISIBLE);
                Contact contact = peers.get(i);
                String matchString = matchNames.get(i);
                SearchCVSResult.SearchItem searchItem = searchItems.get(i);

                ImageLoaderUtil.displayContactAvatar(contact, peerAvatars[i], R.drawable.im_member_info_default_icon);
                // Here the name is the contact's plain name, and the HTML-highlighted match goes
                // into the tip line instead.
                peerNames[i].setText(contact.getName());
                peerTips[i].setText(Html.fromHtml(matchString));

                // Captures this iteration's searchItem so each row opens its own conversation.
                peerLayouts[i].setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) {
                        //进入会话消息详情
                        Intent intent = new Intent(topActivity, SearchCvsDetailActivity.class);
                        intent.putExtra("search_text", searchKey);
                        // The conversation is identified by the search item's peer id and type,
                        // not by the contact, so the two lists must stay aligned.
                        intent.putExtra("search_cvs_peer_id", searchItem.peer.id);
                        intent.putExtra("search_cvs_peer_type", searchItem.peerType);
                        // The match count is passed on as the total for the detail screen.
                        intent.putExtra("search_total", searchItem.count);
                        topActivity.startActivity(intent);
                        topActivity.overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                    }
                });
            }

            // "More" appears only when there are more than three conversations.
            if (peers.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(view -> {
                    Activity topActivity = ActivityManager.getTopActivity();
                    if (topActivity != null) {
                        //进入搜索更多
                        Intent intent = new Intent(topActivity, SearchCVSActivity.class);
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
        for (RelativeLayout memberLayout : peerLayouts) {
            memberLayout.setVisibility(View.GONE);
        }
        moreLayout.setVisibility(View.GONE);
    }

}
