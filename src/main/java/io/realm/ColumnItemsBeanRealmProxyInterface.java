package io.realm;

/**
 * Accessors for a single item inside a column. columnId and orderIndex sit on the item itself,
 * next to the columnItems list of ColumnBeansBean.
 */
public interface ColumnItemsBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$targetId();
    public void realmSet$targetId(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * Flags such as isUploadImg and isSupportApp are stored as int, not boolean, so they read as 0
     * when unset.
     */
    public int realmGet$isUploadImg();
    public void realmSet$isUploadImg(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$supportcount();
    public void realmSet$supportcount(int value);
    public int realmGet$isSupportApp();
    public void realmSet$isSupportApp(int value);
    public String realmGet$knowledgeType();
    public void realmSet$knowledgeType(String value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public String realmGet$knowledgeId();
    public void realmSet$knowledgeId(String value);
    public int realmGet$subjectType();
    public void realmSet$subjectType(int value);
    public String realmGet$functionCode();
    public void realmSet$functionCode(String value);
    public String realmGet$functionUrl();
    public void realmSet$functionUrl(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$schemeId();
    public void realmSet$schemeId(String value);
    public String realmGet$columnId();
    public void realmSet$columnId(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
}
