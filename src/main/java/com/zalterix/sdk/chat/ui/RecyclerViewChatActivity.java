/*
 * The FAQ chat screen. It loads every message from the server into one list that backs the
 * RecyclerView, and adds a user's sent question to that list once the server accepts it. onCreate
 * wires the views and calls loadItems. A list that parses triggers markRead, whose success posts
 * the faq_read event. Each request goes through OKHttpUtil with a token when one is set, and each
 * answer is judged by a status of 200 in its JSON. showMessages refreshes the list, the empty view
 * and the scroll after every change.
 */
package com.zalterix.sdk.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.sdk.chat.R;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.chat.db.ChatMessageBean;
import com.zalterix.sdk.chat.utils.FaqEvent;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The FAQ chat of the xuanke space: the user's questions and the service's answers, loaded from the
 * FAQ server (UrlData.FAQROOT), and an input row that sends a new question. Opening it marks the
 * answers read and says so with a FaqEvent("faq_read").
 */
public class RecyclerViewChatActivity extends AppCompatActivity {

    /**
     * The adapter's only data: every change here must be followed by showMessages so the view
     * matches it.
     */
    private final ArrayList<ChatMessageBean> messages = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;
    private EditText inputView;
    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_chat_yxtsdk);
        findViewById(R.id.faq_back_iv).setOnClickListener(v -> finish());
        listView = findViewById(R.id.faq_chat_list);
        emptyView = findViewById(R.id.faq_chat_empty);
        inputView = findViewById(R.id.faq_chat_input);
        adapter = new ChatAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.faq_chat_send).setOnClickListener(v -> send());
        loadItems();
    }

    private Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();
        // An empty token is left out, not sent as an empty value.
        if (!TextUtils.isEmpty(UrlData.TOKEN)) {
            params.put("token", UrlData.TOKEN);
        }
        return params;
    }

    /** The FAQ addresses are read from UrlData.FAQROOT at each call, so a changed root applies. */
    private static String url(String path) {
        return UrlData.FAQROOT + path;
    }

    private void loadItems() {
        Map<String, Object> params = baseParams();
        OKHttpUtil.getInstance().post(this, url("/faq/items"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String body) {
                super.onSuccess(statusCode, info, responseString, body);
                ArrayList<ChatMessageBean> list = parseList(responseString);
                // A failed parse leaves the earlier messages on screen; a good one replaces them
                // all.
                if (list != null) {
                    messages.clear();
                    messages.addAll(list);
                    // Read status is only marked after the list actually loaded, so a failed load
                    // never clears the unread count.
                    markRead();
                }
                // Called even on a bad answer, so the empty view shows when nothing was ever
                // loaded.
                showMessages();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                super.onFailure(statusCode, info, msg, t);
                // On a network failure the current list, possibly empty, is shown as it is.
                showMessages();
            }
        });
    }

    private void markRead() {
        Map<String, Object> params = baseParams();
        // Marks the service's answers as read, not the user's own questions.
        params.put("from", ChatMessageBean.FROM_SYS);
        OKHttpUtil.getInstance().post(this, url("/faq/read"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String body) {
                super.onSuccess(statusCode, info, responseString, body);
                // The event goes out only on a 200 answer, so listeners are not told of a read
                // that failed.
                if (isOk(responseString)) {
                    EventBus.getDefault().post(new FaqEvent("faq_read"));
                }
            }
        });
    }

    private void send() {
        // Trimmed first, so input of only spaces counts as empty and sends nothing.
        final String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Map<String, Object> params = baseParams();
        params.put("content", content);
        params.put("from", ChatMessageBean.FROM_USER);
        OKHttpUtil.getInstance().post(this, url("/faq/add"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String body) {
                super.onSuccess(statusCode, info, responseString, body);
                // The message is added only after the server confirms, so a failed send leaves the
                // list untouched.
                if (isOk(responseString)) {
                    // A local message has no id or time, so its time line stays hidden until the
                    // list is next loaded.
                    ChatMessageBean sent = new ChatMessageBean();
                    sent.setContent(content);
                    sent.setFrom(ChatMessageBean.FROM_USER);
                    messages.add(sent);
                    // The input is cleared only on success, so after a failure the user can send
                    // the same text again.
                    inputView.setText("");
                    showMessages();
                } else {
                    Toast.makeText(RecyclerViewChatActivity.this, R.string.faq_send_failed_xk, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                super.onFailure(statusCode, info, msg, t);
                // A failed send keeps the typed text and only shows the toast.
                Toast.makeText(RecyclerViewChatActivity.this, R.string.faq_send_failed_xk, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static boolean isOk(String responseString) {
        try {
            // The status is read as text and then parsed, so both 200 and "200" pass; a missing
            // key, bad JSON or non-numeric status all give false.
            return 200 == Integer.parseInt(new JSONObject(responseString).getString("status"));
        } catch (Exception e) {
            return false;
        }
    }

    /** The messages of an answer {"status":200,"data":[...]}, or null when it is not one. */
    private static ArrayList<ChatMessageBean> parseList(String responseString) {
        try {
            JSONObject obj = new JSONObject(responseString);
            // A non-200 status gives null, the same as bad JSON, so the caller keeps what it
            // already shows.
            if (200 != Integer.parseInt(obj.getString("status"))) {
                return null;
            }
            // A missing data key falls back to "[]", which reads as an empty list.
            ArrayList<ChatMessageBean> list = new Gson().fromJson(obj.optString("data", "[]"),
                    new TypeToken<ArrayList<ChatMessageBean>>() { }.getType());
            // A data value that Gson reads as null also gives an empty list, so a 200 answer never
            // yields null.
            return list != null ? list : new ArrayList<ChatMessageBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showMessages() {
        adapter.notifyDataSetChanged();
        // The empty view shows exactly when the list has nothing in it.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!messages.isEmpty()) {
            // Scrolls to the newest message, which is last in the list.
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final LinearLayout row;
            final TextView time;
            final TextView content;

            Holder(View itemView) {
                super(itemView);
                row = itemView.findViewById(R.id.faq_item_row);
                time = itemView.findViewById(R.id.faq_item_time);
                content = itemView.findViewById(R.id.faq_item_content);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_chat_yxtsdk, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ChatMessageBean bean = messages.get(position);
            // User messages sit at the end side with the user bubble, service answers at the start
            // with the service bubble.
            boolean mine = bean.isFromUser();
            holder.row.setGravity(mine ? Gravity.END : Gravity.START);
            holder.content.setText(bean.getContent());
            holder.content.setBackgroundResource(mine ? R.drawable.faq_bubble_user_xk : R.drawable.faq_bubble_sys_xk);
            holder.time.setText(bean.getCreateTime());
            // The time line is hidden when the time is null or empty, as it is for locally added
            // messages.
            holder.time.setVisibility(TextUtils.isEmpty(bean.getCreateTime()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
