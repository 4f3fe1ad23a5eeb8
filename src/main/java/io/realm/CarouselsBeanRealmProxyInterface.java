package io.realm;

/**
 * Accessors Realm uses for the carousel entry's persisted fields, one get/set pair per stored
 * column.
 */
public interface CarouselsBeanRealmProxyInterface {
    public String realmGet$topimgurl();
    public void realmSet$topimgurl(String value);
    public String realmGet$topimgtype();
    public void realmSet$topimgtype(String value);
    public String realmGet$topimgbody();
    public void realmSet$topimgbody(String value);
    /**
     * orderIndex is a primitive int, so it reads as 0 when never set.
     */
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$knowledgeType();
    public void realmSet$knowledgeType(String value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public int realmGet$isSupportApp();
    public void realmSet$isSupportApp(int value);
}
