package app.images;

/**
 * An image that the app holds itself and that a resolver maps to a drawable: ImageResource in
 * Kotlin code, AssetKey in Java code.
 */
public interface ImageSource {
}
