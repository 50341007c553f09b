package farside;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
* Main window & menu bar
*/

/** The main window holding the board, the log and the menu bar */
class SusanFrame extends JFrame implements ActionListener, ItemListener {

  /**
   * Verbose output switch
   */
  private final static boolean VERBOSE = Boolean.getBoolean("susan.verbose");

  /**
   * Graphical representation of the board
   */
  private Board board;

  /**
   * Focus of the program-logic
   */
  private GameEngine engine;

  private JPanel buttonPanel;

  /**
   * Contains a PlayLog
   */
  private JPanel logPanel;

  private JButton nouveauJeuButton;
  private JButton saveJeuButton;
  private JButton openJeuButton;
  private JButton quitButton;
  private JComboBox jeuParCombo;
  private JComboBox typeCoupCombo;

  /**
   * Shows the log messages
   */
  private JTextArea logArea ;

  private boolean typeCoupAjout = true;

   /*
    * Possibles states of hexagons
    */
   private static final int EMPTY = 0;
   /**
    * These values match Board's constants and are compared with the engine's results.
    */
   private static final int PLAYER = 1;
   private static final int COMPUTER = 2 ;

   /**
    *Allows switching of the logPanel
    */
   private JPanel mainPanel;

   /**
    * True, when the help window is open
    */
   private boolean helpOpen = false;

   /**
    * Fullfilled Constructor
    */
   public SusanFrame() {

       // Closing the window goes through quit(), so the process exits.
       this.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
           quit();
         }
       });

      setTitle("SUSAN - The Game");

      /* initialise repeated stuff */
      engine=new GameEngine(this);
      // At startup the user plays first. The engine gets this frame before logArea exists, which
      // is why setLog checks for null.
      engine.init(true);

      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      /* size and location */
      int w = 560;
      int h = 530;
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The frame is centred. A 1920x1080 screen gives (680, 275).
      int x = ((int)screenSize.getWidth() - w) / 2;
      int y = ((int)screenSize.getHeight() - h) / 2;
      setBounds(new Rectangle(x,y,w,h));

      /* LogPanel */
      logPanel = new JPanel();

      logPanel.setLayout(new BoxLayout(logPanel,BoxLayout.Y_AXIS));
      logPanel.setBorder( BorderFactory.createTitledBorder("Log"));

      logArea = new JTextArea();
      logArea.setRows(5);
      logArea.setFont( new Font("Monospaced", Font.PLAIN, 12) );
      logArea.setEditable( false );
      logPanel.add( new JScrollPane(logArea) );

      /* Panel contains the Board */
      JPanel p=new JPanel();
      // GridLayout(1,1) stretches the single board over the panel, and Board reads this panel's
      // size when painting.
      p.setLayout (new GridLayout(1,1)); //fill empty space, only <<ONE>> component so far

      /* Board */
      board = new Board (engine , this, p) ;
      p.add (board) ;
      mainPanel.add( p, BorderLayout.CENTER);

      setJMenuBar( new SusanMenuBar( this, this));
      getContentPane().add( mainPanel);
   }

 /**
  * Called each time a menu item is selected.
  * Additional information about the event retrieved.
  *
  * @param e
  * @see JMenu
  */
  public void itemStateChanged (ItemEvent e) {
    // Radio items fire for deselection as well as selection, and this flag records which one
    // happened.
    boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
   if (e.getSource() instanceof JRadioButtonMenuItem) {
       String item = ((JRadioButtonMenuItem) e.getItemSelectable())
                               .getActionCommand();
       /* Game If, press New game */
       if (item.equals("Player")) {
         setLog("New Game by Player");
         // Deselecting Player and selecting Computer both set false, so the order of the two
         // events does not matter. Both events still log.
         engine.setUserPlaysFirst( selected ); }

     else if (item.equals("Computer")) {
       setLog("New Game by Computer");
       engine.setUserPlaysFirst( ! selected );}

     /* Level If, press radio button level */
     else if (item.equals("1 Easy")) {
       // The level changes only on selection, but the message is logged for both events.
       if (selected) {
         engine.getComputer().setLevel( 0);}
       setLog("Level 1 : Easy");}

     else if (item.equals( "2 Tricky")) {
       if (selected) {
         engine.getComputer().setLevel( 1);}
       setLog("Level 2 : Tricky");}

     else if (item.equals("3 Hard")) {
       if (selected) {
         engine.getComputer().setLevel( 2);}
       setLog("Level 3 : Hard");}

     /* Options If */
     else if (item.equals("Sound"))
       soundEnabled = selected;

     else if (item.equals("Show Log")) {
       if (selected) {
         // validate() re-lays out the frame so the log panel appears or disappears at once.
         mainPanel.add (logPanel, BorderLayout.SOUTH);
         validate();}
       else {
         mainPanel.remove (logPanel);
         validate();}
     }
   } // if is radio button menu item
  } // itemStateChanged()

  /**
   * Menu: Called when any menu item is selected.
   */
  public void actionPerformed (ActionEvent e) {
    String item = e.getActionCommand();
    if (e.getSource() instanceof JMenuItem) {
      if (item.equals( "New Game")) {
        setLog("***NEW GAME***");
        // A new game keeps the current choice of who starts. doFirstMove lets the computer open
        // when it starts.
        engine.init( engine.getUserPlaysFirst());
        engine.doFirstMove(); // Computers a Move is he starting
        board.repaint();
      }

      /* Save to File */
      else if (item.equals( "Save Game")) {
        // Saving and loading are refused while the computer is choosing its move.
        if (engine.getUserPlaying()) {
          if ( Transfer.writeValues( engine.getStates()) ) {
            setLog("***Current game saved***");
          } else{
            setLog("ERROR: Not succeeded in saving file!");;
          }
        } else {
          setLog("ERROR: Please let the computer think about his next move.");
        }
      }

      /* Load from File */
      else if (item.equals( "Load Game")) {
        if (engine.getUserPlaying()){
          int [][] states=Transfer.readValues();
          if ( states != null) {
            // init clears the old game before the loaded states are set. The winner is recomputed,
            // so a finished game loads as finished.
            engine.init( engine.getUserPlaysFirst() ); // reset and paint
            engine.setStates(states);
            engine.setWinner(engine.checkEndOfGame(states));
            board.repaint();
            setLog("***Game loaded***");;
          } else {
            setLog("No saved game available!");;
          }
        } else {
          setLog("ERROR: Please let the computer think about his next move.");
        }
      }

      /* Application */
      else if (item.equals( "Quit"))
        quit();

      /* Help Popup */
      else if (item.equals("Susan Help")) {
        // The flag blocks a second Help window, and Help clears it when closed.
        if (!helpOpen) {
          helpOpen=true;
          new Help(this);
	      }
      }

      /* About MessageBox */
      else if (item.equals ("About"))
      new Splash ( this, -1);

    }
  }

  /**
   * This is where all messages should go and be saved (for
   * later retrieval).
   */
  public void setLog (String message) {
    // Logging that happens before logArea exists is dropped.
    if (logArea != null) {
    logArea.append(message + System.getProperty("line.separator"));
    // The caret moves to the end so the scroll pane follows the newest line.
    logArea.setSelectionStart( logArea.getText().length() );
    }
  }

  /**
   * Sets whether the help window is open.
   */
  public void setIsHelpOpen ( boolean b) {
    helpOpen = b;
  }

  /**
   * Returns true when everything shall be made loud.
   */
  public boolean isSoundEnabled () {
    return soundEnabled;
  }

  public boolean getTypeCoupAjout() {
    return typeCoupAjout;
  }

  public void updateBoard(  ){
    board.repaint();
  }

  /**
   * Applications wants to die
   */
  final void quit () {
    setVisible (false);
    dispose();
    // Exiting ends the program even while Help or the splash is still open.
    System.exit(0);
  }

  /*
   * Should speak up when something goes wrong.
   */
  private boolean soundEnabled = true;

} /* SusanFrame */
