// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document.events;

public interface DecodingProgressListener {
    void decodingProgressChanged(int currentlyDecoding);
}
