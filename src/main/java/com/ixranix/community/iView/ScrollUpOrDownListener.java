package com.ixranix.community.iView;

/**
 * Notified on scroll direction so the caller can react to each direction.
 */
public interface ScrollUpOrDownListener {
    void scrollUp();
    void scrollDown();
}
