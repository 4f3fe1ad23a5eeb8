/*
 * Lists the callbacks a search bar can send; all are empty by default, so an implementer overrides
 * only the ones it needs.
 */
package com.zalterix.sdk.ui.search;

/**
 * Told what the user does in a search bar.
 */
public interface SearchViewListener {

    default void search() {
    }

    default void cancel() {
    }

    default void scan() {
    }

    default void record() {
    }

    default void chat() {
    }

    default void openCamera() {
    }
}
