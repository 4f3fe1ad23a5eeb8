// Stand-in for the Testin crash-reporting SDK (com.testin.agent), which no registry serves: only
// the callback interface the app implements. No crash is reported anywhere.
package com.testin.agent;

public interface TestinUncaughtExceptionHandler {
    void testinUncaughtException();
}
