// Stand-in for the Baidu document reader SDK's document view (no registry serves it). A document
// renderer is not rebuilt here: loadDoc reports the document as loaded at its start page, and
// nothing is drawn.
package com.baidu.bdocreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BDocView extends FrameLayout {
    public interface OnDocLoadStateListener {
        void onDocLoadComplete();

        void onDocLoadFailed(String msg);

        void onCurrentPageChanged(int page);
    }

    private OnDocLoadStateListener listener;
    private BDocInfo docInfo;
    private float fontSize;

    public BDocView(Context context) {
        super(context);
    }

    public BDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDocLoadStateListener(OnDocLoadStateListener listener) {
        this.listener = listener;
    }

    public void loadDoc(BDocInfo docInfo) {
        this.docInfo = docInfo;
        if (listener == null) {
            return;
        }
        if (docInfo == null || docInfo.getDocId() == null) {
            listener.onDocLoadFailed("no document");
            return;
        }
        listener.onDocLoadComplete();
        listener.onCurrentPageChanged(Math.max(1, docInfo.getStartPage()));
    }

    /**
     * Only stored: nothing is redrawn, since this stub renders no document text.
     */
    public void setFontSize(float size) {
        fontSize = size;
    }

    public float getFontSize() {
        return fontSize;
    }
}
