/*
 * Binds a card from a NamedHandle, using its handle, name and label, and gives the card a button
 * that refreshes the checkout summary when tapped.
 */
package app.addressbook;

import app.cart.CheckoutView;
import app.dialog.ComponentFactory;
import app.dispatch.ValueUpdater;
import app.model.NamedHandle;
import app.row.Row;
import app.row.RowModel;
import i18n.Translator;

public class DeliveryAddressBinder extends AbstractAddressCardViewModel {

    Translator repository;

    public DeliveryAddressBinder(Translator repository) {
        this.repository = repository;
        configure();
    }

    private RowModel createActionButton(String label) {
        return Row.builder()
                .setTitle(label).setTap(new ValueUpdater<DeliveryAddressBinder, CheckoutView>(this) {
                    @Override
                    protected void onValueChanged(DeliveryAddressBinder model, CheckoutView value) {
                        value.refreshSummary();
                    }
                }).build();
    }

    @Override
    public void bind(NamedHandle payload) {
        // Edits the card for the payload's handle, sets its title text and button, then commits
        // the whole chain at once.
        edit().card(payload.getHandle()).title(ComponentFactory.textOf(payload.getName())).createButton(createActionButton(payload.getLabel())).commit();
    }
}
