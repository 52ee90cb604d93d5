package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.sms.LogReward;

import java.util.Arrays;
import java.util.Calendar;

import garvilix.effect.Reward;
import garvilix.menu.MainMenu;

import org.junit.Test;

/** The daily reward (state 12): nine cards, one picked and claimed for today's slot of the week. */
public class RewardTest extends GameTest {
	/** The day `days` days from today, as toState counts days (from 1970-01-01, local time). */
	static int day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return (int) ((c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L);
	}

	static Reward card(int i) {
		return (Reward) LogReward.effectsBackGround.get(i);
	}

	@Test
	public void aNewDaysPickedCardGivesItsGiftForTodaysSlot() {
		// a returning player who claimed the first two days, the last one yesterday
		LogReward.saveDay = day(-1);
		LogReward.curLogRewardIndex = 2;
		LogReward.logReward[0] = LogReward.logReward[1] = true;
		LogReward.is_first_land = true;
		Host.start();
		assertTrue(Host.waitState(12, 20000));
		int slot = LogReward.curLogRewardIndex; // 2
		Host.idle(300);
		Host.tap(240, 405); // the middle card (num 4)
		// all nine turn over, then the others leave and the picked one comes to the front
		assertTrue(Host.waitFor(() -> LogReward.effectsBackGround.size() == 9
				&& LogReward.effectsBackGround.stream().allMatch(r -> ((Reward) r).is_turn), 20000));
		assertTrue(Host.waitFor(() -> LogReward.is_lingqu, 20000));
		int gift;
		int[] props;
		synchronized (BaseCanvas.class) {
			assertEquals(1, LogReward.effectsBackGround.size());
			assertEquals(4, card(0).num);
			gift = card(0).gift;
			props = GameCanvas.getPropsNum().clone();
		}
		assertTrue(gift >= 1 && gift <= 12); // prop (gift - 1) / 2
		props[(gift - 1) / 2] += new int[] { 1, 2, 1, 2, 3, 5, 1, 2, 1, 2, 1, 5 }[gift - 1];
		Host.tap(240, 795); // claim
		assertTrue(Host.waitState(3, 20000));
		assertTrue(Host.top() instanceof MainMenu);
		assertArrayEquals(props, GameCanvas.getPropsNum());
		assertTrue(LogReward.logReward[slot]);
		assertEquals(slot + 1, LogReward.curLogRewardIndex);
	}

	@Test
	public void theStreakGoesOnAfterADayAndStartsAgainAfterAGap() {
		int today = day(0);
		// {day of the last claim, state, streak kept}; a month's last day and the next are a day apart
		int[][] cases = { { today, 3, 1 }, { day(-1), 12, 1 }, { day(-2), 12, 0 } };
		for (int[] c : cases) {
			LogReward.saveDay = c[0];
			LogReward.curLogRewardIndex = 3;
			LogReward.logReward = new boolean[] { true, true, true, false, false, false, false };
			assertEquals(c[1], LogReward.toState());
			assertEquals(today, LogReward.saveDay);
			assertEquals(c[2] == 1 ? 3 : 0, LogReward.curLogRewardIndex);
			assertEquals(c[2] == 1, LogReward.logReward[0]);
		}
		// no claim saved yet: as yesterday, from the first slot
		LogReward.saveDay = 0;
		assertEquals(12, LogReward.toState());
		assertEquals(0, LogReward.curLogRewardIndex);
	}
}
