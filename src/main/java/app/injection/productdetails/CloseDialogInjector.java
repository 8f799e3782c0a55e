package app.injection.productdetails;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CloseDialogInjector extends b_2<CloseDialog> {
  public CloseDialogInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * strings is package-private so this injector can set it; it is assigned before the
   * BindingDialog step runs.
   */
  @Override
  public void inject(final CloseDialog to) {
    to.strings = super.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    super.scope.k(BindingDialog.class).inject(to);
  }
}
