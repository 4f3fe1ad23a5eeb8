package io.bravitra.starfish.ui.web.presenter;

import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.WebManager;
import io.bravitra.starfish.logic.model.json.WebCrawlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页解析
 */
@NBSInstrumented
public class WebPageCrawlerPresenter {

    /**
     * Fields hold the result of the most recent crawl; crawl and processData reset title, summary
     * and imageUrls before each request.
     */
    private String paperUrl;
    private String title;
    private String summary;
    private List<String> imageUrls;
    /**
     * Defaults to 0 and is never range-checked when set; getImageUrl checks the bounds on read
     * instead.
     */
    private int selectIndex;
    private IViewListener viewListener;

    public interface IViewListener {

        void showLoading();

        void showErrorLayout();

        void showNoResult();

        void showResult(String title, List<String> imageUrls);

        void showUrlErrorTip();
    }

    public WebPageCrawlerPresenter(IViewListener listener) {
        this.viewListener = listener;
        this.imageUrls = new ArrayList<>();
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

    /**
     * Returns "" rather than null or an exception when the list is empty or selectIndex lies
     * outside 0..size-1, so callers can pass an unchecked index to changeSelect.
     */
    public String getImageUrl() {
        String result = "";
        if (CommonUtil.isValid(imageUrls) && selectIndex >= 0 && selectIndex < imageUrls.size()) {
            result = imageUrls.get(selectIndex);
        }
        return result;
    }

    public String filter(String link) {
        String result = link;
        if (CommonUtil.isValid(link) && !link.startsWith("http") && link.contains("http")) {
            result = link.substring(link.indexOf("http"));
        }
        return result;
    }

    /**
     * Rejected links only trigger showUrlErrorTip; the previous paperUrl and results are kept.
     * Accepted links replace paperUrl before the request starts.
     */
    public void crawl(String link) {

        if (isUrlValid(link)) {
            paperUrl = link;

            if (viewListener != null) {
                viewListener.showLoading();
            }

            // check the url and then update the ui
            if (!CommonUtil.isValid(paperUrl)) {
                if (viewListener != null) {
                    viewListener.showNoResult();
                }
            }

            // Cleared before the request so stale values from an earlier crawl are not shown while
            // this one is loading.
            title = "";
            summary = "";
            imageUrls.clear();

            WebManager.getWebInfo(paperUrl, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    if (CommonUtil.isValid(strJsonData)) {
                        processData(strJsonData);

                        if (viewListener != null) {
                            // Reports no result only when all three of title, summary and images
                            // are empty; any one of them counts as a result, even though
                            // showResult receives no summary.
                            if (!CommonUtil.isValid(title) && !CommonUtil.isValid(summary) && !CommonUtil.isValid(imageUrls)) {
                                viewListener.showNoResult();
                            } else {
                                viewListener.showResult(title, imageUrls);
                            }
                        }
                    } else {
                        if (viewListener != null) {
                            viewListener.showNoResult();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (viewListener != null) {
                        viewListener.showErrorLayout();
                    }
                }
            });
        } else {
            if (viewListener != null) {
                viewListener.showUrlErrorTip();
            }
        }
    }

    private boolean isUrlValid(String link) {
        return URLUtil.isValidUrl(link);
    }

    /**
     * Resets fields first so a parse failure leaves empty values rather than a mix of old and new
     * data.
     */
    private void processData(String jsonStr) {
        title = "";
        summary = "";
        imageUrls.clear();

        try {
            // Only WebCrawlInfo fields marked with @Expose are filled from the JSON; unannotated
            // fields stay at their defaults.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            WebCrawlInfo crawInfo = NBSGsonInstrumentation.fromJson(gson, jsonStr,WebCrawlInfo.class);

            if (crawInfo != null) {
                title = crawInfo.title;
                summary = crawInfo.summary;

                if (CommonUtil.isValid(crawInfo.images)) {
                    imageUrls.addAll(crawInfo.images);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void changeSelect(int index) {
        selectIndex = index;
    }

}
