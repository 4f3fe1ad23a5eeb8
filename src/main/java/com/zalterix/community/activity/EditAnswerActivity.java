package com.zalterix.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.event.ResultEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.community.fragment.AddPhotoFragment;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//继承自与BaseActivity
public class EditAnswerActivity extends BaseActivity {

    private EditText et_edit_answer;
    private AddPhotoFragment fragment_edit_answer_add_photo;

    //解答界面传过来的解答的ID
    private String answerId;
    //标记是否点击了
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的
        answerId = getIntent().getStringExtra("answerId");
        //设置布局
        setContentView(R.layout.activity_layout_edit_answer);

        //找控件
        initView();
        //设置监听事件
        initEvent();
        //设置标题
        setTitle(getString(R.string.bbs_title_editanswer));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示左边返回图标
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        //显示右边确定按钮
        showToolBarRigthBtn();
        setToolBarRightBtnColor(this.getResources().getColor(R.color.transparent));
        setToolBarRightBtnText(getString(R.string.bbs_btn_sumbit));
        setToolBarRightBtnTextColor(this.getResources().getColor(R.color.login_main_color));
        setToolBarRightBtnListener(this);
        //设置标记是否点击了确定为未点击
        isClick=false;
    }

    private void initView(){
        //找到Id为et_edit_answer的控件
        et_edit_answer=(EditText)findViewById(R.id.et_edit_answer);
        //找到器上面的添加图片的碎片
        fragment_edit_answer_add_photo=(AddPhotoFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_edit_answer_add_photo);
    }

    private void initEvent(){
        //设置最多添加图片9张
        fragment_edit_answer_add_photo.setMaxNum(9);
    }

    @Override
    public void onClick(View v) {
        //调用父类的监听
        super.onClick(v);
        //判断点击的是不是返回键
        if( v.getId() == R.id.actionbar_left_icon )
        {
            //编辑内容和图片是否为空
            if("".equals(et_edit_answer.getText().toString().trim())&&fragment_edit_answer_add_photo.getPhotoNum()<=0){
                finish();
            }else{
                backEvent();
            }
        }else if(v.getId()==R.id.actionbar_right_text){
            //是否点击改方法
            if(!isClick){
                //设置已点击
                isClick=true;
                //提交解答
                submitAnswer();
            }
        }
    }

    private void submitAnswer(){
        //获取编辑的内容
        String message= et_edit_answer.getText().toString().trim();
        //判断编辑是否为空
        if(message ==null|| "".equals(message)){
            showToast(getString(R.string.bbs_msg_inputcontent));
            //设置未点击
            isClick=false;
        }else{
            //图片是否更新好
            if(!fragment_edit_answer_add_photo.isUpdateFinish()){
                //设置未点击
                isClick=false;
            }else{
                //获得图片集合
                List<UploadImgBean> imageList = fragment_edit_answer_add_photo.getStringList();
                //定义一个字符串缓存区
                StringBuilder images = new StringBuilder();
                //拼接图片集合
                for (UploadImgBean img : imageList) {
                    // Each image becomes its domain plus path followed by ';'. For example, two
                    // images give "d/a;d/b;".
                    images.append(img.getDomain() + img.getPath() + ";");
                }
                //设置一个图片的String
                String tmpUrls = "";
                //判断图片集合是否有图片
                if (images.toString().length() > 2) {
                    tmpUrls = images.toString().substring(0, images.toString().length() - 1);
                }
                //填充提交的参数
                Map<String, Object> params = new HashMap<>();
                params.put("type",0);
                params.put("answerContent",message);
                params.put("images",tmpUrls);
                //显示加载框
                getLoadingDialog().show();
                //http提交用户的解答
                HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "cm/question/" + answerId + "/answer", params, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        showToast(getString(R.string.bbs_msg_editsuccess));
                        // Type 5 carries the raw server response to listeners. The screen closes
                        // on success, so isClick is not reset there.
                        EventBus.getDefault().post(new ResultEvent(response.toString(), 5));
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        super.onFailure(statusCode, error_msg);
                        //隐藏加载框
                        getLoadingDialog().dismiss();
                        //设置未点击
                        isClick=false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //隐藏加载框
                        getLoadingDialog().dismiss();
                    }
                });
            }
        }
    }

    //屏蔽父类的返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        //判断点击在手机上的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //编辑内容和图片是否为空
            if("".equals(et_edit_answer.getText().toString().trim())&&fragment_edit_answer_add_photo.getPhotoNum()<=0){
                handled=super.onKeyDown(keyCode, event);
            }else{
                backEvent();
                //事件已处理
                handled=true;
            }
        } else {
            //继续传递
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
