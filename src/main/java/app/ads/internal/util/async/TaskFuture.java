/*
 * Extends Future with a way to register a listener together with the executor that runs it.
 */
package app.ads.internal.util.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface TaskFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
