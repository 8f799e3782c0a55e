/*
 * The two consent kinds that selectType chooses between.
 */
package consent3;

public enum ConsentType {
    PURPOSES,
    VENDORS
}
