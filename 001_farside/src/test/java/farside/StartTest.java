package farside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class StartTest {

  /* Job 1: splash, main window with its menus, all 61 hexagons painted. */
  @Test
  public void startShowsSplashAndWholeBoard () throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setErr(new PrintStream(captured, true));
    try {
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
}
