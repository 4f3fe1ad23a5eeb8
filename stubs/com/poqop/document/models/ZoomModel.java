// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
// The pages are not zoomed: the model keeps its listeners only.
package com.poqop.document.models;

import java.util.ArrayList;
import java.util.List;

public class ZoomModel {
    private final List<Object> listeners = new ArrayList<>();

    public void addEventListener(Object listener) {
        listeners.add(listener);
    }
}
