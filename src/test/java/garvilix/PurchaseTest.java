package garvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import belsavia.base.BaseCanvas;

import garvilix.menu.MainMenu;
import garvilix.menu.Play;
import garvilix.menu.Score;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchases, notices and the exit dialog, all sent to InfoTool's Handlers from the game loop and
 * run on the main looper: the purchase prompt (LogP, state 13) over the board, the revival offer,
 * the main menu's exit dialog, the notice Toasts.
 */
public class PurchaseTest extends GameTest {
	static final long T = PlayModesTest.T;

	@Test
	public void anEmptyPropOnTheBoardOffersItsPurchaseOkAddsItCancelDoesNot() {
		Play p = PlayModesTest.board(PlayModesTest.CLASSIC);
		synchronized (BaseCanvas.class) {
			GameCanvas.setPropsNum(1, 0);
		}
		Host.tap(425, 225); // the double-score prop, empty: handler2 1
		assertTrue(Host.waitState(13, T));
		assertEquals(4, GameCanvas.smsIndex);
		Host.tap(340, 500); // Cancel
		assertTrue(Host.waitFor(() -> Host.top() == p, T));
		Host.idle(300);
		assertEquals(0, GameCanvas.getPropsNum()[1]);
		assertNull(ShadowToast.getTextOfLatestToast());
		Host.tap(425, 225);
		assertTrue(Host.waitState(13, T));
		Host.tap(140, 500); // OK: back on the board with three more, and the result's Toast
		assertTrue(Host.waitFor(() -> "获得双倍星×3".equals(ShadowToast.getTextOfLatestToast()) && Host.top() == p, T));
		assertEquals(3, GameCanvas.getPropsNum()[1]);
	}

	/** Clears the board's one pair (20 points), far below the target: the revival is offered. */
	static void failsWith20(Play p) {
		PlayModesTest.set(p, PlayModesTest.chequer(8, 0, 3, 9, 0, 3));
		PlayModesTest.tap(9, 0);
		PlayModesTest.tap(9, 0);
		assertTrue(Host.waitState(13, T));
	}

	@Test
	public void theRevivalAcceptedReplaysTheLevelKeepingTheScore() {
		// (declined: PlayModesTest.classicFailsBelowTheTargetOffersARevivalThenEnds)
		Play p = PlayModesTest.board(PlayModesTest.CLASSIC);
		failsWith20(p);
		assertEquals(1, GameCanvas.smsIndex);
		Host.tap(140, 500); // accepts: a full new board of the same level on the same Play
		assertTrue(PlayModesTest.playing() == p);
		assertEquals(0, GameCanvas.getLevel());
		synchronized (BaseCanvas.class) {
			for (int[] row : p.drawStar) {
				for (int v : row) {
					assertTrue(v > 0);
				}
			}
		}
		// it fails again with 20 more: the revival is offered again, declined the game ends with 40
		failsWith20(p);
		Host.tap(340, 500);
		assertTrue(Host.waitState(8, T));
		assertTrue(Host.top() instanceof Score);
		assertEquals(40, GameCanvas.getScore());
	}

	@Test
	public void theBackKeyOnTheMainMenuAsksBeforeLeaving() {
		PlayModesTest.mainMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Host.back();
		assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, T));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("退出游戏", shadowOf(d).getTitle().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // stays
		Host.idle(100);
		assertFalse(d.isShowing());
		assertTrue(Host.top() instanceof MainMenu);
	}

	@Test
	public void theFreeGiftNoticeShowsWhenItsTimeHasCome() {
		PlayModesTest.board(PlayModesTest.CLASSIC);
		synchronized (BaseCanvas.class) {
			GameCanvas.setCurrentFreeTime(System.currentTimeMillis() - GameCanvas.getFreetime());
		}
		assertTrue(Host.waitFor(() -> "免费礼包可以领取了".equals(ShadowToast.getTextOfLatestToast()), T));
	}
}
