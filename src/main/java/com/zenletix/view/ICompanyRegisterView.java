package com.zenletix.view;

import com.zenletix.bean.Industry;

import java.util.List;

import org.json.JSONObject;

public interface ICompanyRegisterView {
    /**
     * 获取手机验证码成功
     */
    void getPhoneCodeSuccess(JSONObject jsonObject, boolean isOwnerInterface);

    /**
     * 自动登录成功
     */
    void autoLoginSuccess();

    /**
     * Receives the JSON response for a detail switch.
     */
    void switchDetail(JSONObject jsonObject);

    /**
     * 显示行业列表
     */
    void showIndustry(List<Industry> industries);

    /**
     * 修改密码成功
     */
    void modifyPwdSuccess(String requestString);
}
