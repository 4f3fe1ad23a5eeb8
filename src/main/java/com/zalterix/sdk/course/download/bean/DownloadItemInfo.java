package com.zalterix.sdk.course.download.bean;

/**
 * List entry that holds one of three info objects; sorting looks only at createtime. The -1
 * defaults mean the value has not been set.
 */
public class DownloadItemInfo implements Comparable<DownloadItemInfo> {
    /**
     * 数据类型分组
     **/
    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_PACKAGE = 1;
    public static final int TYPE_SINGLE = 2;


    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    private long createtime = -1L;
    private int infoType = -1;


    private DownloadPackageInfo downloadPackageInfo;
    private DownloadingFolderInfo downloadingFolderInfo;
    private SingleTaskPackageInfo singleTaskPackageInfo;


    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }


    public DownloadPackageInfo getDownloadPackageInfo() {
        return downloadPackageInfo;
    }

    public void setDownloadPackageInfo(DownloadPackageInfo downloadPackageInfo) {
        this.downloadPackageInfo = downloadPackageInfo;
    }

    public DownloadingFolderInfo getDownloadingFolderInfo() {
        return downloadingFolderInfo;
    }

    public void setDownloadingFolderInfo(DownloadingFolderInfo downloadingFolderInfo) {
        this.downloadingFolderInfo = downloadingFolderInfo;
    }

    public SingleTaskPackageInfo getSingleTaskPackageInfo() {
        return singleTaskPackageInfo;
    }

    public void setSingleTaskPackageInfo(SingleTaskPackageInfo singleTaskPackageInfo) {
        this.singleTaskPackageInfo = singleTaskPackageInfo;
    }

    /**
     * Newest first: an item with createtime 200 sorts before one with 100. Items left at -1 sort
     * after every non-negative time.
     */
    @Override
    public int compareTo(DownloadItemInfo another) {
        return Long.compare(another.getCreatetime(), getCreatetime());

    }

    /**
     * Identity equality, so two items with equal createtime compare as 0 yet are not equal.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
