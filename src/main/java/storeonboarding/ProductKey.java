package storeonboarding;

/**
 * Registered in app.resources4.AppScope; nothing else in the program names it, so it holds no
 * injected fields.
 */
public class ProductKey {
}
