/*
 * Checks that MyCardPresent turns server replies into calls on its view. A list reply reaches
 * getCardList with the cards in order, an empty list reaches loadEmpty, and addCard posts the card
 * type and hands back a bean that carries it. Each test registers a canned answer on the
 * LocalServer before calling the presenter. It then polls with LocalServer.await, because the view
 * callback arrives after the call returns, and finally asserts on the fields that the anonymous
 * view fills.
 */
package com.zenletix.module.my.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletix.module.LocalServer;
import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.contract.MyCardContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The card manager's presenter: lists the learner's cards and adds one through the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCardPresentTest {
    private LocalServer server;
    /**
     * JUnit builds a fresh instance for every test, so these lists and the empty flag always start
     * clear.
     */
    private final List<MyCard.DatasBean> listed = new ArrayList<>();
    private final List<MyCard.DatasBean> added = new ArrayList<>();
    /**
     * Only loadEmpty sets this, so it stays false when the presenter reports a list instead.
     */
    private boolean empty;

    /**
     * Only the list, add and empty callbacks record anything. Finish, failure, delete and
     * setPresenter are ignored, so a wrong path shows up as a timed-out await rather than as a
     * stray call.
     */
    private final MyCardContract.View view = new MyCardContract.View() {
        @Override public void loadEmpty() { empty = true; }
        @Override public void loadFinish() { }
        @Override public void loadFailure() { }
        @Override public void getCardList(List<MyCard.DatasBean> list) { listed.addAll(list); }
        @Override public void addCard(MyCard.DatasBean datasBeans) { added.add(datasBeans); }
        @Override public void deleteCard() { }
        @Override public void setPresenter(MyCardContract.Presenter presenter) { }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheCardsTheServerHolds() throws Exception {
        // Two cards in server order, so the checks below also prove the order is kept: the first
        // has type 2, the second has id c2.
        server.answer("cardmanager/get/card/lisy", 200, "{\"datas\":[{\"id\":\"c1\",\"type\":2},{\"id\":\"c2\",\"type\":0}]}");
        new MyCardPresent(view).getCardList();
        assertTrue(LocalServer.await(() -> listed.size() == 2));
        assertEquals(2, listed.get(0).getType());
        assertEquals("c2", listed.get(1).getId());
    }

    @Test
    public void noCardsIsEmpty() throws Exception {
        // An empty datas array must end in loadEmpty rather than in a getCardList call.
        server.answer("cardmanager/get/card/lisy", 200, "{\"datas\":[]}");
        new MyCardPresent(view).getCardList();
        assertTrue(LocalServer.await(() -> empty));
    }

    @Test
    public void addingSendsTheCardType() throws Exception {
        server.answer("cardmanager/add/card", 200, "{}");
        new MyCardPresent(view).addCard(3);
        assertTrue(LocalServer.await(() -> added.size() == 1));
        assertEquals(3, added.get(0).getType());
        // Each logged request starts with its method and path; on failure the message prints the
        // whole log.
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("POST cardmanager/add/card"));
        // Either a JSON body or a form field is accepted, so the test does not fix how the type is
        // encoded.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("\"type\":3") || server.requests.get(0).contains("type=3"));
    }
}
