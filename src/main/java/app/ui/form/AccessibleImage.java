package app.ui.form;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.images.ImageSource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

/**
 * Image model with a content description. Its values live in callbackScope, which also backs
 * equality, hashing and the retain/release lifecycle.
 */
public class AccessibleImage implements AccessibleItem {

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
    AccessibleImage() {
    }
    
    public static AccessibleImageBuilder builder() {
        return new AccessibleImageBuilder();
    }

    /**
     * Getter for property {@link AccessibleImageProperties#IMAGE_RESOURCE}.
     * <p>The image to display</p>
     * @return property as ImageResource or default value
     */
    @Override
    public ImageSource getImageResource() {
        return this.<ImageSource>getValue(AccessibleImageProperties.IMAGE_RESOURCE);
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
     * IMAGE_RESOURCE and CONTENT_DESCRIPTION stay unset unless the builder gave them a value.
     */
    public void initDefaults(ReleasableScope editor) {
        if (editor.getValue(AccessibleImageProperties.IS_HIDDEN) == null) {
            Map value = MapBuilder.builder()

                .put("value", false)

                .build();
            
            editor.put(
                AccessibleImageProperties.IS_HIDDEN, 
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

        if (!(other instanceof AccessibleImage)) {
            return false;
        }

        AccessibleImage that = (AccessibleImage) other;

        // Equality rests on the scope alone, and hashCode below uses the same scope.
        return this.callbackScope.equals(that.callbackScope);
    }

    /**
     * Getter for property {@link AccessibleImageProperties#CONTENT_DESCRIPTION}.
     * <p>A textual description of this image which can be used by devices for users
     * which need it</p>
     * @return property as String or default value
     */
    @Override
    public String getContentDescription() {
        return this.<String>getValue(AccessibleImageProperties.CONTENT_DESCRIPTION);
    }

    @Override
    public int hashCode() {
        return callbackScope.hashCode();
    }

    /**
     * Getter for property {@link AccessibleImageProperties#IS_HIDDEN}.
     * <p>Determines whether this image should be visible on-screen</p>
     * @return property as Boolean or default value
     */
    @Override
    public Boolean isHidden() {
        return this.<Boolean>getValue(AccessibleImageProperties.IS_HIDDEN);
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

    @Override
    public final void release() {
        callbackScope.release();
    }

    /**
     * Each builder owns one new AccessibleImage and the editor opened on it at construction.
     */
    public static class AccessibleImageBuilder
        {
        private final AccessibleImage target = new AccessibleImage();
        
        private final ReleasableScope editor = target.createEditor();

        AccessibleImageBuilder() {}

        /**
         * Setter for property {@link AccessibleImageProperties#CONTENT_DESCRIPTION}.
         * @param value new value of the property
         * @return the AccessibleImageBuilder
         */
        public AccessibleImageBuilder setContentDescription(String value) {
            editor.put(
                AccessibleImageProperties.CONTENT_DESCRIPTION,
                value
            );

            return this;
        }

        /**
         * Setter for property {@link AccessibleImageProperties#IMAGE_RESOURCE}.
         * @param value new value of the property
         * @return the AccessibleImageBuilder
         */
        public AccessibleImageBuilder setImageResource(ImageSource value) {
            editor.put(
                AccessibleImageProperties.IMAGE_RESOURCE,
                value
            );

            return this;
        }

        public AccessibleImageBuilder setIsHidden(Boolean value) {
            this.editor.put(
                AccessibleImageProperties.IS_HIDDEN,
                value
            );

            return this;
        }

        /**
         * Builds a new instance of {@link AccessibleImage}. Sets defaults
         * for any properties which have not been set. 
         * @return the instance of AccessibleImage
         */
        public AccessibleImage build() {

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
