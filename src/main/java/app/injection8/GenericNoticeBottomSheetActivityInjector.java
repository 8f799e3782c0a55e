/*
 * Injects a GenericNoticeBottomSheetActivity by passing it to the scope's PilotActivity members
 * injector, which requires the activity to be a PilotActivity subtype. No field is set here.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GenericNoticeBottomSheetActivity;

import app.fragment.PilotActivity;

public final class GenericNoticeBottomSheetActivityInjector extends MembersInjector<GenericNoticeBottomSheetActivity> {
    public GenericNoticeBottomSheetActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(GenericNoticeBottomSheetActivity activity) {
        scope.getMembersInjector(PilotActivity.class).inject(activity);
    }
}
