package io.realm;

/**
 * Realm accessors for each persisted LocalWorkBean field; time is stored as a long.
 */
public interface LocalWorkBeanRealmProxyInterface {
    public String realmGet$workId();
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$json();
    public void realmSet$json(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public void realmSet$workId(String value);
}
