package farside;

import static farside.GameWindow.COMPUTER;
import static farside.GameWindow.PLAYER;
import static farside.GameWindow.position;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveLoadTest {

  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  private final String userHome = System.getProperty("user.home");
  private final GameWindow window = GameWindow.open();

  @Before
  public void pointHome () {
    System.setProperty("user.home", home.getRoot().getPath());
  }

  @After
  public void close () {
    System.setProperty("user.home", userHome);
    window.close();
  }

  private static int[][] saved () {
    return position(new int[] {0, 0, COMPUTER}, new int[] {0, 1, PLAYER},
        new int[] {1, 0, PLAYER}, new int[] {1, 1, PLAYER}, new int[] {6, 3, COMPUTER});
  }

  /** Clicks an empty hexagon in the middle, where few stones cannot surround it. */
  private int[] clickEmpty () {
    for (int i = 3; i < 6; i++)
      for (int j = 3; j < 6; j++)
        if (window.engine().getState(i, j) == 0) {
          window.click(i, j);
          return new int[] {i, j};
        }
    throw new AssertionError("no empty hexagon in the middle");
  }

  /* Jobs 6 and 7, with Beginner > Computer: save, new game, load brings the stones and the
   * winner back; the user moves next, and New Game still lets the computer open. */
  @Test
  public void saveNewGameLoad () {
    window.menu("Computer");
    window.menu("New Game");
    clickEmpty();
    int[][] played = window.copy();
    window.menu("Save Game");
    window.menu("New Game");
    window.menu("Load Game");
    assertArrayEquals(played, window.engine().getStates());
    int[] cell = clickEmpty();
    assertEquals(PLAYER, window.engine().getState(cell[0], cell[1]));
    assertEquals(2, window.count(PLAYER));
    assertEquals(3, window.count(COMPUTER));

    // a computer stone surrounded by player stones: the winner is the player
    window.engine().setStates(saved());
    window.menu("Save Game");
    window.menu("New Game");
    assertEquals(0, window.count(PLAYER));
    assertEquals(1, window.count(COMPUTER));

    window.menu("Load Game");
    assertArrayEquals(saved(), window.engine().getStates());
    assertEquals(PLAYER, window.engine().getWinner());
    assertTrue(window.log().contains("***Current game saved***"));
    assertTrue(window.log().contains("***Game loaded***"));
  }

  /* Nothing saved: load leaves the board; a save that cannot be written says so. */
  @Test
  public void loadWithoutSaveAndFailedSave () {
    window.click(4, 4);
    int[][] board = window.engine().getStates();
    window.menu("Load Game");
    assertSame(board, window.engine().getStates());
    assertEquals(PLAYER, window.engine().getState(4, 4));
    assertTrue(window.log().contains("No saved game available!"));

    System.setProperty("user.home", new File(home.getRoot(), "missing").getPath());
    window.menu("Save Game");
    assertTrue(window.log().contains("ERROR: Not succeeded in saving file!"));
  }
}
