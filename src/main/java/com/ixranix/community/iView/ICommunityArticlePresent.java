package com.ixranix.community.iView;

/**
 * Callback fired after an article is created (201) or edited (204).
 */
public interface ICommunityArticlePresent {
    void publishArticleSuc();
}
