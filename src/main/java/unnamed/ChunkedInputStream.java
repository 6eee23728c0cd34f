/*
 * Reads a stretch of an Archive that spans numbered chunks as one stream. It opens chunk 0 and
 * skips the archive's offset. At each chunk end it closes that chunk and opens the next, and it
 * stops after the archive's length in bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.minix.AppContext;

final class ChunkedInputStream extends InputStream {
    private Archive source;
    private InputStream current;
    private int chunkIndex;
    private int totalLength;
    private int bytesRead;

    public ChunkedInputStream(AppContext context,Archive source) {
        try {
            this.source = source;
            current = Archive.openChunk(source, chunkIndex);
            totalLength = Archive.getLength(source);

            current.skip(Archive.getOffset(source));
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    public final int read() throws IOException {
        // The count rises before the check, so with a length of 3 the fourth read returns -1
        // whatever the chunks still hold.
        if(++bytesRead > totalLength) {
            return -1;
        }

        int value = current.read();
        if(value == -1) {
            try {
                current.close();
            } catch(Exception e) {
                e.printStackTrace();
            }

            current = Archive.openChunk(source, ++chunkIndex);
            value = current.read();
        }
        
        return value;
    }

    public final void close() throws IOException {
        current.close();
    }

    public final int available() {
        return totalLength - bytesRead;
    }
}
