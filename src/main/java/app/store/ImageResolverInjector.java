/*
 * Sets the transient Translator on an ImageResolver, looked up by class key with a fresh injection
 * scope. resolveImage reads it whenever a preference id is present.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ImageResolverInjector extends MembersInjector<ImageResolver> {
  public ImageResolverInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(ImageResolver imageResolver) {
    imageResolver.service = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
  }
}
