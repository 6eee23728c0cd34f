/*
 * Sets up the application and serves as its hub. The constructor publishes the instance and
 * registers the factory and skin borders. startApp loads settings and styles, creates the paging
 * canvas and shows the JAR's index.xml page. Other classes reach the canvas, loader, styles and
 * keypad layouts through the static instance, and widget commands are split on colons into a
 * factory name, a stream and parameters.
 */
package org.minix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BevelBorder;
import unnamed.Component;
import unnamed.Factory;
import unnamed.HtmlPageParser;
import unnamed.Loader;
import unnamed.WidgetFactory;

/**
 * The application: settings, styles, skin, keypad layouts and factories, and the start page.
 */
public final class Midlet extends MIDlet {
    /**
     * Set by the constructor, so Component, ActionHandler and TransferScreen can reach the canvas
     * and services only after the MIDlet exists.
     */
    public static Midlet instance;

    // the characters of keys 0-9, Persian then Latin
    private static final String[][] layouts = {
        {" \u06f0", ".\u060c\u061f!\u06f1", "\u0628\u067e\u062a\u062b\u06f2", "\u0627\u0622\u0621\u0626\u06f3",
         "\u0633\u0634\u0635\u0636\u06f4", "\u062c\u0686\u062d\u062e\u06f5", "\u0646\u0648\u0647\u06cc\u06f6",
         "\u0641\u0642\u06a9\u06af\u06f7", "\u0644\u0645\u0637\u0638\u06f8", "\u062f\u0630\u0631\u0632\u0698\u0639\u063a\u06f9"},
        {" 0", ".,/:-1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"}
    };

    private final Loader loader = new Loader();
    private final Hashtable factories = new Hashtable();
    private Paging paging;
    private StyleParser styleParser;

    public Midlet() {
        instance = this;
        factories.put("aryanic", new WidgetFactory());
        // The -DOWN borders differ from their plain ones only in the first constructor argument,
        // and only BG gets a fill colour.
        BevelBorder background = new BevelBorder(0, 0xFFFFFF, 0xC0C0C0, 0x404040, 0x808080);
        background.setFillColor(0xFFFFFFFF);
        loader.put("BG", background);
        loader.put("KEYBOARD", new BevelBorder(0, 0xFFFFFF, 0xC0C0C0, 0x404040, 0x808080));
        loader.put("KEYBOARD-DOWN", new BevelBorder(1, 0xFFFFFF, 0xC0C0C0, 0x404040, 0x808080));
        loader.put("KEYBOARD-CONTROL", new BevelBorder(0, 0xFFFFFF, 0xC0C0C0, 0x404040, 0x808080));
        loader.put("KEYBOARD-CONTROL-DOWN", new BevelBorder(1, 0xFFFFFF, 0xC0C0C0, 0x404040, 0x808080));
    }

    protected final void startApp() {
        // A paused MIDlet resumes through startApp again; an existing canvas means setup is done.
        if(paging != null) {
            return;
        }
        AppContext context = AppContext.getInstance();
        try {
            context.load(getClass().getResourceAsStream("/app.properties"));
        } catch(IOException e) {
            e.printStackTrace();
        }
        context.loadFromStore();
        styleParser = new StyleParser(getClass().getResourceAsStream("/styles.properties"));
        paging = new Paging(this);
        Display.getDisplay(this).setCurrent(paging);
        // fileOnly is true, so the start page comes only from the JAR and never from the context
        // URL.
        paging.show(new HtmlPageParser().parse(getStream(context.getProperty("context"), "index.xml", true)));
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        // Paging's Exit command calls this before notifyDestroyed, so settings are saved on that
        // path too.
        AppContext.getInstance().saveToStore();
    }

    public final Paging getPaging() { return paging; }
    public final StyleParser getStyleParser() { return styleParser; }
    public final Loader getLoader() { return loader; }
    public final String[][] getLayouts() { return layouts; }

    // The JAR resource, else, unless fileOnly, the source under the context URL.
    public final InputStream getStream(String context, String source, boolean fileOnly) {
        // The JAR is tried first, so source page.xml looks up /page.xml. Only when that is absent
        // and fileOnly is false does it open context plus source, joined with no separator. An
        // IOException there is printed and null is returned.
        InputStream stream = getClass().getResourceAsStream("/" + source);
        if(stream == null && !fileOnly) {
            try {
                stream = Connector.openInputStream(context + source);
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        return stream;
    }

    // The parts of a link between its colons.
    public final String[] actionLink(String link) {
        Vector parts = new Vector();
        int start = 0;
        // Each colon closes a part, so "a::b" gives a, empty, b, and a trailing colon gives an
        // empty last part. A link with no colon gives one part.
        for(int end; (end = link.indexOf(':', start)) >= 0; start = end + 1) {
            parts.addElement(link.substring(start, end));
        }
        parts.addElement(link.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // factory:stream:params...; an empty factory is the caller, an empty stream none.
    public final Component prepareWidget(Factory caller, String command) {
        String[] parts = actionLink(command);
        // For example, "aryanic:form.xml:x" uses the registered WidgetFactory, opens form.xml and
        // passes params {"x"}. The command needs at least two parts, because parts[1] is read.
        Factory factory = parts[0].length() == 0 ? caller : (Factory) factories.get(parts[0]);
        InputStream stream = parts[1].length() == 0 ? null : getStream(AppContext.getInstance().getProperty("context"), parts[1], false);
        Object[] params = new Object[parts.length - 2];
        System.arraycopy(parts, 2, params, 0, params.length);
        return factory.createView(stream, params);
    }
}
