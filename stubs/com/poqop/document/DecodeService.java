// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

public interface DecodeService {
    void setContentResolver(ContentResolver contentResolver);

    void setContainerView(View containerView);

    void open(Uri fileUri) throws IOException;

    int getPageCount();

    int getPageWidth(int pageIndex);

    int getPageHeight(int pageIndex);

    /** The height of one page on the screen: the first page's height at the container's width. */
    int getEffectivePagesHeight();

    void recycle();
}
