/*
 * Declares the property keys of LogoViewModel. Each key names the property, its getter, its setter
 * and its value type, and the whole list is handed to BaseItem.
 */
package app.logo;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Collection of parameters on a BaseItem model for {@link LogoViewModel}.
 */
public class LogoProperties extends BaseItem<LogoViewModel> {
    /**
     * The getter name here matches LogoViewModel.getLogoImage.
     */
    public static final ParameterizedKey<BindableComponent> LOGO_IMAGE =
            new ParameterizedKey<>("logoImage", "getLogoImage", "setLogoImage",
                    BindableComponent.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN =
            new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and holds both keys in declaration order. A new key must be added here as well,
     * or it will not reach BaseItem.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(LOGO_IMAGE, IS_HIDDEN));

    public LogoProperties(final LogoViewModel instance, final boolean addToList,
                               final boolean ignoreNullable) {
        super(instance, addToList, ignoreNullable, PROPERTIES);
    }

}
