/*
 * Starts the whole program through Susan.main and checks what appears: no warning on System.err, a
 * showing splash, and the main frame taken from Susan's static app field, with its title, three
 * menus and 61 non-null squares. The second test loads GameEngine again in a separate class loader
 * with susan.verbose set, makes an engine without a frame, asks it for a move and checks the
 * reasoning printed on System.out.
 */
package farside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class StartTest {

  /* Job 1: splash, main window with its menus, all 61 hexagons painted. */
  @Test
  public void startShowsSplashAndWholeBoard () throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // Captures everything written to System.err during start-up so the assertion below can show
    // it.
    System.setErr(new PrintStream(captured, true));
    try {
      GameWindow.position(); // loads GameWindow (and MouseEvent) before any window shows
      Susan.main(new String[0]);
    }
    finally {
      System.setErr(err);
    }
    assertFalse(captured.toString(), captured.toString().contains("[Susan] WARNING"));

    boolean splash = false;
    for (Window w : Window.getWindows())
      splash |= w instanceof Splash && w.isShowing();
    assertTrue("splash showing", splash);

    Field app = Susan.class.getDeclaredField("app");
    app.setAccessible(true);
    GameWindow window = new GameWindow((SusanFrame) app.get(null));
    assertTrue(window.frame.isShowing());
    assertEquals("SUSAN - The Game", window.frame.getTitle());
    assertEquals(3, window.frame.getJMenuBar().getMenuCount());

    int hexagons = 0;
    for (Square[] row : window.squares())
      for (Square s : row)
        if (s != null)
          hexagons++;
    assertEquals(61, hexagons);
    window.close();
  }

  /* Job 15: with susan.verbose the computer prints its reasoning. */
  @Test
  public void verboseModePrintsReasoning () throws Exception {
    URL classes = GameEngine.class.getProtectionDomain().getCodeSource().getLocation();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setProperty("susan.verbose", "true");
    System.setOut(new PrintStream(printed, true));
    // A loader whose parent is the platform loader loads these classes again from the same
    // location, so their static initializers run after the property is set; the copies already
    // loaded by the test's own loader would not see it.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {classes},
                                                    ClassLoader.getPlatformClassLoader())) {
      Class<?> engine = loader.loadClass("farside.GameEngine");
      Constructor<?> made = engine.getDeclaredConstructor(loader.loadClass("farside.SusanFrame"));
      made.setAccessible(true);
      // The cast passes null as the single constructor argument instead of as the varargs array.
      engine.getMethod("getComputerMove").invoke(made.newInstance((Object) null));
    }
    finally {
      System.setOut(out);
      // Cleared in finally so later tests do not run in verbose mode.
      System.clearProperty("susan.verbose");
    }
    assertTrue(printed.toString().contains("Computer: Calculating my move..."));
    assertTrue(printed.toString().contains("Proposed move: "));
  }
}
