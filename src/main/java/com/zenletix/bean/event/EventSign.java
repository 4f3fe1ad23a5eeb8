package com.zenletix.bean.event;

/**
 * 签到信息刷新
 */
public class EventSign {
}
