package io.realm;

import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.bean.ColumnBeansBean;
import com.zenletix.module.index.bean.FunctionsBean;

/**
 * Accessors for the root index record, which links to three lists of child objects.
 */
public interface IndexBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * isDeleted and isReleased are int flags and read as 0 when unset.
     */
    public int realmGet$isDeleted();
    public void realmSet$isDeleted(int value);
    public int realmGet$isReleased();
    public void realmSet$isReleased(int value);
    /**
     * Each setter replaces the linked list as a whole; the child objects themselves are stored as
     * their own records.
     */
    public RealmList<FunctionsBean> realmGet$functions();
    public void realmSet$functions(RealmList<FunctionsBean> value);
    public RealmList<CarouselsBean> realmGet$carousels();
    public void realmSet$carousels(RealmList<CarouselsBean> value);
    public RealmList<ColumnBeansBean> realmGet$columnBeans();
    public void realmSet$columnBeans(RealmList<ColumnBeansBean> value);
}
