package app.di2;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Preferences;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.moreinfo.SettingsActivity;

public final class SettingsActivityInjector extends b_2<SettingsActivity> {
    public SettingsActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(SettingsActivity settingsActivity) {
        // settingsController is filled from the Preferences key and didomiController from the
        // KioskView key. The keys decide the injected types.
        settingsActivity.settingsController = this.scope.j(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.defaultScope());
        settingsActivity.didomiController = this.scope.j(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
        // Runs last, after both settings fields are set.
        this.scope.k(ModalActivity.class).inject(settingsActivity);
    }
}
