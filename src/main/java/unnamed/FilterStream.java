/*
 * Abstract InputStream base with a chainable setStream, which the one-argument constructor calls
 * with its delegate.
 */
package unnamed;

import java.io.InputStream;

public abstract class FilterStream extends InputStream {
  
    public FilterStream() {

    }
    
    public FilterStream(InputStream delegate) {
        setStream(delegate);
    }

    public FilterStream setStream(InputStream delegate) {
        return this;
    }
}
