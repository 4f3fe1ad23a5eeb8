/*
 * Fetches, adds and deletes the learner's cards over HTTP and reports each answer to the view
 * passed to the constructor, which is handed this presenter back at once. Every request is
 * asynchronous. getCardList, also run by start, ends in loadFinish whether it succeeds or fails.
 * addCard and deleteCard call the view only on success, so a failed add or delete never reaches
 * the view.
 */
package com.zenletix.module.my.presenter;

import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.contract.MyCardContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The cards of the "my" page (study, points mall, favourites, downloads, mall courses, bought
 * courses, projects): lists the learner's cards, adds a card of a type and deletes one. The view
 * hears loadFinish after every list answer, loadEmpty when the learner has no card.
 */
public class MyCardPresent implements MyCardContract.Presenter {

    private MyCardContract.View view;

    public MyCardPresent(MyCardContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        getCardList();
    }

    @Override
    public void getCardList() {
        HttpUtil.get(ApiSuffix.CARDMANAGER_GET_CARD_LISY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (view == null) return;
                MyCard card = response == null ? null : JsonToBean.getBean(response.toString(), MyCard.class);
                // A null response, one that does not parse, a null datas list and an empty one all
                // go to loadEmpty; only a non-empty list reaches getCardList.
                if (card == null || card.getDatas() == null || card.getDatas().isEmpty()) {
                    view.loadEmpty();
                } else {
                    view.getCardList(card.getDatas());
                }
                view.loadFinish();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (view == null) return;
                // A failure reports loadFailure and still ends with loadFinish, so the view hears
                // loadFinish on every path.
                view.loadFailure();
                view.loadFinish();
            }
        });
    }

    @Override
    public void deleteCard(String cardId) {
        // The card id fills the CARDMANAGER_DELETE_CARD template and an empty map is sent along.
        // Only success is handled, so a failed delete is not reported to the view.
        HttpUtil.delete(String.format(ApiSuffix.CARDMANAGER_DELETE_CARD, cardId), new HashMap<>(), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (view != null) view.deleteCard();
            }
        });
    }

    @Override
    public void addCard(final int point) {
        Map<String, Object> params = new HashMap<>();
        // The point value is what the server receives as the new card's type.
        params.put("type", point);
        HttpUtil.post(ApiSuffix.CARDMANAGER_ADD_CARD, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (view == null) return;
                MyCard.DatasBean card = response == null ? null : JsonToBean.getBean(response.toString(), MyCard.DatasBean.class);
                // The view always gets a card of the asked type. If the answer does not parse or
                // names another type, a new DatasBean(point) is passed instead; for example,
                // addCard(3) answered with type 5 hands the view new DatasBean(3).
                view.addCard(card != null && card.getType() == point ? card : new MyCard.DatasBean(point));
            }
        });
    }
}
