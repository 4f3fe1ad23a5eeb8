/*
 * A single callback, viewClick, which MutiComponent calls when its button is tapped.
 */
package com.zalterix.sdk.xuanke.utils.guideView;

/** Told when the view of a guide's component is tapped. */
public interface GuideViewInterface {
    void viewClick();
}
