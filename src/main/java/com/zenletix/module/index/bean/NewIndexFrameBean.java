/*
 * Describes the home page frame: its id, a carousel render type, an optional festival skin and the
 * list of ContentsBean columns, each with its type, template, auto mode and target. The nested
 * types are Serializable too, so the whole frame can be passed in a Bundle.
 */
package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: NewIndexFrameBean. */
public class NewIndexFrameBean implements Serializable {

    /** The festival skin of the home page: the header picture and the pictures of the function icons. */
    public static class FestivalInfoBean implements java.io.Serializable {
        private String headerImage;
        private java.util.List<String> festivalImages;

        public String getHeaderImage() {
            return headerImage;
        }

        public java.util.List<String> getFestivalImages() {
            return festivalImages;
        }
    }

    /**
     * Every field and method down to the brace after getUrl belongs to this class, whatever their
     * indentation.
     */
    public static class ContentsBean implements java.io.Serializable {
    
    /**
     * The only ContentsBean field with a setter, so a column's order value can be rewritten after
     * the list is received.
     */
    private int orderIndex;

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    private int columnType;

    public int getColumnType() {
        return columnType;
    }

    private String targetId;

    public String getTargetId() {
        return targetId;
    }

    private String schemeId;

    public String getSchemeId() {
        return schemeId;
    }

    private int columnTemplate;

    public int getColumnTemplate() {
        return columnTemplate;
    }

    private int autoModel;

    public int getAutoModel() {
        return autoModel;
    }

    private int targetType;

    public int getTargetType() {
        return targetType;
    }

    private String url;

    public String getUrl() {
        return url;
    }
}

    private String id;

    public String getId() {
        return id;
    }

    private int carouselRenderType;

    public int getCarouselRenderType() {
        return carouselRenderType;
    }

    private FestivalInfoBean festivalInfo;

    public FestivalInfoBean getFestivalInfo() {
        return festivalInfo;
    }

    private java.util.List<ContentsBean> contents;

    public java.util.List<ContentsBean> getContents() {
        return contents;
    }

    /**
     * The only outer setter: the column list can be replaced as a whole after parsing.
     */
    public void setContents(java.util.List<ContentsBean> contents) {
        this.contents = contents;
    }
}
