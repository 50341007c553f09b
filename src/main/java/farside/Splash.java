/*
 * Builds an undecorated splash window owned by the given frame, with an icon above a column of
 * text labels, centers it on the screen and shows it. A mouse press hides and disposes of it.
 * Unless waitTime is -1, a background thread sleeps waitTime milliseconds and then runs the same
 * close step on the Swing event thread.
 */
package farside;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Splashscreen window, closed by a click or after the given time
 * (-1 keeps it open until clicked).
 */

public class Splash extends JWindow {

  public Splash ( JFrame f, int waitTime ) {
    super(f);

    JPanel content = new JPanel();
    content.setLayout ( new BorderLayout());
    content.setBorder (  new CompoundBorder(
       new BevelBorder(BevelBorder.RAISED),
       new CompoundBorder(
       new EmptyBorder(5, 5, 5, 5), new BevelBorder(BevelBorder.LOWERED))
    ));
    JComponent l = new JLabel (
                        Susan.getIcon(Susan.getResource(getClass(),"icon.gif")));
    l.setBorder(new CompoundBorder(
                        new EmptyBorder(5,5,5,5),
                        new CompoundBorder(
                                    new EtchedBorder(EtchedBorder.LOWERED),
                                    new EmptyBorder(5,5,5,5))));
    JPanel info = new JPanel();
    info.setBorder(BorderFactory.createEmptyBorder (5,5,5,5));
    info.setLayout(new BoxLayout(info, BoxLayout.Y_AXIS));

    info.add(new JLabel(" "));
    info.add(new JLabel("SUSAN is free of charge. Enjoy!"));
    info.add(new JLabel(" "));
    info.add(new JLabel("Developed by:"));
    info.add(new JLabel("    Anna Berger"));
    info.add(new JLabel("    Marc Dubois"));
    info.add(new JLabel("    Lena Vogt"));
    info.add(new JLabel(" "));
    info.add(new JLabel("http://games.example/susan/"));
    info.add(new JLabel(" "));
    info.add(new JLabel("See www.classic-games.example/sue/sue.html"));
    info.add(new JLabel("for more information about the"));
    info.add(new JLabel("original SUSAN."));
    content.add ( l, BorderLayout.CENTER);
    content.add ( info, BorderLayout.SOUTH);
    // pack sizes the window to the preferred size of its content, which is the size the centering
    // below works from.
    getContentPane().add ( content ); pack();

        // center the splash window in the screen
    Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension w = getPreferredSize();
    // On a 1920x1080 screen with a 400x600 window, the top-left corner lands at (760, 240).
    setLocation(
      (scrDim.width/2) - (w.width/2),
      (scrDim.height/2) - (w.height/2)
   );

    // close the splash screen
    addMouseListener ( new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
	setVisible(false);
        dispose();
      }
    });

    // Hides and then disposes of the window, as the mouse handler does; it is final so the
    // anonymous waitRunner can use it.
    final Runnable closerRunner = new Runnable() {
      public void run() {
        setVisible(false);
	dispose();
      }
    };

    Runnable waitRunner = new Runnable() {
      public void run() {
	try {
          // Any other negative waitTime makes sleep throw, and the catch prints the trace, so the
          // window stays open until clicked.
          Thread.sleep(waitTime);
          // invokeAndWait runs the close on the event thread instead of on this timer thread.
          SwingUtilities.invokeAndWait ( closerRunner );
        } catch (Exception ex) { ex.printStackTrace();}
      }
    };

    if ( waitTime != -1 )
      new Thread ( waitRunner, "SplashThread" ).start();
      setVisible(true);
  }
}
