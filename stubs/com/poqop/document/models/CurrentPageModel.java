// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document.models;

import com.poqop.document.events.CurrentPageListener;

import java.util.ArrayList;
import java.util.List;

/** The page at the top of the document view, counted from 0; listeners hear each change. */
public class CurrentPageModel {
    private final List<CurrentPageListener> listeners = new ArrayList<>();
    private int currentPageIndex;

    public void addEventListener(CurrentPageListener listener) {
        listeners.add(listener);
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        if (this.currentPageIndex == currentPageIndex) {
            return;
        }
        this.currentPageIndex = currentPageIndex;
        for (CurrentPageListener listener : new ArrayList<>(listeners)) {
            listener.currentPageChanged(currentPageIndex);
        }
    }
}
