package com.zenletix;

public class DataBindingTriggerClass {
}
