/*
 * Adds no members to Dispatcher; profile sources share its contract unchanged.
 */
package user.profile;

import app.task.Dispatcher;

public interface ProfileSource extends Dispatcher {
}
