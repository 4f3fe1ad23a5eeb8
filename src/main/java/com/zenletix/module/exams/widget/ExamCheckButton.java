package com.zenletix.module.exams.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenletix.R;

import skin.support.widget.SkinCompatRelativeLayout;

public class ExamCheckButton extends SkinCompatRelativeLayout {

    private TextView tvCheckBtn;
    private int btnType=1;

    /**
     * Only the XML constructor inflates the child layout. With this one, tvCheckBtn stays null and
     * the setters would throw.
     */
    public ExamCheckButton(Context context) {
        super(context);
    }

    public ExamCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_exam_check_button,this,true);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ExamCheckButton);
        String type = ta.getString(0);
        // The first styleable attribute must hold a numeric string. If it is missing or not a
        // number, parseInt throws and the view fails to inflate.
        this.btnType = Integer.parseInt(type);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvCheckBtn=(TextView)findViewById(R.id.tv_btnstr);
        tvCheckBtn.setTextColor(Color.parseColor("#333333"));
        //由按钮类型设置按钮样式
        if(btnType==1){
             setBackgroundResource(R.drawable.exam_check_button_bg);
        }else if(btnType==2){
            setBackgroundResource(R.drawable.exam_check_angle_button_bg);
        }
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitleText(String title){
        if(!TextUtils.isEmpty(title)){
            // Titles longer than 3 characters use 12sp, others 16sp. An empty or null title is
            // ignored and the old text stays.
            if(title.length()>3){
                tvCheckBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else {
                tvCheckBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
            tvCheckBtn.setText(title);
        }
    }

    /**
     * 设置选中还是未选中
     * @param selectStatus
     */
    public void setIsSelect(boolean selectStatus){
        if(btnType==1){
            if(selectStatus){
                //已选中
                setBackgroundResource(R.drawable.exam_check_button_solid_bg);
                tvCheckBtn.setTextColor(Color.parseColor("#ffffff"));
            }else {
                //未选中
                setBackgroundResource(R.drawable.exam_check_button_bg);
                tvCheckBtn.setTextColor(Color.parseColor("#333333"));
            }
        }else if(btnType==2){
            if(selectStatus){
                //已选中
                setBackgroundResource(R.drawable.exam_check_angle_button_solid_bg);
                tvCheckBtn.setTextColor(Color.parseColor("#ffffff"));
            }else {
                //未选中
                setBackgroundResource(R.drawable.exam_check_angle_button_bg);
                tvCheckBtn.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
