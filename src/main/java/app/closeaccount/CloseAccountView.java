/*
 * The two outcomes a close-account screen can show; CloseAccountViewModel calls them from button
 * clicks and from onResume.
 */
package app.closeaccount;

public interface CloseAccountView {

  void showSuccess();
  void showError();
}
