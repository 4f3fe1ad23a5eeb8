package com.zenletix.module.facecode.widget.aievent;

/**
 * AI 显示错误界面
 */
public class AiVisibleEvent {
}
