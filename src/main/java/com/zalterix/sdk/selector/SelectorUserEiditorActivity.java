package com.zalterix.sdk.selector;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.YXTBaseSkinActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.arouter.launcher.ARouter;
import com.zalterix.sdk.selector.adapter.AccountManagementContactAdapter;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zalterix.sdk.ui.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 批量删除联系人列表
 */
public class SelectorUserEiditorActivity extends YXTBaseSkinActivity {
    String TAG = AccountManagementSelectFragment.class.getSimpleName();
    private RecyclerView contactList;
    private AccountManagementContactAdapter contactAdapter;

    ArrayList<ItemEntry> data;
    NavigationView navigationView;

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_user_eiditor_select);

        // Fills data from the "data" intent extra, so it must run before the adapter is filled
        // below.
        ARouter.getInstance().inject(this);
        navigationView=findViewById(R.id.navigationView);
        contactList = findViewById(R.id.contactList);
        contactAdapter=new AccountManagementContactAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        contactList.setLayoutManager(manager);
        contactList.setAdapter(contactAdapter);

        // data is null when the launching intent carried no "data" extra, and the list then shows
        // only the empty view.
        if(data!=null){
            contactAdapter.setSelList(data);
            contactAdapter.setNewData(data);
        }
        contactAdapter.setEmptyView(new UIEmptyBaseView(this).getEmptyView());

        navigationView.getCenterTvTitle().setText(R.string.common_title_deletemember);
        navigationView.getRight1Tv().setVisibility(View.VISIBLE);
        navigationView.getRight1Tv().setText(R.string.common_btn_confirm);
        //通讯录点击确定
        navigationView.getRight1Tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the selection in the launching intent's own "data" extra, the same key
                // the list was read from.
                setResult(RESULT_OK,getIntent().putExtra("data",contactAdapter.getSelList()));
                finish();
            }
        });

        navigationView.getLeft1Imgback().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });


        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemEntry entry = (ItemEntry) adapter.getItem(position);
                // Department entries and empty positions cannot be toggled.
                if (entry == null || entry.isDep()){
                    return;
                }
                Map<String,ItemEntry> listSele = contactAdapter.getListSele();
                // Selection is keyed by id, so entries sharing an id toggle together.
                if (listSele.containsKey(entry.getId())){
                    listSele.remove(entry.getId());
                }else {
                    listSele.put(entry.getId(),entry);
                }
                // Only this row is redrawn to show its new state.
                contactAdapter.notifyItemChanged(position);
            }
        });
    }
}
