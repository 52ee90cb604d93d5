package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.sms.LogReward;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import garvilix.button.MainMenuButton;
import garvilix.effect.Ry;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;
import garvilix.menu.Score;

import org.junit.Test;

/**
 * The board's play modes, each started from the main menu with taps and run by the game's own
 * loop: classic (pass and fail), volcano, steps, continue; then the board's rules.
 */
public class PlayModesTest extends GameTest {
	static final float CLASSIC = 455, VOLCANO = 365, STEPS = 545;
	static final long T = 20000;

	/** Starts as a returning player's save has it (tips seen, today's reward taken), taps a main menu button. */
	static void menu(float button) {
		mainMenu();
		Host.tap(240, button);
	}

	/** The main menu of a returning player, its intro skipped. */
	static void mainMenu() {
		LogReward.saveDay = RewardTest.day(0);
		Arrays.fill(PlayTip.FirstBoolean, true);
		for (int i = 0; i < 24; i++) {
			GameCanvas.setPlayTip(i, false);
		}
		GameCanvas.setTeach(false);
		Host.start();
		assertTrue(Host.waitState(3, T));
		Host.tap(240, 100); // skips the menu's intro
	}

	static Play board(float button) {
		menu(button);
		if (GameCanvas.isModeSave() && button == CLASSIC) {
			assertTrue(Host.waitFor(() -> MainMenuButton.isNewP, T)); // continue (left) or new game (right)
			Host.tap(140, 500);
		}
		return playing();
	}

	/** The board once it plays and every star has landed. */
	static Play playing() {
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play
				&& ((Play) Host.top()).getBaseState().getState() == 1
				&& ((Play) Host.top()).drawPos[0][0][1] == 298 && ((Play) Host.top()).drawPos[0][1][1] == 298, T));
		return (Play) Host.top();
	}

	/** No two touching stars alike ((r + c) % 2), with the cells given as {row, col, colour}. */
	static int[][] chequer(int... cells) {
		int[][] b = new int[10][10];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				b[r][c] = (r + c) % 2 + 1;
			}
		}
		return put(b, cells);
	}

	/** Sets the cells given as {row, col, colour}. */
	static int[][] put(int[][] b, int... cells) {
		for (int i = 0; i < cells.length; i += 3) {
			b[cells[i]][cells[i + 1]] = cells[i + 2];
		}
		return b;
	}

	static void set(Play p, int[][] b) {
		synchronized (BaseCanvas.class) {
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 10; c++) {
					p.drawStar[r][c] = p.runStar[r][c] = b[r][c];
				}
			}
		}
	}

	/** A tap on the star at (row, col): cells are 48 px, the first centred at (24, 298). */
	static void tap(int row, int col) {
		Host.tap(24 + 48 * col, 298 + 48 * row);
	}

	static int[][] copy(int[][] a) {
		int[][] b = new int[a.length][];
		for (int i = 0; i < a.length; i++) {
			b[i] = a[i].clone();
		}
		return b;
	}

	@Test
	public void classicClearsClosesScoresAndPassesTheLevelWithTheBonus() {
		Play p = board(CLASSIC);
		// rows 2-9 of columns 0-1: one group of 16; lone stars above it and in column 3
		int[][] b = put(new int[10][10], 0, 0, 2, 0, 1, 3, 1, 0, 3, 1, 1, 2, 9, 3, 1);
		for (int r = 2; r < 10; r++) {
			b[r][0] = b[r][1] = 1;
		}
		set(p, b);
		tap(9, 0); // selects the group
		assertTrue(Host.waitFor(() -> p.ta[2][0] == 101 && p.ta[9][1] == 101 && p.ta[1][1] == 2 && p.ta[9][3] == 1, T));
		tap(9, 0); // clears it
		// no group left: the level ends (state 3) on the board where stars fell and column 3 closed up
		assertTrue(Host.waitFor(() -> p.getBaseState().getState() == 3, T));
		synchronized (BaseCanvas.class) {
			assertArrayEquals(put(new int[10][10], 8, 0, 2, 8, 1, 3, 9, 0, 3, 9, 1, 2, 9, 2, 1), p.drawStar);
		}
		// 16 stars: 16 * 16 * 5; 5 left: bonus 2000 - 20 * 5 * 5; target 1200 reached: level 2
		assertTrue(Host.waitFor(() -> GameCanvas.getLevel() == 1 && p.getBaseState().getState() == 1, T));
		assertEquals(1280 + 1500, GameCanvas.getScore());
		assertTrue(GameCanvas.isModeSave());
		synchronized (BaseCanvas.class) {
			for (int[] row : p.drawStar) {
				for (int v : row) {
					assertTrue(v >= 1 && v <= 5);
				}
			}
		}
	}

	@Test
	public void classicFailsBelowTheTargetOffersARevivalThenEnds() {
		Play p = board(CLASSIC);
		set(p, chequer(8, 0, 3, 9, 0, 3));
		tap(9, 0);
		tap(9, 0);
		// 20 points, no group left, target 1200: the revival is offered (purchase prompt)
		assertTrue(Host.waitState(13, T));
		assertEquals(1, GameCanvas.smsIndex);
		Host.tap(340, 500); // declines
		assertTrue(Host.waitState(8, T));
		assertTrue(Host.top() instanceof Score);
		assertEquals(20, GameCanvas.getScore());
		assertEquals(20, GameCanvas.getMaxScore());
		assertFalse(GameCanvas.isModeSave());
	}

	@Test
	public void volcanoClearsOnOneTapPushesTheLavaBackAndEndsWhenItReachesTheTop() throws Exception {
		Play p = board(VOLCANO);
		Field f = Play.class.getDeclaredField("vcRy");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		Vector<Ry> lava = (Vector<Ry>) f.get(null);
		assertTrue(Host.waitFor(() -> !lava.isEmpty() && lava.get(0).y < 450, T));
		Ry ry = lava.get(0);
		int[][] b = chequer();
		for (int r = 0; r < 10; r++) {
			b[r][ry.num] = 4;
		}
		set(p, b);
		float[] top = new float[1];
		synchronized (BaseCanvas.class) {
			top[0] = ry.y;
		}
		tap(5, ry.num); // one tap clears the whole column under the lava
		// rising lava only climbs (y falls); pushed back it sinks below its highest point
		assertTrue(Host.waitFor(() -> ry.y > (top[0] = Math.min(top[0], ry.y)) + 20, T));
		// the columns right of it close up, the last one is refilled
		assertTrue(Host.waitFor(() -> {
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 9; c++) {
					if (p.drawStar[r][c] != b[r][c < ry.num ? c : c + 1]) {
						return false;
					}
				}
				if (p.drawStar[r][9] < 1 || p.drawStar[r][9] > 5) {
					return false;
				}
			}
			return true;
		}, T));
		// the lava reaches the top, the countdown runs out: game over with 10 * 10 * 5
		assertTrue(Host.waitState(8, 40000));
		assertEquals(500, GameCanvas.getScore2());
	}

	@Test
	public void theBoardFallsOnlyOnceEveryQueuedGroupIsCleared() {
		Play p = board(CLASSIC);
		// columns 0-2: a group of 30 (4s); columns 3-6: a group of 40 (5s), tapped while the first
		// clears; a pair of 3s keeps the level going
		int[][] b = chequer(9, 8, 3, 9, 9, 3);
		int[][] want = new int[10][10];
		for (int r = 0; r < 10; r++) {
			b[r][0] = b[r][1] = b[r][2] = 4;
			b[r][3] = b[r][4] = b[r][5] = b[r][6] = 5;
			System.arraycopy(b[r], 7, want[r], 0, 3);
		}
		set(p, b);
		tap(9, 0);
		tap(9, 0);
		tap(9, 3);
		tap(9, 3);
		// the first group done, the second still clearing: nothing falls, its stars stay out of play
		assertTrue(Host.waitFor(() -> p.canClearStarRandoms.size() == 1 && count(p.drawStar, 4) == 0, T));
		synchronized (BaseCanvas.class) {
			assertTrue(count(p.drawStar, 5) > 0);
			assertEquals(3, p.clearStarStep);
			assertEquals(0, count(p.runStar, 5));
		}
		assertTrue(Host.waitFor(() -> Arrays.deepEquals(want, p.drawStar), T));
	}

	static int count(int[][] board, int colour) {
		int n = 0;
		for (int[] row : board) {
			for (int v : row) {
				n += v == colour ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void stepsCountMovesDownAndTheLastMovePassesTheLevel() {
		Play p = board(STEPS);
		assertEquals(11, Play.BSNUM);
		assertEquals(0, Play.bs_num);
		int[][] b = chequer(8, 5, 3, 9, 5, 3, 0, 9, 5, 1, 9, 5);
		for (int r = 0; r < 10; r++) {
			b[r][0] = b[r][1] = 4;
		}
		set(p, b);
		tap(9, 5);
		tap(9, 5);
		assertTrue(Host.waitFor(() -> Play.bs_num == 1 && GameCanvas.getBs_Score() == 20, T));
		synchronized (BaseCanvas.class) {
			Play.bs_num = Play.BSNUM - 1;
		}
		tap(9, 0);
		tap(9, 0);
		// last move, 2020 of 1000: next level with 12 moves
		assertTrue(Host.waitFor(() -> GameCanvas.getLevel2() == 1, T));
		playing();
		assertEquals(12, Play.BSNUM);
		assertEquals(0, Play.bs_num);
		assertTrue(Host.waitFor(() -> GameCanvas.getBs_Score() == 0, T));
	}

	@Test
	public void stepsEndWhenTheMovesRunOutBelowTheTarget() {
		Play p = board(STEPS);
		set(p, chequer(8, 0, 3, 9, 0, 3, 0, 9, 5, 1, 9, 5));
		synchronized (BaseCanvas.class) {
			Play.bs_num = Play.BSNUM - 1;
		}
		tap(9, 0);
		tap(9, 0);
		assertTrue(Host.waitState(13, T));
		assertEquals(11, GameCanvas.smsIndex); // the step mode's revival
		Host.tap(340, 500);
		assertTrue(Host.waitState(8, T));
		assertEquals(1, GameCanvas.getBs_Score()); // the step mode scores levels reached
		assertEquals(1, GameCanvas.getMaxScore3());
	}

	@Test
	public void continueRestoresTheSavedRunWhichPlaysOnToItsTarget() {
		int[][] saved = chequer(8, 0, 3, 9, 0, 3);
		GameCanvas.setModeSave(true);
		GameCanvas.setLevel(12);
		GameCanvas.setScore(32990);
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				GameCanvas.setSaveStar(r, c, saved[r][c]);
			}
		}
		Play p = board(CLASSIC);
		assertEquals(12, GameCanvas.getLevel());
		synchronized (BaseCanvas.class) {
			assertArrayEquals(saved, p.drawStar);
			assertArrayEquals(saved, p.runStar);
		}
		tap(9, 0);
		tap(9, 0);
		// the restored score plays on: the target of level 12 (shown 13) is 21000 + 3 * 4000 = 33000
		assertTrue(Host.waitFor(() -> GameCanvas.getLevel() == 13, 30000));
		assertEquals(33010, GameCanvas.getScore());
	}

	@Test
	public void newGameOnTheContinuePromptDropsTheSavedRun() {
		GameCanvas.setModeSave(true);
		GameCanvas.setLevel(5);
		GameCanvas.setScore(9000);
		menu(CLASSIC);
		assertTrue(Host.waitFor(() -> MainMenuButton.isNewP, T));
		Host.tap(340, 500);
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play && GameCanvas.getScore() == 0, T));
		assertEquals(0, GameCanvas.getLevel());
		assertFalse(GameCanvas.isModeSave());
	}

	@Test
	public void aPlayerStillInTheTutorialIsShownTheBoardsTipsAgain() {
		mainMenu();
		GameCanvas.setTeach(true); // every tip seen, the tutorial not yet ended
		Host.tap(240, CLASSIC);
		assertTrue(Host.waitState(10, T)); // the first tip, 3 s in
		assertFalse(GameCanvas.getPlayTip(0));
		assertTrue(GameCanvas.getPlayTip(1));
	}

	@Test
	public void groupsAreTouchingStarsOfOneColourAndStarsFallThenColumnsClose() {
		Play p = board(CLASSIC);
		synchronized (BaseCanvas.class) {
			// an L of four 1s; 3s touching only at a corner or across a gap; a pair of 2s
			int[][] src = put(new int[10][10], 9, 0, 1, 9, 1, 1, 8, 1, 1, 7, 1, 1, 9, 3, 3, 8, 4, 3, 9, 6, 3, 9, 8, 3, 8, 9, 2, 9, 9, 2);
			int[][] dest = new int[10][10];
			HashMap<Integer, Integer> colour = new HashMap<Integer, Integer>(), size = new HashMap<Integer, Integer>();
			p.transform1(dest, src, colour, size);
			int[][] want = put(copy(src), 9, 0, 101, 9, 1, 101, 8, 1, 101, 7, 1, 101, 8, 9, 102, 9, 9, 102);
			assertArrayEquals(want, dest);
			assertEquals(Arrays.asList(1, 2), Arrays.asList(colour.get(101), colour.get(102)));
			assertEquals(Arrays.asList(4, 2), Arrays.asList(size.get(101), size.get(102)));

			// column 0 has gaps, 1 and 3 are empty, 4 holds a star in the air
			int[][] pos = put(new int[10][10], 9, 0, 1, 7, 0, 2, 4, 0, 3, 9, 2, 4, 8, 2, 5, 3, 4, 1);
			float[][][] to = new float[10][10][2];
			p.transformStar(pos, to);
			p.transformStar2(pos, to);
			assertArrayEquals(put(new int[10][10], 9, 0, 1, 8, 0, 2, 7, 0, 3, 9, 1, 4, 8, 1, 5, 9, 2, 1), pos);
			// targets of the stars by their old cells: rows 8 and 7 of column 0, column 1, row 9 of column 2
			assertEquals(298 + 48 * 8, to[7][0][1], 0);
			assertEquals(298 + 48 * 7, to[4][0][1], 0);
			assertEquals(24 + 48, to[9][2][0], 0);
			assertEquals(298 + 48 * 9, to[3][4][1], 0);
			assertEquals(24 + 48 * 2, to[3][4][0], 0);
		}
	}
}
