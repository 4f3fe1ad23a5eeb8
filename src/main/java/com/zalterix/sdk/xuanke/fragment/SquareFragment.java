package com.zalterix.sdk.xuanke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.chat.db.FaqReadBean;
import com.zalterix.sdk.chat.ui.RecyclerViewChatActivity;
import com.zalterix.sdk.chat.utils.FaqEvent;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.LoginActivity;
import com.zalterix.sdk.xuanke.activity.SearchActivity;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 用于广场的Fragment
 * Square
 */
public class SquareFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private View contentView = null;
    private List<Fragment> fragmentList;
    private ImageView faqImgIV;
    FaqEvent event;

    @Subscribe
    public void onEventMainThread(FaqEvent event) {
        if ("faq_read".equals(event.getMsg())) {
            faqImgIV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareFragment", container);
        if (contentView == null) {
            contentView = initView(inflater);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareFragment");
        return contentView;
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        SquareItemFragment commend = new SquareItemFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("square", getString(R.string.commend_xk));// 推荐
        commend.setArguments(bundle1);
        fragmentList.add(commend);

        SquareItemFragment hot = new SquareItemFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("square", getString(R.string.hot_xk));//最热
        hot.setArguments(bundle2);
        fragmentList.add(hot);

        SquareItemFragment works = new SquareItemFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("square", getString(R.string.works_xk));
        works.setArguments(bundle3);
        fragmentList.add(works);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.square_fragment_xk_yxtsdk, null, false);
        View v = view.findViewById(R.id.title_bar);
        v.setBackgroundColor(AppContext.title_bar_color);
        v = view.findViewById(R.id.title_bar);
        ((ImageButton) view.findViewById(R.id.btn_left_drawer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (AppContext.loginBean == null) {
                    Intent jump = new Intent(getActivity(), LoginActivity.class);
                    jump.putExtra("isFaq", true);
                    startActivity(jump);
                } else {
                    startActivity(new Intent(getActivity(), RecyclerViewChatActivity.class));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((ImageButton) view.findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("flag", "search");
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        faqImgIV = (ImageView) view.findViewById(R.id.yxtsdk_faq_img);
        faqImgIV.setVisibility(View.GONE);
        getRead();

        final RadioGroup square_Rradio = (RadioGroup) view.findViewById(R.id.square_radiogroup);
        final ViewPager square_viewpage = (ViewPager) view.findViewById(R.id.square_viewpager);
        square_viewpage.setAdapter(new SquareFragmentAdapter(getChildFragmentManager()));
        square_viewpage.setCurrentItem(0);
        // 保留两页不销毁
        square_viewpage.setOffscreenPageLimit(2);


        square_Rradio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    rb.isChecked();
                }
                if (checkedId == R.id.square_rb1) {
                    square_viewpage.setCurrentItem(0);
                } else if (checkedId == R.id.square_rb2) {
                    square_viewpage.setCurrentItem(1);
                } else if (checkedId == R.id.square_rb3) {
                    square_viewpage.setCurrentItem(2);
                }
            }
        });

        square_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                RadioButton rb = (RadioButton) square_Rradio.getChildAt(position);
                rb.setChecked(true);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getRead() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(UrlData.TOKEN)) {
            params.put("token", UrlData.TOKEN);
        }
        params.put("from", "sys");

        OKHttpUtil.getInstance().post(getActivity(),
                UrlData.FAQ_REPLAYUSERS, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info,
                                          String responseString, String body) {
                        super.onSuccess(statusCode, info, responseString, body);
                        try {
                            JSONObject obj = new JSONObject(responseString);
                            int status = Integer.parseInt(obj
                                    .getString("status"));
                            if (200 == status) {
                                FaqReadBean faqBean = (FaqReadBean) HttpJsonCommonParser.getResponse(responseString, FaqReadBean.class);
                                if (faqBean.getData() != null && faqBean.getData().getNewCount() > 0) {
                                    faqImgIV.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info,
                                          String msg, Throwable t) {
                        super.onFailure(statusCode, info, msg, t);
                    }
                });
    }

    // ViewPager 中各页 Fragment 的适配器
    class SquareFragmentAdapter extends FragmentPagerAdapter {

        public SquareFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SquareFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SquareFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
