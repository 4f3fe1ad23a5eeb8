package com.zenletix.pdf.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

/**
 * Resolves app directories on external storage, falling back to the internal files dir, plus small
 * text-file helpers.
 */
public class FileModule {
	private static final String TAG = FileModule.class.getName();
	private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

	private Context context;
	private String rootName = "zenletix/download";

	public FileModule(Context context) {
		this.context = context;
	}

	public String getName() {
		return FileModule.class.getName();
	}

	/**
	 * 获取应用SDCard目录,SDCard不可用时使用应用文件根目录,目录创建失败时返回NULL
	 * 
	 * @param rootName
	 *            指定下级目录名称
	 */
	private File createSDCardDir(String rootName) {
		File sdCardDir = null;
		// External storage is used only when it is mounted and WRITE_EXTERNAL_STORAGE is granted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission()) {
			if (TextUtils.isEmpty(rootName)) {
				// An empty name gives <external>/zenletix/download; otherwise the name is a subfolder
				// of that.
				sdCardDir = new File(Environment.getExternalStorageDirectory(), this.rootName);
			} else {
				sdCardDir = new File(new File(Environment.getExternalStorageDirectory(), this.rootName), rootName);
			}

			if (!sdCardDir.exists()) {
				if (!sdCardDir.mkdirs()) {
					sdCardDir = null;
					Log.e(this.getName(), "Unable to create external directory");
					// Returns null on mkdirs failure instead of falling back to the internal files
					// dir.
					return sdCardDir;
				}
			}
		}
		if (sdCardDir == null) {
			sdCardDir = context.getFilesDir();
		}
		if (sdCardDir == null) {
			Log.e(this.getName(), "Can't define system file directory! " + "The app should be re-installed.");
		}
		return sdCardDir;
	}

	public File getSDCardDir(String dirName) {
		File sdCardDir = null;
		if (hasExternalSDCard() && hasExternalStoragePermission()) {
			sdCardDir = createSDCardDir(dirName);
		}
		if (sdCardDir == null) {
			sdCardDir = context.getFilesDir();
		}
		if (sdCardDir == null) {
			Log.e(this.getName(), "Can't define system directory! " + "The app should be re-installed.");
		}
		return sdCardDir;
	}

	public File getSDCardFile(String dirName, String fileName) {
		File sdCardFile = null;

		sdCardFile = new File(createSDCardDir(dirName), fileName);
		try {
			// createNewFile leaves an existing file and its contents untouched.
			sdCardFile.createNewFile();
		} catch (IOException e) {
			Log.e(getName(), "Can't create " + fileName + " file ");
		}
		return sdCardFile;
	}

	/**
	 * 获取存储目录（有外部SDCard则使用外部，没有用内部）
	 */
	public File getExternalDir(String rootName) {
		File cache = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission()) {
			cache = createExternalDir(rootName);
		}
		if (cache == null) {
			cache = context.getFilesDir();
		}
		if (cache == null) {
			Log.e(this.getName(), "Can't define system file directory! " + "The app should be re-installed.");
		}
		return cache;
	}

	public File getExternalFile(String rootName, String fileName) {
		File l_file = null;

		l_file = new File(getExternalDir(rootName), fileName);
		try {
			l_file.createNewFile();
		} catch (IOException e) {
			Log.e(getName(), "Can't create " + fileName + " file ");
		}
		return l_file;
	}

	private boolean hasExternalStoragePermission() {
		int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	private boolean hasExternalSDCard() {
		return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private File createExternalDir(String rootName) {
		File cache = null;
		// Create a path file
		File extDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
		if (TextUtils.isEmpty(rootName)) {
			cache = new File(extDir, context.getPackageName());
		} else {
			cache = new File(new File(extDir, context.getPackageName()), rootName);
		}
		if (!cache.exists()) {
			if (!cache.mkdirs()) {
				cache = null;
				Log.e(this.getName(), "Unable to create external directory");
			} else {
				try {
					// .nomedia is written only when the directory is newly created; it keeps media
					// scanners from indexing the folder.
					new File(cache, ".nomedia").createNewFile();
				} catch (IOException e1) {
					Log.e(this.getName(), "Can't create \".nomedia\" file in " + "application external cache " + "directory");
				}
			}
		}
		return cache;
	}

	/**
	 * 保存文件到SDCard
	 */
	public boolean saveSDcardFile(String fileName, String text) {
		boolean flag = false;
		try {
			// 第二个参数 true 意为在文件后追加内容
			FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory() + File.separator + fileName, true);
			writeLocalFile(text, fos);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 写文件到本地
	 */
	public boolean saveLocalFile(String fileName, String text, int mode) {
		boolean flag = false;
		try {
			// mode is a Context file mode such as MODE_PRIVATE or MODE_APPEND.
			FileOutputStream l_fos = context.openFileOutput(fileName, mode);
			writeLocalFile(text, l_fos);
			flag = true;
		} catch (Exception l_ex) {
			Log.e(TAG, "文件：" + fileName + "写入失败！");
		}
		return flag;
	}

	private void writeLocalFile(String text, FileOutputStream l_fos) throws IOException {
		// Writes with the platform default charset; closing the writer also closes the stream.
		BufferedWriter l_bw = new BufferedWriter(new OutputStreamWriter(l_fos));
		l_bw.write(text);
		l_bw.flush();
		l_bw.close();
	}

	/**
	 * 读取本地文件
	 */
	public String readLocalFile(String fileName) {
		// Returns "" when the file is missing or unreadable, so failure and an empty file look the
		// same.
		String text = "";
		try {
			FileInputStream l_fis = context.openFileInput(fileName);
			// 输出流
			ByteArrayOutputStream l_baos = new ByteArrayOutputStream();
			byte[] l_buf = new byte[1024];
			int l_len = 0;
			while ((l_len = l_fis.read(l_buf)) != -1) {
				l_baos.write(l_buf, 0, l_len);
			}
			l_fis.close();
			text = l_baos.toString();
			l_baos.close();
		} catch (FileNotFoundException l_ex) {
			Log.e(TAG, "文件：" + fileName + "不存在！");
		} catch (IOException l_ex) {
			Log.e(TAG, "文件：" + fileName + "读取失败！");
		}
		return text;
	}

	/**
	 * 获取文件夹大小
	 */
	public String getDirSize(String dirPath) {
		// "--" marks a path that does not exist.
		String size = "--";
		File file = new File(dirPath);
		if (file.exists()) {
			long blockSize = getFolderFileSize(file);
			size = formetFileSize(blockSize);
		}
		return size;
	}

	/**
	 * 获取文件夹大小
	 */
	public String getDirSize(File file) {
		String size = "--";
		if (file.exists()) {
			long blockSize = getFolderFileSize(file);
			size = formetFileSize(blockSize);
		}
		return size;
	}

	public void deleteSDCardDir(String rootName) {
		File dir = getSDCardDir(rootName);
		if (dir != null && dir.exists()) {
			// Deletes only direct children. A non-empty subdirectory is not removed, because
			// File.delete fails on it.
			for (File f : dir.listFiles()) {
				f.delete();
			}
		}
	}

	/**
	 * 转换文件大小
	 */
	public String formetFileSize(long fileS) {
		// Uses 1024-based units, so 1536 gives "1.50K". Zero is special-cased because "#.00" would
		// format it as ".00".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS == 0) {
			fileSizeString = "0.00B";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * 获取文件夹大小
	 */
	private long getFolderFileSize(File file) {
		long size = 0;
		File[] fileList = file.listFiles();
		// Sums file lengths recursively through subdirectories.
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderFileSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}
}
