/*
 * Fills the four transient fields of a ProductItemPresenter from the default scope: the string
 * mapper, the value formatter, the Translator and the number formatter factory. It then passes the
 * same target to the BaseProduct members injector so the inherited fields are filled as well.
 */
package app.store;

import app.account.StringMapper;
import app.account.ValueFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;

public final class ProductInjector extends com.dralanor.itch.core.MembersInjector<ProductItemPresenter> {
    public ProductInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProductItemPresenter target) {
        target.formatter = scope.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
        target.priceFormatter = scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        target.numberFormatFactory = scope.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope());

        // Runs after the subclass fields are set. Without it, the fields declared in BaseProduct,
        // such as the cart service used by observeEntries, stay unset.
        scope.getMembersInjector(BaseProduct.class).inject(target);
    }
}
