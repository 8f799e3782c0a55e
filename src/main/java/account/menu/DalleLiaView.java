/*
 * Actions the card header and social menu ask the screen to perform.
 */
package account.menu;

public interface DalleLiaView {
    void showCardMessage(int messageId, String action);

    void showData(Object data);

    void showStatusMessage(String title, int message);

    void openMembership();

    void openLogin();

    void openCardManagement();

    void showActionTitle(String title);

    void trackSocialClick(String socialLink);
}
