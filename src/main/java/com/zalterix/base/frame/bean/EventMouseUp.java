package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * @Description: 手指离开屏幕事件
 */

public class EventMouseUp implements Serializable{

}
