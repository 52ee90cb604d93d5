/*
 * Drives the game on a simulated host and checks the board's props, meteor shower, tips, sky stars
 * and music through taps and waits on the game's own loop. A test usually calls board(), which
 * writes a returning player's save with returning(), starts and picks a mode with start() and
 * pick(), waits for landed() and keeps the board in the field play. stripes(), score() and the
 * waits then read that board. field() reads private members by reflection, such as the running
 * score, the tip index, the music player and the sound pool. Game state is only written while
 * holding the BaseCanvas class lock.
 */
package garvilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;

import belsavia.base.BaseCanvas;
import belsavia.base.effect.BaseEffect;
import belsavia.sms.LogReward;
import belsavia.tools.AudioTool;

import com.luckyboy.mmxing.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import garvilix.button.MainMenuButton;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;
import garvilix.effect.StarBackGound;
import garvilix.menu.MainMenu;
import garvilix.menu.MidFree;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;

/**
 * The board's jobs, run from the main menu with taps through the game's own loop: the props on its
 * buttons, the meteor shower, the tutorial tips, the sky stars and the sound.
 */
public class PropsTest extends GameTest {
	// The main menu's mode buttons (y at x 240)
	static final int VOLCANO = 365, CLASSIC = 455, STEP = 545;
	// The board's prop buttons: top (shuffle / magic / bomb), top right (double / freeze), first colour
	static final int[] TOP = { 325, 225 }, TOP_RIGHT = { 425, 225 }, COLOUR1 = { 39, 808 };
	/**
	 * Set by board() and again by the step-mode restart, so stripes() and score() need a board
	 * picked first.
	 */
	private Play play;

	/** A returning player (reward taken today, every tip seen) with these props picks a mode on the main menu. */
	private Play board(int mode, int... props) {
		// The save is written before the host starts and the mode is picked after it. The 20 s
		// wait covers the start, the intro skip and the stars' fall.
		returning(props);
		start(mode);
		assertTrue(Host.waitFor(() -> Host.top() instanceof Play && landed((Play) Host.top()), 20000));
		return play = (Play) Host.top();
	}

	/**
	 * Every first-time tip is marked seen, all 24 play tips are turned off and the tutorial is
	 * ended, so no tip screen covers the board. props[i] sets the count of prop i, so
	 * board(CLASSIC, 0, 1) gives none of prop 0 and one of prop 1. Props past the given ones keep
	 * their earlier counts.
	 */
	private static void returning(int... props) {
		Arrays.fill(PlayTip.FirstBoolean, true);
		for (int i = 0; i < 24; i++) {
			GameCanvas.setPlayTip(i, false);
		}
		GameCanvas.setTeach(false);
		for (int i = 0; i < props.length; i++) {
			GameCanvas.setPropsNum(i, props[i]);
		}
	}

	/** Starts the game the same day as the last claimed reward and picks a mode on the main menu. */
	private static void start(int mode) {
		LogReward.saveDay = RewardTest.day(0);
		Host.start();
		pick(mode);
	}

	/**
	 * Kept apart from start() so a test can come back with restart() and pick another mode without
	 * rewriting the save.
	 */
	private static void pick(int mode) {
		assertTrue(Host.waitState(3, 20000));
		Host.tap(240, 100); // skips the menu's intro
		Host.tap(240, mode);
	}

	/** Playing, with every star at rest in its cell and no clear under way. */
	private static boolean landed(Play p) {
		// Row 0 resting at y 298 and cell (9, 9) at 730 (298 + 48 × 9) show the grid's first and
		// last stars have landed. The empty clear queue and clearStarStep 0 rule out a clear still
		// running between taps.
		return p.getBaseState().getState() == 1 && p.drawPos[0][0][1] == 298 && p.drawPos[9][9][1] == 730
				&& p.canClearStarRandoms.isEmpty() && p.clearStarStep == 0;
	}

	/** Columns of one colour each (1, 2, 3, 1 …) but for four lone stars of colour 4, none touching another. */
	private void stripes() {
		// Colour 1 + j % 3 gives columns 0, 3, 6 and 9 all 1s, so tapping (9, 0) clears a 10-star
		// group. Both arrays are written so the drawn board and the playing board agree.
		synchronized (BaseCanvas.class) {
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					play.drawStar[i][j] = play.runStar[i][j] = 1 + j % 3;
				}
			}
			for (int[] c : LONE) {
				play.drawStar[c[0]][c[1]] = play.runStar[c[0]][c[1]] = 4;
			}
		}
	}

	/**
	 * None is on the border, so the magic test can read all four neighbours of each without
	 * leaving the grid.
	 */
	static final int[][] LONE = { { 3, 1 }, { 5, 4 }, { 7, 7 }, { 2, 8 } };

	private static void tapStar(int row, int col) {
		// Example: (9, 0) taps (24, 730).
		Host.tap(24 + 48 * col, 298 + 48 * row);
	}

	private static void tap(int[] xy) {
		Host.tap(xy[0], xy[1]);
	}

	private static void waitFor(BooleanSupplier c) {
		// Fails the test after 15 s rather than returning false.
		assertTrue(Host.waitFor(c, 15000));
	}

	private static int[][] copy(int[][] a) {
		int[][] b = new int[a.length][];
		for (int i = 0; i < a.length; i++) {
			b[i] = a[i].clone();
		}
		return b;
	}

	private static int[] colours(int[][] board) {
		// Index 0 counts empty cells, 1 to 5 the colours. A cell above 5 would throw.
		int[] n = new int[6];
		for (int[] row : board) {
			for (int c : row) {
				n[c]++;
			}
		}
		return n;
	}

	private static int changed(int[][] before, int[][] now) {
		int n = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				n += before[i][j] != now[i][j] ? 1 : 0;
			}
		}
		return n;
	}

	/** A member the game keeps to itself, read for the check. */
	@SuppressWarnings("unchecked")
	private static <T> T field(Class<?> c, Object o, String name) {
		// Reflection errors become an AssertionError, so callers need no throws clause. The
		// unchecked cast only fails where the caller uses the value.
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private int score() {
		// The explicit type argument fixes T so the result can unbox to int.
		return this.<Integer> field(Play.class, play, "runTotalScore");
	}

	private static int tip() {
		// tipIndex is read as a static member, hence the null instance.
		return field(PlayTip.class, null, "tipIndex");
	}

	/** Waits for the tip to be shown and done with its entrance, then taps it. */
	private static void closeTip(int tip, int x, int y) {
		// The tip index is checked as well, so the tap cannot land on an earlier tip still on top.
		// Waiting for the tip's entrance to end keeps the tap from being sent too early.
		waitFor(() -> Host.top() instanceof PlayTip && !Host.top().isIn() && tip() == tip);
		Host.tap(x, y);
		waitFor(() -> GameCanvas.baseState.getState() == 4 && Host.top() instanceof Play);
	}

	private static void buys(int smsIndex) {
		// State 13 with the given smsIndex is the purchase prompt. (340, 500) is the point the
		// mode tests tap to decline. After it the board is back on top, so several prompts can be
		// checked in a row.
		waitFor(() -> GameCanvas.baseState.getState() == 13 && GameCanvas.smsIndex == smsIndex);
		Host.tap(340, 500);
		waitFor(() -> GameCanvas.baseState.getState() == 4 && Host.top() instanceof Play);
	}

	private static MediaPlayer bgm() {
		return field(AudioTool.class, null, "mediaPlayer");
	}

	private static boolean playing(int resId) {
		// A missing player gives false instead of a NullPointerException.
		return bgm() != null && shadowOf(bgm()).getSourceResId() == resId && bgm().isPlaying();
	}

	private static List<Playback> played(int resId) {
		return shadowOf((SoundPool) field(AudioTool.class, null, "soundPool")).getResourcePlaybacks(resId);
	}

	private static float lastClickVolume() {
		// Takes the latest se11 playback, which the sound test treats as the click. It throws if
		// se11 never played.
		List<Playback> p = played(R.raw.se11);
		return p.get(p.size() - 1).leftVolume;
	}

	// ---------------------------------------------------------------------------------------- props

	@Test
	public void theClassicBoardShowsItsGiftButtonBottomRight() {
		board(CLASSIC);
		Bitmap screen = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
		Host.canvas().draw(new Canvas(screen));
		int gold = 0; // image 143, the gift pack (tip 17), from (407, 763); the screen ends at 480
		// The area is 73 × 82 = 5986 pixels, and more than 3000 of them must match the colour.
		for (int x = 407; x < 480; x++) {
			for (int y = 763; y < 845; y++) {
				gold += screen.getPixel(x, y) == 0xfff0b820 ? 1 : 0;
			}
		}
		assertTrue(gold > 3000);
	}

	@Test
	public void shuffleMovesTheStarsAndTakesOne() {
		// One shuffle. State 5 runs while the stars move. The same count of each colour must
		// remain, with more than 30 of the 100 cells changed.
		board(CLASSIC, 2);
		int[][] before = copy(play.drawStar);
		tap(TOP);
		waitFor(() -> play.getBaseState().getState() == 5);
		assertEquals(1, GameCanvas.getPropsNum()[0]);
		waitFor(() -> landed(play));
		assertArrayEquals(colours(before), colours(play.drawStar));
		assertTrue(changed(before, play.drawStar) > 30);
	}

	@Test
	public void doubleScoreDoublesTheNextClears() {
		board(CLASSIC, 0, 1);
		stripes();
		tap(TOP_RIGHT);
		// One use sets six doubled clears. The check after the clear expects five, one spent per
		// clear.
		waitFor(() -> Play.double_num == 6);
		assertEquals(0, GameCanvas.getPropsNum()[1]);
		tapStar(9, 0);
		tapStar(9, 0);
		// ten stars: 5 + 15 + … + 95 = 500, doubled
		waitFor(() -> score() == 1000 && landed(play));
		assertEquals(5, Play.double_num);
	}

	@Test
	public void colourChangeRepaintsTheTappedStar() {
		// Two colour-change props. (5, 5) sits in column 5, colour 3, and must become colour 1,
		// taking one prop.
		board(CLASSIC, 0, 0, 2);
		stripes();
		tap(COLOUR1);
		waitFor(() -> play.getBaseState().getState() == 6 && play.getReplaceType() == 1);
		tapStar(5, 5);
		waitFor(() -> play.drawStar[5][5] == 1 && landed(play) && !PlayButton.is_rep);
		assertEquals(1, GameCanvas.getPropsNum()[2]);
	}

	@Test
	public void colourChangeLeavesWithoutTakingOneOnAStarOfThatColourOrOffTheBoard() {
		board(CLASSIC, 0, 0, 2);
		stripes();
		tap(COLOUR1);
		waitFor(() -> play.getBaseState().getState() == 6);
		// Column 6 is already colour 1, so the tap leaves without using a prop. The second tap at
		// y 160 is above the board. The 300 ms idle gives the game time to take a prop if it were
		// going to.
		tapStar(5, 6);
		waitFor(() -> play.getBaseState().getState() == 1 && play.getReplaceType() == 0);
		tap(COLOUR1);
		waitFor(() -> play.getBaseState().getState() == 6);
		Host.tap(240, 160);
		waitFor(() -> play.getBaseState().getState() == 1 && play.getReplaceType() == 0);
		Host.idle(300);
		assertEquals(2, GameCanvas.getPropsNum()[2]);
		assertEquals(1, play.drawStar[5][6]);
	}

	@Test
	public void magicRepaintsTheLoneStarsInStepMode() {
		// Prop 3 in step mode. changed() equal to LONE.length means only the four lone stars were
		// repainted. Each must then match at least one neighbour.
		board(STEP, 0, 0, 0, 1);
		stripes();
		int[][] before = copy(play.drawStar);
		tap(TOP);
		waitFor(() -> GameCanvas.getPropsNum()[3] == 0);
		waitFor(() -> changed(before, play.drawStar) == LONE.length && !Play.is_fpOver);
		for (int[] c : LONE) {
			int i = c[0], j = c[1], colour = play.drawStar[i][j];
			assertTrue(colour == play.drawStar[i - 1][j] || colour == play.drawStar[i + 1][j]
					|| colour == play.drawStar[i][j - 1] || colour == play.drawStar[i][j + 1]);
		}
	}

	@Test
	public void bombClearsTheTappedStarsRowAndColumnInVolcanoMode() {
		// Row 4 and column 6 share the tapped cell, so 10 + 10 − 1 = 19 stars clear. The score
		// gain is 19 × 19 × 5 = 1805. Only the difference is checked, so earlier volcano scoring
		// does not matter.
		board(VOLCANO, 0, 0, 0, 0, 1);
		tap(TOP);
		waitFor(() -> Play.zd_num == 1);
		assertEquals(0, GameCanvas.getPropsNum()[4]);
		int before = score();
		tapStar(4, 6);
		// 19 stars: 5 + 15 + … + 185
		waitFor(() -> score() - before == 1805);
		assertEquals(0, Play.zd_num);
		assertFalse(Play.is_ZhaD);
	}

	@Test
	public void freezeHoldsTheLavaUntilEightSecondsHavePassed() {
		// board() is not used here: the test waits only for the first lava entry. The lava's y and
		// count must stay unchanged for 1.5 s. Moving bd_time 8000 ms back ends the freeze without
		// an 8 s wait.
		returning(0, 0, 0, 0, 0, 1);
		start(VOLCANO);
		waitFor(() -> Host.top() instanceof Play && ((Vector<?>) field(Play.class, null, "vcRy")).size() > 0);
		Vector<Ry> lava = field(Play.class, null, "vcRy");
		tap(TOP_RIGHT);
		waitFor(() -> Play.is_bingD);
		assertEquals(0, GameCanvas.getPropsNum()[5]);
		float y = lava.get(0).y;
		int n = lava.size();
		Host.idle(1500);
		assertEquals(y, lava.get(0).y, 0);
		assertEquals(n, lava.size());
		synchronized (BaseCanvas.class) {
			PlayButton.bd_time -= 8000;
		}
		waitFor(() -> !Play.is_bingD && !Play.is_BingD);
		waitFor(() -> lava.get(0).y != y);
	}

	@Test
	public void anEmptyPropOrAMeterNotYetFullAsksToBuy() {
		// With no props, each button opens its own prompt (3, 4, 2). The empty meter at (65, 100)
		// opens prompt 10. Afterwards the board is playing and no shower has started.
		board(CLASSIC);
		tap(TOP);
		buys(3);
		tap(TOP_RIGHT);
		buys(4);
		tap(COLOUR1);
		buys(2);
		Host.tap(65, 100);
		buys(10); // the meteor shower's energy
		assertEquals(1, play.getBaseState().getState());
		assertEquals(0, Play.star_H3, 0);
	}

	@Test
	public void theOtherModesEmptyPropsAskForTheirOwnItem() throws Exception {
		// Volcano's buttons ask for items 6 and 7, step mode's top button for item 5. play is
		// reassigned inside the wait, so later taps use the new board.
		board(VOLCANO);
		tap(TOP);
		buys(6);
		tap(TOP_RIGHT);
		buys(7);
		restart();
		pick(STEP);
		waitFor(() -> Host.top() instanceof Play && landed(play = (Play) Host.top()));
		tap(TOP);
		buys(5);
	}

	// ------------------------------------------------------------------------------ meteor shower

	@Test
	public void aFullMeterTappedSendsAMeteorShowerOntoTenStars() {
		board(CLASSIC);
		stripes();
		synchronized (BaseCanvas.class) {
			// The meter is set below full so that the clear itself fills it.
			Play.star_H = 100;
		}
		tapStar(9, 0);
		tapStar(9, 0);
		// ten stars clear 500 points: 500 / 24 × 1.1 fills the rest, and the meter snaps full at 110
		waitFor(() -> Play.star_H == 115 && landed(play) && score() == 500);
		Host.tap(65, 100);
		// Starts at 500: ten meteors of 5 points each reach 550. More than ten cells stay empty,
		// and the meter drains below 10.
		waitFor(() -> Play.star_H3 != 0);
		// ten meteors, each clearing one star worth 5
		waitFor(() -> Play.star_H3 == 0 && landed(play) && score() == 550);
		assertTrue(colours(play.drawStar)[0] > 10);
		assertTrue(Play.star_H < 10);
		assertFalse(played(R.raw.se13).isEmpty());
	}

	// ----------------------------------------------------------------------------------------- tips

	@Test
	public void firstPlayShowsTipsThatCloseBackToTheBoard() {
		// Default save, so tips 6, 0 and 1 show in that order. Tip 1 closes with a tap on the
		// first colour button. A full meter with the time set to 11900 brings tip 10. The shower's
		// 50 points are ten meteors of 5.
		start(CLASSIC);
		closeTip(6, 240, 400);
		closeTip(0, 240, 400);
		closeTip(1, COLOUR1[0], COLOUR1[1]);
		synchronized (BaseCanvas.class) {
			Play.star_H = 115;
			GameCanvas.setTime(11900);
		}
		closeTip(10, 65, 100); // the full meter: its tap sends the shower
		play = (Play) Host.top();
		waitFor(() -> score() == 50 && Play.star_H < 115);
		assertTrue(PlayTip.FirstBoolean[0] && PlayTip.FirstBoolean[6]);
		assertFalse(GameCanvas.getPlayTip(0) || GameCanvas.getPlayTip(1));
	}

	@Test
	public void volcanoTipsOnPropsUseTheBombAndTheFreeze() {
		// One bomb and one freeze. Tip 8 is tapped at the top button and spends the bomb. Tip 9 is
		// tapped at the top-right button and starts the freeze.
		GameCanvas.setPropsNum(4, 1);
		GameCanvas.setPropsNum(5, 1);
		start(VOLCANO);
		closeTip(4, 240, 400);
		closeTip(8, 330, 230);
		assertEquals(1, Play.zd_num);
		assertEquals(0, GameCanvas.getPropsNum()[4]);
		closeTip(9, 430, 230);
		assertTrue(Play.is_bingD);
		assertEquals(0, GameCanvas.getPropsNum()[5]);
	}

	@Test
	public void levelTwoTipsOnPropsUseTheShuffleAndTheDouble() {
		// A saved run at level index 1 on a striped board; i / 10 is the row and i % 10 the
		// column. Tapping tip 2 at the top button starts a shuffle (state 5). The time set to 8900
		// brings tip 3, whose tap uses the double.
		GameCanvas.setPropsNum(0, 1);
		GameCanvas.setPropsNum(1, 1);
		GameCanvas.setModeSave(true);
		GameCanvas.setLevel(1);
		for (int i = 0; i < 100; i++) {
			GameCanvas.setSaveStar(i / 10, i % 10, 1 + i % 10 % 3);
		}
		start(CLASSIC);
		waitFor(() -> MainMenuButton.isNewP);
		Host.tap(140, 500); // continue the saved run
		closeTip(2, 330, 230);
		play = (Play) Host.top();
		waitFor(() -> play.getBaseState().getState() == 5);
		assertEquals(0, GameCanvas.getPropsNum()[0]);
		waitFor(() -> landed(play));
		synchronized (BaseCanvas.class) {
			GameCanvas.setTime(8900);
		}
		closeTip(3, 430, 230);
		assertEquals(6, Play.double_num);
		assertEquals(0, GameCanvas.getPropsNum()[1]);
	}

	// ------------------------------------------------------------------------------------ sky stars

	@Test
	public void skyStarsTwinkleAndFadeAwayOverTheBoard() {
		board(CLASSIC);
		// The list's last element is the newest star. It must appear inside x 50 to 430 and y 50
		// to 224. Its alpha is polled and must never rise. Its scale range is recorded until it
		// leaves the list.
		Vector<BaseEffect> sky = field(Play.class, play, "effectsBackGround");
		StarBackGound[] star = new StarBackGound[1];
		waitFor(() -> !sky.isEmpty() && (star[0] = (StarBackGound) sky.lastElement()).getAlphaIndex() < 60);
		float x = star[0].getPosition()[0], y = star[0].getPosition()[1];
		assertTrue(x >= 50 && x <= 430 && y >= 50 && y <= 224);
		float[] scale = { 9, 0 };
		int[] alpha = { 256 };
		waitFor(() -> {
			scale[0] = Math.min(scale[0], star[0].getScale());
			scale[1] = Math.max(scale[1], star[0].getScale());
			assertTrue(star[0].getPaint().getAlpha() <= alpha[0]);
			alpha[0] = star[0].getPaint().getAlpha();
			return !sky.contains(star[0]);
		});
		assertEquals(255, star[0].getAlphaIndex());
		assertEquals(0, star[0].getPaint().getAlpha());
		// The scale must vary by more than 0.1 and stay within 0.25 to 1.
		assertTrue(scale[1] - scale[0] > 0.1f && scale[1] <= 1 && scale[0] >= 0.25f);
	}

	// ---------------------------------------------------------------------------------------- sound

	@Test
	public void theMenuSoundButtonMutesAndTheBoardPlaysItsMusic() {
		LogReward.saveDay = RewardTest.day(0);
		Host.start();
		assertTrue(Host.waitState(3, 20000));
		waitFor(() -> playing(R.raw.bgm0));
		Host.tap(240, 100);
		// icons[5] settles at y 530 when the column is open. Tapping it mutes music and effects. A
		// second tap restores volume 1, while its own click plays at volume 0. The mode tap then
		// clicks at 1 and switches to bgm1.
		Host.tap(47, 770); // "more" opens the icon column
		MainMenuButton[] icons = field(MainMenu.class, Host.top(), "buttons");
		waitFor(() -> icons[5].getY() == 530);
		Host.tap(47, 530);
		waitFor(() -> shadowOf(bgm()).getLeftVolume() == 0 && BaseCanvas.getSEVolume() == 0);
		Host.tap(47, 530); // its own click still sounds muted
		waitFor(() -> shadowOf(bgm()).getLeftVolume() == 1 && playing(R.raw.bgm0));
		assertEquals(0, lastClickVolume(), 0);
		Host.tap(240, CLASSIC);
		waitFor(() -> playing(R.raw.bgm1));
		assertEquals(1, lastClickVolume(), 0);
	}

	@Test
	public void eachScreenSetsItsMusic() {
		LogReward.saveDay = RewardTest.day(0);
		Host.start();
		assertTrue(Host.waitState(3, 20000));
		Host.tap(240, 100);
		// The shop plays bgm3 and the back tap at (50, 45) restores bgm0. After that, volcano
		// plays bgm2. The 500 ms idle lets the shop settle before the back tap.
		Host.tap(410, 780); // the gift button leads to the shop
		waitFor(() -> Host.top() instanceof MidFree && playing(R.raw.bgm3));
		Host.idle(500);
		Host.tap(50, 45);
		waitFor(() -> GameCanvas.baseState.getState() == 3 && playing(R.raw.bgm0));
		Host.tap(240, VOLCANO);
		waitFor(() -> Host.top() instanceof Play && playing(R.raw.bgm2));
	}

	@Test
	public void theMusicPlaysAgainAfterAStopAndATrackThatFailsIsSkipped() {
		Host.startAtMainMenu();
		waitFor(() -> playing(R.raw.bgm0));
		synchronized (BaseCanvas.class) {
			// With ASSERT, a player call made in the wrong state throws, so stopping and then
			// setting the track must keep a valid order of calls.
			shadowOf(bgm()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // as a device
			AudioTool.stopBGM(); // as a paid activation does before it sets the menu's track again
			AudioTool.setBGM((byte) 0);
		}
		waitFor(() -> playing(R.raw.bgm0));
		// Once no track can be loaded, setBGM leaves the player field null instead of keeping a
		// failed player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null); // no track can be loaded
		synchronized (BaseCanvas.class) {
			AudioTool.setBGM((byte) 1);
		}
		assertNull(bgm());
	}
}
