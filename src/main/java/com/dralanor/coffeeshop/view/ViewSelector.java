/*
 * Container that shows one of its children at a time, picked by view id, by a case-insensitive
 * String tag or by any Condition. Every selection goes through selectByCondition, which shows the
 * first matching child and remembers its index. On attach the remembered index is restored; if
 * there is none, the id from the selected_id attribute is applied. Detaching clears the remembered
 * index.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * View that presents another view amongst its children depending on the condition
 * provided in the constructor or setters.
 *
 */
public class ViewSelector extends ViewAnimator {
    /**
     * Sentinel meaning no attribute id and no remembered child; the one-argument constructor
     * leaves both at this value.
     */
    private static final int NONE = -1;

    private Integer defaultSelectedId;
    private Integer currentChildIndex;

    public ViewSelector(Context context) {
        super(context);
        defaultSelectedId = NONE;
        currentChildIndex = NONE;
    }

    public ViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewSelector, 0, 0);

        defaultSelectedId = typedArray.getResourceId(R.styleable.ViewSelector_selected_id, NONE);
        currentChildIndex = NONE;

        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // After a detach the earlier pick is forgotten, so this falls back to the attribute id.
        // selectById throws if no child has that id.
        if (currentChildIndex != NONE) {
            setDisplayedChild(currentChildIndex);
        } else if (defaultSelectedId != NONE) {
            selectById(defaultSelectedId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentChildIndex = NONE;
    }

    public void selectById(final int viewId) {
        selectByCondition(new Condition() {
            @Override
            public String getErrorMessage() {
                return "No view found with id=" + viewId;
            }

            @Override
            public boolean isSatified(View view) {
                return view.getId() == viewId;
            }
        });
    }

    public void selectByCondition(Condition condition) {
        // Children are tested in order and the first match wins. With no children or no match, the
        // loop ends and the exception below is thrown.
        for (int i = 0; i < getChildCount(); i++) {
            if (condition.isSatified(getChildAt(i))) {
                setDisplayedChild(i);
                currentChildIndex = i;
                return;
            }
        }

        throw new IllegalArgumentException(condition.getErrorMessage());
    }

    public void selectByTag(final String tag) {
        selectByCondition(new Condition() {
            @Override
            public String getErrorMessage() {
                return "No view found with tag=" + tag;
            }

            @Override
            public boolean isSatified(View view) {
                // Tags that are not Strings never match. A null argument never matches either,
                // since equalsIgnoreCase(null) is false, so selectByTag(null) throws.
                return view.getTag() != null && view.getTag() instanceof String && ((String) view.getTag()).equalsIgnoreCase(tag);
            }
        });
    }

    public static abstract class Condition {
        public abstract boolean isSatified(View subView);

        public String getErrorMessage() {
            return "Nothing satisfies this condition";
        }
    }
}
