package unnamed;

import java.io.InputStream;

/**
 * An entry stored across the resources name0, name1, ..., from offset bytes into name0.
 */
public final class Archive {
    private final String name;
    private final int offset, length;

    public Archive(String name, int offset, int length) {
        this.name = name;
        this.offset = offset;
        this.length = length;
    }

    static InputStream openChunk(Archive archive, int index) {
        return Archive.class.getResourceAsStream("/" + archive.name + index);
    }

    static int getLength(Archive archive) { return archive.length; }
    static int getOffset(Archive archive) { return archive.offset; }
}
