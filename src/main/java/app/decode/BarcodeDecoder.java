package app.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class BarcodeDecoder {

  private final ReedSolomonDecoder decoder;

  public BarcodeDecoder() {
    // The field is GenericGF.MAXICODE_FIELD_64, so each codeword value fits in 6 bits.
    this.decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * Corrects the errors in the codewords starting at {@code start} and returns the number
   * of errors corrected. Mode 0 uses every codeword, modes 1 and 2 only every other one.
   */
  private int correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
    // Mode 1 takes the even offsets from start and mode 2 the odd ones. With 68 data and 56 EC
    // codewords, each half holds 62 codewords, 28 of them EC.
    int codewords = dataCodewords + ecCodewords;
    int divisor = mode == 0 ? 1 : 2;
    int[] codewordsInts = new int[codewords / divisor];
    for (int i = 0; i < codewords; i++) {
      if (mode == 0 || i % divisor == mode - 1) {
        codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
      }
    }
    int errorsCorrected;
    try {
      // The EC count is halved with the codewords. For 84 + 40 this gives 20 EC codewords out of
      // 62.
      errorsCorrected = decoder.decodeWithECCount(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException re) {
      // Any Reed-Solomon failure is reported as a checksum error.
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int i = 0; i < dataCodewords; i++) {
      if (mode == 0 || i % divisor == mode - 1) {
        codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
    return errorsCorrected;
  }

  /**
   * <p>Decodes a barcode represented as a {@link BitMatrix}, correcting the errors in its
   * codewords.</p>
   * 
   * @param bits bit matrix of the barcode
   * @param hints decoding hints, not used
   * @return the decoded result carrying the number of corrected errors
   * @throws ChecksumException
   *           if the errors cannot be corrected
   * @throws FormatException
   *           if the mode is not supported
   */
  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException {

    BitMatrixParser datablock = new BitMatrixParser(bits);
    byte[] codewordBytes = datablock.readCodewords();
    int totalBytes;
    // The primary block is the first 20 codewords, 10 data and 10 EC, all corrected together.
    int errorsCorrected = correctErrors(codewordBytes, 0, 10, 10, 0);
    // the mode is read only after the first block has been corrected
    int mode = codewordBytes[0] & 0x0F;
    // Each secondary block starts at offset 20 and is corrected as two interleaved halves. Mode 5
    // has 68 data codewords, so 10 + 68 = 78. Modes 2 to 4 have 84, so 10 + 84 = 94.
    switch (mode) {
    case 5:
      errorsCorrected += correctErrors(codewordBytes, 20, 68, 56, 1);
      errorsCorrected += correctErrors(codewordBytes, 20, 68, 56, 2);
      totalBytes = 78;
      break;
    case 2:
    case 3:
    case 4:
      errorsCorrected += correctErrors(codewordBytes, 20, 84, 40, 1);
      errorsCorrected += correctErrors(codewordBytes, 20, 84, 40, 2);
      totalBytes = 94;
      break;
    default:
      throw FormatException.getFormatInstance();
    }
    
    byte[] data = new byte[totalBytes];
    System.arraycopy(codewordBytes, 0, data, 0, 10);
    // This skips the 10 primary EC codewords at offsets 10 to 19. It appends the 68 or 84
    // secondary data codewords, leaving out their EC codewords.
    System.arraycopy(codewordBytes, 20, data, 10, data.length - 10);
    DecoderResult ret = DecodedBitStreamParser.decode(data, mode);
    ret.setErrorsCorrected(errorsCorrected);
    return ret;
  }

}
