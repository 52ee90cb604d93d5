package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.sms.LogReward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garvilix.menu.MainMenu;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void firstStartGoesThroughTheOpeningToTheDailyReward() {
		Host.start();
		List<Integer> seen = new ArrayList<Integer>();
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && !seen.contains(12);) {
			int state = GameCanvas.baseState.getState();
			if (seen.isEmpty() || seen.get(seen.size() - 1) != state) {
				seen.add(state);
			}
			Host.idle(20);
		}
		assertEquals(Arrays.asList(0, 1, 2, 12), seen);
		assertTrue(Host.top() instanceof LogReward);
	}

	@Test
	public void laterStartTheSameDayGoesToTheMainMenu() throws Exception {
		Host.start();
		assertTrue(Host.waitState(12, 8000));
		Host.idle(300);
		Host.tap(240, 405);
		assertTrue(Host.waitFor(() -> LogReward.is_lingqu, 8000));
		Host.tap(240, 795);
		assertTrue(Host.waitState(3, 5000));
		restart();
		assertTrue(Host.waitState(3, 8000));
		assertTrue(Host.top() instanceof MainMenu);
	}

	@Test
	public void whatSaveWroteIsLoadedAtTheNextStart() throws Exception {
		Host.start();
		GameCanvas.setPropsNum(4, 7);
		GameCanvas.setMaxScore(12345);
		GameCanvas.setLevel(6);
		GameCanvas.setModeSave(true);
		BaseCanvas.save();
		restart();
		assertEquals(7, GameCanvas.getPropsNum()[4]);
		assertEquals(12345, GameCanvas.getMaxScore());
		assertEquals(6, GameCanvas.getLevel());
		assertTrue(GameCanvas.isModeSave());
	}
}
