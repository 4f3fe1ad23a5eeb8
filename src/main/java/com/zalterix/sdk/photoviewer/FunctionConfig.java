/*
 * Holds the options for one opening of the picker, plus the list of pictures that start marked. A
 * Builder gathers values with fluent setters and build copies them into a new FunctionConfig.
 * getBuilder goes the other way, so a caller can derive a changed copy without touching the
 * original; GalleryFinal.openGallerySingle does exactly that. PhotoSelectActivity reads the camera
 * flag, the selection settings, selectType and the starting list. The other values are carried for
 * whoever reads them through the getters.
 */
package com.zalterix.sdk.photoviewer;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * What one opening of the picker allows: camera, editing, cropping, compression, how many
 * pictures (1 for single choice) and which ones start selected. selectType 1 is pictures only,
 * 0 and 2 allow videos too.
 */
public class FunctionConfig implements Serializable {

    private boolean enableCamera;
    private boolean enableEdit;
    private boolean enableCrop;
    private boolean enablePreview;
    private boolean enableRotate;
    private boolean cropReplaceSource;
    private boolean rotateReplaceSource;
    private boolean forceCrop;
    private boolean isCompress;
    private boolean lubanCompress;
    private boolean showCameraEdite;
    private boolean cropSquare;
    /**
     * Multiple choice needs both this flag and mutiSelectMaxSize above 1; see isMutiSelectAllowed.
     */
    private boolean mutiSelect;
    /**
     * Upper bound on how many pictures PhotoSelectActivity lets the user mark. The same number
     * also appears in its title and on its confirm button.
     */
    private int mutiSelectMaxSize;
    /**
     * PhotoSelectActivity queries videos as well as images whenever this is anything but 1.
     */
    private int selectType;
    private int compressKb;
    private int cropWidth;
    private int cropHeight;
    private long videoMinS;
    private long videoMaxS;
    private long videoMaxSizeB;
    /**
     * Pictures that start marked when the picker opens; PhotoSelectActivity copies them into its
     * own selection list.
     */
    private ArrayList<PhotoInfo> selected = new ArrayList<>();

    /**
     * Copies every builder value one for one. The selected list is copied, so later changes to the
     * builder's list do not reach a config already built. Any new option has to be added here, in
     * getBuilder and in Builder. Otherwise it quietly falls back to the builder default whenever a
     * config is rebuilt through getBuilder.
     */
    private FunctionConfig(Builder b) {
        enableCamera = b.enableCamera;
        enableEdit = b.enableEdit;
        enableCrop = b.enableCrop;
        enablePreview = b.enablePreview;
        enableRotate = b.enableRotate;
        cropReplaceSource = b.cropReplaceSource;
        rotateReplaceSource = b.rotateReplaceSource;
        forceCrop = b.forceCrop;
        isCompress = b.isCompress;
        lubanCompress = b.lubanCompress;
        showCameraEdite = b.showCameraEdite;
        cropSquare = b.cropSquare;
        mutiSelect = b.mutiSelect;
        mutiSelectMaxSize = b.mutiSelectMaxSize;
        selectType = b.selectType;
        compressKb = b.compressKb;
        cropWidth = b.cropWidth;
        cropHeight = b.cropHeight;
        videoMinS = b.videoMinS;
        videoMaxS = b.videoMaxS;
        videoMaxSizeB = b.videoMaxSizeB;
        selected = new ArrayList<>(b.selected);
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isCropReplaceSource() {
        return cropReplaceSource;
    }

    public boolean isRotateReplaceSource() {
        return rotateReplaceSource;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public boolean isLubanCompress() {
        return lubanCompress;
    }

    public boolean isShowCameraEdite() {
        return showCameraEdite;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getCompressKb() {
        return compressKb;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public long getVideoMinS() {
        return videoMinS;
    }

    public long getVideoMaxS() {
        return videoMaxS;
    }

    public long getVideoMaxSizeB() {
        return videoMaxSizeB;
    }

    /**
     * Returns the config's own list, not a copy, so adding to or removing from it changes what
     * this config starts with.
     */
    public ArrayList<PhotoInfo> getSelectedList() {
        return selected;
    }

    /** Whether more than one picture may be picked. */
    public boolean isMutiSelectAllowed() {
        // Example: setMutiSelectMaxSize(1) leaves mutiSelect true but the bound at 1, so this
        // returns false and the picker behaves as single choice.
        return mutiSelect && mutiSelectMaxSize > 1;
    }

    /** A builder holding this config's values. */
    public Builder getBuilder() {
        // Copies all values back into a fresh builder, with its own copy of the selected list, so
        // changes made through the builder leave this config untouched.
        Builder b = new Builder();
        b.enableCamera = enableCamera;
        b.enableEdit = enableEdit;
        b.enableCrop = enableCrop;
        b.enablePreview = enablePreview;
        b.enableRotate = enableRotate;
        b.cropReplaceSource = cropReplaceSource;
        b.rotateReplaceSource = rotateReplaceSource;
        b.forceCrop = forceCrop;
        b.isCompress = isCompress;
        b.lubanCompress = lubanCompress;
        b.showCameraEdite = showCameraEdite;
        b.cropSquare = cropSquare;
        b.mutiSelect = mutiSelect;
        b.mutiSelectMaxSize = mutiSelectMaxSize;
        b.selectType = selectType;
        b.compressKb = compressKb;
        b.cropWidth = cropWidth;
        b.cropHeight = cropHeight;
        b.videoMinS = videoMinS;
        b.videoMaxS = videoMaxS;
        b.videoMaxSizeB = videoMaxSizeB;
        b.selected = new ArrayList<>(selected);
        return b;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enablePreview;
        private boolean enableRotate;
        private boolean cropReplaceSource;
        private boolean rotateReplaceSource;
        private boolean forceCrop;
        private boolean isCompress;
        private boolean lubanCompress;
        private boolean showCameraEdite;
        private boolean cropSquare;
        private boolean mutiSelect;
        /**
         * Defaults: up to 9 pictures, which only takes effect once mutiSelect is true, and
         * pictures only (selectType 1). Every flag starts false and every other number 0.
         */
        private int mutiSelectMaxSize = 9;
        private int selectType = 1;
        private int compressKb = 0;
        private int cropWidth = 0;
        private int cropHeight = 0;
        private long videoMinS = 0;
        private long videoMaxS = 0;
        private long videoMaxSizeB = 0;
        private ArrayList<PhotoInfo> selected = new ArrayList<>();

        public Builder setEnableCamera(boolean v) {
            enableCamera = v;
            return this;
        }

        public Builder setEnableEdit(boolean v) {
            enableEdit = v;
            return this;
        }

        public Builder setEnableCrop(boolean v) {
            enableCrop = v;
            return this;
        }

        public Builder setEnablePreview(boolean v) {
            enablePreview = v;
            return this;
        }

        public Builder setEnableRotate(boolean v) {
            enableRotate = v;
            return this;
        }

        public Builder setCropReplaceSource(boolean v) {
            cropReplaceSource = v;
            return this;
        }

        public Builder setRotateReplaceSource(boolean v) {
            rotateReplaceSource = v;
            return this;
        }

        public Builder setForceCrop(boolean v) {
            forceCrop = v;
            return this;
        }

        public Builder setIsCompress(boolean v) {
            isCompress = v;
            return this;
        }

        public Builder setLubanCompress(boolean v) {
            lubanCompress = v;
            return this;
        }

        public Builder setShowCameraEdite(boolean v) {
            showCameraEdite = v;
            return this;
        }

        public Builder setCropSquare(boolean v) {
            cropSquare = v;
            return this;
        }

        public Builder setMutiSelect(boolean v) {
            mutiSelect = v;
            return this;
        }

        /** Picking of up to v pictures. */
        public Builder setMutiSelectMaxSize(int v) {
            // Also switches multiple choice on, so a later setMutiSelect(false) overrides it;
            // openGallerySingle relies on that order. A value of 1 or less keeps the picker in
            // single choice even with the flag on.
            mutiSelect = true;
            mutiSelectMaxSize = v;
            return this;
        }

        public Builder setSelectType(int v) {
            selectType = v;
            return this;
        }

        public Builder setCompress_kb(int v) {
            compressKb = v;
            return this;
        }

        public Builder setCropWidth(int v) {
            cropWidth = v;
            return this;
        }

        public Builder setCropHeight(int v) {
            cropHeight = v;
            return this;
        }

        public Builder setVideoMinS(long v) {
            videoMinS = v;
            return this;
        }

        public Builder setVideoMaxS(long v) {
            videoMaxS = v;
            return this;
        }

        public Builder setVideoMaxSizeB(long v) {
            videoMaxSizeB = v;
            return this;
        }

        /**
         * Replaces rather than appends. Null gives an empty list, and the collection passed in is
         * copied, so later changes to it are not seen.
         */
        public Builder setSelected(Collection<PhotoInfo> list) {
            selected = new ArrayList<>();
            if (list != null) {
                selected.addAll(list);
            }
            return this;
        }

        /**
         * Every call makes a new config, so one builder can produce several independent configs.
         */
        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
