package garvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;

import java.util.Arrays;

import garvilix.button.MidFreeButton;
import garvilix.effect.MidFreeEffect;
import garvilix.menu.MidFree;
import garvilix.menu.MidMenu;
import garvilix.menu.Play;

import org.junit.Test;

/** The shop (state 9), opened from the main menu and from the pause menu; purchases go through LogP. */
public class ShopTest extends GameTest {
	// The shop's back button, pack and gold pack, the popup's OK; a pack page's buy; LogP's OK.
	static final int[] BACK = { 50, 45 }, PACK = { 120, 730 }, GOLD_PACK = { 360, 730 }, POPUP_OK = { 240, 540 },
			PACK_BUY = { 240, 710 }, PAY_OK = { 140, 500 };

	static void tap(int[] xy) {
		Host.tap(xy[0], xy[1]);
	}

	/** The main menu's Shop button (tip 13, then the main menu opens the shop). */
	static BaseMenu shopFromTheMainMenu() {
		Host.startAtMainMenu();
		Host.tap(410, 770);
		return PauseMenuTest.await(9, 400);
	}

	/** Buys what the tap at xy offers: LogP's OK, then the game adds it and shows the popup. */
	static void buy(int[] xy, int... props) {
		tap(xy);
		assertTrue(Host.waitState(13, 20000));
		tap(PAY_OK);
		assertTrue(Host.waitFor(() -> Arrays.equals(props, GameCanvas.getPropsNum()) && MidFree.is_popup
				&& MidFreeButton.effectsBackGround.size() == 1
				&& MidFreeButton.effectsBackGround.get(0) instanceof MidFreeEffect, 20000));
	}

	@Test
	public void aPropBoughtInTheShopIsAddedAndShownUntilOK() {
		shopFromTheMainMenu();
		buy(new int[] { 390, 145 }, 0, 0, 0, 0, 3, 0); // the first row: bomb
		assertEquals(9, GameCanvas.baseState.getState());
		// the popup runs once a frame, as the shop does, so it grows from 0.6 to 1 a step a frame
		BaseMenu shop = Host.top();
		MidFreeEffect popup = (MidFreeEffect) MidFreeButton.effectsBackGround.get(0);
		int[] lead = new int[2];
		for (int i = 0; i < 2; i++) {
			Host.idle(200);
			synchronized (BaseCanvas.class) {
				lead[i] = shop.getRunTime() - popup.getRunTime();
			}
		}
		assertEquals(lead[0], lead[1]);
		Host.tap(390, 265); // the popup takes no other tap
		Host.idle(300);
		assertEquals(9, GameCanvas.baseState.getState());
		tap(POPUP_OK);
		assertTrue(Host.waitFor(() -> !MidFree.is_popup && MidFreeButton.effectsBackGround.isEmpty(), 20000));
		// the list scrolls up to its end (198): the last row, freeze, comes into view; the drag
		// begins and ends on the fourth row's buy button, which moves with it, and buys nothing
		Host.touch(MotionEvent.ACTION_DOWN, 390, 505);
		for (int y = 485; y >= 305; y -= 20) {
			Host.idle(40);
			Host.touch(MotionEvent.ACTION_MOVE, 390, y);
		}
		Host.touch(MotionEvent.ACTION_UP, 390, 305);
		Host.idle(300);
		assertEquals(9, GameCanvas.baseState.getState());
		buy(new int[] { 390, 745 - 198 }, 0, 0, 0, 0, 3, 3);
	}

	@Test
	public void aPackAddsAllItsPropsAndBackReturnsToTheMainMenu() {
		shopFromTheMainMenu();
		BaseMenu menu = (BaseMenu) Host.menus().get(0);
		tap(PACK);
		PauseMenuTest.await(10, 400);
		buy(PACK_BUY, 3, 0, 20, 3, 3, 3);
		tap(POPUP_OK); // back to the shop
		BaseMenu shop = PauseMenuTest.await(9, 400);
		assertTrue(shop instanceof MidFree);
		tap(BACK);
		assertTrue(Host.waitState(3, 20000));
		assertSame(menu, Host.top());
	}

	@Test
	public void theShopOfThePauseMenuReturnsToIt() {
		Host.startAtMainMenu();
		Play play = PauseMenuTest.classic();
		MidMenu pause = PauseMenuTest.pause();
		Host.tap(240, 200); // the gift button (tip 15)
		PauseMenuTest.await(9, 400);
		tap(GOLD_PACK);
		PauseMenuTest.await(10, 400);
		buy(PACK_BUY, 6, 0, 50, 6, 6, 6);
		tap(POPUP_OK);
		PauseMenuTest.await(9, 400);
		tap(BACK);
		assertTrue(Host.waitState(5, 20000));
		assertSame(pause, Host.top());
		PauseMenuTest.tap(PauseMenuTest.CONTINUE);
		assertTrue(Host.waitState(4, 20000));
		assertSame(play, Host.top());
	}
}
