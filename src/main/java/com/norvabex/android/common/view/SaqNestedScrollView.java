/*
 * Subclass of NestedScrollView that adds no behaviour. Each of its three constructors passes its
 * arguments straight to the matching NestedScrollView constructor, including the attribute-set
 * forms used when inflating from layouts.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SaqNestedScrollView extends NestedScrollView {
    public SaqNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public SaqNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SaqNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
