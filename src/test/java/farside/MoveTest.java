package farside;

import static farside.GameWindow.COMPUTER;
import static farside.GameWindow.PLAYER;
import static farside.GameWindow.position;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class MoveTest {

  private final GameWindow window = GameWindow.open();

  @After
  public void close () {
    window.close();
  }

  /* Job 2: a click on an empty hexagon places a stone and the computer answers. */
  @Test
  public void placeStoneAndComputerAnswers () {
    window.click(4, 4);
    assertEquals(PLAYER, window.engine().getState(4, 4));
    assertEquals(1, window.count(PLAYER));
    assertEquals(1, window.count(COMPUTER));

    // a click on a computer stone does nothing
    int[][] before = window.copy();
    for (int i = 0; i < 9; i++)
      for (int j = 0; j < 9; j++)
        if (before[i][j] == COMPUTER)
          window.click(i, j);
    assertArrayEquals(before, window.engine().getStates());

    // a click on the pixel column that two hexagons share places one stone, and one answers
    window.engine().setStates(position());
    Square left = window.squares()[4][4], right = window.squares()[4][5];
    int x = right.getBounds().x, y = left.getBounds().y + left.getBounds().height / 2;
    assertTrue(left.contains(x, y) && right.contains(x, y));
    window.clickAt(x, y);
    assertEquals(1, window.count(PLAYER));
    assertEquals(1, window.count(COMPUTER));
  }

  /* Job 3: own stone, then an empty neighbour; a slide to a far cell is refused. */
  @Test
  public void slideToNeighbourOnly () {
    window.engine().setStates(position(new int[] {4, 4, PLAYER}));
    window.click(4, 4);
    window.click(4, 5);
    assertEquals(0, window.engine().getState(4, 4));
    assertEquals(PLAYER, window.engine().getState(4, 5));
    assertEquals(1, window.count(COMPUTER));

    window.engine().setStates(position(new int[] {4, 4, PLAYER}));
    window.click(4, 4);
    window.click(0, 0);
    assertArrayEquals(position(new int[] {4, 4, PLAYER}), window.engine().getStates());
    assertTrue(window.log().contains("Shift from e5 to a1"));

    // a slide armed before New Game has no stone to move: it is refused
    window.click(4, 4);
    window.menu("New Game");
    window.click(4, 5);
    assertArrayEquals(position(), window.engine().getStates());
    assertTrue(window.log().endsWith("Shift from e5 to e6" + System.lineSeparator()));
  }

  /* Job 4: surrounding a stone ends the game; later clicks change nothing. */
  @Test
  public void surroundingEndsTheGame () {
    window.engine().setStates(position(new int[] {0, 0, COMPUTER},
        new int[] {0, 1, PLAYER}, new int[] {1, 0, PLAYER}));
    window.click(1, 1);
    assertEquals(PLAYER, window.engine().getWinner());
    assertEquals(3, window.engine().getState(0, 0));
    assertTrue(window.log().contains("***YOU WIN!***"));

    int[][] over = window.copy();
    window.click(8, 4);
    assertArrayEquals(over, window.engine().getStates());
    assertTrue(window.log().endsWith("ERROR: Game over!" + System.lineSeparator()));

    // surrounding one's own stone loses
    window.menu("New Game");
    window.engine().setStates(position(new int[] {0, 0, PLAYER},
        new int[] {0, 1, PLAYER}, new int[] {1, 0, PLAYER}));
    window.click(1, 1);
    assertEquals(COMPUTER, window.engine().getWinner());
    assertEquals(3, window.engine().getState(0, 0));
    assertEquals(0, window.count(COMPUTER));
    assertTrue(window.log().contains("***YOU LOOSE!***"));

    // surrounding stones of both sides at once loses too
    window.menu("New Game");
    window.engine().setStates(position(new int[] {0, 0, COMPUTER}, new int[] {0, 2, COMPUTER},
        new int[] {1, 2, COMPUTER}, new int[] {0, 1, PLAYER}, new int[] {1, 0, PLAYER}));
    window.click(1, 1);
    assertEquals(COMPUTER, window.engine().getWinner());
    assertTrue(window.log().endsWith("***YOU LOOSE!***" + System.lineSeparator()));

    // one placement that surrounds itself and its six neighbours
    window.menu("New Game");
    int[][] board = new int[9][9];
    for (int[] c : new int[][] {{3, 3}, {3, 4}, {4, 3}, {4, 5}, {5, 3}, {5, 4}})
      board[c[0]][c[1]] = COMPUTER;
    for (int[] c : new int[][] {{2, 2}, {2, 3}, {2, 4}, {3, 2}, {3, 5}, {4, 2}, {4, 6}, {5, 2},
                                {5, 5}, {6, 2}, {6, 3}, {6, 4}})
      board[c[0]][c[1]] = PLAYER;
    window.engine().setStates(board);
    window.click(4, 4);
    assertEquals(COMPUTER, window.engine().getWinner());
    assertTrue(window.log().endsWith("***YOU LOOSE!***" + System.lineSeparator()));
  }

  /* Job 4: the sixth slide in a row ends the game; no stone is surrounded, none is marked. */
  @Test
  public void sixSlidesEndTheGame () {
    // New Game counts slides from zero
    window.click(4, 4);
    GameWindow.set(window.engine(), "shiftCounter", 5);
    window.menu("New Game");
    window.engine().setStates(position(new int[] {4, 4, PLAYER}));
    window.click(4, 4);
    window.click(4, 5);
    assertEquals(0, window.engine().getWinner());

    // after a move of the computer's, the sixth slide wins for the side that made it
    window.engine().setStates(position(new int[] {4, 4, PLAYER}));
    GameWindow.set(window.engine(), "shiftCounter", 5);
    window.click(4, 4);
    window.click(4, 5);
    assertEquals(PLAYER, window.engine().getWinner());
    assertEquals(0, window.count(3));
    assertTrue(window.log().endsWith("***YOU WIN!***" + System.lineSeparator()));
  }
}
