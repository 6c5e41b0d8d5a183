/*
 * Victory screen with a long centred message and two side-by-side buttons. Menu disposes this
 * window and opens a new start menu. Play again disposes it and starts a new Game from the wave
 * its constructor sets, gives it keyboard focus and runs its loop on a separate thread. Closing
 * the window from its title bar ends the program.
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

public class WinScreen extends JFrame implements ActionListener {
    
    private JLabel title;
    private JTextArea instructionsText;
    private JButton settingsButton;
    private JButton menuButton;
    private JButton instructions;
    private JButton tryAgain;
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

    public WinScreen() {
        // Set up the window
        setTitle("Win!");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        // Create a panel to hold components
        JPanel panel = new JPanel();
        panel.setLayout(null); // Use null layout for absolute positioning

        // Create and set up the title
        title = new JLabel();
        title.setText("Congratulations on beating TANK-O-MANIA!");
        // The font is 48+22 = 70 points, smaller than the other titles, for the long message. The
        // label height below stays at 120, so the box is taller than the text.
        title.setFont(new Font("Impact", Font.PLAIN, TILE_SIZE + 22));
        title.setForeground(Color.white);
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        // If the measured text were wider than 1536 pixels, titleX would be negative and both ends
        // would be cut off.
        int titleX = (WINDOW_WIDTH - titleWidth) / 2;
        title.setBounds(titleX, 150, titleWidth, TILE_SIZE*2 + 24);
        panel.add(title);

        // Create and set up the custom buttons
        menuButton = new JButton("Menu");
        menuButton.addActionListener(this);
        // The button spans 543 to 743, ending 25 pixels left of centre; the second button starts
        // 25 pixels right of centre at 793.
        int menuX = WINDOW_WIDTH/2 - 225;
        // 288 + 40 + 4 = 332, with integer division.
        int menuY = 6*TILE_SIZE + 5*TILE_SIZE/6 + 4;
        menuButton.setBounds(menuX, menuY, 200, 100);
        menuButton.setFont(new Font("Impact", Font.PLAIN, 30));
        menuButton.setForeground(Color.white);
        menuButton.setBackground(Color.gray);
        menuButton.setFocusable(false);
        panel.add(menuButton);

        tryAgain = new JButton();
        tryAgain.addActionListener(this);
        tryAgain.setText("Play again");
        int tryX = WINDOW_WIDTH/2 + 25;
        int tryY = 6 * TILE_SIZE + 5 * TILE_SIZE / 6 + 4;
        tryAgain.setBounds(tryX, tryY, 200, 100);
        tryAgain.setFont(new Font("Impact", Font.PLAIN, 30));
        tryAgain.setForeground(Color.white);
        tryAgain.setBackground(Color.gray);
        tryAgain.setFocusable(false);
        panel.add(tryAgain);

        // Create and set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last so it stays beneath the title and buttons.
        panel.add(backgroundLabel);

        // Add the panel to the frame
        add(panel);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == menuButton) {
            this.dispose();
            // Opens a fresh menu; the field only holds the reference.
            start = new StartScreen();
        } else if (e.getSource() == tryAgain) {
            this.dispose();
            // Unlike the level-up screen, waveNumber is not raised and initEntities is not called
            // here.
            game = new Game();
            game.requestFocusInWindow();
            // The loop runs off the event dispatch thread, so this handler returns at once and
            // Swing keeps painting.
            new Thread(game::gameLoop).start();
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(WinScreen::new);
    }
}
