package app.account;

import java.util.List;

/** The loyalty card ids linked to the account, and one id kept aside until it is linked. */
public interface LinkStore {
    List<String> getIds();

    void saveIds(List<String> ids);

    String getStoredId();

    void clear();
}
