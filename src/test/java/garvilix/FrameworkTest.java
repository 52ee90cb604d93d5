/*
 * Checks the framework's menu stack in a running game, which GameTest starts and ends and Host
 * drives. It also checks the tool rules the game relies on: hit tests, interface lookup, rounding
 * and number drawing. State changes and stack reads take the BaseCanvas class lock, as Host.holds
 * does, so they happen between frames.
 */
package garvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;
import belsavia.base.effect.BaseEffect;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

import garvilix.effect.Menu_Star;
import garvilix.effect.Star;
import garvilix.menu.Help;
import garvilix.menu.MainMenu;
import garvilix.menu.Play;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The framework's menu stack and the tools' rules that the game rests on. */
public class FrameworkTest extends GameTest {

	private static void setState(int state) {
		synchronized (BaseCanvas.class) {
			GameCanvas.setState((byte) state);
		}
	}

	@Test
	public void menuStackPausesBeneathResumesAndDropsAboveAndClears() {
		Host.startAtMainMenu();
		BaseMenu main = Host.top();
		setState(6);
		assertEquals(Arrays.asList(MainMenu.class, Help.class), classes());
		// Run times are captured to show that the main menu beneath is frozen while Help's time
		// advances.
		int mainTime = main.getRunTime(), helpTime = Host.top().getRunTime();
		Host.idle(500);
		assertFalse(main.isCanRun());
		assertEquals(mainTime, main.getRunTime());
		assertTrue(Host.top().getRunTime() > helpTime);
		// a tap on the main menu's Classic button reaches only the top menu
		Host.tap(240, 455);
		Host.idle(300);
		// The tap does not reach the main menu beneath, so the state stays at 6.
		assertEquals(6, GameCanvas.baseState.getState());
		// Going back to 3 pops Help and lets the main menu run again.
		setState(3);
		assertEquals(Arrays.asList(MainMenu.class), classes());
		assertTrue(main.isCanRun());
		// State 4 replaces the whole stack with Play alone.
		setState(4);
		assertEquals(Arrays.asList(Play.class), classes());
	}

	private static Object classes() {
		synchronized (BaseCanvas.class) {
			// Copied under the lock so the game loop cannot change the stack during the copy.
			Object[] menus = Host.menus().toArray();
			Class<?>[] c = new Class<?>[menus.length];
			for (int i = 0; i < menus.length; i++) {
				c[i] = menus[i].getClass();
			}
			return Arrays.asList(c);
		}
	}

	@Test
	public void hitTestsInterfaceLookupAndRounding() {
		// anchor 3: a box centred on the point, as buttons use
		assertTrue(AlgorithmTool.isHit_pointToRectangle(240 - 142, 500, 240, 500, 285, 85, 3));
		assertFalse(AlgorithmTool.isHit_pointToRectangle(240 - 143, 500, 240, 500, 285, 85, 3));
		assertFalse(AlgorithmTool.isHit_pointToRectangle(240, 544, 240, 500, 285, 85, 3));
		// anchor 20: top-left
		assertTrue(AlgorithmTool.isHit_pointToRectangle(300, 580, 240, 500, 285, 85, 20));
		assertFalse(AlgorithmTool.isHit_pointToRectangle(230, 500, 240, 500, 285, 85, 20));
		// Matches the object's own class and BaseEffect but not Star, and accepts a Class as well
		// as an instance.
		assertTrue(AlgorithmTool.hasInterface(new Menu_Star(0, 0, 5, 1), Menu_Star.class));
		assertFalse(AlgorithmTool.hasInterface(new Menu_Star(0, 0, 5, 1), Star.class));
		assertTrue(AlgorithmTool.hasInterface(new Menu_Star(0, 0, 5, 1), BaseEffect.class));
		assertTrue(AlgorithmTool.hasInterface(Play.class, OnShowPressListener.class));
		// through a sub-interface: TreeSet implements NavigableSet, which extends SortedSet
		assertTrue(AlgorithmTool.hasInterface(new TreeSet<Object>(), SortedSet.class));
		// 2.5 rounds to 3 and -2.7 rounds to -3.
		assertEquals(3, AlgorithmTool.getRounding(2.5f));
		assertEquals(-3, AlgorithmTool.getRounding(-2.7f));
	}

	@Test
	public void numbersAreDrawnFromTheirDigitStripByAlignment() {
		// Sets the 480×854 screen that the drawing tools read.
		GlobalConstant.initConstantData(RuntimeEnvironment.getApplication(), 480, 854, 480, 854);
		// strip 119: 20×27 digits; "123" is 60 px wide
		int[][] spans = new int[3][];
		for (int align = 0; align < 3; align++) {
			Bitmap b = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
			// A null paint is accepted here.
			ImageTool.drawNumber(new Canvas(b), null, 119, 123, 240, 100, 20, 27, 0, align);
			spans[align] = span(b);
		}
		// Alignment 0 starts the 60 px at x 240, 1 centres it on 240, and 2 ends it at 240;
		// vertically the 27 px digits centre on y 100 to within 14.
		assertTrue(spans[0][0] >= 240 && spans[0][1] <= 300);
		assertTrue(spans[1][0] >= 210 && spans[1][1] <= 270 && spans[1][0] < 240 && spans[1][1] > 240);
		assertTrue(spans[2][0] >= 180 && spans[2][1] <= 240);
		assertTrue(spans[1][2] >= 100 - 14 && spans[1][3] <= 100 + 14);
	}

	/** Left, right, top and bottom of the drawn pixels. */
	private static int[] span(Bitmap b) {
		// The values start inverted so the first opaque pixel sets all four; if nothing is drawn,
		// left stays greater than right.
		int[] s = { b.getWidth(), -1, b.getHeight(), -1 };
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				// Shifting the ARGB value right by 24 leaves its alpha, so any pixel that is not
				// fully transparent counts.
				if (b.getPixel(x, y) >>> 24 != 0) {
					s[0] = Math.min(s[0], x);
					s[1] = Math.max(s[1], x);
					s[2] = Math.min(s[2], y);
					s[3] = Math.max(s[3], y);
				}
			}
		}
		return s;
	}
}
