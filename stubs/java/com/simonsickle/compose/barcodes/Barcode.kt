// Stand-in for the compose-barcodes library (com.simonsickle.compose.barcodes), which no registry
// serves here. It draws the barcode itself: zxing encodes the value and each module becomes a
// block of resolutionFactor pixels in a bitmap that an Image shows at the given size.
package com.simonsickle.compose.barcodes

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** The symbologies the app draws, each with the zxing format that encodes it. */
enum class BarcodeType(val format: BarcodeFormat) {
    CODE_128(BarcodeFormat.CODE_128),
}

@Composable
fun Barcode(
    modifier: Modifier = Modifier,
    resolutionFactor: Int = 1,
    width: Dp,
    height: Dp,
    type: BarcodeType,
    value: String,
) {
    val bitmap = remember(value, type, width, height, resolutionFactor) {
        val matrix = MultiFormatWriter().encode(
            value, type.format,
            (width.value * resolutionFactor).toInt().coerceAtLeast(1),
            (height.value * resolutionFactor).toInt().coerceAtLeast(1)
        )
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).asImageBitmap()
    }
    Image(bitmap = bitmap, contentDescription = value, modifier = modifier, contentScale = ContentScale.FillBounds)
}
