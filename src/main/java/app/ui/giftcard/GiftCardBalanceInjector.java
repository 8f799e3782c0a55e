/*
 * Injects a DialogEmptyView by delegating entirely to the scope's members injector for
 * BindingDialog, adding nothing of its own.
 */
package app.ui.giftcard;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.ui3.BindingDialog;

public final class GiftCardBalanceInjector extends MembersInjector<DialogEmptyView>
{
  public GiftCardBalanceInjector(Scope scope)
  {
    super(scope);
  }

  @Override
  public void inject(DialogEmptyView object)
  {
    scope.getMembersInjector(BindingDialog.class).inject(object);
  }
}
