package farside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QuitTest {

  /* Run in its own JVM: opens the main window, then quits by the menu or by closing it. */
  public static void main (String[] args) throws Exception {
    GameWindow window = GameWindow.open();
    if (args[0].equals("menu"))
      window.menu("Quit");
    else
      window.frame.dispatchEvent(new WindowEvent(window.frame, WindowEvent.WINDOW_CLOSING));
    Thread.sleep(20000);
    System.exit(3);
  }

  private static int run (String how) throws Exception {
    Process p = new ProcessBuilder(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), "farside.QuitTest", how)
        .inheritIO().start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    return p.exitValue();
  }

  /* Job 8: Game > Quit and closing the window end the program. */
  @Test
  public void quitAndCloseEndTheProgram () throws Exception {
    assertEquals(0, run("menu"));
    assertEquals(0, run("close"));
  }
}
