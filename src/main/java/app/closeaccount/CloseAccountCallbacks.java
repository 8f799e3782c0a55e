/*
 * Two callbacks, cancel and onFinished, which CloseAccountStateBase holds as its ValueHolder type.
 */
package app.closeaccount;

public interface CloseAccountCallbacks {
  void cancel();

  void onFinished();
}
