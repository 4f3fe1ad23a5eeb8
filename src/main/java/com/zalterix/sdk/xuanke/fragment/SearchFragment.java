package com.zalterix.sdk.xuanke.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.chat.utils.ScreenUtil;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.refreshlayout.BGANormalRefreshViewHolder;
import com.zalterix.sdk.refreshlayout.BGARefreshLayout;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.SearchActivity;
import com.zalterix.sdk.xuanke.activity.SearchResultActivity;
import com.zalterix.sdk.xuanke.adapter.MyAdapter;
import com.zalterix.sdk.xuanke.bean.SearchTagListBean;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.bean.TagListBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.view.flowlayout.FlowLayout;
import com.zalterix.sdk.xuanke.view.flowlayout.TagAdapter;
import com.zalterix.sdk.xuanke.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment  implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    public NBSTraceUnit _nbs_trace;
    private String tag = "";
    private String flag = "";
    private List<SearchTagListBean.OneData.TwoData> td;
    private List<TagListBean.OneData.TwoData.ThreeData> tdTag;
    private TagFlowLayout mFlowLayout;
    private TagFlowLayout mFlowLayoutTag;
    private InputMethodManager inputMethodManager;
    private TextView search_title;

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView squareRv;
    private MyAdapter myAdapter;
    private int page = 0;
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;

    private RelativeLayout nullLayout, data_layout;

    private String keyWord = "";
    private SearchView etSearch;
    private Map<String, String> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the trace covers the whole
        // lifecycle call. The other lifecycle overrides bracket super the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Created before onCreateView so the adapter built in initView and getShowData always
        // receive a non-null list.
        list = new ArrayList<SquareListBean.OneData.TwoData.ThreeData>();
        // The arguments must hold "flag", or geturl fails on null. Only "tag" and "search" map to
        // a URL; any other value leaves url null.
        flag = getArguments().getString("flag");
        url = geturl();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    private String url = "";
    private String geturl() {
        if (flag.equals("tag")) {
            return ConstURL.TAG_WORK_LIST;
        } else if (flag.equals("search")) {
            return ConstURL.SEARCHWORK;
        }
        return null;
    }
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment",container);
        // contentView and view both point at the one inflated root.
        View view = contentView = initView(inflater);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment");
        return view;
    }
    public interface CallBackListener {
        void touchPoi(String list);
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment");
    }

    private void getTagList() {
        Map<String, String> params = new HashMap<String, String>();
        // Overwrites the url chosen in onCreate, so after this call url holds SEARCH_LIST whatever
        // the flag was.
        url = ConstURL.SEARCH_LIST;
        params.put("pageNumber", "0");
        params.put("pageSize", "15");
        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED,url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String tag) {
                super.onSuccess(statusCode, info, responseString, tag);
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // status arrives as a string. A non-numeric value throws into the catch below,
                    // and any status other than 200 leaves the tags unrendered without an error.
                    int status = Integer.parseInt(obj.getString("status"));
                    switch (status) {
                        case 200:
                            SearchTagListBean tld = (SearchTagListBean) HttpJsonCommonParser.getResponse(responseString, SearchTagListBean.class);
                            // The search-tag list is read straight from the result, while the
                            // hot-tag list is read from its content field. The two beans have
                            // different shapes.
                            td = tld.getData().getResult();
                            initView(td,tdTag);

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);

            }
        });
    }
    /**
     * isHot 0 sends "1" to TAG_LIST; any other value sends "true" to SEARCH_LIST. Both ask for
     * page 0 with 15 items.
     */
    private void getTag(int isHot) {
        Map<String, String> params = new HashMap<String, String>();
        if(isHot==0){
            params.put("isHot", "1");
            urlTag = ConstURL.TAG_LIST;
        }else{
            params.put("isHot", "true");
            urlTag = ConstURL.SEARCH_LIST;
        }
                    params.put("pageNumber", "0");
                    params.put("pageSize", "15");
        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED,urlTag, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String tag) {

                super.onSuccess(statusCode, info, responseString, tag);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(responseString);

                    int status = Integer.parseInt(obj.getString("status"));

                    switch (status) {
                        case 200:
                            TagListBean tld = (TagListBean) HttpJsonCommonParser.getResponse(responseString, TagListBean.class);
                            tdTag = tld.getData().getResult().getContent();
                            initView(td,tdTag);

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);

            }
        });
    }
    private String urlTag = "";
    private TagAdapter<SearchTagListBean.OneData.TwoData> tagAdapter;
    private TagAdapter<TagListBean.OneData.TwoData.ThreeData> tagAdapters;
    private LinearLayout tag_ll;
    /**
     * Called from either tag callback, so either list may still be null. A null or empty list
     * leaves its flow layout untouched rather than clearing it.
     */
    private void initView(final List<SearchTagListBean.OneData.TwoData> td, final List<TagListBean.OneData.TwoData.ThreeData> tdTag) {
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        tag_ll = (LinearLayout) view.findViewWithTag(R.id.tag12_ll);
        search_title = (TextView) view.findViewById(R.id.search_title);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        if(td!=null&&td.size()>0) {

            tagAdapter = new TagAdapter<SearchTagListBean.OneData.TwoData>(td) {
                @Override
                public View getView(FlowLayout parent, int position, SearchTagListBean.OneData.TwoData s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.popwindow_tag_item_xk_yxtsdk,
                            mFlowLayout, false);
                    tv.setText(s.getTagName());
                    return tv;
                }
            };
            mFlowLayout.setAdapter(tagAdapter);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // A tag click puts the tag name into the same keyWord that typed queries use,
                    // and it is sent as the search_tag extra.
                    keyWord = td.get(position).getTagName();
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("search_tag", keyWord);
                    startActivity(intent);
                    // The selection is reset with an empty list so no tag stays marked when the
                    // user comes back. Returning true consumes the click.
                    if (tagAdapter != null) {
                        tagAdapter.setSelectedList(new ArrayList<Integer>());
                    }
                    return true;
                }
            });
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        }

        if(tdTag!=null&&tdTag.size()>0) {

            mFlowLayoutTag = (TagFlowLayout) view.findViewById(R.id.id_flowlayout_tag);
            tagAdapters = new TagAdapter<TagListBean.OneData.TwoData.ThreeData>(tdTag) {


        @Override
                public View getView(FlowLayout parent, int position, TagListBean.OneData.TwoData.ThreeData s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.popwindow_tag_item_xk_yxtsdk,
                            mFlowLayout, false);
                    tv.setText(s.getTagName());

                    return tv;
                }
            };
            mFlowLayoutTag.setAdapter(tagAdapters);
            mFlowLayoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("tag", tdTag.get(position).getTagName());
                    // "tag" is one of the two flag values geturl recognises. It selects
                    // TAG_WORK_LIST when this fragment is created with it.
                    intent.putExtra("flag","tag");
                    startActivity(intent);
                    if (tagAdapters != null) {
                        tagAdapters.setSelectedList(new ArrayList<Integer>());
                    }
                    return true;
                }
            });
            mFlowLayoutTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        }
    }

    private View view;
    /**
     * Builds the root layout, starts both tag requests and wires the search box and result grid.
     * The view field is set first because the request callbacks look up their views through it.
     */
    private View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root is attached by the caller of onCreateView, not
        // here.
        view = inflater.inflate(R.layout.search_fragment_xk_yxtsdk, null, false);
        search_title = (TextView) view.findViewById(R.id.search_title);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);

        view.findViewById(R.id.search_ll).setBackgroundColor(AppContext.title_bar_color);

        setupUI(view.findViewById(R.id.search_layout));
        Log.i("test--","tag_ll: "+tag_ll);
        // Both tag requests run at once and each callback calls initView(td, tdTag) with whatever
        // has arrived. The first reply renders only its own list; the second renders both again.
        getTagList();
        getTag(0);
                etSearch = (SearchView) view.findViewById(R.id.etSearch);
        if (etSearch != null) {

            try {     //--拿到搜索板
                // mSearchPlate is a private SearchView field reached by reflection to make the
                // plate background transparent. If the field is absent or inaccessible, the
                // exception is caught and the default background stays.
                Field searchField = etSearch.getClass().getDeclaredField("mSearchPlate");
                searchField.setAccessible(true);
                View mSearchPlate = (View) searchField.get(etSearch);

                mSearchPlate.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        etSearch.setIconifiedByDefault(false);
        etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // keyWord tracks the live query text, so onQueryTextSubmit sends the latest text even
            // though it reads keyWord, not query. Returning false keeps SearchView's default
            // change handling.
            public boolean onQueryTextChange(String newText) {
                keyWord = newText;
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("TAG", "---1--onQueryTextSubmit---: " + query);
                InputMethodManager inManger = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inManger.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("search_tag", keyWord);
                startActivity(intent);


                return true;
            }
        });


        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler body, so finish()
                // runs inside the recorded click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRefreshLayout = (BGARefreshLayout)view.findViewById(R.id.refreshLayout);
        squareRv= view.findViewById(R.id.data);
        // Results are laid out in two columns.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        squareRv.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration decoration=new SpacesItemDecoration(DisplayUtils.dip2px(getActivity(),5));
        squareRv.addItemDecoration(decoration);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder( getActivity(), true);
        refreshViewHolder.setPullDownRefreshText("下拉可以刷新\n\n最后更新："+ ScreenUtil.getOpenXuanKeData());
        refreshViewHolder.setReleaseRefreshText("松开立即刷新\n\n最后更新："+ScreenUtil.getOpenXuanKeData());
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        nullLayout = (RelativeLayout) view.findViewById(R.id.null_layout);
        nullLayout.setVisibility(View.GONE);
        data_layout = (RelativeLayout) view.findViewById(R.id.data_layout);
        data_layout.setVisibility(View.VISIBLE);

        // The adapter receives the same list instance that getShowData appends to.
        myAdapter = new MyAdapter(getActivity(),list,"square");
        squareRv.setAdapter(myAdapter);
        return view;
    }
    /**
     * type 0 clears list first, for a fresh result set; any other type appends the returned page
     * to what is already shown. The request always sends the current page and a page size of 10.
     */
    private void getData(final int type) {
        map = new HashMap<>();
        if (type == 0)
            if (list != null)
                list.clear();
        map.put("searchInfo", keyWord);
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize",String.valueOf(10));
        map.put("belongs",  "xkapp");
        OKHttpUtil.getInstance().get(getActivity(), ConstURL.SEARCHWORK, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String tag) {
                super.onSuccess(statusCode, info, responseString, tag);
                try {
                    SquareListBean obj = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    int status = Integer.parseInt(obj.getStatus());
                    List<SquareListBean.OneData.TwoData.ThreeData> oneData = null;
                    switch (status) {
                        case 200:
                            oneData = obj.getData().getResult().getDatas();
                            getShowData(oneData, type);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                mFlowLayout.setVisibility(View.GONE);
                search_title.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);

            }
        });
    }
    /**
     * Items are appended to the list the adapter was built with. The empty state depends on the
     * whole list, not this page, so a null page keeps earlier results on screen.
     */
    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> oneData, int type) {
                if (oneData != null) {
                    list.addAll(oneData);
                    myAdapter.setData(list);
                    myAdapter.notifyDataSetChanged();
                }
            if (list != null && list.size() > 0) {
                nullLayout.setVisibility(View.GONE);
                data_layout.setVisibility(View.VISIBLE);
            } else {
                nullLayout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
            }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        setRefresh();
        getData(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        getData(1);
        return true;
    }
    private void setRefresh() {
        myAdapter.clearData();
        page = 0;
    }

    private void hideSoftKeyboard() {
        // Both the focused view and its window token are checked, because hideSoftInputFromWindow
        // needs a token and no view may hold focus.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Recurses through the whole view tree under the given root and attaches a keyboard-hiding
     * touch listener to every non-EditText view.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false lets the touch continue to the view's own handling after the
                    // keyboard is hidden.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Applies the same inset on all four sides, so adjacent cells sit two insets apart. With
     * dip2px(5), that is 10dp between the two columns and 5dp at the outer edges.
     */
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
