/*
 * Template names compared through name() with the display's template type text.
 */
package promotions2;

public enum OfferTemplate {
    GABARIT_A,
    GABARIT_C,
    GABARIT_D,
    GABARIT_E,
    GABARIT_F
    ;
}
