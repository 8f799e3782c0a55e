/*
 * Getter-only view of a card field's type, rectangle and face, made Serializable by extending that
 * interface.
 */
package payment.creditcard;

import app.model.Rectangle;

import java.io.Serializable;

public interface CreditCardFieldLayoutSource extends Serializable {

	public CreditCardFieldType getFieldType();
	public boolean isFrontFace();
	public Rectangle getLayoutRect();

} // end interface
