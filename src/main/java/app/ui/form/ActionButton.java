package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickAction;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.resources5.ImageResource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

/**
 * Button model whose property values all live in callbackScope. Equality, hashing, observation and
 * the retain/release lifecycle are all delegated to that scope.
 */
public class ActionButton implements ActionButtonModel {

    /**
     * Must be declared before observerRegistry. Field initialisers run in source order, and the
     * registry calls state(), which reads this field.
     */
    private final CallbackScope callbackScope = new CallbackScope();
    
    private ObserverRegistry observerRegistry = new ObserverRegistry(
        this,
        state()
    );

    /**
     * Package-private, so instances are created through builder().
     */
    ActionButton() {
    }
    
    public static ActionButtonBuilder builder() {
        return new ActionButtonBuilder();
    }

    /**
     * Getter for property {@link ActionButtonProperties#IS_SELECTED}.
     * <p>Determines whether the button is currently selected</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isSelected() {
        return this.<Boolean>getValue(ActionButtonProperties.IS_SELECTED);
    }

    /**
     * Getter for property {@link ActionButtonProperties#IMAGE_RESOURCE}.
     * <p>The image to display</p>
     * @return property as ImageResource or default value
     */
    @Override
    public ImageResource getImageResource() {
        return this.<ImageResource>getValue(ActionButtonProperties.IMAGE_RESOURCE);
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
     * Getter for property {@link ActionButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     */
    @Override
    public ClickAction getTap() {
        return this.<ClickAction>getValue(ActionButtonProperties.TAP);
    }

    /**
     * Fills only the keys the editor still holds as null, so values set on the builder win.
     * IS_ENABLED defaults to true, while IS_LOADING, IS_SELECTED and IS_HIDDEN default to false.
     * Each default is read through BooleanAdapter from a single-entry map under "value". TITLE,
     * TAP and both image keys get no default.
     */
    public void initDefaults(ReleasableScope editor) {
        if (editor.getValue(ActionButtonProperties.IS_LOADING) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                ActionButtonProperties.IS_LOADING, 
                new BooleanAdapter().read(
                    Boolean.class, 
                    value
                )
            );
        }
        
        if (editor.getValue(ActionButtonProperties.IS_SELECTED) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                ActionButtonProperties.IS_SELECTED, 
                new BooleanAdapter().read(
                    Boolean.class, 
                    value
                )
            );
        }
        
        if (editor.getValue(ActionButtonProperties.IS_ENABLED) == null) {
            Map value = MapBuilder.builder()

                .put("value", true)

                .build();
            
            editor.put(
                ActionButtonProperties.IS_ENABLED, 
                new BooleanAdapter().read(
                    Boolean.class, 
                    value
                )
            );
        }
        
        if (editor.getValue(ActionButtonProperties.IS_HIDDEN) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                ActionButtonProperties.IS_HIDDEN, 
                new BooleanAdapter().read(
                    Boolean.class, 
                    value
                )
            );
        }
    }

    /**
     * Synchronized like createEditor, so cancelling and opening an editor do not interleave on
     * this instance.
     */
    @Override
    public synchronized void cancel() {
        callbackScope.cancel();
    }

    /**
     * Two buttons are equal exactly when their scopes are equal. hashCode uses the same scope to
     * stay consistent with this.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ActionButton)) {
            return false;
        }

        ActionButton that = (ActionButton) other;

        return this.callbackScope.equals(that.callbackScope);
    }

    /**
     * Getter for property {@link ActionButtonProperties#TITLE}.
     * <p>The title of the button to display</p>
     * @return property as String or default value
     */
    @Override
    public String getTitle() {
        return this.<String>getValue(ActionButtonProperties.TITLE);
    }

    /**
     * Getter for property {@link ActionButtonProperties#BACKGROUND_IMAGE_RESOURCE}.
     * <p>The image to display behind the button contents</p>
     * @return property as ImageResource or default value
     */
    @Override
    public ImageResource getBackgroundImageResource() {
        return this.<ImageResource>getValue(ActionButtonProperties.BACKGROUND_IMAGE_RESOURCE);
    }

    @Override
    public int hashCode() {
        return callbackScope.hashCode();
    }

    /**
     * Getter for property {@link ActionButtonProperties#IS_ENABLED}.
     * <p>Determines whether the button should be enabled and available for tapping</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isEnabled() {
        return this.<Boolean>getValue(ActionButtonProperties.IS_ENABLED);
    }

    /**
     * Getter for property {@link ActionButtonProperties#IS_HIDDEN}.
     * <p>Determines whether the button should appear on-screen</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isHidden() {
        return this.<Boolean>getValue(ActionButtonProperties.IS_HIDDEN);
    }

    @Override
    public Boolean isLoading() {
        return this.<Boolean>getValue(ActionButtonProperties.IS_LOADING);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return callbackScope.getValue(key);
    }

    public Observable<ScopeContext> state() {
        return callbackScope.observe();
    }

    /**
     * These setters write straight into the scope rather than going through an editor.
     */
    public void setIsEnabled(Boolean isEnabled) {
        setProperty(
            ActionButtonProperties.IS_ENABLED,
            isEnabled
        );
    }

    public void setIsHidden(Boolean isHidden) {
        setProperty(
            ActionButtonProperties.IS_HIDDEN,
            isHidden
        );
    }

    public void setIsLoading(Boolean isLoading) {
        setProperty(
            ActionButtonProperties.IS_LOADING,
            isLoading
        );
    }

    /**
     * Only keys whose value type matches T compile here. For example, IS_ENABLED accepts a Boolean
     * but not a String.
     */
    public <T> void setProperty(ScopeKey<T> key,
                    T value) {
        callbackScope.putValue(
            key, 
            value
        );
    }

    @Override
    public final void retain() {
        callbackScope.retain();
    }

    /**
     * Returns the scope's child editor, which may be an existing child rather than a new one.
     */
    public synchronized ReleasableScope createEditor() {
        return callbackScope.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return callbackScope.observeValue(key);
    }

    @Override
    public final void release() {
        callbackScope.release();
    }

    /**
     * Each builder owns one new ActionButton and one editor, both created when the builder is
     * constructed.
     */
    public static class ActionButtonBuilder
        {
        private final ActionButton target = new ActionButton();
        
        private final ReleasableScope editor = target.createEditor();

        ActionButtonBuilder() {}

        /**
         * Builds a new instance of {@link ActionButton}. Sets defaults
         * for any properties which have not been set. 
         * @return the instance of ActionButton
         */
        public ActionButton build() {

            // Defaults are applied before the editor is released, so they land in the same edit as
            // the builder's own values.
            target.initDefaults(
                editor
            );

            // After build the editor has been released. Setters called on this builder afterwards
            // still write to that released editor.
            editor.release();

            return target;
        }

        /**
         * A null value here leaves IS_ENABLED empty, so build() fills it with the default of true.
         */
        public ActionButtonBuilder setIsEnabled(Boolean value) {
            this.editor.put(
                ActionButtonProperties.IS_ENABLED,
                value
            );

            return this;
        }

        public ActionButtonBuilder setIsHidden(Boolean value) {
            this.editor.put(
                ActionButtonProperties.IS_HIDDEN,
                value
            );

            return this;
        }

        public ActionButtonBuilder setIsLoading(Boolean value) {
            this.editor.put(
                ActionButtonProperties.IS_LOADING,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link ActionButtonProperties#TAP}.
         * @param value new value of the property
         * @return the ActionButtonBuilder
         */
        public ActionButtonBuilder setTap(ClickAction value) {
            editor.put(
                ActionButtonProperties.TAP,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link ActionButtonProperties#TITLE}.
         * @param value new value of the property
         * @return the ActionButtonBuilder
         */
        public ActionButtonBuilder setTitle(String value) {
            editor.put(
                ActionButtonProperties.TITLE,
                value
            );

            return this;
        }
    }
}
