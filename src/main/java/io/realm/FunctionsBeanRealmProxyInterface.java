package io.realm;

/**
 * Accessors for a function entry on the index. trcnname and ename are kept as separate name
 * columns alongside name.
 */
public interface FunctionsBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$functionCode();
    public void realmSet$functionCode(String value);
    public String realmGet$functionUrl();
    public void realmSet$functionUrl(String value);
    public String realmGet$schemeId();
    public void realmSet$schemeId(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$trcnname();
    public void realmSet$trcnname(String value);
    public String realmGet$ename();
    public void realmSet$ename(String value);
}
