/*
 * Gives a DalleLiaStandaloneActivity its localizedStringSource Translator from the default scope,
 * then passes the activity to the PilotActivity members injector so inherited fields are injected
 * as well; the activity's own field is set before that superclass chain runs.
 */
package app.inspire2;

import app.fragment.PilotActivity;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.inspire.DalleLiaStandaloneActivity;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class DalleLiaStandaloneActivityInjector extends MembersInjector<DalleLiaStandaloneActivity>
{
    public DalleLiaStandaloneActivityInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(DalleLiaStandaloneActivity target)
    {
        target.localizedStringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
