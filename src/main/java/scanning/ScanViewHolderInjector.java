/*
 * Member injection for ScanViewHolder: inject sets its scanner field from the scope's Translator
 * binding, using a new injection scope.
 */
package scanning;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.scan.ScanViewHolder;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ScanViewHolder (scanner) from the scope.
 */
public final class ScanViewHolderInjector extends MembersInjector<ScanViewHolder> {

    public ScanViewHolderInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ScanViewHolder target) {
        // No parent injector is called afterwards, unlike the activity injectors.
        target.scanner = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
