package com.zalterix.sdk.xuanke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;

/**
 *  主页面 底部 控件
 */
public class HomePageBottomBar extends LinearLayout {

    private Context context;
    ImageView imgEvery,imgMe,imgMenu;
    RelativeLayout rlEvery,rlMe;
    private HomePageBottomBarListener homePageBottomBarListener;

    public HomePageBottomBar(Context context) {
        super(context);
        // Stored before initView(), which inflates through this context.
        this.context = context;
        initView();
    }

    public HomePageBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public HomePageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to the bar, so the lookups
        // below search this view's own children.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar_xk_yxtsdk, this);
        imgEvery=(ImageView) view.findViewById(R.id.img_every);
        imgMe=(ImageView) view.findViewById(R.id.img_me);
        imgMenu=(ImageView) view.findViewById(R.id.img_menu);
        rlEvery=(RelativeLayout) view.findViewById(R.id.rl_every);
        rlMe=(RelativeLayout) view.findViewById(R.id.rl_me);
        // Must follow the lookups; it dereferences every field assigned above.
        initBindListener();
    }

    private void initBindListener(){
        // Tapping a tab updates the selection even when no listener is set; the listener only
        // hears about it if one exists.
        rlEvery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Enter/Exit pair wraps the whole body; keep Exit last so every Enter is
                // matched.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setButtonChecked(imgEvery);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnCheckedChangeListener(0);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rlMe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setButtonChecked(imgMe);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnCheckedChangeListener(1);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The menu button changes no selection state; it only forwards the tap.
        imgMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnMenuClickedListener();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置当前button为选中状态
     * @param checkbutton
     */
    private void setButtonChecked(ImageView checkbutton) {
        // Clearing both tabs first keeps exactly one selected; imgMenu is not part of this group.
        imgEvery.setSelected(false);
        imgMe.setSelected(false);
        checkbutton.setSelected(true);
    }

    public interface HomePageBottomBarListener{
        /**
         * viewId is the tab index, 0 or 1, not a view resource id.
         */
        public void setOnCheckedChangeListener(int viewId);
        public void setOnMenuClickedListener();
    }

    public void setHomePageBottomBarListener(HomePageBottomBarListener homePageBottomBarListener) {
        this.homePageBottomBarListener = homePageBottomBarListener;
    }

    /**
     * Also notifies the listener, so calling this from the listener's own callback repeats the
     * notification. Any index other than 1 selects tab 0.
     */
    public void setIndexChecked(int index) {
        switch (index){
            case 0:
                setButtonChecked(imgEvery);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnCheckedChangeListener(0);
                }
                break;
            case 1:
                setButtonChecked(imgMe);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnCheckedChangeListener(1);
                }
                break;
            default:
                setButtonChecked(imgEvery);
                if(homePageBottomBarListener!=null){
                    homePageBottomBarListener.setOnCheckedChangeListener(0);
                }
                break;
        }
    }
}
