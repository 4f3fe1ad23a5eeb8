package com.zenletix.view;

import com.zenletix.download.entity.Course;
import com.zenletix.module.share.bean.UserRankBean;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.sdk.webview.model.ProtocolModel;

/**
 * The inner web screen as InnerWebViewPresenter sees it.
 */
public interface IInnerWebView {
    /** The new head picture is saved; the page that asked (protocolModel) is told its address. */
    void uploadHeadImageSuccess(ProtocolModel protocolModel, String headPic);

    /** Opens the download page of a course package. */
    void gotoPacketDownloadPage(Course course);

    /** The detail of the knowledge the page shows came. */
    void getCourseDetailSuccess(KnowDetailFromApi knowDetailFromApi);

    /** Opens the page that binds a phone number. */
    void gotoBindPhonePage();

    /** Opens the ranking page with the user's rank, of the ranking type and id asked. */
    void gotoSharkRank(UserRankBean userRankBean, String type, String id);
}
