package consent.dialog;

import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/** ConsentDialog injects nothing of its own; BindingDialog's fields are filled. */
public final class ConsentDialogInjector extends MembersInjector<ConsentDialog> {
  public ConsentDialogInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final ConsentDialog to) {
    super.scope.getMembersInjector(BindingDialog.class).inject(to);
  }
}
