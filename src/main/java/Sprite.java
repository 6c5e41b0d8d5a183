import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Image loaded from a path relative to the working folder, drawn scaled to its size.
 */
public class Sprite {
    private Image image;
    private int width;
    private int height;

    public Sprite(String path) {
        // ImageIcon waits for the image to load, so the width and height read next are the image's
        // own.
        image = new ImageIcon(path).getImage();
        width = image.getWidth(null);
        height = image.getHeight(null);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * This changes only the drawn size. The image is scaled at draw time.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, width, height, null);
    }
}
