package com.zenletix.mentoring.apprentice.bean.event;

/**
 * Event carrying what is needed to open a learning item. Any field may be null, and the
 * constructors accept it without checks.
 */
public class OpenKnowledgeEvent {

    private String knowledgeInfo; //学习资料的json
    private String type;
    private String webViewTitle; //type为web时，传递标题
    private boolean showToolBar;
    private boolean isWeiKe;

    /**
     * isWeiKe stays false when this constructor is used. The five-argument form is needed to set
     * it.
     */
    public OpenKnowledgeEvent(String knowledgeInfo, String type, String webViewTitle, boolean showToolBar) {
        this.knowledgeInfo = knowledgeInfo;
        this.type = type;
        this.webViewTitle = webViewTitle;
        this.showToolBar = showToolBar;
    }

    /**
     * Same as the four-argument constructor except that isWeiKe is also set.
     */
    public OpenKnowledgeEvent(String knowledgeInfo, String type, String webViewTitle, boolean showToolBar, boolean isWeiKe) {
        this.knowledgeInfo = knowledgeInfo;
        this.type = type;
        this.webViewTitle = webViewTitle;
        this.showToolBar = showToolBar;
        this.isWeiKe=isWeiKe;
    }
    public String getKnowledgeInfo() {
        return knowledgeInfo;
    }

    public void setKnowledgeInfo(String knowledgeInfo) {
        this.knowledgeInfo = knowledgeInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getWebViewTitle() {
        return webViewTitle;
    }

    public void setWebViewTitle(String webViewTitle) {
        this.webViewTitle = webViewTitle;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }

    public void setShowToolBar(boolean showToolBar) {
        this.showToolBar = showToolBar;
    }

    public boolean isWeiKe() {
        return isWeiKe;
    }

    public void setWeiKe(boolean weiKe) {
        isWeiKe = weiKe;
    }
}
