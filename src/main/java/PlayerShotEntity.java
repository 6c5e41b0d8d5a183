/**
 * A player bullet that moves by the base entity motion, starting with a dy of -200 and keeping the
 * angle it was given. It is removed once y drops below -100 or passes 1050. On its first contact
 * with an enemy tank it removes the tank, reports a kill and marks itself used without leaving
 * play. On meeting an enemy shot while unused, it removes both.
 */
public class PlayerShotEntity extends Entity{
    
    private double moveSpeed = -200;
    private boolean used = false;
    private Game game;

    public PlayerShotEntity(Game game, String spritePath, int newX, int newY, double theta){
        super(spritePath,newX,newY);

        this.game = game;
        dy = moveSpeed;
        this.theta = theta;

    }

    @Override
    public void move(long delta) {
        super.move(delta);
        if(y<-100){
            game.removeEntity(this);
        } else if (y>1050){
            game.removeEntity(this);
        }
    }

    @Override
    public String getEntityType() {
        return "Shot";
    }

    @Override
    public void collidedWith(Entity other){
        
        // Once used, every later contact is ignored, so one shot can kill at most one tank.
        if(used){
            return;
        } 

        if (other instanceof EnemyTankEntity) {
            game.removeEntity(other);
            game.notifyEnemyKilled();
            used = true;
        } 

        if (other instanceof EnemyShotEntity) {
            game.removeEntity(this);
            game.removeEntity(other);
        } 

    }

    @Override
    public double getTheta() {
        return theta;
    }

    @Override
    public void setTheta(double theta) {
        this.theta = theta;
    }

}
