package com.zenletix.module.facecode.widget.aievent;

/**
 * AI加载失败
 */
public class AiFailEvent {
}
