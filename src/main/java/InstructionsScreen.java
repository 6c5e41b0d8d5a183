/*
 * Builds a fixed-size window that shows the game's instructions as wrapped, read-only text over a
 * background image, with a Game button at top left and a Menu button at top right. Every component
 * is placed by absolute coordinates on a panel with no layout manager. The window is shown once
 * the constructor has added them all. Either button only disposes this window and neither opens
 * another screen, so any window that opened it stays as it was.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class InstructionsScreen extends JFrame implements ActionListener {
    
    private JLabel title;
    private JTextArea instructionsTextArea;
    private JButton backButtonToMenu;
    private JButton backButtonToGame;
    private JLabel backgroundLabel;
    // screen settings
    final int ORIGINAL_TILE_SIZE = 16;
    final int scale = 3;

    final int TILE_SIZE = ORIGINAL_TILE_SIZE * scale; // 48*48 tile
    /**
     * The window is 32 by 18 tiles of 48 pixels. The text area and buttons use fixed pixel
     * positions, so changing these counts resizes the window without moving them.
     */
    final int MAX_SCREEN_COL = 32;
    final int MAX_SCREEN_ROW = 18;
    final int WINDOW_WIDTH = TILE_SIZE * MAX_SCREEN_COL; // 1536 pixels
    final int WINDOW_HEIGHT = TILE_SIZE * MAX_SCREEN_ROW; // 864 pixels

    public InstructionsScreen() {
        // Set up the window
        setTitle("Tank Game Instructions");
        // Closing this window from its title bar ends the whole program, including a game already
        // running; the buttons use dispose so that only this window closes.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        setResizable(false);

        // Create a panel to hold components
        JPanel panel = new JPanel();
        // With no layout manager, a component that is not given setBounds has zero size and is
        // never seen.
        panel.setLayout(null); // Use null layout for absolute positioning

        // Create and set up the title
        title = new JLabel();
        title.setText("Instructions");
        // Font size is 48*2+24 = 120 points, and the label's height below reuses the same value.
        title.setFont(new Font("Impact", Font.PLAIN, TILE_SIZE*2 + 24));
        title.setForeground(Color.white);
        // The text is measured in the chosen font so it can be centred exactly: a measured width
        // of 600 pixels would give titleX = (1536-600)/2 = 468.
        int titleWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
        int titleX = (WINDOW_WIDTH - titleWidth) / 2;
        title.setBounds(titleX, 150, titleWidth, TILE_SIZE*2 + 24);
        panel.add(title);

        // Create and set up the instructions text area
        instructionsTextArea = new JTextArea();
        instructionsTextArea.setText("Welcome to TANK-O-MANIA! This is a fun and exciting game where you control a tank " +
                "and battle against enemy tanks. Use the W,A,S,D keys to move your tank and the mouse to aim and fire bullets. " +
                "Try to destroy as many enemy tanks as you can while avoiding their bullets. Good luck!");
        instructionsTextArea.setForeground(Color.white);
        instructionsTextArea.setBackground(Color.gray);
        instructionsTextArea.setFont(new Font("Courier New", Font.PLAIN, 20)); // Adjust font size as needed
        instructionsTextArea.setLineWrap(true);
        instructionsTextArea.setWrapStyleWord(true);
        instructionsTextArea.setEditable(false);
        // The box spans x 468 to 1068, whose midpoint 768 is half of WINDOW_WIDTH, so it sits
        // centred. Its 200-pixel height does not grow with the text.
        instructionsTextArea.setBounds(468, 300, 600, 200); // Set position and size of the text area
        // The empty border lies outside the white line, leaving a 20-pixel gap between the area's
        // bounds and the line; the text starts just inside the line.
        instructionsTextArea.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(20, 20, 20, 20), 
            BorderFactory.createLineBorder(Color.white)));
        // Where the area appears is set by setBounds above, because the panel has no layout
        // manager to read the constraint.
        panel.add(instructionsTextArea, BorderLayout.CENTER);

        // Create and set up the custom buttons
        backButtonToMenu = new JButton();
        backButtonToMenu.addActionListener(this);
        backButtonToMenu.setText("Menu");
        // 1536-125 = 1411, so the 100-pixel button ends 25 pixels short of the frame's right edge.
        backButtonToMenu.setBounds(WINDOW_WIDTH-125, 10, 100, 40);
        backButtonToMenu.setFont(new Font("Impact", Font.PLAIN, 20));
        backButtonToMenu.setForeground(Color.white);
        backButtonToMenu.setBackground(Color.gray);
        // Not focusable, so a click does not pull keyboard focus onto the button.
        backButtonToMenu.setFocusable(false);
        panel.add(backButtonToMenu);

        backButtonToGame = new JButton();
        backButtonToGame.addActionListener(this);
        backButtonToGame.setText("Game");
        backButtonToGame.setBounds(10, 10, 100, 40);
        backButtonToGame.setFont(new Font("Impact", Font.PLAIN, 20));
        backButtonToGame.setForeground(Color.white);
        backButtonToGame.setBackground(Color.gray);
        backButtonToGame.setFocusable(false);
        panel.add(backButtonToGame);

        // Create and set up the background image
        ImageIcon backgroundImg = new ImageIcon("resources/tanksBackground.jpg");
        backgroundLabel = new JLabel();
        backgroundLabel.setIcon(backgroundImg);
        backgroundLabel.setBounds(0, 0, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Added last so it is painted first and lies beneath the title, text and buttons; anything
        // added after it would sit behind the image.
        panel.add(backgroundLabel);

        // Add the panel to the frame
        add(panel);
        // Shown only after all components are added, so it first appears fully built.
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are told apart by comparing the event source with the stored references.
        if (e.getSource() == backButtonToMenu) {
            this.dispose();
        } else if (e.getSource() == backButtonToGame) {
            this.dispose();
        }
    }

    public static void main(String[] args) {
        // invokeLater runs the constructor on the Swing event dispatch thread.
        SwingUtilities.invokeLater(InstructionsScreen::new);
    }
}
