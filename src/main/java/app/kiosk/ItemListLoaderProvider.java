/*
 * Creates an ItemListLoader through its package-private constructor, taking the ProductRepository
 * from the injection context in the default scope.
 */
package app.kiosk;

import app.data.api.ProductRepository;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ItemListLoaderProvider extends ContextualBase<ItemListLoader> {
 
  @Override
  public ItemListLoader get() {
    return new ItemListLoader(
        context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope()));
  }
}
