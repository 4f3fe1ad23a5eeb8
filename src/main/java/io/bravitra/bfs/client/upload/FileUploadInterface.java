package io.bravitra.bfs.client.upload;

import org.json.JSONObject;

/**
 * updateUploadFileState gets the file's full JSON on every state change and progress report from
 * BfsTempUploader.
 */
public interface FileUploadInterface
{

	/**
	 * 更新上传文件状态
	 * 
	 * @param json
	 *            上传文件信息的Json数据
	 */
	void updateUploadFileState(JSONObject json);

	/**
	 * 文件上传进度更新回调函数
	 * 
	 * @param progress
	 *            文件上传的进度 0-100.0
	 */
	void onProgressUpdate(double progress);

	/**
	 * 文件上传成功回调函数
	 * 
	 * @param fileID
	 *            文件ID
	 */
	void onSuccess(long fileID);

	/**
	 * 文件上传失败回调函数
	 * 
	 * @param fileID
	 *            文件ID
	 * @param errorCode
	 *            错误码
	 */
	void onFailure(long fileID, int errorCode);

}
