package com.zenletix.bean.event;

import java.io.Serializable;

/**
 * @description: 扫码
 */
public class EventStartScan implements Serializable {
}
