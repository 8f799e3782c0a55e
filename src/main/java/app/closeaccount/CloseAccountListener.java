/*
 * Declares one callback, onClose, with no arguments and no result.
 */
package app.closeaccount;

public interface CloseAccountListener
{
    void onClose();
}
