package com.zenletix.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.my.view.SignShareView;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the share screen views. All lookups are required, so a layout without any one of these ids
 * fails at construction.
 */
public class SignShareActivity_ViewBinding<T extends SignShareActivity> implements Unbinder {
	protected T target;

	private View view2131821473;

	@UiThread
	public SignShareActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.signShareView = Utils.findRequiredViewAsType(source, R.id.sign_share_view, "field 'signShareView'", SignShareView.class);
		target.signShareGridView = Utils.findRequiredViewAsType(source, R.id.sign_share_gridview, "field 'signShareGridView'", GridView.class);
		// The share button is both a field and the click target, so the view is found once and
		// then cast to CButton.
		View view = Utils.findRequiredView(source, R.id.sign_share_btn, "field 'signShareBtn' and method 'onViewClicked'");
		target.signShareBtn = Utils.castView(view, R.id.sign_share_btn, "field 'signShareBtn'", CButton.class);
		view2131821473 = view;
		// Debounced, so a quick double tap on share calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		// The second share view and the fields below are bound after the button. Order does not
		// matter, because each lookup is independent.
		target.signShareViewBig = Utils.findRequiredViewAsType(source, R.id.sign_share_view_big, "field 'signShareViewBig'", SignShareView.class);
		target.signShareHead = Utils.findRequiredViewAsType(source, R.id.sign_share_head, "field 'signShareHead'", ImageView.class);
		target.signShareName = Utils.findRequiredViewAsType(source, R.id.sign_share_name, "field 'signShareName'", TextView.class);
		target.signShareTime = Utils.findRequiredViewAsType(source, R.id.sign_share_time, "field 'signShareTime'", TextView.class);
		target.signShareQrcode = Utils.findRequiredViewAsType(source, R.id.sign_share_qrcode, "field 'signShareQrcode'", ImageView.class);
		target.signShareOrgName = Utils.findRequiredViewAsType(source, R.id.sign_share_org_name, "field 'signShareOrgName'", TextView.class);
		target.signShareLayout = Utils.findRequiredViewAsType(source, R.id.sign_share_layout, "field 'signShareLayout'", AutoRelativeLayout.class);
	}

	/**
	 * Nulls every bound field, then detaches the button listener. Call it once; a second call
	 * throws.
	 */
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.signShareView = null;
		target.signShareGridView = null;
		target.signShareBtn = null;
		target.signShareViewBig = null;
		target.signShareHead = null;
		target.signShareName = null;
		target.signShareTime = null;
		target.signShareQrcode = null;
		target.signShareOrgName = null;
		target.signShareLayout = null;

		view2131821473.setOnClickListener(null);
		view2131821473 = null;

		this.target = null;
	}
}
