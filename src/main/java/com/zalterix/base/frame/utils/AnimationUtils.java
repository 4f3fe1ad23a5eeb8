/*
 * Builds slide animations that move a view by its own height, and a margin animation that steps a
 * view's margin on the main-thread Handler. viewAnimation stores the target view, its layout
 * params and step settings in static fields, then posts a message. The message's what code (1–4)
 * picks RelativeLayout or LinearLayout params and whether the margin shrinks or grows. Each
 * handled message moves the margin by bujin and reposts itself after jiange ms until
 * remainingDistance is used up. Only one margin animation runs at a time: viewEnd guards it, a
 * call made meanwhile is saved in the back fields, and message 5 replays it when the current run
 * ends.
 */
package com.zalterix.base.frame.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.io.File;

/**
 * 动画帮助类
 */
public class AnimationUtils {
    /**
     * Selectors for which margin viewAnimation steps; any other value leaves the margin unchanged
     * each tick, but the countdown still runs.
     */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGTH = 3;
    public static final int BUTTOM = 4;

    /**
     * Slides in from one own height above (fromY -1) to the laid-out position over 500 ms, with X
     * fixed.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Slides from the laid-out position up by one own height (toY -1) over 500 ms.
     */
    public static TranslateAnimation moveToViewTop() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Slides from the laid-out position down by one own height (toY 1) over 500 ms.
     */
    public static TranslateAnimation moveToViewHide() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Slides up from one own height below (fromY 1) into the laid-out position over 500 ms.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    //动画是否已结束
    public static boolean viewEnd = true;

    /**
     * 增加viewgroup的移动动画
     *
     * @param viewGroup  加动画的view
     * @param h1         view最终的距离 动画运在进行中是负数
     * @param type       1 展开 ， 2关闭
     * @param marginType LEFT TOP RIGTH BUTTOM
     * @param needCheck  是否需要校验坐标 动画结束的条件
     */
    public static void viewAnimation(ViewGroup viewGroup, int h1, int type, int marginType, boolean needCheck) {
        // Uses the default bujin 5 and jiange 10, so the margin moves 5 px every 10 ms.
        viewAnimation(viewGroup, h1, type, marginType, 5, 10, needCheck);
    }

    public static void viewAnimation(ViewGroup viewGroup, int h1, int type, int marginType) {
        // Same defaults, with needCheck fixed to true, so the start condition on the current
        // margin is enforced.
        viewAnimation(viewGroup, h1, type, marginType, 5, 10, true);
    }

    /**
     * Distance still to move in the running animation; each tick subtracts bujin, and the run ends
     * on the first tick that finds it at 0 or below.
     */
    private static int remainingDistance = 0;
    /**
     * Bound to the main Looper, so every margin step and setLayoutParams call runs on the UI
     * thread whatever thread calls viewAnimation.
     */
    private static Handler mHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // The bundle key "url" holds a local file path; that file's name and the current
                // user's name go into the upload query, and the stored token is passed along with
                // the file.
                String filePath = msg.getData().getString("url");
                File file = new File(filePath);
                String url = "http://appbug.example:9903/ErrorMail/errorMail.do?method=upLoadLog&fileName=" + file.getName() + "&userName=" + ZenletixDbUtils.getInstance().getUser().getUserName();
                HttpUtil.uploadFileToApiProgress(AppManager.getAppManager().getNowContext(), url, url, filePath, ZenletixDbUtils.getInstance().getToken(), "503", null);
            } else if (msg.what == 1) {
                // Example: h1 = 12, bujin = 5 gives ticks at 12, 7 and 2, each moving the margin
                // 5, then ends at -3, so the margin has moved 15, not 12.
                if (remainingDistance > 0) {
                    remainingDistance = remainingDistance - bujin;
                    int marginType = msg.getData().getInt("marginType");
                    switch (marginType) {
                        case LEFT:
                            // setMargins sets the other three margins to 0 each tick, so only the
                            // selected side keeps a value.
                            layoutParams.setMargins(layoutParams.leftMargin - bujin, 0, 0, 0);
                            break;
                        case TOP:
                            layoutParams.setMargins(0, layoutParams.topMargin - bujin, 0, 0);
                            break;
                        case RIGTH:
                            layoutParams.setMargins(0, 0, layoutParams.rightMargin - bujin, 0);
                            break;
                        case BUTTOM:
                            layoutParams.setMargins(0, 0, 0, layoutParams.bottomMargin - bujin);
                            break;
                        default:
                            break;
                    }
                    // Whichever view was stored gets whichever params object is non-null; the
                    // params were read from that same view, so this reapplies the stepped margin
                    // and triggers a new layout.
                    if (viewGroup1 != null) {
                        if (layoutParams != null) {
                            viewGroup1.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1.setLayoutParams(layoutParamsll);
                        }

                    } else if (viewGroup1ll != null) {
                        if (layoutParams != null) {
                            viewGroup1ll.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1ll.setLayoutParams(layoutParamsll);
                        }
                    }

                    // A new Message copies the what code and bundle, so the same branch and
                    // marginType keep running until the distance is used up.
                    Message message = new Message();
                    message.what = msg.what;
                    message.setData(msg.getData());
                    mHandle.sendMessageDelayed(message, jiange);
                } else {
                    // viewEnd is cleared before message 5 is posted, so the replayed call runs as
                    // a fresh animation instead of being queued again.
                    viewEnd = true;
                    Log.w("动画结束");
                    mHandle.sendEmptyMessage(5);
                }
            } else if (msg.what == 2) {
                // Mirror of what 1 for the other direction: RelativeLayout params, margin grows by
                // bujin each tick.
                if (remainingDistance > 0) {
                    remainingDistance = remainingDistance - bujin;
                    int marginType = msg.getData().getInt("marginType");
                    switch (marginType) {
                        case LEFT:
                            layoutParams.setMargins(layoutParams.leftMargin + bujin, 0, 0, 0);
                            break;
                        case TOP:
                            layoutParams.setMargins(0, layoutParams.topMargin + bujin, 0, 0);
                            break;
                        case RIGTH:
                            layoutParams.setMargins(0, 0, layoutParams.rightMargin + bujin, 0);
                            break;
                        case BUTTOM:
                            layoutParams.setMargins(0, 0, 0, layoutParams.bottomMargin + bujin);
                            break;
                        default:
                            break;
                    }
                    if (viewGroup1 != null) {
                        if (layoutParams != null) {
                            viewGroup1.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1.setLayoutParams(layoutParamsll);
                        }
                    } else if (viewGroup1ll != null) {
                        if (layoutParams != null) {
                            viewGroup1ll.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1ll.setLayoutParams(layoutParamsll);
                        }
                    }

                    Message message = new Message();
                    message.what = msg.what;
                    message.setData(msg.getData());
                    mHandle.sendMessageDelayed(message, jiange);
                } else {
                    viewEnd = true;
                    Log.w("动画结束");
                    mHandle.sendEmptyMessage(5);
                }
            } else if (msg.what == 3) {
                // LinearLayout counterpart of what 1: the margin shrinks by bujin each tick.
                if (remainingDistance > 0) {
                    remainingDistance = remainingDistance - bujin;
                    int marginType = msg.getData().getInt("marginType");
                    switch (marginType) {
                        case LEFT:
                            layoutParamsll.setMargins(layoutParamsll.leftMargin - bujin, 0, 0, 0);
                            break;
                        case TOP:
                            layoutParamsll.setMargins(0, layoutParamsll.topMargin - bujin, 0, 0);
                            break;
                        case RIGTH:
                            layoutParamsll.setMargins(0, 0, layoutParamsll.rightMargin - bujin, 0);
                            break;
                        case BUTTOM:
                            layoutParamsll.setMargins(0, 0, 0, layoutParamsll.bottomMargin - bujin);
                            break;
                        default:
                            break;
                    }
                    if (viewGroup1 != null) {
                        if (layoutParams != null) {
                            viewGroup1.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1.setLayoutParams(layoutParamsll);
                        }
                    } else if (viewGroup1ll != null) {
                        if (layoutParams != null) {
                            viewGroup1ll.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1ll.setLayoutParams(layoutParamsll);
                        }
                    }

                    Message message = new Message();
                    message.what = msg.what;
                    message.setData(msg.getData());
                    mHandle.sendMessageDelayed(message, jiange);
                } else {
                    viewEnd = true;
                    Log.w("动画结束");
                    mHandle.sendEmptyMessage(5);
                }
            } else if (msg.what == 4) {
                // LinearLayout counterpart of what 2: the margin grows by bujin each tick.
                if (remainingDistance > 0) {
                    remainingDistance = remainingDistance - bujin;
                    int marginType = msg.getData().getInt("marginType");
                    switch (marginType) {
                        case LEFT:
                            layoutParamsll.setMargins(layoutParamsll.leftMargin + bujin, 0, 0, 0);
                            break;
                        case TOP:
                            layoutParamsll.setMargins(0, layoutParamsll.topMargin + bujin, 0, 0);
                            break;
                        case RIGTH:
                            layoutParamsll.setMargins(0, 0, layoutParamsll.rightMargin + bujin, 0);
                            break;
                        case BUTTOM:
                            layoutParamsll.setMargins(0, 0, 0, layoutParamsll.bottomMargin + bujin);
                            break;
                        default:
                            break;
                    }
                    if (viewGroup1 != null) {
                        if (layoutParams != null) {
                            viewGroup1.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1.setLayoutParams(layoutParamsll);
                        }
                    } else if (viewGroup1ll != null) {
                        if (layoutParams != null) {
                            viewGroup1ll.setLayoutParams(layoutParams);
                        } else if (layoutParamsll != null) {
                            viewGroup1ll.setLayoutParams(layoutParamsll);
                        }
                    }

                    Message message = new Message();
                    message.what = msg.what;
                    message.setData(msg.getData());
                    mHandle.sendMessageDelayed(message, jiange);
                } else {
                    viewEnd = true;
                    Log.w("动画结束");
                    mHandle.sendEmptyMessage(5);
                }
            } else if (msg.what == 5) {
                // Replays only the last call queued while the previous run was active, with its
                // own step, delay and needCheck; earlier queued calls were overwritten.
                if (needBack) {
                    viewAnimation(backViewGroup, backh1, backType, backMarginType, backBujin, backJiange, needCheckLayout);
                }
            }
            return false;
        }
    }); //viewgroup
    /**
     * Target view of the current run; at most one of this and viewGroup1ll is set, chosen by the
     * view's own class.
     */
    private static RelativeLayout viewGroup1;
    private static LinearLayout viewGroup1ll;
    /**
     * needCheck of the queued call, handed back to viewAnimation on replay.
     */
    private static boolean needCheckLayout;
    /**
     * Set only when a call arrives during a running animation; reset at the start of every new
     * run.
     */
    private static boolean needBack;
    private static ViewGroup backViewGroup;
    private static int backh1;
    private static int backType;
    private static int backMarginType;
    /**
     * Step and delay of the running animation, overwritten on each start; the back values hold the
     * queued call's own step and delay.
     */
    private static int bujin = 5;
    private static int jiange = 10;
    private static int backBujin;
    private static int backJiange;

    /**
     * Params of the target view, chosen by the params' class (that is, by the parent layout), not
     * by the view's class; the handler edits these objects in place.
     */
    private static LinearLayout.LayoutParams layoutParamsll;
    private static RelativeLayout.LayoutParams layoutParams;  //原始布局

    /**
     * While viewEnd is true this starts a run; otherwise it only records its arguments for replay
     * after the current run ends.
     */
    public static void viewAnimation(ViewGroup viewGroup, int h1, int type, int marginType, int bujin, int jiange, boolean needCheck) { //h1,向上偏移多少个单位  type 1 展开 ， 2关闭
        if (viewEnd == true) {
            // All shared state from the previous run is cleared first, so stale views or params
            // from it are never reused.
            needBack = false;
            needCheckLayout = false;
            backViewGroup = null;
            viewGroup1 = null;
            viewGroup1ll = null;
            layoutParams = null;
            layoutParamsll = null;
            backh1 = 0;
            backType = 0;
            backMarginType = 0;
            backBujin = 5;
            backJiange = 10;

            AnimationUtils.bujin = bujin;
            AnimationUtils.jiange = jiange;
            // A null view, or params of neither RelativeLayout nor LinearLayout type, posts
            // nothing, so viewEnd stays true and no run starts.
            if (viewGroup != null) {
                if (viewGroup instanceof RelativeLayout) {
                    viewGroup1 = (RelativeLayout) viewGroup;
                } else if (viewGroup instanceof LinearLayout) {
                    viewGroup1ll = (LinearLayout) viewGroup;
                }
                remainingDistance = h1;
                int margin = 0;
                if (viewGroup.getLayoutParams() != null) {
                    if (viewGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();  //原始布局
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        // The chosen side's current margin decides whether the move may start; an
                        // unknown marginType leaves it at 0.
                        switch (marginType) {
                            case LEFT:
                                margin = layoutParams.leftMargin;
                                break;
                            case TOP:
                                margin = layoutParams.topMargin;
                                break;
                            case RIGTH:
                                margin = layoutParams.rightMargin;
                                break;
                            case BUTTOM:
                                margin = layoutParams.bottomMargin;
                                break;
                            default:
                                break;
                        }
                        // type 1 starts only from a margin of 0 or more, and any other type only
                        // from a negative margin; needCheck false skips both checks. Example:
                        // topMargin -40 with type 1 and needCheck true does nothing.
                        if (type == 1) {
                            if (margin >= 0 || needCheck == false) {
                                // viewEnd becomes false only when a message is actually posted, so
                                // a refused start never blocks later calls.
                                viewEnd = false;
                                Message message = new Message();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putInt("marginType", marginType);
                                message.setData(bundle);
                                // The first tick always waits 10 ms; jiange only spaces the later
                                // ticks.
                                mHandle.sendMessageDelayed(message, 10);
                            }
                        } else {
                            if (margin < 0 || needCheck == false) {
                                viewEnd = false;
                                Message message = new Message();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putInt("marginType", marginType);
                                message.setData(bundle);
                                mHandle.sendMessageDelayed(message, 10);
                            }
                        }
                    } else if (viewGroup.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        // LinearLayout params path; the same start rules apply, but what codes 3
                        // and 4 step layoutParamsll.
                        layoutParamsll = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();  //原始布局
                        if (layoutParamsll == null) {
                            layoutParamsll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        switch (marginType) {
                            case LEFT:
                                margin = layoutParamsll.leftMargin;
                                break;
                            case TOP:
                                margin = layoutParamsll.topMargin;
                                break;
                            case RIGTH:
                                margin = layoutParamsll.rightMargin;
                                break;
                            case BUTTOM:
                                margin = layoutParamsll.bottomMargin;
                                break;
                            default:
                                break;
                        }
                        if (type == 1) {
                            if (margin >= 0 || needCheck == false) {
                                viewEnd = false;
                                Message message = new Message();
                                message.what = 3;
                                Bundle bundle = new Bundle();
                                bundle.putInt("marginType", marginType);
                                message.setData(bundle);
                                mHandle.sendMessageDelayed(message, 10);
                            }
                        } else {
                            if (margin < 0 || needCheck == false) {
                                viewEnd = false;
                                Message message = new Message();
                                message.what = 4;
                                Bundle bundle = new Bundle();
                                bundle.putInt("marginType", marginType);
                                message.setData(bundle);
                                mHandle.sendMessageDelayed(message, 10);
                            }
                        }
                    }
                }
            }
        } else {
            // Only the newest call made during a run is kept, since each one overwrites these
            // fields.
            needBack = true;
            needCheckLayout = needCheck;
            AnimationUtils.backViewGroup = viewGroup;
            AnimationUtils.backh1 = h1;
            AnimationUtils.backType = type;
            AnimationUtils.backMarginType = marginType;
            AnimationUtils.backBujin = bujin;
            AnimationUtils.backJiange = jiange;
        }
    }
}
