package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.tools.AudioTool;

import java.lang.reflect.Field;

import garvilix.menu.MainMenu;
import garvilix.menu.Play;
import garvilix.menu.Score;

import org.junit.Test;

/** Game over (state 8): the mode's score, its top five and the record mark; replay and leave. */
public class ScoreTest extends GameTest {
	static final int[] REPLAY = { 150, 750 }, LEAVE = { 330, 750 }, CANCEL = { 340, 500 };

	static Object field(Class<?> c, Object o, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts with a top five in each mode, so that the table shown tells the modes apart. */
	static void startWithTables() {
		GameCanvas.setMaxScore(5000);
		GameCanvas.setMaxScore12(300);
		GameCanvas.setMaxScore2(10);
		GameCanvas.setMaxScore22(5);
		GameCanvas.setMaxScore3(5);
		GameCanvas.setMaxScore32(3);
		GameCanvas.setScore2(777);
		GameCanvas.setBs_Score(9);
		Host.startAtMainMenu();
	}

	/** The mode's button on the main menu, then the board once it has settled. */
	static Play play(int y) {
		Host.tap(240, y);
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play && Play.isMid, 20000));
		return (Play) Host.top();
	}

	/** The game's end: a declined revive (LogP) where the mode offers one, then Score. */
	static Score score(boolean revive) {
		if (revive) {
			assertTrue(Host.waitState(13, 30000));
			PauseMenuTest.tap(CANCEL);
		}
		return (Score) PauseMenuTest.await(8, 0);
	}

	static void assertShows(Score score, int shown, boolean record, int... table) {
		synchronized (BaseCanvas.class) {
			assertEquals(shown, field(Score.class, score, "score"));
			assertArrayEquals(table, (int[]) field(Score.class, score, "maxScores"));
			assertEquals(record, GameCanvas.isNewMaxScore());
		}
	}

	/** Its buttons take touches once they have slid in and wobbled. */
	static void tapWhenReady(Score score, int[] button) {
		assertTrue(Host.waitFor(() -> score.getRunTime() >= 2500, 20000));
		PauseMenuTest.tap(button);
	}

	@Test
	public void classicGameEndShowsItsScoreAndReplayStartsANewGame() {
		startWithTables();
		Play play = play(455);
		// one pair left on the board: clearing it ends the level below its target
		synchronized (BaseCanvas.class) {
			int[] row = { 1, 1, 2, 3, 4, 5, 1, 2, 3, 4 };
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 10; c++) {
					play.drawStar[r][c] = play.runStar[r][c] = r == 9 ? row[c] : 0;
				}
			}
		}
		Host.tap(24, 730);
		Host.tap(24, 730);
		Score score = score(true);
		int s = GameCanvas.getScore();
		assertTrue(s > 300 && s < 5000);
		assertShows(score, s, false, 5000, s, 300, 0, 0);
		tapWhenReady(score, REPLAY);
		// a fresh board: a new Play at level 0 with no score
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play && GameCanvas.getScore() == 0, 20000));
		assertNotSame(play, Host.top());
		assertEquals(0, GameCanvas.getLevel());
	}

	@Test
	public void volcanoGameEndShowsItsScoreAndLeaveReachesTheMainMenu() {
		startWithTables();
		Play play = play(365);
		// one tap clears a group in this mode
		PauseMenuTest.tap(PauseMenuTest.group(play));
		assertTrue(Host.waitFor(() -> (int) field(Play.class, play, "runTotalScore") > 10, 20000));
		// the lava rises until it reaches the top
		Score score = score(false);
		int s = GameCanvas.getScore2();
		assertTrue(s > 10);
		assertShows(score, s, true, s, 10, 5, 0, 0);
		tapWhenReady(score, LEAVE);
		assertTrue(Host.waitState(3, 20000));
		assertTrue(Host.top() instanceof MainMenu);
		assertEquals((byte) 0, field(AudioTool.class, null, "currentBGM"));
	}

	@Test
	public void stepGameEndShowsTheRoundsReached() {
		startWithTables();
		play(545);
		// the round's moves used up below its target
		synchronized (BaseCanvas.class) {
			Play.bs_num = Play.BSNUM;
		}
		Score score = score(true);
		assertEquals(1, GameCanvas.getBs_Score());
		assertShows(score, 1, false, 5, 3, 1, 0, 0);
	}
}
