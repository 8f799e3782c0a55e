/*
 * Describes where one card field sits: its field type, a rectangle and whether it is on the front
 * face, as a mutable object that is serializable through its interface. Layouts are filled through
 * setters by the nested builder or copied from any CreditCardFieldLayoutSource, and a copy takes a
 * new RectangleImpl rather than the source's rectangle. equals, hashCode and toString all use the
 * same three values.
 */
package payment.creditcard;

import app.model.Rectangle;
import app.model.RectangleImpl;

public class CreditCardFieldLayout implements CreditCardFieldLayoutSource
{

	CreditCardFieldType fieldType;
	Rectangle layoutRect;
	boolean frontFace;

	/**
	 * Leaves fieldType and layoutRect null and frontFace false until the setters or copyFrom fill
	 * them.
	 */
	CreditCardFieldLayout() {
		super();
	}
	
	/**
	 * A null source throws NullPointerException in copyFrom.
	 */
	public CreditCardFieldLayout(CreditCardFieldLayoutSource source) {
		this();
		copyFrom(source);
	}
	
	@Override
	public CreditCardFieldType getFieldType() {
		return fieldType;
	}
	
	public void setFieldType(CreditCardFieldType fieldType) {
		this.fieldType = fieldType;
	}

	@Override
	public boolean isFrontFace() {
		return frontFace;
	}
	
	public void setFrontFace(boolean frontFace) {
		this.frontFace = frontFace;
	}
	
	@Override
	public Rectangle getLayoutRect() {
		return layoutRect;
	}
	
	public void setLayoutRect(Rectangle rect) {
		this.layoutRect = rect;
	}
	
	// Returns this layout; used by the builder to hand out its result.
	public CreditCardFieldLayout self() {
		return this;
	}
	
	public void copyFrom(CreditCardFieldLayoutSource source) {
		fieldType = source.getFieldType();
		// Stores a new RectangleImpl built from the source's rectangle instead of that same instance.
		// A null rectangle stays null.
		layoutRect = (source.getLayoutRect() == null) ? null : new RectangleImpl(source.getLayoutRect());
		frontFace = source.isFrontFace();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because exact classes are compared, an instance of a subclass never equals a plain
		// CreditCardFieldLayout.
		if (o != null && getClass() == o.getClass()) {
			CreditCardFieldLayoutSource other = (CreditCardFieldLayoutSource) o;
			if (getFieldType() != null ? !getFieldType().equals(other.getFieldType()) : other.getFieldType() != null) {
				return false;
			}
			if (getLayoutRect() != null ? !getLayoutRect().equals(other.getLayoutRect()) : other.getLayoutRect() != null) {
				return false;
			}
			return isFrontFace() == other.isFrontFace();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// With no field type, no rectangle and frontFace true, this gives (0 * 31 + 0) * 31 + 1 =
		// 1.
		return ((getFieldType() != null ? getFieldType().hashCode() : 0) * 31 + (getLayoutRect() != null ? getLayoutRect().hashCode() : 0)) * 31 + (isFrontFace() ? 1 : 0);
	}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("CreditCardFieldLayout");
		sb.append("{");
		sb.append("fieldType=");
		sb.append(fieldType);
		sb.append(", layoutRect=");
		sb.append(layoutRect);
		sb.append(", isFrontFace=");
		sb.append(frontFace);
		sb.append("}");
		return sb.toString();
	}
	
	public static CreditCardFieldLayoutBuilder builder() {
		return new CreditCardFieldLayoutBuilder();
	}
	
	public static class CreditCardFieldLayoutBuilder {
		
		/**
		 * build returns this same object, so repeated calls give the one instance, and later
		 * builder calls still change a layout already returned.
		 */
		private final CreditCardFieldLayout layout;
		
		public CreditCardFieldLayoutBuilder() {
			layout = new CreditCardFieldLayout();
		}
		
	    public CreditCardFieldLayoutBuilder(CreditCardFieldLayoutSource source) {
	    	layout = new CreditCardFieldLayout(source);
	    }
	    
		public CreditCardFieldLayoutBuilder fieldType(CreditCardFieldType value) {
			layout.setFieldType(value);
			return this;
		}
		
		public CreditCardFieldLayoutBuilder frontFace(boolean value) {
			layout.setFrontFace(value);
			return this;
		}
		
	    /**
	     * Stores the given rectangle itself; only copyFrom and the source constructor make a new
	     * RectangleImpl.
	     */
	    public CreditCardFieldLayoutBuilder layoutRect(Rectangle value) {
	    	layout.setLayoutRect(value);
	    	return this;
	    }
	    
		public CreditCardFieldLayout build() {
			return layout.self();
		}
	
	} // end nested class
	
} // end class
