// Stand-in for the VuDroid document engine's decoding listener (com.poqop.document; no registry
// serves VuDroid). Only the type is used here: the study helper keeps the PDF reader's listener.
package com.poqop.document.events;

public interface DecodingProgressListener {
    void decodingProgressChanged(int currentlyDecoding);
}
