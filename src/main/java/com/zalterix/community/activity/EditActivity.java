package com.zalterix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalterix.community.R;
import com.zalterix.community.bean.InputContent;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.community.event.TopicAndExpertEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//继承自BaseActivity
public class EditActivity extends BaseActivity implements View.OnKeyListener {

    private EditText editText;
    private List<InputContent> topics;
    private LinearLayout linear_edit_search_topic;
    private ScrollView edit_text_scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        //设置软键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        initEvent();
    }

    private void initEvent() {
        linear_edit_search_topic.setOnClickListener(this);
        editText.setOnKeyListener(this);

        //字数限制
        int textLimit =getIntent().getIntExtra("textLimit",0);
        //内容
        String edit=getIntent().getStringExtra("edit");
        //提示语
        String hint=getIntent().getStringExtra("hint");
        //传进来的标题
        String title=getIntent().getStringExtra("title");
        //设置标题
        setTitle(title);

        // This replaces the empty list made in initView. If "topics" is missing it becomes null,
        // and addTopic and onKey will throw.
        topics= (List<InputContent>) getIntent().getSerializableExtra("topics");
        // Only limits 200 and 1000 change whether the scroll view is shown. Any other value leaves
        // the layout default.
        if(textLimit==200){
            edit_text_scroll.setVisibility(View.VISIBLE);
        }else if(textLimit==1000){
            edit_text_scroll.setVisibility(View.GONE);
        }
        // The "textLimit" extra defaults to 0, and a LengthFilter of 0 blocks all input, so
        // callers must pass a limit.
        editText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(textLimit) });
        editText.setHint(hint);
        editText.setText(edit);
        //设置光标位置
        editText.setSelection(edit.length());
    }

    private void initView() {
        topics=new ArrayList<>();
        editText= (EditText) findViewById(R.id.edit_ac);
        linear_edit_search_topic= (LinearLayout) findViewById(R.id.linear_edit_search_topic);
        edit_text_scroll= (ScrollView) findViewById(R.id.edit_text_scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示标题
        showActionBar();
        //左边的返回箭头
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        //右边的按钮
        setToolBarRightBtnText(getString(R.string.bbs_btn_save));
        setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
        setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
        showToolBarRigthBtn();
        setToolBarRightBtnListener(this);
        //显示软键盘
        Utils.showSystemKeyBoard(getMbContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b=false;
        //判断点击的是不是手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //销毁界面
            finish();
            b=true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        //调用父类的点击
        super.onClick(v);
        //判断点击的是不是返回
        if(v.getId() == R.id.actionbar_left_icon){
            //销毁界面
            finish();
        }else if(v.getId() == R.id.actionbar_right_text){
            // Blank or whitespace-only text is rejected. The text sent on is trimmed, and type 1
            // marks it as an edit result.
            if(editText.getText().toString().trim().isEmpty()){
                showToast(getString(R.string.bbs_msg_inputcontent));
            }else{
                //发送编辑结果事件
                EventBus.getDefault().post(new ResultEvent(editText.getText().toString().trim(), 1,topics));
                finish();
            }
        }else if(v.getId()==R.id.linear_edit_search_topic){
            addTopic();
        }
    }

    //添加话题事件
    private void addTopic(){
        //判断是否大于三个话题
        if(topics.size()<3){
            Intent intent=new Intent(getMbContext(),SelectTopicActivity.class);
            startActivity(intent);
        }else{
            showToast(String.format(getString(R.string.bbs_msg_topiclimit), "3"));
        }
    }

    /**
     * Backspace deletes a whole "#topic#" token when the cursor sits inside it or right after it.
     * The token and its topics entry are removed together so the two stay in sync.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //是否按回格退删
        if(keyCode==KeyEvent.KEYCODE_DEL&&event.getAction()==KeyEvent.ACTION_DOWN){
            //获得输入框的内容
            String content=editText.getText().toString();
            //获得焦点的位置
            int selectionStart=editText.getSelectionStart();
            //判断输入框是否包括话题
            for(int i=0;i<topics.size();i++){
                // lastIndexOf only finds the last copy of a topic, so a cursor in an earlier
                // duplicate falls through to a normal one-character delete.
                int index=content.lastIndexOf(topics.get(i).getContent());
                if(index!=-1){
                    //判断光标的位置
                    if(selectionStart>index&&selectionStart<=index+topics.get(i).getContent().length()){
                        // For example, with "ab#x#c", topic "#x#" at index 2 and the cursor at 5,
                        // the result is "abc" and the cursor goes to 2.
                        content=content.substring(0,index)+content.substring(index+topics.get(i).getContent().length());
                        //重新添加到输入框
                        editText.setText(content);
                        topics.remove(i);
                        //重新设置光标的位置
                        editText.setSelection(index);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onEventBase(Object event) {
        // The cast assumes every event delivered here is a TopicAndExpertEvent. Any other event
        // type throws ClassCastException.
        TopicAndExpertEvent topic=(TopicAndExpertEvent)event;
        // Type 1 is a chosen topic. It is wrapped in '#' and appended at the end, not at the
        // cursor.
        if(topic.getType()==1){
            String content=topic.getContent();
            //拼接上#把要输入的话题
            String addTopic= "#" + content + "#";
            InputContent inputContent = new InputContent(addTopic, 1);
            //添加到输入框集合里
            topics.add(inputContent);
            //添加到输入框
            editText.append(addTopic);
            //选中光标
            editText.setSelection(editText.getText().length());
        }
    }
}
