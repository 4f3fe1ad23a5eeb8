package com.privalio.ui.customize;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privalio.R;

/**
 * Centered, title-less dialog that shows an announcement name and a body that scrolls; the done
 * button only dismisses it.
 */
public class AnnouncementDialog extends Dialog {
    private TextView mAnnouncementName;
    private TextView mAnnouncementContext;
    public AnnouncementDialog(Context context) {
        super(context);
        // 去掉系统默认的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.color.im_transparent);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wmlp);

        // Content is set only after the no-title request above, because Android throws if a window
        // feature is requested after setContentView.
        setContentView(R.layout.im_announcement_dialog_layout);
        mAnnouncementName = (TextView) findViewById(R.id.announcement_name);
        mAnnouncementContext = (TextView) findViewById(R.id.announcement_content);
        // Lets long announcement text scroll inside the TextView itself.
        mAnnouncementContext.setMovementMethod(new ScrollingMovementMethod());

        findViewById(R.id.announcement_done_button).setOnClickListener( view-> dismiss());
    }

    public void setAnnouncementName(String announcementName) {
        mAnnouncementName.setText(announcementName);
    }

    public void setAnnouncementContext(String announcementContext) {
        mAnnouncementContext.setText(announcementContext);
    }
}
