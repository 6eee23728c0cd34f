/*
 * Encodes text one UTF-8 byte at a time, with uppercase hex escapes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Percent-encoding of the UTF-8 bytes of a text; unreserved characters stay.
 */
public final class Codec {
    public static String encode(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch(UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < bytes.length; i++) {
            // Masking keeps bytes of non-ASCII characters in 128..255 instead of negative.
            int c = bytes[i] & 0xFF;
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) {
                buffer.append((char) c);
            } else {
                // For example, "a b" becomes a%20b, and é becomes %C3%A9, two escapes for one
                // character.
                buffer.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
        }
        return buffer.toString();
    }
}
