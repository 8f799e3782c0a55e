/*
 * Sets one field of a ScanHelper, scanController, from the scope's Notifier binding with a fresh
 * InjectionScopeFactory.create() argument. It forwards to no other members injector.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ScanHelper;

import app.typekey.TypeKeys;
import app.ui2.Notifier;
import injection.InjectionScopeFactory;

public final class PaymentActivityInjector extends MembersInjector<ScanHelper> {
    public PaymentActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(ScanHelper target) {
        target.scanController = scope.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.create());
    }
}
