package com.zenletix.ui.accountManagement.event;

/**
 * 刷新账号信息event
 */
public class RefreshAccountUserEvent {
}
