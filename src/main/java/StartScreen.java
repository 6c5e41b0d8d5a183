/*
 * Main menu: a large centred title with Start and Instructions buttons stacked below it. Start
 * disposes the menu, builds a new Game, gives it keyboard focus and runs its game loop on a
 * separate thread. Instructions opens an InstructionsScreen over the menu and leaves the menu
 * open. main builds the menu on the Swing event dispatch thread.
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
import javax.swing.SwingUtilities;

public class StartScreen extends JFrame implements ActionListener {
    
    private JLabel title;
    private JButton start;
    private JButton instructions;
    private JLabel backgroundLabel;
    private Game game;

    private InstructionsScreen iScreen;

    // screen settings
    final int ORIGINAL_TILE_SIZE = 16;
    final int scale = 3;

    final int TILE_SIZE = ORIGINAL_TILE_SIZE * scale; // 48*48 tile
    final int MAX_SCREEN_COL = 32;
    final int MAX_SCREEN_ROW = 18;
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL; // 1536 pixels
    final int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW; // 864 pixels

    public StartScreen() {
        // Set up the window
        setTitle("Tank Game Menu");
        // Closing from the title bar ends the program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        // Create a panel to hold components
        JPanel panel = new JPanel();
        panel.setLayout(null); // Use null layout for absolute positioning

        // Create and set up the title
        title = new JLabel();
        title.setText("TANK-O-MANIA");
        // 48*3+6 = 150 points, larger than the titles on the other screens; the label height uses
        // the same number.
        title.setFont(new Font("Impact", Font.PLAIN, TILE_SIZE*3 + 6));
        title.setForeground(Color.white);
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        int titleX = (WINDOW_WIDTH - titleWidth) / 2; // Center the title horizontally
        title.setBounds(titleX, 150, titleWidth, TILE_SIZE*3 + 6);
        panel.add(title);

        // Create and set up the custom buttons
        start = new JButton("Start");
        start.addActionListener(this);
        int startX = (WINDOW_WIDTH - 200) / 2;
        // 288 + 40 + 4 = 332, the same height as the first row of buttons on the other screens.
        int startY = 6*TILE_SIZE +5*TILE_SIZE/6 + 4;
        start.setBounds(startX, startY, 200, 100);
        start.setFont(new Font("Impact", Font.PLAIN, 30));
        start.setForeground(Color.white);
        start.setBackground(Color.gray);
        start.setFocusable(false);
        panel.add(start);

        instructions = new JButton();
        instructions.addActionListener(this);
        int instructionsX = (WINDOW_WIDTH - 200) / 2;
        // 332 + 150 = 482. The 100-pixel Start button ends at 432, leaving a 50-pixel gap.
        int instructionsY = startY + 150;
        instructions.setBounds(instructionsX, instructionsY, 200, 100);
        instructions.setText("Instructions");
        instructions.setFont(new Font("Impact", Font.PLAIN, 30));
        instructions.setForeground(Color.white);
        instructions.setBackground(Color.gray);
        instructions.setFocusable(false);
        panel.add(instructions);

        // Create and set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last so it is painted behind the title and buttons.
        panel.add(backgroundLabel);

        // Add the panel to the frame
        add(panel);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == start) {
            this.dispose();
            // The new game starts at whatever wave its constructor sets; unlike the level-up
            // screen, nothing here raises waveNumber or calls initEntities.
            game = new Game();
            game.requestFocusInWindow();
            // Runs the loop off the event dispatch thread so this handler returns at once.
            new Thread(game::gameLoop).start();
        } else if (e.getSource() == instructions) {
            // Each press opens another instructions window, and the menu stays as it is.
            iScreen = new InstructionsScreen();
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(StartScreen::new);
    }
}
