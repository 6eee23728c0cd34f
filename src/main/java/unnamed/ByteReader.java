package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads the characters of a UTF-8 stream.
 */
public final class ByteReader extends InputStreamReader {
    public ByteReader(InputStream stream) throws UnsupportedEncodingException {
        super(stream, "UTF-8");
    }
}
