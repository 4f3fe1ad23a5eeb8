/*
 * A presenter for the collect form that talks to its view only through IViewListener.
 * parseCollectInfo comes first: it keeps the request whose notice id submitInfo later sends, and
 * it shows the items that request lists. pickArea and submitInfo each show loading, make one
 * request and hide loading when it answers. After clear the view is null, and those answers are
 * dropped.
 */
package com.zalterix.sdk.live.pull.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo;
import com.zalterix.sdk.live.pull.http.HttpAPI;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.utils.LivePickerProvinceCityUtil;
import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerTwoCallBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The work behind the collect layout: which items the host asks for, the user's known details,
 * the province/city list and the submission to the server.
 */
public class CollectHelper {
    /**
     * Not final, so clear can null it; every server callback checks it before use.
     */
    private IViewListener viewListener;
    private CollectPlayerInfo playerInfo;

    public CollectHelper(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void parseCollectInfo(CollectPlayerInfo info) {
        this.playerInfo = info;
        // A null request or a null item list shows no items rather than failing.
        List<Integer> items = info == null || info.getItems() == null ? new ArrayList<>() : info.getItems();
        viewListener.showViewItems(items);
        LiveUser user = LiveInfoManager.getInstance().getLiveUser();
        // Only the avatar and name come from the signed-in user; phone and email are passed as
        // null.
        viewListener.initUserInfo(user.getUserAvatar(), user.getUserName(), null, null);
    }

    /**
     * The area list is fetched anew on every call; nothing is cached here.
     */
    public void pickArea(final Context context, final String title, final PickerTwoCallBackListener listener) {
        viewListener.showLoading();
        HttpAPI.getInstance().getAreaList(new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (viewListener == null) {
                    return;
                }
                viewListener.hideLoading();
                // Parsed as a list of Children for the two-level province/city picker.
                ArrayList<Children> areas = GSONUtil.getObject(responseString, new TypeToken<ArrayList<Children>>() {
                }.getType());
                // An unparseable or empty list is treated like a failed request, so the picker
                // never opens empty.
                if (areas == null || areas.isEmpty()) {
                    viewListener.onFetchAreaFailure();
                    return;
                }
                // The picked values go straight from the picker to the caller's listener, not
                // through this helper.
                LivePickerProvinceCityUtil.getInstance().showPickerProvinceCity(context, areas, title, listener);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                if (viewListener == null) {
                    return;
                }
                viewListener.hideLoading();
                viewListener.onFetchAreaFailure();
            }
        });
    }

    public void submitInfo(HashMap<String, Object> info) {
        // Without an earlier parseCollectInfo, the notice id sent is null.
        String notifyId = playerInfo == null ? null : playerInfo.getNotifyId();
        // The user id is read at submit time, so the user signed in at that moment is the one
        // recorded.
        String userId = LiveInfoManager.getInstance().getLiveUser().getUserId();
        viewListener.showLoading();
        HttpAPI.getInstance().postCollectInfo(notifyId, userId, info, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (viewListener == null) {
                    return;
                }
                viewListener.hideLoading();
                viewListener.onSubmitSuccess();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                if (viewListener == null) {
                    return;
                }
                viewListener.hideLoading();
                viewListener.onSubmitFailure();
            }
        });
    }

    /** Drops the view; answers that come later are ignored. */
    public void clear() {
        // Requests already sent still complete; the null checks in their callbacks just drop the
        // results.
        viewListener = null;
        playerInfo = null;
    }

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showViewItems(List<Integer> indexList);

        void initUserInfo(String avatarUrl, String name, String phone, String email);

        void onFetchAreaFailure();

        void onSubmitFailure();

        void onSubmitSuccess();

        void hideView();
    }
}
