package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.projectsign.utils.ProjectSignUtils;
import com.zenletix.module.special.activity.SpecialActivity;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Click handler shared by the template adapters. The type field decides which bean class the
 * adapter data is cast to: 0 means ColumnItemsBean and 1 means CourseItemsBean. Any other value
 * shows the dialog and then opens nothing.
 */
public class NewIndexTemplateItemClickImpl implements BaseQuickAdapter.OnItemClickListener{
    private int type;
    private Context mContext;
    NewIndexTemplateItemClickImpl(Context context,int type){
        this.type=type;
        this.mContext = context;
    }

    /**
     * Lets a reused listener follow the adapter's current mode after a refresh. It must match the
     * class of the adapter's data, or the cast in onItemClick fails.
     */
    public void setType(int type) {
        this.type = type;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is shown on every click, including cases that open nothing (an unknown item
        // type, an empty knowledgeType, or missing permission). In this class it is hidden only on
        // the cancel button of the mobile-data prompt.
        Alert.getInstance().showDialog();
        if(type==0){
            ColumnItemsBean bean = (ColumnItemsBean) adapter.getData().get(position);
            switch (bean.getType()) {
                case 0://连接
                    // The link count is recorded before opening, for both inner and outer links.
                    UtilsMain.addLinkNum(bean.getTargetId());
                    // linkType 1 opens the inner route built from targetId. Any other value opens
                    // linkUrl externally, with name as the title.
                    if (bean.getLinkType() == 1) {
                        OpenMedia.loadInner("#/innerlink?id=" + bean.getTargetId(),true);
                    } else {
                        OpenMedia.loadOut(bean.getLinkUrl(),bean.getName());
                    }
                    break;
                case 1://知识
                    // With an empty knowledgeType, nothing is opened for this item.
                    if (!Utils.isEmpty(bean.getKnowledgeType())) {
                        // The prompt appears only when needShowNetwork() is true and the
                        // connection is mobile data. Otherwise the knowledge opens directly with
                        // the same arguments as the continue button.
                        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())== CommitteeNetworkStatus.MOBILE) {
                            Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip)
                                    , mContext.getString(R.string.common_msg_prompt1)
                                    , mContext.getString(R.string.common_cancel)
                                    , mContext.getString(R.string.common_btn_continue)
                                    , new AlertBackLinstenerImpl() {
                                        @Override
                                        public void rightBtn() {
                                            super.rightBtn();
                                            // This runs only on continue, before the knowledge is
                                            // opened.
                                            Utils.updateShowNetwork();
                                            OpenMedia.openKnowledge(mContext,bean.getFileType(),bean.getKnowledgeType(),bean.getKnowledgeId(), "","",1);
                                        }
                                        @Override
                                        public void leftBtn() {
                                            super.leftBtn();
                                            Alert.getInstance().hideDialog();
                                        }
                                    });
                        } else {
                            OpenMedia.openKnowledge(mContext,bean.getFileType(),bean.getKnowledgeType(),bean.getKnowledgeId(), "","",1);
                        }
                    }
                    break;
                case 2://专题、定制专题
                    if (bean.getSubjectType() == 0) {//专题
                        // The H5 subject URL is used as a format string, with targetId as its only
                        // argument.
                        if (UtilsMain.isOpenH5("subject")) {
                            if (!Utils.isEmpty(UtilsMain.getH5Url("subject"))) {
                                OpenMedia.loadInner(String.format(UtilsMain.getH5Url("subject"), bean.getTargetId()), true);
                            } else {
                                // H5 is enabled but no URL is configured, so this takes the same
                                // upgrade-or-native path as when H5 is off.
                                if (UtilsMain.isNeedUpgrade("subject")) {
                                    UtilsMain.checkUpdate(mContext,true,true);
                                } else {
                                    Intent intent = new Intent(mContext, SpecialActivity.class);
                                    intent.putExtra("subjectID", bean.getTargetId());
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            if (UtilsMain.isNeedUpgrade("subject")) {
                                UtilsMain.checkUpdate(mContext,true,true);
                            } else {
                                Intent intent = new Intent(mContext, SpecialActivity.class);
                                intent.putExtra("subjectID", bean.getTargetId());
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        OpenMedia.loadInner("#/customizesubject/" + bean.getTargetId(), true);
                    }
                    break;
                case 3://讲师
                    OpenMedia.loadInner("o/#/app/lecturersubject/lecturerdetail?id=" + bean.getTargetId(), true);
                    break;
                case 4://目录
                    FunctionsBean funbean = new FunctionsBean();
                    funbean.setName(bean.getName());
                    funbean.setFunctionCode(bean.getFunctionCode());
                    funbean.setFunctionUrl(bean.getFunctionUrl());
                    funbean.setViewCode(bean.getFunctionCode());//将功用模块code作为端口那里的viewcode传参过去
                    // This case does not navigate itself. Navigation is left to EventBus
                    // subscribers of FunctionsBean.
                    EventBus.getDefault().post(funbean);
                    break;
                case 6://签到项目
                    // Without the projectsign permission, the click does nothing.
                    if (OpenMedia.isHavePermission("projectsign")) {
                        if (UtilsMain.isOpenH5("projectsign")) {
                            // applyType 1 opens the training sign detail. Every other value opens
                            // the project sign introduction.
                            if (bean.getApplyType() == 1) {
                                OpenMedia.loadInner("o/#/app/training/trainingsigndetail?sid=" + bean.getTargetId(), true);
                            }else {
                                OpenMedia.loadInner("#/app/projectsign/signintroduction/" + bean.getTargetId(), true);
                            }
                        } else {
                            if (UtilsMain.isNeedUpgrade("projectsign")) {
                                UtilsMain.checkUpdate(AppManager.getAppManager().getNowContext(), true,true);
                            } else {
                                ProjectSignUtils.openProjectSign(bean.getTargetId());
                            }
                        }
                    }
                    break;
            }
        }else if(type==1){
            // In course mode, an empty knowledgeType means the item is a lecturer, opened by
            // teacherId rather than targetId.
            CourseItemsBean bean = (CourseItemsBean) adapter.getData().get(position);
            if (!Utils.isEmpty(bean.getKnowledgeType())) {
                if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())== CommitteeNetworkStatus.MOBILE) {
                    Alert.getInstance().showTwo(mContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip)
                            , mContext.getString(R.string.common_msg_prompt1)
                            , mContext.getString(R.string.common_cancel)
                            , mContext.getString(R.string.common_btn_continue)
                            , new AlertBackLinstenerImpl() {
                                @Override
                                public void rightBtn() {
                                    super.rightBtn();
                                    Utils.updateShowNetwork();
                                    // The wrapper is built identically here and in the direct
                                    // path, so keep both copies in step.
                                    KnowDetailFromH5 bean1 = new KnowDetailFromH5();
                                    bean1.setId(bean.getKnowledgeId());
                                    bean1.setType(bean.getKnowledgeType());
                                    NativeKnowledgeWrapperBean wrapperBean = new NativeKnowledgeWrapperBean();
                                    wrapperBean.setKnowledgeType(bean.getKnowledgeType());
                                    wrapperBean.setFileType(bean.getFileType());
                                    // Only 1 maps to true. Any other value, including 0, means not
                                    // supported.
                                    wrapperBean.setSupportApp(bean.getIsSupportApp() == 1);
                                    wrapperBean.setKnowDetailFromH5(bean1);
                                    OpenMedia.openNativeKnowledge(wrapperBean);
                                }
                                @Override
                                public void leftBtn() {
                                    super.leftBtn();
                                    Alert.getInstance().hideDialog();
                                }
                            });
                } else {
                    KnowDetailFromH5 bean1 = new KnowDetailFromH5();
                    bean1.setId(bean.getKnowledgeId());
                    bean1.setType(bean.getKnowledgeType());
                    NativeKnowledgeWrapperBean wrapperBean = new NativeKnowledgeWrapperBean();
                    wrapperBean.setKnowledgeType(bean.getKnowledgeType());
                    wrapperBean.setFileType(bean.getFileType());
                    wrapperBean.setSupportApp(bean.getIsSupportApp() == 1);
                    wrapperBean.setKnowDetailFromH5(bean1);
                    OpenMedia.openNativeKnowledge(wrapperBean);
                }
            } else {
                OpenMedia.loadInner("o/#/app/lecturersubject/lecturerdetail?id=" + bean.getTeacherId(), true);
            }
        }
    }
}
