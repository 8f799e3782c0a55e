package app.kiosk;

import app.lazy.ContextualBase;

/**
 * Creates a new StubDataSource on each get, with no dependencies.
 */
public final class StubDataSourceProvider extends ContextualBase<StubDataSource> {
 
  @Override
  public StubDataSource get() {
    return new StubDataSource();
  }
}
