/*
 * Wraps one NoticeType as a Typed value: the constructor stores it and type() hands it back
 * unchanged, so a null type comes back as null.
 */
package account;

import app.model4.NoticeType;
import app.model4.Typed;

public class TypedNotice implements Typed {
    /**
     * Not final, yet nothing in the class reassigns it after construction.
     */
    private NoticeType valueType;

    public TypedNotice(NoticeType type) {
        valueType = type;
    }

    @Override
    public NoticeType type() {
        return valueType;
    }

    /**
     * Only wraps the constructor. build returns the same instance on every call.
     */
    public static class TypedValueBuilder {
        private final TypedNotice typed;

        public TypedValueBuilder(NoticeType type) {
            typed = new TypedNotice(type);
        }

        public TypedNotice build() {
            return typed;
        }
    }
}
