/*
 * Maps each game state number to the menu class for that state. There are fifteen entries, states
 * 0 to 14.
 */
package garvilix.list;

import garvilix.LogLT;
import garvilix.LogP;
import garvilix.menu.About;
import garvilix.menu.Cp;
import garvilix.menu.Help;
import garvilix.menu.MainMenu;
import garvilix.menu.MidFree;
import garvilix.menu.MidMenu;
import garvilix.menu.Open;
import garvilix.menu.OpenLoad;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;
import garvilix.menu.Score;

import belsavia.sms.LogReward;
import belsavia.sms.Sms;

/**
 * 状态列表：每个状态对应的菜单类，下标即状态号
 */
public class StateList {
	/**
	 * Position is the state number, so setState(9) means MidFree and setState(13) means LogP.
	 * Reordering this array changes every such number.
	 */
	public static final Class<?>[] menuClass = { Cp.class, OpenLoad.class, Open.class, MainMenu.class, Play.class,
			MidMenu.class, Help.class, About.class, Score.class, MidFree.class, PlayTip.class, Sms.class,
			LogReward.class, LogP.class, LogLT.class };
}
