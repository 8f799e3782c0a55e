/*
 * Serializable contract for a shape given as x, y, height and width, all doubles.
 */
package app.model;

import java.io.Serializable;

public interface Rectangle extends Serializable {
	double getX();
	double getY();
	double getHeight();
	double getWidth();
}
