import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Main game canvas: builds the window and entities, runs the loop that moves, collides and draws,
 * and keeps input and life counts.
 */
public class Game extends Canvas implements ActionListener {
    private JLabel label;
    private JButton start;
    private double normalizer;
    private int directionX = 1;
    private int directionY = 1;
    private int gameMode = 0;
    private long lastAlienFire = 0;
    private long firingAlienInterval = 800;
    private Entity shipBarrel;
    private Entity enemyBarrel;
    BufferedImage tempScreen;
    Graphics2D g2;
    ImageIcon img;
    BufferedImage background;

    private Pause pauseScreen;
    private JButton pauseButton;
    protected LevelUpScreen levelUp;
    private JButton settingsButton;
    private GameOver gameOver;
    private Color textColor;
    private Color backgroundColor;

    private WinScreen win;
    /**
     * Logical play area is 30 * 64 = 1920 by 30 * 36 = 1080 pixels.
     */
    final int TILE_SIZE = 30;//ORIGINAL X3
    final int MAX_SCREEN_COL = 64;//ORIGINAL X3
    final int MAX_SCREEN_ROW = 36;// ORIGINAL X3
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL;
    final  int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW;
    protected static double newScaleX;
    protected static double newScaleY;

    protected int screenWidth;
    protected int screenHeight;

    public Graphics2D g;

    private BufferStrategy strategy;

    protected Rectangle screenBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

    private static JFrame container;

    private static JPanel panel;

    private TileManager tileManager = new TileManager(this);
    protected Entity playerTank;
    private Entity enemyTank;
    private ArrayList<Entity> entities = new ArrayList<>();
    private ArrayList<Entity> removeEntities = new ArrayList<>();
    private int mouseX;
    private int mouseY;

    protected int tankX;
    protected int tankY;
    protected double distanceY;
    protected double distanceX;
    protected double distance;
    private double xMomentum = 0;
    private double yMomentum = 0;
    private double xSpeed;
    private double ySpeed;
    private int maxMomentum = 200;
    private int momentumIncrement = 10;

    private int rotateAngle = 0;
    private int shotSpeed = 500;

    /**
     * Whether the left key is held.
     */
    private boolean leftPressed = false;
    /**
     * Whether the right key is held.
     */
    private boolean rightPressed = false;
    /**
     * Whether the up key is held.
     */
    private boolean upPressed = false;
    /**
     * Whether the down key is held.
     */
    private boolean downPressed = false;
    /**
     * Whether the fire key is held.
     */
    private boolean firePressed = false;
    /**
     * Whether the game is paused.
     */
    private boolean pause = true;
    /**
     * The number of player lives.
     */
    public int maxLives = 5;
    /**
     * Set once from maxLives when the object is built; changing maxLives later does not reset it.
     */
    public int playerLives = maxLives;
    /**
     * The number of enemy lives.
     */
    public int enemyLives = maxLives;
    /**
     * Cleared by notifyDeath and notifyWin, which ends the loop before it draws again.
     */
    boolean gameRunning = true;        //keeps the game loop running

    private long lastFire = 0;
    private long firingInterval = 50;
    private String message = ""; //this is the message that will show
    private String scoreCount = "";
    private String livesCount = "";

    /**
     * True if game logic needs to be applied this loop, normally as the
     * result of a game event.
     */
    private boolean logicRequiredThisLoop = false;
    private int turretHoleX;
    private int turretHoleY;
    int stageCounter = 1;
    private long startLevelTime;
    private long endLevelTime;
    private double totalLevelTime;
    protected int waveNumber;
    protected int enemyCount;
    /**
     * Created with the Game, so each new Game opens its own music line.
     */
    private Sound music = new Sound("music", "Sounds/music.wav");
    /**
     * Construct our game.
     */
    public Game() {
        // create a frame to contain our game
        container = new JFrame("Tank-O-Mania");
        waveNumber = 0;
        screenWidth = screenBounds.width; //width screen size
        screenHeight = screenBounds.height; //height screen size

        // Ratio of screen size to the 1920 by 1080 logical area, e.g. a 2560 wide screen gives
        // 1.333.
        newScaleX = screenWidth / (double) WINDOW_WIDTH;
        newScaleY = screenHeight / (double) WINDOW_HEIGHT;

        // get hold the content of the frame and set up the resolution of the game
        panel = (JPanel) container.getContentPane();

        pauseButton = new JButton();
        pauseButton.addActionListener(this);
        // Absolute position inside the null layout set below, near the right edge of a 1920 wide
        // area.
        pauseButton.setBounds(1860, 10, 50, 50);
        pauseButton.setText("| |");
        pauseButton.setFont(new Font("Impact", Font.PLAIN, 20));
        pauseButton.setForeground(Color.white);
        pauseButton.setBackground(Color.black);
        pauseButton.setFocusable(false);
        panel.add(pauseButton);


        panel.setPreferredSize(new Dimension(WINDOW_WIDTH,WINDOW_HEIGHT));
        panel.setLayout(null);
        // setup our canvas size and put it into the content of the frame
        setBounds(0,0,WINDOW_WIDTH,WINDOW_HEIGHT);
        // The canvas must be in a displayed frame before createBufferStrategy, so pack and
        // setVisible come first.
        panel.add(this);
        // Tell AWT not to bother repainting our canvas since we
        // are going to do that our self in accelerated mode
        setIgnoreRepaint(true);

        // finally make the window visible
        container.pack();
        container.setResizable(false);
        container.setVisible(true);
        container.setExtendedState(JFrame.MAXIMIZED_BOTH); //maximize the window to fill the screen
        // add a listener to respond to the user closing the window. If they
        // do we'd like to exit the game
        container.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // add a key input system (defined below) to our canvas
        // so we can respond to key pressed
        addKeyListener(new KeyInputHandler());

        // add a mouse listener
        addMouseListener(new MouseClickHandler());

        // add a motion listener
        addMouseMotionListener(new MouseMotionHandler());

        // request the focus so key events come to our frame
        requestFocusInWindow();

        // create the buffering strategy which will allow AWT
        // to manage our accelerated graphics
        createBufferStrategy(2);
        strategy = getBufferStrategy();

        // container stuff is made here
        container.setPreferredSize(new Dimension(WINDOW_WIDTH,WINDOW_HEIGHT));

        container.setVisible(true);

        container.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); //exit the game when the user closes the window

        // Starts at 1 so initEntities spawns 10 enemies for the first wave.
        waveNumber++;


        // add in all the entities (ships and shots only)
            initEntities();

        // Off-screen ARGB image at the logical size; the shown loop draws straight to the strategy
        // instead.
        tempScreen = new BufferedImage(WINDOW_WIDTH,WINDOW_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        g2 = (Graphics2D) tempScreen.getGraphics();

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //pause game	after	clicking	the	pause	button
        if(e.getSource() == pauseButton){
            pause = true;
            pauseScreen = new Pause();
        }
    }

    /**
     * Rebuilds the whole entity list. The player is added first, so gun and enemies follow it.
     */
    protected void initEntities() {
        entities.clear();
        // create the player ship and its gun
        playerTank = new PlayerTankEntity(this, "sprites/Ship1.png", 150, 800);
        turretHoleX = playerTank.getX();
        turretHoleY = playerTank.getY();
        entities.add(playerTank);
        Gun playerGun = new Gun(this, "sprites/gun.png", turretHoleX, turretHoleY);
        playerGun.sprite.setSize(10,30);
        entities.add(playerGun);
        //create the health heart item and place it in a random area
        HeartEntity heart = new HeartEntity(this,"sprites/heart.png",(int)(Math.random() * ((1750 - 100) + 1)) + 100,(int)(Math.random() * ((900 - 100) + 1)) + 100);
        heart.sprite.setSize(25,25);
        entities.add(heart);

        // Create the wave of enemy tanks in a grid of five per row
        enemyCount = 10*waveNumber;
        int startX = 500; // Initial X-coordinate
        int startY = 500; // Initial Y-coordinate

        for (int i = 0; i < enemyCount; i++) {
            // Grid is five per row with 50 pixel spacing, e.g. i = 7 sits at (600, 550).
            int xPosition = startX + (i % 5) * 50; // Adjust spacing as needed
            int yPosition = startY + (i / 5) * 50; // Adjust spacing as needed

            // Each enemy is given the player tank as its chase target.
            EnemyTankEntity enemyTank = new EnemyTankEntity(this, playerTank, "sprites/enemyShip.png", xPosition, yPosition);
            entities.add(enemyTank);
        }
    }

    /**
     * Notification from a game entity that the logic of the game
     * should be run at the next opportunity (normally as a result of some
     * game event)
     */
    public void updateLogic() {
        logicRequiredThisLoop = true;
    }

    /**
     * Remove an entity from the game. The entity removed will
     * no longer move or be drawn.
     *
     * @param entity The entity that should be removed
     */
    public void removeEntity(Entity entity) {
        // Only queued; the entity stays in the list until the end of checkCollisions, so removing
        // during iteration is avoided.
        removeEntities.add(entity);
    }

    /**
     * Notification that the player has died.
     */
    public void notifyDeath() {
        container.dispose();
        music.stop();
        gameOver = new GameOver();
        gameRunning = false;


    }

    public void notifyWin() {
        // Wave 2 is the last. Both branches dispose the window and end the loop.
        gameRunning = false;
        if(waveNumber == 2) {
            container.dispose();
            music.stop();
            win = new WinScreen();

        } else {
            container.dispose();
            music.stop();
            levelUp = new LevelUpScreen();
        }
    }
    public void notifyEnemyKilled() {
        // Can go negative if more kill events arrive than tanks spawned, and then the win is never
        // triggered.
        enemyCount--;

        if (enemyCount == 0) {
            notifyWin();
        }
    }


    public void tryToFire() {
        // check that we have waiting long enough to fire
        if (System.currentTimeMillis() - lastFire < firingInterval) {
            return;
        }

        // if we waited long enough, create the shot entity, and record the time.
        lastFire = System.currentTimeMillis();
        // tankX and tankY are refreshed only in movementOfOthers, so they hold the tank centre
        // from the last unpaused frame.
        distanceX = mouseX - tankX;
        distanceY = mouseY - tankY;
        // Clicking exactly on the tank centre gives distance zero and a NaN direction.
        distance = Math.hypot(distanceX, distanceY);

        distanceX = distanceX/distance;
        distanceY = distanceY/distance;

        // Adds 90 degrees because the sprite points up while atan2 measures from the x axis.
        double theta = Math.atan2(distanceY, distanceX) + Math.PI/2;
        PlayerShotEntity shot = new PlayerShotEntity(this, "sprites/missile.png",
                playerTank.getX() + playerTank.sprite.getWidth() / 2, playerTank.getY() + playerTank.sprite.getHeight() / 2, theta);
        shot.sprite.setSize(10,20);

        // Shots move at shotSpeed, 500, along the aim direction.
        shot.dx = shotSpeed * distanceX;
        shot.dy = shotSpeed * distanceY;
        shot.setTheta(theta);
        entities.add(shot);
    }

    public void upPlayerLives(){
        playerLives++;
    }

    public void downEnemyLives() {
        enemyLives--;
        // Only the exact hit on 0 triggers; more decrements pass below zero without effect.
        if (enemyLives == 0) {
            notifyEnemyKilled();
        }
    }

    public void downPlayerLives() {
        playerLives--;
        // Triggers once, when lives reach exactly 0.
        if (playerLives == 0) {
            notifyDeath();
        }
    }
    /**
     * The main game loop.
     */
    public void gameLoop() {
        long lastLoopTime = System.currentTimeMillis();

        // keep loop running until once the game set to false
        try {
            music.start();
        } catch (UnsupportedAudioFileException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        }
        while (gameRunning) {
            // work out how long its been since the last update, this
            // will be used to calculate how far the entities should
            // move this loop
            long delta = System.currentTimeMillis() - lastLoopTime;
            lastLoopTime = System.currentTimeMillis();

            // A fresh Graphics is taken each frame and disposed before show, as BufferStrategy
            // requires.
            g = (Graphics2D) strategy.getDrawGraphics();
            //move ships and shots
            movementOfOthers(delta);

            //move Player Ship
            movementOfPlayer();

            // check for collisions with shots/ships
            checkCollisions();
            // the game has ended and its window is gone, so nothing more is drawn
            if (!gameRunning) {
                break;
            }

            // if sprites require logic to be run, perform it here, this
            // is actually irrelevant until this point as at present nothing
            // will require logic (they will just be drawn). We can trigger
            // game logic by calling updateLogic()
            if (logicRequiredThisLoop) {
                for (int i = 0; i < entities.size(); i++) {
                    Entity entity = entities.get(i);
                    // Indexed loop so doLogic can add entities without a concurrent modification
                    // error.
                    entity.doLogic();
                }

                logicRequiredThisLoop = false;
            }

            //draw new frame and flip
            drawToScreen();
            g.dispose();
            strategy.show();
            //check if shot is fired
            if (firePressed && !pause) {
                tryToFire();
            }

            // finally pause for a bit, about 60 frames per second
            try {Thread.sleep(16);} catch (Exception e) {}
        }
    }

    /**
     * Draw the current state of the game to the screen.
     */
    public void drawToScreen(){
        // to draw the entity on the screen
        tileManager.draw(g);

        for (int i = 0; i < entities.size(); i++) {
            Entity entity = entities.get(i);
            // Matches on the type string, so a new entity must return one of these names to be
            // rotated.
            if (entity.getEntityType().equals("Shot")) {
                double theta = entity.getTheta();
                // Rotate about the sprite centre, draw, then rotate back so later draws are not
                // affected.
                g.rotate(theta, entity.x + entity.sprite.getWidth() / 2, entity.y + entity.sprite.getHeight() / 2);
                entity.draw(g);
                g.rotate(-theta, entity.x + entity.sprite.getWidth() / 2, entity.y + entity.sprite.getHeight() / 2);
            } else if (entity.getEntityType().equals("Gun")) {
                distanceX = mouseX - (playerTank.getX() + playerTank.sprite.getWidth()/2);
                // The gun pivots at two thirds of the tank height, not at its centre.
                distanceY = mouseY - (playerTank.getY() + playerTank.sprite.getHeight()*2/3);
                double theta = Math.atan2(distanceY, distanceX) + Math.PI/2;
                g.rotate(theta, playerTank.getX() + playerTank.sprite.getWidth()/2, playerTank.getY() + playerTank.sprite.getHeight()*2/3);
                entity.draw(g);
                g.rotate(-theta, playerTank.getX() + playerTank.sprite.getWidth()/2, playerTank.getY() + playerTank.sprite.getHeight()*2/3);
            } else if (entity.getEntityType().equals("player") || entity.getEntityType().equals("enemy")) {
                entity.updateHealth();
                double theta = Math.atan2(entity.dy, entity.dx) + Math.PI/2;
                g.rotate(theta, entity.x + entity.sprite.getWidth()/2, entity.y + entity.sprite.getHeight()/2);
                entity.draw(g);
                g.rotate(-theta, entity.x + entity.sprite.getWidth()/2, entity.y + entity.sprite.getHeight()/2);
            } else {
                entity.draw(g);
            }

        }

    }

    public void movementOfOthers(long delta) { //moves our enemy and ship shots
        if (pause == false) {
            tankX = playerTank.getX() + playerTank.sprite.getWidth()/2;
            tankY = playerTank.getY() + playerTank.sprite.getHeight()/2;
            for (int i = 0; i < entities.size(); i++) {
                Entity entity = entities.get(i);
                entity.move(delta);
                if (entity.getEntityType().equals("enemy")) {
                    // Roughly a 1 in 75 chance per enemy per frame to fire.
                    if ((int)(Math.random() * 75) + 1 == 1) {
                        //now are want to calculate our vector between our objects: tankX - enemyX + tankY - enemyY
                        distanceX = (int) entity.x - tankX;
                        distanceY = (int) entity.y - tankY;
                        distance = Math.hypot(distanceX, distanceY);

                        distanceX = distanceX / distance;
                        distanceY = distanceY / distance;
                        // The velocity set below is overwritten on the shot's first move while
                        // homing is on.
                        EnemyShotEntity shot = new EnemyShotEntity(this, "sprites/missile00.png", entity.getX() + 10,
                                entity.getY() + 30);

                        //fire
                        shot.dy = distanceY * -400;
                        shot.dx = distanceX * -400;

                        entities.add(shot);
                    }
                }
            }
        }
    }
    public void movementOfPlayer() {
        // momentum builds up while a direction is held and decays when released

        //calculate yVel
        if (upPressed == true && downPressed != true && pause == false) {
            // Holding up lowers momentum to -maxMomentum, from large positive momentum too.
            if (yMomentum > -maxMomentum) {
                yMomentum = yMomentum - momentumIncrement;
            }
                rotateAngle = 180;
        } else if (downPressed == true && upPressed != true && pause == false) {
            if (yMomentum < maxMomentum) {
                yMomentum = yMomentum + momentumIncrement;
            }
                rotateAngle = 360;
        } else {
            // Decay steps by 10 toward zero; a value not a multiple of 10 can oscillate around
            // zero.
            if (yMomentum > momentumIncrement) {
                yMomentum = yMomentum - momentumIncrement;
            } else if (yMomentum < momentumIncrement && yMomentum != 0) {
                yMomentum = yMomentum + momentumIncrement;
            } else {
                yMomentum = 0;
            }
        }

        //calculate xVel
        if (leftPressed == true && rightPressed != true && pause == false) {
            if (xMomentum > -maxMomentum) {
                xMomentum = xMomentum - momentumIncrement;
            }
            // The second condition can never be true, so only angles between 90 and 270 change.
            if ((rotateAngle > 90 && rotateAngle < 270)) {
                rotateAngle = rotateAngle+15;
            } else if (rotateAngle > 270 && rotateAngle < 90) {
                rotateAngle = rotateAngle-15;
            }
        } else if (rightPressed == true && leftPressed != true && pause == false) {
            if (xMomentum < maxMomentum) {
                xMomentum = xMomentum + momentumIncrement;
            }
            if ((rotateAngle > 90 && rotateAngle < 270)) {
                rotateAngle = rotateAngle-15;
            } else if (rotateAngle > 270 && rotateAngle < 90) {
            rotateAngle = rotateAngle+15;
        }
        } else {
            if (xMomentum > momentumIncrement){
                xMomentum = xMomentum - momentumIncrement;
            } else if (xMomentum < momentumIncrement && xMomentum != 0) {
                xMomentum = xMomentum + momentumIncrement;
            } else {
                xMomentum = 0;
            }
        }


        // Speed is m squared over |m|, e.g. x = 100 and y = 100 give 70 each, so diagonal speed
        // matches single-axis speed.
        distance = Math.sqrt((xMomentum*xMomentum + yMomentum*yMomentum));
        // If both momenta are zero this is 0/0 = NaN, and the int cast turns it into 0.
        xSpeed = (int)(xMomentum*xMomentum/distance);
        ySpeed = (int)(yMomentum*yMomentum/distance);


        // Squaring lost the sign, so it is restored here.
        if (xMomentum < 0) xSpeed = xSpeed*-1;
        if(yMomentum < 0) ySpeed = ySpeed*-1;

        playerTank.setHorizontalMovement(xSpeed);
        playerTank.setVerticalMovement(ySpeed);
    }

    /**
     * Check if any of the entities have collided with one another.
     */
    public void checkCollisions() {
        for (int i = 0; i < entities.size(); i++) {
            // Each unordered pair is checked once, and both sides are told of a hit.
            for (int j = i + 1; j < entities.size(); j++) {
                Entity me = entities.get(i);
                Entity him = entities.get(j);

                // enemyTank is never assigned here, so this uses null as the argument.
                if (me instanceof EnemyShotEntity && me.collidesWith(enemyTank)) {
                    continue;
                } else if (him instanceof EnemyShotEntity && him.collidesWith(enemyTank)) {
                    continue;
                }

                if (me.collidesWith(him)) {
                    me.collidedWith(him);
                    him.collidedWith(me);
                }

            }
        }
        // Removals are applied only after all pairs are checked, so indices stay valid during the
        // loops.
        entities.removeAll(removeEntities);
        removeEntities.clear();
    }

    public void startGame() {
        // initEntities clears the list again, so this clear is redundant.
        entities.clear();
        initEntities();

        leftPressed = false;
        rightPressed = false;
        upPressed = false;
        downPressed = false;
        firePressed = false;
        pause = false;
    }

    /**
     * A class to handle keyboard input from the user. The class handles both
     * dynamic input during game play, i.e. movement and shoot, and more
     * static type input (i.e. press any key to continue)
     */
    private class KeyInputHandler extends KeyAdapter {
        /**
         * Set to 0 by a P press so that its own typed key does not undo the toggle; any other
         * typed key unpauses.
         */
        private int pressCount = 1;

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_A) {
                leftPressed = true;
            }
            if (e.getKeyCode() == KeyEvent.VK_D) {
                rightPressed = true;
            }
            if (e.getKeyCode() == KeyEvent.VK_W) {
                upPressed = true;
            }
            if (e.getKeyCode() == KeyEvent.VK_S) {
                downPressed = true;
            }
            if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                firePressed = true;
            }
            if (e.getKeyCode() == KeyEvent.VK_P) {
                // Toggles on each press, and key auto-repeat can flip it several times.
                pause = !pause;
                pressCount = 0;
            }
        }

        public void keyReleased(KeyEvent e) {

            if (e.getKeyCode() == KeyEvent.VK_A) {
                leftPressed = false;
            }
            if (e.getKeyCode() == KeyEvent.VK_D) {
                rightPressed = false;
            }
            if (e.getKeyCode() == KeyEvent.VK_W) {
                upPressed = false;
            }
            if (e.getKeyCode() == KeyEvent.VK_S) {
                downPressed = false;
            }
            if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                firePressed = false;
            }


        }

        public void keyTyped(KeyEvent e) {

            if (pressCount == 1) {
                pause = false;
            }
            pressCount = 1;
            // if we hit escape, then quit the game
            if (e.getKeyChar() == 27) {
                System.exit(0);
            }
        }
    }

    private class MouseClickHandler extends MouseAdapter implements MouseListener {
        public void mousePressed(MouseEvent e) {
            if (!pause) {
                tryToFire();
                // Mouse fire uses the same cooldown as the space key.
                System.out.println("pew");
            }

        }
    }

    private class MouseMotionHandler extends MouseAdapter implements MouseMotionListener{
        public void mouseMoved(MouseEvent e) {
            mouseX = e.getX();
            mouseY = e.getY();
        }
    }


    public static void main(String[] args) {
        SwingUtilities.invokeLater(StartScreen::new);
    }
}
