/*
 * Parses the whole stream once, in the constructor, into a name-to-Style table; getStyles returns
 * that same table.
 */
package org.minix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import unnamed.ByteReader;
import unnamed.Style;

/**
 * Reads text styles from name=RRGGBB lines.
 */
public final class StyleParser {
    private final Hashtable styles = new Hashtable();

    public StyleParser(InputStream stream) {
        try {
            ByteReader reader = new ByteReader(stream);
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // End of stream also ends the last line, so a final line without a newline is
                // still read, and trim drops a '\r' left by CRLF.
                if(c == '\n' || c == -1) {
                    String text = line.toString().trim();
                    int equal = text.indexOf('=');
                    if(equal > 0) {
                        // For example, "title = FF0000" maps title to new Style(0xFF0000). Lines
                        // without a name before '=' are skipped, and a value that is not hex
                        // throws NumberFormatException.
                        styles.put(text.substring(0, equal).trim(), new Style(Integer.parseInt(text.substring(equal + 1).trim(), 16)));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while(c != -1);
            reader.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public final Hashtable getStyles() {
        return styles;
    }
}
