package com.zalterix.community.eventbus.util;

public interface HasExecutionScope {

    Object getExecutionScope();

    void setExecutionScope(Object executionScope);
}
