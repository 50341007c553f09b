package farside;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *
 *Window displayed when "Susan Help" is selected
 *
 */
class Help extends JFrame {

  /* Panel representing the Help window's main content */
  private JPanel content;
  /* Actual help text contained in the textArea */
  private JTextArea helpTextArea ;

  /**
   *The normal Constructor
   *
   * @param f the main window
   *
   */
  public Help(final SusanFrame f) {
    super("Susan Help");
    // The window opens at the main window's top-left corner.
    setLocation(f.getX(), f.getY());
    setSize(150,200);
    setResizable(true);

    // Closing disposes of this window. Clearing the flag lets the Help menu item create a new
    // one.
    this.addWindowListener( new WindowAdapter() {
      /**
       * Adapter to catch event, when this window is closed
       *
       * @param e
       */
      public void windowClosing(WindowEvent e) {
        f.setIsHelpOpen(false);
        Help.this.dispose();
      }
    });

      /* Setting the window's content */
    content = new JPanel();
    content.setLayout(new BorderLayout());
    content.setBorder( BorderFactory.createEmptyBorder(12, 12, 12, 12));

    helpTextArea = new JTextArea();
    helpTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    // The text is read-only.
    helpTextArea.setEditable(false); //nichts ändern

    // The text is longer than the window, so it scrolls.
    JScrollPane textScroller = new JScrollPane(helpTextArea);

    content.add(textScroller);

    /* Tex which forms the body of the Help File */

    /*THE RUES TEXT */
    helpTextArea.append("1) THE RULES\n");
    // The 61 hexagons are 5+6+7+8+9+8+7+6+5, matching a 9x9 array of rows.
    helpTextArea.append(" SUSAN is played on a hexagonal board with 61 hexagons,\n"+
                        " using two sets of playing stones. Each hexagon is a space\n"+
                        " where a stone can be placed. Most hexagons have six\n"+
                        " neighbors. The edge hexagons have four neighbors and\n"+
                        " the corners have three.\n\n "+

                        "To begin the game, players choose colors and decide\n"+
                        " who goes first. On each turn you can place a stone in\n"+
                        " any empty space, or slide a stone that you already have\n"+
                        " on the board. When you slide a stone, you move it to\n"+
                        " any neighboring space that's empty. If both players\n"+
                        " slide three turns in a row (three slides for each player\n"+                                           " makes six total), the game is a draw.  You can't pass\n"+
                        " your turn. The object of the game is to surround any ONE\n"+
                        " of your opponent's stones.\n"+

                        " You surround a stone by filling in the spaces around it\n"+
                        " - a stone can be surrounded by any combination of your\n"+
                        " stones, your opponent's stones and the edge of the board.\n"+
                        " But be careful; if one of your stones is surrounded on\n"+
                        " your own turn (even if you surround one of your opponent's\n"+
                        " stones at the same time), you lose the game!\n"+

                        " Remember that your stones can be surrounded by your own\n"+
                        " stones, as well as your opponent's stones and the edge of\n"+
                        " the board. Having more stones on the board is not always\n"+
                        " better.\n\n");

    /*THE CONTROLS TEXT */
    helpTextArea.append("2) THE CONTROLS\n");
    helpTextArea.append(" You can place a new stone by simply click on an empty\n"+
                        " hexagon. If you wish to slide a stone placed by you\n"+
                        " click on it first, then click on an empty hexagon\n"+
                        " surrounding it.\n");

   /* Completing the window */
    getContentPane().add(content, BorderLayout.CENTER);
    // pack() resizes to the text's preferred size and replaces the earlier setSize(150,200).
    pack();
    // The constructor shows the window itself, so callers only create it.
    setVisible(true);
  }
}
