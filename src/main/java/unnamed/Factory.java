package unnamed;

import java.io.InputStream;

/**
 * Builds a view from a stream and parameters; by default it parses the stream as markup.
 */
public abstract class Factory {
    public Component createView(InputStream stream, Object[] params) {
        try {
            return parseDocument(new Request(stream), params);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Component parseDocument(Request request, Object[] params) {
        return null;
    }

    public final Component parse(InputStream stream) {
        return createView(stream, null);
    }
}
