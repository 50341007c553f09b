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

/**
 * This class implements the graphical interface using
 * Swing JComponents.
 * This unique frame contains the necessary components 
 * for the board and menus.
 */

class SusanFrame extends JFrame
		implements
			ActionListener,
			ItemListener
{
	/**
	 * Verbose mode for debugging.
	 * Can be controlled with:<br>
	 * <code>java -Dsusan.verbose</code>
	 */                       
	private static final boolean VERBOSE = Boolean
			.getBoolean("susan.verbose");

	/**
	 * Board to display the game.
	 */
	private Board board;

	/**
	 * Game controler for AI and ends of game.
	 */ 
	private GameEngine engine;

	/**
	 * Panel for buttons.
	 */                   
	private JPanel buttonPanel;

	/**
	 * Panel for the logger.
	 */ 
	private JPanel logPanel;

	private JButton nouveauJeuButton;

	private JButton saveJeuButton;

	private JButton openJeuButton;

	private JButton quitButton;

	private JComboBox jeuParCombo;

	private JComboBox typeCoupCombo;

	private JTextArea logArea;

	private boolean typeCoupAjout = true;

	private static final int EMPTY = 0;

	private static final int PLAYER = 1;

	private static final int COMPUTER = 2;

	/**
	 * Central panel containing the board and other components. 
	 */  
	private JPanel mainPanel;

	private boolean helpOpen = false;

	private boolean soundEnabled = true;

	/**
	 * Constructor of SusanFrame.
	 * Layout for panel and menu is made.
	 * The player will play first.
	 */

	public SusanFrame()
	{
		super();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing the window goes through quit, which ends the JVM.
				quit();
			}
		});
		setTitle("SUSAN - The Game");
		// The engine must exist before the Board, which takes it as an argument.
		engine = new GameEngine(this);
		engine.init(true);
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// center the frame on the screen
		int frameWidth = 560;
		int frameHeight = 530;
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		// This centres the frame. On a 1920x1080 screen, x = (1920-560)/2 = 680 and y =
		// (1080-530)/2 = 275. A screen smaller than the frame gives a negative origin.
		int x = (((int)screenSize.getWidth() - frameWidth) / 2);
		int y = (((int)screenSize.getHeight() - frameHeight) / 2);
		setBounds(new Rectangle(x, y, frameWidth, frameHeight));
		// definition of log panel
		logPanel = new JPanel();
		logPanel.setLayout(
				new BoxLayout(logPanel, BoxLayout.Y_AXIS));
		logPanel.setBorder(
				BorderFactory.createTitledBorder("Log"));
		logArea = new JTextArea();
		logArea.setRows(5);
		logArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		logArea.setEditable(false);
		logPanel.add(new JScrollPane(logArea));
		JPanel boardPanel = new JPanel();
		boardPanel.setLayout(new GridLayout(1, 1));
		board = new Board(engine, this, boardPanel);
		boardPanel.add(board);
		mainPanel.add(boardPanel, BorderLayout.CENTER);
		setJMenuBar(new SusanMenuBar(this, this));
		getContentPane().add(mainPanel);
	}

	/**
	 * Function made from SusanMenuBar for buttons and 
	 * menu's checkBox of type "choice".
	 * Only events from a JRadioButtonMenuItem are handled.
	 *
	 * @param event the action being performed.
	 */ 
	public void itemStateChanged(ItemEvent event)
	{
		boolean active = (event.getStateChange() == ItemEvent.SELECTED);
		if (event.getSource() instanceof JRadioButtonMenuItem)
		{
			String itemName = ((JRadioButtonMenuItem)event.getItemSelectable())
					.getActionCommand();
			if (itemName.equals("Player"))
			{
				setLog("New Game by Player");
				engine.setUserPlaysFirst(active);
			}
			else if (itemName.equals("Computer"))
			{
				setLog("New Game by Computer");
				// The Player and Computer events set the same value, so the order in which the two
				// events arrive doesn't matter.
				engine.setUserPlaysFirst(!active);
			}
			else if (itemName.equals("1 Easy"))
			{
				// Radio items fire for both the newly selected and the deselected item. The level
				// changes only on selection, but the log line is written for both events.
				if (active)
				{
					engine.getComputer().setLevel(0);
				}
				setLog("Level 1 : Easy");
			}
			else if (itemName.equals("2 Tricky"))
			{
				if (active)
				{
					engine.getComputer().setLevel(1);
				}
				setLog("Level 2 : Tricky");
			}
			else if (itemName.equals("3 Hard"))
			{
				if (active)
				{
					engine.getComputer().setLevel(2);
				}
				setLog("Level 3 : Hard");
			}
			else if (itemName.equals("Sound"))
			{
				soundEnabled = active;
			}
			// view or removes the log
			else if (itemName.equals("Show Log"))
			{
				if (active)
				{
					mainPanel.add(logPanel, BorderLayout.SOUTH);
					// The layout must be revalidated after adding or removing the log panel, or
					// the change does not appear.
					validate();
				}
				else
				{
					mainPanel.remove(logPanel);
					validate();
				}
			}
		}
	}

	/**
	 * Function for buttons and menu's checkBox of type "action".
	 * Only events from a JMenuItem are handled.
	 *
	 * @param event the action being performed.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String eventName = event.getActionCommand();
		if (event.getSource() instanceof JMenuItem)
		{
			if (eventName.equals("New Game"))
			{
				setLog("***NEW GAME***");
				// A new game keeps the current first-player choice. doFirstMove runs before the
				// repaint so an opening move by the computer shows up.
				engine.init(engine.getUserPlaysFirst());
				engine.doFirstMove();
				board.repaint();
			}
			else if (eventName.equals("Save Game"))
			{
				// Saving and loading are refused while the computer is thinking, so the board is
				// not read or replaced in the middle of a move.
				if (engine.getUserPlaying())
				{
					if (Transfer.writeValues(engine.getStates()))
					{
						setLog("***Current game saved***");
					}
					else
					{
						setLog("ERROR: Not succeeded in saving file!");
					}
				}
				else
				{
					setLog("ERROR: Please let the computer think about his next move.");
				}
			}
			else if (eventName.equals("Load Game"))
			{
				if (engine.getUserPlaying())
				{
					int[][] temp = Transfer.readValues();
					if (temp != null)
					{
						// init resets the engine first, with the user to move: a game is saved
						// only on the user's turn. The first-player choice is kept for the next
						// New Game. The loaded states then replace the board, and the winner is
						// recomputed from them.
						boolean userPlaysFirst = engine.getUserPlaysFirst();
						engine.init(true);
						engine.setUserPlaysFirst(userPlaysFirst);
						engine.setStates(temp);
						engine.setWinner(engine.checkEndOfGame(temp));
						board.repaint();
						setLog("***Game loaded***");
					}
					else
					{
						setLog("No saved game available!");
					}
				}
				else
				{
					setLog("ERROR: Please let the computer think about his next move.");
				}
			}
			else if (eventName.equals("Quit"))
			{
				quit();
			}
			else if (eventName.equals("Susan Help"))
			{
				// Only one help window opens until setIsHelpOpen(false) is called.
				if (!helpOpen)
				{
					helpOpen = true;
					new Help(this);
				}
			}
			// show the About splash
			else if (eventName.equals("About"))
			{
				new Splash(this, -1);
			}
		}
	}

	/**
	 * Appends a message to the log area.
	 *
	 * @param logMessage the new message to add.
	 */

	public void setLog(String logMessage)
	{
		// The engine is created and initialised before logArea exists, so any message logged at
		// that stage is dropped instead of failing.
		if (logArea != null)
		{
			logArea.append(logMessage
					+ System.getProperty("line.separator"));
			// Moving the selection start to the end of the text also moves the caret there, so the
			// scroll pane follows the newest message.
			logArea.setSelectionStart(logArea.getText().length());
		}
	}

	/**
	 * Sets whether a help window is open; false authorises
	 * another help window to be opened.
	 *
	 * @param b the boolean saying if a help window is open or not.
	 */            
	public void setIsHelpOpen(boolean b)
	{
		helpOpen = b;
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public boolean getTypeCoupAjout()
	{
		return typeCoupAjout;
	}

	/**
	 * Method called when the board has to be refreshed.
	 */              
	public void updateBoard()
	{
		board.repaint();
	}

	/**
	 * Quitting the game without saving.
	 */                       
	final void quit()
	{
		setVisible(false);
		dispose();
		System.exit(0);
	}
}
