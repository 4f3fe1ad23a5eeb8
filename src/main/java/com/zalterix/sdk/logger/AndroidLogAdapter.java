/*
 * Passes every line it receives to its FormatStrategy unchanged; the no-argument constructor uses
 * a PrettyFormatStrategy built with the builder defaults. isLoggable returns true for every
 * priority and tag, so lines are filtered only by a subclass that overrides it.
 */
package com.zalterix.sdk.logger;

/**
 * Prints through a format strategy to the Android log; subclasses decide what is loggable.
 */
public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        this(PrettyFormatStrategy.newBuilder().build());
    }

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
