package com.zalterix.sdk.xuanke.bean;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * Fields are package-private, so only classes in this package can set or read them.
 */
public class AddListItemViewHolder {
    EditText    context;
    ImageView   image;
}
