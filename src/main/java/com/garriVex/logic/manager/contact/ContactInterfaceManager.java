/*
 * Routes a Builder's action and content to one of two activities as intent extras, choosing by the
 * action alone. The Builder only carries the two strings, and startIntent reads them once.
 */
package com.garriVex.logic.manager.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garriVex.ui.contact.activity.ChooseToShareActivity;
import com.privalio.ui.contact.activity.ContactInterfaceActivity;

/**
 * Opens the IM contacts for another part of the app: the builder names what to do (an action
 * such as "action_img_share") and what with (the content, e.g. a saved image's path), and
 * startIntent hands both to the screen that does it: an image goes to ChooseToShareActivity,
 * which sends it to the chosen person or group; the other actions to the contacts' entry screen.
 */
public class ContactInterfaceManager {

    public static class Builder {
        /**
         * Empty by default, so the extras are never null unless a setter is given null.
         */
        private String action = "";
        private String content = "";

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }
    }

    public static void startIntent(Context context, Builder builder) {
        // Nothing is started without both a context and a builder.
        if (context == null || builder == null) {
            return;
        }
        Intent intent;
        // Calling equals on the constant also sends a null action to the else branch instead of
        // throwing.
        if (ChooseToShareActivity.ACTION_IMG_SHARE.equals(builder.getAction())) {
            intent = new Intent(context, ChooseToShareActivity.class);
            intent.putExtra(ChooseToShareActivity.EXTRA_ACTION, builder.getAction());
            intent.putExtra(ChooseToShareActivity.EXTRA_CONTENT, builder.getContent());
        } else {
            intent = new Intent(context, ContactInterfaceActivity.class);
            intent.putExtra(ContactInterfaceActivity.EXTRA_ACTION, builder.getAction());
            intent.putExtra(ContactInterfaceActivity.EXTRA_CONTENT, builder.getContent());
        }
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
