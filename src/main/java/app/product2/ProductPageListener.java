/*
 * Two callbacks with no arguments: one for when the page is shown and one for when it is hidden.
 */
package app.product2;

public interface ProductPageListener
{
    void onPageShown();

    void onPageHidden();
}
