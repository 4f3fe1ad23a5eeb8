package com.elteVia.ui.web;

import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.WebManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page's title, summary and image list through WebManager and reports the outcome to the
 * view listener.
 */
public class WebPageCrawlerPresenter {
    public interface IViewListener {
        void showLoading();

        void showResult(String title, List<String> imageList);

        void showNoResult();

        void showUrlErrorTip();

        void showErrorLayout();
    }

    private String paperUrl;
    private String title;
    private String summary;
    private List<String> imageUrls;
    private int selectIndex;
    private IViewListener viewListener;

    public WebPageCrawlerPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        imageUrls = new ArrayList<>();
    }

    public void onDestroy() {
        // Every callback checks for a null listener, so results that arrive after destroy are
        // dropped.
        viewListener = null;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        // selectIndex is not range-checked in changeSelect. It is checked here instead, and "" is
        // returned when there are no images or the index is out of range.
        if (CommonUtil.isValid(imageUrls) && selectIndex >= 0 && selectIndex < imageUrls.size()) {
            return imageUrls.get(selectIndex);
        } else {
            return "";
        }
    }

    public String filter(String url) {
        if (!CommonUtil.isValid(url)) return url;
        if (!url.startsWith("http") && url.contains("http")) {
            return url.substring(url.indexOf("http"));
        }
        return url;
    }

    public void crawl(String cacheUrl) {
        // An invalid URL returns before any state changes, so paperUrl keeps its previous value.
        if (!isUrlValid(cacheUrl)) {
            if (viewListener != null) {
                viewListener.showUrlErrorTip();
            }
            return;
        }
        paperUrl = cacheUrl;
        if (viewListener != null) {
            viewListener.showLoading();
        }
        if (!CommonUtil.isValid(cacheUrl)) {
            if (viewListener != null) {
                viewListener.showNoResult();
            }
        }
        // Clears the previous results before the request, so the getters do not return stale data
        // while it is loading.
        title = "";
        summary = "";
        imageUrls.clear();
        WebManager.getWebInfo(cacheUrl, new AsyncCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (CommonUtil.isValid(obj)) {
                    String resultString = (String) obj;
                    processData(resultString);
                    if (viewListener != null) {
                        // Any one of title, summary or images counts as a result. The summary is
                        // not passed to the view and is read through getSummary.
                        if (CommonUtil.isValid(title) || CommonUtil.isValid(summary) || CommonUtil.isValid(imageUrls)) {
                            viewListener.showResult(title, imageUrls);
                        } else {
                            viewListener.showNoResult();
                        }
                    }
                } else if (viewListener != null) {
                    viewListener.showNoResult();
                }
            }

            @Override
            public void onFailure(int code) {
                if (viewListener != null) {
                    viewListener.showErrorLayout();
                }
            }
        });
    }

    private boolean isUrlValid(String url) {
        return URLUtil.isValidUrl(url);
    }



    private void processData(String resultString){
        // Reset first, so a parse failure leaves empty fields rather than the last page's values.
        title = "";
        summary = "";
        imageUrls.clear();
        try {
            // Only fields marked @Expose are read. Keys missing from the JSON keep the defaults:
            // "" for the strings and null for images.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            WebCrawlInfo webInfo = gson.fromJson(resultString, WebCrawlInfo.class);
            if (webInfo != null) {
                title = webInfo.title;
                summary = webInfo.summary;
                if (CommonUtil.isValid(webInfo.images)) {
                    imageUrls.addAll(webInfo.images);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void changeSelect(int select) {
        selectIndex = select;
    }



    public static class WebCrawlInfo {
        @Expose
        public String title = "";
        @Expose
        public String summary = "";
        @Expose
        public List<String> images = null;
    }
}
