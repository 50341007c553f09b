package peldetra;

/**
 * Description d'un coup qui correspond à l'ajout d'une colle.
 */
public class Ajout extends Coup
{
    // La position où est ajoutée une colle.
    public Position destination;

    /**
     * Leaves destination null until a caller sets it.
     */
    public Ajout ()
    {
    }

    /**
     * @param destination La position où est ajoutée une colle.
     */
    public Ajout ( Position destination )
    {
        this.destination = destination;
    }
}
