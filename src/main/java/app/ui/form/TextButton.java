package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickAction;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import delay.DelayProvider;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

/**
 * Text button model whose values live in callbackScope. Equality, hashing and the retain/release
 * lifecycle come from that scope.
 */
public class TextButton implements TextButtonModel {

    /**
     * Must be declared before observerRegistry, because the registry's initialiser calls state(),
     * which reads this field.
     */
    private final CallbackScope callbackScope = new CallbackScope();
    
    private ObserverRegistry observerRegistry = new ObserverRegistry(
        this,
        state()
    );

    /**
     * Package-private, so instances are created through builder().
     */
    TextButton() {
    }
    
    public static TextButtonBuilder builder() {
        return new TextButtonBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> children) {
        return callbackScope.observeChildren(children);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        observerRegistry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        observerRegistry.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Getter for property {@link TextButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     */
    @Override
    public ClickAction getTap() {
        return this.<ClickAction>getValue(TextButtonProperties.TAP);
    }

    /**
     * Only IS_HIDDEN gets a default, false, and only when the editor still holds null for it.
     * TEXT, TAP, CLICKABLE_SPAN and TEXT_COLOR stay unset unless the builder gave them a value.
     */
    public void initDefaults(ReleasableScope editor) {
        if (editor.getValue(TextButtonProperties.IS_HIDDEN) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                TextButtonProperties.IS_HIDDEN, 
                new BooleanAdapter().read(
                    Boolean.class, 
                    value
                )
            );
        }
    }

    @Override
    public synchronized void cancel() {
        callbackScope.cancel();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TextButton)) {
            return false;
        }

        TextButton that = (TextButton) other;

        // Equality rests on the scope alone, and hashCode below uses the same scope.
        return this.callbackScope.equals(that.callbackScope);
    }

    /**
     * Getter for property {@link TextButtonProperties#TEXT}.
     * <p>A string of text to display</p>
     * @return property as String or default value
     */
    @Override
    public String getText() {
        return this.<String>getValue(TextButtonProperties.TEXT);
    }

    @Override
    public int hashCode() {
        return callbackScope.hashCode();
    }

    /**
     * Getter for property {@link TextButtonProperties#IS_HIDDEN}.
     * <p>Determines whether the button should be visible</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isHidden() {
        return this.<Boolean>getValue(TextButtonProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return callbackScope.getValue(key);
    }

    /**
     * Getter for property {@link TextButtonProperties#CLICKABLE_SPAN}.
     * <p>A string within the text to make clickable</p>
     * @return property as String or default value
     */
    @Override
    public String getClickableSpan() {
        return this.<String>getValue(TextButtonProperties.CLICKABLE_SPAN);
    }

    public Observable<ScopeContext> state() {
        return callbackScope.observe();
    }

    /**
     * Synchronized with cancel(). The builder obtains its editor through this method.
     */
    public synchronized ReleasableScope createEditor() {
        return callbackScope.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        callbackScope.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return callbackScope.observeValue(key);
    }

    /**
     * Getter for property {@link TextButtonProperties#TEXT_COLOR}.
     * @return property as DelayProvider or default value
     */
    @Override
    public DelayProvider getTextColor() {
        // No builder setter exists for TEXT_COLOR, so it can only be written through an editor
        // from createEditor().
        return this.<DelayProvider>getValue(TextButtonProperties.TEXT_COLOR);
    }

    @Override
    public final void release() {
        callbackScope.release();
    }

    /**
     * Each builder owns one new TextButton and the editor opened on it at construction.
     */
    public static class TextButtonBuilder
        {
        private final TextButton target = new TextButton();
        
        private final ReleasableScope editor = target.createEditor();

        TextButtonBuilder() {}

        /**
         * Setter for property {@link TextButtonProperties#CLICKABLE_SPAN}.
         * @param value new value of the property
         * @return the TextButtonBuilder
         */
        public TextButtonBuilder setClickableSpan(String value) {
            editor.put(
                TextButtonProperties.CLICKABLE_SPAN,
                value
            );

            return this;
        }

        public TextButtonBuilder setIsHidden(Boolean value) {
            this.editor.put(
                TextButtonProperties.IS_HIDDEN,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link TextButtonProperties#TAP}.
         * @param value new value of the property
         * @return the TextButtonBuilder
         */
        public TextButtonBuilder setTap(ClickAction value) {
            editor.put(
                TextButtonProperties.TAP,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link TextButtonProperties#TEXT}.
         * @param value new value of the property
         * @return the TextButtonBuilder
         */
        public TextButtonBuilder setText(String value) {
            editor.put(
                TextButtonProperties.TEXT,
                value
            );

            return this;
        }

        /**
         * Builds a new instance of {@link TextButton}. Sets defaults
         * for any properties which have not been set. 
         * @return the instance of TextButton
         */
        public TextButton build() {

            // Defaults go in before the editor is released, so they are part of the same edit.
            target.initDefaults(
                editor
            );

            // Setters called after build still target this released editor.
            editor.release();

            return target;
        }
    }
}
