package com.zenletix.presenter;

import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.view.CardStudyView;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.List;

import org.json.JSONArray;

/**
 * Loads the card study list, using a cached copy of the last response to avoid redrawing the same
 * data.
 */
public class CardStudyPresenter {

    private CardStudyView cardStudyView;

    public CardStudyPresenter(CardStudyView cardStudyView) {
        this.cardStudyView = cardStudyView;
    }


    public void getCardStudyList() {

        // The previous response is read before the request so the new one can be compared with it.
        final String localLeXueData = LocalDataTool.getInstance().getLeXueData();
        HttpUtil.get(ApiSuffix.CARD_STUDY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<CardStudyBean> studyBeanList = JsonToBean.getBeans(!(response instanceof JSONArray) ? response.toString() : NBSJSONArrayInstrumentation.toString(response), CardStudyBean.class);

                if (Utils.isEmpty(localLeXueData)) {
                    cardStudyView.getDataSuccess(studyBeanList);
                } else {
                    // An exact string match with the cached response means nothing changed, so the
                    // view is told not to refresh.
                    if (!localLeXueData.equals(!(response instanceof JSONArray) ? response.toString() : NBSJSONArrayInstrumentation.toString(response))) {
                        cardStudyView.getDataSuccess(studyBeanList);
                    } else {
                        cardStudyView.getDataNoNeedRefresh();

                    }
                }

                // The cache is overwritten on every success, including when nothing changed.
                LocalDataTool.getInstance().setLeXueData(!(response instanceof JSONArray) ? response.toString() : NBSJSONArrayInstrumentation.toString(response));
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();

            }
        });
    }

    public void deleteCardItem(String itemId, int itemType) {

        Alert.getInstance().showDialog();
        // Sends a DELETE with an empty body; the item id and type are filled into the path.
        HttpUtil.delete(String.format(ApiSuffix.CARD_STUDY_DELETE, itemId, itemType), "", new JsonHttpHandler() {


            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                cardStudyView.deleteCardSuccess();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }
}
