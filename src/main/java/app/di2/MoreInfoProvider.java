/*
 * Builds a new LanguageManager on every get call from the Context and Translator bindings, both
 * looked up by class key in the default scope of the inherited context.
 */
package app.di2;

import android.content.Context;

import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import com.norvabex.android.moreinfo.LanguageManager;

import i18n.Translator;

public final class MoreInfoProvider extends ContextualBase<LanguageManager> {

    @Override
    public LanguageManager get() {
        return new LanguageManager(this.context.get(TypeKeys.forClass(Context.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }
}
