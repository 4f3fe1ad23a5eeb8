package com.zenletix.exception;

import com.testin.agent.TestinUncaughtExceptionHandler;

/**
 * Registered as the handler for uncaught exceptions; both members are empty, so nothing extra runs
 * when a crash is reported.
 */
public class MyUncaughtExceptionHandler implements TestinUncaughtExceptionHandler {

    public MyUncaughtExceptionHandler() {


    }

    @Override
    public void testinUncaughtException() {

    }
}
