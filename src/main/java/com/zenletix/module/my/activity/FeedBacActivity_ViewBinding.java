package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the feedback EditText and wires the two text buttons to myFeedback and sendFeedBack.
 */
public class FeedBacActivity_ViewBinding implements Unbinder {
    private FeedBacActivity target;

    private View view2131303228;
    private View view2131303229;

    public FeedBacActivity_ViewBinding(FeedBacActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBacActivity_ViewBinding(final FeedBacActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an EditText.
        target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'feedbackContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_my, "method 'myFeedback'");
        view2131303228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.myFeedback();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback_send, "method 'sendFeedBack'");
        view2131303229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.sendFeedBack();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while its fields can still be reset.
        FeedBacActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on feedbackContent is null, so code that runs after unbind must not read it.
        target.feedbackContent = null;

        view2131303228.setOnClickListener(null);
        view2131303228 = null;
        view2131303229.setOnClickListener(null);
        view2131303229 = null;
    }
}
