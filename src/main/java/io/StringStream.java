package io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Text readable as a stream of its bytes in the given charset; each open() starts from the
 * beginning.
 */
public class StringStream {
    private final String text;
    private final Charset charset;

    public StringStream(String text, Charset charset) {
        this.text = text;
        this.charset = charset;
    }

    public InputStream open() {
        return new ByteArrayInputStream(text.getBytes(charset));
    }
}
