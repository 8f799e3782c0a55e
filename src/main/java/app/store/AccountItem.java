/*
 * Adapts card-holder info and a registration into view data. The constructor reads the card info
 * once: the tags are the formatted card numbers and the name is the joined card-number string. The
 * card info object is not kept. The display name formats that joined string again on each call,
 * and login state is read from the registration each time it is asked.
 */
package app.store;

import app.model.DalleLiaInfoBase;
import app.model.Registration;
import app.model4.DalleLiaViewData;
import app.util.CardUtils;
import app.util2.StringUtils;
import user.profile.LoginState;

import java.util.List;

public class AccountItem
    extends RegisteredSerializable
    implements DalleLiaViewData {

    private final List<String> tags;
    private final String name;
    private final Registration user;

    public AccountItem(final DalleLiaInfoBase dalleLiaInfo, final Registration user) {
        this.user = user;

        tags = CardUtils.formatCardNumbers(dalleLiaInfo.getCardNumbers());
        name = dalleLiaInfo.joinCardNumbers();
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public boolean isNotLoggedIn() {
        return user.getMode() == LoginState.NOT_LOGGED_IN;
    }

    @Override
    public String getDisplayName() {
        return CardUtils.formatCardNumber(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Registration getUser() {
        return user;
    }

    @Override
    public boolean isNameValid() {
        return StringUtils.isNotEmpty(name);
    }
}
