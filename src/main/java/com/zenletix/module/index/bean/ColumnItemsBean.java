package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: ColumnItemsBean. */
public class ColumnItemsBean implements Serializable {
}
