/*
 * Row model that also exposes its text as a plain String.
 */
package app.product2;

import app.row.RowModel;

public interface PriceFeeHint extends RowModel
{
    String getText();
}
