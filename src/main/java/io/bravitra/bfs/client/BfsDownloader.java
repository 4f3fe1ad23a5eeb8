package io.bravitra.bfs.client;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import okhttp3.Response;

import org.apache.commons.io.IOUtils;

/**
 * Downloads a URL in ranged chunks into a file whose name carries the URL's MD5, keeping resume
 * state (size, bytes done, Last-Modified time, target path) in a properties file so a later
 * instance can continue.
 */
public class BfsDownloader {

    /**
     * Buffer and chunk are the same size, so one chunk is read through in about one buffer-sized
     * pass.
     */
    private static final int BUFFER_SIZE = 200 * 1024;
    private static final int CHUNK_SIZE = 200 * 1024;
    public static final String KEY_FILE_SIZE = "size";
    public static final String KEY_COMPLETE = "complete";
    public static final String KEY_TIME_STAMP = "time_stamp";
    public static final String KEY_DEST_FILE = "dest_file";
    private boolean isStop = false;
    private boolean isPause = false;
    private final String url;
    private final String localFile;
    private final String configFile;
    private final DownloadCallback callback;
    private final Properties config;

    public BfsDownloader(String url, String localFile, String iniPath,
                         DownloadCallback callback) throws DownloadException {
        this.url = url;
        // Two URLs saved under the same requested path get different local files, e.g. "a.zip"
        // becomes "a_<md5 of url>.zip".
        this.localFile = getMD5FileName(url, localFile);
        // The ini name hashes the already-suffixed local path, so every distinct URL and target
        // pair has its own state file.
        this.configFile = getIniFileName(iniPath, this.localFile);
        this.callback = callback;

        if (isFileExist()) {
            FileUtil.touchFile(this.localFile);
        }
        FileUtil.touchFile(this.configFile);

        // Must run after the ini file is touched; an empty file loads as empty properties, which
        // complete() and fileSize() read as 0.
        config = loadConfig();
    }

    /**
     * Inserts "_" plus the URL's MD5 between base name and extension; the "." is always added,
     * even when the extension is empty.
     */
    public static String getMD5FileName(String url, String oldPath) {
        String filename = FileUtil.getFileNameWithoutExt(oldPath);
        String ext = FileUtil.getFileExt(oldPath);
        return FileUtil.getPath(oldPath) + filename + "_" + StringUtils.getMD5(url) + "." + ext;
    }

    /**
     * The ini file sits directly under iniPath, so iniPath needs its own trailing separator.
     */
    public static String getIniFileName(String iniPath, String oldPath) {
        String filename = FileUtil.getFileName(oldPath);
        return iniPath + filename + "_" + StringUtils.getMD5(oldPath) + ".ini";
    }

    /**
     * Blocks the calling thread until done, stopped, or a chunk fails; a null result from the HEAD
     * step returns without downloading anything.
     */
    public void download() throws DownloadException {
        AbstractMap.SimpleEntry<Long, Long> result = fetchTargetLength();
        if (result != null) {
            long size = result.getKey();
            long updateDate = result.getValue();
            // start over when nothing was downloaded yet, the remote file changed or the local file is gone
            if (complete() == 0 || isOutDate(updateDate) || !isFileExist()) {
                deleteFileIfExists();
                config.put(KEY_FILE_SIZE, "" + size);
                config.put(KEY_COMPLETE, "0");
                config.put(KEY_TIME_STAMP, "" + updateDate);
                config.put(KEY_DEST_FILE, localFile);
                // State is written before any bytes so that a crash leaves a config matching the
                // empty file.
                syncConfig();
            }
            // Each pass fetches one chunk; progress is reported before the fetch, so the final 100
            // comes only after the loop.
            while (!isCompleted()) {
                if (isStop)
                    return;
                if (!isPause) {
                    this.callback.onProgressUpdated(progress());
                    fetchPartialContent();
                } else {
                    try {
                        // While paused the loop polls every 500 ms; a stop is seen within one
                        // interval.
                        Thread.sleep(500);
                        if (isStop) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        Logger.logException(e);
                    }
                }
            }
            callback.onProgressUpdated(100);
        }
    }

    /**
     * Returns content length and Last-Modified in ms; time is 0 when the date will not parse, and
     * the result is null when the length is missing or not a number.
     */
    private AbstractMap.SimpleEntry<Long, Long> fetchTargetLength() throws DownloadException {
        Response r;
        try {
            r = OkHttpUtils.head().url(url).build().execute();
        } catch (IOException e1) {
            throw new DownloadException(e1);
        }

        if (r.isSuccessful()) {
            try {
                // Last-Modified uses English day and month names, so the locale is fixed to
                // English whatever the device default is.
                SimpleDateFormat dateFormatGmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzzz", Locale.ENGLISH);
                Date d = dateFormatGmt.parse(r.header("Last-Modified"));
                return new AbstractMap.SimpleEntry<>(Long.parseLong(r.header("Content-Length")), d.getTime());
            } catch (Exception e) {
                Logger.logException(e);
                try {
                    return new AbstractMap.SimpleEntry<>(Long.parseLong(r.header("Content-Length")), 0L);
                } catch (Exception e1) {
                    Logger.logException(e1);
                    return null;
                }
            }
        } else {
            throw new DownloadException();
        }
    }

    private void fetchPartialContent() throws DownloadException {
        Map<String, String> headers = new HashMap<>();
        // request the next chunk, or everything that is left for the last one
        if (complete() + CHUNK_SIZE > fileSize()) {
            headers.put("Range", String.format("bytes=%s-", complete()));
        } else {
            headers.put("Range", String.format("bytes=%s-%s", complete(), complete() + CHUNK_SIZE - 1));
        }
        Response r;
        try {
            r = OkHttpUtils.get().url(url).headers(headers).build().execute();
        } catch (IOException e) {
            throw new DownloadException(e);
        }
        if (r.isSuccessful()) {
            // A plain 200 carries the whole body, which only fits at offset 0, so the download
            // starts over there.
            if (r.code() != 206 && complete() != 0) {
                config.put(KEY_COMPLETE, "0");
            }
            try {
                // The count written must equal the body's Content-Length; a short read or an
                // unknown length (-1) fails the chunk without moving the offset.
                if (saveToFile(r.body().byteStream(), complete()) != r.body().contentLength()) {
                    throw new DownloadException();
                }
            } catch (Exception e) {
                throw new DownloadException(e);
            }
            // The offset moves only after the bytes are on disk, so after a failure the same range
            // is fetched again.
            this.incComplete(r.body().contentLength());
            this.syncConfig();
        } else {
            throw new DownloadException();
        }
    }

    private double progress() {
        // An empty or unknown size reports 100 instead of dividing by zero.
        return fileSize() != 0 ? 100.0 * complete() / fileSize() : 100;
    }

    private boolean isCompleted() {
        // With fileSize 0 this is true at once, so the loop never runs.
        return complete() >= fileSize();
    }

    /**
     * A missing timestamp counts as out of date.
     */
    private boolean isOutDate(long t) {
        boolean is = true;
        if (config.containsKey(KEY_TIME_STAMP)) {
            long date = Long.parseLong(config.getProperty(KEY_TIME_STAMP));
            if (t == date) {
                is = false;
            }
        }
        return is;
    }

    private boolean isFileExist() {
        return FileUtil.isFileExist(localFile);
    }

    private void deleteFileIfExists() {
        if (isFileExist()) {
            FileUtil.deleteFile(localFile);
        }
    }

    /**
     * Stored as a string and parsed as long, so files over two gigabytes keep their offset.
     */
    private long complete() {
        return config.containsKey(KEY_COMPLETE) ? Long.parseLong(config.getProperty(KEY_COMPLETE)) : 0;
    }

    private void incComplete(long incLen) {
        config.put(KEY_COMPLETE, Long.toString(this.complete() + incLen));
    }

    private long fileSize() {
        return config.containsKey(KEY_FILE_SIZE) ? Long.parseLong(config.getProperty(KEY_FILE_SIZE)) : 0;
    }

    /**
     * Writes the stream starting at truncatePos without shortening the file, so bytes beyond the
     * written range stay.
     */
    private long saveToFile(InputStream src, long truncatePos) throws DownloadException {
        long totalWrite = 0;
        RandomAccessFile dest = null;
        try {
            dest = new RandomAccessFile(localFile, "rw");
            dest.seek(truncatePos);
            int len;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((len = src.read(buffer, 0, buffer.length)) > 0) {
                dest.write(buffer, 0, len);
                totalWrite += len;
            }
        } catch (IOException e) {
            throw new DownloadException(e);
        } finally {
            IOUtils.closeQuietly(dest);
        }
        return totalWrite;
    }

    private Properties loadConfig() {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(configFile);
            properties.load(fis);
        } catch (IOException e) {
            // unreadable config: fall back to an empty download state
            properties.put(KEY_FILE_SIZE, "0");
            properties.put(KEY_COMPLETE, "0");
            properties.put(KEY_TIME_STAMP, "0");
            properties.put(KEY_DEST_FILE, localFile);
        } finally {
            IOUtils.closeQuietly(fis);
        }

        return properties;
    }

    /**
     * Rewrites the whole ini file after each chunk; that file is the only record of progress that
     * survives a restart.
     */
    private void syncConfig() throws DownloadException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(configFile);
            config.store(outputStream, null);
        } catch (IOException e) {
            throw new DownloadException(e);
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    /**
     * These flags are plain fields, not volatile, and are read on the thread running download().
     */
    public void stopDown() {
        isStop = true;
    }

    public void pauseDown() {
        isPause = true;
    }

    public void resumeDown() {
        isPause = false;
    }

    public static class DownloadException extends Exception {
        private static final long serialVersionUID = 1L;

        public DownloadException(Throwable t) {
            super(t);
        }

        public DownloadException() {
            super();
        }
    }
}
