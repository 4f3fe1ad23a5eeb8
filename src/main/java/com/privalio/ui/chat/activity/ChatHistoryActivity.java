package com.privalio.ui.chat.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ListView;

import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.adapter.ChatMessagesAdapter;
import com.privalio.ui.customize.CustomErrorView;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryActivity extends ParentActivity {

    /**
     * This is the number of messages requested around the searched message.
     */
    public static final int SEARCH_COUNT = 40;

    public static final String EXTRA_MESSAGE_ID = "extra_msg_id";

    public static final String EXTRA_CVS_KEY = "extra_cvs_key";

    private String cvsKey;

    private Contact peerContact;

    private long msgID;

    private ChatMessagesAdapter msgListAdapter;

    private ListView msgHistoryList;

    private List<ConversationMessage> messageLists;

    private CustomErrorView errorLayout;


    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_chat_history);

        cvsKey = getIntent().getStringExtra(EXTRA_CVS_KEY);

        // Defaults to -1 when the extra is missing.
        msgID = getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateView();
    }

    private void initView() {
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry hides the error view and reruns updateView. A new fetch happens only if no
        // messages are held.
        errorLayout.setViewListener(() -> {
            showDataLayout();
            updateView();
        });

        msgHistoryList = (ListView) findViewById(R.id.chat_msg_list);
        msgListAdapter = new ChatMessagesAdapter(this, null);
        msgListAdapter.setIsHistory(true);
        msgHistoryList.setAdapter(msgListAdapter);
    }

    private void updateView() {
        peerContact = DataStore.getContactByKey(cvsKey);
        // When no contact matches the key, the screen is left as it is and no fetch is made.
        if (peerContact != null) {
            msgListAdapter.setCurConversation(ConversationPool.getInstance().getConversationByKey(cvsKey));
            updateTitle();
            // The server is queried only while no messages are held. After the first load, onStart
            // reuses the cached list, so coming back to this screen does not fetch again or add
            // duplicates.
            if (!CommonUtil.isValid(messageLists)) {
                DialogUtil.showLoadingDialog(this, R.string.im_loading);
                // The conversation key is split into a long/int pair, which is passed to the
                // search request.
                AbstractMap.SimpleEntry<Long, Integer> temp = Conversation.getInfoFromKey(cvsKey);
                if (temp != null) {
                    MessageManager.fetchSearchMessage(OrgPool.getInstance().getCurrentOrgID(), Owner.getInstance().getId(),
                            temp.getKey(), temp.getValue(), msgID, SEARCH_COUNT, new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {

                                    // An empty response leaves the views unchanged. onFinish still
                                    // dismisses the loading dialog.
                                    if (!CommonUtil.isValid(strJsonData)) {
                                        return;
                                    }
                                    try {
                                        parseJSONArray(strJsonData);

                                        if (CommonUtil.isValid(messageLists)) {
                                            // The position is worked out before posting to the UI
                                            // thread, so the posted block only updates views.
                                            int selection = getSelection();
                                            runOnUiThread(() -> {
                                                showDataLayout();

                                                msgListAdapter.setMessages(messageLists);
                                                msgListAdapter.notifyDataSetChanged();
                                                // Scrolls the searched message to half the screen
                                                // height from the top so it sits near the middle.
                                                // For example, on a 1920 px tall screen the row
                                                // starts 960 px down.
                                                msgHistoryList.smoothScrollToPositionFromTop(selection, DisplayUtil.getScreenHeight(ChatHistoryActivity.this) / 2);
                                            });
                                        }
                                    } catch (Exception e) {
                                        Logger.logException(e);
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    runOnUiThread(() -> {
                                        // Switches to the error view, which offers a retry, and
                                        // reports the error code.
                                        showErrorLayout();
                                        showToast(errorCode);
                                    });
                                }

                                @Override
                                public void onFinish() {
                                    // This runs whether the call succeeds or fails, so the dialog
                                    // is closed on both paths.
                                    DialogUtil.dismissLoadingDialog();
                                }
                            }
                    );
                }
            } else {
                showDataLayout();

                msgListAdapter.setMessages(messageLists);
                msgListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void parseJSONArray(String strJsonData) {
        // Parsing appends to the existing list and creates it only on first use.
        if (messageLists == null) {
            messageLists = new ArrayList<>();
        }

        try {
            JSONArray dataArrayJson = new JSONArray(strJsonData);
            int arrayLen = dataArrayJson.length();
            if (arrayLen != 0) {
                for (int i = 0; i < arrayLen; i++) {
                    JSONObject dataJson = dataArrayJson.getJSONObject(i);
                    if (dataJson != null) {
                        // Entries the factory cannot turn into a message are skipped, so the list
                        // may be shorter than the JSON array.
                        ConversationMessage conversationMessage = (ConversationMessage) MessageFactory.produceMessage(dataJson);
                        if (conversationMessage != null) {
                            messageLists.add(conversationMessage);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    // Position of the searched message in the loaded list, 0 if absent
    private int getSelection() {
        int selection = 0;
        // The scan goes over the whole list, so if the id occurs more than once, the last match
        // wins.
        for (int i = 0; i < messageLists.size(); i++) {
            if (messageLists.get(i).getId() == msgID) {
                selection = i;
            }
        }
        return selection;
    }

    private void showErrorLayout() {
        // The adapter is cleared so no stale rows remain behind the error view.
        msgListAdapter.setMessages(null);
        msgListAdapter.notifyDataSetChanged();
        errorLayout.setVisibility(View.VISIBLE);
        msgHistoryList.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        msgHistoryList.setVisibility(View.VISIBLE);
    }


    private void updateTitle() {
        String chatTitle = "";
        if (peerContact != null) {
            chatTitle = peerContact.getName();
        }

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.title_font_size));
        setTitle(chatTitle);
    }

}
