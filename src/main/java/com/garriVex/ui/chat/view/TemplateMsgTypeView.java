package com.garriVex.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.elteVia.model.message.TemplateMessage;

/**
 * Hosts two alternative layouts for a template message and shows exactly one of them per message,
 * chosen by template type.
 */
public class TemplateMsgTypeView extends TemplateMsgBaseView {
	private TemplateMsgTypeSub1View sub1View;
	private TemplateMsgTypeSub2View sub2View;

	public TemplateMsgTypeView(Context context) {
		super(context);
	}

	public TemplateMsgTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TemplateMsgTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView() {
		sub1View = findViewById(R.id.sub_1_layout);
		sub2View = findViewById(R.id.sub_2_layout);

		sub1View.initView();
		sub2View.initView();

	}

	private void prepare() {
		sub1View.setVisibility(GONE);
		sub2View.setVisibility(GONE);
	}

	@Override
	public void updateView(EMMessage message) {
		// Both children are hidden first so a recycled view never keeps the layout of a previous
		// message; a null message leaves both hidden.
		prepare();
		if (message != null) {
			int type = TemplateMessage.getTemplateType(message);
			// Types 0 to 5 inclusive use the first layout; every other value, including negatives,
			// falls through to the second.
			if (type >= 0 && type <= 5) {
				sub1View.setVisibility(VISIBLE);
				sub1View.updateView(message);
			} else {
				sub2View.setVisibility(VISIBLE);
				sub2View.updateView(message);
			}
		}
	}
}
