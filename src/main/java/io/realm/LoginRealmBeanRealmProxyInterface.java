package io.realm;

/**
 * Realm accessors for the stored login record. Every field, including token, kToken and time, is a
 * String here, unlike the long time in LocalWorkBean.
 */
public interface LoginRealmBeanRealmProxyInterface {
    public String realmGet$nickName();
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public void realmSet$userName(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$kuserId();
    public void realmSet$kuserId(String value);
    public String realmGet$userName();
    public void realmSet$logoURL(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$selfSign();
    public void realmSet$kToken(String value);
    public String realmGet$kToken();
    public void realmSet$selfSign(String value);
    public void realmSet$nickName(String value);
    public String realmGet$logoURL();
}
