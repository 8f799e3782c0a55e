/*
 * Renders a string as a CODE_128 barcode bitmap. ZXing encodes a URI-encoded copy of the data into
 * a matrix one row high, and each column of that matrix is painted as a full-height black or white
 * stripe.
 */
package app.imagemapping

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.util.Arrays

object BarcodeRenderer {

    @JvmStatic
    @Throws(WriterException::class)
    fun renderCode128(data: String, width: Int, height: Int): Bitmap {

        val writer = MultiFormatWriter()
        // The data is percent-encoded first, so the barcode carries "a%20b" for "a b". The bitmap
        // width is read back from the matrix rather than taken from the width argument.
        val bitMatrix = writer.encode(Uri.encode(data), BarcodeFormat.CODE_128, width, 1)

        val bitmapWidth = bitMatrix.width

        val bmp = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888)

        // The matrix has a single row; each of its columns is stretched to the full bitmap height
        for (x in 0 until bitmapWidth) {
            val column = IntArray(height)
            Arrays.fill(column, if (bitMatrix[x, 0]) Color.BLACK else Color.WHITE)
            bmp.setPixels(column, 0, 1, x, 0, 1, height)
        }

        return bmp
    }
}
