package io.realm;

import com.zenletix.module.index.bean.ColumnItemsBean;

/**
 * Accessors for a column entry; columnItems is a to-many link rather than an embedded copy.
 */
public interface ColumnBeansBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$template();
    public void realmSet$template(int value);
    public int realmGet$rule();
    public void realmSet$rule(int value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$autoModel();
    public void realmSet$autoModel(int value);
    /**
     * The getter and setter for courseCount are split apart, but they still form one pair for the
     * same field.
     */
    public int realmGet$courseCount();
    public String realmGet$knowledgeCatalogNames();
    public void realmSet$knowledgeCatalogNames(String value);
    public String realmGet$knowledgeCatalogIds();
    public void realmSet$knowledgeCatalogIds(String value);
    public void realmSet$courseCount(int value);
    /**
     * A RealmList holds links to managed ColumnItemsBean objects.
     */
    public RealmList<ColumnItemsBean> realmGet$columnItems();
    public void realmSet$columnItems(RealmList<ColumnItemsBean> value);
}
