/*
 * Hands out the Executor kept in DirectExecutorHolder.INSTANCE, constructing nothing per call.
 */
package app.internal;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
  public static Executor getExecutor() {
    return DirectExecutorHolder.INSTANCE;
  }
}
