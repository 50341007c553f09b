/*
 * Builds the game's Swing menu bar and wires every entry to one of two listeners supplied by the
 * caller. Plain command items (new, load, save, quit, help, about) report to the ActionListener,
 * and selectable items (sound, show log, beginner choice, level choice) report to the
 * ItemListener. The constructor adds Game, Options and Help in that order, so that is their
 * left-to-right order on the bar. Initial state: sound on, log hidden, Player begins, level Hard.
 */
package farside;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/*
 *	A menu bar with 
 *	items to start a new game, load a game, save a game and quit
 *	checkbox to turn sound on and off
 *	radio buttons to set player or computer for beginner
 *	radio buttons to set the levels of difficulty
 *	checkbox to show or hide the log window
 *	item for help
 * 	item for an about dialog
 */

/* package */class SusanMenuBar extends JMenuBar
{

	/**
	 * Both listeners must be ready before construction, because the Options menu's setup already
	 * fires item events into con_item.
	 */
	public SusanMenuBar( ActionListener con_act, ItemListener con_item )
	{
		/* 
		 *  Game menu
		 */
		this.add( createGameMenu( con_act ) );
		/*
		 *  Options menu
		 */
		this.add( createOptionsMenu( con_item ) );
		/*
		 *  Help menu
		 */
		this.add( createHelpMenu( con_act ) );
	}

	private final JMenu createGameMenu( ActionListener con_act )
	{
		JMenu game_menu = new JMenu( "Game" );
		JMenuItem ItemNewGame = new JMenuItem( "New Game" );
		// Each Game item gets a shortcut of its letter (N, L, S, Q) pressed with the Meta
		// modifier, so it can be triggered without opening the menu.
		ItemNewGame.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N,
				InputEvent.META_MASK ) );
		JMenuItem ItemLoadGame = new JMenuItem( "Load Game" );
		ItemLoadGame.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_L,
				InputEvent.META_MASK ) );
		JMenuItem ItemSaveGame = new JMenuItem( "Save Game" );
		ItemSaveGame.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S,
				InputEvent.META_MASK ) );
		JMenuItem ItemQuit = new JMenuItem( "Quit" );
		ItemQuit.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Q,
				InputEvent.META_MASK ) );
		// All four items share one ActionListener, so it has to tell the commands apart from the
		// event itself.
		ItemNewGame.addActionListener( con_act );
		ItemLoadGame.addActionListener( con_act );
		ItemSaveGame.addActionListener( con_act );
		ItemQuit.addActionListener( con_act );
		game_menu.add( ItemNewGame );
		game_menu.addSeparator();
		game_menu.add( ItemLoadGame );
		game_menu.add( ItemSaveGame );
		game_menu.addSeparator();
		game_menu.add( ItemQuit );
		return game_menu;
	}

	private final JMenu createHelpMenu( ActionListener con_act )
	{
		JMenu help_menu = new JMenu( "Help" );
		JMenuItem MenuItemHelp = new JMenuItem( "Susan Help" );
		JMenuItem MenuItemAbout = new JMenuItem( "About" );
		MenuItemHelp.addActionListener( con_act );
		MenuItemAbout.addActionListener( con_act );
		help_menu.add( MenuItemHelp );
		help_menu.addSeparator();
		help_menu.add( MenuItemAbout );
		return help_menu;
	}

	/*
	 *  Options menu
	 */
	private final JMenu createOptionsMenu( ItemListener con_item )
	{
		JMenu options_menu = new JMenu( "Options" );

		JRadioButtonMenuItem ItemSound = new JRadioButtonMenuItem( "Sound" );
		// Borrowing a checkbox's icon makes this radio item look like a checkbox. It is in no
		// ButtonGroup, so each click toggles it on or off independently.
		ItemSound.setIcon( new JCheckBoxMenuItem().getIcon() );
		// Sound is set to selected before the listener is attached, so no startup event reports
		// it.
		ItemSound.setSelected( true );
		ItemSound.addItemListener( con_item );
		options_menu.add( ItemSound );

		options_menu.add( createBeginnerSubMenu( con_item ) );
		options_menu.add( createLevelSubMenu( con_item ) );

		JRadioButtonMenuItem ShowLog = new JRadioButtonMenuItem( "Show Log" );
		ShowLog.setIcon( new JCheckBoxMenuItem().getIcon() );
		// The item is already unselected, so this call changes nothing and fires no event.
		ShowLog.setSelected( false );
		ShowLog.addItemListener( con_item );
		options_menu.addSeparator();
		options_menu.add( ShowLog );

		return options_menu;
	}

	private JMenu createBeginnerSubMenu( ItemListener con_item )
	{
		JMenu beginner = new JMenu( "Beginner" );
		JRadioButtonMenuItem MenuItemBeginnerPlayer = new JRadioButtonMenuItem( "Player" );
		JRadioButtonMenuItem MenuItemBeginnerComputer = new JRadioButtonMenuItem( "Computer" );

		// The group keeps at most one of Player and Computer selected, so choosing one clears the
		// other.
		ButtonGroup BeginnerButtons = new ButtonGroup();
		BeginnerButtons.add( MenuItemBeginnerPlayer );
		BeginnerButtons.add( MenuItemBeginnerComputer );

		MenuItemBeginnerPlayer.addItemListener( con_item );
		MenuItemBeginnerComputer.addItemListener( con_item );

		// The listener is already attached, so selecting Player here sends con_item a SELECTED
		// event during construction. Computer is already false, so it sends nothing.
		MenuItemBeginnerPlayer.setSelected( true );
		MenuItemBeginnerComputer.setSelected( false );

		beginner.add( MenuItemBeginnerPlayer );
		beginner.add( MenuItemBeginnerComputer );
		return beginner;
	}

	private JMenu createLevelSubMenu( ItemListener con_item )
	{
		JMenu level_sub_menu = new JMenu( "Level" );
		JRadioButtonMenuItem MenuItemEasy = new JRadioButtonMenuItem( "1 Easy" );
		JRadioButtonMenuItem MenuItemTricky = new JRadioButtonMenuItem( "2 Tricky" );
		JRadioButtonMenuItem MenuItemHard = new JRadioButtonMenuItem( "3 Hard" );

		ButtonGroup LevelButtons = new ButtonGroup();
		LevelButtons.add( MenuItemEasy );
		LevelButtons.add( MenuItemTricky );
		LevelButtons.add( MenuItemHard );

		MenuItemEasy.addItemListener( con_item );
		MenuItemTricky.addItemListener( con_item );
		MenuItemHard.addItemListener( con_item );

		// Easy and Tricky start unselected, so only Hard's change fires an event to con_item, and
		// the group then holds Hard as the single choice.
		MenuItemEasy.setSelected( false );
		MenuItemTricky.setSelected( false );
		MenuItemHard.setSelected( true );

		level_sub_menu.add( MenuItemEasy );
		level_sub_menu.add( MenuItemTricky );
		level_sub_menu.add( MenuItemHard );

		return level_sub_menu;
	}
}
