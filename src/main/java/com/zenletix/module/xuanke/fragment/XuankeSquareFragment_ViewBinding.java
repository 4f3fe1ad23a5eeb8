package com.zenletix.module.xuanke.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;

/**
 * Binds the fragment's view fields by id. A missing view or a view of the wrong type fails here
 * rather than later.
 */
public class XuankeSquareFragment_ViewBinding implements Unbinder {
	private XuankeSquareFragment target;

	public XuankeSquareFragment_ViewBinding( XuankeSquareFragment target, View source ) {
		this.target = target;

		target.wholeLayout = Utils.findRequiredViewAsType( source, R.id.xuanke_square_layout, "field 'wholeLayout'", ViewGroup.class );
		target.xuankeSquareListRv = Utils.findRequiredViewAsType( source, R.id.fragment_xuanke_square, "field 'xuankeSquareListRv'", RecyclerView.class );
		target.ptrClassicFrameLayout = Utils.findRequiredViewAsType( source, R.id.fragment_refresh_xuanke_square, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class );
		target.errorLayout = Utils.findRequiredView( source, R.id.error_layout, "field 'errorLayout'" );
	}

	@Override
	public void unbind() {
		XuankeSquareFragment target = this.target;
		// Unbinding twice is an error.
		if (target == null) throw new IllegalStateException( "Bindings already cleared." );
		// Cleared before the fields, so a second unbind call always hits the check above.
		this.target = null;

		target.wholeLayout = null;
		target.xuankeSquareListRv = null;
		target.ptrClassicFrameLayout = null;
		target.errorLayout = null;
	}
}
