/*
 * Joins TextFieldPeer and TextFieldStatus into one type without adding members.
 */
package app.ui.form;

import textfield.TextFieldPeer;

public interface LabeledFieldModel extends TextFieldPeer, TextFieldStatus {}
