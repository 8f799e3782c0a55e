/*
 * Reads PDF417 barcodes from a binarized image. The detector returns the bit matrix and one set of
 * corner points per symbol it finds. Each set is decoded using width bounds derived from those
 * points, and the text, raw bytes, points and decoder metadata go into a Result. The public decode
 * asks for a single symbol and returns the first result, or throws NotFoundException when none was
 * decoded.
 */
package pdf417;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 */
public final class Pdf417Reader implements Reader {

  /**
   * Typed zero-length array for List.toArray.
   */
  private static final Result[] EMPTY_RESULTS = new Result[0];

  /**
   * A format or checksum error on any symbol propagates at once, so no partial array is returned.
   */
  private static Result[] decodeAll(BinaryBitmap image,
                                    Map<DecodeHintType,?> hints, boolean multiple)
      throws FormatException, ChecksumException, NotFoundException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      // Points 4 to 7 bound the codeword area handed to the scanning decoder, together with the
      // narrowest and widest estimates of the symbol width.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
              points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
      Result result = new Result(
          decoderResult.getText(),
          decoderResult.getRawBytes(),
          points,
          BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
      result.putMetadata(ResultMetadataType.ERASURES_CORRECTED, decoderResult.getErasures());
      com.google.zxing.pdf417.PDF417ResultMetadata other = (com.google.zxing.pdf417.PDF417ResultMetadata) decoderResult.getOther();
      if (other != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, other);
      }
      result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.getRotation());
      // The symbology identifier is "]L" followed by the decoder's modifier.
      result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,
                         "]L" + decoderResult.getSymbologyModifier());
      results.add(result);
    }
    return results.toArray(EMPTY_RESULTS);
  }

  /**
   * Takes the largest horizontal span among four point pairs, scaling two of them by 17/18 in
   * integer arithmetic: spans 36 and 40 for (0,4) and (6,2) give max(36, 40*17/18 = 37) = 37.
   */
  private static int maxWidth(ResultPoint[] p) {
    return Math.max(Math.max(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18),
                    Math.max(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
  }

  /**
   * Measures only the x difference, truncated to int; a missing point counts as 0, so it cannot
   * raise the maximum.
   */
  private static int pointDistance(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return 0;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

  /**
   * Same pairs and 17/18 scaling as maxWidth, but takes the smallest span.
   */
  private static int minWidth(ResultPoint[] p) {
    return Math.min(Math.min(minPointDistance(p[0], p[4]), minPointDistance(p[6], p[2]) * 17 / 18),
                    Math.min(minPointDistance(p[1], p[5]), minPointDistance(p[7], p[3]) * 17 / 18));
  }

  /**
   * A missing point yields Integer.MAX_VALUE so it never wins the minimum; with every point
   * missing the minimum stays Integer.MAX_VALUE.
   */
  private static int minPointDistance(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

@Override
public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
    throws NotFoundException, FormatException, ChecksumException {
  // Only the first decoded symbol is returned; a null first entry is treated the same as no
  // result.
  Result[] result = decodeAll(image, hints, false /*multiple*/);
  if (result.length == 0 || result[0] == null) {
    throw NotFoundException.getNotFoundInstance();
  }
  return result[0];
}

  /**
   * All state is local to each decode call, so there is nothing to clear between decodes.
   */
  @Override
  public void reset() {
    // nothing needed here
  }

}
