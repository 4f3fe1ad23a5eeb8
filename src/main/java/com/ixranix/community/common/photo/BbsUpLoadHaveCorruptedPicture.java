package com.ixranix.community.common.photo;

import java.io.Serializable;

/**
 * Has no fields, so every instance serializes to the same empty state.
 */
public class BbsUpLoadHaveCorruptedPicture implements Serializable {
}
