package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.index.adapter.GuessYouLikeAdapter;
import com.zenletix.module.index.bean.GuessULikeBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.event.RefreshGuessLikeEvent;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The "guess you like" block. Only the title comes from the scheme detail. The list is fetched by
 * a separate request on every showData and on every RefreshGuessLikeEvent.
 */
public class RecommendDataLoader extends BaseFrameDataLoader<TemplateBean> implements View.OnClickListener{

    private TextView titleView;
    private RecyclerView listGuess;
    private GuessYouLikeAdapter adapter;
    private TemplateBean bean;
    private GuessULikeBean guessULikeBean;
    private RelativeLayout layoutNodata;

    public RecommendDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        super(helper, item, presenter, mContext);
        // The isRegistered guard avoids registering the same instance twice, since EventBus throws
        // when a subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initUI() {
        titleView=helper.getView(R.id.scheme_title);
        layoutNodata=helper.getView(R.id.layout_nodata);
        helper.getView(R.id.scheme_more).setOnClickListener(this);
        adapter = new GuessYouLikeAdapter();
        listGuess = helper.getView(R.id.list_guess);
        listGuess.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listGuess.setLayoutManager(manager);
        listGuess.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // position indexes guessULikeBean.getDatas(), the same list handed to the adapter,
                // so the two line up. Inside the prompt, the field is read when continue is
                // pressed, not when the item was tapped.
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
                                    OpenMedia.openKnowledge(mContext,guessULikeBean.getDatas().get(position).getFileType(),guessULikeBean.getDatas().get(position).getKnowledgeType(),guessULikeBean.getDatas().get(position).getId(), "","",1);
                                }
                            });
                } else {
                    OpenMedia.openKnowledge(mContext,guessULikeBean.getDatas().get(position).getFileType(),guessULikeBean.getDatas().get(position).getKnowledgeType(),guessULikeBean.getDatas().get(position).getId(), "","",1);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.getSchemeDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex(), item.getContentsBean().getSchemeId());
    }

    @Override
    public void showData(TemplateBean bean) {
        this.bean=bean;
        titleView.setText(bean.getName());
        getGuessData();
    }

    @Override
    public void onClick(View v) {
        // The "more" button always opens the favorite tag route, whether or not data has loaded.
        OpenMedia.loadInner("#/favorite/tag",true);
    }

    private void getGuessData(){
        Map<String, String> hashMap = new HashMap<>();
        // The request body is the JSON object {"count":"10"}, with the count sent as a string.
        hashMap.put("count", "10");
        HttpUtil.post(ApiSuffix.GET_GUESS_YOU_LIKE, HttpUtil.getGson().toJson(hashMap), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                guessULikeBean = JsonToBean.getBean(response.toString(), GuessULikeBean.class);
                // A null parse result or an empty list shows the no-data layout. setNewData is not
                // called in that branch, so the adapter keeps its previous items while hidden.
                if (guessULikeBean != null && guessULikeBean.getDatas().size() > 0) {
                    layoutNodata.setVisibility(View.GONE);
                    listGuess.setVisibility(View.VISIBLE);
                    adapter.setNewData(guessULikeBean.getDatas());
                }else{
                    listGuess.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Delivered on the main thread. The handler only starts a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshGuessLikeEvent event) {
        getGuessData();
    }
}
