package com.zenletix.ui.cardstudy;

/**
 * 卡片式学习配置.
 */
public final class CardConfig {

    /**
     * Each card further back shrinks by this much, so the card at depth 2 draws at 0.8 scale.
     */
    public static final float DEFAULT_SCALE = 0.1f;
    /**
     * Translation is the card height divided by this negative number, so deeper cards move up.
     */
    public static final int DEFAULT_TRANSLATE_Y = -15;
    public static final float DEFAULT_ROTATE_DEGREE = 15.0f;
    public static final int DEFAULT_SHOW_ITEM = 3;

    /**
     * These values overlap: NONE and SWIPED_LEFT are both 1, and SWIPING_LEFT equals SWIPED_RIGHT,
     * so they cannot be told apart by value.
     */
    public static final int SWIPING_NONE = 1;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPING_LEFT = 1 << 2;
    public static final int SWIPED_RIGHT = 1 << 2;
    public static final int SWIPING_RIGHT = 1 << 3;

}
