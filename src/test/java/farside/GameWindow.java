package farside;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

/*
 * Test helper: the main window as Susan.main builds it, driven as a user
 * drives it (clicks on the board, menu items).
 */
class GameWindow {

  static final int PLAYER = 1;
  static final int COMPUTER = 2;

  static {
    // MouseEvent's class initializer takes the AWT lock. Run here, before any window shows, it
    // cannot deadlock with the toolkit thread handling the window's first mouse crossing event.
    MouseEvent.getMouseModifiersText(0);
  }

  final SusanFrame frame;

  GameWindow (SusanFrame frame) {
    this.frame = frame;
    paint();
  }

  /** A new main window, made and shown as Susan.main does. */
  static GameWindow open () {
    SusanFrame f = new SusanFrame();
    f.setVisible(true);
    return new GameWindow(f);
  }

  /** Paints the board into an image of the frame's size. */
  void paint () {
    BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    board().paint(image.getGraphics());
  }

  Board board () {
    return (Board) get(frame, "board");
  }

  GameEngine engine () {
    return (GameEngine) get(frame, "engine");
  }

  String log () {
    return ((JTextArea) get(frame, "logArea")).getText();
  }

  Square[][] squares () {
    return (Square[][]) get(board(), "square");
  }

  /** A mouse release at the centre of hexagon (row, column). */
  void click (int row, int column) {
    Rectangle r = squares()[row][column].getBounds();
    clickAt(r.x + r.width / 2, r.y + r.height / 2);
  }

  /** A mouse release at point (x, y) of the board. */
  void clickAt (int x, int y) {
    board().dispatchEvent(new MouseEvent(board(), MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
        x, y, 1, false, MouseEvent.BUTTON1));
  }

  /** Clicks the menu item with this text. */
  void menu (String text) {
    for (Component m : frame.getJMenuBar().getComponents()) {
      JMenuItem item = find((JMenu) m, text);
      if (item != null) {
        item.doClick();
        return;
      }
    }
    throw new AssertionError("no menu item " + text);
  }

  private static JMenuItem find (JMenu menu, String text) {
    for (Component c : menu.getMenuComponents()) {
      if (c instanceof JMenu) {
        JMenuItem item = find((JMenu) c, text);
        if (item != null)
          return item;
      }
      else if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text))
        return (JMenuItem) c;
    }
    return null;
  }

  /** How many cells of the board hold this state. */
  int count (int state) {
    int n = 0;
    for (int[] row : engine().getStates())
      for (int s : row)
        if (s == state)
          n++;
    return n;
  }

  /** A copy of the board's states. */
  int[][] copy () {
    int[][] states = new int[9][];
    for (int i = 0; i < 9; i++)
      states[i] = engine().getStates()[i].clone();
    return states;
  }

  /** A board with the given cells set: {row, column, state} each. */
  static int[][] position (int[]... cells) {
    int[][] states = new int[9][9];
    for (int[] c : cells)
      states[c[0]][c[1]] = c[2];
    return states;
  }

  static Object get (Object o, String name) {
    try {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    }
    catch (ReflectiveOperationException ex) {
      throw new AssertionError(ex);
    }
  }

  static void set (Object o, String name, Object value) {
    try {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(o, value);
    }
    catch (ReflectiveOperationException ex) {
      throw new AssertionError(ex);
    }
  }

  void close () {
    frame.dispose();
  }
}
