package com.zenletix.module.facecode.bean;

import java.io.Serializable;

/**
 * Serializable result of a face detection: the stored file key and domain, and whether a face was
 * found.
 */
public class FaceDetectResultBean implements Serializable {


	private static final long serialVersionUID = 2250122721210545407L;
	private String fileKey;
	private String fileDomain;
	private boolean isFace;

	public FaceDetectResultBean(){

	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getFileDomain() {
		return fileDomain;
	}

	public void setFileDomain(String fileDomain) {
		this.fileDomain = fileDomain;
	}

	public boolean isIsFace() {
		return isFace;
	}

	public void setIsFace(boolean face) {
		isFace = face;
	}

}
