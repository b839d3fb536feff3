/*
 * Routes process lifecycle events to App. ON_STOP calls onAppBackgrounded and ON_START calls
 * onAppForegrounded. Calls flagged onAny return at once, and any other event does nothing.
 */
package spc.solarcleaner.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    final App app;

    App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(
            LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            // With no logger each matching event calls through. With a logger, approveCall
            // decides, which prevents a repeat call for the same event.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                app.onAppBackgrounded();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                app.onAppForegrounded();
            }
        }
    }
}
