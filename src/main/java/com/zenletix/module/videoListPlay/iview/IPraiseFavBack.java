/*
 * Callbacks from KnowledgePraiseFavPresenter, each given the list position that was passed with
 * the request that succeeded.
 */
package com.zenletix.module.videoListPlay.iview;

/** The list screen told which row's praise or collection went through. */
public interface IPraiseFavBack {
    void praiseSucess(int position);

    void collecitonSucess(int position);

    void uncollecitonSucess(int position);
}
