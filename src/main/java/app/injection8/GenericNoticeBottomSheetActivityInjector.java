package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GenericNoticeBottomSheetActivity;

import app.fragment.PilotActivity;

public final class GenericNoticeBottomSheetActivityInjector extends b_2<GenericNoticeBottomSheetActivity> {
    public GenericNoticeBottomSheetActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Delegates through the PilotActivity.class lookup; this injector assigns no fields of its
     * own.
     */
    @Override
    public void inject(GenericNoticeBottomSheetActivity activity) {
        scope.k(PilotActivity.class).inject(activity);
    }
}
