/*
 * Drives the main window's menus as a user would and checks what each choice changes: the engine's
 * board, winner and level, the log panel, the help and splash windows, and the sounds played. Each
 * test opens its own window through GameWindow, picks menu items by their text, clicks board
 * cells, then reads engine state, frame fields or open windows. The sound test swaps the engine's
 * clips for counting stubs through reflection.
 */
package farside;

import static farside.GameWindow.COMPUTER;
import static farside.GameWindow.PLAYER;
import static farside.GameWindow.position;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AudioClip;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class MenuTest {

  /**
   * JUnit 4 builds a new instance for every test method, so each test starts with a fresh frame
   * and engine; close disposes it afterwards.
   */
  private final GameWindow window = GameWindow.open();

  @After
  public void close () {
    window.close();
  }

  /**
   * Counts showing windows of one type; help tests compare against the count taken first, so
   * windows left by earlier tests in the same JVM do not matter.
   */
  private static int showing (Class<?> type) {
    int n = 0;
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing())
        n++;
    return n;
  }

  /* Jobs 5 and 10: New Game clears the board; Beginner chooses who opens. */
  @Test
  public void newGameByComputerOrPlayer () {
    window.click(4, 4);
    // Computer makes userPlaysFirst false, so New Game's init and doFirstMove leave exactly one
    // computer stone and clear the earlier move.
    window.menu("Computer");
    window.menu("New Game");
    assertEquals(0, window.count(PLAYER));
    assertEquals(1, window.count(COMPUTER));

    window.menu("Player");
    window.menu("New Game");
    assertEquals(0, window.count(PLAYER) + window.count(COMPUTER));
  }

  /* Job 11: only a slide wins here; Hard takes it, Easy never does. */
  @Test
  public void levelChoosesStrategies () {
    window.menu("1 Easy");
    window.engine().setStates(slideWins());
    // The click on the far corner is the player's move; the computer's answer is what is checked.
    window.click(8, 2);
    assertEquals(0, window.engine().getWinner());

    window.menu("3 Hard");
    // The player opens again here, so New Game leaves an empty board for setStates to replace.
    window.menu("New Game");
    window.engine().setStates(slideWins());
    window.click(8, 2);
    assertEquals(COMPUTER, window.engine().getWinner());
    // The computer slid its stone from (0,3) to (0,4), and the player's stone at (1,5) ends in
    // state 3, the value the move tests expect on a surrounded stone.
    assertEquals(0, window.engine().getState(0, 3));
    assertEquals(COMPUTER, window.engine().getState(0, 4));
    assertEquals(3, window.engine().getState(1, 5));
  }

  /* Placing on a5 would surround the computer's own stone there; the slide a4-a5 does not. */
  private static int[][] slideWins () {
    return position(new int[] {1, 5, PLAYER}, new int[] {0, 3, COMPUTER},
        new int[] {1, 4, COMPUTER}, new int[] {2, 5, COMPUTER}, new int[] {2, 6, COMPUTER});
  }

  /* Job 12: the log panel comes and goes. */
  @Test
  public void showLog () {
    // The log panel starts detached; the first click selects Show Log and adds it, the second
    // deselects it and removes it.
    JPanel logPanel = (JPanel) GameWindow.get(window.frame, "logPanel");
    window.menu("Show Log");
    assertSame(GameWindow.get(window.frame, "mainPanel"), logPanel.getParent());
    window.menu("Show Log");
    assertNull(logPanel.getParent());
  }

  /* Job 13: one help window at a time. */
  @Test
  public void helpOpensOnce () {
    int before = showing(Help.class);
    window.menu("Susan Help");
    window.menu("Susan Help");
    assertEquals(before + 1, showing(Help.class));

    for (Window w : Window.getWindows())
      if (w instanceof Help && w.isShowing())
        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
    // One help window again means closing it let the menu open a new one.
    window.menu("Susan Help");
    assertEquals(before + 1, showing(Help.class));
  }

  /* Job 14: About shows the splash until it is clicked. */
  @Test
  public void aboutShowsSplashUntilClicked () throws Exception {
    window.menu("About");
    Splash splash = null;
    for (Window w : Window.getWindows())
      if (w instanceof Splash && w.getOwner() == window.frame && w.isShowing())
        splash = (Splash) w;
    assertTrue(splash != null);
    // Waits so that a splash closing on its own after a short delay would fail the next check.
    Thread.sleep(300);
    assertTrue(splash.isShowing());
    splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), 0, 5, 5, 1, false));
    assertFalse(splash.isShowing());
  }

  /* Job 9: each move plays stone.au, the end plays its clip; Sound off is silent. */
  @Test
  public void soundOnAndOff () throws Exception {
    Clip stone = new Clip(), loose = new Clip();
    set("stoneSound", stone);
    set("looseSound", loose);

    window.click(4, 4);
    // Two plays: the player's move and the computer's answer.
    assertEquals(2, stone.played);

    window.menu("Sound");
    window.menu("New Game");
    window.click(4, 4);
    assertEquals(2, stone.played);

    window.menu("Sound");
    window.menu("New Game");
    window.engine().setStates(position(new int[] {0, 0, PLAYER},
        new int[] {0, 1, PLAYER}, new int[] {1, 0, PLAYER}));
    // The player surrounds its own stone at (0,0) and loses, so one stone sound and one losing
    // sound play and the computer makes no move.
    window.click(1, 1);
    assertEquals(3, stone.played);
    assertEquals(1, loose.played);
  }

  private void set (String name, AudioClip clip) {
    GameWindow.set(window.engine(), name, clip);
  }

  /* Counts how often the game plays it. */
  private static class Clip implements AudioClip {
    int played;
    public void play () { played++; }
    public void loop () {}
    public void stop () {}
  }
}
