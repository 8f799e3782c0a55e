package app.store;

import app.account.StringMapper;
import app.account.ValueFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;

public final class ProductInjector extends com.dralanor.itch.core.b_2<ProductItemPresenter> {
    public ProductInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(ProductItemPresenter target) {
        // All four fields are read by ProductItemPresenter's label and formatting methods.
        target.formatter = scope.j(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
        target.priceFormatter = scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
        target.resources = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        target.numberFormatFactory = scope.j(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope());

        // The BaseProduct members are then injected on the same target, after this class's own
        // fields.
        scope.k(BaseProduct.class).inject(target);
    }
}
