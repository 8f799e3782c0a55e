package notices;

import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/** CancellablePopup injects nothing of its own; BindingDialog's fields are filled. */
public final class CancellablePopupInjector extends MembersInjector<CancellablePopup> {
  public CancellablePopupInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final CancellablePopup to) {
    super.scope.getMembersInjector(BindingDialog.class).inject(to);
  }
}
