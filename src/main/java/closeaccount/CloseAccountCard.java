/*
 * Builds the close-account card. The constructor stores the tracker, sets the hidden flag's
 * default through init(), and then writes the title and the prompt in one edit. The prompt row
 * carries a click action: when clicked, it records a tracker event and then calls onClose on the
 * listener that the card holds.
 */
package closeaccount;

import java.util.Objects;

import app.analytics3.CheckoutTracker;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import i18n.Translator;
import app.click.ClickAction;
import app.click.ClickHandler;

public class CloseAccountCard extends CloseAccountPromo {
    private final CheckoutTracker repository;

    public CloseAccountCard(Translator translator, CheckoutTracker checkoutTracker) {
        this.repository = checkoutTracker;
        init();
        edit().setTitle(ComponentFactory.textOfKey(translator, ResourceKey.ACCOUNT_CLOSE_ACCOUNT_TITLE)).setPrompt(ComponentFactory.createActionRow(translator.translate(ResourceKey.ACCOUNT_CLOSE_ACCOUNT_PROMPT), createCloseListener())).commit();
    }

    static CheckoutTracker getRepository(CloseAccountCard closeAccountCard) {
        return closeAccountCard.repository;
    }

    private ClickAction createCloseListener() {
        return new ClickHandler<CloseAccountCard>(this) {
            @Override
            protected void onClick(CloseAccountCard closeAccountCard) {
                CloseAccountCard.getRepository(closeAccountCard).trackCartOpened();
                // Objects.requireNonNull throws NullPointerException if no listener has been set,
                // and by then trackCartOpened has already run.
                Objects.requireNonNull(closeAccountCard.value.get()).onClose();
            }
        };
    }
}
