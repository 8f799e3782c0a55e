/*
 * Holds no members; a final, empty class in this package.
 */
package account.menu;

public final class DalleLiaConstants {
}
