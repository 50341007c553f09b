package farside;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * Saves and loads a game: the 9x9 board in the file susan.sav
 * of the user's home directory.
 */
class Transfer {

  /**
   * Writes the board; false when it could not be written. The home
   * directory is read at each call.
   */
  public static boolean writeValues (int[][] values) {
    try (ObjectOutputStream out = new ObjectOutputStream (
           new FileOutputStream (new File (System.getProperty ("user.home"), "susan.sav")))) {
      out.writeObject (values);
      return true;
    }
    catch (IOException ex) {
      return false;
    }
  }

  /**
   * Reads the saved board; null when there is none or it cannot be read.
   */
  public static int[][] readValues () {
    try (ObjectInputStream in = new ObjectInputStream (
           new FileInputStream (new File (System.getProperty ("user.home"), "susan.sav")))) {
      return (int[][]) in.readObject ();
    }
    catch (IOException | ClassNotFoundException | ClassCastException ex) {
      return null;
    }
  }
}
