package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.arouter.launcher.ARouter;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.base.AutoBaseViewHolder;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.event.EventRefresh;
import com.zalterix.sdk.check.iview.INewCheck;
import com.zalterix.sdk.check.model.ProjectCatalog;
import com.zalterix.sdk.check.model.TemplatBean;
import com.zalterix.sdk.check.presenter.AddNewCheckPreseter;
import com.zalterix.sdk.check.utils.GridSpacingItemDecoration;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * 新增检查
 */
public class AddNewCheckActivity extends BaseInspectActivity implements View.OnClickListener, INewCheck {

    private static final String TAG = "AddNewCheckActivity";
    public NBSTraceUnit _nbs_trace;
    private SkinCompatRelativeLayout chk_task_classification_layout;
    private SkinCompatRelativeLayout chk_check_stores_layout;
    private SkinCompatRelativeLayout chk_inspecton_tem_layout;
    private SkinCompatRelativeLayout chk_deadline_layout;

    private SkinCompatTextView chk_choose_deadline;
    private SkinCompatTextView input_chk_task_classification;
    private SkinCompatTextView chk_choose_inspecton_tem;
    private SkinCompatTextView chk_check_choose_stores;
    private EditText input_task_name;

    private CheckBox chk_notice_store_people_cb;
    private CheckBox chk_notice_regional_manager_cb;
    private CheckBox chk_notice_operations_manager_cb;
    private RecyclerView account_select_list;

    private AddNewCheckPreseter mAddNewCheckPreseter;
    private List<ProjectCatalog.DatasBean> datas = new ArrayList<>();
    private String catalogId = "";
    private Map<String, String> mapReq;
    private ArrayList<ItemEntry> selectlist;
    private ArrayList<ItemEntry> shoplist;

    private BaseQuickAdapter<ItemEntry, AutoBaseViewHolder> UserAdapter;
    private TemplatBean.DatasBean datasBean;
    private String shopId;
    private String endTime;

    private String notifyShopOwner = "0";
    private String notifyAreaManager = "0";
    private String notifyOperManager = "0";
    private String noPassNotifySpecifiedUser = "0";
    private String templateId;
    private int selectType = 0;


    /**
     * Order matters here: initView() must run before initAdapter(), because the adapter setup uses
     * account_select_list, which initView() looks up. The presenter must exist before
     * getRefreshData() calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        mapReq = new HashMap<>();
        selectlist = new ArrayList<>();
        shoplist = new ArrayList<>();

        initView();
        //加载选择项目标签用到的适配器
        initAdapter();
        mAddNewCheckPreseter = new AddNewCheckPreseter(this, this);
        getRefreshData();
        // Passing null still shows the two action tiles (add and delete), so the grid is never
        // empty, even before any user is picked.
        setUserAdapterData(null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_new_check;
    }

    //加载选择项目标签用到的适配器
    private void initAdapter() {
        // The adapter starts on selectlist, but setUserAdapterData() later gives it a separate
        // copy with two tiles added at the end. selectlist itself keeps only real users, so the
        // selectors and the specifiedUsers field never see the tiles.
        UserAdapter = new BaseQuickAdapter<ItemEntry, AutoBaseViewHolder>(R.layout.check_grid_item, selectlist) {
            @Override
            protected void convert(AutoBaseViewHolder helper, ItemEntry item) {
                ImageView imageView = helper.getView(R.id.check_head_icon);
                TextView textView = helper.getView(R.id.check_head_name);

                if (!TextUtils.isEmpty(item.getName())) {
                    textView.setText(item.getName());
                }

                // View type 1 is the add tile and 2 is the delete tile. Both show a bundled
                // drawable, not headPictureUrl, and their label is cleared after the name is set
                // above. Any other type is a user, shown as a round-cropped avatar with a
                // placeholder.
                if (item.getViewType() == 1) {
                    Glide.with(AddNewCheckActivity.this).load(R.drawable.check_add_accout).into(imageView);
                    textView.setText("");
                } else if (item.getViewType() == 2) {
                    Glide.with(AddNewCheckActivity.this).load(R.drawable.check_delete_accout).into(imageView);
                    textView.setText("");
                } else {
                    Glide.with(AddNewCheckActivity.this)
                            .load(item.getHeadPictureUrl())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                    .placeholder(R.drawable.check_head_icon))
                            .into(imageView);
                }

            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        UserAdapter.openLoadAnimation();

        // Five columns. The spacing decoration below uses the same count, so change both together.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        //设置为自动测量模式
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        account_select_list.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the enclosing page scroll instead of the grid.
        account_select_list.setNestedScrollingEnabled(false);
        account_select_list.setHasFixedSize(true);
        account_select_list.setFocusable(false);
        // Only the two action tiles respond to taps; tapping a user does nothing. Both routes send
        // back the chosen users under request code 13, which onActivityResult handles.
        UserAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemEntry itemEntry = UserAdapter.getItem(position);
            // selectType 0 asks the shared selector route for users. The store picker uses 1 on
            // the same route.
            selectType = 0;

            if (itemEntry.getViewType() == 1) {
                ARouter.getInstance().build("/selector/user")
                        .withInt("selectType", selectType)
                        .withSerializable("data", selectlist)
                        .navigation(AddNewCheckActivity.this, MyConstant.CHOOSE_SELECT_REQUESTCODE);
            } else if (itemEntry.getViewType() == 2) {
                ARouter.getInstance().build("/selector/user/eidtor")
                        .withSerializable("data", selectlist)
                        .navigation(AddNewCheckActivity.this, MyConstant.CHOOSE_SELECT_REQUESTCODE);
            }
        });
        account_select_list.setAdapter(UserAdapter);

        account_select_list.addItemDecoration(new GridSpacingItemDecoration(this, 5, 15));

    }

    private void initView() {
        //设置标题
        setTvTitle(getResources().getString(R.string.check_create_createcheck));

        setToolBarRightText(getResources().getString(R.string.common_ok), R.color.skin_nav_normal_color, 20);
        // The form is submitted from the toolbar. Each check below stops at the first missing
        // field and shows a toast without sending anything.
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                final String string = input_task_name.getText().toString();
                // getTrimmedLength also rejects a name that is only whitespace.
                if (TextUtils.isEmpty(string) || TextUtils.getTrimmedLength(string) == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.check_create_inputmissiontips));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A store, template or deadline counts as missing while its label still shows the
                // placeholder text. Any code that sets a choice must replace that label, or the
                // form will still be rejected. The category is not checked; catalogId starts as an
                // empty string.
                if (chk_check_choose_stores.getText().toString().equals(getResources().getString(R.string.check_create_selectshop))) {
                    ToastUtils.showShort(getResources().getString(R.string.check_create_selectshop));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (chk_choose_inspecton_tem.getText().toString().equals(getResources().getString(R.string.check_create_selectchecktemplate))) {
                    ToastUtils.showShort(getResources().getString(R.string.check_create_selectchecktemplate));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (chk_choose_deadline.getText().toString().equals(getResources().getString(R.string.common_deadline))) {
                    ToastUtils.showShort(getResources().getString(R.string.common_msg_choosethedeadline));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String rep = CheckSDKhelper.getIns().getCreateTemplateUrl(AddNewCheckActivity.this);
                // mapReq is kept for the life of the activity, so values from an earlier submit
                // stay unless a key is written again.
                mapReq.put("projectName", input_task_name.getText().toString());
                mapReq.put("catalogId", catalogId);
                mapReq.put("templateId", templateId);
                mapReq.put("shopId", shopId);
                mapReq.put("endTime", endTime);
                mapReq.put("notifyShopOwner", notifyShopOwner);
                mapReq.put("notifyAreaManager", notifyAreaManager);
                mapReq.put("notifyOperManager", notifyOperManager);

                // The notify flag is "1" only when at least one specified user is chosen; the user
                // list goes out as a JSON array string.
                if (selectlist != null && selectlist.size() > 0) {
                    noPassNotifySpecifiedUser = "1";
                    mapReq.put("specifiedUsers", parsonJson(selectlist));
                } else {
                    noPassNotifySpecifiedUser = "0";
                }

                mapReq.put("noPassNotifySpecifiedUser", noPassNotifySpecifiedUser);

                mAddNewCheckPreseter.CreateRandomProject(rep, mapReq);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        chk_task_classification_layout = (SkinCompatRelativeLayout) findViewById(R.id.chk_task_classification_layout);
        chk_check_stores_layout = (SkinCompatRelativeLayout) findViewById(R.id.chk_check_stores_layout);
        chk_inspecton_tem_layout = (SkinCompatRelativeLayout) findViewById(R.id.chk_inspecton_tem_layout);
        chk_deadline_layout = (SkinCompatRelativeLayout) findViewById(R.id.chk_deadline_layout);

        chk_choose_deadline = (SkinCompatTextView) findViewById(R.id.chk_choose_deadline);
        input_chk_task_classification = (SkinCompatTextView) findViewById(R.id.input_chk_task_classification);
        chk_choose_inspecton_tem = (SkinCompatTextView) findViewById(R.id.chk_choose_inspecton_tem);
        chk_check_choose_stores = (SkinCompatTextView) findViewById(R.id.chk_check_choose_stores);
        chk_notice_store_people_cb = (CheckBox) findViewById(R.id.chk_notice_store_people_cb);
        chk_notice_regional_manager_cb = (CheckBox) findViewById(R.id.chk_notice_regional_manager_cb);
        chk_notice_operations_manager_cb = (CheckBox) findViewById(R.id.chk_notice_operations_manager_cb);

        account_select_list = (RecyclerView) findViewById(R.id.account_select_list);
        input_task_name = (EditText) findViewById(R.id.input_task_name);


        chk_task_classification_layout.setOnClickListener(this);
        chk_check_stores_layout.setOnClickListener(this);
        chk_inspecton_tem_layout.setOnClickListener(this);
        chk_deadline_layout.setOnClickListener(this);
        input_task_name.addTextChangedListener(mTextWatcher);

        chk_notice_store_people_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                notifyShopOwner = "1";
            } else {
                notifyShopOwner = "0";
            }
        });


        chk_notice_regional_manager_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                notifyAreaManager = "1";
            } else {
                notifyAreaManager = "0";
            }
        });
        chk_notice_operations_manager_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                notifyOperManager = "1";
            } else {
                notifyOperManager = "0";
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.chk_task_classification_layout) {
            // The category list is empty until CatalogInfo receives a non-null response. Until
            // then a tap only shows the no-category toast.
            if (datas != null && datas.size() > 0) {
                SinglePicker<ProjectCatalog.DatasBean> picker = new SinglePicker(this, datas);
                picker.setCanceledOnTouchOutside(true);
                picker.setCycleDisable(true);
                picker.setUseWeight(true);

                picker.setTitleText(getResources().getText(R.string.check_create_selectcategory));
                picker.setTitleTextSize(18);
                picker.setDividerRatio(0);
                picker.setTopLineColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.setLabelTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.setDividerColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.setTextSize(18);
                picker.setContentPadding(10, 20);

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ProjectCatalog.DatasBean>() {
                    @Override
                    public void onItemPicked(int index, ProjectCatalog.DatasBean item) {
                        // The first entry is the local default category, which has only a name.
                        // Picking it sets catalogId to whatever getPid() returns for that bare
                        // entry.
                        catalogId = item.getPid();
                        input_chk_task_classification.setText(item.getName());
                        input_chk_task_classification.setTextColor(ContextCompat.getColor(AddNewCheckActivity.this, R.color.check_333333));
                    }
                });

                picker.show();
                picker.getCancelButton().setText(getResources().getString(R.string.common_cancel));
                picker.getCancelButton().setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.getSubmitButton().setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                picker.getSubmitButton().setText(getResources().getString(R.string.common_ok));
                picker.getCancelButton().setTextSize(18);
                picker.getSubmitButton().setTextSize(18);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.check_create_nocategorytip));
            }
        } else if (id == R.id.chk_check_stores_layout) {
            // selectType 1 opens the same selector in store mode. The current shoplist is passed
            // so the selector can start from it. The result comes back under request code 14.
            selectType = 1;
            ARouter.getInstance().build("/selector/user")
                    .withInt("selectType", selectType)
                    .withSerializable("data", shoplist)
                    .navigation(AddNewCheckActivity.this, MyConstant.CHOOSE_SELECT_SHOP_REQUESTCODE);
        } else if (id == R.id.chk_inspecton_tem_layout) {
            Intent intent = new Intent(this, ChooseTemplateActivity.class);
            // Passes the currently chosen template, null before any choice. The chooser answers
            // with result code 12.
            intent.putExtra(TemplatBean.DatasBean.class.getSimpleName(), datasBean);
            startActivityForResult(intent, MyConstant.CHOOSE_TEMPLATE_REQUESTCODE);
        } else if (id == R.id.chk_deadline_layout) {
            DateTimePicker picker = new DateTimePicker(this, 3);
            picker.setCanceledOnTouchOutside(true);
            final Calendar c = Calendar.getInstance();
            picker.setDateRangeStart(2018, 1, 1);
            picker.setDateRangeEnd(2100, 11, 11);
            picker.setTimeRangeStart(0, 0);
            picker.setTimeRangeEnd(23, 59);
            // Calendar months run 0 to 11, so adding 1 gives the 1-to-12 month the picker works
            // with. The picker opens on the current date and time.
            picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            picker.setTopLineColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.setLabelTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.setDividerColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.setTextSize(18);
            picker.setContentPadding(10, 20);
            picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    String stringDate = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    // This pattern must match the string built from the picker values just above.
                    // If parsing fails, the exception is only printed and the deadline stays
                    // unset.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date = sdf.parse(stringDate);
                        // The deadline must be more than 10 seconds after now. For example, a pick
                        // 30 s ahead gives diff ≈ 30000 and is accepted; one 5 s ahead gives 5000
                        // and is rejected with a toast.
                        long diff = date.getTime() - System.currentTimeMillis();
                        // 截止时间须晚于当前时间
                        if (diff > 10000) {
                            chk_choose_deadline.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                            chk_choose_deadline.setTextColor(ContextCompat.getColor(AddNewCheckActivity.this, R.color.check_333333));
                            // endTime is read back from the label, so the request sends exactly
                            // the text the user sees.
                            endTime = chk_choose_deadline.getText().toString();
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.check_tips_toast_tip13));
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            picker.show();
            picker.getCancelButton().setText(getResources().getString(R.string.common_cancel));
            picker.getCancelButton().setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.getSubmitButton().setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
            picker.getCancelButton().setTextSize(18);
            picker.getSubmitButton().setTextSize(18);
            picker.getSubmitButton().setText(getResources().getString(R.string.common_ok));
        } else if (id == R.id.nav_toolbar_back_img) {
            showDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Each non-null response puts the local default category first, followed by any catalogs from
     * the server. An empty server list still leaves the default entry. The list is added to, not
     * cleared, so every further call adds another default entry.
     */
    @Override
    public void CatalogInfo(ProjectCatalog mProjectCatalog) {
        if (null != mProjectCatalog && !mProjectCatalog.equals("")) {
            if (mProjectCatalog.getDatas() != null && mProjectCatalog.getDatas().size() > 0) {
                ProjectCatalog.DatasBean datasBean = new ProjectCatalog.DatasBean();
                datasBean.setName(getString(R.string.check_new_default_category));
                datas.add(datasBean);
                datas.addAll(mProjectCatalog.getDatas());
            } else {
                ProjectCatalog.DatasBean datasBean = new ProjectCatalog.DatasBean();
                datasBean.setName(getString(R.string.check_new_default_category));
                datas.add(datasBean);
            }
        }
    }

    @Override
    public void CreateRandomProject(String result) {
        ToastUtils.showShort(getString(R.string.check_create_createchecksuccessful));
        // A refresh code is posted before the response is parsed, so listeners refresh even if
        // parsing fails.
        EventBus.getDefault().post(MyConstant.REFRESH_CODE);
        try {
            JSONObject object = new JSONObject(result);
            // getString throws when apShopId is missing; the catch skips the follow-up screen. The
            // follow-up screen opens only for a non-empty apShopId.
            String apShopId = object.getString("apShopId");
            if (!TextUtils.isEmpty(apShopId)) {
                Intent intent = new Intent(this, CheckShopRunActivity.class);
                intent.putExtra("shopId", apShopId);
                intent.putExtra("title", input_task_name.getText().toString());
                startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The form closes in every case once creation has succeeded.
        finish();
    }


    //刷新获取数据的列表
    private void getRefreshData() {
        String rep = CheckSDKhelper.getIns().getProjectCatalogList(this);
        mAddNewCheckPreseter.getCatalogList(rep);
    }

    //根据是否有输入内容切换任务名称的文字颜色
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!input_task_name.getText().toString().isEmpty()) {
                input_task_name.setTextColor(ContextCompat.getColor(AddNewCheckActivity.this, R.color.check_333333));
            } else {
                input_task_name.setTextColor(ContextCompat.getColor(AddNewCheckActivity.this, R.color.check_cccccc));
            }
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The template result is recognised by result code 12, whatever the request code. Users
        // and stores are recognised by request codes 13 and 14.
        if (resultCode == MyConstant.CHOOSE_TEMPLATE_RESULTCODE) {
            if (data == null) {
                return;
            }
            datasBean = (TemplatBean.DatasBean) data.getSerializableExtra(TemplatBean.DatasBean.class.getSimpleName());
            chk_choose_inspecton_tem.setText(datasBean.getTemplateName());
            chk_choose_inspecton_tem.setTextColor(ContextCompat.getColor(this, R.color.check_333333));
            templateId = datasBean.getPid();
        } else if (requestCode == MyConstant.CHOOSE_SELECT_REQUESTCODE) {
            if (data == null) {
                return;
            }
            // A null list keeps the previous selection. A non-null one, even empty, replaces
            // selectlist and rebuilds the grid with the two tiles.
            ArrayList<ItemEntry> selectlist = (ArrayList<ItemEntry>) data.getSerializableExtra("data");
            if (selectlist != null) {
                this.selectlist = selectlist;
                setUserAdapterData(selectlist);
            }
        } else if (requestCode == MyConstant.CHOOSE_SELECT_SHOP_REQUESTCODE) {
            if (data == null) {
                return;
            }
            // shoplist is replaced even when null or empty, but the label and shopId change only
            // for a non-empty list. Only the first store is used.
            ArrayList<ItemEntry> shoplist = (ArrayList<ItemEntry>) data.getSerializableExtra("data");
            this.shoplist = shoplist;
            if (shoplist != null && shoplist.size() > 0) {
                chk_check_choose_stores.setText(shoplist.get(0).getName());
                chk_check_choose_stores.setTextColor(ContextCompat.getColor(this, R.color.check_333333));
                shopId = shoplist.get(0).getId();
            }
        }
    }

    /**
     * @param list 解析
     * @return
     */
    private String parsonJson(ArrayList<ItemEntry> list) {
        // Turns each user into an object with userId and userName; two users give a two-element
        // array. On JSONException the result is an empty string.
        String str = "";
        try {
            JSONArray json = new JSONArray();
            for (int i = 0, size = list.size(); i < size; i++) {
                JSONObject job = new JSONObject();
                job.put("userId", list.get(i).getId());
                job.put("userName", list.get(i).getName());
                json.put(job);
            }
            str = NBSJSONArrayInstrumentation.toString(json);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The back key is consumed and goes through the exit confirmation. All other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 退出确认对话框
     */
    private void showDialog() {
        // The labels are swapped on purpose: the negative button carries the OK text and is the
        // one that closes the form. The positive button, labelled cancel, only dismisses the
        // dialog. Tapping outside does not dismiss it.
        new MaterialDialog.Builder(this)
                .canceledOnTouchOutside(false)
                .content(getResources().getString(R.string.check_create_backtips))
                .negativeText(getResources().getString(R.string.common_ok))
                .positiveText(getResources().getString(R.string.common_cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        AddNewCheckActivity.this.finish();
                    }
                })
                .show();
    }


    //提供一种订阅消息的方.
    @Subscribe
    public void onEventMainThread(EventRefresh event) {
        // This follows the template branch of onActivityResult, so a template picked through the
        // event bus updates the same three fields: label, datasBean and templateId.
        if (event.getBean() != null) {
            TemplatBean.DatasBean datas = event.getBean();
            datasBean = event.getBean();//给datasBean 赋值.
            chk_choose_inspecton_tem.setText(datas.getTemplateName());
            chk_choose_inspecton_tem.setTextColor(ContextCompat.getColor(this, R.color.check_333333));
            templateId = datas.getPid();
        }
    }

    //设置人员适配器的数据
    private void setUserAdapterData(List<ItemEntry> selectlist) {

        // A fresh list keeps the two tiles out of the caller's list, which stays users only.
        ArrayList<ItemEntry> datas = new ArrayList<>();
        if (selectlist != null) {
            datas.addAll(selectlist);
        }

        // The add tile must stay before the delete tile; the click handler and convert() tell them
        // apart by view type, not position. The drawable id in headPictureUrl is not used for
        // display.
        ItemEntry itemEntryAdd = new ItemEntry(false, "", "");
        itemEntryAdd.setHeadPictureUrl(String.valueOf(R.drawable.check_add_accout));
        itemEntryAdd.setViewType(1);
        datas.add(itemEntryAdd);

        ItemEntry itemEntryDelte = new ItemEntry(false, "", "");
        itemEntryDelte.setHeadPictureUrl(String.valueOf(R.drawable.check_delete_accout));
        itemEntryDelte.setViewType(2);
        datas.add(itemEntryDelte);

        UserAdapter.setNewData(datas);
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

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }
}
