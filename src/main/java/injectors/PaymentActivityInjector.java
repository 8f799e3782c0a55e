/*
 * Sets a PaymentActivity's nativePaymentService and crashReportingService from the scope, each
 * looked up by its class key with a new injection scope, then passes the activity to the
 * CheckoutBaseActivity members injector for the inherited fields.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.PaymentActivity;

import app.account.NativePaymentService;
import app.core2.CrashReporter;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class PaymentActivityInjector extends MembersInjector<PaymentActivity> {
    public PaymentActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PaymentActivity field) {
        field.nativePaymentService = scope.get(TypeKeys.forClass(NativePaymentService.class), InjectionScopeFactory.create());
        field.crashReportingService = scope.get(TypeKeys.forClass(CrashReporter.class), InjectionScopeFactory.create());
        // Runs after the two fields above are assigned, so they are already set when the base
        // injector receives the activity.
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
