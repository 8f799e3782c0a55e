/*
 * Builds a new LocalStorageCache on each get() call. Besides the two default-scope storages, it
 * passes the base path that the context's template resolver returns for
 * {local_storage_cache_base_path}.
 */
package app.data.impl;

import app.account.ObservableFlagStorage;
import app.account.ProductViewData;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class LocalStorageCacheFactory extends ContextualBase<LocalStorageCache> {
  @Override
  public LocalStorageCache get() {
    return new LocalStorageCache(context.get(TypeKeys.forClass(ProductViewData.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ObservableFlagStorage.class),
        InjectionScopeFactory.defaultScope()),
      context.getTemplateResolver().resolve("{local_storage_cache_base_path}"));
  }
}
