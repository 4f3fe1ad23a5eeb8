package com.privalio.common.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.InputMethodUtil;

import io.bravitra.starfish.IMLibManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情控件
 */
@NBSInstrumented
public class EmotionRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener 
{
	private Context context;
	private ViewPager vpFace;
	private int current = 0;
	private OnCorpusSelectedListener listener;
    private List<View> pageViews;		//页卡视图集合
	private List<List<ChatEmotion>> emojis;
	private List<EmotionAdapter> faceAdapters;
	private LinearLayout layoutPoint;	//点图片容器
	private List<ImageView> pointViews;	//点图片资源集合
	
	public EmotionRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}

	public EmotionRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public EmotionRelativeLayout(Context context) 
	{
		super(context);
		this.context = context;
	}
	
	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		// The page list is filled by a background thread from EmotionUtil.init(); if parsing has
		// not finished, this may be empty and only the two blank pages get built.
		emojis = EmotionUtil.getInstance().getEmotionPageList();
		onCreate();
	}

	/**
     * 初始化
     */
    private void onCreate()
    {
    	initView();
    	initViewPager();
        
        //不加这个判断，在预览的时候会报错
    	if (!isInEditMode())
        {
        	initPoint();
        	initData();
        }
    }
    
    /**
	 * 改变表情键盘视图状态
	 * @param softKeyboardState	控件键盘状态
	 * @param etSendmessage	编辑框
	 */
	public void changFaceViewVisibilityState(int softKeyboardState, EditText etSendmessage) 
	{
		if (this.getVisibility() == View.VISIBLE) 
		{
			this.setVisibility(View.GONE);
		} 
		else 
		{
			// -3 is taken as the state in which the soft keyboard is showing; the panel waits for
			// it to close first.
			if(softKeyboardState == -3)
			{
				InputMethodUtil.hideInputMethod(etSendmessage);
				
				//表情键盘显示的稍微延时一下，使整体平滑一些，否则键盘一闪就会出现了
				postDelayed(new Runnable() 
				{
					public void run() 
					{
						setVisibility(View.VISIBLE);
					}
				}, 300);
			}
			else
			{
				setVisibility(View.VISIBLE);
				// Here the panel is shown immediately because no keyboard animation has to finish
				// first.
				InputMethodUtil.hideInputMethod(etSendmessage);
			}
		}
	}

	private void initView() 
	{
		vpFace = (ViewPager) findViewById(R.id.vp_contains);
		layoutPoint = (LinearLayout) findViewById(R.id.layout_point);
	}
	
	private void initViewPager() 
	{
		pageViews = new ArrayList<View>();
		
		//左侧添加空页
        View nullView1 = new View(context);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);

        //中间添加表情页
        faceAdapters = new ArrayList<EmotionAdapter>();
        
        for (int i = 0; i < emojis.size(); i++)
        {
            GridView view = new GridView(context);
            EmotionAdapter adapter = new EmotionAdapter(context, emojis.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(this);
            // 7 columns with 20 emotions plus the delete cell gives exactly 3 full rows per page.
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }

        //右侧添加空页面
        View nullView2 = new View(context);
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
	}

	/**
     * 初始化点
     */
    private void initPoint() 
    {
    	pointViews = new ArrayList<ImageView>();
        ImageView imageView;
        
		for (int i = 0; i < pageViews.size(); i++) 
		{
		    imageView = new ImageView(context);
		    imageView.setBackgroundResource(R.drawable.im_shape_emoji_point_unselected);
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    layoutParams.leftMargin = DisplayUtil.dip2px(IMLibManager.getContext(),  4f);
		    layoutParams.rightMargin = layoutParams.leftMargin;
		    layoutParams.width = DisplayUtil.dip2px(IMLibManager.getContext(),  6f);
		    layoutParams.height = DisplayUtil.dip2px(IMLibManager.getContext(),  6f);
		    layoutPoint.addView(imageView, layoutParams);
		    
		    // One dot is made per page, including the two blank ones, so dot index always equals
		    // pager position.
		    if (i == 0 || i == pageViews.size() - 1) 
		    {
		    	//不显示虚拟添加的起始终止点
		    	imageView.setVisibility(View.GONE);
		    }
		    if (i == 1) 
		    {
		    	//设置中间页为首页的选中点
		    	imageView.setBackgroundResource(R.drawable.im_shape_emoji_point_selected);
		    }
		    pointViews.add(imageView);
		}
    }

    /**
     * 填充数据
     */
	private void initData() 
	{
		vpFace.setAdapter(new EmotionPagerAdapter(pageViews));
		// Pager position 1 is the first emotion page, so current (an index into faceAdapters)
		// starts at 0.
		vpFace.setCurrentItem(1);
		current = 0;
		
		// 来更新底下红点的位置
		vpFace.addOnPageChangeListener(new EmotionPageChangeListener());
	}
	
	/**
     * 绘制点，根据选中的位置动态绘制哪个点被选中
     * @param position 当前选中位置
     */
	public void drawPoint(int position) 
	{
        // Starts at 1 because dot 0 belongs to the hidden blank page; the last dot is also hidden,
        // so marking it selected is invisible.
        for (int i = 1; i < pointViews.size(); i++) 
        {
            if (position == i) 
            {
                pointViews.get(i).setBackgroundResource(R.drawable.im_shape_emoji_point_selected);
            }
            else 
            {
                pointViews.get(i).setBackgroundResource(R.drawable.im_shape_emoji_point_unselected);
            }
        }
    }
	
	/**
	 * 监听页卡变化
	 *
	 */
	@NBSInstrumented
	private class EmotionPageChangeListener implements ViewPager.OnPageChangeListener 
	{
        @Override
        public void onPageScrollStateChanged(int arg0) 
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) 
        {
        }

        /**
         * 滑动结束后调用，根据选中页卡来选择选中的小点
         */
        @Override
        public void onPageSelected(int position) 
        {
        	NBSEventTraceEngine.onPageSelectedEnter(position, this);
            //因为左侧多出一页，所以要减1
        	current = position - 1;
        	drawPoint(position);
        	
        	//如果滑动到第一页则跳到第二页，如果滑动到最末尾则跳到倒数第二页
        	if (position == pointViews.size() - 1 || position == 0) 
			{
				if (position == 0) 
				{
					// Landing on blank page 0 jumps to page 1; setCurrentItem fires onPageSelected
					// again, which resets current and the dots.
					vpFace.setCurrentItem(position + 1);
					pointViews.get(1).setBackgroundResource(R.drawable.im_shape_emoji_point_selected);
				} 
				else 
				{
					vpFace.setCurrentItem(position - 1);
					// Landing on the trailing blank page jumps back to the last emotion page,
					// position - 1.
					pointViews.get(position - 1).setBackgroundResource(R.drawable.im_shape_emoji_point_selected);
				}
			}
        	NBSEventTraceEngine.onPageSelectedExit();
        }
    }

/*****************************************************
 * 以下为表情选择事件监听
 *****************************************************/
	
	/**
	 * 自定义回调接口
	 */
	public interface OnCorpusSelectedListener
	{
		//表情选中
	    public void onCorpusSelected(ChatEmotion emotion);
	    public void onCorpusDeleted();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
	{
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// The grid's position indexes the adapter of the page currently shown, so current must be
		// in step with the pager.
		ChatEmotion emotion = (ChatEmotion) faceAdapters.get(current).getItem(position);

        // The delete cell has no description, so at most one of these two callbacks fires; padding
        // cells fire neither.
        if (emotion.getId() == R.drawable.im_selector_emoji_delete_btn && listener != null)
        {
        	listener.onCorpusDeleted();
        }
        
        
        if(!TextUtils.isEmpty(emotion.getDescription()) && listener != null)
        {
        	listener.onCorpusSelected(emotion);
        }
        NBSEventTraceEngine.onItemClickExit();
	}
}
