package com.zenletix.module.accountManagement.presenter;

import android.os.Bundle;

import com.zenletix.module.accountManagement.bean.UserInfoBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/**
 * Presenter for one managed user's account screen. Every server callback checks viewListener for
 * null, because onDestroy clears it and replies can still arrive after the screen is gone.
 */
public class AccountManagementUserPresenter {
    public static final String EXTRA_USER_ID = "extra_user_id";
    private String userID;
    private UserInfoBean userInfoBean;
    private IViewListener viewListener;

    public AccountManagementUserPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        this.viewListener = null;
    }

    public String getUserID() {
        return userID;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * userID is set only when a saved bundle is given. A missing key yields an empty string, and
     * with no bundle it stays null, so later URLs are built from that value.
     */
    public void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userID = savedInstanceState.getString(EXTRA_USER_ID, "");
        }
    }

    public void doRefresh() {
        // userID is placed into the URL template as given, so initState must have run first.
        String url = String.format(ApiSuffix.GET_USER_INFO, userID);
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (response == null) {
                    if (viewListener != null) {
                        viewListener.updateFailed();
                    }
                } else {
                    // The bean is replaced only when a non-null response arrives. Actions that
                    // read userInfoBean depend on a refresh having succeeded.
                    userInfoBean = HttpUtil.getGson().fromJson(response.toString(), UserInfoBean.class);
                    if (userInfoBean == null) {
                        if (viewListener != null) {
                            viewListener.updateFailed();
                        }
                    } else {
                        if (viewListener != null) {
                            viewListener.updateUserInfo(userInfoBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.updateFailed();
                }
            }
        });
    }

    public void unbindDevice() {
        String url = String.format(ApiSuffix.USER_UNBIND_DEVICE, userID);
        // The body is an empty JSON object; the user is identified by the URL alone.
        HttpUtil.put(url, "{}", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The cached bean is edited in place and shown again, so the view updates without
                // a new doRefresh.
                userInfoBean.setIsBundMobile(0);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                    viewListener.updateUserInfo(userInfoBean);
                    viewListener.showUnbindSuccessTip();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                }
            }
        });
    }

    public void switchLockOrUnlock() {
        if (viewListener != null) {
            viewListener.showProcessDialog();
        }
        // the flag is 0 or 1, so "1 - flag" requests the opposite state
        String url = String.format(ApiSuffix.USER_LOCK_OR_UNLOCK, userID, 1 - userInfoBean.getIsLockedOut());
        HttpUtil.put(url, "{}", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The local flag is flipped only after the server accepts the change. A failure
                // leaves the displayed state as it was. Example: isLockedOut 0 sends 1 and becomes
                // 1 on success.
                userInfoBean.setIsLockedOut(1 - userInfoBean.getIsLockedOut());
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                    viewListener.updateUserInfo(userInfoBean);
                    // The tip is picked from the state after the flip. A value of 1 means the user
                    // was just locked.
                    if (userInfoBean.getIsLockedOut() == 1) {
                        viewListener.showLockSuccessTip();
                    } else {
                        viewListener.showUnLockSuccessTip();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                }
            }
        });
    }

    public void switchEnableOrDisable() {
        if (viewListener != null) {
            viewListener.showProcessDialog();
        }
        String url = String.format(ApiSuffix.USER_ENABLE_OR_DISABLE, userID, 1 - userInfoBean.getStatus());
        HttpUtil.put(url, "{}", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // This flip follows the same rule as the lock switch. With status 1 the request
                // sends 0, and status becomes 0 only on success.
                userInfoBean.setStatus(1 - userInfoBean.getStatus());
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                    viewListener.updateUserInfo(userInfoBean);
                    // A status of 1 after the flip means the user was just enabled.
                    if (userInfoBean.getStatus() == 1) {
                        viewListener.showEnableSuccessTip();
                    } else {
                        viewListener.showDisableSuccessTip();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                }
            }
        });
    }

    public void resetPwd(final String newPwd) {
        if (viewListener != null) {
            viewListener.showProcessDialog();
        }
        String url = String.format(ApiSuffix.USER_RESET_PWD, userID);
        JSONObject entity = new JSONObject();
        try {
            // If the put fails, the exception is only printed, and the request still goes out with
            // whatever the entity holds.
            entity.put("newPassword", newPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.put(url, entity.toString(), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                    // The reset-password view is closed only on success, so after a failure the
                    // user can retry.
                    viewListener.hideResetPwdView();
                    viewListener.showOperateSuccessTip();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                }
            }
        });
    }

    public void resetBirthday(int year, int month, int day) {
        if (viewListener != null) {
            viewListener.showProcessDialog();
        }
        final String url = String.format(ApiSuffix.USER_RESET_BIRTHDAY, userID);
        // Month and day are padded to two digits. For example, 2020, 3, 7 gives "2020-03-07". The
        // caller must pass a 1-based month, because the value is sent as given.
        final String birthday = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
        JSONObject entity = new JSONObject();
        try {
            entity.put("newBirthday", birthday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.put(url, entity.toString(), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The birthday that was sent is stored locally only once the server confirms it.
                userInfoBean.setBirthday(birthday);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                    viewListener.updateUserInfo(userInfoBean);
                    viewListener.showOperateSuccessTip();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.hideProcessDialog();
                }
            }
        });
    }

    public interface IViewListener {
        void updateFailed();

        void updateUserInfo(UserInfoBean userInfo);

        void showProcessDialog();

        void hideProcessDialog();

        void showUnbindSuccessTip();

        void showLockSuccessTip();

        void showUnLockSuccessTip();

        void showEnableSuccessTip();

        void showDisableSuccessTip();

        void showOperateSuccessTip();

        void hideResetPwdView();
    }
}
