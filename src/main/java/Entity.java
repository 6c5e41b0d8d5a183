import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Base of everything on the playfield: a sprite at a position that moves by its velocity, in
 * pixels per second.
 */
public abstract class Entity {
    protected double x;
    protected double y;
    protected double dx;
    protected double dy;
    protected double theta;
    protected Sprite sprite;

    public Entity(String spritePath, int newX, int newY) {
        sprite = new Sprite(spritePath);
        x = newX;
        y = newY;
    }

    /**
     * This truncates toward zero, so 12.9 gives 12 and -0.5 gives 0. Bounds and drawing both use
     * the truncated position.
     */
    public int getX() {
        return (int) x;
    }

    public int getY() {
        return (int) y;
    }

    /**
     * Moves by the velocity over delta milliseconds.
     */
    public void move(long delta) {
        // Velocity is in pixels per second and delta is in milliseconds. For example, dx 200 over
        // 50 ms moves x by 10. The fraction is kept because x is a double.
        x += (delta * dx) / 1000;
        y += (delta * dy) / 1000;
    }

    public void setHorizontalMovement(double dx) {
        this.dx = dx;
    }

    public void setVerticalMovement(double dy) {
        this.dy = dy;
    }

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public abstract String getEntityType();

    public abstract void collidedWith(Entity other);

    /**
     * True when the two sprites' rectangles overlap; null collides with nothing.
     */
    public boolean collidesWith(Entity other) {
        if (other == null) {
            return false;
        }
        return getBounds().intersects(other.getBounds());
    }

    /**
     * A new rectangle is built on every call, from the sprite's current drawn size.
     */
    public Rectangle getBounds() {
        return new Rectangle(getX(), getY(), sprite.getWidth(), sprite.getHeight());
    }

    public void draw(Graphics g) {
        sprite.draw(g, getX(), getY());
    }

    public void doLogic() {
    }

    public void updateHealth() {
    }
}
