/*
 * Unit tests for single widgets and helpers, each built directly and checked through rendered
 * pixels, dispatched events or returned values. Three helpers feed them: render lays a component
 * out as a square from the origin and paints it into a fresh offscreen image, pixel reads one
 * colour back without alpha, and press sends event code 4 at a point. All tests except the stream
 * and symbol tests call Phone.start() first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.minix.AppContext;
import org.minix.Phone;

public class PartsTest {
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte so assertions compare plain RGB; a fill of 0xFF000002
        // reads back as 2.
        return rgb[0] & 0xFFFFFF;
    }

    private static Image render(Component component, int size) {
        // Bounds are set before the image is painted, so the component lays itself out over the
        // whole size-by-size square.
        component.setBounds(new Cursor(0, 0), new Size(size, size));
        Image image = Image.createImage(size, size);
        component.render(image.getGraphics());
        return image;
    }

    private static void press(Component component, int x, int y) {
        PointerEvent event = new PointerEvent();
        event.x = x;
        event.y = y;
        // Code 4 is the same code the keyboard test sends before it expects the pressed skin.
        component.dispatchEvent(4, 0, 0, 0, event);
    }

    @Test
    public void sliderStepsTheZoomHeldAtBothEnds() {
        Phone.start();
        View view = new View(new Layer(new Bounds(0, 0, 100, 100)), 50, 50, 1);
        ScrollScreen screen = new ScrollScreen(new SliderModel(new float[] {0, 1, 2}, new Navigator(view)));
        screen.setBounds(new Cursor(0, 0), new Size(100, 200));
        int h = screen.getFont().getHeight();
        Rect slider = screen.getChild(0).getBounds();
        // The slider's offset depends only on the font height: x is a third of it and y one and a
        // half times it.
        assertEquals(h / 3, slider.getX());
        assertEquals(h * 3 / 2, slider.getY());
        // The first two presses hit the slider's top edge and the last three its bottom edge. The
        // zoom goes down to 0 and stays there, then goes up through 1 to 2 and stays there, which
        // is the zoom list's range.
        int[] expected = {0, 0, 1, 2, 2};
        for(int i = 0; i < expected.length; i++) {
            press(screen, slider.getX() + 1, i < 2 ? slider.getY() + 1 : slider.getY() + slider.getHeight() - 1);
            assertEquals(expected[i], view.getZoom());
        }
        // hitTest is expected to find the slider at the x mirrored across the 100-pixel width, not
        // at the x its bounds report.
        assertTrue(screen.hitTest(100 - slider.getX() - 1, slider.getY() + 1));
        assertFalse(screen.hitTest(slider.getX() + 1, slider.getY() + 1));
    }

    @Test
    public void viewportIndicatorMarksTheCentreAtTheZoom() {
        Phone.start();
        Image image = render(new ViewportIndicator(new Navigator(new View(new Layer(new Bounds(0, 0, 100, 100)), 50, 25, 1))), 80);
        assertEquals(0, pixel(image, 1, 40));
        assertEquals(0, pixel(image, 16, 10));
    }

    @Test
    public void keyboardBindingTakesItsSkinByModeAndShowsPresses() {
        Phone.start();
        Loader skin = new Loader();
        String[] names = {"KEYBOARD", "KEYBOARD-DOWN", "KEYBOARD-CONTROL", "KEYBOARD-CONTROL-DOWN"};
        for(int i = 0; i < names.length; i++) {
            BevelBorder border = new BevelBorder(0, 0, 0, 0, 0);
            border.setFillColor(0xFF000001 + i);
            skin.put(names[i], border);
        }
        KeyboardBinding key = new KeyboardBinding(1);
        key.applyStyle(skin);
        // Each skin's fill has low byte i + 1, so the centre pixel shows which skin is in use:
        // KEYBOARD gives 1 and KEYBOARD-DOWN gives 2 while pressed.
        assertEquals(1, pixel(render(key, 20), 10, 10));
        key.handleEvent(4, 10, 10, 0);
        assertEquals(2, pixel(render(key, 20), 10, 10));
        // Event 5 is sent before the mode changes, and the control skin then reads 3 (unpressed),
        // not 4.
        key.handleEvent(5, 10, 10, 0);
        key.setMode(-1);
        key.applyStyle(skin);
        assertEquals(3, pixel(render(key, 20), 10, 10));
        key.setMode(0);
        key.applyStyle(skin);
        // In mode 0 the centre pixel is white and matches none of the four fills.
        assertEquals(0xFFFFFF, pixel(render(key, 20), 10, 10));
    }

    @Test
    public void presenterChecksTheEncodedInput() {
        Phone.start();
        // Non-ASCII text is percent-encoded as UTF-8 bytes (the one letter becomes two escapes)
        // and space becomes %20, while letters and -_.~ are kept.
        assertEquals("%D8%B3%20a-_.~", Codec.encode("\u0633 a-_.~"));
        final Event[] fired = new Event[1];
        Listener listener = new Listener() { public void onEvent(Event event) { fired[0] = event; } };
        // Wrong input gives a false result. Correct input gives true, and only the flags 0x21
        // leave the presenter visible afterwards.
        int[] flags = {0x20, 0x20, 0x21};
        String[] inputs = {"wrong", "\u0633 a", "\u0633 a"};
        for(int i = 0; i < flags.length; i++) {
            Presenter presenter = new Presenter("pin", "%D8%B3%20a", flags[i]);
            presenter.setActionHandler(listener);
            ((Calendar) presenter.getChild(1)).setText(inputs[i], true);
            presenter.getChild(2).activate();
            assertEquals(Boolean.valueOf(i > 0), fired[0].getResult());
            assertEquals(i == 2, presenter.isVisible());
        }
    }

    @Test
    public void chunkedStreamReadsTheEntryAcrossChunks() throws Exception {
        // The five characters must come out in order across chunk boundaries, and -1 must follow
        // the last one.
        InputStream in = new ChunkedInputStream(AppContext.getInstance(), new Archive("chunk", 4, 5));
        StringBuffer read = new StringBuffer();
        for(int c; (c = in.read()) != -1; ) {
            read.append((char) c);
        }
        assertEquals("abcde", read.toString());
    }

    @Test
    public void bevelBorderDrawsEdgesAndFill() {
        Phone.start();
        for(int style = 0; style < 2; style++) {
            BevelBorder border = new BevelBorder(style, 0x111111, 0x222222, 0x333333, 0x444444);
            border.setFillColor(0xFF555555);
            Image image = Image.createImage(10, 10);
            border.paint(image.getGraphics(), 0, 0, 10, 10);
            // At row 5, style 0 paints column 0 with the first colour, column 1 with the second,
            // the middle with the fill, column 8 with the fourth and column 9 with the third;
            // style 1 reverses this order.
            int[] row = style == 0 ? new int[] {0x111111, 0x222222, 0x555555, 0x444444, 0x333333}
                    : new int[] {0x333333, 0x444444, 0x555555, 0x222222, 0x111111};
            int[] x = {0, 1, 5, 8, 9};
            for(int i = 0; i < x.length; i++) {
                assertEquals(row[i], pixel(image, x[i], 5));
            }
        }
    }

    @Test
    public void digitsAndPlusAreNotSymbols() {
        SymbolChecker checker = new SymbolChecker();
        // U+06F7 is the Extended Arabic-Indic digit seven, so digits in both scripts and '+' are
        // not symbols, while a letter and '-' are.
        assertFalse(checker.isSymbolChar('7') || checker.isSymbolChar('\u06f7') || checker.isSymbolChar('+'));
        assertTrue(checker.isSymbolChar('a') && checker.isSymbolChar('-'));
    }
}
