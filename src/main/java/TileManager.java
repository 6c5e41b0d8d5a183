import java.awt.Graphics2D;

/**
 * Paints the playfield's grid of tiles, scaled to the screen: a wall tile on the two-tile border
 * that stops the player's tank, and a ground tile inside it.
 */
public class TileManager {
    private Game game;
    private Sprite wall = new Sprite("tiles/wall.png");
    private Sprite ground = new Sprite("tiles/ground.png");

    public TileManager(Game game) {
        this.game = game;
    }

    public void draw(Graphics2D g) {
        // The size is recomputed on every draw, so a change of scale shows on the next frame.
        double tileWidth = game.TILE_SIZE * Game.newScaleX;
        double tileHeight = game.TILE_SIZE * Game.newScaleY;
        // Rounding up makes tiles overlap rather than leave gaps. A 37.5 px tile is drawn 38 wide
        // at x 0, 37 and 75.
        wall.setSize((int) Math.ceil(tileWidth), (int) Math.ceil(tileHeight));
        ground.setSize((int) Math.ceil(tileWidth), (int) Math.ceil(tileHeight));
        for (int col = 0; col < game.MAX_SCREEN_COL; col++) {
            for (int row = 0; row < game.MAX_SCREEN_ROW; row++) {
                // The border is two tiles thick on every edge.
                boolean border = col < 2 || row < 2 || col >= game.MAX_SCREEN_COL - 2 || row >= game.MAX_SCREEN_ROW - 2;
                Sprite tile = border ? wall : ground;
                tile.draw(g, (int) (col * tileWidth), (int) (row * tileHeight));
            }
        }
    }
}
