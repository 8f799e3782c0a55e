/*
 * Serializable account record whose identity and contact fields come from subclasses; the
 * SessionService field is transient, so it is not serialized and is set by BasketInjector.
 */
package app.model4;

import app.account.SessionService;

import app.store.RegisteredSerializable;

import java.io.Serializable;

public abstract class AccountModel extends RegisteredSerializable implements Serializable {

    transient SessionService session;

    public abstract String getId();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getEmail();

    public abstract String getPhone();

    public abstract String getLanguage();

}
