/*
 * Injects a CreateAccountActivity by delegating the whole instance to the members injector keyed
 * on BaseAccountActivity.class. No lookup of its own happens here, so all its injected fields come
 * from that base step.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.account.CreateAccountActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CreateAccountActivity}.
 */
public final class CreateAccountActivityInjector extends MembersInjector<CreateAccountActivity> {
    public CreateAccountActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateAccountActivity instance) {
        this.scope.getMembersInjector(BaseAccountActivity.class).inject(instance);
    }
}
