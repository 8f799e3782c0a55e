/*
 * Declares the barcode layout's views as final fields, each assigned once by the constructor, and
 * leaves the handling of a new BarcodeData to a subclass through setBarcodeData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import barcode.BarcodeData;

import com.norvabex.android.view.BarcodeView;

public abstract class BarcodeBinding extends ViewDataBinding {
  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView barcodeText;

  protected BarcodeData barcodeData;

  protected BarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarcodeView barcodeView,
      ConstraintLayout container, ImageView barcodeImage,
      TextView barcodeText) {
    // localFieldCount tells the base class how many observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
    this.container = container;
    this.barcodeImage = barcodeImage;
    this.barcodeText = barcodeText;
  }

  public abstract void setBarcodeData(@Nullable BarcodeData barcodeData);
}
