/*
 * Sets two controller fields of a SettingsActivity, settingsController from the Preferences
 * binding and the other from the KioskView binding, both looked up by class key in the default
 * scope, then runs the ModalActivity members injector on the same activity.
 */
package app.di2;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Preferences;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.moreinfo.SettingsActivity;

public final class SettingsActivityInjector extends MembersInjector<SettingsActivity> {
    public SettingsActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(SettingsActivity settingsActivity) {
        settingsActivity.settingsController = this.scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.defaultScope());
        settingsActivity.didomiController = this.scope.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(ModalActivity.class).inject(settingsActivity);
    }
}
