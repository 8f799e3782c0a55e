/*
 * Declares asynchronous client-account calls keyed by client id: reading the client record and its
 * status, and setting email consent from a toggle string.
 */
package app.magento.rest;

import app.model.AccountDataBase;
import app.task.ResultSource;
import consent2.EmailConsent;
import javax.inject.Named;

public interface ClientAccountApi {

    @Named
    ResultSource<AccountDataBase> getClient(String clientId);

    @Named
    ResultSource<AccountDataBase> getClientStatus(String clientId);

    @Named
    ResultSource<EmailConsent> updateEmailConsent(String clientId, String toggle);

}
