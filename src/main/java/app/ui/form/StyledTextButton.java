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
 * Styled text button model whose values live in callbackScope. Equality, hashing and the
 * retain/release lifecycle come from that scope.
 */
public class StyledTextButton implements StyledTextButtonModel {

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
    StyledTextButton() {
    }
    
    public static StyledTextButtonBuilder builder() {
        return new StyledTextButtonBuilder();
    }

    /**
     * Getter for property {@link StyledTextButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     */
    @Override
    public ClickAction getTap() {
        return this.<ClickAction>getValue(StyledTextButtonProperties.TAP);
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
     * Only IS_HIDDEN gets a default, false, and only when the editor still holds null for it.
     * Text, tap and both colours stay unset unless the builder gave them a value.
     */
    public void initDefaults(ReleasableScope editor) {
        if (editor.getValue(StyledTextButtonProperties.IS_HIDDEN) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                StyledTextButtonProperties.IS_HIDDEN, 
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

        if (!(other instanceof StyledTextButton)) {
            return false;
        }

        StyledTextButton that = (StyledTextButton) other;

        // Equality rests on the scope alone, and hashCode below uses the same scope.
        return this.callbackScope.equals(that.callbackScope);
    }

    /**
     * Getter for property {@link StyledTextButtonProperties#TEXT}.
     * <p>The text to display inside the button</p>
     * @return property as String or default value
     */
    @Override
    public String getText() {
        return this.<String>getValue(StyledTextButtonProperties.TEXT);
    }

    @Override
    public int hashCode() {
        return callbackScope.hashCode();
    }

    /**
     * Getter for property {@link StyledTextButtonProperties#BACKGROUND_COLOR}.
     * @return property as DelayProvider or default value
     */
    @Override
    public DelayProvider getBackgroundColor() {
        return this.<DelayProvider>getValue(StyledTextButtonProperties.BACKGROUND_COLOR);
    }

    /**
     * Getter for property {@link StyledTextButtonProperties#IS_HIDDEN}.
     * <p>Determines whether the button should appear on-screen</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isHidden() {
        return this.<Boolean>getValue(StyledTextButtonProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return callbackScope.getValue(key);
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
     * Getter for property {@link StyledTextButtonProperties#TEXT_COLOR}.
     * @return property as DelayProvider or default value
     */
    @Override
    public DelayProvider getTextColor() {
        return this.<DelayProvider>getValue(StyledTextButtonProperties.TEXT_COLOR);
    }

    @Override
    public final void release() {
        callbackScope.release();
    }

    /**
     * Each builder owns one new StyledTextButton and the editor opened on it at construction.
     * Unlike the TextButton builder, this one can set both colours.
     */
    public static class StyledTextButtonBuilder
        {
        private final StyledTextButton target = new StyledTextButton();
        
        private final ReleasableScope editor = target.createEditor();

        StyledTextButtonBuilder() {}

        /**
         * Setter for property {@link StyledTextButtonProperties#BACKGROUND_COLOR}.
         * @param value new value of the property
         * @return the StyledTextButtonBuilder
         */
        public StyledTextButtonBuilder setBackgroundColor(DelayProvider value) {
            editor.put(
                StyledTextButtonProperties.BACKGROUND_COLOR,
                value
            );

            return this;
        }

        /**
         * Builds a new instance of {@link StyledTextButton}. Sets defaults
         * for any properties which have not been set. 
         * @return the instance of StyledTextButton
         */
        public StyledTextButton build() {

            // Defaults go in before the editor is released, so they are part of the same edit.
            target.initDefaults(
                editor
            );

            // Setters called after build still target this released editor.
            editor.release();

            return target;
        }

        /**
         * Passing null leaves IS_HIDDEN empty, so build() fills it with false.
         */
        public StyledTextButtonBuilder setIsHidden(Boolean value) {
            this.editor.put(
                StyledTextButtonProperties.IS_HIDDEN,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link StyledTextButtonProperties#TAP}.
         * @param value new value of the property
         * @return the StyledTextButtonBuilder
         */
        public StyledTextButtonBuilder setTap(ClickAction value) {
            editor.put(
                StyledTextButtonProperties.TAP,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link StyledTextButtonProperties#TEXT}.
         * @param value new value of the property
         * @return the StyledTextButtonBuilder
         */
        public StyledTextButtonBuilder setText(String value) {
            editor.put(
                StyledTextButtonProperties.TEXT,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link StyledTextButtonProperties#TEXT_COLOR}.
         * @param value new value of the property
         * @return the StyledTextButtonBuilder
         */
        public StyledTextButtonBuilder setTextColor(DelayProvider value) {
            editor.put(
                StyledTextButtonProperties.TEXT_COLOR,
                value
            );

            return this;
        }
    }
}
