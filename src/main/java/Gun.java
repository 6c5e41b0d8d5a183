/**
 * Keeps the gun sprite on the player's tank on every move, 10 units right of the tank's x at the
 * same y, and ignores collisions.
 */
public class Gun extends Entity{
    private Game game;

    public Gun(Game game, String spritePath, int newX, int newY) {
        super(spritePath, newX, newY);
        this.game = game;
    }

    @Override
    public void move(long delta) {
        this.x = game.playerTank.x + 10; //keep the gun placed on the player's tank
        this.y = game.playerTank.y;
    }

    public String getEntityType(){
        return "Gun";
    }

    @Override
    public void collidedWith(Entity other) {

    }

}
