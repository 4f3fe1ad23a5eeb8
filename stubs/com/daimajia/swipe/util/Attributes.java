// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which no registry serves: the open mode.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
