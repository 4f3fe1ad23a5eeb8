/*
 * BOTTOM uses a plain size span; SimplifySpanBuild draws TOP and CENTER itself.
 */
package com.zalterix.sdk.live.lib.span.other;

/**
 * Where a piece of text sits against the line when its size differs from the rest.
 */
public enum SpecialGravityEnum {
    TOP, CENTER, BOTTOM
}
