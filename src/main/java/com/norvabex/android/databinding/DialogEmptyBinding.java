/*
 * Inflates the dialog_empty layout, can add it to a parent, and keeps its root FrameLayout for
 * getRoot().
 */
package com.norvabex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvabex.android.R;

/**
 * View binding of dialog_empty: its root frame alone.
 */
public final class DialogEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which can be cast,
        // rather than the parent. The view still gets the parent's layout params. Attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a FrameLayout.
        return new DialogEmptyBinding((FrameLayout) root);
    }
}
