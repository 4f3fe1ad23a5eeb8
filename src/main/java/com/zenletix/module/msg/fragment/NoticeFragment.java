/*
 * Fills a list of announcements and reports the unread count. initEventAndData attaches the
 * adapter to the RecyclerView first, then loadNotices fires two independent GET requests. One
 * replaces the shared notices list and refreshes the adapter and empty view. The other turns its
 * response into an event posted on the default EventBus for whoever shows the count. The inner
 * adapter reads notices directly, so that list is the only state the response handling and the
 * binding share.
 */
package com.zenletix.module.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.databinding.ActivityLayoutMessageItemBinding;
import com.zenletix.module.msg.bean.NoticeBean;
import com.zenletix.module.msg.bean.NoticeUnReadNumEvent;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice page of the message centre: the organisation's announcements, one row each
 * (activity_layout_message_item), and the count of unread ones for the tab's title
 * ({@link NoticeUnReadNumEvent}).
 */
public class NoticeFragment extends BaseFragment {

    private final List<NoticeBean.AnnouncementsBean.DatasBean> notices = new ArrayList<>();
    /**
     * Created with the fragment, before any view exists; it reads notices by index and shows
     * nothing until the first response fills the list.
     */
    private final NoticeAdapter adapter = new NoticeAdapter();
    /**
     * Assigned in initEventAndData before loadNotices runs, because the list handler uses it when
     * a response arrives.
     */
    private View emptyView;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_msg_notice;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        RecyclerView list = rootView.findViewById(R.id.notice_list);
        emptyView = rootView.findViewById(R.id.notice_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadNotices();
    }

    private void loadNotices() {
        // The list and the count are fetched separately; neither request waits for the other, and
        // the responses may arrive in either order.
        HttpUtil.get(ApiSuffix.NOTICE_LIST, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                NoticeBean bean = JsonToBean.getBean(response.toString(), NoticeBean.class);
                // Cleared before adding so a repeated load replaces the rows instead of appending
                // duplicates; a response with no data leaves the list empty.
                notices.clear();
                if (bean != null && bean.getAnnouncements() != null && bean.getAnnouncements().getDatas() != null) {
                    notices.addAll(bean.getAnnouncements().getDatas());
                }
                // Called after both clear and addAll, so getItemCount and the bound rows match the
                // new contents in one refresh.
                adapter.notifyDataSetChanged();
                // Example: a response with three rows hides the empty view; one whose
                // announcements object is null shows it.
                emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        HttpUtil.get(ApiSuffix.NOTICE_UNREAD, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                NoticeUnReadNumEvent event = JsonToBean.getBean(response.toString(), NoticeUnReadNumEvent.class);
                // Posted only when the response converts; otherwise no event goes out and the
                // count shown elsewhere keeps its old value.
                if (event != null) {
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ActivityLayoutMessageItemBinding binding;

            Holder(ActivityLayoutMessageItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself.
            return new Holder(ActivityLayoutMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The whole DatasBean goes to the binding; the row layout picks out the title,
            // content, date and flags on its own.
            holder.binding.setItem(notices.get(position));
            // Applies the binding now instead of on the next frame, so a recycled row never shows
            // the previous item's values.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }
    }
}
