package push;

import app.privacy.PrivacyPreferences;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.fcm.SaqFirebaseMessagingService;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of SaqFirebaseMessagingService (notificationService) from the scope.
 */
public final class SaqFirebaseMessagingServiceInjector extends MembersInjector<SaqFirebaseMessagingService> {

    public SaqFirebaseMessagingServiceInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(SaqFirebaseMessagingService target) {
        target.notificationService = scope.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.create());
    }
}
