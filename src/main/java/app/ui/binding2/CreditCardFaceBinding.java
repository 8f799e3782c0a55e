/*
 * Abstract binding for a credit-card face shown in an EasyFlipView, with front and back
 * CreditCardFaceView instances. It holds a FacePresenterBase for the subclass that implements
 * setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import app.cameraui.FacePresenterBase;
import com.norvabex.android.checkout.components.CreditCardFaceView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public abstract class CreditCardFaceBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final EasyFlipView flipContainer;
  public final CreditCardFaceView frontFace;
  public final CreditCardFaceView backFace;
  /**
   * Only subclasses fill this field; nothing in this class reads it.
   */
  protected FacePresenterBase viewModel;

  //endregion

  protected CreditCardFaceBinding(Object _bindingComponent, View _root, int localFieldCount, EasyFlipView flipContainer, CreditCardFaceView frontFace, CreditCardFaceView backFace) {
    super(_bindingComponent, _root, localFieldCount);

    this.flipContainer = flipContainer;
    this.frontFace = frontFace;
    this.backFace = backFace;
  }

  public abstract void setViewModel(FacePresenterBase viewModel);

}
