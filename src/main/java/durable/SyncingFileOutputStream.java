/*
 * A file output stream that forces written data to the storage device before closing. The sync
 * happens only in close(), and flushing is left to the base class.
 */
package durable;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A {@link java.io.FileOutputStream} that syncs to disk upon a close, but does <b>not</b>
 * flush.
 */
public class SyncingFileOutputStream extends java.io.FileOutputStream {
  public SyncingFileOutputStream(String s) throws FileNotFoundException {
    super(s);
  }

  @Override
  public void close() throws IOException {
    // The sync is skipped when the descriptor is no longer valid, for example after an earlier
    // close, and the close still proceeds.
    if (getFD().valid()) {
      getFD().sync();
    }
    super.close();
  }

  public SyncingFileOutputStream(String s, boolean b) throws FileNotFoundException {
    super(s, b);
  }

  public SyncingFileOutputStream(File file) throws FileNotFoundException {
    super(file);
  }

  public SyncingFileOutputStream(File file, boolean b) throws FileNotFoundException {
    super(file, b);
  }

  public SyncingFileOutputStream(FileDescriptor fileDescriptor) {
    super(fileDescriptor);
  }
}
