package peldetra;

/**
 * Position d'une case. Une valeur incorrecte pour les coordonnées (par
 * exemple la rangée 'A' ou la colonne -3) indique donc une position sortant
 * du plateau.
 *
 */
public class Position
{
    // La rangée de la case.
    public char rangee;
    // La colonne de la case.
    public int colonne;
	
	public Position ()
	{
	}
	
	/**
     * @param rangee  La rangée de la case.
	 * @param colonne La colonne de la case.
	 */
	public Position( char rangee, int colonne )
	{
		this.rangee = rangee;
		this.colonne = colonne;
	}

    @Override
    public boolean equals( Object obj )
    {
        // Also returns false for null, since instanceof is false for it.
        if ( !( obj instanceof Position ) )
            return false;
        Position p = (Position) obj;
        // Off-board coordinates compare by value too, so two identical invalid positions are
        // equal.
        return rangee == p.rangee && colonne == p.colonne;
    }

    @Override
    public int hashCode()
    {
        return 31 * rangee + colonne;
    }
}
