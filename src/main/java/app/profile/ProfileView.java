/*
 * Callbacks the presenter invokes on the view: receive a segment code and handle profile taps.
 */
package app.profile;

public interface ProfileView {
    void setSegmentCode(String clientType);

    void onProfileClicked();
}
