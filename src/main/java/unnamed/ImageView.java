/*
 * Shows an image at its natural size: the preferred size is the image's own width and height, and
 * painting draws it at the top-left corner of the bounds after the base paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageView extends Component {
    private final Image image;

    public ImageView(Image image) {
        this.image = image;
    }

    public final Size getPreferredSize() {
        return new Size(image.getWidth(), image.getHeight());
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        g.drawImage(image, getBounds().getX(), getBounds().getY(), Graphics.TOP | Graphics.LEFT);
    }
}
