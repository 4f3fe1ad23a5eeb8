package com.zenletix.ui.exams.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Two-option picker overlay. Tapping the background reports onCancel; tapping an option reports
 * its index and label.
 */
public class ExamTypeSelectView extends AutoLinearLayout {

	private ImageView background;
	private LinearLayout buttonLayout;
	private TextView[] tips;

	private IViewListener viewListener;

	public interface IViewListener {
		void onCancel();

		void onSelectIndex(int index, String str);
	}

	public void setViewListener(IViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public ExamTypeSelectView(Context context) {
		this(context, null);
	}

	public ExamTypeSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private int currentSelectIndex = 0;

	/**
	 * Affects highlighting only on the next updateView call.
	 */
	public void setSelect(int index) {
		this.currentSelectIndex = index;
	}

	private String[] tipStrs;

	public ExamTypeSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		tipStrs = new String[] {
				context.getString(R.string.exam_title_center),
				context.getString(R.string.exam_title_result)};

		LayoutInflater.from(context).inflate(R.layout.layout_exam_type_select, this);
		initView();
	}

	private void initView() {
		// The background and tip ids come from com.garriVex's R and the button layout id from
		// com.zenletix's R. The inflated layout must contain all of them.
		background = (ImageView)findViewById(com.garriVex.R.id.background);
		background.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (viewListener != null) {
					viewListener.onCancel();
				}
				NBSActionInstrumentation.onClickEventExit();
			}

		});

		buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
		// Makes the button area consume taps itself instead of passing them to views beneath it.
		buttonLayout.setClickable(true);

		// Fixed at two entries, matching tipStrs and the loop bound in updateView.
		tips = new TextView[2];
		int[] tipsIDs  = new int[] { com.garriVex.R.id.tip_1, com.garriVex.R.id.tip_2 };
		for (int i = 0; i < tipsIDs.length; i++) {
			tips[i] = (TextView) findViewById(tipsIDs[i]);
		}
	}

	public void updateView() {
		// Skips everything if the tip views were not found.
		if (tips != null && tips.length >= 2 && tips[0] != null) {
			for (int i = 0; i < 2; i++) {
				tips[i].setText(tipStrs[i]);

				if (i == currentSelectIndex) {
					tips[i].setTextColor(0xFF1A81D1);
				} else {
					tips[i].setTextColor(0xFF000000);
				}

				// Final copy so each listener reports its own index, not the loop variable.
				final int index = i;
				tips[i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						if (viewListener != null) {
							viewListener.onSelectIndex(index, tipStrs[index]);
						}
						NBSActionInstrumentation.onClickEventExit();
					}

				});
			}
		}
	}
}
