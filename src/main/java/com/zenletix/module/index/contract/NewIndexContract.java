package com.zenletix.module.index.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.index.bean.NewIndexFrameBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.msg.bean.MsgBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.webview.MyWebViewYS;

import java.util.List;

/**
 * Contract between the new home page and its presenter. Card loaders call Presenter methods to
 * fetch data, and the View methods receive results per column type.
 */
public interface NewIndexContract {
    interface Presenter extends BasePresenter {
        void setWebViewListener(MyWebViewYS webView);

        /**
         * 功能标签点击
         */
        void functionItemClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int position);

        void functionItemClick(FunctionsBean functionsBean);

        void getHistoryInfo();

        void getSystemNotice();

        /**
         * targetId and orderIndex come from the item's contents bean. The template loader calls
         * this for lecturer columns instead of building its list from the template.
         */
        void getLecturerDetail(String targetId, int orderIndex);

        /**
         * The template loader passes its contents bean's targetId, orderIndex and schemeId
         * unchanged.
         */
        void getSchemeDetail(String targetId, int orderIndex, String schemeId);

        void getFunctionData(String targetId, int orderIndex);

        void getBannerData(String targetId);

        /**
         * Called with one banner entry to open its target.
         */
        void openBannerDetail(CarouselsBean bannerBean);

        void getRealScanResult(String url);

        void doScanDetail(String id, String type);

        /**
         * 上次学习的课件/学习单详情数据加载
         */
        void openLastStudy(KnowDetailFromApi info);



        int getBadgeColor();

        int getBadgeTextColor();
    }

    interface View extends BaseView<Presenter> {
        void showNoticeView(List<MsgBean> msgBeans);

        void hideHistoryView();

        void showHistoryView();

        void destroyWebview(int position);

        void showLecturerView(List<CourseItemsBean> items,int columnType);

        void showSchemeView(TemplateBean bean,int columnType);


        void showBannerUI(List<CarouselsBean> bannerBeans);


        /**
         * @param doResetList 是否重新加载，为true时清空列表重新添加，为false时追加到到列表后面
         */
        void getIndexFrameSuccess(NewIndexFrameBean bean, List<NewIndexMultipleItem> multipleItems, boolean doResetList);

        void showFunctionData(List<FunctionsBean> menus, int columnType,int index);

        void showMoreFunctionData(int columnType);

        void showApplyView(List<ColumnItemsBean> items,int columnType);

        /**
         * 开始扫描
         */
        void startScan();
    }
}
