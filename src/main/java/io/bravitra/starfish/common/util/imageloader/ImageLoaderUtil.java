package io.bravitra.starfish.common.util.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.common.AvatarShowLogic;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;

import java.io.File;

/**
 * 缓存图片加载工具类
 */
public class ImageLoaderUtil {
    /**
     * 图片加载的引擎
     */
    private static ImageLoader imageLoader = StarfishImageLoader.getInstance();

    /**
     * These ids default to 0 until the setters run; displayContactAvatar compares against
     * memberDefaultAvatarIconId, so the member id should be set before use.
     */
    private static int memberDefaultAvatarIconId;
    private static int departmentDefaultAvatarIconId;
    private static int groupDefaultAvatarIconId;

    /**
     * 图片加载的引擎是否初始化成功
     * 
     * @return
     */
    public static boolean checkImageLoader() {
        return imageLoader.isInited();
    }

    /**
     * 设置成员默认头像图标
     * 
     * @param id
     */
    public static void setMemberDefaultAvatarIconId(int id) {
        memberDefaultAvatarIconId = id;
    }

    /**
     * 设置部门默认头像图标
     * 
     * @param id
     */
    public static void setDepartmentDefaultAvatarIconId(int id) {
        departmentDefaultAvatarIconId = id;
    }

    /**
     * 设置群组默认头像图标
     * 
     * @param id
     */
    public static void setGroupDefaultAvatarIconId(int id) {
        groupDefaultAvatarIconId = id;
    }

    /**
     * 图片显示方法
     * 
     * @param uri 文件路径
     * @param imageAware 图片显示的自己定义View,包括ListView gridView ImageView ViewGroup ViewAware View 显示View
     * @param defaultPic 默认图片资源ID
     */
    public static void disPlay(String uri, ImageAware imageAware, int defaultPic) {
        // Unlike the ImageView overloads, this path has no tag check, so the same uri is always
        // requested again.
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder().showImageOnLoading(defaultPic)
                .showImageForEmptyUri(defaultPic)
                .showImageOnFail(defaultPic)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        imageLoader.displayImage(uri, imageAware, options);
    }

    /**
     * image显示方法
     * 
     * @param uri 文件路径
     * @param imageview 图片显示的Image View
     * @param defaultPic 默认图片资源ID
     */
    public static void disPlay(String uri, ImageView imageview, int defaultPic) {
        disPlay(uri, imageview, defaultPic, null);
    }

    /**
     * image显示方法
     * 
     * @param uri 文件路径
     * @param imageview 图片显示的Image View
     * @param defaultPic 默认图片资源ID
     * @param imageLoadingListener 图片下载监听器
     */
    public static void disPlay(String uri, ImageView imageview, int defaultPic, ImageLoadingListener imageLoadingListener) {
        // The view tag holds the last uri requested for it; a repeat request for the same uri is
        // skipped, unless that earlier load failed or the view was set to a default image.
        String urlTag = (String) imageview.getTag();
        if (urlTag != null && urlTag.equals(uri)) {
            return;
        }

        // A different or null tag starts a new load, which replaces the tag with this uri.
        disPlayBase(uri, imageview, defaultPic, imageLoadingListener);
    }

    private static void disPlayBase(String uri, ImageView imageview, int defaultPic, ImageLoadingListener imageLoadingListener) {
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder().showImageOnLoading(defaultPic)
                .showImageForEmptyUri(defaultPic)
                .showImageOnFail(defaultPic)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .build();
        // The tag is set before loading starts, so a second call for the same uri is ignored while
        // the first is still running.
        imageview.setTag(uri);
        // The wrapper forwards each callback only when a caller listener was given, so a null
        // listener is allowed.
        imageLoader.displayImage(uri, imageview, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (imageLoadingListener != null)
                    imageLoadingListener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (uri != null && uri.equals(imageview.getTag()))
                    imageview.setTag(null);
                if (imageLoadingListener != null)
                    imageLoadingListener.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageLoadingListener != null)
                    imageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (imageLoadingListener != null)
                    imageLoadingListener.onLoadingCancelled(imageUri, view);
            }

        });
    }

    /**
     * 清除内存图片缓存
     */
    public static void clear() {
        imageLoader.clearMemoryCache();
    }

    /**
     * 停止所有的任务
     */
    public static void stop() {
        imageLoader.stop();

    }

    /**
     * 下载图片，监听器显示
     * 
     * @param url 图片路径
     * @param imageLoadingListener 下载监听
     */
    public static void loadBitmap(String url, int with, int height, ImageLoadingListener imageLoadingListener) {
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // with and height give the target size the bitmap is decoded to; the result comes only
        // through the listener, with no view bound.
        imageLoader.loadImage(url, new ImageSize(with, height), options, imageLoadingListener);
    }

    /**
     * 根据联系人的头像更新UI并加入图片加载器中
     * 
     * @param contact 联系人
     * @param imageView 显示头像的ImageView
     */
    public static void displayContactAvatar(Contact contact, ImageView imageView, int defaultAvatarId) {
        if (imageView == null || contact == null) {
            return;
        }
        // 如果获取的联系人是讨论组，则设置成默认讨论组图标。
        if (contact instanceof DiscussionGroup && defaultAvatarId == memberDefaultAvatarIconId) {
            defaultAvatarId = groupDefaultAvatarIconId;
        }
        // 如果获取的联系人是部门，则设置成默认部门图标。
        if (contact instanceof Department && defaultAvatarId == memberDefaultAvatarIconId) {
            defaultAvatarId = departmentDefaultAvatarIconId;
        }
        // Without an avatar path the default shows at once and the contact is queued so
        // AvatarShowLogic can update the view later.
        if (CommonUtil.isValid(contact.getAvatarPath())) {
            displayContactAvatarInner(contact, imageView, defaultAvatarId);
        } else {
            imageView.setTag(null);
            imageView.setImageResource(defaultAvatarId);
            AvatarShowLogic.getInstance().addContact(contact, imageView, defaultAvatarId);
        }
    }

    /**
     * 根据用户的头像更新UI
     * 
     * @param user 用户
     * @param imageView 显示头像的ImageView
     */
    public static void displayContactAvatar(User user, ImageView imageView, int defaultAvatarId) {
        if (imageView == null || user == null) {
            return;
        }
        if (CommonUtil.isValid(user.getAvatarUrl())) {
            // The check is on getAvatarUrl while the image loaded is getAvatarPathSmall.
            disPlay(user.getAvatarPathSmall(), imageView, defaultAvatarId);
        } else {
            imageView.setTag(null);
            imageView.setImageResource(defaultAvatarId);
            AvatarShowLogic.getInstance().addUser(user, imageView, defaultAvatarId);
        }
    }

    private static void displayContactAvatarInner(final Contact contact, final ImageView imageView, int defaultAvatarId) {
        if (CommonUtil.isValid(contact.getAvatarPath())) {
            // For an updated avatar, both cached copies of the small path are removed so the new
            // image is fetched instead of the stale one.
            if (contact.isAvatarUpdate()) {
                MemoryCacheUtils.removeFromCache(contact.getAvatarPathSmall(), StarfishImageLoader.getInstance()
                        .getMemoryCache()); // 清除内存缓存中的图片
                DiskCacheUtils.removeFromCache(contact.getAvatarPathSmall(), StarfishImageLoader.getInstance().getDiskCache()); // 清除磁盘缓存中的图片
                // This goes through disPlayBase, skipping the tag check, so the refresh runs even
                // if the view already shows this uri.
                disPlayBase(contact.getAvatarPathSmall(), imageView, defaultAvatarId, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // 加载完成时，说明头像已经下载完成，设置头像为更新状态：false
                        contact.setAvatarUpdate(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                });
            } else {
                // The flag is cleared only on successful completion; a failed or cancelled load
                // leaves it set, so the caches are purged again next time.
                disPlay(contact.getAvatarPathSmall(), imageView, defaultAvatarId);
            }
        }
    }

    /**
     * 根据url，获取本地缓存路径
     * 
     * @param url
     * @return
     */
    public static String getLocalPath(String url) {
        DiskCache expFileCache = imageLoader.getDiskCache();
        // The disk cache resolves the cached file itself; if it has none, a path built by hand as
        // the url hashCode plus a trailing 0 is returned, which does not exist.
        String avatar_path = expFileCache.getDirectory().getAbsolutePath() + "/" + url.hashCode() + "0";
        File cached = expFileCache.get(url);
        return cached != null ? cached.getAbsolutePath() : avatar_path;
    }
    
    public static boolean isLocalExist(String url) {
        return FileUtil.isFileExist(getLocalPath(url));
    }
}
