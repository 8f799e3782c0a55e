/*
 * Touch listener for a TextView that finds the character under the finger and runs the first
 * ClickableSpan at that offset. It consumes both down and up events over a span, but clicks only
 * on up.
 */
package app.ui3;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Spans are read from a Spannable built from the current text. Touch actions other than
        // down and up return false before any layout work.
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Moves touch coordinates into layout space by removing padding and adding scroll, e.g.
        // x=50 with left padding 10 and scrollX 5 gives 45.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

        // Returning true on down as well keeps the matching up event coming to this listener.
        if (link.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
            }
            return true;
        }

        return false;
    }
}
