package peldetra;

/**
 * Cette classe décrit un coup joué dans Toward The Edges.
 */
public abstract class Coup
{
    // Classe abstraite : pas de constructeur défini.
}
