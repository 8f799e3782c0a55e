package reviews;

import app.account.PurchaseView;
import app.fragment.MessageFragment;
import app.model.ProductDetails2;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import fragment.WriteReviewDialog;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of WriteReviewDialog (product, messageService) from the scope, then hands it to the injector of MessageFragment.
 */
public final class WriteReviewDialogInjector extends MembersInjector<WriteReviewDialog> {

    public WriteReviewDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(WriteReviewDialog target) {
        target.product = scope.get(TypeKeys.forClass(ProductDetails2.class), InjectionScopeFactory.create());
        target.messageService = scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.create());
        scope.getMembersInjector(MessageFragment.class).inject(target);
    }
}
