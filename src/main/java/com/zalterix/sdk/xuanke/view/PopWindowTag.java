package com.zalterix.sdk.xuanke.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.TagListBean;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.view.flowlayout.FlowLayout;
import com.zalterix.sdk.xuanke.view.flowlayout.TagAdapter;
import com.zalterix.sdk.xuanke.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 *  标签联想词弹窗
 */
public class PopWindowTag {

    private Activity activity;
    private View mViewPop;
    private PopupWindow minvitePopupWindow;
    private LinearLayout layout_6;
    private List<TagListBean.OneData.TwoData.ThreeData> td;
    private TagFlowLayout mFlowLayout;
    private CallBackListener callBackListener;
    /**
     * 0 requests hot tags; any other value requests the full list.
     */
    private int tag = 0;//0热门 //1全部
    private String url = "";

    public PopWindowTag(Activity context, int status) {
        this.activity = context;
        this.tag = status;
        mViewPop = LayoutInflater.from(activity).inflate(R.layout.fragment_single_choose_xk_yxtsdk, null);
        if (minvitePopupWindow == null) {
            minvitePopupWindow = new PopupWindow(mViewPop, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            minvitePopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.c_map_transparent_50));
            minvitePopupWindow.setOutsideTouchable(true);
            minvitePopupWindow.setFocusable(true);
            minvitePopupWindow.setTouchable(true);
            minvitePopupWindow.update();
            //网络请求，获取标签数据，初始化 View
            getTag(status);
        }
    }

    private void getTag(final int tag) {
        Map<String, String> paramsMap = new HashMap<>();
        // The two endpoints take isHot in different forms, "1" and "true". Both ask for page 0
        // with 15 items.
        if (tag == 0) {
            url = ConstURL.TAG_LIST;
            paramsMap.put("isHot", "1");
        } else {
            url = ConstURL.SEARCH_LIST;
            paramsMap.put("isHot", "true");
        }
        paramsMap.put("pageNumber", "0");
        paramsMap.put("pageSize", "15");
        // CACHED_ELSE_NETWORK serves a cached response when one exists, so repeated popups may
        // show tags without a fresh request.
        OKHttpUtil.getInstance().get(activity, CacheType.CACHED_ELSE_NETWORK,url, paramsMap, new TextHttpResponseHandler(){
            public void onSuccess(int statusCode, HttpInfo info, String response, String extra) {
                super.onSuccess(statusCode, info, response, extra);
                try {
                    JSONObject res = new JSONObject(response);
                    // status is read as a string and parsed. A non-numeric value throws, is caught
                    // below, and leaves the flow layout without an adapter.
                    int status = Integer.parseInt(res.getString("status"));
                    if (200 == status) {
                        TagListBean tagListBean = (TagListBean) HttpJsonCommonParser.getResponse(response, TagListBean.class); // 数据
                        td = tagListBean.getData().getResult().getContent();
                        // Tags appear only after a 200 response; until then, and after any
                        // failure, the popup shows the layout empty.
                        initView(td);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void onFinish() {
                super.onFinish();

            }
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable t) {
                super.onFailure(statusCode, info, response, t);
            }
        });
    }


    /**
     * The adapter and tag-click handler share this list, so click positions index the same data
     * that was rendered.
     */
    private void initView(final List<TagListBean.OneData.TwoData.ThreeData> td) {
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        mFlowLayout = (TagFlowLayout) mViewPop.findViewById(R.id.id_flowlayout);
        mFlowLayout.setAdapter(new TagAdapter<TagListBean.OneData.TwoData.ThreeData>(td) {
            @Override
            public View getView(FlowLayout parent, int position, TagListBean.OneData.TwoData.ThreeData data) {
                TextView tv = (TextView) mInflater.inflate(R.layout.popwindow_tag_item_xk_yxtsdk,
                        mFlowLayout, false);
                tv.setText(data.getTagName());
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // callBackListener must already be set through showPopWindow(). Returning true
                // marks the tap as handled.
                callBackListener.touchPoi(td.get(position).getTagName());
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Writes the selected positions into the activity title.
                activity.setTitle("choose:" + selectPosSet.toString());
            }
        });
    }

    /**
     * Toggles like the menu popup; when not showing, it opens anchored below v. The listener is
     * replaced on every call.
     */
    public void showPopWindow(View v, CallBackListener context) {
        this.callBackListener = context;
        if (minvitePopupWindow.isShowing()) {
            minvitePopupWindow.dismiss();
        } else {
            minvitePopupWindow.showAsDropDown(v);
        }
    }

    public interface CallBackListener {
        public void touchPoi(String str);
    }

}
