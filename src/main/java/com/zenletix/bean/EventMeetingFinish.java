package com.zenletix.bean;

import java.io.Serializable;

/**
 * @类说明:会议结束
 */
public class EventMeetingFinish implements Serializable {
}
