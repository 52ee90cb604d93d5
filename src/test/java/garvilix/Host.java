package garvilix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;
import belsavia.sms.LogReward;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.time.Duration;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import garvilix.menu.PlayTip;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run under Robolectric: it starts GameActivity as Android does, lets real
 * time pass for the game's own loop while the main looper runs what the game posts, and delivers
 * taps and keys as real input events through the activity.
 */
public class Host {
	public static ActivityController<GameActivity> controller;

	/** The game's static fields as a new process has them, recorded before the first start. */
	private static Map<Field, Object> initial;

	/**
	 * Gives every static field of the game the value a new process starts with, so that a start
	 * (or a test) begins as after a restart: only the app's files remain.
	 */
	public static void newProcess() throws Exception {
		if (initial == null) {
			initial = new HashMap<Field, Object>();
			Path classes = Paths.get("target/classes");
			for (String pkg : new String[] { "garvilix", "belsavia" }) {
				try (Stream<Path> files = Files.walk(classes.resolve(pkg))) {
					for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
						String name = classes.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
						for (Field field : Class.forName(name, true, Host.class.getClassLoader()).getDeclaredFields()) {
							if (Modifier.isStatic(field.getModifiers())) {
								field.setAccessible(true);
								initial.put(field, copy(field.get(null)));
							}
						}
					}
				}
			}
		}
		for (Map.Entry<Field, Object> e : initial.entrySet()) {
			Field field = e.getKey();
			if (!Modifier.isFinal(field.getModifiers())) {
				field.set(null, copy(e.getValue()));
			} else if (field.getType().isArray()) {
				Object now = field.get(null), was = e.getValue();
				for (int i = 0; i < Array.getLength(was); i++) {
					Array.set(now, i, copy(Array.get(was, i)));
				}
			}
		}
	}

	private static Object copy(Object value) {
		if (value != null && value.getClass().isArray()) {
			Object a = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
			for (int i = 0; i < Array.getLength(value); i++) {
				Array.set(a, i, copy(Array.get(value, i)));
			}
			return a;
		}
		return value instanceof Vector ? new Vector<Object>((Vector<?>) value) : value;
	}

	/**
	 * Creates MyApplication's activity from the manifest through its own onCreate. The music lasts
	 * an hour: Robolectric's player posts two events for each end of a looping track, so a short
	 * looping BGM doubles the main looper's queue at every loop and soon stalls the game.
	 */
	public static GameActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return controller.get();
	}

	/**
	 * Starts as a returning player (today's reward claimed, every tutorial tip seen and the
	 * tutorial ended, as the save would have it) and waits for the main menu, its intro skipped by
	 * a tap on an empty spot.
	 */
	public static GameActivity startAtMainMenu() {
		LogReward.saveDay = RewardTest.day(0);
		Arrays.fill(PlayTip.FirstBoolean, true);
		for (int i = 0; GameCanvas.getPlayTip(i); i++) {
			GameCanvas.setPlayTip(i, false);
		}
		GameCanvas.setTeach(false);
		GameActivity activity = start();
		if (!waitState(3, 20000)) {
			throw new AssertionError("no main menu");
		}
		tap(240, 100);
		return activity;
	}

	/** Ends the activity; its view leaves the window and the game loop stops. */
	public static void stop() {
		controller.pause().stop().destroy();
		idle(100);
	}

	/** Lets ms of real time pass, running the main looper's due messages as the clock moves. */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Waits up to ms for the game to reach the state; true when it did. */
	public static boolean waitState(int state, long ms) {
		return waitFor(() -> GameCanvas.baseState.getState() == state, ms);
	}

	/** Waits up to ms, as the game runs, for the condition, tested between two frames. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			idle(30);
		}
		return true;
	}

	private static boolean holds(BooleanSupplier condition) {
		synchronized (BaseCanvas.class) {
			return condition.getAsBoolean();
		}
	}

	/** A tap at game coordinates, as touch events on the activity's window. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(60);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(60);
	}

	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		controller.get().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	public static void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(60);
	}

	/** The menu on top of GameCanvas's stack. */
	public static BaseMenu top() {
		return (BaseMenu) menus().lastElement();
	}

	public static Vector<?> menus() {
		try {
			Field f = BaseCanvas.class.getDeclaredField("baseMenu");
			f.setAccessible(true);
			return (Vector<?>) f.get(canvas());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static GameCanvas canvas() {
		return (GameCanvas) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
