package com.zalterix.base.frame.eventbus.util;

/**
 * Allows associating events with some execution scope to check belonging in {@link ExceptionToResourceMapping}.
 */
public interface HasExecutionScope {
    
    /**
     * Scope is an arbitrary object used only to test whether an event belongs to a given
     * execution.
     */
    Object getExecutionScope();
    
    void setExecutionScope(Object executionScope);

}
