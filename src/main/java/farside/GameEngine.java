/*
 * Runs one game on a hexagonal board of 61 cells stored in a 9×9 int array, and decides when it
 * ends. doMove serves both sides: it reads userPlaying to pick the mover's value and applies a
 * placement (Ajout) or a one-step shift (Glissement). It then calls checkEndOfGame, applies the
 * six-shift rule and passes the turn, reporting to the SusanFrame through updateBoard, setLog and
 * the sound clips. checkEncircled, shiftPossible, nbOfFreeSquares and getSquares share one
 * neighbour pattern over the skewed array. The Computer built in the constructor receives that
 * same live array when asked to play. Call init before each game and doFirstMove after it, so the
 * computer opens when the user does not.
 */
package farside;

import peldetra.Ajout;
import peldetra.Coup;
import peldetra.Glissement;
import peldetra.Position;

import java.applet.Applet;
import java.applet.AudioClip;

public class GameEngine
{
  /**
   * True only when the JVM system property susan.verbose is set to "true", ignoring case, as
   * Boolean.getBoolean reads it; it gates the console traces in setUserPlaysFirst and
   * checkEndOfGame.
   */
  private static final boolean VERBOSE = Boolean.getBoolean("susan.verbose");

  /**
   * Indexed [row][column]: row i uses columns 0..i+4 for i up to 4 and 0..12-i below, giving
   * 5,6,7,8,9,8,7,6,5 cells, 61 in all; the other entries of the 9×9 array lie off the board. A
   * cell holds EMPTY, PLAYER, COMPUTER, or 3 once doMove marks an encircled stone.
   */
  private int[][] states;

  /**
   * Successful shifts by either side since the last placement or init; a placement sets it back to
   * 0, and doMove ends the game when it reaches 6.
   */
  private int shiftCounter = 0;
  /**
   * Written by checkEndOfGame: the last encircled cell met while scanning, in 'a'-based row and
   * 1-based column form, or null when none is.
   */
  private Position encircledPosition;

  /**
   * EMPTY is 0, so a freshly allocated int array already reads as an empty board.
   */
  private final static int EMPTY    = 0;
  private final static int PLAYER   = 1;
  private final static int COMPUTER = 2;

  /**
   * Stays EMPTY while play goes on; doMove sets PLAYER or COMPUTER when a side wins, and init
   * clears it.
   */
  private int winner = EMPTY;

  /**
   * Which side opens; init copies it into userPlaying, while doFirstMove reads it directly.
   */
  private boolean userPlaysFirst = true;
  /**
   * True while it is the user's turn. doMove uses it to choose the value written, flips it after
   * each applied move and sets it back to true when the game ends; checkEndOfGame reads it to
   * break a double encirclement.
   */
  private boolean userPlaying = true;

  /**
   * Built with this engine and asked for moves with the live board array, not a copy.
   */
  private Computer computer;

  /**
   * Receives board refreshes, log lines and the sound switch from doMove.
   */
  private SusanFrame frame;

  // Ljud
  private AudioClip looseSound = null;
  /**
   * Each clip plays only when frame.isSoundEnabled() is true and the clip is non-null.
   */
  private AudioClip winSound = null;
  private AudioClip stoneSound = null;

  /**
   * Loads the three clips once, by name relative to this class, through Susan.getResource. The
   * board starts all EMPTY because a new int array is zero-filled.
   */
  GameEngine (SusanFrame frame) {
    computer = new Computer (this);
    states = new int [9] [9];

    stoneSound = Applet.newAudioClip (Susan.getResource (getClass(), "stone.au"));
    looseSound = Applet.newAudioClip (Susan.getResource (getClass(), "loose.au"));
    winSound = Applet.newAudioClip (Susan.getResource (getClass(), "win.au"));

    this.frame = frame;
  }

  /************* Resets the board for a new game ***/
  public void init (boolean userPlaysFirst)
  {
    // Clean all positions
    for (int i = 0; i < states.length; i++) {
      // The inner bound reuses states.length (9) because the array is square; this clears
      // off-board entries too, along with any 3 mark left by the last game.
      for (int j = 0; j < states.length; j++) {
	states[i] [j] = EMPTY;
      }
    }
    this.userPlaysFirst = userPlaysFirst;
    this.userPlaying = userPlaysFirst;
    winner = EMPTY;
    // Without this reset, a run of shifts from the previous game would count toward the six-shift
    // rule.
    shiftCounter = 0;
  }

  /**
   * Has effect only when the computer opens. init has then set userPlaying to false, so doMove
   * writes COMPUTER's value. It must follow init, whose flags it relies on.
   */
  public void doFirstMove() {
    if (!userPlaysFirst) {
      doMove (computer.play (states));
    }
  }

  /******** Execute a move and returns false if it's impossible or the game is over *************/

  public boolean doMove (Coup coup)
  {
    // Becomes true only when the move is applied, and is forced back to false when the move ends
    // the game. A false return therefore covers both a rejected move and a finished game.
    boolean moved = false;
    int player;
    int winResult;

    // The mover comes from the turn flag, not from the Coup, so every move must be submitted on
    // the right turn.
    if (userPlaying) {
      player = PLAYER;
    } else {
      player = COMPUTER;
    }

    // Place a stone
    if (coup instanceof Ajout) {
      Ajout ajout = (Ajout) coup;

      // checkSquareOwner decides occupancy, so only a 1 or a 2 blocks the placement. The
      // destination must convert to indexes 0..8 for the array access.
      if (checkSquareOwner (getRow (ajout.destination),
			    getColumn (ajout.destination)) != EMPTY) {
	frame.setLog ("ERROR : Place to "+ajout.destination.rangee
		      +ajout.destination.colonne);
      } else {
	moved = true;
	// Row is rangee minus 'a' and column is colonne minus 1; for example, destination c5 writes
	// states[2][4].
	states [getRow (ajout.destination)] [getColumn (ajout.destination)] = player;

	frame.updateBoard();

	if (player == PLAYER) {
	  frame.setLog ("Player : Place to "+ajout.destination.rangee
			+ajout.destination.colonne);
	}

	if (player == COMPUTER) {
	  frame.setLog ("Computer : Place to "+ajout.destination.rangee
			+ajout.destination.colonne);
	}

	// A placement breaks the run of shifts, so the six-shift count restarts from zero.
	shiftCounter = 0;

	if (frame.isSoundEnabled() && stoneSound != null) {
	  stoneSound.play();
	}
      }
    }

    // Shift a stone
    if (coup instanceof Glissement) {
      Glissement glissement = (Glissement) coup;

      // shiftPossible only tests that the two cells are neighbours, so the origin must also hold
      // the mover's stone and the destination must be free.
      if (!shiftPossible (glissement)
	  || checkSquareOwner (getRow (glissement.depart),
			       getColumn (glissement.depart)) != player
	  || checkSquareOwner (getRow (glissement.destination),
			       getColumn (glissement.destination)) != EMPTY) {
	frame.setLog ("Erreur     : Shift from "+glissement.depart.rangee
		      +glissement.depart.colonne
		      +" to "+glissement.destination.rangee
		      +glissement.destination.colonne);
      } else {
	moved = true;

	// The destination is written before the origin is cleared. The two cells differ because
	// shiftPossible accepts only neighbours, so this order never drops the stone.
	states [getRow (glissement.destination)] [getColumn (glissement.destination)] = player;
	states [getRow (glissement.depart)] [getColumn (glissement.depart)] = EMPTY;

	frame.updateBoard();

	if (player == PLAYER) {
	  frame.setLog ("Player: Shift from "+glissement.depart.rangee
			+glissement.depart.colonne
			+" to "+glissement.destination.rangee
			+glissement.destination.colonne);
	}

	if (player == COMPUTER) {
	  frame.setLog ("Computer : Shift from "+glissement.depart.rangee
			+glissement.depart.colonne
			+" to "+glissement.destination.rangee
			+glissement.destination.colonne);
	}

	// Counts shifts from both sides together; a rejected shift leaves the count unchanged.
	shiftCounter++;

	if (frame.isSoundEnabled() && stoneSound != null) {
	  stoneSound.play();
	}
      }
    }

    // Runs on every call, even after a rejected move, and before the turn flips. checkEndOfGame
    // relies on userPlaying still naming the mover when both colours are encircled.
    winResult = checkEndOfGame (getStates());

    if (moved) {
      // Only an applied move passes the turn; after a rejected one the same side tries again.
      userPlaying = !userPlaying; // Next player
    }

    // Only applied moves flip the turn, so successful shifts alternate sides and 6 means three
    // shifts each with no placement between them. winResult becomes the mover, replacing any
    // encirclement result, so the branches below report the side that made the sixth shift as the
    // winner.
    if (shiftCounter == 6) {
      frame.setLog ("Rule of 3 shifts.");
      winResult = player;

      if (frame.isSoundEnabled() && looseSound != null) {
	looseSound.play();
      }
    }

    // On a un gagnant
    if (winResult != EMPTY) {

      // A result of 3 from checkEndOfGame matches neither branch, so no winner is recorded and
      // moved keeps its value.
      if (winResult == PLAYER) {
	winner = PLAYER;
	userPlaying = true;
	// The board has already changed at this point; the false return only tells the caller that the
	// game is over.
	moved = false;
	// Only the last encircled cell in scan order is marked, using the position checkEndOfGame
	// stored. After six shifts no stone may be encircled, and none is marked.
	if (encircledPosition != null)
	  states [getRow (encircledPosition)] [getColumn (encircledPosition)] = 3;

	frame.setLog ("***YOU WIN!***");

	if (frame.isSoundEnabled() && winSound != null) {
	  winSound.play();
	}
      }

      if (winResult == COMPUTER) {
	winner = COMPUTER;
	userPlaying = true;
	moved = false;
	// The 3 written here makes a later checkEndOfGame on this board return 3 while that stone
	// stays encircled.
	if (encircledPosition != null)
	  states [getRow (encircledPosition)] [getColumn (encircledPosition)] = 3;

	frame.setLog ("***YOU LOOSE!***");

	if (frame.isSoundEnabled() && looseSound != null) {
	  looseSound.play();
	}
      }
    }

    return moved;
  }

  /**
   * Computes a move for the current position without applying it; pass the result to doMove to
   * play it.
   */
  public Coup getComputerMove() {
    return computer.play (states);
  }

  public boolean getUserPlaysFirst() {
    return userPlaysFirst;
  }

  /**
   * Leaves userPlaying untouched; the new value takes effect at the next init or doFirstMove.
   */
  public void setUserPlaysFirst (boolean userPlaysFirst) {
    if (VERBOSE) {
      System.out.println ("setUserPlaysFirst(" + userPlaysFirst + ")");
    }
    this.userPlaysFirst = userPlaysFirst;
  }

  public boolean getUserPlaying() {
    return userPlaying;
  }

  public int getWinner() {
    return winner;
  }

  public void setWinner(int winner) {
    this.winner = winner;
  }

  /**
   * Any value other than PLAYER or COMPUTER, including the 3 mark, comes back as EMPTY. Both
   * indexes must lie in 0..8.
   */
  public int checkSquareOwner (int row, int column)
  {
    int owner = EMPTY;

    if (states [row][column] == PLAYER)
      owner = PLAYER;
    else if (states [row][column] == COMPUTER)
      owner = COMPUTER;

    return owner;
  }

  /**
   * Holds whatever the latest checkEndOfGame call left, whichever board that call scanned; it is
   * null when that call found no encircled cell.
   */
  public Position getEncircledPosition() {
    return encircledPosition;
  }

  /**
   * 97 is the code of 'a', so (2,4) gives c5; getPositionComponents, getRow and getColumn reverse
   * this conversion.
   */
  public Position getPositionObject (int row, int column) {
    return new Position ((char) (97 + row), column+1);
  }

  /**
   * c[0] is the row and c[1] the column; c5 gives {2,4}. No range check is made.
   */
  public int[] getPositionComponents (Position p) {
    int[] c = new int [2];
    c[0] = p.rangee-97;
    c[1] = p.colonne-1;
    return c;
  }

  /**
   * Uses the same conversion as getPositionComponents, split into two calls: 'a' gives row 0 and
   * column 1 gives index 0.
   */
  public int getRow (Position p) {
    return p.rangee-97;
  }

  public int getColumn (Position p) {
    return p.colonne-1;
  }


  /***********  Properties  *******************/

  public Computer getComputer()
  {
    return computer;
  }

  public int[][] getStates()
  {
    // Returns the live array, so writes by a caller change the game state directly.
    return states;
  }

  public int getState (int i, int j)
  {
    return states[i][j];
  }

  public void setState (int i, int j, int state)
  {
    states[i][j] = state;
  }

  public void setStates (int[][] states)
  {
    // Replaces the array reference, so later moves and checks use the new array. It must allow
    // indexes 0..8 in both dimensions.
    this.states = states;
  }

  /***********  Modes utiles  ************************/

  // Les modes doivent utiliser les index correspondant aux matrices

  public int checkEndOfGame (int[][] board)
  {
    // An occupied cell whose neighbours are all occupied is encircled. Returns EMPTY if none is.
    // If only PLAYER stones are encircled the computer wins, and if only COMPUTER stones the
    // player wins. If both are, the field userPlaying decides, not the board argument. Returns 3
    // as soon as an encircled cell already holds 3. encircledPosition is overwritten even when
    // board is not the game's own array. One placement can encircle seven stones, so encircled
    // has room for every cell.
    boolean found = false;
    int[][] encircled =  new int [61][2];
    int encircledCounter = 0;
    int result = EMPTY;
    // Cleared first, so a scan that finds nothing leaves null and doMove skips the mark.
    encircledPosition = null;

    // Upper half
    for (int i = 0; i < 5; i++) {
      // Row i of the top half has i+5 cells, 5 through 9.
      for (int j = 0; j < i+5; j++) {
	// Empty cells are never tested, and found stays false for them because it is reset after each
	// hit.
	if (board [i][j] != EMPTY) {
	  found = checkEncircled (i,j,board);
	}

	if (found) {
	  // Overwritten at each hit, so the last hit in scan order remains: hits at (2,3) and (6,1)
	  // leave g2.
	  encircledPosition = getPositionObject (i, j);
	  encircled [encircledCounter] [0] = i;
	  encircled [encircledCounter] [1] = j;
	  encircledCounter++;
	  found = false;
	}
      }
    }

    // Lower half
    for (int i = 5; i < 9; i++) {
      // Rows 5 to 8 have 13-i cells, 8 down to 5.
      for (int j = 0; j < 13-i; j++) {
	if (board [i][j] != EMPTY) {
	  found = checkEncircled (i,j,board);
	}

	if (found) {
	  encircledPosition = getPositionObject (i, j);
	  encircled [encircledCounter] [0] = i;
	  encircled [encircledCounter] [1] = j;
	  encircledCounter++;
	  found = false;
	}
      }
    }

    // Si l'encerclement positionnel n'existe pas => partie en cours
    boolean playerStones = false;
    boolean computerStones = false;
    boolean playerWins = true;
    boolean computerWins = true;

    // Check who is encircled
    for (int i = 0; i < encircledCounter; i++) {
      int x = encircled [i][0];
      int y = encircled [i][1];

      // Stone already marked as encircled
      if (board [x][y] == 3) {
	return 3;
      }

      if (board [x][y] == PLAYER) {
	if (VERBOSE) {
	  System.out.println ("checkEndOfGame(): player = true");
	}
	playerStones = true;
      } else if (board [x][y] == COMPUTER) {
	if (VERBOSE) {
	  System.out.println ("checkEndOfGame(): computer = true");
	}
	computerStones = true;
      }
    }

    // Check who wins
    if ((playerStones) && computerStones) {
      // doMove flips userPlaying only after this check, so true here means the player just moved:
      // when both sides are encircled, the side that moved loses.
      if (userPlaying) {
	  // If it is the player's turn
	  // the victory is to the adverse
	if (VERBOSE) {
	  System.out.println ("checkEndOfGame(): computer wins");
	}
	result = COMPUTER;

      } else {
	if (VERBOSE) {
	  System.out.println ("checkEndOfGame(): player wins");
	}
	result = PLAYER;
      }

    } else if ((playerStones) && (!computerStones)) {
      if (VERBOSE) {
	System.out.println ("checkEndOfGame(): computer wins");
      }
      result = COMPUTER;

    } else if (!(playerStones) && computerStones) {
      if (VERBOSE) {
	System.out.println ("checkEndOfGame(): player wins");
      }
      result = PLAYER;
    }

    return result;
  }


  /**
   * Neighbours in the skewed array: j-1 and j+1 in the same row. For i below 4, the row above
   * contributes (i-1,j-1) and (i-1,j), and the row below (i+1,j) and (i+1,j+1). For i above 4,
   * these shift to (i-1,j), (i-1,j+1) and (i+1,j-1), (i+1,j). Row 4 uses j-1 and j on both sides.
   * Edge cells test only neighbours that exist, indexes off the board reach no branch and give
   * false, and the cell itself is never read.
   */
  public boolean checkEncircled
    (int i, int j, int[][] board) {
    /*** Returns true when every neighbouring square is occupied ***/

    if (i == 0) {

      // The row-0 corners (0,0) and (0,4) have three neighbours; the cells between them have four.
      if (j == 0) {
      	if (    board [i][j+1] != EMPTY
      	     && board [i+1][j] != EMPTY
      	     && board [i+1][j+1] != EMPTY)
      	    return true;

      } else if (j > 0 && j < 4) {
	if (    board [i][j-1] != EMPTY
	     && board [i][j+1] != EMPTY
	     && board [i+1][j] != EMPTY
	     && board [i+1][j+1] != EMPTY)
	   return true;

      } else if (j == 4) {
      	if (    board [i][j-1] != EMPTY
      	     && board [i+1][j] != EMPTY
      	     && board [i+1][j+1] != EMPTY)
      	   return true;
      }

    } else if (i > 0 && i < 4) {

      // In rows 1 to 3 each end cell has four neighbours and an interior cell six; for example,
      // (2,3) needs (1,2), (1,3), (2,2), (2,4), (3,3) and (3,4) all occupied.
      if (j == 0) {
      	if (    board [i-1][j] != EMPTY
      	     && board [i][j+1] != EMPTY
      	     && board [i+1][j+1] != EMPTY
      	     && board [i+1][j] != EMPTY)
      	    return true;

      } else if (j > 0 && j < i+4) {
	if (    board [i-1][j-1] != EMPTY
	     && board [i-1][j] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i][j+1] != EMPTY
	     && board [i+1][j+1] != EMPTY
	     && board [i+1][j] != EMPTY)
	  return true;

      } else if (j == i+4) {
	if (    board [i-1][j-1] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i+1][j] != EMPTY
	     && board [i+1][j+1] != EMPTY)
	  return true;
      }

    } else if (i == 4) {

      // Both ends of row 4 are corners with three neighbours; for example, (4,0) needs (3,0),
      // (4,1) and (5,0).
      if (j == 0) {
      	if (    board [i-1][j] != EMPTY
      	     && board [i][j+1] != EMPTY
	     && board [i+1][j] != EMPTY)
          return true;

      } else if (j > 0 && j < i+4) {
	if (    board [i-1][j-1] != EMPTY
	     && board [i-1][j] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i][j+1] != EMPTY
	     && board [i+1][j] != EMPTY
	     && board [i+1][j-1] != EMPTY)
	  return true;

      } else if (j == i+4) {
	if (    board [i-1][j-1] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i+1][j-1] != EMPTY)
	  return true;
      }

    } else if (i > 4 && i < 8) {

      // Rows 5 to 7 end at column 12-i. An interior cell such as (6,2) needs (5,2), (5,3), (6,1),
      // (6,3), (7,1) and (7,2).
      if (j == 0) {
      	if (    board [i-1][j] != EMPTY
      	     && board [i-1][j+1] != EMPTY
      	     && board [i][j+1] != EMPTY
      	     && board [i+1][j] != EMPTY)
      	   return true;

      } else if (j > 0 && j < 12-i) {
	if (    board [i-1][j] != EMPTY
	     && board [i-1][j+1] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i][j+1] != EMPTY
	     && board [i+1][j] != EMPTY
	     && board [i+1][j-1] != EMPTY)
	  return true;

      } else if (j == 12-i) {
	if (    board [i-1][j+1] != EMPTY
	     && board [i-1][j] != EMPTY
	     && board [i][j-1] != EMPTY
	     && board [i+1][j-1] != EMPTY)
	  return true;
      }

    } else if (i == 8) {

      // Row 8 has no row below, so only the same row and the row above are tested.
      if (j == 0) {
      	if (    board [i][j+1] != EMPTY
      	     && board [i-1][j] != EMPTY
      	     && board [i-1][j+1] != EMPTY)
      	   return true;

      } else if (j > 0 && j < 4) {
	if (    board [i][j-1] != EMPTY
	     && board [i][j+1] != EMPTY
	     && board [i-1][j] != EMPTY
	     && board [i-1][j+1] != EMPTY)
	  return true;

      } else if (j == 4) {
	if (    board [i][j-1] != EMPTY
	     && board [i-1][j] != EMPTY
	     && board [i-1][j+1] != EMPTY)
	  return true;
      }
    }

    return false;
  }


  /**
   * Converts both ends as getRow and getColumn do and returns true only when the destination is
   * one of the origin's neighbours under checkEncircled's pattern. Origins off the 61 cells fall
   * through to false, and a true result puts both ends on the board. That is why doMove tests this
   * first and indexes states only after it passes.
   */
  public boolean shiftPossible (Glissement glissement)
  {
    int fromRow = glissement.depart.rangee-97;
    int fromCol = glissement.depart.colonne-1;
    int toRow = glissement.destination.rangee-97;
    int toCol = glissement.destination.colonne-1;

    if (fromRow == 0) { // First row (A)

      if (fromCol == 0) { // First column
      	if (    toRow == fromRow
             && toCol == fromCol+1)
            return true;
      	else if (   toRow == fromRow+1
	         && (   toCol == fromCol
		     || toCol == fromCol+1))
        		 return true;

      } else if (fromCol >0 && fromCol < 4) {
	if (toRow == fromRow) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol+1 )
	    return true;

	} else if  (   toRow == fromRow+1
		    && (   toCol == fromCol
			|| toCol == fromCol+1))
	  return true;

      } else if (fromCol == 4) {
	if (    toRow == fromRow
	     && toCol == fromCol-1)
	  return true;

	else if  (   toRow == fromRow+1
		  && (   toCol == fromCol
		      || toCol == fromCol+1) )
	 return true;
      }

    } else if (fromRow > 0 && fromRow < 4) {

      // From (2,0), the move can go right to (2,1), up only to (1,0), or down to (3,0) or (3,1).
      if (fromCol == 0) {
      	if (   toRow == fromRow
	    && toCol == fromCol+1)
      	   return true;

	else if  (toRow == fromRow-1) {
	  if (toCol == fromCol)
	    return true;

	} else if (   toRow == fromRow+1
	           && (   toCol == fromCol
		       || toCol == fromCol+1))
      	   return true;

      } else if (fromCol > 0 && fromCol < fromRow+4) { // Milieu
	if (toRow == fromRow) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol+1)
	    return true;

	} else if (toRow == fromRow-1) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol)
      	    return true;

  	} else if   (   toRow == fromRow+1
		     && (   toCol == fromCol
			 || toCol == fromCol+1))
	  return true;

      } else if (fromCol == fromRow+4) {
      	if  (   toRow == fromRow
	     && toCol == fromCol-1)
      	  return true;

	else if (toRow == fromRow-1) {
	  if (toCol == fromCol-1)
	    return true;

	} else if (   toRow == fromRow+1
	           && (   toCol == fromCol
		       || toCol == fromCol+1))
      	    return true;
      }
    } else if (fromRow == 4) {

      // From e1, that is (4,0), a step down reaches only f1 at (5,0), since (5,-1) does not exist;
      // from (4,3) the step down reaches (5,2) or (5,3).
      if (fromCol == 0) {
	if  (  toRow == fromRow
	    && toCol == fromCol+1)
	  return true;

	else if (toRow == fromRow-1) {
	  if (toCol == fromCol)
	    return true;

	} else if (   toRow == fromRow+1
	           && toCol == fromCol)
	  return true;

      } else if (fromCol > 0 && fromCol < fromRow+4) { // Milieu
	if (toRow == fromRow) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol+1)
	    return true;

	} else if (toRow == fromRow-1) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol)
	    return true;

	} else if (   toRow == fromRow+1
		   && (   toCol == fromCol-1
		       || toCol == fromCol))
	  return true;

      } else if (fromCol == fromRow+4) {
	if (    toRow == fromRow
	     && toCol == fromCol-1)
	  return true;

	else if (toRow == fromRow-1) {
	  if (toCol == fromCol-1)
	    return true;

	} else if (   toRow == fromRow+1
		   && toCol == fromCol-1)
	  return true;
      }

    } else if (fromRow > 4 && fromRow < 8) {

      if (fromCol == 0) {
      	if (   toRow == fromRow
	    && toCol == fromCol+1)
      	    return true;

	else if (toRow == fromRow-1) {
	  if (   toCol == fromCol
	      || toCol == fromCol+1)
	    return true;

	} else if (   toRow == fromRow+1
		   && toCol == fromCol)
      	  return true;

      } else if (fromCol > 0 && fromCol < 12-fromRow) { // Milieu
	if (toRow == fromRow) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol+1)
	    return true;

	} else if (toRow == fromRow-1) {
	  if (   toCol == fromCol
	      || toCol == fromCol+1)
	    return true;

      	} else if (   toRow == fromRow+1
		   && (   toCol == fromCol-1
		       || toCol == fromCol))
	  return true;

      } else if (fromCol == 12-fromRow) {
	if (    toRow == fromRow
	     && toCol == fromCol-1)
	  return true;

	else if (toRow == fromRow-1) {
	  if (   toCol == fromCol
	      || toCol == fromCol+1)
	    return true;

	} else if (   toRow == fromRow+1
		   && toCol == fromCol-1)
	  return true;
      }

    } else if (fromRow == 8) {

      // Row 8 moves only sideways or up to (7,j) and (7,j+1).
      if (fromCol == 0) {
	if  (   toRow == fromRow
	     && toCol == fromCol+1)
	  return true;

	else if  (   toRow == fromRow-1
		  && (   toCol == fromCol
		      || toCol == fromCol+1))
      	  return true;

      } else if (fromCol > 0 && fromCol < 4) {
	if (toRow == fromRow) {
	  if (   toCol == fromCol-1
	      || toCol == fromCol+1)
	    return true;

	} else if (   toRow == fromRow-1
		   && (   toCol == fromCol
		       || toCol == fromCol+1))
	  return true;

      } else if (fromCol == 4) {
	if (   toRow == fromRow
	    && toCol == fromCol-1)
	  return true;

	else if  (   toRow == fromRow-1
		  && (   toCol == fromCol
		      || toCol == fromCol+1))
	  return true;
      }
    }

    return false;
  }


  /***** Returns the number of free neighbouring squares of a position ****/

  public int nbOfFreeSquares
    (int i, int j, int[][] board) {
    // Counts neighbours equal to EMPTY, using the same neighbour sets as checkEncircled, so the
    // result is 0 to 6 and at most 3 at a corner; cells marked 3 are not counted. For an on-board
    // cell, 0 holds exactly when checkEncircled returns true; a cell off the board returns 0.
    int free = 0;

    if (i == 0) {

      if (j == 0) {
      	if( board [i][j+1] == EMPTY)
	    free++;
      	if( board [i+1][j] == EMPTY)
	    free++;
      	if( board [i+1][j+1] == EMPTY)
	    free++;
      } else if (j > 0 && j < 4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i][j+1] == EMPTY)
	     free++;
	if( board [i+1][j] == EMPTY)
	     free++;
	if( board [i+1][j+1] == EMPTY)
	     free++;
      } else if (j == 4) {
      	if( board [i][j-1] == EMPTY)
      	     free++;
      	if( board [i+1][j] == EMPTY)
      	     free++;
      	if( board [i+1][j+1] == EMPTY)
      	     free++;
      }

    } else if (i > 0 && i < 4) {

      if (j == 0) {
      	if( board [i][j+1] == EMPTY)
      	     free++;

      	if( board [i-1][j] == EMPTY)
      	     free++;
      	if( board [i+1][j] == EMPTY)
      	     free++;
      	if( board [i+1][j+1] == EMPTY)
      	     free++;
      } else if (j > 0 && j < i+4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i][j+1] == EMPTY)
	     free++;

	if( board [i-1][j-1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;

	if( board [i+1][j] == EMPTY)
	     free++;
	if( board [i+1][j+1] == EMPTY)
     	     free++;
      } else if (j == i+4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i-1][j-1] == EMPTY)
	     free++;
	if( board [i+1][j] == EMPTY)
	     free++;
 	if( board [i+1][j+1] == EMPTY)
	     free++;
      }

    } else if (i == 4) {

      if (j == 0) {
      	if( board [i][j+1] == EMPTY)
	     free++;

      	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i+1][j] == EMPTY)
	     free++;

      } else if (j > 0 && j < i+4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i][j+1] == EMPTY)
	     free++;
	if( board [i-1][j-1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i+1][j-1] == EMPTY)
  	     free++;
	if( board [i+1][j] == EMPTY)
	     free++;
      } else if (j == i+4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i-1][j-1] == EMPTY)
	     free++;
	if( board [i+1][j-1] == EMPTY)
	     free++;
      }

    } else if (i > 4 && i < 8) {

      if (j == 0) {
      	if( board [i][j+1] == EMPTY)
	     free++;

      	if( board [i-1][j] == EMPTY)
 	     free++;
      	if( board [i-1][j+1] == EMPTY)
	     free++;

      	if( board [i+1][j] == EMPTY)
	     free++;

      } else if (j > 0 && j < 12-i) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i][j+1] == EMPTY)
	     free++;

	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i-1][j+1] == EMPTY)
	     free++;

	if( board [i+1][j-1] == EMPTY)
	     free++;
	if( board [i+1][j] == EMPTY)
	     free++;
      } else if (j == 12-i) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i-1][j+1] == EMPTY)
	     free++;
	if( board [i+1][j-1] == EMPTY)
	     free++;
	       }

    } else if (i == 8) {

      if (j == 0) {
	if( board [i][j+1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i-1][j+1] == EMPTY)
	     free++;
      } else if (j > 0 && j < 4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i][j+1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i-1][j+1] == EMPTY)
	     free++;
      } else if (j == 4) {
	if( board [i][j-1] == EMPTY)
	     free++;
	if( board [i-1][j] == EMPTY)
	     free++;
	if( board [i-1][j+1] == EMPTY)
	     free++;
      }
    }

    return free;
  }


  /**** getSquares cherche les cases adjacentes qui correspondent a la valeur passee *****/

  public int[][] getSquares
    (int i, int j, int[][] board, int value) {
    int[][] found = new int [6][2]; // Only six sides on a stone.
    // c counts the matches and is also the next free row of found. Neighbours are tested in a
    // fixed order for each case, and the results keep that order.
    int c = 0;

    if (i == 0) {

      if (j == 0) {
      	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
      	if( board [i+1][j] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j;
      	  c++;
	}
      	if( board [i+1][j+1] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j+1;
      	  c++;
	}
      } else if (j > 0 && j < 4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i+1][j+1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j+1;
	  c++;
	}
      } else if (j == 4) {
      	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
      	if( board [i+1][j] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j;
      	  c++;
	}
      	if( board [i+1][j+1] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j+1;
      	  c++;
	}
      }

    } else if (i > 0 && i < 4) {

      if (j == 0) {
      	if( board [i][j+1] == value) {
 	  found [c][0] = i;
 	  found [c][1] = j+1;
 	  c++;
	}

      	if( board [i-1][j] == value) {
      	  found [c][0] = i-1;
      	  found [c][1] = j;
      	  c++;
	}
      	if( board [i+1][j] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j;
      	  c++;
	}
      	if( board [i+1][j+1] == value) {
      	  found [c][0] = i+1;
      	  found [c][1] = j+1;
      	  c++;
	}
      } else if (j > 0 && j < i+4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}

	if( board [i-1][j-1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i+1][j+1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j+1;
	  c++;
	}
      } else if (j == i+4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j-1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
 	if( board [i+1][j+1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j+1;
	  c++;
	}
      }

    } else if (i == 4) {

      if (j == 0) {
      	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}

      	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
      } else if (j > 0 && j < i+4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i-1][j-1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i+1][j-1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
      } else if (j == i+4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j-1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i+1][j-1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j-1;
	  c++;
	}
      }

    } else if (i > 4 && i < 8) {

      if (j == 0) {
      	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
      	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
      	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
      	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
      } else if (j > 0 && j < 12-i) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i+1][j-1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i+1][j] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j;
	  c++;
	}
      } else if (j == 12-i) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i+1][j-1] == value) {
	  found [c][0] = i+1;
	  found [c][1] = j-1;
	  c++;
	}
      }

    } else if (i == 8) {

      if (j == 0) {
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
      } else if (j > 0 && j < 4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i][j+1] == value) {
	  found [c][0] = i;
	  found [c][1] = j+1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
      } else if (j == 4) {
	if( board [i][j-1] == value) {
	  found [c][0] = i;
	  found [c][1] = j-1;
	  c++;
	}
	if( board [i-1][j] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j;
	  c++;
	}
	if( board [i-1][j+1] == value) {
	  found [c][0] = i-1;
	  found [c][1] = j+1;
	  c++;
	}
      }
    }

    // Has exactly c rows, possibly zero, so callers can rely on its length. With value EMPTY, the
    // length equals nbOfFreeSquares for the same cell, since both use the same neighbour sets.
    int[][] tempTable = new int [c][2];

    // Copy only the found squares into an array of the right size

    for (int k = 0; k < c; k++) {
      tempTable [k] [0] = found [k] [0];
      tempTable [k] [1] = found [k] [1];
    }

    return tempTable;
  }

  /**
   * True only for the six (row, column) pairs formed by matching indexes of the two arrays: (1,1),
   * (1,4), (4,1), (4,7), (7,1) and (7,4). For example, (4,7) matches at index 3, while (7,7) fails
   * because both entries with row 7 pair it with columns 1 and 4.
   */
  public boolean isSafePoint (int row, int column, int[][] states) {
    int[] safePointsX = {1,1,4,4,7,7};
    int[] safePointsY = {1,4,1,7,1,4};

    for (int i = 0; i < safePointsX.length; i++) {
      if (safePointsX[i] == row && safePointsY[i] == column) {
	return true;
      }
    }

    return false;
  }
}
