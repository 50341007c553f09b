package farside;

import java.awt.Polygon;

/*
 * Hexagon polygon used by the graphical board
 */
public class Square extends Polygon {
    /**
     * This adds nothing to Polygon. Board passes six vertices for each hexagon.
     */
    public Square(int xpoints[], int ypoints[], int npoints) {
        super(xpoints, ypoints, npoints);
    }
}
