package com.zenletix.module.facecode.widget.aievent;

/**
 * activity开始回调
 */
public class AiStartEvent {
}
