package farside;

import peldetra.Ajout;
import peldetra.Coup;
import peldetra.Glissement;
import peldetra.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Chooses the computer's move. It collects ProposedMove candidates from the strategies allowed by
 * the level, keeps those with the lowest quality number and picks one of them at random.
 */
class Computer {

    /**
     * Boolean.getBoolean is true only when the system property "susan.verbose" is set to "true",
     * and it is read once when the class loads.
     */
    private static final boolean VERBOSE = Boolean.getBoolean("susan.verbose");

    /**
     * Number of valid columns in each of the 9 rows. Cells at or past this count in a 9x9 array
     * are never read, and the rows add up to 61 points.
     */
    private final int squarePerLine[] = {5, 6, 7, 8, 9, 8, 7, 6, 5};

    /**
     * Cell codes on the board. checkEndOfGame results are compared against the same codes: EMPTY
     * while the game goes on, otherwise the winning side.
     */
    private static final int EMPTY = 0;
    private static final int PLAYER = 1;
    private static final int COMPUTER = 2; // = it's the computer player
    GameEngine gEngine = null;

    /**
     * Starts at HARD until setLevel changes it.
     */
    private int level = 2;
    /**
     * Accepted values for setLevel. TRICKY adds strategies Two, Four and Eight, and HARD adds Nine
     * to Twelve as well.
     */
    public static final int EASY = 0;
    public static final int TRICKY = 1;
    public static final int HARD = 2;

    /**
     Constructor method
     */
    public Computer(GameEngine gEngine) {
        // Sets up private variable "gEngine"

        this.gEngine = gEngine;
    }

    /**
     This methods triggers different strategies built in order to win.
     */
    public Coup play(int values[][]) {

        ProposedMove tmpMove[];
        List<ProposedMove> moveList = new ArrayList<>();

        Coup aCoup = null;

        if (VERBOSE) {
            System.out.println("Computer: Calculating my move...");
        }

        // First look for a move that encircles
        // one of the player's stones right away.
        if (VERBOSE) {
            System.out.println("Computer: strategyOne");
        }
        // The order of these calls does not change the result. All proposals are sorted together,
        // and the final pick is uniform among the tied best, whichever strategy produced them.
        tmpMove = strategyOne(values);
        for (int i = 0; i < tmpMove.length; i++) {
            moveList.add(tmpMove[i]);
        }
        // test if it's possible to move
        // one of the computer's stones in order
        // to prevent encirclement. If it is
        // possible, store it in the move list.
        // (if level is EASY, skip it)
        if (VERBOSE) {
            System.out.println("Computer: strategyTwo");
        }
        // At EASY the winning-shift search is skipped, so the computer only wins by placement.
        if (level >= TRICKY) {
            tmpMove = strategyTwo(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        // Is it possible to move one of the computer's
        // stone in a way that this stone will be encircled
        // next turn if the player moves?
        if (VERBOSE) {
            System.out.println("Computer: strategyThree");
        }
        tmpMove = strategyThree(values);
        for (int i = 0; i < tmpMove.length; i++) {
            moveList.add(tmpMove[i]);
        }

        // Check if it is possible to move one of the 
        // computer's stone in order to protect
        // a potentially dangerous route
        // (only for TRICKY and HARD)
        if (VERBOSE) {
            System.out.println("Computer: strategyFour");
        }
        if (level >= TRICKY) {
            tmpMove = strategyFour(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        if (VERBOSE) {
            System.out.println("Computer: strategyFive");
        }
        tmpMove = strategyFive(values);
        for (int i = 0; i < tmpMove.length; i++) {
            moveList.add(tmpMove[i]);
        }

        // Is it better to place the stone
        // near a stone of the opponent?
        if (VERBOSE) {
            System.out.println("Computer: strategySix");
        }
        tmpMove = strategySix(values);
        for (int i = 0; i < tmpMove.length; i++) {
            moveList.add(tmpMove[i]);
        }

        // Else, place a stone in one of the 
        // points that the opponent is unlikely
        // to use, placing it in the safe center.
        if (VERBOSE) {
            System.out.println("Computer: strategySeven");
        }
        tmpMove = strategySeven(values);
        for (int i = 0; i < tmpMove.length; i++) {
            moveList.add(tmpMove[i]);
        }

        if (VERBOSE) {
            System.out.println("Computer: strategyEight");
        }
        if (level >= TRICKY) {
            tmpMove = strategyEight(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        if (VERBOSE) {
            System.out.println("Computer: strategyNine");
        }
        // Strategies Nine to Twelve run only at HARD.
        if (level >= HARD) {
            tmpMove = strategyNine(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        // test if it's possible to put a stone 
        // in order to prevent encirclement. If it is
        // possible, store it in the move list.
        if (VERBOSE) {
            System.out.println("Computer: strategyTen");
        }
        if (level >= HARD) {
            tmpMove = strategyTen(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        if (VERBOSE) {
            System.out.println("Computer: strategyEleven");
        }
        if (level >= HARD) {
            tmpMove = strategyEleven(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        if (VERBOSE) {
            System.out.println("Computer: strategyTwelve");
        }
        if (level >= HARD) {
            tmpMove = strategyTwelve(values);
            for (int i = 0; i < tmpMove.length; i++) {
                moveList.add(tmpMove[i]);
            }
        }

        // Sort all proposed moves by their quality, and keep
        // only those as good as the best available move.

        //This is implemented by setting a threshold and searching 
        //for all moves having as quality an int equal or lower than it.

        //After this we do:
        //If no action is possible (this will be very rare), print an
        //error and return null.
        //Else, just choose a random one among the moves having equal 
        //(or better) quality.
        Collections.sort(moveList);

        int nbGoodMoves = 0;
        // Lower quality is better. The start value 20 is the worst quality any strategy here
        // produces, so every proposal takes part; a quality above 20 could never be chosen.
        int maxPriority = 20;

        Iterator<ProposedMove> moveIterator = moveList.iterator();
        while (moveIterator.hasNext()) {
            ProposedMove potentialBestMove = moveIterator.next();
            if (VERBOSE) {
                System.out.println("Proposed move: " + potentialBestMove.toString());
            }
            // A new lower quality restarts the tie count at 1, and an equal one adds to it.
            // Example: qualities 6, 2, 2 end with maxPriority 2 and nbGoodMoves 2.
            if (potentialBestMove.getQuality() < maxPriority) {
                maxPriority = potentialBestMove.getQuality();
                nbGoodMoves = 1;
            } else {
                if (potentialBestMove.getQuality() == maxPriority) {
                    nbGoodMoves++;
                }
            }
        }

        // if no move found, just return null. The calling method
        // should take care of these details!
        if (nbGoodMoves != 0) {
            // The second pass takes the first nbGoodMoves entries of the sorted list, so it relies
            // on the sort putting the lowest qualities first; with qualities 2, 2, 6 it copies the
            // two moves of quality 2.
            moveIterator = moveList.iterator();

            // Now extract a random move between the best ones...
            Coup bestMoves[] = new Coup[nbGoodMoves];
            for (int i = 0; i < nbGoodMoves; i++) {
                ProposedMove potentialBestMove = moveIterator.next();
                if (VERBOSE) {
                    System.out.println("Proposed Move: " + potentialBestMove.toString());
                }
                bestMoves[i] = potentialBestMove.getMove();
            }
            // Math.random() is below 1, so the index runs from 0 to nbGoodMoves - 1; with 3 best
            // moves it is 0, 1 or 2, each about equally likely.
            aCoup = bestMoves[(int) (nbGoodMoves * Math.random())];
        }

        // aCoup is still null here, and the caller receives null.
        if (nbGoodMoves == 0) {
            System.out.println("FATAL ERROR: computer found no move!");
        }

        return aCoup;
    }

    /**
     This method tests wether the computer is going
     to encircle a stone of the opponent.
     <p>
     It is the move with maximum priority. When the
     computer finds one, it's going to take it.
     */
    private ProposedMove[] strategyOne(int values[][]) {
        // 81 is the full 9x9 size and more than the 61 points, so one proposal per free point
        // always fits.
        ProposedMove bestMove[] = new ProposedMove[81];
        int newValues[][];
        int newquality = 2;
        int count = 0;

        // Every trial below works on a fresh arraycopy, so the caller's board is never changed.

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == EMPTY) {
                    // 1.1 Calculate all possible moves.
                    newValues = arraycopy(values);
                    newValues[row][col] = COMPUTER;

                    // 1.2 Test if one will give the computer a win: if so,
                    // do it!!!
                    if (gEngine.checkEndOfGame(newValues) == COMPUTER) {// computer wins
                        // do this move.
                        // store new ProposedMove
                        bestMove[count] = new ProposedMove(
                                new Ajout(gEngine.getPositionObject(row, col)), newquality);

                        if (VERBOSE) {
                            System.out.println("strategyOne: New move. "
                                    + bestMove[count].toString());
                        }
                        count++;
                    }
                }
            }
        }
        // return all possible Ajout moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        // Trims to the number of proposals; an empty array means none was found.
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     This method checks if it is possible to win
     by making a simple shift of one of the
     computer's stones.
     */
    private ProposedMove[] strategyTwo(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int quality = 1;

        int[][] newValues = new int[9][9];
        int[][] targets;
        int count = 0;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == COMPUTER) {
                    // 1. Calculate all possible moves (i.e. all 
                    // free points adjacent to the stone 
                    // of the computer).
                    targets = gEngine.getSquares(row, col, values, EMPTY);

                    for (int i = 0; i < targets.length; i++) {
                        // 2.1 Test with the new position:
                        // test if the computer wins.
                        newValues = arraycopy(values);
                        // The stone leaves its origin before it lands on the target, so it is
                        // never counted twice on the trial board.
                        newValues[row][col] = EMPTY;// This was the move...
                        int newRow = targets[i][0];
                        int newCol = targets[i][1];
                        newValues[newRow][newCol] = COMPUTER;// This is the target...

                        if (gEngine.checkEndOfGame(newValues) == COMPUTER) {// computer wins
                            // If we can do this move, let's do this move.
                            // So, store new ProposedMove
                            bestMove[count] = new ProposedMove(
                                    new Glissement(gEngine.getPositionObject(row, col),
                                    gEngine.getPositionObject(newRow, newCol)), quality);
                            // The slot is filled before shiftPossible is asked, and count only
                            // moves on when the shift is allowed, so a rejected shift is
                            // overwritten by the next candidate and never returned.
                            if (gEngine.shiftPossible((Glissement) bestMove[count].getMove())) {
                                // this move is good enough to be put into the List
                                if (VERBOSE) {
                                    System.out.println("«shifting stone» strategy: "
                                            + bestMove[count].toString());
                                }
                                count++;
                            } else {
                                if (VERBOSE) {
                                    System.out.println("strategyTwo: Impossible shift move detected: "
                                            + bestMove[count].toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Test if it is good to make a simple move
     to reach a safe position from an endangered
     stone's one.
     */
    private ProposedMove[] strategyThree(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int quality = 3;
        int newValues[][];
        int count = 0;

        int[][] targets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                // A stone counts as endangered when exactly one neighbour is free.
                if (values[row][col] == COMPUTER) {
                    // 1) check if it's endangered
                    // it must have a single free point only
                    if (gEngine.nbOfFreeSquares(row, col, values) == 1) {
                        // 2) find if it's possible to move to the right next point
                        // 2.1) find all possible moves (free points adjacent to the endangered stone 
                        // of the computer).
                        targets = gEngine.getSquares(row, col, values, EMPTY);
                        for (int i = 0; i < targets.length; i++) {
                            // 2.1.1) Test with the new position:
                            // the game must not end with it.
                            newValues = arraycopy(values);
                            newValues[row][col] = EMPTY;// This was the move...
                            int newRow = targets[i][0];
                            int newCol = targets[i][1];
                            newValues[newRow][newCol] = COMPUTER;// This is the target...
                            // The shift is kept only when it does not end the game for either
                            // side, and the destination must then have more than one free
                            // neighbour.
                            if (gEngine.checkEndOfGame(newValues) == EMPTY) {
                                // 3) check if the new point is not to be put in danger
                                if (gEngine.nbOfFreeSquares(newRow, newCol, newValues) > 1) {
                                    // the move is now on the move-list.
                                    bestMove[count] = new ProposedMove(
                                            new Glissement(gEngine.getPositionObject(row, col),
                                            gEngine.getPositionObject(newRow, newCol)), quality);
                                    // 4) check if it's possible to do this move
                                    // (strange shift moves might arise with this pattern...)
                                    // IMPOSSIBLE SHIFT MOVES ARE NOT STORED (see gEngine)
                                    if (gEngine.shiftPossible(
                                            (Glissement) bestMove[count].getMove())) {
                                        // count is raised before printing, so the message reads
                                        // the slot just stored at count - 1.
                                        count++;
                                        if (VERBOSE) {
                                            System.out.println("strategyThree: New move. "
                                                    + bestMove[count - 1].toString());
                                        }
                                    } else {
                                        if (VERBOSE) {
                                            System.out.println("strategyThree: Impossible shift move detected: "
                                                    + bestMove[count].toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do this move if it blocks an hypothethical
     dangerous route to the corners
     */
    private ProposedMove[] strategyFour(int values[][]) {

        // The six target points are given by the row and col arrays, paired by index, so both
        // arrays and this capacity must have the same length.
        ProposedMove move[] = new ProposedMove[6];
        int quality = 8;

        //target points
        int[] row = {1, 1, 4, 4, 7, 7};
        int[] col = {1, 4, 1, 7, 1, 4};

        int newValues[][];
        int count = 0;

        /*
	
         +-------------------O-------------------O
         |    X                             |
         |     X                       |
         |      X   X                       |
         |       X X     |
         +-------x--------------------X
         |      / X      |      /      |      /
         |\    /  X     |    /     |    /
         |  X-(1;1)  O---x (1;4)--------x (1;7)
         | / |     \/     |  /|     \
         |/   |    /\     |/   |       \
         +----------x---------------X---------x---------
         |/      |     /|    |/      |       \|
         |   /       |   / |   /       |        |
         |  /           |  /  |  /           |        | \
         | /          |     /  | /          |        |  \
         +-----o --------------x-----------------x (4;7)---------x (4;4)
         | \          |    / | \          |        |    /
         |   \       |   /   |   \       |       |   /
         |     \        |  /     |     \         |       |  /
         |        \  |  /        |        \   |   / |
         +--------x (7;1)--------x-----------------o
         |              |\            |            |\
         |              | \           |            | \
         |              |     \       |            |     \
         |      |         \   |          |         \  |
         +-------------x-----------x------------------o  
	
         */
        for (int i = 0; i < row.length; i++) {
            //O is the endangered point in argument!
            if (gEngine.checkSquareOwner(row[i], col[i]) == EMPTY) {
                // new move only if free point
                newValues = arraycopy(values);
                // Emptiness was checked on the engine's board, while the trial placement is made
                // on a copy of values.
                newValues[row[i]][col[i]] = COMPUTER;
                // Unlike strategyFive, the candidate is kept only if checkEncircled reports the
                // new stone is not surrounded.
                if (!gEngine.checkEncircled(row[i], col[i], newValues)) {
                    // the move is safe only if ganimada is not possible...
                    move[count] = new ProposedMove(
                            new Ajout(gEngine.getPositionObject(row[i], col[i])), quality);
                    count++;
                }
            }
        }

        // return all possible Ajout moves (if any) 
        // after copying into an array of the
        // correct size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(move, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do this move if it blocks an hypothethical
     dangerous route to the corners
     (only a loose safety test).
     */
    private ProposedMove[] strategyFive(int values[][]) {

        // Twelve target points from the paired row and col arrays; the capacity must match their
        // length.
        ProposedMove move[] = new ProposedMove[12];
        int quality = 13;

        // target points
        int[] row = {0, 1, 3, 5, 7, 8, 0, 1, 3, 5, 7, 8};
        int[] col = {1, 0, 0, 0, 0, 1, 3, 5, 7, 7, 5, 3};

        int newValues[][];
        int count = 0;

        /*
	
         +-------------------O-------------------O                                                                                                    
         |    X                             |                                                                                                    
         |     X                       |                                                                                                    
         |      X   X                       |                                                                                                    
         |       X X     |                                                                                                     
         +-------x--------------------X                                                                                                    
         |      / X      |      /      |      /                                                                                             
         |\    /  X     |    /     |    /                                                                                                    
         |  X-(1;0)  O---x (1;3)--------x (1;5)                                                                                                    
         | / |     \/     |  /|     \                                                                                                            
         |/   |    /\     |/   |       \                                                                                                          
         +----------x---------------X---------x---------                                                                          
         |/      |     /|    |/      |       \|                                                                                                         
         |   /       |   / |   /       |        |                                                                                                         
         |  /           |  /  |  /           |        | \                                                                                                        
         | /          |     /  | /          |        |  \                                                                                                       
         +-----o --------------x-----------------x (4;7)---------x (4;4)                                                                        
         | \          |    / | \          |        |    /                                                                                             
         |   \       |   /   |   \       |       |   /                                                                                                
         |     \        |  /     |     \         |       |  /                                                                                     
         |        \  |  /        |        \   |   / |                                                                                              
         +--------x (7;1)--------x-----------------o                                                                                        
         |              |\            |            |\                                                                                                   
         |              | \           |            | \                                                                                                 
         |              |     \       |            |     \                                                                                          
         |      |         \   |          |         \  |                                                                                                           
         +-------------x-----------x------------------o                                                                                           
	
         */
        for (int i = 0; i < row.length; i++) {
            //O is the endangered point in argument!
            if (gEngine.checkSquareOwner(row[i], col[i]) == EMPTY) {
                // new move only if free point
                newValues = arraycopy(values);
                newValues[row[i]][col[i]] = COMPUTER;
                // This is a looser test than checkEncircled: the new stone only needs more than
                // one free neighbour.
                if (gEngine.nbOfFreeSquares(row[i], col[i], newValues) > 1) {
                    // the move is safe only if ganimada is not easily possible
                    move[count] = new ProposedMove(
                            new Ajout(gEngine.getPositionObject(row[i], col[i])), quality);
                    count++;
                }
            }
        }

        // return all possible Ajout moves (if any) 
        // after copying into an array of the
        // correct size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(move, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Test if it is better to put a stone near
     an opponent's one or in a safe point.
     */
    private ProposedMove[] strategySix(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];

        int min2ndRing = 6;

        int newquality = 12;
        int count = 0;

        int[][] newValues;
        int[][] secondDegTargets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                // Only player stones that are not safe points are examined. Their free neighbour
                // count sets the quality: 2 gives 4, and 3, 4, 5 and 6 give 9, 10, 11 and 12.
                if (values[row][col] == PLAYER) {
                    if (gEngine.isSafePoint(row, col, values)) {
                        // A safe point is a point that is suitable to be put
                        // a stone in, since it won't be endangered by any possible
                        // stone of the player.
                        // A dangerous point is an hypothetical first point of a 
                        // ganimada.
                        continue;
                    }
                    // point can be safe only if:
                    // a) it has at least one free point adjacent to it
                    // b) the adjacent points cannot be severely dangerous
                    // (i.e.: all of them have at least 1 free point adjacent
                    // to them).
                    if (gEngine.nbOfFreeSquares(row, col, values) == 2) {
                        // newquality is not reset between stones, so a stone with 0, 1 or more
                        // than 6 free neighbours keeps the value left by the previous stone (12
                        // for the first). Once raised to 13 below, it also stays 13 for that
                        // stone's remaining targets.
                        newquality = 4;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 3) {
                        newquality = 9;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 4) {
                        newquality = 10;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 5) {
                        newquality = 11;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 6) {
                        newquality = 12;
                    }
                    // 1) calculate the 1st ring
                    int[][] targets = gEngine.getSquares(row, col, values, EMPTY);
                    for (int i = 0; i < targets.length; i++) {
                        // test with the new position.
                        newValues = arraycopy(values);
                        newValues[targets[i][0]][targets[i][1]] = COMPUTER;

                        // the new stone needs at least 2 free squares around it.
                        if (gEngine.nbOfFreeSquares(targets[i][0], targets[i][1], newValues) > 1) {
                            // set priority (see above)
                            for (int k = 0; k < targets.length; k++) {
                                // If any free neighbour of the player stone is left with no free
                                // square of its own after the placement, the proposal falls to
                                // quality 13.
                                if (gEngine.nbOfFreeSquares(targets[k][0], targets[k][1], newValues) < 1) {
                                    newquality = 13;
                                }
                            }
                            // 2) verify that there is some free space in the 2nd ring...
                            secondDegTargets = gEngine.getSquares(targets[i][0], targets[i][1], newValues, COMPUTER);
                            // Reset for every target. 6 is the most neighbours a point can have,
                            // so a target with no adjacent computer stone keeps 6 and passes the
                            // test below.
                            min2ndRing = 6;
                            for (int j = 0; j < secondDegTargets.length; j++) {
                                int squaresFreeIn2ndRing = gEngine.nbOfFreeSquares(secondDegTargets[j][0],
                                        secondDegTargets[j][1], newValues);
                                if (squaresFreeIn2ndRing < min2ndRing) {
                                    min2ndRing = squaresFreeIn2ndRing;
                                }
                                // the minimum number of free squares in 
                                // the 2nd ring.
                            }
                            // Every adjacent computer stone must keep at least 2 free squares
                            // after the placement.
                            if (min2ndRing > 1) {
                                bestMove[count] = new ProposedMove(
                                        new Ajout(gEngine.getPositionObject(targets[i][0], targets[i][1])),
                                        newquality);
                                count++;
                            }
                        }
                    }
                }
            }
        }
        // return all possible Ajout moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Else place a stone so that the player is at 
     least unlikely to be able to move next.
     */
    private ProposedMove[] strategySeven(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 20;
        int count = 0;

        int[][] newValues;
        int[][] targets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                // For a free point, quality is 20 minus its free neighbours: 0 free gives 20 and 6
                // free gives 14, so more open points rank better.
                if (values[row][col] == EMPTY) {
                    // 1. for every free point...
                    // set the quality from the number of
                    // free points adjacent to it.

                    if (gEngine.nbOfFreeSquares(row, col, values) == 0) {
                        newquality = 20;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 1) {
                        newquality = 19;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 2) {
                        newquality = 18;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 3) {
                        newquality = 17;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 4) {
                        newquality = 16;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 5) {
                        newquality = 15;
                    }
                    if (gEngine.nbOfFreeSquares(row, col, values) == 6) {
                        newquality = 14;
                    }

                    // 1) calculate the adjacent computer stones
                    targets = gEngine.getSquares(row, col, values, COMPUTER);

                    // test with the new position.
                    newValues = arraycopy(values);
                    newValues[row][col] = COMPUTER;

                    // an adjacent computer stone with less than 2 free squares
                    // makes the move worse.
                    for (int i = 0; i < targets.length; i++) {
                        // An adjacent computer stone left with fewer than 2 free squares lowers
                        // the move to 19. The value carries over to the entries for the remaining
                        // neighbours of this point.
                        if (gEngine.nbOfFreeSquares(targets[i][0], targets[i][1], newValues) < 2) {
                            newquality = 19;
                        }
                        // Free neighbours are counted on the board before the placement, so this
                        // block applies only to points that had exactly one free neighbour.
                        if (gEngine.nbOfFreeSquares(row, col, values) == 1) {
                            // 2) Problem is the same as placing a stone as near as 
                            // possible to a corner. 
                            // This applies only if it has only 1 free point (see above)
                            int[][] nextTargets;
                            int[][] farNextFreeSquares;
                            int[][] neighbourFreeSquares;

                            nextTargets = gEngine.getSquares(row, col, values, EMPTY);
                            for (int j = 0; j < nextTargets.length; j++) {
                                // get the squares one step from the hypothetical free square
                                farNextFreeSquares = gEngine.getSquares(nextTargets[j][0], nextTargets[j][1],
                                        newValues, PLAYER);
                                neighbourFreeSquares = gEngine.getSquares(nextTargets[j][0], nextTargets[j][1],
                                        newValues, EMPTY);
                                // When the single free neighbour has no player stone and no free
                                // square next to it once this stone is placed, the quality becomes
                                // 18.
                                if ((farNextFreeSquares.length == 0) && (neighbourFreeSquares.length == 0)) {
                                    newquality = 18;
                                }
                            }
                        }
                        // one move is stored for each adjacent computer stone.
                        bestMove[count] = new ProposedMove(
                                new Ajout(gEngine.getPositionObject(row, col)), newquality);
                        // One entry is stored for each adjacent computer stone, so a point with no
                        // computer neighbour is never proposed here, and a point next to two
                        // stones is listed twice. Each copy counts in nbGoodMoves, which doubles
                        // its chance in the random pick.
                        count++;
                    }
                }
            }
        }
        // return all possible Ajout moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do a simple move, ending up to put a stone in
     very backed position but near the opponent's 
     ones. (strategy seven 2)
     */
    private ProposedMove[] strategyEight(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 5;
        int count = 0;

        int[][] newValues = new int[9][9];
        int[][] targets;
        int[][] secondDegTargets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == COMPUTER) {
                    // 1. Calculate all possible moves (i.e. all 
                    // free points adjacent to the stone).
                    targets = gEngine.getSquares(row, col, values, EMPTY);

                    for (int i = 0; i < targets.length; i++) {
                        // 2.1 Test with the new position.
                        newValues = arraycopy(values);
                        newValues[row][col] = EMPTY;// This was the move...
                        int newRow = targets[i][0];
                        int newCol = targets[i][1];
                        newValues[newRow][newCol] = COMPUTER;// This is the target...

                        if (gEngine.nbOfFreeSquares(newRow, newCol, newValues) > 1) {
                            // 2.2.a) look for any possible move for the computer
                            ProposedMove[] moves = strategyTwo(newValues);
                            // strategyTwo runs here whatever the level, so only shifts after which
                            // the computer has a winning shift next turn survive.
                            if (moves.length != 0) {
                                secondDegTargets = gEngine.getSquares(newRow, newCol, newValues, COMPUTER);
                                // 6 is the most neighbours a point can have, so with no adjacent
                                // computer stone the value stays 6 and the test passes.
                                int squaresFreeIn2ndRing = 6;
                                for (int j = 0; j < secondDegTargets.length; j++) {
                                    int tmpSquaresFreeIn2ndRing = gEngine.nbOfFreeSquares(secondDegTargets[j][0],
                                            secondDegTargets[j][1], newValues);
                                    if (tmpSquaresFreeIn2ndRing < squaresFreeIn2ndRing) {
                                        squaresFreeIn2ndRing = tmpSquaresFreeIn2ndRing;
                                    }
                                    // the number of free squares in the 2nd ring: 
                                    // if squaresFreeIn2ndRing = 1 this move MAY be dangerous,
                                    // if = 0 then something is very wrong...
                                }
                                if (squaresFreeIn2ndRing > 1) {
                                    bestMove[count] = new ProposedMove(
                                            new Glissement(gEngine.getPositionObject(row, col),
                                            gEngine.getPositionObject(newRow, newCol)),
                                            newquality);

                                    if (gEngine.shiftPossible(
                                            (Glissement) bestMove[count].getMove())) {
                                        count++;
                                    }
                                }
                            }
                            // end of if possible move.
                        }
                        // end of if 2nd ring free.
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do a simple move, to prepare an attack.
     (some kind of strategyTwo of the player...
     take priority over this)
     */
    private ProposedMove[] strategyNine(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 6;
        int count = 0;

        int[][] newValues = new int[9][9];
        int[][] targets;
        int[][] secondDegTargets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == COMPUTER) {
                    // 1. Calculate all possible moves (i.e. all 
                    // free points adjacent to the stone).
                    targets = gEngine.getSquares(row, col, values, EMPTY);

                    for (int i = 0; i < targets.length; i++) {
                        // 2.1 Test with the new position.
                        newValues = arraycopy(values);
                        newValues[row][col] = EMPTY;// This was the move...
                        int newRow = targets[i][0];
                        int newCol = targets[i][1];
                        newValues[newRow][newCol] = COMPUTER;// This is the target...

                        if (gEngine.nbOfFreeSquares(newRow, newCol, newValues) > 1) {
                            // 2.2.a) look for any possible move for the computer
                            ProposedMove[] moves = strategyOne(newValues);
                            // strategyOne runs on the shifted board, so only shifts after which a
                            // winning placement exists next turn survive.
                            if (moves.length != 0) {
                                secondDegTargets = gEngine.getSquares(newRow, newCol, newValues, COMPUTER);
                                // 6 is the largest possible neighbour count; it stays 6 when no
                                // computer stone is adjacent to the destination.
                                int squaresFreeIn2ndRing = 6;
                                for (int j = 0; j < secondDegTargets.length; j++) {
                                    int tmpSquaresFreeIn2ndRing = gEngine.nbOfFreeSquares(secondDegTargets[j][0],
                                            secondDegTargets[j][1], newValues);
                                    if (tmpSquaresFreeIn2ndRing < squaresFreeIn2ndRing) {
                                        squaresFreeIn2ndRing = tmpSquaresFreeIn2ndRing;
                                    }
                                    // the number of free squares in the 2nd ring: 
                                    // if squaresFreeIn2ndRing = 1 this move MAY be dangerous,
                                    // if = 0 then something is very wrong...
                                }
                                if (squaresFreeIn2ndRing > 1) {
                                    bestMove[count] = new ProposedMove(
                                            new Glissement(gEngine.getPositionObject(row, col),
                                            gEngine.getPositionObject(newRow, newCol)),
                                            newquality);

                                    if (gEngine.shiftPossible(
                                            (Glissement) bestMove[count].getMove())) {
                                        count++;
                                    }
                                }
                            }
                            // end of if possible move.
                        }
                        // end of if 2nd ring free.
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do a simple move, ending up to put a stone in
     a position not immediately safe but that correspond
     to an attack.
     */
    private ProposedMove[] strategyTen(int values[][]) {
        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 6;
        int count = 0;

        int[][] newValues = new int[9][9];
        int[][] secondDegTargets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == EMPTY) {
                    // 1. Put a computer stone on every free point
                    // and test the new position.
                    newValues = arraycopy(values);
                    newValues[row][col] = COMPUTER;

                    if (gEngine.nbOfFreeSquares(row, col, newValues) > 1) {
                        // 2.2.a) look for any possible move for the computer
                        ProposedMove[] moves = strategyTwo(newValues);
                        // Only placements after which the computer has a winning shift next turn
                        // survive. strategyTwo runs here even when the level alone would not call
                        // it.
                        if (moves.length != 0) {
                            secondDegTargets = gEngine.getSquares(row, col, newValues, COMPUTER);
                            // 6 is the largest possible neighbour count; it stays 6 when no
                            // computer stone is adjacent to the new stone.
                            int squaresFreeIn2ndRing = 6;
                            for (int j = 0; j < secondDegTargets.length; j++) {
                                int tmpSquaresFreeIn2ndRing = gEngine.nbOfFreeSquares(secondDegTargets[j][0],
                                        secondDegTargets[j][1], newValues);
                                if (tmpSquaresFreeIn2ndRing < squaresFreeIn2ndRing) {
                                    squaresFreeIn2ndRing = tmpSquaresFreeIn2ndRing;
                                }
                                // the number of free squares in the 2nd ring: 
                                // if squaresFreeIn2ndRing = 1 this move MAY be dangerous,
                                // if = 0 then something is very wrong...
                            }
                            if (squaresFreeIn2ndRing > 1) {
                                bestMove[count] = new ProposedMove(
                                        new Ajout(gEngine.getPositionObject(row, col)),
                                        newquality);
                                count++;
                            }
                        }
                        // end of if possible move.
                    }
                    // end of if 2nd ring free.
                }
            }
        }
        // return all possible Ajout moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Do a simple move, ending up in putting a stone in
     a dangerous point with at least 2 free points (far).
     */
    private ProposedMove[] strategyEleven(int values[][]) {

        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 7;
        int count = 0;

        int[][] newValues = new int[9][9];
        int[][] targets;
        int[][] hypotheticalAtackTargets;
        int[] stoneToMove = new int[2];

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == PLAYER) {
                    // 1. Calculate all possible arrival & departure moves (i.e. all 
                    // free points adjacent to the stone).
                    targets = gEngine.getSquares(row, col, values, EMPTY);

                    for (int i = 0; i < targets.length; i++) {
                        // 2.1 Test with the new position.
                        newValues = arraycopy(values);
                        // The player's stone leaves its point before it lands on the target, so it
                        // is never counted twice on the trial board.
                        newValues[row][col] = EMPTY;// This was the move...
                        int newRow = targets[i][0];
                        int newCol = targets[i][1];
                        newValues[newRow][newCol] = PLAYER;// This is the target...

                        // check if we are under a hypothetical atack
                        // if yes, let's extact the position of the stone of the computer
                        // to move.
                        // -- we could use strategyTwo but this will be a bit messy
                        // so the code is here!
                        Position playerStonePos = checkPlayerWinShift(newValues);

                        // sanity check.
                        if (playerStonePos != null) {
                            stoneToMove = gEngine.getPositionComponents(playerStonePos);

                            // Ownership is read from the engine's own board, not from values. The
                            // escape squares below come from values, the board before the
                            // player's hypothetical shift.
                            if (gEngine.getStates()[stoneToMove[0]][stoneToMove[1]] == COMPUTER) {
                                // Escape squares are the free neighbours of the threatened
                                // computer stone.
                                hypotheticalAtackTargets = gEngine.getSquares(stoneToMove[0], stoneToMove[1],
                                        values, EMPTY);

                                // now we just need to place the stone
                                // in the free point with more
                                // free squares around it. 
                                int maxFreeSquares = 0;
                                int maxRow = -1;
                                int maxCol = -1;

                                // The threatened stone's free count on the unchanged board, which
                                // the chosen destination has to beat.
                                int currentFreeSquares = gEngine.nbOfFreeSquares(stoneToMove[0],
                                        stoneToMove[1], values);

                                for (int j = 0; j < hypotheticalAtackTargets.length; j++) {

                                    // this is necessary since we must test 
                                    // any possible way to respond to an attack
                                    // So we need the non-modified values
                                    newValues = arraycopy(values);
                                    int nRow = hypotheticalAtackTargets[j][0];
                                    int nCol = hypotheticalAtackTargets[j][1];
                                    int sRow = stoneToMove[0];
                                    int sCol = stoneToMove[1];
                                    newValues[sRow][sCol] = EMPTY;
                                    newValues[nRow][nCol] = COMPUTER;

                                    // An escape that lets the player win on the resulting board is
                                    // not considered.
                                    if (gEngine.checkEndOfGame(newValues) == PLAYER) {
                                        // ganimada is possible after the move...
                                        // so skip.
                                        continue;
                                    }
                                    // The strict comparison keeps the first of equally open
                                    // destinations, and since the best starts at 0, a destination
                                    // with no free neighbour is never chosen.
                                    if (gEngine.nbOfFreeSquares(nRow, nCol, newValues) > maxFreeSquares) {
                                        maxFreeSquares = gEngine.nbOfFreeSquares(nRow, nCol, newValues);
                                        maxRow = nRow;
                                        maxCol = nCol;
                                    }
                                }
                                // -1 means every escape square was either losing or had no free
                                // neighbour, so nothing is proposed for this threat.
                                if (maxRow != -1) {
                                    bestMove[count] = new ProposedMove(
                                            new Glissement(gEngine.getPositionObject(stoneToMove[0], stoneToMove[1]),
                                            gEngine.getPositionObject(maxRow, maxCol)),
                                            newquality);
                                    if (gEngine.shiftPossible((Glissement) bestMove[count].getMove())) {
                                        // BTW, we don't know if the move is dangerous after the 
                                        // response shift!! 
                                        // Only escapes that gain free squares are kept. A stone
                                        // with 1 free neighbour now that moves to a point with 3
                                        // is accepted, while a move to a point with the same count
                                        // is not.
                                        if (currentFreeSquares < maxFreeSquares) {
                                            count++;
                                        }
                                    // no bonus for dangerous positions!
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /**
     Check for endangered moves, and see if it's
     possible to escape with a shift.
     (strategy Eleven 2).
     */
    private ProposedMove[] strategyTwelve(int values[][]) {

        ProposedMove bestMove[] = new ProposedMove[81];
        int newquality = 7;
        int count = 0;

        int[][] newValues = new int[9][9];
        int[][] targets;
        int[] stoneToMove = new int[2];

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                if (values[row][col] == EMPTY) {

                    // 1. Calculate all possible arrival moves (i.e. all 
                    // free points).
                    // 2.1 Skip the move if it ends the game.
                    newValues = arraycopy(values);
                    // The player's hypothetical placement on this free point.
                    newValues[row][col] = PLAYER;// This is the target...

                    // A placement that already ends the game, for either side, is skipped; only
                    // positions that go on are checked for a follow-up shift.
                    if (gEngine.checkEndOfGame(newValues) != EMPTY) {
                        continue;
                    }

                    // check if we are under a hypothetical atack
                    // if yes, let's extact the position of the stone of the computer
                    // to move.
                    // -- we could use strategyTwo but this will be a bit messy
                    // so the code is here!
                    Position playerStonePos = checkPlayerWinShift(newValues);
                    // sanity check.
                    if (playerStonePos != null) {
                        stoneToMove = gEngine.getPositionComponents(playerStonePos);

                        // Ownership is read from the engine's own board, while the escape squares
                        // below come from the board passed in, without the player's hypothetical
                        // stone.
                        if (gEngine.getStates()[stoneToMove[0]][stoneToMove[1]] == COMPUTER) {
                            targets = gEngine.getSquares(stoneToMove[0], stoneToMove[1], values, EMPTY);

                            // now we just need to place the stone
                            // in the free point with more
                            // free squares around it. 
                            int maxFreeSquares = 0;
                            int maxRow = -1;
                            int maxCol = -1;

                            // The threatened stone's free count on the unchanged board, which the
                            // chosen destination has to beat.
                            int currentFreeSquares = gEngine.nbOfFreeSquares(stoneToMove[0],
                                    stoneToMove[1], values);

                            for (int j = 0; j < targets.length; j++) {
                                // this is necessary since we must test 
                                // any possible way to respond to an attack
                                // So we need the non-modified values
                                newValues = arraycopy(values);
                                int nRow = targets[j][0];
                                int nCol = targets[j][1];
                                int sRow = stoneToMove[0];
                                int sCol = stoneToMove[1];
                                newValues[sRow][sCol] = EMPTY;
                                newValues[nRow][nCol] = COMPUTER;

                                // An escape that lets the player win on the resulting board is not
                                // considered.
                                if (gEngine.checkEndOfGame(newValues) == PLAYER) {
                                    // ganimada is possible after the move...
                                    // so skip.
                                    continue;
                                }
                                // The strict comparison keeps the first of equally open
                                // destinations, and a destination with 0 free squares is never
                                // chosen.
                                if (gEngine.nbOfFreeSquares(nRow, nCol, newValues) > maxFreeSquares) {
                                    maxFreeSquares = gEngine.nbOfFreeSquares(nRow, nCol, newValues);
                                    maxRow = nRow;
                                    maxCol = nCol;
                                }
                            }
                            // -1 means no usable escape was found, so no move is proposed for this
                            // placement.
                            if (maxRow != -1) {
                                bestMove[count] = new ProposedMove(
                                        new Glissement(gEngine.getPositionObject(stoneToMove[0],
                                        stoneToMove[1]),
                                        gEngine.getPositionObject(maxRow, maxCol)),
                                        newquality);
                                if (gEngine.shiftPossible(
                                        (Glissement) bestMove[count].getMove())) {
                                    // BTW, we don't know if the move is dangerous after the 
                                    // response shift!! 
                                    // Only escapes that gain free squares are kept. Example: a
                                    // stone with 2 free neighbours now, moving to 2 free, is
                                    // dropped; moving to 4 is kept.
                                    if (currentFreeSquares < maxFreeSquares) {
                                        count++;
                                    // no bonus for dangerous positions!
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // return all possible Shift moves (if any), after copying to
        // and array of the right size.
        ProposedMove tmpMove[] = new ProposedMove[count];
        System.arraycopy(bestMove, 0, tmpMove, 0, count);
        return tmpMove;
    }

    /*
     method used by strategyEleven and strategyTwelve to check 
     if the user is going to win if varies a move.
     */
    private Position checkPlayerWinShift(int values[][]) {
        int[][] newValues = new int[9][9];
        Position playerStonePos = null;
        int[][] targets;

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < squarePerLine[row]; col++) {
                // Only player stones can make a shift here.
                if (values[row][col] != PLAYER) {
                    continue;
                }

                // 1. Calculate all possible moves (i.e. all 
                // free points adjacent to the stone).
                targets = gEngine.getSquares(row, col, values, EMPTY);

                for (int i = 0; i < targets.length; i++) {
                    // 2.1 Test with the new position:
                    // test if player wins next turn.
                    newValues = arraycopy(values);
                    // The player's stone leaves its point before it lands on the target.
                    newValues[row][col] = EMPTY;// This was the move...
                    int newRow = targets[i][0];
                    int newCol = targets[i][1];
                    newValues[newRow][newCol] = PLAYER;// This is the target...

                    // getEncircledPosition is read right after checkEndOfGame returned PLAYER, so
                    // it describes this trial board. A later hit overwrites it, so the last
                    // winning shift in row, column and target order is returned, or null if there
                    // is none.
                    if (gEngine.checkEndOfGame(newValues) == PLAYER) {
                        // the last stone found is returned.
                        playerStonePos = gEngine.getEncircledPosition();
                    }
                }
            }
        }
        return playerStonePos;
    }

    /**
     This method tells the Computer to use
     a level or another of it...
     */
    public boolean setLevel(int level) {
        boolean ret = false;
        // Any other value is rejected, returns false and leaves the current level unchanged.
        if (level == 0 || level == 1 || level == 2) {
            this.level = level;
            ret = true;
        }
        return ret;
    }

    /**
     Returns a copy of an array.
     */
    private int[][] arraycopy(int values[][]) {
        // Always 9x9 and copies every cell, unused ones included, so values must have at least 9
        // rows of 9 entries.
        int[][] newValues = new int[9][9];
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                newValues[i][j] = values[i][j];
            }
        }
        return newValues;
    }

    /**
     This methods prints a two-dimensional array
     */
    private void printArray(int matrix[][]) {
        for (int row = 0; row < matrix.length; row++) {
            System.out.print(matrix[row][0] + "/" + matrix[row][1] + " ");
        }
        System.out.println(" ");
    }
}
