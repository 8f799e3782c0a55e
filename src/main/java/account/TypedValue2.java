package account;

import app.model4.NoticeType;
import app.model4.Typed;

public class TypedValue2 implements Typed {
    private NoticeType valueType;

    public TypedValue2(NoticeType type) {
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
        private final TypedValue2 typed;

        public TypedValueBuilder(NoticeType type) {
            typed = new TypedValue2(type);
        }

        public TypedValue2 build() {
            return typed;
        }
    }
}
