/*
 * Runs the game on its own thread. Touch, key and gesture input from the UI thread is queued in
 * events. Each frame the loop hands that queue to the top menu, calls run() on the runnable menus,
 * and repaints every menu into an off-screen bitmap sized by GlobalConstant. onDraw then scales
 * that bitmap onto the view. It holds the same BaseCanvas.class lock as the frame step and the
 * static save()/load(), so the UI thread never draws a half-painted frame. The thread starts on
 * attach and stops once detach clears the thread field.
 */
package belsavia.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * 游戏画布<br>
 * 自带游戏循环线程：每帧处理输入、run()、绘制菜单栈，间隔GlobalConstant.getSleepTime()毫秒。<br>
 * 菜单栈baseMenu中0为最底层；run()只运行可运行的菜单，绘制时由下到上画所有菜单。<br>
 * 游戏逻辑、绘制和存档都在BaseCanvas.class锁内进行。
 */
public abstract class BaseCanvas extends View {
	// 存档文件
	private static final String SAVE_FILE = "save";

	// 菜单栈
	protected Vector baseMenu = new Vector();

	// 当前画布
	private static BaseCanvas canvas;
	/**
	 * The static canvas and audioManager refer to the most recently constructed instance, so the
	 * static save, load and volume helpers need a BaseCanvas to exist first.
	 */
	private static AudioManager audioManager;
	/**
	 * Stored values only, 0 until set; nothing in this class applies them to playback.
	 */
	private static float BGMVolume, SEVolume;

	// 震屏时间（帧）
	public static int shakeTime;

	// 游戏循环线程
	private Thread thread;
	// 在游戏线程处理的输入事件：MotionEvent、按键值或手势
	private final Vector<Object> events = new Vector<Object>();
	/**
	 * Turns raw touches into show-press and scroll callbacks; these are queued as Object[] of
	 * length 1 or 4, and dispatch tells them apart by that length.
	 */
	private GestureDetector gestureDetector;
	// 以游戏尺寸绘制的画面
	private Bitmap screen;
	/**
	 * Both screen and screenCanvas are created on the first drawScreen, so GlobalConstant's game
	 * size must be set before the first frame runs.
	 */
	private Canvas screenCanvas;
	/**
	 * Reset to the current view size on every onDraw, so a resized view is filled without further
	 * handling.
	 */
	private Rect dstRect = new Rect();

	/**
	 * Makes this instance the static current canvas and initialises the audio, text and polygon
	 * tools; being focusable in touch mode lets onKeyDown receive keys.
	 */
	public BaseCanvas(Context context) {
		super(context);
		canvas = this;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		AudioTool.initAudioTool(context);
		TextTool.initTextTool(context);
		PolygonTool.initPolygonTool();
		setFocusable(true);
		setFocusableInTouchMode(true);
		// These callbacks run on the UI thread; each event is copied with MotionEvent.obtain
		// because the loop reads it later on the game thread.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onShowPress(MotionEvent e) {
				events.addElement(new Object[] { MotionEvent.obtain(e) });
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX and distanceY are autoboxed to Float, matching the (Float) casts in
				// dispatch.
				events.addElement(new Object[] { MotionEvent.obtain(e1), MotionEvent.obtain(e2), distanceX, distanceY });
				return true;
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
		// Each attach starts a new loop thread; the loop runs only while this field still points
		// at it.
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				loop();
			}
		}, "game loop");
		thread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing the field makes the identity check in loop fail, so the thread exits after
		// finishing its current frame; a later attach replaces the field and the old thread exits
		// the same way.
		thread = null;
		super.onDetachedFromWindow();
	}

	/**
	 * 游戏循环
	 */
	private void loop() {
		// The loop compares itself with the field instead of a flag, so swapping or clearing
		// thread is enough to stop this particular thread.
		Thread current = Thread.currentThread();
		while (current == thread) {
			long start = System.currentTimeMillis();
			// Input, logic and painting share one lock with onDraw, save, load and InfoTool.buy,
			// so none of them sees the menu stack mid-frame.
			synchronized (BaseCanvas.class) {
				// All queued input is drained before run(), so a touch that arrives during one
				// frame is handled at the start of the next one.
				while (!events.isEmpty()) {
					dispatch(events.remove(0));
				}
				run();
				drawScreen();
			}
			// Asks the UI thread to call onDraw; this is done outside the lock so the UI thread is
			// not kept waiting.
			postInvalidate();
			// Frame pacing: with a 30 ms frame, a step that took 12 ms sleeps 18 ms, and one that
			// took 40 ms would get -10, which Math.max raises to 1 ms.
			long sleep = GlobalConstant.getSleepTime() - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(Math.max(1, sleep));
			} catch (InterruptedException e) {
				// An interrupt ends the loop for good.
				return;
			}
		}
	}

	/**
	 * 一帧逻辑：声音、震屏、运行可运行的菜单
	 */
	public void run() {
		AudioTool.run();
		// Counts down once per frame before drawing; shakeTime = 5 set between frames gives four
		// shaking frames, because the fifth run() reaches 0 before drawScreen checks it.
		if (shakeTime > 0) {
			shakeTime--;
		}
		// 菜单可能在run()中切换状态而改变菜单栈
		for (int i = 0; i < baseMenu.size(); i++) {
			// The size is re-read on every pass, so a menu pushed during an earlier menu's run()
			// is also run in this frame.
			BaseMenu menu = (BaseMenu) baseMenu.elementAt(i);
			if (menu.isCanRun()) {
				menu.run();
			}
		}
	}

	/**
	 * 把输入交给最上层的菜单
	 */
	private void dispatch(Object event) {
		// With an empty stack the event is dropped.
		if (baseMenu.isEmpty()) {
			return;
		}
		// Only the topmost menu, the last element, receives input.
		BaseMenu menu = (BaseMenu) baseMenu.lastElement();
		if (event instanceof Integer) {
			// Key events arrive boxed as Integer from onKeyDown.
			menu.keyDown((Integer) event);
		} else if (event instanceof MotionEvent) {
			MotionEvent e = (MotionEvent) event;
			// Other actions, such as pointer-down or cancel, are ignored.
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				menu.onDown(e);
				break;
			case MotionEvent.ACTION_MOVE:
				menu.onMove(e);
				break;
			case MotionEvent.ACTION_UP:
				menu.onUp(e);
				break;
			}
		} else {
			// A one-element array is a show press and a four-element array is a scroll; each is
			// delivered only if the top menu implements the matching type, otherwise it is
			// dropped.
			Object[] gesture = (Object[]) event;
			if (gesture.length == 1 && menu instanceof OnShowPressListener) {
				((OnShowPressListener) menu).OnShowPress((MotionEvent) gesture[0]);
			} else if (gesture.length == 4 && menu instanceof DragMenu) {
				((DragMenu) menu).OnScroll((MotionEvent) gesture[0], (MotionEvent) gesture[1], (Float) gesture[2],
						(Float) gesture[3]);
			}
		}
	}

	/**
	 * 以游戏尺寸画出所有菜单，由下到上
	 */
	private void drawScreen() {
		// Created once at game resolution; later changes to GlobalConstant's size do not resize
		// it.
		if (screen == null) {
			screen = Bitmap.createBitmap(GlobalConstant.getScreenWidth(), GlobalConstant.getScreenHeight(),
					Bitmap.Config.ARGB_8888);
			screenCanvas = new Canvas(screen);
		}
		// Cleared to black every frame, so the area no menu covers stays black.
		screenCanvas.drawColor(Color.BLACK);
		float shakeX = 0, shakeY = 0;
		if (shakeTime > 0) {
			// While shaking, one random offset per axis is taken from
			// AlgorithmTool.getRandomInt(-3, 3) and passed to every menu as its owner offset.
			shakeX = AlgorithmTool.getRandomInt(-3, 3);
			shakeY = AlgorithmTool.getRandomInt(-3, 3);
		}
		// Index 0 is drawn first, so higher menus paint over lower ones.
		for (int i = 0; i < baseMenu.size(); i++) {
			((BaseMenu) baseMenu.elementAt(i)).draw(screenCanvas, shakeX, shakeY);
		}
	}

	/**
	 * 把游戏画面缩放到真实屏幕
	 */
	@Override
	protected void onDraw(Canvas c) {
		// The lock keeps this from copying the bitmap while drawScreen is painting it; before the
		// first frame nothing is drawn.
		synchronized (BaseCanvas.class) {
			if (screen != null) {
				// The game-size bitmap is stretched to the whole view; for example, a 480×800
				// screen on a 720×1280 view is scaled 1.5× on both axes, and unequal aspect ratios
				// distort it.
				dstRect.set(0, 0, getWidth(), getHeight());
				c.drawBitmap(screen, null, dstRect, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is queued as a copy and consumed; the gesture detector sees the same event
		// to produce the gesture entries.
		events.addElement(MotionEvent.obtain(event));
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		events.addElement(keyCode);
		// Every key is queued; returning true for BACK stops the platform's default back handling,
		// while other keys still reach View's own handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * 存档：由当前画布写入私有文件
	 */
	public static synchronized void save() {
		// Writes through the subclass's save(out) into the private file SAVE_FILE; any exception
		// is caught, and nothing is reported to the caller.
		try {
			DataOutputStream out = new DataOutputStream(canvas.getContext().openFileOutput(SAVE_FILE,
					Context.MODE_PRIVATE));
			canvas.save(out);
			out.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 读档：无存档时初始化存档数据
	 */
	public static synchronized void load() {
		// Any failure, including a missing save file on first launch, falls back to
		// initSaveData().
		try {
			DataInputStream in = new DataInputStream(canvas.getContext().openFileInput(SAVE_FILE));
			canvas.load(in);
			in.close();
		} catch (Exception e) {
			canvas.initSaveData();
		}
	}

	protected abstract void save(DataOutputStream out);

	protected abstract void load(DataInputStream in);

	protected abstract void initSaveData();

	public static float getBGMVolume() {
		return BGMVolume;
	}

	public static void setBGMVolume(float volume) {
		BGMVolume = volume;
	}

	public static float getSEVolume() {
		return SEVolume;
	}

	public static void setSEVolume(float volume) {
		SEVolume = volume;
	}

	/**
	 * 系统媒体音量（0~1）
	 */
	public static float getMediaVolume() {
		// Current music-stream volume over its maximum, for example 9 / 15 = 0.6.
		return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 系统静音
	 */
	public static boolean isMute() {
		// True for every ringer mode other than normal, such as silent or vibrate.
		return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
	}
}
