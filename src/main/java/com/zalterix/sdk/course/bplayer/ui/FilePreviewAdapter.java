/*
 * Builds each page in code when the pager asks for it, and drops it when the pager releases it.
 * Whether an item is a video is judged only by the extension of its local path, so a server file
 * with no local path always becomes a picture page. Video pages are also kept in videoViews, so
 * the owning screen can pause them all or stop them all.
 */
package com.zalterix.sdk.course.bplayer.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PreviewInfo;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of FilePreviewActivity: a local video file plays in a video view (tap to play or pause);
 * every other item shows its picture (a server file shows its cover).
 */
public class FilePreviewAdapter extends PagerAdapter {
    /**
     * Matched against the lower-cased path, so "CLIP.MP4" matches ".mp4"; any other extension is
     * shown as a picture.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".m4v"};
    private final Context mContext;
    private final List<PreviewInfo> mList;
    private final List<VideoView> videoViews = new ArrayList<>();

    public FilePreviewAdapter(Context context, List<PreviewInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * A null or empty path is not a video, so such items take the picture branch.
     */
    static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase();
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page view is itself the key object that instantiateItem returns, so an identity
        // check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PreviewInfo info = mList.get(position);
        View page;
        if (isVideo(info.getLocalPath())) {
            final VideoView videoView = new VideoView(mContext);
            videoView.setVideoURI(Uri.parse(info.getLocalPath()));
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                }
            });
            // Tracked so that pauseAllVideo and destoryAllVideo reach pages that are still alive;
            // destroyItem takes it out again.
            videoViews.add(videoView);
            page = videoView;
        } else {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An empty local path falls back to the server URL. The default photo shows while
            // loading and when loading fails.
            String path = !TextUtils.isEmpty(info.getLocalPath()) ? info.getLocalPath() : info.getUrl();
            ImageLoadUtil.LoadImg(mContext, imageView, path, R.drawable.sdk_play_pdf_default_photo);
            page = imageView;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof VideoView) {
            ((VideoView) object).stopPlayback();
            videoViews.remove(object);
        }
        container.removeView((View) object);
    }

    public void pauseAllVideo() {
        for (VideoView videoView : videoViews) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    public void destoryAllVideo() {
        for (VideoView videoView : videoViews) {
            videoView.stopPlayback();
        }
        // After clearing, pauseAllVideo no longer reaches these views; pages still in the pager
        // stay attached.
        videoViews.clear();
    }
}
