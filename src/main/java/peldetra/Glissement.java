package peldetra;

/**
 * Description d'un coup qui correspond au déplacement d'une colle vers une
 * autre position. Les deux positions sont dans la même direction.
 */
public class Glissement extends Coup
{
    // La position de la colle avant le déplacement.
    public Position depart;
    // La position où est déplacée la colle.
    public Position destination;

    /**
     * Leaves both positions null.
     */
    public Glissement ()
    {
    }

    /**
     * @param depart      La position de la colle avant le déplacement.
     * @param destination La position où est déplacée la colle.
     */
    public Glissement ( Position depart, Position destination )
    {
        // Nothing here checks that both positions lie in one direction. Callers must ensure it.
        this.depart = depart;
        this.destination = destination;
    }
}
