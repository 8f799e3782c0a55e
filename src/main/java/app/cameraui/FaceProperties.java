/*
 * Defines the keys under which a FaceView stores its properties, and hands the full key list to
 * BaseItem.
 */
package app.cameraui;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaceProperties extends BaseItem<FaceView> {
    /**
     * Each key carries the property name, its getter and setter names, and the value type.
     */
    public static final ParameterizedKey<OverlayState> FRONT_FACE = new ParameterizedKey("frontFace", "getFrontFace", "setFrontFace", OverlayState.class);
    public static final ParameterizedKey<OverlayState> REAR_FACE = new ParameterizedKey("rearFace", "getRearFace", "setRearFace", OverlayState.class);
    public static final ParameterizedKey<Boolean> IS_FRONT_FACING = new ParameterizedKey("isFrontFacing", "isFrontFacing", "setIsFrontFacing", Boolean.class);
    public static final ParameterizedKey<Boolean> HIDDEN = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Lists all four keys in one fixed order and cannot be modified; a key left out here would not
     * reach BaseItem.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{FRONT_FACE, REAR_FACE, IS_FRONT_FACING, HIDDEN}));

    public FaceProperties(FaceView faceView, boolean enabled, boolean visible) {
       super(faceView, enabled, visible, PROPERTIES);
    }
}
