package com.ixranix.community.entity;

/**
 * Row model for a multi-type list. getItemType returns viewType, so changing viewType changes
 * which kind of row this item counts as.
 */
public class CommunityPlateSecondBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 0; // 标题
    public static final int TYPE_LIST = 1; // 列表
    private int viewType = TYPE_LIST;
    private int spanCount = 1;
    private String name;
    private CommunityPlateSecond.DatasBean.CatalogsBean catalogsBean;

    /**
     * spanCount is derived only here: TYPE_LIST gives 1 and any other viewType gives 3, so
     * TYPE_TITLE rows get 3.
     */
    public CommunityPlateSecondBean(int viewType, String str, CommunityPlateSecond.DatasBean.CatalogsBean mCommunityDetailedBean) {
        this.viewType = viewType;
        this.name = str;
        this.catalogsBean = mCommunityDetailedBean;
        if (viewType == TYPE_LIST) {
            spanCount = 1;
        } else {
            spanCount = 3;
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * spanCount is not recomputed here; call setSpanCount too if the span must match the new type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommunityPlateSecond.DatasBean.CatalogsBean getCatalogsBean() {
        return catalogsBean;
    }

    public void setCatalogsBean(CommunityPlateSecond.DatasBean.CatalogsBean catalogsBean) {
        this.catalogsBean = catalogsBean;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
