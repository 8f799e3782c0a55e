/*
 * Asks the app scope to inject members into each new instance and again after default
 * deserialization, since transient fields come back empty; read failures become RuntimeException.
 */
package app.store;

import java.io.ObjectInputStream;
import java.io.Serializable;

import app.di4.AppScope;

public abstract class RegisteredSerializable implements Serializable {
    public RegisteredSerializable() {
        AppScope.get2().injectMembers(this);
    }

    private void readObject(ObjectInputStream in) {
        try {
            in.defaultReadObject();
        } catch (Exception e) {
            throw new RuntimeException("Unable to deserialize object", e);
        }

        AppScope.get2().injectMembers(this);
    }
}
