package farside;

import peldetra.Ajout;
import peldetra.Glissement;
import peldetra.Position;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * The graphical Susan board.
 */

public class Board extends JComponent implements MouseListener {

  /**
   * Displaycolors
   */
  private final static Color colors[] = {Color.lightGray, Color.red,
                                         Color.blue, Color.yellow};

  /*
   * Will temporarily hold the position when the user wants to make a sliding
   * move and clicks on the first hexagon to be moved
   */
  private Position shiftingPosition ;

  /**
   * Indicates whether it's time to make a sliding move
   */
  private boolean shifting = false;

  /*
   * Possibles states of hexagons
   */
  private static final int EMPTY = 0;
  private static final int PLAYER = 1;
  private static final int COMPUTER = 2;

  /* Each hexagon is a instance of Polygon */
  private Square square[][] = new Square[9][9];

  /* The engine enforces all the rules and keeps track of the game */
  private GameEngine engine;

  /* To determine the appropriate size for this panel ... */
  private JPanel boardPanel;

  /* GUI's main frame */
  private SusanFrame frame;

  /**
   * Constructor without a frame; no mouse listener is registered.
   *
   * panel is here and used only for resizing the hexagonal playing board
   *
   * @param e where the program-logic takes place
   * @param p which resizes the board only
   */
  public Board  (GameEngine e, JPanel p) {
    engine=e;
    boardPanel=p;
    // The board takes the panel's size as it is at this moment and does not follow later resizing.
    setBounds ( new Rectangle ((p.getSize()) ));
  }

  /**
   * The standard constructor.
   *
   * @param e where the game-logic takes place
   * @param g to communicate with the main GUI
   * @param p which resizes the board only
   */
  public Board (GameEngine e, SusanFrame g, JPanel p) {
    engine=e;
    boardPanel=p;
    frame = g;
    // This 500x400 is only a starting size. paint() takes all hexagon geometry from the size of
    // boardPanel.
    setBounds (new Rectangle (500, 400));
    // Only this constructor listens for clicks, because mouseReleased writes to frame.
    addMouseListener (this);
  }

  /**
   * Paints all the polygons defining the playing board.
   *
   * @param g is this componnent's graphical representation
   **/
  public void paint(Graphics g) {
    // Geometry is recomputed on every paint, so the hexagons scale with the panel. For example,
    // 500x400 gives x = 50 and y = 50, and the first top corner is at (150, 25).
    Dimension d = boardPanel.getSize();

  // amount of hexagons at first
    int b = 5;

   // amount of corners of each hexagon
    int e = 6;

  // horizontal size factor for the hexagons
    int x = (int)(d.width/10.);

  // vertical size factor
    int y = (int)(d.height/8.);

          /* Coordinates of the top corner of the first hexagon */
    int a = x*3;
    int i = y/2;

  //initial values, before we loop
    int[] xPoints = {a,a+x/2,a+x/2,a,a-x/2,a-x/2};
    // The vertices run clockwise from the top corner, with heights in thirds of y. With y = 50 and
    // i = 25, yPoints is {25, 41, 58, 75, 58, 41}.
    int[] yPoints = {i,i+ y/3, i+y*2/3, i+y, i+y*2/3,i+y/3};

  // x - 1 is the constant x-shift per step
    for (int l =0; l<5; l++) {

      for (int k = 0; k < b; k++) {

        // square keeps the polygons from the last paint, and mouseReleased hit-tests clicks
        // against them. Each one is built before the shared arrays are shifted.
        square[l][k] = new Square(xPoints, yPoints, e);
        // The engine state indexes colors, so it must stay within 0..3.
        g.setColor (colors[engine.getState(l, k)]);
        g.fillPolygon(square[l][k]);
        g.setColor (Color.black);
        g.drawPolygon(square[l][k]);

        for (int v =0; v<e; v++) {
          // The step is x - 1 while a hexagon is x wide, so neighbours share one pixel column. For
          // x = 50, the width is 50 and the step is 49.
          xPoints[v]+= x -1 ;
      }
      }
      b++;

    // The next row moves down two thirds of y, so it interlocks with the row above. For y = 50
    // that is 33.
    for (int k=0; k<e; k++)
        yPoints[k] += (int) (y * (2. / 3));
    // The next row steps back left, with half a step extra, to sit between the hexagons above.
    for (int k=0; k<e; k++)
        xPoints [k] = xPoints[k]- (b-1)*(x-1) - (x-1)/2;

    }
    b--;
    // paint the rest [5..9[
    for (int l =5; l<9; l++) {
      b--;
      // The lower rows 5..8 hold 8, 7, 6 and 5 hexagons.
      for (int k = 0; k < 13-l; k++) {

        // Here the shift comes before the Square is built, unlike in the upper half.
        for (int v = 0; v < e; v++) {
          xPoints[v] += x - 1;
        }
        square[l][k] = new Square(xPoints, yPoints, e);
        g.setColor (colors[engine.getState(l, k)]);
        g.fillPolygon(square[l][k]);
        g.setColor (Color.black);
        g.drawPolygon(square[l][k]);

       }

    for (int k=0; k<e; k++)
        yPoints[k] += (int) (y * (2. / 3));
    for (int k=0; k<e; k++)
        xPoints [k] = xPoints[k]- (b-1)*(x-1) - (x-1)/2;


   }
  } // paint()

  /**
   * Called when a clicked is released, which means on end of an action. This
   * method shall take all necessary actions to perform on
   * let's say a subphase-change.
   *
   * @param event is a close description of the event.
   * @see MouseListener
   */
  public void mouseReleased (MouseEvent event) {

    // Before the first paint every entry of square is null, so clicks hit nothing.
    Point point = event.getPoint();

    /* check if it's a event we can recognize */
    for (int k = 0; k < square.length; k++)
      for (int l = 0; l < square.length; l++)
        if (square[k][l] != null && square[k][l].contains(point)) {

          // Once a winner is set, clicks only log an error.
          if (engine.getWinner()!= EMPTY)
            frame.setLog ("ERROR: Game over!");
          else {
            // Clicking one of your own stones arms a slide. Clicking another of your own stones
            // replaces the start.
            if (engine.checkSquareOwner(k,l) == PLAYER) {
              shiftingPosition = engine.getPositionObject(k,l);
              shifting = true;
             }
            else {
              if (engine.checkSquareOwner(k,l) == EMPTY) {
                // The computer answers only when the engine accepts the player's move.
                if (shifting) {
                  // no more adding but sliding
                  Glissement g=(new Glissement(shiftingPosition,
                                               engine.getPositionObject(k,l)));
                  if ( engine.doMove(g))
                    engine.doMove(engine.getComputerMove());
                }
                // This is tested before shifting is reset, so a click that tried a slide never
                // also places a stone, even when the slide was rejected.
                if (!shifting)
                {
                  Ajout a=(new Ajout(engine.getPositionObject(k,l)));
                  if (engine.doMove(a)) {
                      engine.doMove(engine.getComputerMove());
                  }
                }
                // A click on an empty hexagon always disarms the slide. A click on a computer
                // stone leaves it armed.
                shifting=false;
              }
            }

          } // else game over
          // Neighbours share a pixel column, so a click there lies in two hexagons: only the
          // first one found takes it.
          return;
        } // if contains
  } // mouseRelease

  /* Required by MouseListener but not used */
  public void mouseClicked(MouseEvent event) {} ;
  public void mouseEntered(MouseEvent event) {} ;
  public void mousePressed(MouseEvent event) {} ;
  public void mouseExited (MouseEvent event) {} ;

}
