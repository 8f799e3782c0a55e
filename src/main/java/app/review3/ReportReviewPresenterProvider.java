/*
 * Creates a new ReportReviewPresenter on each get() call, resolving its translator, screen
 * callbacks and receipt source from the context by class key in the default injection scope.
 */
package app.review3;

import app.account.ReceiptSource;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class ReportReviewPresenterProvider extends ContextualBase<ReportReviewPresenter> {
    @Override
    public ReportReviewPresenter get() {
        return new ReportReviewPresenter(context.get(TypeKeys.forClass(Translator.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ScreenCallbacks.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ReceiptSource.class),InjectionScopeFactory.defaultScope()));
    }
}
