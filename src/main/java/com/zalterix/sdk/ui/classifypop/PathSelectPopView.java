package com.zalterix.sdk.ui.classifypop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.sdk.ui.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Filter bar with three tabs (path, document type, order). Index 0, 1 and 2 match the order of the
 * tab arrays and popupViews, and -1 hides all.
 */
@NBSInstrumented
public class PathSelectPopView extends AutoLinearLayout implements View.OnClickListener {

    private static final int FILTER_TYPE_ALL = 0;
    private static final int FILTER_TYPE_VIDEO = 1;
    private static final int FILTER_TYPE_DOCUMENT = 2;
    private static final int FILTER_TYPE_XUANKE = 3;
    private static final int FILTER_TYPE_COURSE = 4;
    private static final int ORDER_TYPE_DATE = 0;
    private static final int ORDER_TYPE_STUDY_COUNT = 1;
    private static final int ORDER_TYPE_RECOMMEND_COUNT = 2;

    AutoRelativeLayout selectPathTitleLv;
    AutoRelativeLayout selectOrderTypeTitleLv;
    AutoRelativeLayout selectDocTypeTitleLv;
    TextView tipPathTv;
    ImageView tipPathArrowIv;
    TextView tipDocTypeTv;
    ImageView tipDocTypeArrowIv;
    TextView tipOrderTypeTv;
    ImageView tipOrderTypeArrowIv;

    private TextView[] selectBarTextTvList;
    private ImageView[] selectBarIconIvList;
    //选择视图列表
    private View[] popupViews;

    private int docType = FILTER_TYPE_ALL;
    private int orderType = ORDER_TYPE_DATE;
    private String title;
    OrderTypeSelectView orderTypeSelectPopupView;
    DocTypeSelectView docTypeSelectPopupView;
    PathSelectView pathSelectPopupView;

    //存放已经选择的记录
    private ArrayList<String> selectPaths = new ArrayList<>();

    public PathSelectPopView(Context context) {
        super(context);
        initView();
    }

    public PathSelectPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PathSelectPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PathSelectPopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setKnowledgePathSelectPresenter(KnowledgePathBaseSelectPresenter knowledgePathSelectPresenter) {
        pathSelectPopupView.setPresenter(knowledgePathSelectPresenter);
    }

    public void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.sdk_ui_view_classifypop, this);
        selectPathTitleLv = (AutoRelativeLayout) findViewById(R.id.select_directory_layout);
        selectDocTypeTitleLv = (AutoRelativeLayout) findViewById(R.id.select_doc_type);
        selectOrderTypeTitleLv = (AutoRelativeLayout) findViewById(R.id.select_order_type);
        tipPathTv = (TextView) findViewById(R.id.tip_dir);
        tipDocTypeTv = (TextView) findViewById(R.id.tip_doc_type);
        tipOrderTypeTv = (TextView) findViewById(R.id.tip_order_type);
        tipPathArrowIv = (ImageView) findViewById(R.id.tip_dir_arrow);
        tipDocTypeArrowIv = (ImageView) findViewById(R.id.tip_doc_arrow);
        tipOrderTypeArrowIv = (ImageView) findViewById(R.id.tip_order_arrow);

        orderTypeSelectPopupView = (OrderTypeSelectView) findViewById(R.id.layout_order_type_select);
        docTypeSelectPopupView = (DocTypeSelectView) findViewById(R.id.layout_doc_type_select);
        pathSelectPopupView = (PathSelectView) findViewById(R.id.layout_path_select);
        selectPathTitleLv.setOnClickListener(this);
        selectDocTypeTitleLv.setOnClickListener(this);
        selectOrderTypeTitleLv.setOnClickListener(this);
        //tabBar上的文字列表
        selectBarTextTvList = new TextView[]{tipPathTv, tipDocTypeTv, tipOrderTypeTv};
        //tabBar上的图片列表
        selectBarIconIvList = new ImageView[]{tipPathArrowIv, tipDocTypeArrowIv, tipOrderTypeArrowIv};
        //选择内容列表
        popupViews = new View[]{pathSelectPopupView, docTypeSelectPopupView,
                orderTypeSelectPopupView};
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls must stay paired around the click body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.select_directory_layout) {
            //弹出目录选择框
            showDirPopupWindow();

        } else if (id == R.id.select_doc_type) {
            //显示文档类型选择框
            showDocTypePopupWindow();

        } else if (id == R.id.select_order_type) {
            //显示排序模式
            showOrderTypePopupWindow();

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 展示目录弹出窗
     */
    private void showDirPopupWindow() {
        // The presenter is fed the committed selection each time the popup opens, so a cancelled
        // browse does not persist.
        pathSelectPopupView.setSelectPaths(selectPaths);
        pathSelectPopupView.setViewListener(new PathSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectPaths(ArrayList<String> newSelectPaths, String selectTip) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                //更新选中的tip文字
                tipPathTv.setText(selectTip);
                boolean isSame = false;
                //判断是否相同
                if (selectPaths.size() == newSelectPaths.size()) {
                    if (selectPaths.size() == 0) {
                        //显示的是根目录
                        isSame = true;
                    } else {
                        String oldPath = selectPaths.get(selectPaths.size() - 1);
                        String newPath = newSelectPaths.get(newSelectPaths.size() - 1);
                        isSame = oldPath.equals(newPath);
                    }
                }
                //不同则另作处理
                if (!isSame) {
                    // The list from the popup is stored directly, not copied, so later changes to
                    // it by the caller show here.
                    selectPaths = newSelectPaths;
                }
            }
        });
        // The path row is rebuilt before the visibility check, so it is current whether the popup
        // opens or closes.
        pathSelectPopupView.updateView();
        // Clicking a tab toggles it: it opens when hidden and closes everything when already
        // shown.
        if (pathSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(0);
            //更改颜色的效果
            setTitleBarSelectIndex(0);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }
    }

    /**
     * 展示文档类型
     */
    private void showDocTypePopupWindow() {
        docTypeSelectPopupView.setSelect(docType);
        docTypeSelectPopupView.setViewListener(new DocTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectIndex(int newDocType, String tip) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipDocTypeTv.setText(tip);
                // The change check has no side effect beyond assignment, and equal values are
                // simply kept.
                if (newDocType != docType) {
                    docType = newDocType;
                }
            }
        });
        if (docTypeSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(1);
            setTitleBarSelectIndex(1);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }
        // Unlike the path popup, these are updated after visibility changes.
        docTypeSelectPopupView.updateView();
    }

    private void showOrderTypePopupWindow() {
        //设置排序的默认选择模式
        orderTypeSelectPopupView.setSelect(orderType);
        orderTypeSelectPopupView.setViewListener(new OrderTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
            }

            @Override
            public void onSelectIndex(int newOrderType, String tip) {
                showPopupView(-1);
                setTitleBarSelectIndex(-1);
                tipOrderTypeTv.setText(tip);
                if (newOrderType != orderType) {
                    orderType = newOrderType;
                }

            }
        });
        if (orderTypeSelectPopupView.getVisibility() == View.GONE) {
            showPopupView(2);
            setTitleBarSelectIndex(2);
        } else {
            showPopupView(-1);
            setTitleBarSelectIndex(-1);
        }
        orderTypeSelectPopupView.updateView();

    }


    /**
     * 设置筛选条上的选中
     *
     * @param selectIndex
     */
    private void setTitleBarSelectIndex(int selectIndex) {
        // This exits early if the tab views are not set up, which avoids an NPE before initView
        // runs.
        if (selectBarTextTvList == null || selectBarTextTvList.length < 3
                || selectBarTextTvList[0] == null) {
            return;
        }
        for (int i = 0; i < selectBarTextTvList.length; i++) {
            if (i == selectIndex) {
                // The active tab is blue with an up arrow, and every other tab is black with a
                // down arrow.
                selectBarTextTvList[i].setTextColor(0xFF1A81D1);
                selectBarIconIvList[i].setImageResource(R.drawable.sdk_ui_knowledge_up_arrow);
            } else {
                selectBarTextTvList[i].setTextColor(0xFF000000);
                selectBarIconIvList[i].setImageResource(R.drawable.sdk_ui_knowledge_down_arrow);
            }
        }

    }

    /**
     * 显示已经选择的浮层
     *
     * @param showIndex
     */
    private void showPopupView(int showIndex) {
        // Showing one popup always hides the others, so at most one is visible.
        if (popupViews == null || popupViews.length < 3 ||
                popupViews[0] == null) {
            return;
        }
        for (int i = 0; i < popupViews.length; i++) {
            if (i == showIndex) {
                popupViews[i].setVisibility(View.VISIBLE);
            } else {
                popupViews[i].setVisibility(View.GONE);
            }
        }

    }


}
