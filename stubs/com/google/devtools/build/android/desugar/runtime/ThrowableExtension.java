// Stand-in for the desugar runtime's ThrowableExtension (Android's build-time desugaring, which
// the app's code came through; not a library the registry serves): the platform has the Java 7
// Throwable methods, so it hands on to them.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
