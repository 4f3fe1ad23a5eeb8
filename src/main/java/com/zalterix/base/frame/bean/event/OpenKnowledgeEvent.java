package com.zalterix.base.frame.bean.event;

/**
 * Plain holder with no validation; any string may be null and is stored as given.
 */
public class OpenKnowledgeEvent {

	private String knowledgeInfo;
	private String type;
	private String webViewTitle;
	private boolean showToolBar;
	private boolean isWeiKe;
	private boolean useNative;

	/**
	 * @param knowledgeInfo  知识信息
	 * @param type  知识类型
	 * @param webViewTitle  H5页面标题
	 * @param showToolBar   是否显示工具栏
	 */
	public OpenKnowledgeEvent(String knowledgeInfo,String type,String webViewTitle,boolean showToolBar){
		// isWeiKe and useNative both stay false with this constructor.
		this.knowledgeInfo = knowledgeInfo;
		this.type = type;
		this.webViewTitle = webViewTitle;
		this.showToolBar = showToolBar;
	}

	/**
	 * useNative stays false here; only the six-argument form or setUseNative changes it.
	 */
	public OpenKnowledgeEvent(String knowledgeInfo, String type, String webViewTitle
					, boolean showToolBar, boolean isWeiKe){
		this.knowledgeInfo = knowledgeInfo;
		this.type = type;
		this.webViewTitle = webViewTitle;
		this.showToolBar = showToolBar;
		this.isWeiKe = isWeiKe;
	}

	/**
	 * The only constructor that sets useNative; the others leave it false until setUseNative is
	 * called.
	 */
	public OpenKnowledgeEvent(String knowledgeInfo, String type, String webViewTitle
					, boolean showToolBar, boolean isWeiKe, boolean useNative){
		this.knowledgeInfo = knowledgeInfo;
		this.type = type;
		this.webViewTitle = webViewTitle;
		this.showToolBar =showToolBar;
		this.isWeiKe = isWeiKe;
		this.useNative = useNative;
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

	public boolean isUseNative() {
		return useNative;
	}

	public void setUseNative(boolean useNative) {
		this.useNative = useNative;
	}

	public void setWeiKe(boolean weiKe) {
		isWeiKe = weiKe;
	}

}
