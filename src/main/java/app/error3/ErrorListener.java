/*
 * Joins the item model contract with binding a StatusMessage and declares nothing itself.
 */
package app.error3;

import item.ItemModel;

import binder.ComponentBinder;

import app.statistics.StatusMessage;

public interface ErrorListener extends ItemModel, ComponentBinder<StatusMessage> {
}
