/**
 * Enemy tank that chases a target entity at a constant speed and pushes itself off other enemy
 * tanks.
 */
public class EnemyTankEntity extends Entity {
    private double moveSpeed = 50;
    private Game game;
    private Entity ship;

    public EnemyTankEntity(Game game, Entity ship, String spritePath, int newX, int newY) {
        super(spritePath, newX, newY);
        this.game = game;
        this.ship = ship;
        dx = moveSpeed;
        dy = moveSpeed;
    }

    @Override
    public void move(long delta) {
        double deltaX = ship.getX() - x;
        double deltaY = ship.getY() - y;

        // atan2 gives a unit direction without dividing by distance, so sitting on the target
        // yields angle 0 rather than NaN.
        double angle = Math.atan2(deltaY, deltaX);
        double velocityX = moveSpeed * Math.cos(angle);
        double velocityY = moveSpeed * Math.sin(angle);

        dx = velocityX;
        dy = velocityY;

        super.move(delta);
    }
    public String getEntityType(){
        return "enemy";
    }

    /**
     * Both tanks of a colliding pair run this, each moving away from the other by the full gap, so
     * the separation closes from both sides.
     */
    public void collidedWith(Entity other) {
        if (other instanceof EnemyTankEntity) {
            // If another alien collides, adjust the position to avoid overlapping
            EnemyTankEntity otherAlien = (EnemyTankEntity) other;
            double deltaX = otherAlien.getX() - this.getX();
            double deltaY = otherAlien.getY() - this.getY();
            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            double desiredSeparation = 42;

            if (distance < desiredSeparation) {

                // Two tanks at exactly the same position give distance zero and NaN coordinates
                // here.
                deltaX = deltaX / distance;
                deltaY = deltaY / distance;

                // Example: 30 apart with separation 42 moves this tank 12 pixels away from the
                // other.
                double adjustmentX = (desiredSeparation - distance) * deltaX;
                double adjustmentY = (desiredSeparation - distance) * deltaY;

                x -= adjustmentX;
                y -= adjustmentY;
            }
        }
    }
}
