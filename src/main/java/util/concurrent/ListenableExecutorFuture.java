/*
 * Future that can also run a given Runnable on a given Executor.
 */
package util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableExecutorFuture extends Future {

    void execute(Runnable runnable, Executor executor);
}
