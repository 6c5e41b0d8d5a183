/**
 * Health pickup. The player's tank driving onto it gains a life and removes it.
 */
public class HeartEntity extends Entity {
    private Game game;

    public HeartEntity(Game game, String spritePath, int newX, int newY) {
        super(spritePath, newX, newY);
        this.game = game;
    }

    public String getEntityType(){
        return "heart";
    }

    @Override
    public void collidedWith(Entity other) {
        // Only the player's tank collects it. Any other entity touching it leaves both the heart
        // and the lives unchanged.
        if (other instanceof PlayerTankEntity) {
            game.upPlayerLives();
            game.removeEntity(this);
        }
    }
}
