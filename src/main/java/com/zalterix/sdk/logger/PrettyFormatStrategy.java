/*
 * Builds one multi-line entry per call and writes it with android.util.Log.println. The entry has
 * an optional thread-name line, then methodCount stack frames, then the message. Settings are
 * fixed at build time through the Builder, so an instance can be shared without further
 * configuration.
 */
package com.zalterix.sdk.logger;

/**
 * Prints a line under a fixed tag, optionally with the thread name and the calling methods.
 */
public class PrettyFormatStrategy implements FormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // The per-call tag is appended to the fixed tag rather than replacing it. With tag
        // "PRETTY_LOGGER" and onceOnlyTag "Net" the result is "PRETTY_LOGGER-Net"; a null or empty
        // onceOnlyTag, or one equal to tag, leaves "PRETTY_LOGGER".
        String useTag = (onceOnlyTag == null || onceOnlyTag.length() == 0 || onceOnlyTag.equals(tag))
                ? tag : tag + "-" + onceOnlyTag;
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // The first three frames of the current trace are always skipped, then methodOffset
            // more. Both bounds are clamped to the trace length, so a large offset prints no
            // frames instead of failing. With offset 0 and count 2 on a ten-frame trace, start is
            // 3 and end is 5.
            int start = Math.min(trace.length, methodOffset + 3);
            int end = Math.min(trace.length, start + methodCount);
            // Frames are printed from index end - 1 down to start, so the outer caller comes
            // first; in the example above, frame 4 is printed before frame 3.
            for (int i = end - 1; i >= start; i--) {
                StackTraceElement e = trace[i];
                sb.append(e.getClassName()).append('.').append(e.getMethodName())
                        .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
            }
        }
        sb.append(message);
        android.util.Log.println(priority, useTag, sb.toString());
    }

    public static class Builder {
        /**
         * Defaults: thread line shown, two frames, no extra offset and the tag "PRETTY_LOGGER".
         */
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset = 0;
        String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
