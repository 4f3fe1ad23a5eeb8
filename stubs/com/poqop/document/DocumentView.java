// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;

/** The document's pages one under the other, each as wide as the view; the top page is the current page. */
public class DocumentView extends ScrollView {
    private final CurrentPageModel currentPageModel;
    private final LinearLayout pages;
    private DecodeService decodeService;

    /**
     * The zoom and progress models are taken and dropped: pages always fill the view's width and
     * no decoding is reported, whereas VuDroid's view zooms with the zoom model and reports page
     * decoding through the progress model.
     */
    public DocumentView(Context context, ZoomModel zoomModel, DecodingProgressModel progressModel, CurrentPageModel currentPageModel) {
        super(context);
        this.currentPageModel = currentPageModel;
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDecodeService(DecodeService decodeService) {
        this.decodeService = decodeService;
    }

    /** Fails when the opened document has no page to show. */
    public void checkPdf() {
        if (decodeService.getPageCount() < 1) {
            throw new IllegalStateException("the document has no pages");
        }
    }

    public void showDocument() {
        pages.removeAllViews();
        for (int i = 0; i < decodeService.getPageCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 8;
            pages.addView(new PageView(getContext(), i), params);
        }
    }

    /** Scrolls the page (counted from 0) to the top, once the pages are laid out. */
    public void goToPage(final int pageIndex) {
        post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= 0 && pageIndex < pages.getChildCount()) {
                    scrollTo(0, pages.getChildAt(pageIndex).getTop());
                }
            }
        });
    }

    public int getCurrentPage() {
        return currentPageModel.getCurrentPageIndex();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > t) {
                currentPageModel.setCurrentPageIndex(i);
                return;
            }
        }
    }

    /** A blank white page in the proportions of the document's page. */
    private class PageView extends View {
        private final int pageIndex;

        PageView(Context context, int pageIndex) {
            super(context);
            this.pageIndex = pageIndex;
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * decodeService.getPageHeight(pageIndex) / decodeService.getPageWidth(pageIndex));
        }
    }
}
