/*
 * Declares AppModule, a final class with no members and no body.
 */
package app.store;

public final class AppModule {
   
}
