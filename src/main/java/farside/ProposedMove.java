package farside;

import peldetra.Ajout;
import peldetra.Coup;
import peldetra.Glissement;

/**
 * Moves order by quality ascending, and a lower quality is better, so after a sort the best
 * move is first.
 */
public class ProposedMove implements Comparable<ProposedMove> {
  private int quality;
  private Coup proposal; // from the engine

  /**
   * The constructor
   */
  public ProposedMove(Coup c, int quality) {
    this.quality = quality;
    this.proposal= c;
        }

  public Coup getMove() {
    return proposal;
  }

  /**
   * Returns the calculated evaluation on the move.
   */
  public int getQuality() {
    return quality;
  }

  /*
  * Must be overriden in order to make comparable necessary for sorting
  */
  public int compareTo(ProposedMove other) {
    // Equal qualities compare as 0 whatever the moves are.
    if (quality>other.getQuality())
      return 1;
    if (quality<other.getQuality())
      return -1;
    if (quality==other.getQuality())
      return 0;
    else
        //never reached
         return 0;
     }

  /* Overriden for Debugging issues */
  public String toString() {
    // Coup types other than Ajout and Glissement print only their quality.
    String string = "";
    if (proposal instanceof Ajout)
      string = "Ajout: " + ((Ajout) proposal).destination.rangee +
          " " + ((Ajout) proposal).destination.colonne;
    else if (proposal instanceof Glissement)
      string = "Glissement: " + ((Glissement) proposal).depart.rangee +
          " " + ((Glissement) proposal).depart.colonne + " -> " +
          ((Glissement) proposal).destination.rangee + " " +
          ((Glissement) proposal).destination.colonne;
    return string + ", Quality: " + quality;
   }// toString()

}//class ProposedMove
