/*
 * Abstract profile row that holds a TapListener, acts as a ProfileSectionView and binds
 * ProductDetails.
 */
package app.badge;

import app.dialog.ValueHolder;
import app.statistics.ProductDetails;
import binder.ComponentBinder;

public abstract class AlcoholProfileItem extends ValueHolder<TapListener> implements ProfileSectionView, ComponentBinder<ProductDetails> {
}
