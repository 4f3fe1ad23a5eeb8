// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the library is not served by
// Maven Central). Pages are drawn one at a time by the platform's PdfRenderer; a swipe up or down
// (left or right when not vertical) turns the page. The document information of the pdfium
// library is not read: getDocumentMeta() answers an empty Meta.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;

public class PDFView extends FrameLayout {
    private final ImageView pageView;
    private final GestureDetector gestures;
    private ScrollBar scrollBar;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private OnPageChangeListener onPageChangeListener;
    private boolean swipeVertical;
    /** The page shown, counted from 0. */
    private int current;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float v = swipeVertical ? velocityY : velocityX;
                jumpTo(v < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    /**
     * Only flings are handled, so there is no pinch zoom or double-tap zoom, both of which the
     * library's view has.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** The page shown, counted from 0. */
    public int getCurrentPage() {
        return current;
    }

    /** Shows the page (counted from 0), when the document has it. */
    public void jumpTo(int page) {
        if (renderer == null || page < 0 || page >= renderer.getPageCount()) {
            return;
        }
        current = page;
        // The page is drawn at one pixel per PDF point and then scaled by the ImageView, while the
        // library renders at the current zoom.
        PdfRenderer.Page p = renderer.openPage(page);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p.getWidth()), Math.max(1, p.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        p.close();
        pageView.setImageBitmap(bitmap);
        int count = renderer.getPageCount();
        if (scrollBar != null) {
            scrollBar.pageChanged(page + 1, count);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page + 1, count);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    public void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    /** The settings of one document to show; load() opens it. */
    public class Configurator {
        private final Uri uri;
        private int defaultPage = 1;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private boolean vertical;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** The first page shown, counted from 1. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        /** The page overview is not drawn by this stand-in. */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        /** Annotations are drawn as the platform renderer draws them. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * Opens the file and draws the first page on the calling thread, so onLoad runs before
         * load() returns; AndroidPdfViewer decodes in a background task and calls onLoad later.
         */
        public void load() {
            recycle();
            onPageChangeListener = onPageChange;
            swipeVertical = vertical;
            try {
                descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
                renderer = new PdfRenderer(descriptor);
            } catch (Exception e) {
                recycle();
                return;
            }
            if (onLoad != null) {
                onLoad.loadComplete(renderer.getPageCount());
            }
            jumpTo(Math.max(0, defaultPage - 1));
        }
    }
}
