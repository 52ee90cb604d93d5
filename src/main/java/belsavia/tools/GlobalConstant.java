/*
 * Static game settings: the fixed game-canvas size, the real screen size and their ratios, a fixed
 * frame time, and the Context that asset loading uses. initConstantData must run before anything
 * reads the sizes or loads images.
 */
package belsavia.tools;

import android.content.Context;

import java.util.Random;

/**
 * 全局常量：游戏画布尺寸、屏幕缩放、帧时间
 */
public class GlobalConstant {
	/**
	 * 版本号，0为标准版
	 */
	public static final int VERSION = 0;

	/**
	 * One shared random generator for the whole program.
	 */
	public static Random random = new Random();

	// 每帧的毫秒数
	private static final int SLEEP_TIME = 30;

	/**
	 * Package-level so ImageTool can open assets; null until initConstantData runs.
	 */
	static Context context;
	// 游戏画布尺寸
	private static int screenWidth, screenHeight;
	// 真实屏幕尺寸
	private static int realWidth, realHeight;

	/**
	 * 初始化画布尺寸与真实屏幕尺寸
	 */
	public static void initConstantData(Context ctx, int gameWidth, int gameHeight, int realWidth, int realHeight) {
		context = ctx;
		screenWidth = gameWidth;
		screenHeight = gameHeight;
		GlobalConstant.realWidth = realWidth;
		GlobalConstant.realHeight = realHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 真实横坐标乘以此值得到游戏坐标
	 */
	public static float getCrossScale() {
		// For example, a 480-wide game on a 720-wide screen gives 0.667, so a touch at real x 360
		// maps to game x 240.
		return (float) screenWidth / realWidth;
	}

	/**
	 * 真实纵坐标乘以此值得到游戏坐标
	 */
	public static float getVerticalScale() {
		return (float) screenHeight / realHeight;
	}

	/**
	 * 画布整体缩放，绘制坐标无须再换算
	 */
	public static float isAnotherScaleMode(int axis) {
		// Always 1, whatever axis is passed.
		return 1f;
	}

	public static int getSleepTime() {
		return SLEEP_TIME;
	}

	/**
	 * ms毫秒内的帧数，至少为1
	 */
	public static int getFrameCount(float ms) {
		// For example, 100 ms gives 3 frames and 10 ms gives 1, because the result is truncated
		// and then raised to at least 1.
		return Math.max(1, (int) (ms / SLEEP_TIME));
	}

	/**
	 * 当前帧的毫秒数
	 */
	public static int getRunTimes() {
		// Same fixed value as getSleepTime, not the measured frame time.
		return SLEEP_TIME;
	}

	protected static int getFontColor() {
		return 0xffffffff;
	}
}
