package com.zenletix.view;

/**
 * The study tab as StudyFragmentPresenter sees it.
 */
public interface IStudyFragmentView {
    /** The index data is stored; the tab shows it. */
    void indexInfo();

    /** Opens the scanner (after the camera permission). */
    void scan();

    /** The user's counts (favourites, comments, shares, unread messages). */
    void count(int favCount, int commentCount, int shareCount, int msgCount);
}
