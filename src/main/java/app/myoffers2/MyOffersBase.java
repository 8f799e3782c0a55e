/*
 * Abstract contract for the offers page model: holds an InspireActions value, exposes section
 * models through getters, and receives activation and refresh signals.
 */
package app.myoffers2;

import app.dialog.Model;
import app.dialog.ValueHolder;
import item.ItemModel;

public abstract class MyOffersBase extends ValueHolder<InspireActions> implements Model {
    public abstract TitledMessageView getUnavailableSection();

    public abstract InspireOffersView getOffersApi();

    public abstract ItemModel getProgressSection();

    public abstract CompleteRegistrationView getNoOffersSection();

    public abstract void onActivate();

    public abstract void setShouldRefresh(boolean z);
}
