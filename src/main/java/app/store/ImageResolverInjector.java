package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Sets the Translator that ImageResolver uses to look up taste tag labels.
 */
public final class ImageResolverInjector extends b_2<ImageResolver> {
  public ImageResolverInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(ImageResolver imageResolver) {
    imageResolver.service = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
  }
}
