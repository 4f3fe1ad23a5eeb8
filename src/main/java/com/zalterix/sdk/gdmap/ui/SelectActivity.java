package com.zalterix.sdk.gdmap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.gdmap.R;
import com.zalterix.sdk.gdmap.adapter.SelectAdapter;
import com.zalterix.sdk.gdmap.constant.Const;
import com.zalterix.sdk.gdmap.logic.LocateLogic;
import com.zalterix.sdk.gdmap.model.SelectBean;
import com.zalterix.sdk.gdmap.utils.MapLogActionEnum;
import com.zalterix.sdk.gdmap.utils.Utils;
import com.zalterix.sdk.log.bean.ActivityTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址的Activity
 */
@ActivityTarget(activityName = "ACCESS进入搜索地点页面", description = "list", logcontent = "进入搜索地点页面", positionid = "034003001", referstr1 = "YXTMapSDK-Android-v2.6")
public class SelectActivity extends YXTBaseSkinActivity implements TextWatcher, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tracing handle used by the NBS instrumentation calls in the lifecycle methods below.
     */
    public NBSTraceUnit _nbs_trace;
    private ImageView imgSearch;//搜索按钮
    private TextView tvQuit;
    private ImageView imgDelete;//取消按钮
    private AutoCompleteTextView edtSearch;//搜索的输入框
    private SelectAdapter selectAdapter;
    private List<PoiItem> list;//PoiItem的列表
    private List<SelectBean> beans;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private ListView listView;


    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map_yxtsdk);//加载布局
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        imgSearch = findViewById(R.id.img_search);
        edtSearch = findViewById(R.id.edit_search);
        // Registered before initData() fills in the target text, so a preset keyword immediately
        // fires both the input-tip request and the POI search.
        edtSearch.addTextChangedListener(this);
        // 输入框内容变化监听

        imgDelete = findViewById(R.id.delete_search);
        imgDelete.setOnClickListener(this);
        tvQuit = findViewById(R.id.tv_quit_search);
        tvQuit.setOnClickListener(this);
        //初始化两个集合
        list = new ArrayList<>();
        beans = new ArrayList<>();

        selectAdapter = new SelectAdapter(this, beans);
        // -1 means no row is selected until the user taps one.
        selectAdapter.setSelectedPosition(-1);//设置当前选择的位置
        selectAdapter.setIsShowCurrent(false);//设置为不显示当前位置
        listView = findViewById(R.id.lv_result);

        listView.setAdapter(selectAdapter);
        listView.setOnItemClickListener(this);//设置单击事件的监听
    }

    private void initData() {
        //这里是上个页面传递过来的 搜索条件的内容
        Intent intent = getIntent();
        String target = intent.getStringExtra("target");
        // -1 stands for "not passed", so an actual value of -1 is never applied.
        int statueColor = intent.getIntExtra("statueColor", -1);

        //这个其实是 目标页面传递过来的 搜索条内容
        if (!TextUtils.isEmpty(target)) {
            edtSearch.setText(target);
            // Puts the cursor after the preset text so typing continues at the end.
            edtSearch.setSelection(target.length());
            //将光标直接移动到字符串长度的位置
        }
        if (statueColor != -1)
            LocateLogic.getIns().setStatueColor(this, statueColor);
    }

    /**
     * 关键字查询
     */

    //传入参数是 搜索的文本来关键字 比如 发达大厦
    protected void doSearchQuery(String queryName) {
        // Every keystroke replaces query; onPoiSearched compares against this field to drop
        // answers to older keywords.
        query = new PoiSearch.Query(queryName, "", "");
        // Only the first page of at most 10 POIs is requested; no further pages are fetched.
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 输入查询
     */
    protected void SearchQuery(String queryName) {
        // Input tips have no staleness check, so a late tip response can overwrite newer results
        // in the shared adapter.
        InputtipsQuery inputquery = new InputtipsQuery(queryName, "");
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 搜索按钮显示与隐藏
     */
    private void showImgSearch(boolean isShow) {
        if (isShow) {
            imgSearch.setVisibility(View.VISIBLE);
        } else {
            imgSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input sends no request and leaves the current list unchanged.
        String queryStr = s.toString().trim();//搜索的文本 去掉前后空格
        if (!TextUtils.isEmpty(queryStr)) {
            SearchQuery(queryStr);//根据输入查询
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both this POI search and the tip request above write into the same adapter, so whichever
        // response arrives last is what the list shows.
        String newSearch = edtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(newSearch)) {
            doSearchQuery(newSearch);
        }
    }

    /**
     * 根据Tip搜索，就是输入文字，得到的匹配结果
     * <p>
     * 这个方法，当触发对应输入的Listner监听器之后，会触发
     * <p>
     * 根据通过关键字 根据输入文字状态 等得到的结果 去返回状态，以及具体的结果
     */
    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // 1000 is the success code; on any other code the list is left as it was.
        if (code == 1000) {//返回成功
            List<SelectBean> listSelect = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Tip item = list.get(i);
                // Tips without a coordinate are skipped because SelectBean needs a latitude and
                // longitude.
                if (item != null && item.getPoint() != null) {
                    listSelect.add(new SelectBean(item.getName(), item.getAddress(), item.getPoint().getLatitude(), item.getPoint().getLongitude()));
                }
            }
            selectAdapter.setItems(listSelect);//添加坐标集合
            selectAdapter.notifyDataSetChanged();//刷新数据
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.delete_search) {//删除按钮
            // Clearing fires the text watcher, but the empty text is not searched, so the old
            // results stay visible.
            edtSearch.setText("");
        } else if (id == R.id.tv_quit_search) {//退出按钮
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 根据关键字搜索返回的方法
     */
    //监听器监听到之后 就会执行这个方法
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {//请求成功
            if (result != null && result.getQuery() != null) {//搜索结果不为空
                // Only the newest query is handled; results for superseded keywords are ignored.
                if (result.getQuery().equals(query)) {//只处理当前这次查询的结果
                    List<PoiItem> lstPoi = result.getPois();
                    // An empty POI result keeps the previous list and shows no toast.
                    if (lstPoi != null && lstPoi.size() > 0) {
                        list.clear();
                        List<SelectBean> listSelect = new ArrayList<>();
                        list.addAll(lstPoi);
                        for (PoiItem item : lstPoi) {
                            if (item != null && item.getLatLonPoint() != null) {//将搜到的信息放入SelectBean内
                                listSelect.add(new SelectBean(item.getTitle(), item.getSnippet(), item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                            }
                        }
                        selectAdapter.setItems(listSelect);//添加到坐标集合
                        selectAdapter.notifyDataSetChanged();//刷新数据
                    }
                }
            } else
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();


        }
    }


    @Override
    public void onPoiItemSearched(PoiItem localPoiItem, int rCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSActionInstrumentation.onItemClickEnter(view, i, this);
        List<SelectBean> list = selectAdapter.getItems();
        // Guards against taps arriving after the adapter was given an empty list.
        if (list != null && list.size() > 0) {
            // Position i indexes the adapter items directly, which holds only while the ListView
            // has no header views.
            SelectBean item = list.get(i);//将用户所选的GeoPoint 赋值给item
            selectAdapter.setSelectedPosition(i);//设置选中位置，刷新数据
            selectAdapter.notifyDataSetChanged();//通知数据，刷新界面

            // setResult does not start this activity; the intent only carries the "item" extra
            // back to the caller.
            Intent intent = new Intent(this, GdmapAdminActivity.class);//将页面跳转回主界面
            intent.putExtra("item", item);
            // The caller has to check for result code 2 to read the selected SelectBean.
            setResult(Const.RESULT_FOR_SELECT, intent);//resultCode 2 返回的码
            // positionid is passed in two argument positions.
            Utils.logInfoUp(SelectActivity.this, MapLogActionEnum.locate_success_search.positionid, MapLogActionEnum.locate_success_search.positionid, "", MapLogActionEnum.locate_success_search.method, MapLogActionEnum.locate_success_search.logtitle, MapLogActionEnum.locate_success_search.logcontent, MapLogActionEnum.locate_success_search.description);
            finish();//关闭该activity
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
