package com.zalterix.base.frame;

/**
 * ButterKnife's constant copies of the base module's view ids that its fragments bind (the
 * bindings themselves use R.id).
 */
public final class R2 {

    public static final class id {
        public static final int photo_select_list = 0x00004001;
    }
}
