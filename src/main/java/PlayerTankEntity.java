/*
 * Player tank. After the base movement, it pushes the tank back inside a border two tiles wide,
 * scaled by Game.newScaleX and newScaleY, on whichever side it is moving toward. It draws a health
 * bar above itself from game.playerLives out of game.maxLives. It reports a death to the game on
 * touching an enemy tank.
 */
import java.awt.Color;

public class PlayerTankEntity extends Entity {

    private Game game;

    public PlayerTankEntity(Game game, String spritePath, int newX, int newY) {
        super(spritePath,newX,newY);
        this.game=game;

    }

    @Override
    public void move(long delta) {
        super.move(delta);
        // keep the tank inside the playfield border
        if (dx < 0 && x < 2*game.TILE_SIZE*Game.newScaleX){
            x = 2*game.TILE_SIZE*Game.newScaleX;
        } else if (dx > 0 && x > game.screenWidth - 2*game.TILE_SIZE*Game.newScaleX - sprite.getWidth()){
            x = game.screenWidth - 2*game.TILE_SIZE*Game.newScaleX - sprite.getWidth();
        }

        if (dy < 0 && y < 2*game.TILE_SIZE*Game.newScaleY){
            y = 2*game.TILE_SIZE*Game.newScaleY;
        } else if (dy > 0 && y > game.screenHeight - 2*game.TILE_SIZE*Game.newScaleY - sprite.getHeight()){
            y = game.screenHeight - 2*game.TILE_SIZE*Game.newScaleY - sprite.getHeight();
        }
    }

    /**
     * creates health bar above player tank
     */
    @Override
    public void updateHealth(){
        // A full bar is 60 pixels: with maxLives 3 and playerLives 2, each life is 20 pixels and
        // the bar is 40 wide.
        double oneScale = (double) (30 * 2) / game.maxLives;
        double hpBarValue = oneScale* game.playerLives;
        game.g.setColor(new Color(35, 35, 35));
        // A dark 62 by 12 frame sits 25 pixels above the tank, with the red bar drawn 1 pixel
        // inside it.
        game.g.fillRect(getX(), getY()-25, 30*2 + 2, 12);
        game.g.setColor(new Color(255, 0, 30));
        game.g.fillRect(getX()+1, getY()-24, (int) hpBarValue, 10);
    }

    @Override
    public void collidedWith(Entity other){
        // Only an enemy tank causes a death here; an enemy shot does nothing in this method.
        if (other instanceof EnemyTankEntity) {
            game.notifyDeath();
        } else if (other instanceof EnemyShotEntity) {
        }
    }

    @Override
    public String getEntityType() {
        return "player";
    }
    
}
