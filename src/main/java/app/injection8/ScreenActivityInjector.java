/*
 * Injects a TwoButtonDialog purely by delegating to the scope's BindingDialog members injector.
 * Unlike the dialog injectors that first set a Translator, it assigns nothing itself.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.TwoButtonDialog;

import app.ui3.BindingDialog;

public final class ScreenActivityInjector extends MembersInjector<TwoButtonDialog> {
    public ScreenActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(TwoButtonDialog dialog) {
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
