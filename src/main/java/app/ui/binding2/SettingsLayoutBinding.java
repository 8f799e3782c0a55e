/*
 * Abstract data-binding base that holds the views of the settings layout: app bar, toolbar, a
 * switch with its label, a spinner, a version text view, and the surrounding text, image, frame
 * and divider views. It declares no variables and only stores the views passed to its constructor.
 * The three-argument inflate supplies the default binding component to the four-argument form. The
 * four-argument form inflates ResourceIds.settings_layout against the given parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.moreinfo.VersionTextView;

import app.resources4.ResourceIds;

public abstract class SettingsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final VersionTextView versionText;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ToolbarView toolbar;

    protected SettingsLayoutBinding(Object _bindingComponent, View root, int _localFieldCount, AppBarLayout appBar, ImageView imageView, FrameLayout frameLayout, TextView labelText, SwitchCompat switchCompat, View divider, TextView descriptionText, VersionTextView versionText, Spinner spinner, TextView footerText, ToolbarView toolbar) {
        super(_bindingComponent, root, _localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.labelText = labelText;
        this.switchCompat = switchCompat;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.versionText = versionText;
        this.spinner = spinner;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    @Deprecated
    public static SettingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.settings_layout,
                viewGroup, attachToParent, component);
    }

    public static SettingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                                boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
