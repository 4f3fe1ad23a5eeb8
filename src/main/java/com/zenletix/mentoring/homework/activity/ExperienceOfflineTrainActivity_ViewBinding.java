package com.zenletix.mentoring.homework.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the activity's three views and the click handlers that route to onViewClicked; unbind
 * releases them.
 */
public class ExperienceOfflineTrainActivity_ViewBinding implements Unbinder {
    private ExperienceOfflineTrainActivity target;

    private View view2131299209;
    private View view2131299232;
    private View view2131299230;

    public ExperienceOfflineTrainActivity_ViewBinding(ExperienceOfflineTrainActivity target) {
        // With no explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ExperienceOfflineTrainActivity_ViewBinding(final ExperienceOfflineTrainActivity target, View source) {
        this.target = target;

        // Lookup fails if the layout lacks the id or the view has another type; the description
        // string names the field in that error.
        target.homework_context = Utils.findRequiredViewAsType(source, R.id.homework_context, "field 'homework_context'", EditText.class);
        target.auto_save = Utils.findRequiredViewAsType(source, R.id.auto_save, "field 'auto_save'", TextView.class);
        target.addPhotoLayout = Utils.findRequiredViewAsType(source, R.id.add_photo_layout, "field 'addPhotoLayout'", AutoRelativeLayout.class);
        view2131299209 = Utils.findRequiredView(source, R.id.homework_pick_photo, "method 'onViewClicked'");
        // Debounced, so rapid repeated taps are dropped. The tracing hooks wrap the call to
        // onViewClicked and must stay paired around it.
        view2131299209.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                //Aspect 切面 AOP
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onViewClicked(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view2131299232 = Utils.findRequiredView(source, R.id.homework_voice, "method 'onViewClicked'");
        view2131299232.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                //Aspect 切面 AOP
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onViewClicked(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view2131299230 = Utils.findRequiredView(source, R.id.homework_take_photo, "method 'onViewClicked'");
        view2131299230.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                //Aspect 切面 AOP
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onViewClicked(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ExperienceOfflineTrainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homework_context = null;
        target.auto_save = null;
        target.addPhotoLayout = null;

        // Clearing the listeners stops these views from keeping a reference to the activity after
        // unbind.
        view2131299209.setOnClickListener(null);
        view2131299209 = null;
        view2131299232.setOnClickListener(null);
        view2131299232 = null;
        view2131299230.setOnClickListener(null);
        view2131299230 = null;
    }
}
