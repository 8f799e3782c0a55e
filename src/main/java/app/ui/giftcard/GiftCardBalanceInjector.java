package app.ui.giftcard;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.ui3.BindingDialog;

/**
 * Sets no fields itself and passes the object on using BindingDialog.class.
 */
public final class GiftCardBalanceInjector extends b_2<DialogEmptyView>
{
  public GiftCardBalanceInjector(f_2 scope)
  {
    super(scope);
  }

  @Override
  public void inject(DialogEmptyView object)
  {
    scope.k(BindingDialog.class).inject(object);
  }
}
