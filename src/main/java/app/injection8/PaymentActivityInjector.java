package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.ScanHelper;

import app.typekey.TypeKeys;
import app.ui2.Notifier;
import injection.InjectionScopeFactory;

public final class PaymentActivityInjector extends b_2<ScanHelper> {
    public PaymentActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(ScanHelper target) {
        // scanController receives the value for the Notifier type key; no delegation follows this
        // assignment.
        target.scanController = scope.j(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.create());
    }
}
