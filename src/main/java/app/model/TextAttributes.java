/*
 * Declares a serializable, read-only contract of ten string accessors, named in order from the
 * first text to the tenth.
 */
package app.model;

import java.io.Serializable;

public interface TextAttributes extends Serializable {

	String getFirstText();

	String getSecondText();

	String getThirdText();

	String getFourthText();

	String getFifthText();

	String getSixthText();

	String getSeventhText();

	String getEighthText();

	String getNinthText();

	String getTenthText();
}
