/*
 * Actions a card presenter can ask of its view: toggle loading, show text, dismiss.
 */
package app.card;

public interface GiftCardView {
    void setLoading(boolean loading);

    void showMessage(String text);

    void dismiss();
}
