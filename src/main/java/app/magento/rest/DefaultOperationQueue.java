/*
 * Injectable backoff retry policy built with Integer.MAX_VALUE as its limit and the shared timer
 * factory.
 */
package app.magento.rest;

import inject.Injectable;
import retry.BackoffRetryPolicy;
import scratch.configuration.ScratchConfiguration;

@Injectable
public class DefaultOperationQueue extends BackoffRetryPolicy {
  public DefaultOperationQueue() {
    super(Integer.MAX_VALUE, ScratchConfiguration.getTimerFactory());
  }
}
