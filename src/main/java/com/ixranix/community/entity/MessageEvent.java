package com.ixranix.community.entity;

/**
 * Has no fields, so instances differ only by identity, not by content.
 */
public class MessageEvent {
}
