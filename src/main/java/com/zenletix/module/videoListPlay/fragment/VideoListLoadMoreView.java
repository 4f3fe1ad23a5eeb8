package com.zenletix.module.videoListPlay.fragment;

import com.zalterix.base.frame.view.CustomLoadMoreView;

/** The load-more row under the video list: the app's usual one. */
public class VideoListLoadMoreView extends CustomLoadMoreView {
}
