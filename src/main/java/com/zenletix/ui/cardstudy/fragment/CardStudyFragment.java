package com.zenletix.ui.cardstudy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.presenter.CardStudyPresenter;
import com.zenletix.ui.cardstudy.CardAnimation;
import com.zenletix.ui.cardstudy.CardItemTouchHelperCallback;
import com.zenletix.ui.cardstudy.CardLayoutManager;
import com.zenletix.ui.cardstudy.adapter.CardFragmentAdapter;
import com.zenletix.ui.cardstudy.bean.CardMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.ui.cardstudy.listener.OnDeleteSuccessListener;
import com.zenletix.ui.cardstudy.listener.OnSwipeListener;
import com.zenletix.ui.cardstudy.listener.OnSwipeRightListener;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.ui.mixtrain.util.MixTrainUtils;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.zenletix.view.CardStudyView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 *   乐学首页-乐学Fragment
 */
@NBSInstrumented
public class CardStudyFragment extends BaseFragment implements CardStudyView, BaseQuickAdapter.OnItemChildClickListener,View.OnTouchListener, CardFragmentAdapter.OnFirstItemLoadCompletedListener{

    /**
     * Message code for the delayed refresh after a card is swiped back; the handler consumes it
     * and ends any long-press delete state.
     */
    private static final int DELETE_CODE=2;

    @BindView(R.id.card_study_bg)
    FrameLayout cardStudyBg;

    @BindView(R.id.recycler_view_study_card)
    RecyclerView recyclerView;

    @BindView(R.id.card_study_image)
    ImageView backgroundImage;

    @BindView(R.id.card_study_current_item)
    TextView cardStudyCurrentItem;

    @BindView(R.id.card_study_total_item)
    TextView cardStudyTotalItem;

    @BindView(R.id.card_study_menu)
    ImageView  cardStudyMenu;

    private CardStudyPresenter cardStudyPresenter;

    private int totalNum;
    private View emptyView;

    private View.OnClickListener onClickListener;

    /**
     * Cards still ahead in the stack; index 0 is the top card and is handed to the adapter by
     * setNewData.
     */
    private List<CardMultipleItem> dataList=new ArrayList<>();
    /**
     * Cards already swiped away, oldest first; the last entry is the one a right swipe brings
     * back, and its size plus one is the position shown to the user.
     */
    private List<CardMultipleItem> removeDataList=new ArrayList<>();

    /**
     * True while the top card is in delete mode; a second long press, a touch down, a swipe or the
     * delayed message turns it off.
     */
    private boolean longClickStatus;

    private CardFragmentAdapter cardFragmentAdapter;

    private OnDeleteSuccessListener onDeleteSuccessListener;

    /**
     * Id of the card on top, kept so a reload can restore the user's place in the stack; empty
     * means start from the first card.
     */
    private String currentId;


    /**
     * Runs on the thread that creates the fragment; pending messages are dropped in onDestroyView
     * so none touch a torn-down view.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case DELETE_CODE:
                    if(cardFragmentAdapter!=null){
                        // A full refresh also clears delete buttons left on the card that was just
                        // put back on top.
                        cardFragmentAdapter.notifyDataSetChanged();
                    }
                    longClickStatus=false;
                    break;
                default:break;
            }
            return false;
        }
    });

    public static CardStudyFragment newInstance(){
        Bundle bundle=new Bundle();
        CardStudyFragment cardStudyFragment = new CardStudyFragment();
        cardStudyFragment.setArguments(bundle);
        return cardStudyFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_study_card;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // The listener must be set through setOnClickListener before the view is built, or the
        // menu gets null and ignores taps.
        cardStudyMenu.setOnClickListener(onClickListener);
        // Inflated against the list's parent only for layout params; it is not attached until the
        // list comes back empty.
        emptyView= LayoutInflater.from(mbContext).inflate(R.layout.fragment_study_card_empty,(ViewGroup)recyclerView.getParent(),false);
        emptyView.findViewById(R.id.card_study_empty_btn).setOnClickListener(this);
        showImageLoading(cardStudyBg);
        cardStudyPresenter=new CardStudyPresenter(this);
        recyclerView.setItemAnimator(new CardAnimation(1f));
        // Starts empty; loadData replaces the data, so the swipe callback below works on the same
        // dataList the adapter shows.
        cardFragmentAdapter=new CardFragmentAdapter(new ArrayList<>(),mbContext);
        recyclerView.setAdapter(cardFragmentAdapter);
        CardItemTouchHelperCallback cardCallback=new CardItemTouchHelperCallback<>(recyclerView.getAdapter(),dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<CardMultipleItem>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, CardMultipleItem removeItem, int direction, final List<CardMultipleItem> list) {

                // The callback has already taken the swiped card out of dataList, so index 0 is
                // the new top card.
                if(dataList.size()>0){
                    CardMultipleItem item=dataList.get(0);
                    currentId=item.getCardStudyBean().getId();
                    viewHolder.itemView.setAlpha(1f);
                    longClickStatus=false;
                    removeDataList.add(removeItem);
                    refreshUI(item.getCardStudyBean().getImageUrl());
                }else{
                    removeDataList.add(removeItem);
                }
            }

            @Override
            public void onSwipedClear() {

            }
        });
        ItemTouchHelper touchHelper=new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager=new CardLayoutManager(recyclerView,touchHelper);
        cardLayoutManager.setOnSwipeRightListener(new OnSwipeRightListener() {
            @Override
            public void animateView(View view, int width, int height) {

            }

            @Override
            public void itemOnLongClickListener() {
                // Long press only toggles delete mode on the top card; the delete type mirrors its
                // item type, and 0 hides the delete buttons.
                if(cardFragmentAdapter.getData()!=null&&cardFragmentAdapter.getData().size()>0){
                    CardMultipleItem item=cardFragmentAdapter.getData().get(0);
                    if(!longClickStatus){
                        longClickStatus=true;
                        switch (item.getItemType()){
                            case CardMultipleItem.CARD_TASK:
                                cardFragmentAdapter.setDeleteType(1);
                                break;
                            case CardMultipleItem.CARD_EXAM:
                                cardFragmentAdapter.setDeleteType(2);
                                break;
                            case CardMultipleItem.CARD_TRAIN:
                                cardFragmentAdapter.setDeleteType(3);
                                break;
                            case CardMultipleItem.CARD_MIX_TRAIN:
                                cardFragmentAdapter.setDeleteType(4);
                                break;
                            case CardMultipleItem.CARD_LIVE:
                                cardFragmentAdapter.setDeleteType(5);
                                break;
                            default:
                                break;

                        }
                    }else{
                        longClickStatus=false;
                        cardFragmentAdapter.setDeleteType(0);
                    }

                    cardFragmentAdapter.notifyItemChanged(0);
                }
                Log.e("itemOnLongClickListener");
            }

            @Override
            public void swipeRightListener() {
                // Undo of the last swipe: the card goes back to index 0 of the adapter and comes
                // off removeDataList, so the counter drops by one.
                if(removeDataList.size()>0){
                    CardMultipleItem item=removeDataList.get(removeDataList.size()-1);
                    currentId=item.getCardStudyBean().getId();
                    cardFragmentAdapter.addData(0,item);
                    String url=item.getCardStudyBean().getImageUrl();
                    removeDataList.remove(item);
                    refreshUI(url);
                    // Delayed so the insert animation can start before the full refresh resets the
                    // card's state.
                    handler.sendEmptyMessageDelayed(DELETE_CODE,100);
                }

            }

        });
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        cardFragmentAdapter.setOnItemChildClickListener(this);
        recyclerView.setOnTouchListener(this);
        cardFragmentAdapter.setCompletedListener(this);
        // Shows cached data at once; if the cache is empty the loading image stays until loadData
        // is called.
        String leXueData = LocalDataTool.getInstance().getLeXueData();
        if(!Utils.isEmpty(leXueData)){
            loadData(JsonToBean.getBeans(leXueData,CardStudyBean.class));
        }
    }

    public void resumeRefresh(){
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LEXUE);
        if(getActivity()!=null){
            ((BaseActivity)getActivity()).colorChange(SkinCompatResources.getColor(mbContext,R.color.transparent));
        }
    }



    @Override
    public void getDataSuccess(List<CardStudyBean> list) {

    }

    @Override
    public void getDataNoNeedRefresh() {

    }

    /**
     * Builds the card stack from beans; does nothing if the view is not set up yet.
     */
    public void loadData(List<CardStudyBean> list){
        if(null!=cardFragmentAdapter){
            // An empty list clears the counter text and shows the empty view with its button.
            if(list.size()<=0){
                totalNum=list.size();
                dataList.clear();
                removeDataList.clear();
                cardFragmentAdapter.setNewData(dataList);
                refreshUI("");
                cardFragmentAdapter.setEmptyView(emptyView);
                hideImageLoading();
                Alert.getInstance().hideDialog();
            }else{
                List<CardMultipleItem> tempList=new ArrayList<>();
                for(CardStudyBean cardStudyBean:list){
                    switch (cardStudyBean.getType()){
                        case 1:
                            tempList.add(new CardMultipleItem(CardMultipleItem.CARD_TASK,cardStudyBean));
                            break;
                        case 2:
                            tempList.add(new CardMultipleItem(CardMultipleItem.CARD_EXAM,cardStudyBean));
                            break;
                        case 3:
                            tempList.add(new CardMultipleItem(CardMultipleItem.CARD_TRAIN,cardStudyBean));
                            break;
                        case 4:
                            tempList.add(new CardMultipleItem(CardMultipleItem.CARD_MIX_TRAIN,cardStudyBean));
                            break;
                        case 5:
                            tempList.add(new CardMultipleItem(CardMultipleItem.CARD_LIVE,cardStudyBean));

                            break;
                        // Type 6 maps to item type 0 and is dropped unless the bench is enabled,
                        // so totalNum can be less than list.size(); other unknown types are
                        // dropped too.
                        case 6:
                            // workbench card, only shown when the bench is enabled
                            if(LocalDataTool.getInstance().isShowBench()){
                                tempList.add(new CardMultipleItem(CardMultipleItem.CARD_SUMMARY,cardStudyBean));
                            }

                            break;
                        default:break;
                    }
                }

                totalNum=tempList.size();
                // Restores the user's place: cards before the saved id count as swiped. For
                // example, with 5 cards and the id at index 2, two go to removeDataList and the
                // counter reads 3/5.
                if(!Utils.isEmpty(currentId)){
                    boolean isComplete=true;
                    int currentPosition=0;
                    for(int i=0;i<tempList.size();i++){
                        if(currentId.equals(tempList.get(i).getCardStudyBean().getId())){
                            currentPosition=i;
                            isComplete=false;
                            break;
                        }
                    }

                    // If the id is not found, the stack starts over from the first card.
                    if(!isComplete){
                        removeDataList.clear();
                        for(int i=0;i<currentPosition;i++){
                            removeDataList.add(tempList.get(i));
                        }

                        dataList.clear();

                        for(int i=currentPosition;i<tempList.size();i++){
                            dataList.add(tempList.get(i));
                        }
                    }else{
                        dataList.clear();
                        removeDataList.clear();
                        dataList.addAll(tempList);
                    }
                }else{
                    dataList.clear();
                    removeDataList.clear();
                    dataList.addAll(tempList);
                }
                // The adapter now holds dataList itself, so the swipe callback's removals change
                // what it shows.
                cardFragmentAdapter.setNewData(dataList);
                // Safe to clear because dataList holds copies of the references, not the temp
                // list.
                tempList.clear();
                refreshUI(dataList.size()>0?dataList.get(0).getCardStudyBean().getImageUrl():"");
                hideImageLoading();
                cardStudyBg.setBackgroundResource(R.color.gray);
                Alert.getInstance().hideDialog();
            }
        }
    }

    @Override
    public void deleteCardSuccess() {
        // Chooses which card should be on top after the reload that deleteSuccess is expected to
        // start: the next card, or else the last swiped card, or else none.
        if(dataList.size()>1){
            currentId=dataList.get(1).getCardStudyBean().getId();
        }else if(dataList.size()==1&&removeDataList.size()>0){
            currentId=removeDataList.get(removeDataList.size()-1).getCardStudyBean().getId();
        }else{
            currentId="";
        }
        longClickStatus=false;
        if(null!=onDeleteSuccessListener){
            onDeleteSuccessListener.deleteSuccess();
        }
        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_CARD_DELETE);
    }

    /**
     * Blurs the top card's image as the background; an empty url leaves the old image in place.
     */
    @SuppressLint("SetTextI18n")
    private  void refreshUI(String url){

        if(!Utils.isEmpty(url))
            GlideApp.with(mbContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(24))).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(backgroundImage);

        if(totalNum>0){
            // The position is the number of swiped cards plus one: after two swipes it shows 3.
            cardStudyCurrentItem.setText(""+(removeDataList.size()+1));
            cardStudyTotalItem.setText("/"+totalNum);
        }else{
            cardStudyCurrentItem.setText("");
            cardStudyTotalItem.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()){
            case  R.id.card_study_empty_btn:
                if(VersionControlUtils.getInstance().isHavePermission("knowledges")){
                    startActivity(new Intent(mbContext, EnterpriseKnowledgeActivity.class));
                }else{
                    EventMTJ eventMTJ=new EventMTJ();
                    eventMTJ.setTag("index");
                    EventBus.getDefault().post(eventMTJ);
                }
                break;
            default:break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Every button acts on the top card (index 0), whatever position the click reports.
        if(baseQuickAdapter.getData().size()>0){
            CardMultipleItem cardMultipleItem=(CardMultipleItem)baseQuickAdapter.getData().get(0);
            switch (view.getId()){
                case R.id.card_study_exam_start:
                    if(OpenMedia.isHavePermission("exams")){
                        // The map id falls back to the master id when it is empty.
                        String url="#/app/exams/"+cardMultipleItem.getCardStudyBean().getExamArrangeId()+"/preview?examid="+cardMultipleItem.getCardStudyBean().getMasterId()+"&userexammapid="+(Utils.isEmpty(cardMultipleItem.getCardStudyBean().getMapid())?cardMultipleItem.getCardStudyBean().getMasterId():cardMultipleItem.getCardStudyBean().getMapid());
                        ExamDetailActivity.startByUrl(mbContext,url);
                        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_EXAM);
                    }
                    break;
                case R.id.card_study_train_start:
                    if(OpenMedia.isHavePermission("train")){
                        OpenMedia.loadInner("#/app/trainingmine/in/"+cardMultipleItem.getCardStudyBean().getMasterId(),true);
                        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_TRAINING);
                    }
                    break;
                case R.id.card_study_task_start:
                    if(OpenMedia.isHavePermission("plans")){
                        OpenMedia.openPlanDetail(cardMultipleItem.getCardStudyBean().getMasterId());
                        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_TASK);
                    }
                    break;
                case R.id.card_study_live_start:
                    if(OpenMedia.isHavePermission("live")){
                        UtilsMain.openLive(mbContext, cardMultipleItem.getCardStudyBean().getMasterId(),Utils.isEmpty(cardMultipleItem.getCardStudyBean().getViewPassword())?"":cardMultipleItem.getCardStudyBean().getViewPassword());
                        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_LIVE);
                    }
                    break;
                case R.id.card_study_summary_start:
                    // Posts a tab switch and then the bench-open event, in that order.
                    EventMTJ eventMTJ=new EventMTJ();
                    eventMTJ.setTag("my");
                    EventBus.getDefault().post(eventMTJ);
                    EventBus.getDefault().post(new EventOpenBench());
                    LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_GOTO_WORKBENCH);
                    break;
                case R.id.card_study_mixtrain_start:
                    if(OpenMedia.isHavePermission("mixed")){
                        MixTrainUtils.openMixDetail(cardMultipleItem.getCardStudyBean().getMasterId());
                        LogSubmit.getInstance().setLogBody(LogEnum.LEXUE_MIXTRAINING);
                    }
                    break;
                // The delete buttons share one request; the list is only updated after
                // deleteCardSuccess.
                case R.id.card_study_exam_delete:
                case R.id.card_study_train_delete:
                case R.id.card_study_task_delete:
                case R.id.card_study_live_delete:
                case R.id.card_study_mixtrain_delete:
                    cardStudyPresenter.deleteCardItem(cardMultipleItem.getCardStudyBean().getId(),cardMultipleItem.getCardStudyBean().getType());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any new touch clears delete mode and redraws the top card; returning false leaves the
        // event to the list and the swipe helper.
        if(motionEvent.getActionMasked()==MotionEvent.ACTION_DOWN){
            if(null!=cardFragmentAdapter&&cardFragmentAdapter.getData().size()>0){
                cardFragmentAdapter.notifyItemChanged(0);
                longClickStatus=false;
            }

        }
        return false;
    }

    @Override
    public void loadCompleted(View view, int type) {

    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDeleteSuccessListener(OnDeleteSuccessListener onDeleteSuccessListener){
        this.onDeleteSuccessListener=onDeleteSuccessListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }
}
