/*
 * Injects a WriteReviewDialog by assigning its messageService field and then delegating to the
 * MessageFragment members injector for the inherited fields.
 */
package fragment;

import app.account.PurchaseView;
import app.fragment.MessageFragment;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;

import injection.InjectionScopeFactory;

public final class ProductFragmentInjector extends MembersInjector<WriteReviewDialog> {
    public ProductFragmentInjector(com.dralanor.itch.core.Scope parent) {
        super(parent);
    }

    @Override
    public void inject(WriteReviewDialog writeReviewDialog) {
        // The value is resolved from the PurchaseView type key in the default injection scope,
        // before the parent injector runs.
        writeReviewDialog.messageService = this.scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(MessageFragment.class).inject(writeReviewDialog);
    }
}
