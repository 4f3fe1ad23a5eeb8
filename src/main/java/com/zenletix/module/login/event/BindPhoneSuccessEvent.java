package com.zenletix.module.login.event;

/** Posted when the mobile number asked for by a knowledge item is bound: the item goes on loading. */
public class BindPhoneSuccessEvent {
}
