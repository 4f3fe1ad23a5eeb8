package com.zalterix.sdk.xuanke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Adds nothing to Button; the three constructors let layouts inflate it from XML.
 */
public class BtnMore extends Button{
	public BtnMore(Context context) {
		super(context);
	}
	public BtnMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BtnMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
