/*
 * Picks the taste image component for a statistics property, choosing with the given contact
 * details list.
 */
package app.store;

import java.io.Serializable;
import java.util.List;

import app.model.ContactDetails;
import app.statistics.IxneLix;
import app.ui.properties.BindableComponent;

public interface TasteResolver extends Serializable {

    BindableComponent resolveTastes(IxneLix.Property2 property, List<ContactDetails> list);
}
