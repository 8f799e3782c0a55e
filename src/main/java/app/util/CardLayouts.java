/*
 * Supplies the layout and images for a drawn credit card. A static initializer builds two fixed
 * lists of four field rectangles (number, expiry, name, security code), one for AMEX and one for
 * every other card type, all in a 354 by 236 reference space. fieldsFor picks a list, and
 * scaleBounds maps any of its rectangles to the real drawing size. The image lookups pick front,
 * rear and large artwork by card type.
 */
package app.util;

import app.model.AssetKey;
import app.model.Rectangle;
import app.model.RectangleImpl;
import payment.creditcard.CardType;
import payment.creditcard.CreditCardFieldLayout;
import payment.creditcard.CreditCardFieldLayoutSource;
import payment.creditcard.CreditCardFieldType;

import java.util.Arrays;
import java.util.List;

public final class CardLayouts {
    /**
     * AMEX layout: all four fields sit on the front face, with the security code at the upper
     * right (x 284).
     */
    private static final List<CreditCardFieldLayoutSource> amexFields;
    /**
     * Layout for every non-AMEX type, including UNKNOWN and null: the security code is placed on
     * the rear face.
     */
    private static final List<CreditCardFieldLayoutSource> standardFields;

    static {
        CreditCardFieldLayout.CreditCardFieldLayoutBuilder fieldType = CreditCardFieldLayout.builder()
                .fieldType(CreditCardFieldType.NUMBER)
                .frontFace(true)
                .layoutRect(RectangleImpl.builder().x(16.0d).y(100.0d).width(320.0d).height(40.0d).build());

        // Each RectangleImpl builder is used for exactly one rectangle. This one serves the expiry
        // field, so it must exist before that field is built.
        RectangleImpl.RectangleBuilder rectangleBuilder = RectangleImpl.builder();
        CreditCardFieldLayout cardNumberLayout = fieldType.build();

        CreditCardFieldLayout.CreditCardFieldLayoutBuilder fieldType2 = CreditCardFieldLayout.builder()
                .fieldType(CreditCardFieldType.EXPIRATION_DATE)
                .frontFace(true)
                .layoutRect(rectangleBuilder.x(140.0d).y(135.0d).width(70.0d).height(35.0d).build());

        RectangleImpl.RectangleBuilder rectangleBuilder2 = RectangleImpl.builder();
        CreditCardFieldLayout expirationDateLayout = fieldType2.build();

        CreditCardFieldLayout.CreditCardFieldLayoutBuilder fieldType3 = CreditCardFieldLayout.builder()
                .fieldType(CreditCardFieldType.NAME)
                .frontFace(true)
                .layoutRect(rectangleBuilder2.x(23.0d).y(174.0d).width(130.0d).height(44.0d).build());

        RectangleImpl.RectangleBuilder rectangleBuilder3 = RectangleImpl.builder();
        CreditCardFieldLayout nameLayout = fieldType3.build();

        CreditCardFieldLayout.CreditCardFieldLayoutBuilder frontFace = CreditCardFieldLayout.builder()
                .fieldType(CreditCardFieldType.SECURITY_CODE)
                .frontFace(false)
                .layoutRect(rectangleBuilder3.x(182.0d).y(77.0d).width(56.0d).height(44.0d).build());

        CreditCardFieldLayout securityCodeLayout = frontFace.build();

        // Arrays.asList returns a fixed-size list that every caller of fieldsFor shares. add or
        // remove throws UnsupportedOperationException, and set would change the layout for all
        // callers.
        standardFields = Arrays.asList(
                cardNumberLayout,
                expirationDateLayout,
                nameLayout,
                securityCodeLayout);

        // The number rectangle matches the standard list, but expiry and name sit lower left
        // (25,143 and 20,180), and the security code is on the front at 284,72, 56 by 40.
        amexFields = Arrays.asList(
                CreditCardFieldLayout.builder()
                        .fieldType(CreditCardFieldType.NUMBER)
                        .frontFace(true)
                        .layoutRect(RectangleImpl.builder().x(16.0d).y(100.0d).width(320.0d).height(40.0d).build())
                        .build(),
                CreditCardFieldLayout.builder()
                        .fieldType(CreditCardFieldType.EXPIRATION_DATE)
                        .frontFace(true)
                        .layoutRect(RectangleImpl.builder().x(25.0d).y(143.0d).width(70.0d).height(35.0d).build())
                        .build(),
                CreditCardFieldLayout.builder()
                        .fieldType(CreditCardFieldType.NAME)
                        .frontFace(true)
                        .layoutRect(RectangleImpl.builder().x(20.0d).y(180.0d).width(130.0d).height(44.0d).build())
                        .build(),
                CreditCardFieldLayout.builder()
                        .fieldType(CreditCardFieldType.SECURITY_CODE)
                        .frontFace(true)
                        .layoutRect(RectangleImpl.builder().x(284.0d).y(72.0d).width(56.0d).height(40.0d).build())
                        .build());
    }

    /**
     * Only AMEX has its own front artwork; a null type gets the default.
     */
    public static AssetKey frontBackground(CardType cardType) {
        return cardType == CardType.AMEX ? AssetKey.CREDIT_CARD_AMEX_FRONT_BACKGROUND : AssetKey.CREDIT_CARD_DEFAULT_FRONT_BACKGROUND;
    }

    public static List<CreditCardFieldLayoutSource> fieldsFor(CardType cardType) {
        return cardType == CardType.AMEX ? amexFields : standardFields;
    }

    /**
     * A null card type throws NullPointerException in the switch; UNKNOWN and any other type
     * return null, so callers must handle a missing image.
     */
    public static AssetKey largeImage(CardType cardType) {
        switch (cardType) {
            case VISA:
                return AssetKey.CREDIT_CARD_VISA_LARGE;
            case MASTERCARD:
                return AssetKey.CREDIT_CARD_MASTERCARD_LARGE;
            case AMEX:
                return AssetKey.CREDIT_CARD_AMEX_LARGE;
            default:
                return null;
        }
    }

    /**
     * The card type is ignored, so every card uses the same rear background.
     */
    public static AssetKey rearBackground(CardType cardType) {
        return AssetKey.CREDIT_CARD_DEFAULT_REAR_BACKGROUND;
    }

    /**
     * Scales x and width by width/354 and y and height by height/236, the reference size of the
     * static rectangles. For a 708 by 472 card both ratios are 2, so the number field
     * 16,100,320,40 becomes 32,200,640,80.
     */
    public static Rectangle scaleBounds(Rectangle rect, double width, double height) {
        double xRatio = width / 354.0d;
        double yRatio = height / 236.0d;
        return RectangleImpl.builder().x(rect.getX() * xRatio).y(rect.getY() * yRatio).width(rect.getWidth() * xRatio).height(rect.getHeight() * yRatio).build();
    }
}
