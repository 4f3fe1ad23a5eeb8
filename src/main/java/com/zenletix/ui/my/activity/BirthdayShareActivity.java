package com.zenletix.ui.my.activity;

/**
 * The older "my" page's birthday card: the same screen as the module's.
 */
public class BirthdayShareActivity extends com.zenletix.module.my.activity.BirthdayShareActivity {
}
