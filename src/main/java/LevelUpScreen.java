/*
 * Shown between waves: a centred "Good Job." title and two side-by-side buttons, one that returns
 * to a fresh start menu and one that begins the next wave. Both buttons dispose this window first.
 * The next-wave path builds a new Game, raises its waveNumber by one and rebuilds its entities. It
 * then gives the game keyboard focus and runs its loop on a separate thread; no earlier Game
 * instance is passed into it.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class LevelUpScreen extends JFrame implements ActionListener {
    
    private JLabel title;
    private JTextArea instructionsText;
    private JButton settingsButton;
    private JButton menuButton;
    private JButton instructions;
    private JButton nextLevelButton;
    private Game game;
    private boolean pause = true;
    private JLabel backgroundLabel;
    private StartScreen start;
    private InstructionsScreen iScreen;
    // screen settings
    final int ORIGINAL_TILE_SIZE = 16;
    final int scale = 3;

    final int TILE_SIZE = ORIGINAL_TILE_SIZE * scale; // 48*48 tile
    final int MAX_SCREEN_COL = 32;
    final int MAX_SCREEN_ROW = 18;
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL; // 1536 pixels
    final int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW; // 864 pixels

    public LevelUpScreen() {
        // Set up the window
        setTitle("Level up");
        // Closing from the title bar ends the program rather than returning to the menu.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        // Create a panel to hold components
        JPanel panel = new JPanel();
        panel.setLayout(null); // Use null layout for absolute positioning

        // Create and set up the title
        title = new JLabel();
        title.setText("Good Job.");
        title.setFont(new Font("Impact", Font.PLAIN, TILE_SIZE*2 + 24));
        title.setForeground(Color.white);
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        int titleX = (WINDOW_WIDTH - titleWidth) / 2;
        title.setBounds(titleX, 150, titleWidth, TILE_SIZE*2 + 24);
        panel.add(title);

        // Create and set up the custom buttons
        menuButton = new JButton("Menu");
        menuButton.addActionListener(this);
        // 768-225 = 543. With width 200 the button ends at 743, 25 pixels left of centre,
        // mirroring the next-level button, which starts 25 pixels right of centre at 793.
        int menuX = WINDOW_WIDTH/2 - 225;
        // 6*48 + (5*48)/6 + 4 = 288 + 40 + 4 = 332, using integer division.
        int menuY = 6*TILE_SIZE + 5*TILE_SIZE/6 + 4;
        menuButton.setBounds(menuX, menuY, 200, 100);
        menuButton.setFont(new Font("Impact", Font.PLAIN, 30));
        menuButton.setForeground(Color.white);
        menuButton.setBackground(Color.gray);
        menuButton.setFocusable(false);
        panel.add(menuButton);

        nextLevelButton = new JButton();
        nextLevelButton.addActionListener(this);
        nextLevelButton.setText("Next Level");
        int nextLevelX = WINDOW_WIDTH/2 + 25;
        int nextLevelY = 6 * TILE_SIZE + 5 * TILE_SIZE / 6 + 4;
        nextLevelButton.setBounds(nextLevelX, nextLevelY, 200, 100);
        nextLevelButton.setFont(new Font("Impact", Font.PLAIN, 30));
        nextLevelButton.setForeground(Color.white);
        nextLevelButton.setBackground(Color.gray);
        nextLevelButton.setFocusable(false);
        panel.add(nextLevelButton);

        // Create and set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last so it stays behind the title and buttons.
        panel.add(backgroundLabel);

        // Add the panel to the frame
        add(panel);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == menuButton) {
            this.dispose();
            // Opens a new menu window; the field only keeps a reference to it.
            start = new StartScreen();
        } else if (e.getSource() == nextLevelButton) {
            this.dispose();
            // A fresh Game is built each time, so the increment below applies to the wave number
            // its constructor sets, not to the previous game's.
            game = new Game();
            game.waveNumber++;
            // Called after the increment, so entity setup that reads waveNumber sees the raised
            // value.
            game.initEntities();
            // Asks for keyboard focus so key presses reach the game component.
            game.requestFocusInWindow();
            // The loop runs on its own thread, so this handler returns and the event dispatch
            // thread stays free for painting and input.
            new Thread(game::gameLoop).start();
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(LevelUpScreen::new);
    }
}
