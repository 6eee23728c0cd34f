/*
 * Shows a background drawn by an Action. A type-8 message renders it once into an offscreen image,
 * and each paint copies that image to the screen. The Action also supplies the content bounds used
 * for layout, mirrored for right-to-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BackgroundPanel extends Component {
    private Action background;
    private Image backgroundImage;

    public BackgroundPanel(Action background) {
        this.background = background;
    }

    public final void loadResources(Loader loader) {
        // The "BG" action from the loader replaces whatever the constructor set, and it does so
        // before the superclass loads its own resources.
        background = loader.loadAction("BG");

        super.loadResources(loader);
    }

    protected final void paint(Graphics g) {
        if(backgroundImage != null) {
            Rect bounds = getBounds();
            g.drawImage(backgroundImage, bounds.getX(), bounds.getY(),0);
        }
    }

    public final void handleMessage(int type, Object message) {
        switch(type) {
            case 8:
                if(getWidth() < 1 || getHeight() < 1) {
                    return;
                }

                // render the background once into an offscreen image
                Rect bounds = getBounds();
                backgroundImage = Image.createImage(bounds.getWidth(),bounds.getHeight());
                Graphics g = backgroundImage.getGraphics();

                // The fill happens only when the colour's top (alpha) byte is non-zero, so a
                // colour such as 0x00FFFFFF is skipped.
                if((getBackgroundColor() & 0xFF000000) != 0) {
                    g.setColor(getBackgroundColor());
                    g.fillRect(0, 0, getWidth(), getHeight());
                }

                background.paint(g, 0,0,bounds.getWidth(),bounds.getHeight());
            break;
        }
    }

    public final Rect getLayoutBounds() {
        Rect bounds = background.getContentBounds(getBounds());
        if(isRightToLeft()) {
            // Mirrors the content across the panel width: a width of 100 with content at x=10 and
            // width 60 gives x=30.
            bounds = new Rect(getWidth() - bounds.getWidth() - bounds.getX(),bounds.getY(),bounds.getWidth(),bounds.getHeight());
        }

        return bounds;
    }
}
