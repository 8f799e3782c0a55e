package productdetail;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

import app.account.ValueFormatter;
import app.account.StringMapper;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;

/**
 * Builds a new binder on each get(). The resolve order must match the constructor parameters:
 * StringMapper, ValueFormatter, Translator, ViewModelComponentFactory. All four use the default qualifier.
 */
public final class ProductDetailBinderProvider extends ContextualBase<ProductDetailBinder> {
    @Override
    public ProductDetailBinder get() {
        return new ProductDetailBinder(context.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultQualifier()),
                context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultQualifier()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultQualifier()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultQualifier()));
    }
}
