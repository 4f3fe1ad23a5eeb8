package com.zenletix.bean;

import java.io.Serializable;

/**
 * 打开二维码扫描
 */
public class EventStartScan implements Serializable {
}
