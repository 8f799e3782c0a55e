/*
 * Checks the PDF417 writer against the reader: encoded text decodes back with its format and
 * metadata, a blank image finds nothing, and the writer rejects other formats.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** Scanning a PDF417 code: what the writer draws, the reader reads back. */
public class Pdf417RoundTripTest {

  /**
   * Paints set modules opaque black and clear ones opaque white, row by row at index y × width +
   * x. The binarizer then thresholds the image back into dark and light.
   */
  private static BinaryBitmap toBitmap(BitMatrix matrix) {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
      }
    }
    return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
  }

  @Test
  public void decodesWhatTheWriterEncoded() throws Exception {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    // Error correction level 3, which the reader reports back as the string "3".
    hints.put(EncodeHintType.ERROR_CORRECTION, 3);
    BitMatrix matrix = new Pdf417Writer().encode("7501234567893 LOT 42", BarcodeFormat.PDF_417, 400, 200, hints);

    Result result = new Pdf417Reader().decode(toBitmap(matrix));

    assertEquals("7501234567893 LOT 42", result.getText());
    assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
    assertEquals("3", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    assertNotNull(result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
  }

  @Test(expected = NotFoundException.class)
  public void blankImageIsNotFound() throws Exception {
    // A new BitMatrix has no modules set, so the image is all white and no code is found.
    new Pdf417Reader().decode(toBitmap(new BitMatrix(200, 100)));
  }

  @Test(expected = IllegalArgumentException.class)
  public void writerRefusesOtherFormats() throws Exception {
    // Only BarcodeFormat.PDF_417 is accepted; QR_CODE raises IllegalArgumentException.
    new Pdf417Writer().encode("123", BarcodeFormat.QR_CODE, 100, 100);
  }
}
