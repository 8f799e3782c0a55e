/*
 * Abstract data binding base that holds five views of one layout as final fields, each set once in
 * the constructor: an UnderlinedTextView, a FrameLayout, a Button and two TextViews. The
 * ProfileViewModel sits in a protected field, and concrete subclasses assign it through
 * setViewModel, which may receive null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

public abstract class AbstractCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final UnderlinedTextView underlinedText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Has no initializer, so it stays null until a subclass assigns it.
     */
    protected ProfileViewModel viewModel;

    protected AbstractCheckoutBinding(
            Object bindingComponent, View root, int localFieldCount,
            @NonNull UnderlinedTextView underlinedText, @NonNull FrameLayout frameLayout,
            @NonNull Button button, @NonNull TextView titleText, @NonNull TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.underlinedText = underlinedText;
        this.frameLayout = frameLayout;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(
            @Nullable ProfileViewModel viewModel);
}
