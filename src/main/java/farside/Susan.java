package farside;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/*
 * Main Class
 */
public class Susan {
  private static SusanFrame app=null;

  /* main */
  public static void main (String[] args) {
    /* 5 [sec] splashscreen time, which every call holds up */
    new Splash( app, 5000);
    app = new SusanFrame ();
    app.setVisible(true);
  }

  /**
   * Returns a system dependent path to a resource.
   */
  public static URL getResource (Class c, String res) {
    // The path is resolved relative to the package of c. A missing resource only logs a warning
    // and yields null.
    URL u = c.getResource (res);
    if (u == null)
      System.err.println (
        "[Susan] WARNING: Failed to load resource '" + res + "'.");
    return u;
    }

    /**
     * Produces an audible sound.
     */
    public static void beep () {
      Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Returns the corresponding image.
     */
    public static Icon getIcon (URL location) {
    ImageIcon icon = null;
    try {
      // Any exception is logged and null is returned, so callers must accept a null Icon.
      icon = new ImageIcon (location);
        }
        catch (Exception ex) {
      System.err.println ("[Susan] WARNING: Failed to load image.");
    }
    return icon;
      }
   }
