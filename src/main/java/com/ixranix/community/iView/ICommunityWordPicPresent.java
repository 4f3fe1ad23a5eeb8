package com.ixranix.community.iView;

/**
 * Callback fired once a text-and-image post has been published.
 */
public interface ICommunityWordPicPresent {
    void publishSuc();
}
