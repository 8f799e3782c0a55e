package popups;

import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/** SystemParameterDialog injects nothing of its own; BindingDialog's fields are filled. */
public final class SystemParameterDialogInjector extends MembersInjector<SystemParameterDialog> {
  public SystemParameterDialogInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final SystemParameterDialog to) {
    super.scope.getMembersInjector(BindingDialog.class).inject(to);
  }
}
