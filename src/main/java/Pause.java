/*
 * Shows a pause window with a centred title, a centred Instructions button and a Resume button in
 * the top-left corner. Resume disposes only this window. The class holds no reference to a game,
 * so the pause window itself changes no game state. Instructions opens an InstructionsScreen in
 * front while this window stays open, and each press creates another one.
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

public class Pause extends JFrame implements ActionListener {
    
    private JLabel title;
    private JButton instructionsButton;
    private JButton resume;
    /**
     * Holds only the latest instructions window; each press replaces the reference.
     */
    private InstructionsScreen iScreen;
    private JLabel backgroundLabel;
    // screen settings
    final int ORIGINAL_TILE_SIZE = 16;
    final int scale = 3;

    final int TILE_SIZE = ORIGINAL_TILE_SIZE * scale; // 48*48 tile
    final int MAX_SCREEN_COL = 32;
    final int MAX_SCREEN_ROW = 18;
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL; // 1536 pixels
    final int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW; // 864 pixels

    public Pause() {
        // Set up the window
        setTitle("Game Paused");
        // Closing from the title bar ends the whole program, unlike Resume, which closes only this
        // window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        // Create a panel to hold components
        JPanel panel = new JPanel();
        panel.setLayout(null); // Use null layout for absolute positioning

        // Create and set up the title
        title = new JLabel();
        title.setText("Game Paused");
        title.setFont(new Font("Impact", Font.PLAIN, TILE_SIZE*2 + 24));
        title.setForeground(Color.white);
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        int titleX = (WINDOW_WIDTH - titleWidth) / 2;
        title.setBounds(titleX, 150, titleWidth, TILE_SIZE*2 + 24);
        panel.add(title);

        // Create and set up the custom buttons
        instructionsButton = new JButton();
        instructionsButton.addActionListener(this);
        // (1536-200)/2 = 668 centres the 200-pixel button.
        int instructionsX = (WINDOW_WIDTH - 200) / 2;
        // The same vertical spot as the menu buttons on the other screens: 288 + 40 + 4 = 332.
        int instructionsY = 6 * TILE_SIZE + 5 * TILE_SIZE /6 + 4;
        instructionsButton.setBounds(instructionsX, instructionsY, 200, 100);
        instructionsButton.setText("Instructions");
        instructionsButton.setFont(new Font("Impact", Font.PLAIN, 30));
        instructionsButton.setForeground(Color.white);
        instructionsButton.setBackground(Color.gray);
        instructionsButton.setFocusable(false);
        panel.add(instructionsButton);

        resume = new JButton();
        resume.addActionListener(this);
        resume.setText("Resume");
        // Top-left corner, the same place as the Game button on the instructions screen.
        resume.setBounds(10, 10, 100, 40);
        resume.setFont(new Font("Impact", Font.PLAIN, 20));
        resume.setForeground(Color.white);
        resume.setBackground(Color.gray);
        resume.setFocusable(false);
        panel.add(resume);

        // Create and set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last so it is painted beneath every other component.
        panel.add(backgroundLabel);

        // Add the panel to the frame
        add(panel);
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == resume) {
            this.dispose();
        } else if (e.getSource() == instructionsButton) {
            // This window is left open, so closing the instructions returns to it.
            iScreen = new InstructionsScreen();
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(Pause::new);
    }
}
