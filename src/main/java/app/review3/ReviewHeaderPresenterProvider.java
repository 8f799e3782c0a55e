/*
 * Creates a ReviewHeaderPresenter, resolving its StringMapper from the injection context in a
 * fresh scope on each get call.
 */
package app.review3;

import app.account.StringMapper;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ReviewHeaderPresenterProvider extends ContextualBase<ReviewHeaderPresenter> {
    @Override
    public ReviewHeaderPresenter get() {
        return new ReviewHeaderPresenter(context.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.create()));
    }
}
