package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * Response wrapper holding top-level status, message, mode and one nested data block. Every field
 * starts as null until a setter or deserializer fills it. Serializing this object also writes the
 * whole OneData/TwoData graph under it.
 */
public class WorkPermitBean implements Serializable {

	/**
	 * Changing this value makes streams written with the old value fail to deserialize with
	 * InvalidClassException. Keep it when fields are only added or removed compatibly.
	 */
	private static final long serialVersionUID = 1L;
	

	private String status;

	private String msg;
	
	private String mode;
	
	/**
	 * Null until set. Callers reach result data through two levels of getters, so each level can
	 * be null.
	 */
	private OneData data;
	
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public OneData getData() {
		return data;
	}

	public void setData(OneData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so every instance carries a hidden reference to an enclosing
	 * WorkPermitBean. It cannot be built without one: outside this class, construction needs the
	 * form bean.new OneData(). Serializing a OneData on its own also writes that enclosing bean,
	 * which is why the outer class must stay Serializable.
	 */
	public class OneData implements Serializable {
		
		/**
		 * Versions OneData's serialized form on its own, separately from the outer class. The same
		 * rule applies: changing it breaks reading of streams already written.
		 */
		private static final long serialVersionUID = 2L;
		
		/**
		 * Paging values are kept as raw strings, so any arithmetic needs parsing first. Parsing
		 * must handle null, and any non-numeric text makes Integer.parseInt throw
		 * NumberFormatException.
		 */
		private String total_rows;

		private String curr_rows;
		
		private String curr_page;
		
		private String page_rows;
		
		private String runtime;
		
		/**
		 * Holds a single TwoData, not a list, even though the paging fields describe rows.
		 */
		private TwoData result;
		
		
		public String getTotal_rows() {
			return total_rows;
		}

		public void setTotal_rows(String total_rows) {
			this.total_rows = total_rows;
		}

		public String getCurr_rows() {
			return curr_rows;
		}

		public void setCurr_rows(String curr_rows) {
			this.curr_rows = curr_rows;
		}

		public String getCurr_page() {
			return curr_page;
		}

		public void setCurr_page(String curr_page) {
			this.curr_page = curr_page;
		}

		public String getPage_rows() {
			return page_rows;
		}

		public void setPage_rows(String page_rows) {
			this.page_rows = page_rows;
		}

		public String getRuntime() {
			return runtime;
		}

		public void setRuntime(String runtime) {
			this.runtime = runtime;
		}

		public TwoData getResult() {
			return result;
		}

		public void setResult(TwoData result) {
			this.result = result;
		}

		/**
		 * Also a non-static inner class, nested two levels deep. Each TwoData keeps a hidden
		 * reference to its OneData, which in turn references its WorkPermitBean, and serializing a
		 * TwoData writes that whole chain. Outside these classes, construction needs an existing
		 * OneData, as in oneData.new TwoData().
		 */
		public class TwoData implements Serializable {
			
			/**
			 * Versions TwoData's serialized form independently of the two enclosing classes.
			 */
			private static final long serialVersionUID = 3L;
			
			private String ossNum;

			private String clientAK;

			private String source;

			private String token;

			private String workUrl;
			
			private String storageType;
			
			private String workShortUrl;

			private String linkUrl;

			private String linkUrlSource;

			private String resourceUrl;
			
			/**
			 * These credential fields are plain strings. Like every other field here, they are
			 * written out whenever the object graph is serialized.
			 */
			private String accessKeyId;
			
			private String accessKeySecret;
			
			private String securityToken;
			
			private String smallThumbnailUrl;
			
			private String ossBucket;
			
			private String thumbnailUrlWidth;

			private String thumbnailUrlHeight;

			private String sourceInfo;

			private String wall;

			private String recommendIndex;

			private String id;

			private String cloud;

			private String ossKey;

			private String title;

			private String isPrivate;

			private String forbid;

			private String copyId;

			private String userId;

			private String userName;

			private String userSign;

			private String userLogoUrl;

			private String lock;

			private String transLocked;

			/**
			 * The counters are strings, not numbers. Comparing or summing them needs parsing, and
			 * string comparison would put "10" before "9".
			 */
			private String postCnt;

			private String sourceUserId;

			private String thirdPostCnt;

			private String shareCnt;

			private String collectCnt;

			private String readCnt;

			private String praiseCnt;

			private String thirdReadCnt;

			private String thirdPraiseCnt;

			private String belongs;

			private String showPost;

			/**
			 * The time fields are kept as received strings, with no format enforced here. Ordering
			 * or comparing them needs parsing to a common format first.
			 */
			private String ctime;

			private String utime;

			private String cltime;

			private String ultime;

			private String workClass;

			/**
			 * This field has the same name as WorkPermitBean.status. Inside TwoData, a bare status
			 * always means this field. Reaching the outer one takes WorkPermitBean.this.status.
			 */
			private String status;
			
			/**
			 * This is the only field with a non-null default. getDesc returns "" until a setter or
			 * deserializer replaces it, while every other getter here returns null when unset.
			 */
			private String desc = "";

			private String workType;

			private String userType;

			private String action;

			private String myKeywords;

			private String myWorkClass;

			private String isPhoneMsg;

			private String shareInfo;

			private String thumbnailUrl;

			private String push;

			private String version;

			private String size;

			private String sign;

			private String template;

			private String showAd;
			
			private String adBgUrl;

			private String startBGMobileUrl;

			private String startBGPcUrl;

			private String endBGTopicUrl;

			private String endBGSignupUrl;

			private String endBGRecommendUrl;

			private String adBgColor;

			private String rearPageType;

			private String level;

			private String isDefault;

			private String keywords;

			private String canChangeInfo;

			private String isActive;

			private String statusOld;

			private String allowEditDevice;

			private String isLocked;

			private String accept;

			private String workId;

			private String courseId;

			private String toProduct;

			private String workCode;

			private String weixinViewOnly;

			private String times;

			private String reviewGuid;

			private String animationType;

			private String phoneTime;

			private String language;

			private String giveTimes;

			private String complete;

			private String reported;

			private String reportedDesc;

			private String reportedTime;

			private String sourceId;

			private String search;

			private String phoneRecomm;

			private String module;

			private String sourceNickName;

			private String sourceOrgId;

			private String sourceOrgName;

			private String sourceDesc;
			
			private String info;
			
			private String outStatus;
			
			private String copyNum;
			
			private String sendTo;
			
			private String flag;
			
			private String pageNum;
			

			public String getOssNum() {
				return ossNum;
			}


			public void setOssNum(String ossNum) {
				this.ossNum = ossNum;
			}


			public String getClientAK() {
				return clientAK;
			}


			public void setClientAK(String clientAK) {
				this.clientAK = clientAK;
			}


			public String getSource() {
				return source;
			}


			public void setSource(String source) {
				this.source = source;
			}


			public String getToken() {
				return token;
			}


			public void setToken(String token) {
				this.token = token;
			}


			public String getWorkUrl() {
				return workUrl;
			}


			public void setWorkUrl(String workUrl) {
				this.workUrl = workUrl;
			}


			public String getStorageType() {
				return storageType;
			}


			public void setStorageType(String storageType) {
				this.storageType = storageType;
			}


			public String getWorkShortUrl() {
				return workShortUrl;
			}


			public void setWorkShortUrl(String workShortUrl) {
				this.workShortUrl = workShortUrl;
			}


			public String getLinkUrl() {
				return linkUrl;
			}


			public void setLinkUrl(String linkUrl) {
				this.linkUrl = linkUrl;
			}


			public String getLinkUrlSource() {
				return linkUrlSource;
			}


			public void setLinkUrlSource(String linkUrlSource) {
				this.linkUrlSource = linkUrlSource;
			}


			public String getResourceUrl() {
				return resourceUrl;
			}


			public void setResourceUrl(String resourceUrl) {
				this.resourceUrl = resourceUrl;
			}


			public String getAccessKeyId() {
				return accessKeyId;
			}


			public void setAccessKeyId(String accessKeyId) {
				this.accessKeyId = accessKeyId;
			}


			public String getAccessKeySecret() {
				return accessKeySecret;
			}


			public void setAccessKeySecret(String accessKeySecret) {
				this.accessKeySecret = accessKeySecret;
			}


			public String getSecurityToken() {
				return securityToken;
			}


			public void setSecurityToken(String securityToken) {
				this.securityToken = securityToken;
			}


			public String getSmallThumbnailUrl() {
				return smallThumbnailUrl;
			}


			public void setSmallThumbnailUrl(String smallThumbnailUrl) {
				this.smallThumbnailUrl = smallThumbnailUrl;
			}


			public String getOssBucket() {
				return ossBucket;
			}


			public void setOssBucket(String ossBucket) {
				this.ossBucket = ossBucket;
			}


			public String getThumbnailUrlWidth() {
				return thumbnailUrlWidth;
			}


			public void setThumbnailUrlWidth(String thumbnailUrlWidth) {
				this.thumbnailUrlWidth = thumbnailUrlWidth;
			}


			public String getThumbnailUrlHeight() {
				return thumbnailUrlHeight;
			}


			public void setThumbnailUrlHeight(String thumbnailUrlHeight) {
				this.thumbnailUrlHeight = thumbnailUrlHeight;
			}


			public String getSourceInfo() {
				return sourceInfo;
			}


			public void setSourceInfo(String sourceInfo) {
				this.sourceInfo = sourceInfo;
			}


			public String getWall() {
				return wall;
			}


			public void setWall(String wall) {
				this.wall = wall;
			}


			public String getRecommendIndex() {
				return recommendIndex;
			}


			public void setRecommendIndex(String recommendIndex) {
				this.recommendIndex = recommendIndex;
			}


			public String getId() {
				return id;
			}


			public void setId(String id) {
				this.id = id;
			}


			public String getCloud() {
				return cloud;
			}


			public void setCloud(String cloud) {
				this.cloud = cloud;
			}


			public String getOssKey() {
				return ossKey;
			}


			public void setOssKey(String ossKey) {
				this.ossKey = ossKey;
			}


			public String getTitle() {
				return title;
			}


			public void setTitle(String title) {
				this.title = title;
			}


			public String getIsPrivate() {
				return isPrivate;
			}


			public void setIsPrivate(String isPrivate) {
				this.isPrivate = isPrivate;
			}


			public String getForbid() {
				return forbid;
			}


			public void setForbid(String forbid) {
				this.forbid = forbid;
			}


			public String getCopyId() {
				return copyId;
			}


			public void setCopyId(String copyId) {
				this.copyId = copyId;
			}


			public String getUserId() {
				return userId;
			}


			public void setUserId(String userId) {
				this.userId = userId;
			}


			public String getUserName() {
				return userName;
			}


			public void setUserName(String userName) {
				this.userName = userName;
			}


			public String getUserSign() {
				return userSign;
			}


			public void setUserSign(String userSign) {
				this.userSign = userSign;
			}


			public String getUserLogoUrl() {
				return userLogoUrl;
			}


			public void setUserLogoUrl(String userLogoUrl) {
				this.userLogoUrl = userLogoUrl;
			}


			public String getLock() {
				return lock;
			}


			public void setLock(String lock) {
				this.lock = lock;
			}


			public String getTransLocked() {
				return transLocked;
			}


			public void setTransLocked(String transLocked) {
				this.transLocked = transLocked;
			}


			public String getPostCnt() {
				return postCnt;
			}


			public void setPostCnt(String postCnt) {
				this.postCnt = postCnt;
			}


			public String getSourceUserId() {
				return sourceUserId;
			}


			public void setSourceUserId(String sourceUserId) {
				this.sourceUserId = sourceUserId;
			}


			public String getThirdPostCnt() {
				return thirdPostCnt;
			}


			public void setThirdPostCnt(String thirdPostCnt) {
				this.thirdPostCnt = thirdPostCnt;
			}


			public String getShareCnt() {
				return shareCnt;
			}


			public void setShareCnt(String shareCnt) {
				this.shareCnt = shareCnt;
			}


			public String getCollectCnt() {
				return collectCnt;
			}


			public void setCollectCnt(String collectCnt) {
				this.collectCnt = collectCnt;
			}


			public String getReadCnt() {
				return readCnt;
			}


			public void setReadCnt(String readCnt) {
				this.readCnt = readCnt;
			}


			public String getPraiseCnt() {
				return praiseCnt;
			}


			public void setPraiseCnt(String praiseCnt) {
				this.praiseCnt = praiseCnt;
			}


			public String getThirdReadCnt() {
				return thirdReadCnt;
			}


			public void setThirdReadCnt(String thirdReadCnt) {
				this.thirdReadCnt = thirdReadCnt;
			}


			public String getThirdPraiseCnt() {
				return thirdPraiseCnt;
			}


			public void setThirdPraiseCnt(String thirdPraiseCnt) {
				this.thirdPraiseCnt = thirdPraiseCnt;
			}


			public String getBelongs() {
				return belongs;
			}


			public void setBelongs(String belongs) {
				this.belongs = belongs;
			}


			public String getShowPost() {
				return showPost;
			}


			public void setShowPost(String showPost) {
				this.showPost = showPost;
			}


			public String getCtime() {
				return ctime;
			}


			public void setCtime(String ctime) {
				this.ctime = ctime;
			}


			public String getUtime() {
				return utime;
			}


			public void setUtime(String utime) {
				this.utime = utime;
			}


			public String getCltime() {
				return cltime;
			}


			public void setCltime(String cltime) {
				this.cltime = cltime;
			}


			public String getUltime() {
				return ultime;
			}


			public void setUltime(String ultime) {
				this.ultime = ultime;
			}


			public String getWorkClass() {
				return workClass;
			}


			public void setWorkClass(String workClass) {
				this.workClass = workClass;
			}


			/**
			 * Returns this record's own status, not the response-level status held by
			 * WorkPermitBean.
			 */
			public String getStatus() {
				return status;
			}


			public void setStatus(String status) {
				this.status = status;
			}


			public String getDesc() {
				return desc;
			}


			/**
			 * This setter stores whatever it is given, so passing null undoes the empty-string
			 * default.
			 */
			public void setDesc(String desc) {
				this.desc = desc;
			}


			public String getWorkType() {
				return workType;
			}


			public void setWorkType(String workType) {
				this.workType = workType;
			}


			public String getUserType() {
				return userType;
			}


			public void setUserType(String userType) {
				this.userType = userType;
			}


			public String getAction() {
				return action;
			}


			public void setAction(String action) {
				this.action = action;
			}


			public String getMyKeywords() {
				return myKeywords;
			}


			public void setMyKeywords(String myKeywords) {
				this.myKeywords = myKeywords;
			}


			public String getMyWorkClass() {
				return myWorkClass;
			}


			public void setMyWorkClass(String myWorkClass) {
				this.myWorkClass = myWorkClass;
			}


			public String getIsPhoneMsg() {
				return isPhoneMsg;
			}


			public void setIsPhoneMsg(String isPhoneMsg) {
				this.isPhoneMsg = isPhoneMsg;
			}


			public String getShareInfo() {
				return shareInfo;
			}


			public void setShareInfo(String shareInfo) {
				this.shareInfo = shareInfo;
			}


			public String getThumbnailUrl() {
				return thumbnailUrl;
			}


			public void setThumbnailUrl(String thumbnailUrl) {
				this.thumbnailUrl = thumbnailUrl;
			}


			public String getPush() {
				return push;
			}


			public void setPush(String push) {
				this.push = push;
			}


			public String getVersion() {
				return version;
			}


			public void setVersion(String version) {
				this.version = version;
			}


			public String getSize() {
				return size;
			}


			public void setSize(String size) {
				this.size = size;
			}


			public String getSign() {
				return sign;
			}


			public void setSign(String sign) {
				this.sign = sign;
			}


			public String getTemplate() {
				return template;
			}


			public void setTemplate(String template) {
				this.template = template;
			}


			public String getShowAd() {
				return showAd;
			}


			public void setShowAd(String showAd) {
				this.showAd = showAd;
			}


			public String getStartBGMobileUrl() {
				return startBGMobileUrl;
			}


			public void setStartBGMobileUrl(String startBGMobileUrl) {
				this.startBGMobileUrl = startBGMobileUrl;
			}

			
			/**
			 * The getters are not in field order here. adBgUrl is declared before
			 * startBGMobileUrl, but its accessors come after.
			 */
			public String getAdBgUrl() {
				return adBgUrl;
			}


			public void setAdBgUrl(String adBgUrl) {
				this.adBgUrl = adBgUrl;
			}


			public String getStartBGPcUrl() {
				return startBGPcUrl;
			}


			public void setStartBGPcUrl(String startBGPcUrl) {
				this.startBGPcUrl = startBGPcUrl;
			}


			public String getEndBGTopicUrl() {
				return endBGTopicUrl;
			}


			public void setEndBGTopicUrl(String endBGTopicUrl) {
				this.endBGTopicUrl = endBGTopicUrl;
			}


			public String getEndBGSignupUrl() {
				return endBGSignupUrl;
			}


			public void setEndBGSignupUrl(String endBGSignupUrl) {
				this.endBGSignupUrl = endBGSignupUrl;
			}


			public String getEndBGRecommendUrl() {
				return endBGRecommendUrl;
			}


			public void setEndBGRecommendUrl(String endBGRecommendUrl) {
				this.endBGRecommendUrl = endBGRecommendUrl;
			}


			public String getAdBgColor() {
				return adBgColor;
			}


			public void setAdBgColor(String adBgColor) {
				this.adBgColor = adBgColor;
			}


			public String getRearPageType() {
				return rearPageType;
			}


			public void setRearPageType(String rearPageType) {
				this.rearPageType = rearPageType;
			}


			public String getLevel() {
				return level;
			}


			public void setLevel(String level) {
				this.level = level;
			}


			public String getIsDefault() {
				return isDefault;
			}


			public void setIsDefault(String isDefault) {
				this.isDefault = isDefault;
			}


			public String getKeywords() {
				return keywords;
			}


			public void setKeywords(String keywords) {
				this.keywords = keywords;
			}


			public String getCanChangeInfo() {
				return canChangeInfo;
			}


			public void setCanChangeInfo(String canChangeInfo) {
				this.canChangeInfo = canChangeInfo;
			}


			public String getIsActive() {
				return isActive;
			}


			public void setIsActive(String isActive) {
				this.isActive = isActive;
			}


			public String getStatusOld() {
				return statusOld;
			}


			public void setStatusOld(String statusOld) {
				this.statusOld = statusOld;
			}


			public String getAllowEditDevice() {
				return allowEditDevice;
			}


			public void setAllowEditDevice(String allowEditDevice) {
				this.allowEditDevice = allowEditDevice;
			}


			public String getIsLocked() {
				return isLocked;
			}


			public void setIsLocked(String isLocked) {
				this.isLocked = isLocked;
			}


			public String getAccept() {
				return accept;
			}


			public void setAccept(String accept) {
				this.accept = accept;
			}


			public String getWorkId() {
				return workId;
			}


			public void setWorkId(String workId) {
				this.workId = workId;
			}


			public String getCourseId() {
				return courseId;
			}


			public void setCourseId(String courseId) {
				this.courseId = courseId;
			}


			public String getToProduct() {
				return toProduct;
			}


			public void setToProduct(String toProduct) {
				this.toProduct = toProduct;
			}


			public String getWorkCode() {
				return workCode;
			}


			public void setWorkCode(String workCode) {
				this.workCode = workCode;
			}


			public String getWeixinViewOnly() {
				return weixinViewOnly;
			}


			public void setWeixinViewOnly(String weixinViewOnly) {
				this.weixinViewOnly = weixinViewOnly;
			}


			public String getTimes() {
				return times;
			}


			public void setTimes(String times) {
				this.times = times;
			}


			public String getReviewGuid() {
				return reviewGuid;
			}


			public void setReviewGuid(String reviewGuid) {
				this.reviewGuid = reviewGuid;
			}


			public String getAnimationType() {
				return animationType;
			}


			public void setAnimationType(String animationType) {
				this.animationType = animationType;
			}


			public String getPhoneTime() {
				return phoneTime;
			}


			public void setPhoneTime(String phoneTime) {
				this.phoneTime = phoneTime;
			}


			public String getLanguage() {
				return language;
			}


			public void setLanguage(String language) {
				this.language = language;
			}


			public String getGiveTimes() {
				return giveTimes;
			}


			public void setGiveTimes(String giveTimes) {
				this.giveTimes = giveTimes;
			}


			public String getComplete() {
				return complete;
			}


			public void setComplete(String complete) {
				this.complete = complete;
			}


			public String getReported() {
				return reported;
			}


			public void setReported(String reported) {
				this.reported = reported;
			}


			public String getReportedDesc() {
				return reportedDesc;
			}


			public void setReportedDesc(String reportedDesc) {
				this.reportedDesc = reportedDesc;
			}


			public String getReportedTime() {
				return reportedTime;
			}


			public void setReportedTime(String reportedTime) {
				this.reportedTime = reportedTime;
			}


			public String getSourceId() {
				return sourceId;
			}


			public void setSourceId(String sourceId) {
				this.sourceId = sourceId;
			}


			public String getSearch() {
				return search;
			}


			public void setSearch(String search) {
				this.search = search;
			}


			public String getPhoneRecomm() {
				return phoneRecomm;
			}


			public void setPhoneRecomm(String phoneRecomm) {
				this.phoneRecomm = phoneRecomm;
			}


			public String getModule() {
				return module;
			}


			public void setModule(String module) {
				this.module = module;
			}


			public String getSourceNickName() {
				return sourceNickName;
			}


			public void setSourceNickName(String sourceNickName) {
				this.sourceNickName = sourceNickName;
			}


			public String getSourceOrgId() {
				return sourceOrgId;
			}


			public void setSourceOrgId(String sourceOrgId) {
				this.sourceOrgId = sourceOrgId;
			}


			public String getSourceOrgName() {
				return sourceOrgName;
			}


			public void setSourceOrgName(String sourceOrgName) {
				this.sourceOrgName = sourceOrgName;
			}


			public String getSourceDesc() {
				return sourceDesc;
			}


			public void setSourceDesc(String sourceDesc) {
				this.sourceDesc = sourceDesc;
			}


			public String getInfo() {
				return info;
			}


			public void setInfo(String info) {
				this.info = info;
			}


			public String getOutStatus() {
				return outStatus;
			}


			public void setOutStatus(String outStatus) {
				this.outStatus = outStatus;
			}


			public String getCopyNum() {
				return copyNum;
			}


			public void setCopyNum(String copyNum) {
				this.copyNum = copyNum;
			}


			public String getSendTo() {
				return sendTo;
			}


			public void setSendTo(String sendTo) {
				this.sendTo = sendTo;
			}


			public String getFlag() {
				return flag;
			}


			public void setFlag(String flag) {
				this.flag = flag;
			}


			public String getPageNum() {
				return pageNum;
			}


			public void setPageNum(String pageNum) {
				this.pageNum = pageNum;
			}

		}
	}
}
