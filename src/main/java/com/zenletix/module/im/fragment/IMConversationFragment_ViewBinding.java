package com.zenletix.module.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the fragment's view fields by id. The required-view finders throw when a view is absent
 * from the layout.
 */
public class IMConversationFragment_ViewBinding implements Unbinder {
    private IMConversationFragment target;

    public IMConversationFragment_ViewBinding(IMConversationFragment target, View source) {
        this.target = target;

        target.fragmentParentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentParentLayout'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.conversation_empty, "field 'emptyLayout'", LinearLayout.class);
        target.titleLoadingIcon = Utils.findRequiredViewAsType(source, R.id.nav_toolbar_loading_icon, "field 'titleLoadingIcon'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.message_rootview, "field 'rootView'", LinearLayout.class);
        target.toolbar = Utils.findRequiredView(source, R.id.message_toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind() {
        IMConversationFragment target = this.target;
        // unbind works once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so the fragment holds no views after unbind.
        target.fragmentParentLayout = null;
        target.emptyLayout = null;
        target.titleLoadingIcon = null;
        target.rootView = null;
        target.toolbar = null;
    }
}
