package com.zenletix.ui.findKnowledge.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zhy.autolayout.AutoRelativeLayout;

// 发现知识库三级目录项 view
public class FindKnowledgeThirdDirItemView extends AutoRelativeLayout {

    /**
     * One cell in a three-column grid of third-level directories; it can also act as the "more" or
     * "collapse" toggle cell.
     */
    private TextView dirNameTv;
    private ApiKnowledgeBean.DatasBean dirInfo;
    private String parentDirID;
    private String title;
    private boolean isShowMoreBtn = false;   //显示更多按钮
    private boolean isShowCloseBtn = false;  //显示收起按钮
    private Context context;

    private View topBlankView;
    private View leftBlankView;

    private IStatusListener statusListener;

    public FindKnowledgeThirdDirItemView(Context context) {
        this(context, null);
    }

    public FindKnowledgeThirdDirItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindKnowledgeThirdDirItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;


        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_find_knowledge_third_dir_item, this);

        initView(rootView);
    }


    public void setParentDirID(String parentDirID) {
        this.parentDirID = parentDirID;
    }

    public void setDirInfo(ApiKnowledgeBean.DatasBean dirInfo) {
        this.dirInfo = dirInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowMoreBtn(boolean isShow) {
        this.isShowMoreBtn = isShow;
    }

    public void setShowCloseBtn(boolean flag) {
        this.isShowCloseBtn = flag;
    }

    public void setStatusListener(IStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private void initView(View rootView) {
        topBlankView = rootView.findViewById(R.id.top_blank);
        leftBlankView = rootView.findViewById(R.id.left_blank);

        dirNameTv = rootView.findViewById(R.id.third_dir_name);

    }

    /**
     * Call this after all setters; the text and click behaviour follow the state at that moment.
     */
    public void updateView(int position) {
        // 更新空白 View 的显示和隐藏
        if (position < 3) {
            topBlankView.setVisibility(GONE);
        } else {
            topBlankView.setVisibility(VISIBLE);
        }
        // Each row's first cell (positions 0, 3, 6 …) gets no left gap, so only cells 2 and 3 of a
        // row are offset.
        if ((position % 3) == 0) {
            leftBlankView.setVisibility(GONE);
        } else {
            leftBlankView.setVisibility(VISIBLE);
        }

        // 更新具体内容文字
        if (isShowMoreBtn) {
            dirNameTv.setText(R.string.common_btn_more);
        } else if (isShowCloseBtn) {
            dirNameTv.setText(R.string.common_btn_collapse);
        } else if (dirInfo != null) {
            dirNameTv.setText(dirInfo.getCatalogname());
        } else {
            // The text is cleared so a reused view does not keep an old name.
            dirNameTv.setText("");
        }

        dirNameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMoreBtn) {
                    // 点击"更多"按钮
                    if (statusListener != null){
                        statusListener.onClickMoreBtn();
                    }
                } else if (isShowCloseBtn) {
                    // 点击"收起"按钮
                    if (statusListener != null){
                        statusListener.onClickCloseBtn();
                    }
                } else if (dirInfo != null) {
                    Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                    // Builds the path as "parentId,childId", e.g. "12,34"; if parentDirID is never
                    // set, the string begins with "null".
                    intent.putExtra("extra_pre_path_list", parentDirID + "," + dirInfo.getId());
                    intent.putExtra("extra_pre_path_name", dirInfo.getCatalogname());
                    intent.putExtra("extra_title", title);
                    context.startActivity(intent);
                }
            }
        });
    }

    //子 view 状态改变监听事件
    public interface IStatusListener {
        void onClickMoreBtn();
        void onClickCloseBtn();
    }
}
