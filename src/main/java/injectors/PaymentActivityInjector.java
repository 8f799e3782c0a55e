package injectors;

import com.dralanor.itch.core.MemberInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.PaymentActivity;

import app.account.NativePaymentService;
import app.core2.CrashReporter;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class PaymentActivityInjector extends MemberInjector<PaymentActivity> {
    public PaymentActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Sets the payment and crash-reporting services first, then fills the inherited
     * CheckoutBaseActivity fields. Each lookup calls InjectionScopeFactory.create() separately.
     */
    @Override
    public void inject(PaymentActivity field) {
        field.nativePaymentService = scope.getInstance(TypeKeys.forClass(NativePaymentService.class), InjectionScopeFactory.create());
        field.crashReportingService = scope.getInstance(TypeKeys.forClass(CrashReporter.class), InjectionScopeFactory.create());
        scope.getMemberInjector(CheckoutBaseActivity.class).inject(field);
    }
}
