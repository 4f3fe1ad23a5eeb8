package com.privalio.ui.base.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * IM 各界面的最底层基类（可以挂 Fragment 的 Activity）。界面栈由 ActivityManager 的生命周期回调维护。
 */
public abstract class ActivityBase extends FragmentActivity {
}
