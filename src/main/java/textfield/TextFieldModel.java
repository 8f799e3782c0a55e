/*
 * Implements TextFieldPeer and adds no members of its own.
 */
package textfield;

public class TextFieldModel implements TextFieldPeer {
}
