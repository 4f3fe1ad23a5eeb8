// Stand-in for the per-screen design size of the screen-size adaptation library (AndroidAutoSize,
// under com.zalterix.autosize): a screen that implements it names its own design size.
package com.zalterix.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
