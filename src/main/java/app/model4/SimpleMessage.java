/*
 * Immutable typed message made of a title, a body and a NoticeType.
 */
package app.model4;

public class SimpleMessage implements TypedMessage {

    private final String title;
    private final String body;
    private final NoticeType type;

    public SimpleMessage(String body, NoticeType type) {
        // The body-only form leaves the title null, so callers of getTitle must handle null.
        this(null, body, type);
    }

    public SimpleMessage(String title, String body, NoticeType type) {
        this.title = title;
        this.body = body;
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public NoticeType type() {
        return type;
    }
}
