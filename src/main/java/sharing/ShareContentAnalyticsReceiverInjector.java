package sharing;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.utils.ShareContentAnalyticsReceiver;

/**
 * Fills the injected fields of ShareContentAnalyticsReceiver (no fields of its own) from the scope.
 */
public final class ShareContentAnalyticsReceiverInjector extends MembersInjector<ShareContentAnalyticsReceiver> {

    public ShareContentAnalyticsReceiverInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ShareContentAnalyticsReceiver target) {

    }
}
