package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.index.bean.GrowthCollegeAnnouncementBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.msg.bean.MsgBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.view.YxtMarqueeView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnnouncementDataLoader extends BaseFrameDataLoader<List<MsgBean>> implements YxtMarqueeView.OnItemClickListener,View.OnClickListener {
    public static final int ANNOUNCE_START = 0;
    public static final int ANNOUNCE_STOP = 1;
    public static final int ANNOUNCE_LOAD = 2;

    private YxtMarqueeView marqueeView;
    private ViewFlipper marqueeViewPic;
    private View marqueeLayout;
    private GrowthCollegeAnnouncementBean growthCollegeAnnouncementBean;
    private List<MsgBean> msgList;
    private List<MsgBean> shownMsgs;


    public AnnouncementDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        super(helper, item, presenter, mContext);
    }

    @Override
    public void initUI() {
        marqueeView = helper.getView(R.id.bulletin_marquee_view);
        marqueeViewPic = helper.getView(R.id.pic_marquee_view);
        marqueeLayout = helper.getView(R.id.bulletin_root);
    }

    @Override
    public void loadData() {
        presenter.getSystemNotice();
    }

    @Override
    public void showData(List<MsgBean> msgs) {
        // The caller's list is kept, not copied. The growth-college entry appended below goes into
        // that same list.
        msgList = msgs;
        if (msgs != null && msgs.size() > 0) {
            // Listeners are attached before this request returns, while the marquee may still hold
            // earlier content.
            HttpUtil.get(ApiSuffix.TOUTIAO_HOT_ARTICLES, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int type, JSONObject obj) {
                    super.onSuccessJSONObject(type, obj);
                    growthCollegeAnnouncementBean = HttpUtil.getGson().fromJson(obj.toString(), GrowthCollegeAnnouncementBean.class);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    List<String> ts = new ArrayList<>();
                    List<MsgBean> shown = new ArrayList<>();
                    for (int i = 0; i < msgList.size(); i++) {
                        MsgBean msgBean = msgList.get(i);
                        // Types 1 and 2 get a prefix marker in the marquee text. Types other than
                        // 0, 1 and 2 add no marquee entry.
                        switch (msgBean.getType()) {
                            case 0:
                                ts.add(msgBean.getTitle());
                                shown.add(msgBean);
                                break;
                            case 1:
                                ts.add("@zhongyao@" + msgBean.getTitle());
                                shown.add(msgBean);
                                break;
                            case 2:
                                ts.add("@faban@" + msgBean.getTitle());
                                shown.add(msgBean);
                                break;
                        }
                    }
                    // Appended last, with type 3 and the page path stored as its title.
                    // onItemClick relies on that: for type 3 it builds the link from the title.
                    if (growthCollegeAnnouncementBean != null && OpenMedia.permissionControl("toutiao")){
                        MsgBean msgBean = new MsgBean();
                        msgBean.setId("");
                        msgBean.setTitle(growthCollegeAnnouncementBean.getUrl());
                        msgBean.setType(3);
                        msgList.add(msgBean);
                        shown.add(msgBean);
                        ts.add("@growthCollege@" + growthCollegeAnnouncementBean.getTitle());
                    }
                    marqueeLayout.setVisibility(View.VISIBLE);
                    shownMsgs = shown;
                    marqueeView.setYxtMarqueeViewPic(marqueeViewPic);
                    // Stop before restarting so a repeated showData does not leave the previous
                    // flipping running.
                    marqueeView.stopFlipping();
                    marqueeView.startWithList(ts, R.anim.anim_bottom_in, R.anim.anim_top_out);
                    marqueeViewPic.setDisplayedChild(1);
                    marqueeViewPic.showNext();

                }
            }, true);
            marqueeView.setOnItemClickListener(this);
            helper.getView(R.id.gonggaodianji).setOnClickListener(this);
            helper.getView(R.id.gonggaodianji1).setOnClickListener(this);
        } else {
            // With a null or empty notice list the whole bulletin block is hidden and no request
            // is made.
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    public void onStart() {
        if (null != marqueeView) {
            marqueeView.startFlipping();
        }
    }

    public void onStop() {
        if (null != marqueeView) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onItemClick(int pos, View textView) {
        // pos indexes the messages shown in the marquee. Type 2 shows the title in a dialog, type 3 opens the
        // stored path outside the app, and anything else opens the notice detail by id.
        if (shownMsgs != null && shownMsgs.size() > 0 && shownMsgs.size() > marqueeView.getPosition()) {
            MsgBean msgBean = shownMsgs.get(pos);
            if (msgBean.getType() == 2) {
                Alert.getInstance().showOne(msgBean.getTitle(), mContext.getString(R.string.common_release) + mContext.getString(R.string.common_notice));
            } else if (msgBean.getType() == 3) {
                OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + msgBean.getTitle(), "");
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HOME_CZXY_SINGLE_NOTICE_CLICK, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + msgBean.getTitle());
            }else {
                OpenMedia.loadInner("#/my/msg/" + msgBean.getId() + "/noticedetail", true);
            }

        }

    }

    @Override
    public void onClick(View v) {
        if (marqueeViewPic.getDisplayedChild() == 0) {
            Intent i = new Intent(mContext, MessageActivity.class);
            i.putExtra("extra_select_tab", 0);
            mContext.startActivity(i);
        } else if (marqueeViewPic.getDisplayedChild() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HOME_CZXY_MORE_NOTICE_CLICK, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "toutiao/#/index");
            OpenMedia.loadInner("toutiao/#/index", true);
        }
    }
}
