package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;

import garvilix.button.MainMenuButton;
import garvilix.button.MidMenuButton;
import garvilix.menu.About;
import garvilix.menu.Help;
import garvilix.menu.MainMenu;
import garvilix.menu.MidMenu;
import garvilix.menu.Play;

import org.junit.Test;

/** The pause menu over the board (state 5), and Help (6) and About (7) over it or the main menu. */
public class PauseMenuTest extends GameTest {
	// The board's menu button (Play.initButtons); the pause menu's buttons where MidMenuButton
	// draws them; its prompt's OK; the back button of Help and About.
	static final int[] MENU = { 468, 46 }, CONTINUE = { 240, 500 }, NEW_GAME = { 240, 350 },
			MAIN_MENU = { 240, 650 }, HELP = { 35, 824 }, ABOUT = { 35, 614 }, OK = { 140, 400 },
			BACK = { 420, 794 };

	static void tap(int[] xy) {
		Host.tap(xy[0], xy[1]);
	}

	/** Waits for the state and for its menu to have run ms of game time (fade-in and slides). */
	static BaseMenu await(int state, int ms) {
		assertTrue("state " + state, Host.waitState(state, 40000));
		BaseMenu menu = Host.top();
		assertTrue(Host.waitFor(() -> menu.getRunTime() >= ms && !menu.isIn(), 20000));
		return menu;
	}

	/** The main menu's Classic button, then the board until its menu button works. */
	static Play classic() {
		Host.tap(240, 455);
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play && Play.isMid, 20000));
		return (Play) Host.top();
	}

	static MidMenu pause() {
		tap(MENU);
		return (MidMenu) await(5, 400);
	}

	/** A star of a same-coloured group on the board. */
	static int[] group(Play play) {
		int[] at = new int[2];
		assertTrue(Host.waitFor(() -> {
			int[][] b = play.drawStar;
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (b[r][c] != 0 && (b[r][c] == b[r][c + 1] || b[r][c] == b[r + 1][c])) {
						at[0] = 24 + 48 * c;
						at[1] = 298 + 48 * r;
						return true;
					}
				}
			}
			return false;
		}, 5000));
		return at;
	}

	/** Two taps on a star of a group clear it (the first one selects), then the board settles. */
	static void clearAGroup(Play play) {
		int[] at = group(play);
		int score = GameCanvas.getScore();
		tap(at);
		tap(at);
		assertTrue(Host.waitFor(() -> GameCanvas.getScore() > score && Play.isMid, 20000));
	}

	@Test
	public void pauseAndContinue() {
		Host.startAtMainMenu();
		Play play = classic();
		pause();
		assertFalse(play.isCanRun());
		tap(CONTINUE);
		assertTrue(Host.waitState(4, 20000));
		assertSame(play, Host.top());
		int ran = play.getRunTime();
		assertTrue(Host.waitFor(() -> play.getRunTime() > ran, 5000));
	}

	@Test
	public void newGameFromThePauseMenu() {
		Host.startAtMainMenu();
		Play play = classic();
		clearAGroup(play);
		pause();
		tap(NEW_GAME);
		assertTrue(Host.waitFor(() -> MidMenuButton.isNew, 5000));
		tap(OK);
		assertTrue(Host.waitState(4, 20000));
		assertSame(play, Host.top());
		// a new game: a full board and no score
		assertTrue(Host.waitFor(() -> GameCanvas.getScore() == 0 && Play.isMid, 20000));
		synchronized (BaseCanvas.class) {
			for (int[] row : play.drawStar) {
				for (int star : row) {
					assertNotEquals(0, star);
				}
			}
		}
	}

	@Test
	public void backToTheMainMenuKeepsTheRunForContinue() {
		// A returning player whose run has passed a level (Play sets modeSave then)
		GameCanvas.setModeSave(true);
		GameCanvas.setLevel(2);
		GameCanvas.setScore(3330);
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				GameCanvas.setSaveStar(r, c, 1 + (r / 2 + c) % 5);
			}
		}
		Host.startAtMainMenu();
		Host.tap(240, 455);
		assertTrue(Host.waitFor(() -> MainMenuButton.isNewP, 5000));
		Host.tap(140, 500);
		Play play = classic();
		clearAGroup(play);
		int[][] board = new int[10][];
		int score;
		synchronized (BaseCanvas.class) {
			for (int r = 0; r < 10; r++) {
				board[r] = play.drawStar[r].clone();
			}
			score = GameCanvas.getScore();
		}
		assertTrue(score > 3330);
		pause();
		tap(MAIN_MENU);
		assertTrue(Host.waitFor(() -> MidMenuButton.isBack, 5000));
		tap(OK);
		assertTrue(Host.waitState(3, 20000));
		Host.tap(240, 100);
		Host.tap(240, 455);
		assertTrue(Host.waitFor(() -> MainMenuButton.isNewP, 5000));
		Host.tap(140, 500);
		play = classic();
		assertEquals(2, GameCanvas.getLevel());
		assertEquals(score, GameCanvas.getScore());
		synchronized (BaseCanvas.class) {
			assertArrayEquals(board, play.drawStar);
		}
	}

	@Test
	public void helpAndAboutReturnToWhereTheyWereOpenedFrom() {
		Host.startAtMainMenu();
		BaseMenu mainMenu = Host.top();
		Host.tap(47, 770);
		int t = mainMenu.getRunTime();
		assertTrue(Host.waitFor(() -> MainMenuButton.isExpansion && mainMenu.getRunTime() > t + 300, 5000));
		int[][] fromMain = { { 47, 690 }, { 47, 610 } }, fromPause = { HELP, ABOUT };
		for (int[][] opens : new int[][][] { fromMain, fromPause }) {
			BaseMenu under = opens == fromMain ? mainMenu : pause();
			for (int i = 0; i < 2; i++) {
				tap(opens[i]);
				BaseMenu overlay = await(6 + i, 0);
				assertTrue(overlay.getClass() == (i == 0 ? Help.class : About.class));
				tap(BACK);
				assertTrue(Host.waitState(under instanceof MainMenu ? 3 : 5, 20000));
				assertSame(under, Host.top());
			}
			if (opens == fromMain) {
				classic();
			}
		}
	}
}
