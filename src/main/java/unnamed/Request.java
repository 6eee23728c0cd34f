/*
 * A pull parser over a UTF-8 stream that lets a caller take an element's text and still ask for
 * that element's attributes afterwards. getText at a start tag copies the attribute pairs and then
 * moves past the element with nextText. The overridden attribute getters serve the copy until the
 * next call to next clears it.
 */
package unnamed;

import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A markup document read with kXML2. At a start tag getText() reads the element's text and
 * keeps the tag's attributes readable until the next event.
 */
public final class Request extends KXmlParser {
    /**
     * Names and values alternate, so pair i sits at 2i and 2i+1. A null array means the getters
     * ask the parser.
     */
    private String[] attributes;

    public Request(InputStream stream) throws XmlPullParserException {
        setInput(stream, "UTF-8");
    }

    public final int next() throws XmlPullParserException, java.io.IOException {
        // Clearing before moving on stops a copy from answering for the attributes of a later
        // event.
        attributes = null;
        return super.next();
    }

    public final String getText() {
        try {
            if(getEventType() != START_TAG) {
                return super.getText();
            }
            // The copy is taken before nextText, because nextText moves off the start tag and
            // calls the overridden next, which nulls attributes. That is why the field is set only
            // after it returns.
            String[] kept = new String[getAttributeCount() * 2];
            for(int i = 0; i < kept.length; i += 2) {
                kept[i] = getAttributeName(i >> 1);
                kept[i + 1] = getAttributeValue(i >> 1);
            }
            String text = nextText();
            attributes = kept;
            return text;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final int getAttributeCount() {
        // The count is half the array length. For example, 6 entries give 3 attributes.
        return attributes == null ? super.getAttributeCount() : attributes.length >> 1;
    }

    public final String getAttributeName(int index) {
        return attributes == null ? super.getAttributeName(index) : attributes[index << 1];
    }

    public final String getAttributeValue(int index) {
        return attributes == null ? super.getAttributeValue(index) : attributes[(index << 1) + 1];
    }
}
