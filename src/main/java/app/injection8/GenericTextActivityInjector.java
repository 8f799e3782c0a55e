/*
 * Injects a GenericTextActivity through the scope's ModalActivity members injector.
 * ProfileActivityInjector, a ModalActivity injector in this package, sets messageController and
 * then forwards to BaseActivity's injector.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GenericTextActivity;
import com.norvabex.android.common.activity.ModalActivity;

public final class GenericTextActivityInjector extends MembersInjector<GenericTextActivity> {
    public GenericTextActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(GenericTextActivity activity) {
        scope.getMembersInjector(ModalActivity.class).inject(activity);
    }
}
