package com.zenletix.module.facecode.widget.aievent;

/**
 * AI 加载成功
 */
public class AiSuccessEvent {
}
