package com.zalterix.sdk.course.download.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DocLocalImgPath;
import com.zalterix.sdk.course.download.bean.DocLocalImgPathPrase;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.ipad.DownLoadIpadItemActivity;
import com.zalterix.sdk.course.download.ui.DownLoadItemActivity;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Process-wide holder with one callback slot per kind. Each register call replaces the previous
 * callback in its slot.
 */
public class PlayLogic {
	private  static PlayLogic callback ;
	private DownloadInfoCallback videoPlayer;
	private DownloadPDFInfoCallback PDFplayer;
	private DownloadDocInfoCallback docPlayer;
	private DownloadDeleteCallback downloadDeleteCallback;
	private DownloadPackageInfoCallback downloadPackageInfoCallback;
	public static PlayLogic getIns() {
		if (callback == null) {
			synchronized (PlayLogic.class) {
				if (callback == null) {
					callback = new PlayLogic();
				}
			}
		}
		return callback;
	}

	private PlayLogic(){

	}

	/**
	 * 注册事件
	 * @param listener
	 */
	public void registerDownloadPDFcallback(DownloadPDFInfoCallback listener) {
		this.PDFplayer = listener;
	}
	public void registerDownloadDeleteCallback(DownloadDeleteCallback listener) {
		this.downloadDeleteCallback = listener;
	}
	public void registerPlayPackage(DownloadPackageInfoCallback listener) {
		this.downloadPackageInfoCallback = listener;
	}
	/**
	 * 注册事件
	 * @param listener
	 */
	public void registerPlay(DownloadInfoCallback listener) {
	    this.videoPlayer = listener;
	}

	/**
	 * 注册事件
	 * @param listener
	 */
	public void registerDocPlay(DownloadDocInfoCallback listener) {
	    this.docPlayer = listener;
	}

	/**
	 * 播放包
	 */
	public void startPlayPackage(Context context,String  moduleId , String courseId  , String categoryId , String path , String token) {
		// Without a registered video callback the request is silently dropped.
		if (videoPlayer == null) {
			return;
		}
		videoPlayer.onDownloadResultInfo(context,moduleId , courseId , categoryId , path , token);
	}
	/**
	 * 点击已经下载的包
	 */
	public void openDownLoadedPackage(Context context, DownloadItemInfo itemInfo) {
		Intent intent = new Intent(context, DownLoadItemActivity.class);
		// Nothing opens when the item has no package info. An empty course name falls back to the
		// default package label.
		if (itemInfo.getDownloadPackageInfo() != null) {
			intent.putExtra("taskStatusType", "finishedDownloadTask");
			intent.putExtra("packageId", itemInfo.getDownloadPackageInfo().getCourseId());
			if (!TextUtils.isEmpty(itemInfo.getDownloadPackageInfo().getCourseName())) {
				intent.putExtra("packageTitle", itemInfo.getDownloadPackageInfo().getCourseName());
			} else {
				intent.putExtra("packageTitle", context.getString(R.string.course_download_label_course_package));
			}
			context.startActivity(intent);
		}
	}

	/**
	 * 点击已经下载的包（iPad）
	 */
	public void openDownLoadedIpadPackage(Context context, DownloadItemInfo itemInfo) {
		Intent intent = new Intent(context, DownLoadIpadItemActivity.class);
		if (itemInfo.getDownloadPackageInfo() != null) {
			intent.putExtra("taskStatusType", "finishedDownloadTask");
			intent.putExtra("packageId", itemInfo.getDownloadPackageInfo().getCourseId());
			if (!TextUtils.isEmpty(itemInfo.getDownloadPackageInfo().getCourseName())) {
				intent.putExtra("packageTitle", itemInfo.getDownloadPackageInfo().getCourseName());
			} else {
				intent.putExtra("packageTitle", context.getString(R.string.course_download_label_course_package));
			}
			context.startActivity(intent);
		}
	}
	/**
	 * 点击已经下载的包，有回调时交给回调处理
	 */
	public void onDownLoadedPackageClick(Context context, DownloadItemInfo itemInfo) {
		// A registered package callback takes precedence over opening the built-in activity.
		if (downloadPackageInfoCallback == null) {
			Intent intent = new Intent(context, DownLoadItemActivity.class);
			if (itemInfo.getDownloadPackageInfo() != null) {
				intent.putExtra("taskStatusType", "finishedDownloadTask");
				intent.putExtra("packageId", itemInfo.getDownloadPackageInfo().getCourseId());
				if (!TextUtils.isEmpty(itemInfo.getDownloadPackageInfo().getCourseName())) {
					intent.putExtra("packageTitle", itemInfo.getDownloadPackageInfo().getCourseName());
				} else {
					intent.putExtra("packageTitle", context.getString(R.string.course_download_label_course_package));
				}
				context.startActivity(intent);
			}
		} else {
			downloadPackageInfoCallback.onDownloadResultInfo(context, itemInfo);
		}
	}

	/**
	 * 点击已经下载的包（iPad），有回调时交给回调处理
	 */
	public void onDownLoadedIpadPackageClick(Activity context, DownloadItemInfo itemInfo) {
		// Same as onDownLoadedPackageClick, but it opens the iPad item activity.
		if (downloadPackageInfoCallback == null) {
			Intent intent = new Intent(context, DownLoadIpadItemActivity.class);
			if (itemInfo.getDownloadPackageInfo() != null) {
				intent.putExtra("taskStatusType", "finishedDownloadTask");
				intent.putExtra("packageId", itemInfo.getDownloadPackageInfo().getCourseId());
				if (!TextUtils.isEmpty(itemInfo.getDownloadPackageInfo().getCourseName())) {
					intent.putExtra("packageTitle", itemInfo.getDownloadPackageInfo().getCourseName());
				} else {
					intent.putExtra("packageTitle", context.getString(R.string.course_download_label_course_package));
				}
				context.startActivity(intent);
			}
		} else {
			downloadPackageInfoCallback.onDownloadResultInfo(context, itemInfo);
		}
	}


	/**
	 * 打开PDF
	 */
	public void startPlayPDF(Context context, String PDFPath, int currentPage) {
		// A null context or path, or no registered PDF callback, makes this a no-op.
		if (context == null || PDFPath == null) {
			return;
		}
		if (PDFplayer == null) {
			return;
		}
		PDFplayer.openPDF(context, PDFPath, currentPage);
	}
	/**
	 * 播放视频，本地文件不存在时使用数据库中的路径
	 */
	public void startPlayVideo(Context context,String packageID,String courseID, String title, String taskId, String path, String token) {
		if (videoPlayer == null) {
			return;
		}
		// When the file at path is missing, the courseware path stored in the database is used
		// instead. The callback receives title and taskId in its courseId and categoryId
		// positions.
		if (!new File(path).exists()) {
			DownLoadDBHelperDaoImp db = DownLoadDBHelperDaoImp.getInstance(context);
			DownloadTaskInfo info = db.getCourseWare(DownloadInnerManager.getDownloadSession().getUserId(),courseID,taskId);
			path = info.getPath();
		}
		videoPlayer.onDownloadResultInfo(context,packageID,title, taskId,path, token);
	}

	public void startPlayDoc(Context context, String packageID, String courseID, String title, String imagePath, String docPath,String md5, DocTokenInfo tokenInfo) {
		if (docPlayer == null) {
			return;
		}

		if (tokenInfo == null) {
			return;
		}
		List<DocLocalImgPath> list = new ArrayList<>();
		File imageFile = new File(imagePath);
		String pngone_png = "";
		// Only the first entry ending in png or jpg is used. Its name is then opened as a
		// directory of page images.
		if (imageFile.exists() && imageFile.isDirectory()) {
			String[] imagestrs = imageFile.list();
			if (imagestrs != null && imagestrs.length > 0) {
				for (String str : imagestrs) {
					if (str.endsWith("png") || str.endsWith("jpg")) {
						pngone_png = str;
						break;
					}
				}
			}
		}

		int indexPstr = 0;
		File fileParent = new File(imageFile.getAbsolutePath() + File.separator + pngone_png);
		if (fileParent.exists() && fileParent.isDirectory()) {
			String[] imageStrArrays = fileParent.list();
			// The sort is by the leading page number, so "2.png" comes before "10.png". Pages are
			// numbered from 1 in that order.
			Arrays.sort(imageStrArrays, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					String da = leadingDigits(a);
					String db = leadingDigits(b);
					if (!da.isEmpty() && !db.isEmpty() && !da.equals(db)) {
						return da.length() != db.length() ? da.length() - db.length() : da.compareTo(db);
					}
					return a.compareTo(b);
				}
			});
			for (String str : imageStrArrays) {
				list.add(new DocLocalImgPath(indexPstr + 1,fileParent.getAbsolutePath() + File.separator + str));
				indexPstr++;
			}
		}
		DocLocalImgPathPrase localImgPahtPrase = new DocLocalImgPathPrase(list);
		// The doc callback is invoked three times in a row, once through each overload. The first
		// gets docPath plus the page JSON, the second the page JSON without docPath, and the third
		// neither.
		docPlayer.onDownloadDocResultInfo(context,  packageID,  courseID,  tokenInfo.getDocId(),tokenInfo.getHost(),tokenInfo.getToken(),tokenInfo.getType(),tokenInfo.getPageSize(),title,imagePath, docPath,md5,
				HttpJsonCommonParser.getGson().toJson(localImgPahtPrase));

		docPlayer.onDownloadDocResultInfo(context,  packageID,  courseID,  tokenInfo.getDocId(),tokenInfo.getHost(),tokenInfo.getToken(),tokenInfo.getType(),tokenInfo.getPageSize(),title,imagePath, md5,
				HttpJsonCommonParser.getGson().toJson(localImgPahtPrase));
		docPlayer.onDownloadDocResultInfo(context,  packageID,  courseID,  tokenInfo.getDocId(),tokenInfo.getHost(),tokenInfo.getToken(),tokenInfo.getType(),tokenInfo.getPageSize(),title,imagePath, md5);
	}

	private static String leadingDigits(String name) {
		int end = 0;
		while (end < name.length() && name.charAt(end) >= '0' && name.charAt(end) <= '9') {
			end++;
		}
		int start = 0;
		while (start < end - 1 && name.charAt(start) == '0') {
			start++;
		}
		return name.substring(start, end);
	}

	public void deleteTask(Context context,List<DownloadTaskInfo> list){
		// A null or empty list, or no registered delete callback, makes this a no-op.
		if(list==null||list.isEmpty()){
			return;
		}
		if(downloadDeleteCallback !=null){
			downloadDeleteCallback.onDownloadDeleteInfo(context,list);
		}
	}

}
