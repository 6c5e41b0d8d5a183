/**
 * Chases its target entity at a constant speed of 50. Each move recomputes the heading with atan2
 * from its own position to the target's and splits moveSpeed into dx and dy, so it heads straight
 * for the target. When another enemy tank touches it within 42 units, it steps back along the line
 * between them by the shortfall; at a distance of 30 it moves 12 units away from the other tank.
 */
public class EnemyTankEntity extends Entity {
    private double moveSpeed = 50;
    private Game game;
    private Entity target;

    public EnemyTankEntity(Game game, Entity target, String spritePath, int newX, int newY) {
        super(spritePath, newX, newY);
        this.game = game;
        this.target = target;
        dx = moveSpeed;
        dy = moveSpeed;
    }

    @Override
    public void move(long delta) {
        double deltaX = target.getX() - x;
        double deltaY = target.getY() - y;

        double angle = Math.atan2(deltaY, deltaX);
        dx = moveSpeed * Math.cos(angle);
        dy = moveSpeed * Math.sin(angle);

        super.move(delta);
    }
    public String getEntityType(){
        return "enemy";
    }

    public void collidedWith(Entity other) {
        if (other instanceof EnemyTankEntity) {
            // If another tank collides, adjust the position to avoid overlapping
            double deltaX = other.getX() - this.getX();
            double deltaY = other.getY() - this.getY();
            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            double desiredSeparation = 42;

            if (distance < desiredSeparation) {

                deltaX = deltaX / distance;
                deltaY = deltaY / distance;

                double adjustmentX = (desiredSeparation - distance) * deltaX;
                double adjustmentY = (desiredSeparation - distance) * deltaY;

                x -= adjustmentX;
                y -= adjustmentY;
            }
        }
    }
}
