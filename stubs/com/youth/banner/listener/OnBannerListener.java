/* Stand-in for Banner (com.youth.banner, 1.x), which no registry here serves at that version: a ViewPager of pictures drawn by the given ImageLoader, turning every few seconds while auto play is on, reporting clicks by position. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
