/*
 * Creates a new ImageHolder on each get() call from the default-scope KeyValueStorage. It lives in
 * the same package so it can reach the package-private constructor.
 */
package app.data.impl;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

import storage.KeyValueStorage;

public final class ImageHolderFactory extends ContextualBase<ImageHolder> {
  @Override
  public ImageHolder get() {
    return new ImageHolder(context.get(TypeKeys.forClass(KeyValueStorage.class),
      InjectionScopeFactory.defaultScope()));
  }
}
