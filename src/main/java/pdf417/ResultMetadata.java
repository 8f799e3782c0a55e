/*
 * Holds per-segment decoding metadata set by a decoder. Only the text and the compacted flag can
 * be read back.
 */
package pdf417;

/**
 * <p>Metadata that may be attached to a PDF417 barcode as a result of decoding.</p>
 */
public final class ResultMetadata {

  /**
   * These fields are set through their setters; the counts and times below start at -1.
   */
  private int segmentIndex;
  private String text;
  private boolean compacted;
  private String symbolId;
  private String pdfText;
  private String groupName;
  private int[] errorPositions;
  /**
   * -1 marks a count or time that was never set.
   */
  private int rowCount = -1;
  private long elapsedTime = -1;
  private long duration = -1;
  private int columnCount = -1;

  public String getText() {
    return text;
  }

  public boolean isCompacted() {
    return compacted;
  }

  public void setPdfText(String pdfText) {
    this.pdfText = pdfText;
  }

  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setElapsedTime(long elapsedTime){
    this.elapsedTime = elapsedTime;
  }

  public void setCompacted(boolean compacted) {
    this.compacted = compacted;
  }

  @Deprecated
  public void setErrorPositions(int[] errorPositions) {
    this.errorPositions = errorPositions;
  }

  public void setRowCount(int rowCount) {
    this.rowCount = rowCount;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  public void setSymbolId(String symbolId) {
    this.symbolId = symbolId;
  }


  public void setDuration(long duration){
    this.duration = duration;
  }

}
