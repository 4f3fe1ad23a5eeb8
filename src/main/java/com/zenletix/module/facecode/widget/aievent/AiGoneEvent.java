package com.zenletix.module.facecode.widget.aievent;

/**
 * 隐藏错误界面
 */
public class AiGoneEvent {
}
