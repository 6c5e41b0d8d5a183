//    THIS SYSTEM CAN SPAWN EITHER HOMING MISSILES OR A STRAIGHT ARTILLERY PIECE, IT CURRENTLY IS JUST A HOMING MISSILE LAUNCHER, BUT WITH SMALL CHANGES CAN BE EDITED INTO A DIFFERENT SHOT WITH OUT MUCH HASSLE
public class EnemyShotEntity extends Entity {
    private double moveSpeed = 1.5;
    protected boolean homing = true;
    private boolean used = false; // has been used
    private Game game; // The game in which the shot exists

    public EnemyShotEntity(Game game, String spritePath, int newX, int newY) {
        super(spritePath, newX, newY);
        this.game = game;
    }

    @Override
    public void move(long delta) { // steer towards the player, remove if off screen
        if (homing) {
            // Offsets are taken from the tank centre Game caches in movementOfOthers.
            double distanceX = (this.getX() - game.tankX);
            double distanceY = (this.getY() - game.tankY);
            double distance = Math.hypot(distanceX, distanceY);

            // Normalised to a unit vector; if the shot sits exactly on the tank centre, distance
            // is zero and both components become NaN.
            distanceX = distanceX / distance;
            distanceY = distanceY / distance;

            // Halving the old velocity and adding 100 toward the tank makes speed settle near 200:
            // v = 100 + v/2 gives v = 200.
            dx = -distanceX * 100 + (dx / 2);
            dy = -distanceY * 100 + (dy / 2);
        }
        super.move(delta);

        // if we shot off the screen, remove ourselves from the game
        if (y < -100) {
            game.removeEntity(this);
        } else if (y > 1050) {
            game.removeEntity(this);
        }
    }

    public void flipHoming(){
        homing = !homing;
    }

    public String getEntityType(){
        return "Enemy Shot";
    }

    // called by the game logic to let the shot know that it has collided with something
    // and it should reconsider its life
    public void collidedWith(Entity other) {
        // used is never set here, so this check does not stop a second hit.
        if (used) {
            return;
        }
        if (other instanceof PlayerTankEntity) {
            // Removal is deferred until checkCollisions finishes, so the same shot can hit again
            // later in that pass.
            game.removeEntity(this);
            game.downPlayerLives();
        }
    }
}
