/*
 * Function object that captures the arguments for TextComposables.compose at construction and
 * replays them on every invoke, adding the two values the caller passes in. Fields are public and
 * final and are set once in the constructor. invoke only reads them, so one instance can be
 * invoked repeatedly with the same captured state.
 */
package app.resources2;

import app.checkout.bridges.Density;

import app.config.SessionConfig;
import androidx.compose.ui.text.TextStyle;

import app.compose.ComposeHandle;

import app.media.CacheStrategy;
import app.media.Decoder;
import app.media.Transformer;

import app.layout.Layout;
import app.layout.Renderer;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import androidx.compose.ui.Modifier;

import java.util.Map;

/**
 * Implements the two-argument BinaryFunction, so a caller holding only that interface can run the
 * composition.
 */
public final class ComposeInvoker implements BinaryFunction {
    public final SessionConfig sessionConfig;
    public final Modifier dataSource;
    /**
     * The long and int values are forwarded to compose exactly as given, with no range checks
     * here.
     */
    public final long timeoutMillis;
    public final long delayMillis;
    public final CacheStrategy cacheStrategy;
    public final Transformer transformer;
    public final Decoder decoder;
    public final long maxBytes;
    public final Renderer renderer;
    public final Layout layout;
    public final long windowSize;
    public final int retryCount;
    /**
     * enabled is only forwarded; invoke runs compose whether it is true or false.
     */
    public final boolean enabled;
    public final int minWidth;
    public final int maxHeight;
    /**
     * attributes and scope are raw types, so no element or parameter types are checked when they
     * are forwarded.
     */
    public final Map attributes;
    public final UnaryFunction scope;
    public final TextStyle theme;
    public final int padding;
    public final int margin;
    public final int alpha;

    /**
     * Arguments are stored in the order compose expects, which is the order in which invoke passes
     * them back.
     */
    public ComposeInvoker(
            SessionConfig sessionConfig,
            Modifier dataSource,
            long timeoutMillis,
            Density density,
            long delayMillis,
            CacheStrategy cacheStrategy,
            Transformer transformer,
            Decoder decoder,
            long maxBytes,
            Renderer renderer,
            Layout layout,
            long windowSize,
            int retryCount,
            boolean enabled,
            int minWidth,
            int maxHeight,
            Map attributes,
            UnaryFunction scope,
            TextStyle theme,
            int padding,
            int margin,
            int alpha) {

        this.sessionConfig = sessionConfig;
        this.dataSource = dataSource;
        this.timeoutMillis = timeoutMillis;
        this.delayMillis = delayMillis;
        this.cacheStrategy = cacheStrategy;
        this.transformer = transformer;
        this.decoder = decoder;
        this.maxBytes = maxBytes;
        this.renderer = renderer;
        this.layout = layout;
        this.windowSize = windowSize;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.maxHeight = maxHeight;
        this.attributes = attributes;
        this.scope = scope;
        this.theme = theme;
        this.padding = padding;
        this.margin = margin;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // the density argument is not kept; null is passed in its place
        return TextComposables.compose(
                this.sessionConfig,
                this.dataSource,
                this.timeoutMillis,
                null,
                this.delayMillis,
                this.cacheStrategy,
                this.transformer,
                this.decoder,
                this.maxBytes,
                this.renderer,
                this.layout,
                this.windowSize,
                this.retryCount,
                this.enabled,
                this.minWidth,
                this.maxHeight,
                this.attributes,
                this.scope,
                this.theme,
                this.padding,
                this.margin,
                this.alpha,
                (ComposeHandle) composer,
                (Integer) changed
        );
    }
}
