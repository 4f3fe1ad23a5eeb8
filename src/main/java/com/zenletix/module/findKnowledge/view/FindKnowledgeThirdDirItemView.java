package com.zenletix.module.findKnowledge.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * One cell in a three-column grid of third-level directories. It can instead act as the "more" or
 * "fold" button.
 */
public class FindKnowledgeThirdDirItemView extends AutoRelativeLayout {
    private boolean isShowMoreBtn = false;
    private boolean isShowCloseBtn = false;
    private ApiKnowledgeBean.DatasBean dirInfo;
    private String title;
    private View topBlankView;
    private View leftBlankView;
    private TextView dirNameTv;
    private IStatusListener statusListener;
    private Context context;
    private String parentDirID;

    public FindKnowledgeThirdDirItemView(Context context) {
        this(context, null, 0);
    }

    public FindKnowledgeThirdDirItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindKnowledgeThirdDirItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_find_knowledge_third_dir_item, this);
        initView(view);
    }

    /**
     * Prefixed to this directory's id in the path list passed on click.
     */
    public void setParentDirID(String id) {
        this.parentDirID = id;
    }

    public void setDirInfo(ApiKnowledgeBean.DatasBean dirInfo) {
        this.dirInfo = dirInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowMoreBtn(boolean isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public void setShowCloseBtn(boolean isShowCloseBtn) {
        this.isShowCloseBtn = isShowCloseBtn;
    }

    public void setStatusListener(IStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private void initView(View view) {
        topBlankView = view.findViewById(R.id.top_blank);
        leftBlankView = view.findViewById(R.id.left_blank);
        dirNameTv = (TextView) view.findViewById(R.id.third_dir_name);
    }

    /**
     * index is the cell's position in the grid, three cells per row. For example, index 4 is row
     * 2, column 2, so both spacers show.
     */
    public void updateView(int index) {
        // Indexes 0 to 2 form the first row, which has no top spacer.
        if (index < 3) {
            topBlankView.setVisibility(View.GONE);
        } else {
            topBlankView.setVisibility(View.VISIBLE);
        }

        // Indexes 0, 3, 6 and so on start a row, which has no left spacer.
        if (index % 3 == 0) {
            leftBlankView.setVisibility(View.GONE);
        } else {
            leftBlankView.setVisibility(View.VISIBLE);
        }

        // If both flags are set, "more" wins over "fold", here and on click.
        if (isShowMoreBtn) {
            dirNameTv.setText(R.string.common_btn_more);
        } else if (isShowCloseBtn) {
            dirNameTv.setText(R.string.moment_index_fold);
        } else {
            if (dirInfo != null) {
                dirNameTv.setText(dirInfo.getCatalogname());
            } else {
                dirNameTv.setText("");
            }
        }

        // The listener reads the fields at click time, so setters called after this take effect on
        // click but not on the text.
        dirNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowMoreBtn){
                    if(statusListener != null)
                        statusListener.onClickMoreBtn();
                }else if(isShowCloseBtn){
                    if(statusListener != null)
                        statusListener.onClickCloseBtn();
                }else if(dirInfo != null){
                    Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                    // Sends the parent id and this id joined by a comma, for example "12,34".
                    intent.putExtra("extra_pre_path_list", parentDirID +","+ dirInfo.getId());
                    intent.putExtra("extra_pre_path_name", dirInfo.getCatalogname());
                    intent.putExtra("extra_title", title);
                    intent.putExtra("extra_order", dirInfo.getOrderType());
                    context.startActivity(intent);
                }
            }
        });
    }

    public interface IStatusListener{
        void onClickMoreBtn();
        void onClickCloseBtn();
    }
}
