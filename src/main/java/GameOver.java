/*
 * Shows a fixed-size game-over window with a centred title over a background image and two
 * buttons. Menu disposes the window and opens a StartScreen; Restart disposes it, builds a new
 * Game and runs its gameLoop on a new thread. Closing the window exits the program.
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

public class GameOver extends JFrame implements ActionListener{
    private JLabel title;
    private JButton menuButton;
    private JButton restartButton;
    private Game game;
    protected int enemyCount;
    private StartScreen start;

    final int ORIGINAL_TILE_SIZE = 16;//16x16 tile, default size
    final int scale = 3;

    /**
     * 48 by 48 tiles across 32 columns and 18 rows give a 1536 by 864 window.
     */
    final int TILE_SIZE = ORIGINAL_TILE_SIZE * scale;//48x48 tile, unscaled size of tile
    final int MAX_SCREEN_COL = 32;
    final int MAX_SCREEN_ROW = 18;
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL;
    final  int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW;

    public GameOver() {
        // Set up the JFrame
        setTitle("Game Over");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        JPanel panel = new JPanel();
        panel.setLayout(null);

        // Create and configure labels and buttons
        title = new JLabel();
        title.setText("Game Over");
        title.setFont(new Font("Impact", Font.PLAIN, 120));
        title.setForeground(Color.white);

        // The title box is as wide as the measured text at 120 point, so subtracting that width
        // from the window width and halving the result centres the title.
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        int titleX = (WINDOW_WIDTH - titleWidth) / 2;
        title.setBounds(titleX, 150, titleWidth, 120);

        panel.add(title);

        menuButton = new JButton("Menu");
        menuButton.addActionListener(this);
        // Both buttons start from the same centred x, 668 for a 1536 wide window, then shift 125
        // to either side: Menu to 543 and Restart to 793, both at y 332.
        int menuX = (WINDOW_WIDTH - 200) / 2; // Center horizontally
        int menuY = WINDOW_HEIGHT / 2 - 100;
        menuButton.setBounds(menuX-125, menuY, 200, 100);
        menuButton.setFont(new Font("Impact", Font.PLAIN, 30));
        menuButton.setForeground(Color.white);
        menuButton.setBackground(Color.gray);
        menuButton.setFocusable(false);
        panel.add(menuButton);

        restartButton = new JButton();
        restartButton.addActionListener(this);
        restartButton.setText("Restart");
        int restartX = (WINDOW_WIDTH - 200) / 2; // Center horizontally
        int restartY = WINDOW_HEIGHT / 2 - 100;
        restartButton.setBounds(restartX+125, restartY, 200, 100);
        restartButton.setFont(new Font("Impact", Font.PLAIN, 30));
        restartButton.setForeground(Color.white);
        restartButton.setBackground(Color.gray);
        restartButton.setFocusable(false);
        panel.add(restartButton);

        // Set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        JLabel backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last, so it sits lowest in the null-layout panel's z-order and the title and
        // buttons paint over it.
        panel.add(backgroundLabel);

        // Add the panel to the JFrame
        add(panel);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == menuButton) {
            dispose();
            start = new StartScreen();
        }
        else if(e.getSource() == restartButton) {
            dispose();
            game = new Game();
            game.requestFocusInWindow();
            // The loop runs until the game ends, so it gets its own thread instead of holding the
            // event dispatch thread that delivered this click.
            new Thread(game::gameLoop).start();
        }
    }


    /**
     * Builds the screen on the Swing event dispatch thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(GameOver::new);
    }

}
