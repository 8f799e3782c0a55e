/*
 * Joins TextFieldPeer and TextFieldStatus into the type TextField implements, adding nothing.
 */
package app.ui.form;

import textfield.TextFieldPeer;

public interface TextFieldModel extends TextFieldPeer, TextFieldStatus {}
