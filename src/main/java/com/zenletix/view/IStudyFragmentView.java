/*
 * Callbacks through which a presenter drives the study tab; two of them have defaults, so a tab
 * implements only what it shows.
 */
package com.zenletix.view;

import com.zenletix.bean.IndexBean;

/**
 * The study tab as StudyFragmentPresenter sees it.
 */
public interface IStudyFragmentView {
    /** The index data is stored; the tab shows it. */
    void indexInfo();

    /** The tab shows this index data (the web tab takes it as it comes; the native tab reads the stored one). */
    default void indexInfo(IndexBean indexBean) {
        // Ignores the bean and falls back to the call with no arguments, so a tab that reads
        // stored data need not override this.
        indexInfo();
    }

    /** The page's height in dp, for a tab that shows its page in a web view (others have none to size). */
    default void webViewHeight(int h) {
    }

    /** Opens the scanner (after the camera permission). */
    void scan();

    /** The user's counts (favourites, comments, shares, unread messages). */
    void count(int favCount, int commentCount, int shareCount, int msgCount);
}
