/*
 * Keeps the two card-face overlays in step with a card type and a selected field. bindInitial
 * builds the front and rear OverlayView objects and stores them in the face state. It then calls
 * bind, which loads the field layouts and images for the card type. bind and setSelection both end
 * in updateViews, which moves the focus rect to the face holding the selected field. bindInitial
 * has to run first, because the other two write to the overlays it creates.
 */
package app.cameraui;

import app.dialog.ComponentFactory;
import app.util.CardLayouts;
import java.util.List;
import payment.creditcard.CardType;
import payment.creditcard.CreditCardFieldLayoutSource;
import payment.creditcard.CreditCardFieldType;
import reactive3.OptionalValue;
import stream.ObjectStream;

public class FacePresenter extends FaceView {
    /**
     * Field layouts of the current card type, filled by bind and searched by findFace.
     */
    private List<CreditCardFieldLayoutSource> faces;
    /**
     * Layout of the selected field, or null when nothing is selected.
     */
    private CreditCardFieldLayoutSource selectedFace;
    private OverlayView rearFaceView;
    private OverlayView frontFaceView;

    public FacePresenter() {
        initialize();
    }


    private OverlayView createFaceView() {
        return OverlayView.builder()
                .logoImage(ComponentFactory.createEmptyImage())
                .backgroundImage(ComponentFactory.createEmptyImage())
                .focusRect(OptionalValue.empty())
                .build();
    }

    /**
     * Keeps the new overlay in frontFaceView so that bind and updateViews can change it in place.
     */
    private OverlayState createFrontView() {
        OverlayView faceView = createFaceView();
        this.frontFaceView = faceView;
        return faceView;
    }

    private OverlayState createRearView() {
        OverlayView faceView = createFaceView();
        this.rearFaceView = faceView;
        return faceView;
    }



    /**
     * Returns the first layout whose field type matches, or null when the current card type has no
     * such field.
     */
    private CreditCardFieldLayoutSource findFace(final CreditCardFieldType creditCardFieldType) {
        return ObjectStream.of(this.faces)
                .filter(layout -> layout.getFieldType().equals(creditCardFieldType))
                .findFirst()
                .orElse(null);
    }

    // Puts the focus rect of the selected field on the face it belongs to and turns that face forward
    private void updateViews() {
        if (this.selectedFace != null) {
            OptionalValue of = OptionalValue.of(this.selectedFace.getLayoutRect());
            if (this.selectedFace.isFrontFace()) {
                this.frontFaceView.setFocusRect(of);
                this.rearFaceView.setFocusRect(OptionalValue.empty());
                setFrontFacing(true);
                return;
            }
            this.rearFaceView.setFocusRect(of);
            this.frontFaceView.setFocusRect(OptionalValue.empty());
            setFrontFacing(false);
            return;
        }
        this.frontFaceView.setFocusRect(OptionalValue.empty());
        this.rearFaceView.setFocusRect(OptionalValue.empty());
        setFrontFacing(true);
    }

    @Override
    public void bindInitial(CardType cardType) {
        newBuilder()
                .setFrontFace(createFrontView())
                .setRearFace(createRearView())
                .setFrontFacing(true)
                .build();

        bind(cardType);
    }

    @Override
    public void bind(final CardType cardType) {
        this.faces = CardLayouts.fieldsFor(cardType);
        this.frontFaceView.setLogoImage(ComponentFactory.createImage(CardLayouts.largeImage(cardType)));
        this.frontFaceView.setBackgroundImage(ComponentFactory.createImage(CardLayouts.frontBackground(cardType)));
        this.rearFaceView.setBackgroundImage(ComponentFactory.createImage(CardLayouts.rearBackground(cardType)));
        // Keeps the selection across a card type change by looking up its field type in the new
        // list. If the new type lacks that field, the selection becomes null, and updateViews
        // clears both rects and shows the front.
        if (this.selectedFace != null) {
            this.selectedFace = findFace(this.selectedFace.getFieldType());
        }
        updateViews();
    }

    @Override
    public void setSelection(final CreditCardFieldType selectedFieldType) {
        // A null type, or one the card type lacks, clears the selection.
        this.selectedFace = selectedFieldType != null ? findFace(selectedFieldType) : null;
        updateViews();
    }
}
