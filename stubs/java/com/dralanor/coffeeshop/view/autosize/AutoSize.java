// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// a text view whose text size AutoSizeTextViewDelegate scales.
package com.dralanor.coffeeshop.view.autosize;

public interface AutoSize {
    /** Goes back to the size that callers set. */
    void restore();

    /** Sets the scaled size, keeping the callers' size to restore. */
    void setTextSizeInternal(float size);
}
