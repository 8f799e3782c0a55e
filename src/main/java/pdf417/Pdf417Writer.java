/*
 * Renders text as a PDF417 BitMatrix. encode checks the format, reads optional hints into the
 * encoder and local settings, and hands off to encodeMatrix. encodeMatrix generates the codewords,
 * turns the symbol sideways when the requested box's orientation differs from the symbol's, picks
 * the largest whole-number scale that fits, and has toMatrix place the modules inside a quiet
 * margin. The requested width and height guide scaling only; the output is the scaled symbol plus
 * twice the margin on each axis, and may be smaller than requested.
 */
package pdf417;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

  /**
   * Quiet zone in output pixels, added on every side and not scaled with the symbol.
   */
  private static final int DEFAULT_MARGIN = 30;
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  /**
   * Output rows are written bottom-up: source row 0 lands at height - margin - 1, so the symbol is
   * flipped vertically inside the margin. Only bytes equal to 1 set a pixel.
   */
  private static BitMatrix toMatrix(byte[][] barcodeMatrix, int margin) {
    int width = barcodeMatrix[0].length + 2 * margin;
    int height = barcodeMatrix.length + 2 * margin;
    BitMatrix matrix = new BitMatrix(width, height);
    matrix.clear();
    for (int y = 0, yOutput = height - margin - 1; y < barcodeMatrix.length; y++, yOutput--) {
      byte[] barcodeMatrixY = barcodeMatrix[y];
      for (int x = 0; x < barcodeMatrix[0].length; x++) {
        if (barcodeMatrixY[x] == 1) {
          matrix.set(x + margin, yOutput);
        }
      }
    }
    return matrix;
  }

  private static BitMatrix encodeMatrix(PDF417 encoder, String contents, int errorCorrectionLevel, int width,
                                        int height, int margin, boolean autoECI) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel, autoECI);
    // The base matrix uses a 1:4 module aspect ratio; it is used both to decide on rotation and as
    // the unscaled fallback.
    byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when the requested box is taller than wide but the symbol is wider than tall, or the
    // other way round.
    if ((height > width) != (matrix[0].length < matrix.length)) {
      matrix = rotate90(matrix);
      rotated = true;
    }
    // Integer division, so a request smaller than the symbol gives a scale of 0 or 1, and the 1:4
    // base matrix is used unscaled.
    int scaleX = width / matrix[0].length;
    int scaleY = height / matrix.length;
    int scale = Math.min(scaleX, scaleY);
    // Example: a base of 100 columns by 40 rows in a 400 by 200 request gives scaleX 4, scaleY 5
    // and scale 4, so the symbol is regenerated at 4 by 16, 400 by 160 modules. It must be rotated
    // again because regeneration starts from the unrotated symbol.
    if (scale > 1) {
      matrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        matrix = rotate90(matrix);
      }
      return toMatrix(matrix, margin);
    }
    return toMatrix(matrix, margin);
  }

  /**
   * Rotates clockwise: a 2-row, 3-column input becomes 3 rows by 2 columns, and input[0][0] moves
   * to output[0][1].
   */
  private static byte[][] rotate90(byte[][] input) {
    byte[][] output = new byte[input[0].length][input.length];
    for (int y = 0; y < input.length; y++) {
      for (int x = 0; x < input[0].length; x++) {
        output[x][input.length - y - 1] = input[y][x];
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {
    // Only PDF_417 is accepted; any other format throws before hints are read.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    PDF417 encoder = new PDF417();
    int margin = DEFAULT_MARGIN;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;
    boolean autoECI = false;
    // Hint values are read through toString, so strings and boxed values both work. A non-numeric
    // margin or error-correction value, an unknown compaction name or an unknown charset throws,
    // and the dimensions hint must be a Dimensions instance.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
            dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }
      if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
        autoECI = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
      }
    }
    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin, autoECI);
  }

}
