// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
// Pages take no decoding, so no progress is reported.
package com.poqop.document.models;

import com.poqop.document.events.DecodingProgressListener;

import java.util.ArrayList;
import java.util.List;

public class DecodingProgressModel {
    private final List<DecodingProgressListener> listeners = new ArrayList<>();

    public void addEventListener(DecodingProgressListener listener) {
        listeners.add(listener);
    }
}
