package com.zenletix.module.accountManagement.event;

/**
 * 刷新账号管理页面
 **/

public class RefreshAccountUserEvent {
}
