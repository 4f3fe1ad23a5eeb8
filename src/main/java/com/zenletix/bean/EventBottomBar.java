package com.zenletix.bean;

import java.io.Serializable;

/**
 * @类说明:底部BottomBar显示和隐藏
 */
public class EventBottomBar implements Serializable {
}
