/*
 * Drives the tank game through its real AWT/Swing windows. Each test builds a Game or a menu
 * screen and feeds it made-up key and mouse events through dispatchEvent. It then either steps the
 * movement and collision methods by hand or runs gameLoop on its own thread, and checks entity
 * fields, pixel colours and which Frame is displayable. Private fields such as entities and music
 * are read by reflection through field. Uncaught errors from any thread are collected in
 * loopErrors, and after each test every loop is stopped and every frame disposed so tests do not
 * see each other's windows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.sound.sampled.Clip;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the game, run through its own windows, input handlers, loop and entities, under a
 * display (Xvfb) and the sound stand-in.
 */
class TankGameTest {
    /**
     * Written by whichever thread fails and read by the test thread in endLoop, hence a concurrent
     * list.
     */
    private final List<Throwable> loopErrors = new CopyOnWriteArrayList<>();

    @BeforeEach
    void catchLoopErrors() {
        // The default handler is process-wide, so each test replaces it with one that fills this
        // instance's list, catching errors from loop threads that have no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> loopErrors.add(error));
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Clears gameRunning on each Game panel found in any frame, so no loop thread outlives its
        // test.
        for (Frame frame : Frame.getFrames()) {
            Game game = (Game) find(frame, c -> c instanceof Game);
            if (game != null) {
                game.gameRunning = false;
            }
        }
        // Gives loop threads time to see the cleared flag and leave before their frames are
        // disposed.
        Thread.sleep(100);
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    // Job 1
    @Test
    void mainOpensTheStartMenu() throws Exception {
        // Game.main must open the start menu rather than the game; shown flushes the event queue
        // before looking.
        Game.main(new String[0]);
        StartScreen menu = shown(StartScreen.class);
        assertNotNull(find(menu, c -> c instanceof JLabel && "TANK-O-MANIA".equals(((JLabel) c).getText())));
        assertNotNull(button(menu, "Start"));
        assertNotNull(button(menu, "Instructions"));
    }

    // Job 2
    @Test
    void instructionsOpenFromTheMenuAndThePauseScreenAndEitherButtonClosesThem() throws Exception {
        StartScreen menu = new StartScreen();
        // doClick runs the button's listeners at once on this thread, and shown then flushes
        // anything the listener handed to the event queue.
        button(menu, "Instructions").doClick();
        InstructionsScreen help = shown(InstructionsScreen.class);
        JTextArea text = (JTextArea) find(help, c -> c instanceof JTextArea);
        assertTrue(text.getText().contains("W,A,S,D"));
        // Each return button must close only the help window and leave the window that opened it
        // displayable.
        button(help, "Menu").doClick();
        assertFalse(help.isDisplayable());
        assertTrue(menu.isDisplayable());

        Pause pause = new Pause();
        button(pause, "Instructions").doClick();
        help = shown(InstructionsScreen.class);
        button(help, "Game").doClick();
        assertFalse(help.isDisplayable());
        assertTrue(pause.isDisplayable());
    }

    // Job 3
    @Test
    void startOpensTheFirstWaveOnTheTiledPlayfieldWaitingForAKey() throws Exception {
        StartScreen menu = new StartScreen();
        button(menu, "Start").doClick();
        assertFalse(menu.isDisplayable());
        Game game = gameOnScreen();
        // The wave is built in a fixed order: player tank at index 0, its gun at 1, the heart at
        // 2, then enemy tanks from 3; later tests rely on these indexes.
        List<Entity> entities = entities(game);
        assertTrue(entities.get(0) instanceof PlayerTankEntity);
        assertTrue(entities.get(1) instanceof Gun);
        assertTrue(entities.get(2) instanceof HeartEntity);
        assertEquals(10, entities.stream().filter(e -> e instanceof EnemyTankEntity).count());

        // Records an enemy's x before any key is typed; after 300 ms of the running game it must
        // still be the same, because the round waits for a key.
        Entity enemy = entities.get(3);
        double x = enemy.x;
        Thread.sleep(300);
        Point origin = game.getLocationOnScreen();
        // One tile in screen pixels: the game's TILE_SIZE times the static horizontal scale,
        // truncated to int.
        int tile = (int) (game.TILE_SIZE * Game.newScaleX);
        Robot robot = new Robot();
        // Samples the middle of the second and third tile columns at the top edge of tile row 18,
        // expecting the top-left pixel colours of the wall and ground images.
        assertEquals(colour("tiles/wall.png"), robot.getPixelColor(origin.x + tile + tile / 2, origin.y + 18 * tile).getRGB());
        assertEquals(colour("tiles/ground.png"), robot.getPixelColor(origin.x + 2 * tile + tile / 2, origin.y + 18 * tile).getRGB());
        // music holds a private object whose own clip field is the Clip; it must be playing once
        // the game is on screen.
        Clip music = (Clip) field(field(game, "music"), "clip");
        assertTrue(music.isRunning());

        assertEquals(x, enemy.x);
        // Any typed key starts the round; other tests type x for the same reason.
        type(game, 'x');
        Thread.sleep(200);
        assertNotEquals(x, enemy.x);
    }

    // Job 4
    @Test
    void keysBuildMomentumUpToTopSpeedThatDecaysOnReleaseAndTheBorderStopsTheTank() throws Exception {
        // No loop runs here, so each movementOfPlayer call is exactly one momentum step.
        Game game = new Game();
        type(game, 'x');
        Entity tank = game.playerTank;
        press(game, KeyEvent.VK_D);
        game.movementOfPlayer();
        // One step with D held gives dx 10; 30 more steps would reach 310, but dx stops at the top
        // speed of 200.
        assertEquals(10, tank.dx);
        for (int i = 0; i < 30; i++) {
            game.movementOfPlayer();
        }
        assertEquals(200, tank.dx);
        press(game, KeyEvent.VK_S);
        for (int i = 0; i < 30; i++) {
            game.movementOfPlayer();
        }
        // With D and S both held, each axis settles at 141, so the diagonal speed, 141 times the
        // square root of 2, is about 199, near the same top speed.
        assertEquals(141, tank.dx);
        assertEquals(141, tank.dy);
        release(game, KeyEvent.VK_D);
        release(game, KeyEvent.VK_S);
        press(game, KeyEvent.VK_A);
        press(game, KeyEvent.VK_W);
        // Forty steps with the opposite keys carry each axis from 141 through zero to -141, so the
        // cap holds in both directions.
        for (int i = 0; i < 40; i++) {
            game.movementOfPlayer();
        }
        assertEquals(-141, tank.dx);
        assertEquals(-141, tank.dy);
        release(game, KeyEvent.VK_A);
        release(game, KeyEvent.VK_W);
        // With no key held, 20 steps bring both axes from -141 to exactly 0, so the decay stops at
        // zero instead of passing it.
        for (int i = 0; i < 20; i++) {
            game.movementOfPlayer();
        }
        assertEquals(0, tank.dx);
        assertEquals(0, tank.dy);

        press(game, KeyEvent.VK_A);
        press(game, KeyEvent.VK_W);
        // Each step moves the tank for 1000 ms toward the top-left; the tank must rest at 60 times
        // each scale factor from the origin instead of going further.
        for (int i = 0; i < 30; i++) {
            game.movementOfPlayer();
            tank.move(1000);
        }
        assertEquals(2 * 30 * Game.newScaleX, tank.x);
        assertEquals(2 * 30 * Game.newScaleY, tank.y);
    }

    // Job 5
    @Test
    void heldSpaceFiresFromTheTankTowardTheMouseAtMostOnceEach50Ms() throws Exception {
        Game game = new Game();
        // Here the real loop runs, so the fire rate is governed by wall-clock time.
        Thread loop = run(game);
        type(game, 'x');
        Thread.sleep(50);
        // Aims at x 0 on the tank's row, left of the tank, so the first shot must fly left and
        // start left of it.
        mouse(game, MouseEvent.MOUSE_MOVED, 0, game.tankY);
        press(game, KeyEvent.VK_SPACE);
        Thread.sleep(300);
        release(game, KeyEvent.VK_SPACE);
        // Stops the loop and waits for it before reading entities, so the list no longer changes.
        game.gameRunning = false;
        loop.join();
        List<Entity> shots = shots(game);
        // 300 ms at one shot per 50 ms allows about 6 shots; the range 2 to 8 leaves room for
        // thread scheduling.
        assertTrue(shots.size() >= 2 && shots.size() <= 8, shots.size() + " shots");
        assertTrue(shots.get(0).dx < 0);
        assertTrue(shots.get(0).x < game.playerTank.x);
    }

    @Test
    void clicksWaitOutTheCooldownAndDoNotFireWhilePaused() throws Exception {
        Game game = new Game();
        type(game, 'x');
        // A zero-time update, run before tankX and tankY are read as the aim point.
        game.movementOfOthers(0);
        mouse(game, MouseEvent.MOUSE_MOVED, game.tankX + 300, game.tankY);
        mouse(game, MouseEvent.MOUSE_PRESSED, game.tankX + 300, game.tankY);
        // The second press falls inside the 50 ms cooldown and is dropped, so one shot exists.
        mouse(game, MouseEvent.MOUSE_PRESSED, game.tankX + 300, game.tankY);
        assertEquals(1, shots(game).size());
        // Aiming 300 px straight right gives a shot velocity of 500 along x and 0 along y.
        assertEquals(500, shots(game).get(0).dx, 1e-9);
        assertEquals(0, shots(game).get(0).dy, 1e-9);
        // Waiting 60 ms lets the cooldown pass, so the next press fires.
        Thread.sleep(60);
        mouse(game, MouseEvent.MOUSE_PRESSED, game.tankX + 300, game.tankY);
        assertEquals(2, shots(game).size());

        // P is pressed then typed, as a real key gives both events; this pauses, and a click after
        // the cooldown must then add no shot.
        press(game, KeyEvent.VK_P);
        type(game, 'p');
        Thread.sleep(60);
        mouse(game, MouseEvent.MOUSE_PRESSED, game.tankX + 300, game.tankY);
        assertEquals(2, shots(game).size());
    }

    @Test
    void aMissileDestroysOneTankAtMostAndCountsTheWaveDown() throws Exception {
        Game game = new Game();
        List<Entity> entities = entities(game);
        Entity upper = entities.get(3);
        Entity lower = entities.get(8);
        // the wave's rows are 50 px apart, so a 20 px missile between them touches both
        entities.add(new PlayerShotEntity(game, "sprites/missile.png", upper.getX() + 10, upper.getY() + 35, 0));
        // The missile touches two tanks, yet only one is removed and enemyCount falls from 10 to
        // 9.
        game.checkCollisions();
        assertEquals(9, game.enemyCount);
        assertFalse(entities.contains(upper));
        assertTrue(entities.contains(lower));
        assertEquals(9, entities.stream().filter(e -> e instanceof EnemyTankEntity).count());
    }

    // Job 6
    @Test
    void enemyTanksChaseThePlayerAndPushEachOtherApart() throws Exception {
        Game game = new Game();
        type(game, 'x');
        Entity tank = entities(game).get(3);
        Entity neighbour = entities(game).get(4);
        double startX = tank.x;
        double startY = tank.y;
        // One second of movement carries the enemy exactly 50 px toward the player, who lies left
        // of and below it.
        game.movementOfOthers(1000);
        assertEquals(50, Math.hypot(tank.x - startX, tank.y - startY), 1e-6);
        assertTrue(tank.x < startX && tank.y > startY);

        // Sets a neighbour 20 px to the right; checkCollisions must push them to at least 42 px
        // apart, allowing for rounding.
        neighbour.x = tank.x + 20;
        neighbour.y = tank.y;
        game.checkCollisions();
        assertTrue(neighbour.x - tank.x >= 42 - 1e-9);
    }

    @Test
    void aHomingShotTurnsTowardThePlayerAndAFlippedOneFliesStraight() throws Exception {
        Game game = new Game();
        type(game, 'x');
        game.movementOfOthers(0);
        // A shot 300 px right of the tank moving up at 400; after 100 ms it must have turned to dx
        // -100, toward the player.
        EnemyShotEntity homing = new EnemyShotEntity(game, "sprites/missile00.png", game.tankX + 300, game.tankY);
        homing.dy = -400;
        homing.move(100);
        assertEquals(-100, homing.dx, 1e-9);

        EnemyShotEntity straight = new EnemyShotEntity(game, "sprites/missile00.png", game.tankX + 300, game.tankY);
        straight.dy = -400;
        // With homing flipped off the velocity stays (0, -400), so 100 ms moves it 40 px straight
        // up.
        straight.flipHoming();
        straight.move(100);
        assertEquals(0, straight.dx);
        assertEquals(-400, straight.dy);
        assertEquals(game.tankY - 40, straight.y, 1e-9);
    }

    @Test
    void anEnemyMissileTakesALifeAndShrinksTheBarAndTheHeartGivesOneBack() throws Exception {
        Game game = new Game();
        List<Entity> entities = entities(game);
        Entity tank = game.playerTank;
        Entity heart = entities.get(2);
        // Moves the heart away so the first collision pass meets only the missile.
        heart.x = 1000;
        // Swaps in the Graphics of an offscreen image so the health bar can be read back as
        // pixels.
        BufferedImage screen = new BufferedImage(game.WINDOW_WIDTH, game.WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
        game.g = screen.createGraphics();
        tank.updateHealth();
        // A point 55 px right of and 20 px above the tank's corner must carry this exact bar
        // colour at full health.
        assertEquals(0xFFFF001E, screen.getRGB(tank.getX() + 55, tank.getY() - 20));

        EnemyShotEntity missile = new EnemyShotEntity(game, "sprites/missile00.png", tank.getX(), tank.getY());
        entities.add(missile);
        game.checkCollisions();
        // The missile costs one life, leaving 4, and is removed; the redrawn bar no longer has the
        // full-health colour there.
        assertEquals(4, game.playerLives);
        assertFalse(entities.contains(missile));
        tank.updateHealth();
        assertNotEquals(0xFFFF001E, screen.getRGB(tank.getX() + 55, tank.getY() - 20));

        // Job 7
        heart.x = tank.x;
        // The heart placed on the tank restores one life, back to 5, and is removed.
        heart.y = tank.y;
        game.checkCollisions();
        assertEquals(5, game.playerLives);
        assertFalse(entities.contains(heart));
    }

    // Jobs 6 and 11
    @Test
    void touchingATankOrLosingTheLastLifeOpensGameOverWhoseButtonsWork() throws Exception {
        Game game = new Game();
        Entity enemy = entities(game).get(3);
        // Puts the player on an enemy tank; the loop must end the round and open GameOver.
        game.playerTank.x = enemy.x;
        game.playerTank.y = enemy.y;
        GameOver over = endLoop(game, GameOver.class);
        button(over, "Restart").doClick();
        assertFalse(over.isDisplayable());
        Game again = gameOnScreen();
        assertEquals(10, entities(again).stream().filter(e -> e instanceof EnemyTankEntity).count());
        // Closes the first round's windows by hand so the second part finds only its own screens.
        closeWindows();

        game = new Game();
        // One life left, the heart moved away and an enemy missile already on the tank, so the
        // first collision ends the game.
        game.playerLives = 1;
        entities(game).get(2).x = 1000;
        entities(game).add(new EnemyShotEntity(game, "sprites/missile00.png", game.playerTank.getX(), game.playerTank.getY()));
        over = endLoop(game, GameOver.class);
        button(over, "Menu").doClick();
        assertNotNull(shown(StartScreen.class));
    }

    // Job 8
    @Test
    void thePauseButtonAndPPauseAndAKeyResumes() throws Exception {
        Game game = new Game();
        type(game, 'x');
        assertFalse(paused(game));
        // The pause button, labelled with two bars, lives in the window that holds the Game panel,
        // not in the panel.
        button(SwingUtilities.getWindowAncestor(game), "| |").doClick();
        Pause pause = shown(Pause.class);
        assertTrue(paused(game));
        button(pause, "Resume").doClick();
        assertFalse(pause.isDisplayable());
        // Resume closes the pause window but leaves the game paused until a key is typed.
        assertTrue(paused(game));
        type(game, 'x');
        assertFalse(paused(game));

        press(game, KeyEvent.VK_P);
        type(game, 'p');
        assertTrue(paused(game));
        press(game, KeyEvent.VK_P);
        type(game, 'p');
        assertFalse(paused(game));
    }

    // Job 9
    @Test
    void clearingWaveOneOpensLevelUpWhoseNextLevelBringsTwentyTanks() throws Exception {
        Game game = new Game();
        shootEveryTank(game);
        LevelUpScreen levelUp = endLoop(game, LevelUpScreen.class);
        button(levelUp, "Next Level").doClick();
        Game next = gameOnScreen();
        assertEquals(20, entities(next).stream().filter(e -> e instanceof EnemyTankEntity).count());
        closeWindows();

        // A LevelUpScreen built with no game behind it must still return to the menu.
        button(new LevelUpScreen(), "Menu").doClick();
        assertNotNull(shown(StartScreen.class));
    }

    // Job 10
    @Test
    void clearingWaveTwoOpensTheWinScreenWhosePlayAgainStartsWaveOne() throws Exception {
        Game game = new Game();
        // Raising waveNumber and rebuilding the entities jumps straight to the second wave.
        game.waveNumber++;
        game.initEntities();
        shootEveryTank(game);
        WinScreen win = endLoop(game, WinScreen.class);
        button(win, "Play again").doClick();
        Game again = gameOnScreen();
        assertEquals(10, entities(again).stream().filter(e -> e instanceof EnemyTankEntity).count());
        closeWindows();

        button(new WinScreen(), "Menu").doClick();
        assertNotNull(shown(StartScreen.class));
    }

    // Job 12
    @Test
    void eachScreensMainOpensThatScreen() throws Exception {
        StartScreen.main(new String[0]);
        InstructionsScreen.main(new String[0]);
        Pause.main(new String[0]);
        LevelUpScreen.main(new String[0]);
        WinScreen.main(new String[0]);
        GameOver.main(new String[0]);
        for (Class<? extends Frame> type : List.of(StartScreen.class, InstructionsScreen.class, Pause.class,
                LevelUpScreen.class, WinScreen.class, GameOver.class)) {
            assertNotNull(shown(type), type.getName());
        }
    }

    // Job 13
    @Test
    void startGameRebuildsTheRoundClearsHeldKeysAndUnpauses() throws Exception {
        Game game = new Game();
        // A held D and an emptied entity list must both be undone: startGame rebuilds the wave and
        // leaves no held key, so one step gives dx 0.
        press(game, KeyEvent.VK_D);
        entities(game).clear();
        game.startGame();
        assertEquals(10, entities(game).stream().filter(e -> e instanceof EnemyTankEntity).count());
        game.movementOfPlayer();
        assertEquals(0, game.playerTank.dx);
        assertFalse(paused(game));
    }

    @Test
    void downEnemyLivesCountsTheWaveDownWhenTheLivesRunOut() {
        Game game = new Game();
        // maxLives - 1 hits leave enemyCount at 10; the next hit takes it to 9.
        for (int i = 1; i < game.maxLives; i++) {
            game.downEnemyLives();
        }
        assertEquals(10, game.enemyCount);
        game.downEnemyLives();
        assertEquals(9, game.enemyCount);
    }

    /** Runs the game's loop until the game ends, and returns the screen that the end opened. */
    private <T extends Frame> T endLoop(Game game, Class<T> screen) throws Exception {
        Thread loop = run(game);
        // Waits at most 5 s; a loop still alive after that never reached an end.
        loop.join(5000);
        assertFalse(loop.isAlive());
        // An error on the loop thread reaches only the default handler, so it is surfaced here.
        assertTrue(loopErrors.isEmpty(), loopErrors.toString());
        assertFalse(SwingUtilities.getWindowAncestor(game).isDisplayable());
        T shown = shown(screen);
        assertNotNull(shown);
        return shown;
    }

    private static Thread run(Game game) {
        Thread loop = new Thread(game::gameLoop);
        loop.start();
        return loop;
    }

    private static void shootEveryTank(Game game) throws Exception {
        List<Entity> entities = entities(game);
        // Iterates over a copy because shots are added to the live list during the scan.
        for (Entity tank : List.copyOf(entities)) {
            if (tank instanceof EnemyTankEntity) {
                // Each shot starts 10 px inside the tank's corner so the next collision check
                // meets it.
                entities.add(new PlayerShotEntity(game, "sprites/missile.png", tank.getX() + 10, tank.getY() + 10, 0));
            }
        }
    }

    /** Whether the game is paused: while it is, nothing moves. */
    private static boolean paused(Game game) {
        Entity tank = game.playerTank;
        double x = tank.x;
        // Gives the player dx 100 and runs 100 ms of movement; an unchanged x means nothing moved,
        // so the game is paused. Only x is restored afterwards; dx stays 100.
        tank.dx = 100;
        game.movementOfOthers(100);
        boolean paused = tank.x == x;
        tank.x = x;
        return paused;
    }

    private static List<Entity> shots(Game game) throws Exception {
        // A snapshot list, so later shots do not appear in it.
        return entities(game).stream().filter(e -> e instanceof PlayerShotEntity).toList();
    }

    @SuppressWarnings("unchecked")
    private static List<Entity> entities(Game game) throws Exception {
        return (List<Entity>) field(game, "entities");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static int colour(String path) throws Exception {
        // The top-left pixel of the image file, with the path taken from the working directory.
        return ImageIO.read(new File(path)).getRGB(0, 0);
    }

    private static void press(Game game, int code) {
        // Delivered through dispatchEvent on the calling thread instead of being posted to the
        // event queue.
        game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static void release(Game game, int code) {
        game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static void type(Game game, char key) {
        // Typed events carry no key code, only the character.
        game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, key));
    }

    private static void mouse(Game game, int id, int x, int y) {
        // One click, no modifiers and no popup trigger; the id chooses move or press.
        game.dispatchEvent(new MouseEvent(game, id, System.currentTimeMillis(), 0, x, y, 1, false));
    }

    /** The open window of that type, once the event queue has run what was handed to it. */
    private static <T extends Frame> T shown(Class<T> type) throws Exception {
        // Blocks until an empty task has run on the event thread, so events queued earlier, such
        // as a window being shown, have been handled.
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isDisplayable()) {
                return type.cast(frame);
            }
        }
        // Null when no displayable window of that type is open.
        return null;
    }

    private static Game gameOnScreen() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame frame : Frame.getFrames()) {
            Component game = find(frame, c -> c instanceof Game);
            if (game != null && frame.isDisplayable()) {
                return (Game) game;
            }
        }
        return null;
    }

    private static AbstractButton button(Container container, String text) {
        // The first button whose text matches exactly, in depth-first order.
        return (AbstractButton) find(container, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    private static Component find(Container container, Predicate<Component> wanted) {
        // Each child is tested before its own children are searched, and the first match ends the
        // search.
        for (Component child : container.getComponents()) {
            if (wanted.test(child)) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
