package com.zenletix.module.exams.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.content.res.SkinCompatResources;

/**
 * Overlay listing four exam states. Tapping a state sends its index and label to IViewListener;
 * tapping the background sends onCancel.
 */
public class ExamTypeSelectView extends AutoLinearLayout{

    private String[] tipStrs;
    private ImageView background;
    private LinearLayout buttonLayout;
    private TextView[] tips;

    private int currentSelectIndex = 0;

    private IViewListener viewListener;

    public ExamTypeSelectView(Context context) {
        this(context,null);
    }

    public ExamTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExamTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This order sets the index of each label in updateView and onSelectIndex, and it must
        // line up with tip_1 to tip_4.
        tipStrs = new String[]{context.getString(R.string.exam_waitfor_exam),context.getString(R.string.exam_marking),
        context.getString(R.string.common_alreadycompleted),context.getString(R.string.exam_examlist_notjoin)};
        LayoutInflater.from(context).inflate(R.layout.layout_exam_type_select,this);
        initView();
    }

    private void initView(){
        background = (ImageView) findViewById(com.garriVex.R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(viewListener!=null){
                    viewListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        // Being clickable, the button area takes taps on its empty space, so they don't pass
        // through to the views beneath it.
        buttonLayout.setClickable(true);

        tips = new TextView[4];
        int[] tipId = new int[]{com.garriVex.R.id.tip_1,com.garriVex.R.id.tip_2,com.garriVex.R.id.tip_3,com.garriVex.R.id.tip_4};
        for (int i = 0; i < 4; i++) {
            tips[i] = (TextView) findViewById(tipId[i]);
        }
    }
    /**
     * Sets the labels, colors the tip at currentSelectIndex with the skin main color and the
     * others black, and rebinds the listeners. Call it after setSelect.
     */
    public void updateView(){
        // Returns early if the tips were never looked up. Past this check the loop assumes exactly
        // four views.
        if(tips==null||tips.length<2){
            return;
        }
        if(tips[0]==null){
            return;
        }
        for (int i=0;i<4;i++) {
            // The final copy lets each listener report its own position rather than the loop's
            // last value.
            final int index=i;
            tips[i].setText(tipStrs[i]);
            if(i==currentSelectIndex){
                tips[i].setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_main_color));
            }else{
                tips[i].setTextColor(Color.BLACK);
            }

            tips[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(viewListener!=null){
                        viewListener.onSelectIndex(index,tipStrs[index]);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Only stores the index, so nothing changes on screen until updateView. An index outside 0 to
     * 3 leaves every tip black.
     */
    public void setSelect(int index){
        currentSelectIndex=index;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface IViewListener{
        void onCancel();
        void onSelectIndex(int index, String value);
    }
}
