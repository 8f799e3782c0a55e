package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method as internal to its screen; it carries no values.
 */
@Target(ElementType.METHOD)
public @interface InternalAnnotation {
}
