package com.zenletix.module.container.view;

import com.zenletix.download.entity.Course;
import com.zalterix.sdk.webview.model.ProtocolModel;

/** What the web container's presenter asks of its screen. */
public interface IMainWebView {
    /** The new head picture is uploaded; the page that asked (model) gets its url. */
    void uploadHeadImageSuccess(ProtocolModel model, String url);

    /** Opens the downloads of a course package. */
    void gotoPacketDownloadPage(Course course);

    /** Opens the page that binds a mobile number. */
    void gotoBindPhonePage();
}
