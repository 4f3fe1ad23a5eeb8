package io.realm;

/**
 * Accessors for a study-time record. studyTime is a long while the page counters are int.
 */
public interface StudyTimeModuleRealmProxyInterface {
    public long realmGet$studyTime();
    public void realmSet$studyTime(long value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$cId();
    public void realmSet$cId(String value);
    public String realmGet$sourceType();
    public void realmSet$sourceType(String value);
    public String realmGet$pId();
    public void realmSet$pId(String value);
    public String realmGet$knowledgeId();
    public void realmSet$knowledgeId(String value);
    /**
     * studyPage and totalPage default to 0, so a ratio computed from them must handle a zero
     * totalPage.
     */
    public int realmGet$studyPage();
    public void realmSet$studyPage(int value);
    public int realmGet$totalPage();
    public void realmSet$totalPage(int value);
    public int realmGet$studyType();
    public void realmSet$studyType(int value);
}
