package com.zalterix.sdk.check.model;

/**
 * Declares no members and, unlike most models here, does not implement Serializable.
 */
public class CateForyInfoFather {
}
