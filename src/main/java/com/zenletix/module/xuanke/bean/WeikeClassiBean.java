package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeClassiBean. */
public class WeikeClassiBean implements Serializable {
}
