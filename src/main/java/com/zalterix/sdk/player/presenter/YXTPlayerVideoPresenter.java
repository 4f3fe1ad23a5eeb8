/*
 * Decides what the list player's view plays and holds the current PlayInfo, its list of BaiduBean
 * rates and the chosen rate. play either hands a ready address straight to the view or requests
 * the play model from HttpAPI and builds the rates with ratesOf. changeRate, retryPlay and
 * repeatPlay then reuse that state, reading the position back from the view. Responses that arrive
 * after play was called with another PlayInfo are ignored. The state can be saved into and
 * restored from a Parcelable wrapped around the view's own.
 */
package com.zalterix.sdk.player.presenter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewPlayListItem;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.player.ivew.IYXTPlayVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the list player plays: with a play address it plays that; without, it asks the course
 * server for the file's play model (as the course player does) and plays the first of its video
 * rates, offering the others. Changing the rate goes on from the position playing.
 */
public class YXTPlayerVideoPresenter {

    private final Context context;
    private final IYXTPlayVideoView view;
    /**
     * Compared by identity in the request callbacks to tell the latest request from older ones.
     */
    private PlayInfo playInfo;
    private ArrayList<BaiduBean> rates = new ArrayList<>();
    private BaiduBean currentRate;

    public YXTPlayerVideoPresenter(Context context, IYXTPlayVideoView view) {
        this.context = context;
        this.view = view;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void play(final PlayInfo info) {
        // Reset before anything else, so an older request's response no longer matches and no rate
        // of the previous video stays chosen.
        playInfo = info;
        rates = new ArrayList<>();
        currentRate = null;
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getPlayUrl())) {
            view.initRatesList(rates);
            // current is multiplied by 1000 to give the milliseconds playReceive takes, so 75
            // becomes 75000; the empty rate list clears any choices.
            view.playReceive(info.getPlayUrl(), "", info.getCurrent() * 1000);
            return;
        }
        // The session's test environment flag is passed to HttpAPI together with the app type.
        boolean test = PlaymoduleLogic.getIns(context).getPlayerSession().isTestEnvironment();
        HttpAPI.getInstance(test, PlaymoduleLogic.getIns(context).getAppType())
                .getNewPlayModel(context, info.getFileId(), info.getFileUrl(), info.getSourceOrgId(), info.getOriginType(),
                        info.isPreview(), info.isH5(), info.getClientIP(), info.getDepartId(), info.getVersionType(),
                        new OnNewModelCallBack() {
                            @Override
                            public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString, NewModelPrase prase) {
                                // Stale answer: play was called with another PlayInfo (or null) in
                                // the meantime, so this one is dropped.
                                if (info != playInfo) {
                                    return;
                                }
                                if (statusCode != 200 || prase == null) {
                                    view.httpAfterError(info);
                                    return;
                                }
                                rates = ratesOf(prase, info);
                                if (rates.isEmpty()) {
                                    view.httpAfterError(info);
                                    return;
                                }
                                // The first rate is the default. Marking it current lets
                                // onRestoreInstanceState find it, and storing its address in
                                // playInfo lets retryPlay and repeatPlay use it.
                                currentRate = rates.get(0);
                                currentRate.setCurrent(true);
                                info.setPlayUrl(currentRate.getUrl());
                                view.initRatesList(rates);
                                view.setRateText(currentRate.getLabel());
                                view.playReceive(currentRate.getUrl(), "", info.getCurrent() * 1000);
                                // Sent after playback starts; the watermark may be null.
                                view.onPlayWaterMark(context, prase.getWatermarkConfig());
                            }

                            @Override
                            public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
                                // Only the latest request reports a failure.
                                if (info == playInfo) {
                                    view.httpAfterError(info);
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
    }

    /** The video rates of the play model: the new model's items, else its single address. */
    static ArrayList<BaiduBean> ratesOf(NewModelPrase prase, PlayInfo info) {
        ArrayList<BaiduBean> list = new ArrayList<>();
        NewPlayListItem item = prase.getNewPlayListItem();
        if (prase.isNewModel() && item != null) {
            List<NewVideoItem> videos = item.getVideoItems();
            if (videos != null) {
                for (NewVideoItem video : videos) {
                    if (video != null && !TextUtils.isEmpty(video.getFileFullUrl())) {
                        list.add(rate(video.getFileFullUrl(), video.getResolution(), info));
                    }
                }
            }
            // Used only when no video item had an address.
            if (list.isEmpty() && !TextUtils.isEmpty(item.getMp4FullPath())) {
                list.add(rate(item.getMp4FullPath(), "", info));
            }
        } else {
            String url = prase.getM3u8FullUrl();
            if (TextUtils.isEmpty(url)) {
                url = prase.getMp4FullUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = prase.getSmp4FullUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                list.add(rate(url, "", info));
            }
        }
        return list;
    }

    /**
     * url and videoUrl get the same address; a null label becomes "" for the label but stays null
     * as the resolution.
     */
    private static BaiduBean rate(String url, String label, PlayInfo info) {
        BaiduBean bean = new BaiduBean();
        bean.setUrl(url);
        bean.setVideoUrl(url);
        bean.setLabel(label == null ? "" : label);
        bean.setResolution(label);
        bean.setFileId(info.getFileId());
        bean.setVideoTitle(info.getTitle());
        return bean;
    }

    /** Plays the chosen rate from the position playing now. */
    public void changeRate(BaiduBean rate) {
        // Identity check: choosing the rate already playing does nothing.
        if (rate == null || rate == currentRate) {
            return;
        }
        // Read before playReceive switches the source, so playback goes on where it was.
        int position = view.getPlayPostion();
        for (BaiduBean bean : rates) {
            // Exactly one bean ends up current, which is what onRestoreInstanceState looks for.
            bean.setCurrent(bean == rate);
        }
        currentRate = rate;
        // playInfo may be null after play(null); the rate still plays.
        if (playInfo != null) {
            playInfo.setPlayUrl(rate.getUrl());
        }
        view.setRateText(rate.getLabel());
        view.playReceive(rate.getUrl(), "", position);
    }

    /** After an error: asks again (or plays the address again) from the position reached. */
    public void retryPlay() {
        if (playInfo == null) {
            return;
        }
        // Tries the chosen rate, then the stored address, and only then a new request; the first
        // two resume at the view's position.
        if (currentRate != null) {
            view.playReceive(currentRate.getUrl(), "", view.getPlayPostion());
        } else if (!TextUtils.isEmpty(playInfo.getPlayUrl())) {
            view.playReceive(playInfo.getPlayUrl(), "", view.getPlayPostion());
        } else {
            play(playInfo);
        }
    }

    /** After the end: plays the same video from the start. */
    public void repeatPlay() {
        // Does nothing until an address is known, that is, before a request succeeds or when no
        // direct address was given.
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getPlayUrl())) {
            view.playReceive(playInfo.getPlayUrl(), "", 0);
        }
    }

    /** The view's state with what is playing (the video and its rates) added. */
    public Parcelable onSaveInstanceState(Parcelable superState) {
        SavedState state = new SavedState(superState);
        state.playInfo = playInfo;
        state.rates = rates;
        return state;
    }

    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            return;
        }
        SavedState saved = (SavedState) state;
        playInfo = saved.playInfo;
        // A missing list becomes empty so the loop below and later loops need no null check.
        rates = saved.rates != null ? saved.rates : new ArrayList<BaiduBean>();
        currentRate = null;
        // The bean marked current becomes currentRate again; if none is marked, it stays null and
        // retryPlay falls back to playInfo's address.
        for (BaiduBean bean : rates) {
            if (bean.isCurrent()) {
                currentRate = bean;
            }
        }
    }

    /**
     * Both values travel as Serializable, so PlayInfo, the list and every BaiduBean in it must be
     * Serializable for writeToParcel to succeed.
     */
    static class SavedState extends View.BaseSavedState {
        PlayInfo playInfo;
        ArrayList<BaiduBean> rates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @SuppressWarnings("unchecked")
        SavedState(Parcel in) {
            super(in);
            // Read in the same order writeToParcel writes them.
            playInfo = (PlayInfo) in.readSerializable();
            rates = (ArrayList<BaiduBean>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(playInfo);
            out.writeSerializable(rates);
        }

        /**
         * The Parcelable contract needs this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
