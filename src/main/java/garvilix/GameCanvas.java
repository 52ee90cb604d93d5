/*
 * Hosts the game's menu stack and its saved player state in one canvas. The constructor installs a
 * BaseState whose initState turns a state number into a menu. It either wakes an existing menu of
 * that class and drops every menu above it, or builds a new one and pushes it after clearing or
 * pausing the others. Scores, levels, prop counts, saved boards and flags live in static fields
 * that other classes reach through static accessors. load and save stream these fields in one
 * fixed order that the two methods must keep identical. The closing tables hold parallel
 * per-purchase data selected by smsIndex.
 */
package garvilix;

import android.content.Context;
import android.widget.Toast;

import com.luckyboy.mmxing.R;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;
import belsavia.base.BaseState;
import belsavia.sms.LogReward;
import belsavia.sms.Sms;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;
import belsavia.tools.MyPayTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import garvilix.list.StateList;
import garvilix.menu.About;
import garvilix.menu.Cp;
import garvilix.menu.Help;
import garvilix.menu.MainMenu;
import garvilix.menu.MidFree;
import garvilix.menu.MidMenu;
import garvilix.menu.Open;
import garvilix.menu.OpenLoad;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;
import garvilix.menu.Score;

public class GameCanvas extends BaseCanvas {
	/**
	 * Ceiling that addTime clamps time to: the frame count GlobalConstant returns for 60000 ms,
	 * multiplied by its sleep time.
	 */
	public static final int TIME = GlobalConstant.getFrameCount(60000) * GlobalConstant.getSleepTime();
	public static final int[] PROPS_NUM = { 0, 0, 0 };
	/**
	 * Six counters, written by save as the first six ints of the stream. setPropsNum ignores
	 * indexes outside 0..5.
	 */
	private static int[] propsNum = { 0, 0, 0, 0, 0, 0 };
	/**
	 * Only the reference is final; load and setPropsNumMax overwrite the three entries. They are
	 * saved as three ints right after propsNum.
	 */
	private static final int[] PROPS_NUM_MAX = { 100, 100, 100 };
	/**
	 * 60000 ms times 60 times 2 gives 7,200,000 ms, that is, two hours. getFreetime returns it.
	 */
	private static final long FREETIME = 60000 * 60 * 2;// 试用到期的免费时间
	private static final boolean IS_TEACH_REPEAT = true;

	private static boolean isUseProp0, isUseProp1, isUseProp2, isUseProp3,
			isUseProp4, isUseProp5, isUseProp6;
	/**
	 * save persists isFinerT, all the maxScore fields, score, level, level2, bs_score, last_score
	 * and last_bsScore. It does not write time or score2, so those two start at 0 in each new
	 * process.
	 */
	private static int isFinerT = 0, maxScore = 0, maxScore12 = 0,
			maxScore13 = 0, maxScore14 = 0, maxScore15 = 0, maxScore2 = 0,
			maxScore22 = 0, maxScore23 = 0, maxScore24 = 0, maxScore25 = 0,
			maxScore3 = 0, maxScore32 = 0, maxScore33 = 0, maxScore34 = 0,
			maxScore35 = 0, time, level2, bs_score = 0, score = 0,
			last_score = 0, last_bsScore = 0, score2;
	public static int level = 0;
	private static byte mode = 0, mode2 = 0;
	public static int hs_time = 0;

	private static boolean takeFreeGift, isNewMaxScore, isNewGame;

	/**
	 * Set from the clock in the constructor only while it is 0. load replaces it with the stored
	 * long.
	 */
	private static long currentFreeTime;

	private static boolean modeSave, modeSave2;

	/**
	 * Three 10x10 grids. save writes saveStar and saveStar2 as 100 ints each, row by row.
	 * saveStar3 is not written, so its contents last only for the process.
	 */
	private static int[][] saveStar = new int[10][10], saveStar2 = new int[10][10]/* 存盘时 保存格子星星颜色数据 */,
			saveStar3 = new int[10][10];

	/**
	 * Twenty-four flags, all initially true, so valid indexes are 0..23. They are saved in index
	 * order near the end of the stream.
	 */
	private static boolean[] playTip = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true };
	private static boolean isTeach = true;

	/**
	 * Assigned only in the constructor. The static setState therefore needs a GameCanvas to exist
	 * before it is called.
	 */
	public static BaseState baseState;
	/**
	 * Inside the anonymous BaseState, this means the BaseState, so case 4 uses me to pass the
	 * canvas to Play.
	 */
	private GameCanvas me = this;

	public GameCanvas(Context context) {
		super(context);
		// currentFreeTime is static and survives between instances, so only the first construction
		// in a process stamps it.
		if (currentFreeTime == 0) {
			currentFreeTime = System.currentTimeMillis();
		}

		baseMenu.addElement(new Cp());

		baseState = new BaseState() {
			// Reset to null before each new menu is built, so a value from an earlier call never
			// gets pushed again.
			BaseMenu tmpMenu = null;

			// 不同菜单状态的初始化布局
			@Override
			protected void initState(byte state) {
				LogTool.logD("GameCanvas initState");
				// 增加菜单界面
				boolean isNewMenu = true;
				// Compares the exact runtime class from StateList.menuClass against each stacked
				// menu, bottom first. The lowest match wins.
				for (int i = 0; i < baseMenu.size(); i++) {
					if (StateList.menuClass[state] == baseMenu.elementAt(i)
							.getClass()) {
						((BaseMenu) baseMenu.elementAt(i)).setCanRun(true);
						isNewMenu = false;
						LogTool.logD("唤醒");
						// 清除当前菜单之上的所有菜单，只留下当前菜单和之下的
						for (int j = baseMenu.size() - 1; j > i; j--) {
							// Popping from the top down keeps the remaining indexes valid. With
							// four menus and a match at index 1, indexes 3 and 2 are removed and
							// two menus remain.
							baseMenu.removeElementAt(j);
						}
						break;
					}
				}
				// Reached only when no stacked menu has the class of this state, so each state
				// gets a fresh instance at most once per stack.
				if (isNewMenu) {
					tmpMenu = null;
					switch (state) {
					case 0:
						tmpMenu = new Cp();
						break;
					case 1:
						tmpMenu = new OpenLoad();
						break;
					case 2:
						tmpMenu = new Open();
						break;
					case 3:
						tmpMenu = new MainMenu();
						// When the first purchase flag is false, the saved game is reset to mode
						// 0, level 0 and no mode save, then written out at once.
						if (Sms.getSmsSuccess()[0] == false) {
							GameCanvas.setModeSave(false);
							GameCanvas.setMode((byte) 0);
							GameCanvas.setLevel(0);
							save();
						}
						// Called every time a new MainMenu is created, not when an existing one is
						// woken.
						MyPayTool.login();

						break;
					case 4:
						tmpMenu = new Play(me, GlobalConstant.getScreenWidth(),
								GlobalConstant.getScreenHeight());
						// The sound effect is set only for mode 1. Other modes keep whatever
						// effect was last set.
						if (GameCanvas.getMode() == 1) {
							AudioTool.setSE((byte) 15);
						}
						break;
					case 5:
						tmpMenu = new MidMenu();
						MyPayTool.showInterAd();
						break;
					case 6:
						tmpMenu = new Help();
						break;
					case 7:
						tmpMenu = new About();
						break;
					case 8:
						tmpMenu = new Score();
						// Posting through the view's handler runs the toast on the UI thread,
						// whatever thread calls initState.
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getContext(), "游戏结束",
										Toast.LENGTH_LONG).show();
							}
						});
						// Score, MidMenu and MidFree each trigger an interstitial when they are
						// created. Score also pauses the background music.
						MyPayTool.showInterAd();
						AudioTool.pausedBGM();
						break;
					case 9:
						tmpMenu = new MidFree();
						AudioTool.setBGM((byte) 3);
						MyPayTool.showInterAd();
						break;
					case 10:
						tmpMenu = new PlayTip();
						break;
					case 11:
						tmpMenu = new Sms();
						break;
					case 12:
						tmpMenu = new LogReward();
						break;
					case 13:
						tmpMenu = new LogP();
						break;
					case 14:
						tmpMenu = new LogLT();
						break;
					default:
						break;
					}
					// 此控制是为了不执行防止1级菜单以下的堆叠

					if (tmpMenu.isCleanBeforeMenu()) {
						// 可彻底清空所有菜单
						baseMenu.clear();
						LogTool.logD("at GameCanvas.<GameCanvas()> : baseMenu size : "
								+ baseMenu.size());
					} else {
						// 针对二级菜单以下的
						for (int i = 0; i < baseMenu.size(); i++) {
							// Menus left under the new one stay on the stack but stop running. A
							// later initState that matches one of them sets it running again.
							BaseMenu bm = (BaseMenu) baseMenu.elementAt(i);
							bm.setCanRun(false);
							LogTool.logD("二级菜单以下的菜单暂停");
						}
					}
					// 添加要进入的菜单
					baseMenu.addElement(tmpMenu);
				}

				LogTool.logD("at GameCanvas.<GameCanvas()> : baseMenu size 3 : "
						+ baseMenu.size());
			}

		};

		// 关于文字
		aboutTitleStr = context.getResources().getString(R.string.aboutTitleStr);
		// aboutTitleStr is always read from resources. aboutStr is read only when VERSION is 0;
		// otherwise it keeps its empty default.
		if (GlobalConstant.VERSION == 0) {
			aboutStr = context.getResources().getString(R.string.aboutStr);
		}

	}

	/**
	 * Runs the base canvas frame first, then the state machine, so a state change applied by
	 * baseState is seen by the next frame's base run.
	 */
	public void run() {
		super.run();
		baseState.run();
	}

	/**
	 * Pushes directly, bypassing initState. Menus below are not paused and no duplicate check is
	 * made.
	 */
	public void addMenu(BaseMenu menu) {
		baseMenu.addElement(menu);
	}

	/**
	 * All three delegate to the shared baseState. The actual menu switch happens in initState,
	 * called by BaseState.
	 */
	public static void setState(byte state) {
		baseState.setState(state);
	}

	protected void setTempState(byte state) {
		baseState.setTempState(state);
	}

	protected byte getState() {
		return baseState.getState();
	}

	protected void initSaveData() {
	}

	/**
	 * Reads the same fields in the same order as save. Any exception, such as a stream that ends
	 * before the final boolean, silently stops reading. Fields read before that point are updated
	 * and the rest keep their current values.
	 */
	protected void load(DataInputStream in) {
		try {
			for (int i = 0; i < propsNum.length; i++) {
				propsNum[i] = in.readInt();
			}
			for (int i = 0; i < PROPS_NUM_MAX.length; i++) {
				PROPS_NUM_MAX[i] = in.readInt();
			}

			isFinerT = in.readInt();
			maxScore = in.readInt();
			maxScore12 = in.readInt();
			maxScore13 = in.readInt();
			maxScore14 = in.readInt();
			maxScore15 = in.readInt();
			maxScore2 = in.readInt();
			maxScore22 = in.readInt();
			maxScore23 = in.readInt();
			maxScore24 = in.readInt();
			maxScore25 = in.readInt();

			maxScore3 = in.readInt();
			maxScore32 = in.readInt();
			maxScore33 = in.readInt();
			maxScore34 = in.readInt();
			maxScore35 = in.readInt();

			// A long, read as 8 bytes, matching writeLong in save.
			currentFreeTime = in.readLong();

			modeSave = in.readBoolean();
			score = in.readInt();
			level = in.readInt();
			for (int i = 0; i < saveStar.length; i++) {
				for (int j = 0; j < saveStar[i].length; j++) {
					saveStar[i][j] = in.readInt();
				}
			}

			modeSave2 = in.readBoolean();
			bs_score = in.readInt();
			level2 = in.readInt();
			for (int i = 0; i < saveStar2.length; i++) {
				for (int j = 0; j < saveStar2[i].length; j++) {
					saveStar2[i][j] = in.readInt();
				}
			}

			// The Sms tip flags pass through Sms setters rather than fields of this class.
			Sms.setTipActive(in.readBoolean());
			Sms.setTipActiveHS(in.readBoolean());

			// Fills the array Sms returns in place, using its current length. The number of
			// booleans read depends on that length matching the length used when saving.
			for (int i = 0; i < Sms.getSmsSuccess().length; i++) {
				Sms.getSmsSuccess()[i] = in.readBoolean();
			}

			isTeach = in.readBoolean();

			for (int i = 0; i < LogReward.logReward.length; i++) {
				LogReward.logReward[i] = in.readBoolean();
			}
			// Read as a signed byte, so only values from -128 to 127 round-trip.
			LogReward.curLogRewardIndex = in.readByte();
			LogReward.saveDay = in.readInt();
			LogReward.jiaDay = in.readInt();
			Play.bs_num = in.readInt();
			last_score = in.readInt();
			last_bsScore = in.readInt();

			LogReward.is_first_land = in.readBoolean();
			LogReward.is_first_week = in.readBoolean();

			// As with the Sms flags, the count comes from the current FirstBoolean length, which
			// must match the count written.
			for (int i = 0; i < PlayTip.FirstBoolean.length; i++) {
				PlayTip.FirstBoolean[i] = in.readBoolean();
			}

			Play.star_H = in.readFloat();
			hs_time = in.readInt();

			for (int i = 0; i < playTip.length; i++) {
				playTip[i] = in.readBoolean();
			}
			
			Play.hs_true = in.readBoolean();
			
		} catch (Exception e) {
		}
	}

	/**
	 * Each field is written in exactly the order load reads it. New fields must be appended after
	 * Play.hs_true in both methods, or every later value shifts. A write exception ends writing
	 * silently.
	 */
	protected void save(DataOutputStream out) {
		try {
			for (int i = 0; i < propsNum.length; i++) {
				out.writeInt(propsNum[i]);
			}
			for (int i = 0; i < PROPS_NUM_MAX.length; i++) {
				out.writeInt(PROPS_NUM_MAX[i]);
			}

			out.writeInt(isFinerT);
			out.writeInt(maxScore);
			out.writeInt(maxScore12);
			out.writeInt(maxScore13);
			out.writeInt(maxScore14);
			out.writeInt(maxScore15);
			out.writeInt(maxScore2);
			out.writeInt(maxScore22);
			out.writeInt(maxScore23);
			out.writeInt(maxScore24);
			out.writeInt(maxScore25);

			out.writeInt(maxScore3);
			out.writeInt(maxScore32);
			out.writeInt(maxScore33);
			out.writeInt(maxScore34);
			out.writeInt(maxScore35);
			out.writeLong(currentFreeTime);

			out.writeBoolean(modeSave);
			out.writeInt(score);
			out.writeInt(level);
			for (int i = 0; i < saveStar.length; i++) {
				for (int j = 0; j < saveStar[i].length; j++) {
					out.writeInt(saveStar[i][j]);
				}
			}

			out.writeBoolean(modeSave2);
			out.writeInt(bs_score);
			out.writeInt(level2);
			for (int i = 0; i < saveStar2.length; i++) {
				for (int j = 0; j < saveStar2[i].length; j++) {
					out.writeInt(saveStar2[i][j]);
				}
			}

			out.writeBoolean(Sms.isTipActive());
			out.writeBoolean(Sms.isTipActiveHS());
			for (int i = 0; i < Sms.getSmsSuccess().length; i++) {
				out.writeBoolean(Sms.getSmsSuccess()[i]);
			}

			out.writeBoolean(isTeach);

			for (int i = 0; i < LogReward.logReward.length; i++) {
				out.writeBoolean(LogReward.logReward[i]);
			}
			// writeByte keeps only the low 8 bits. For example, 200 is stored as the byte that
			// reads back as -56.
			out.writeByte(LogReward.curLogRewardIndex);
			out.writeInt(LogReward.saveDay);
			out.writeInt(LogReward.jiaDay);
			out.writeInt(Play.bs_num);

			out.writeInt(last_score);
			out.writeInt(last_bsScore);

			out.writeBoolean(LogReward.is_first_land);
			out.writeBoolean(LogReward.is_first_week);

			for (int i = 0; i < PlayTip.FirstBoolean.length; i++) {
				out.writeBoolean(PlayTip.FirstBoolean[i]);
			}

			out.writeFloat(Play.star_H);
			out.writeInt(hs_time);

			for (int i = 0; i < playTip.length; i++) {
				out.writeBoolean(playTip[i]);
			}
			
			out.writeBoolean(Play.hs_true);

		} catch (Exception e) {
		}
	}

	/**
	 * Returns the live array, so a caller writing into it changes what save persists, with no
	 * bounds check.
	 */
	public static int[] getPropsNum() {
		return propsNum;
	}

	/**
	 * Out-of-range indexes are ignored. With six entries, index 6 or -1 leaves propsNum unchanged.
	 */
	public static void setPropsNum(int index, int num) {
		if (index < 0 || index > propsNum.length - 1)
			return;
		propsNum[index] = num;
	}

	/**
	 * Also the live array; writes through it bypass the index check in setPropsNumMax.
	 */
	public static int[] getPropsNumMax() {
		return PROPS_NUM_MAX;
	}

	public static void setPropsNumMax(int index, int num) {
		if (index < 0 || index > PROPS_NUM_MAX.length - 1)
			return;
		PROPS_NUM_MAX[index] = num;
	}

	public static int getMaxScore() {
		return maxScore;
	}

	public static void setMaxScore(int maxScore) {
		GameCanvas.maxScore = maxScore;
	}

	public static int getIsFinerT() {
		return isFinerT;
	}

	public static void setIsFinerT(int isFinerT) {
		GameCanvas.isFinerT = isFinerT;
	}

	public static int getMaxScore12() {
		return maxScore12;
	}

	public static void setMaxScore12(int maxScore12) {
		GameCanvas.maxScore12 = maxScore12;
	}

	public static int getMaxScore13() {
		return maxScore13;
	}

	public static void setMaxScore13(int maxScore13) {
		GameCanvas.maxScore13 = maxScore13;
	}

	public static int getMaxScore14() {
		return maxScore14;
	}

	public static void setMaxScore14(int maxScore14) {
		GameCanvas.maxScore14 = maxScore14;
	}

	public static int getMaxScore15() {
		return maxScore15;
	}

	public static void setMaxScore15(int maxScore15) {
		GameCanvas.maxScore15 = maxScore15;
	}

	public static int getMaxScore2() {
		return maxScore2;
	}

	public static void setMaxScore2(int maxScore2) {
		GameCanvas.maxScore2 = maxScore2;
	}

	public static int getMaxScore22() {
		return maxScore22;
	}

	public static void setMaxScore22(int maxScore22) {
		GameCanvas.maxScore22 = maxScore22;
	}

	public static int getMaxScore23() {
		return maxScore23;
	}

	public static void setMaxScore23(int maxScore23) {
		GameCanvas.maxScore23 = maxScore23;
	}

	public static int getMaxScore24() {
		return maxScore24;
	}

	public static void setMaxScore24(int maxScore24) {
		GameCanvas.maxScore24 = maxScore24;
	}

	public static int getMaxScore25() {
		return maxScore25;
	}

	public static void setMaxScore25(int maxScore25) {
		GameCanvas.maxScore25 = maxScore25;
	}

	public static byte getMode() {
		return mode;
	}

	public static void setMode(byte mode) {
		GameCanvas.mode = mode;
	}

	public static byte getMode2() {
		return mode2;
	}

	public static void setMode2(byte mode2) {
		GameCanvas.mode2 = mode2;
	}

	/**
	 * The value lives in Play.bs_num. These accessors only forward to it, and save persists it.
	 */
	public static int getBsNum() {
		return Play.bs_num;
	}

	public static void setBsNum(int num) {
		Play.bs_num = num;
	}

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int level) {
		GameCanvas.level = level;
	}

	public static int getLevel2() {
		return level2;
	}

	public static void setLevel2(int level2) {
		GameCanvas.level2 = level2;
	}

	public static int getBs_Score() {
		return bs_score;
	}

	public static void setBs_Score(int bs_Score) {
		bs_score = bs_Score;
	}

	public static int getScore() {
		return score;
	}

	public static void setScore(int score) {
		GameCanvas.score = score;
	}

	public static int getScore2() {
		return score2;
	}

	public static void setScore2(int score2) {
		GameCanvas.score2 = score2;
	}

	public static boolean isNewMaxScore() {
		return isNewMaxScore;
	}

	public static void setNewMaxScore(boolean isNewMaxScore) {
		GameCanvas.isNewMaxScore = isNewMaxScore;
	}

	public static int getTime() {
		return time;
	}

	public static void setTime(int time) {
		GameCanvas.time = time;
	}

	/**
	 * Adds, then clamps to TIME but not below any floor. If time is TIME minus 5 and aTime is 10,
	 * time ends at TIME. A negative aTime can take time below 0.
	 */
	public static void addTime(int aTime) {
		time += aTime;
		if (time > TIME) {
			time = TIME;
		}
	}

	public static boolean isNewGame() {
		return isNewGame;
	}

	public static void setNewGame(boolean isNewGame) {
		GameCanvas.isNewGame = isNewGame;
	}

	public static long getCurrentFreeTime() {
		return currentFreeTime;
	}

	public static void setCurrentFreeTime(long currentFreeTime) {
		GameCanvas.currentFreeTime = currentFreeTime;
	}

	public static boolean isModeSave() {
		return modeSave;
	}

	public static void setModeSave(boolean modeSave) {
		GameCanvas.modeSave = modeSave;
	}

	public static boolean isModeSave2() {
		return modeSave2;
	}

	public static void setModeSave2(boolean modeSave2) {
		GameCanvas.modeSave2 = modeSave2;
	}

	public static int[][] getSaveStar() {
		return saveStar;
	}

	/**
	 * Writes one cell and ignores indexes outside 0..9 on either axis. setSaveStar2 and
	 * setSaveStar3 apply the same check to their grids.
	 */
	public static void setSaveStar(int index_i, int index_j, int num) {
		if (index_i < 0 || index_i > saveStar.length - 1 || index_j < 0
				|| index_j > saveStar[index_i].length - 1)
			return;
		saveStar[index_i][index_j] = num;
	}

	public static int[][] getSaveStar2() {
		return saveStar2;
	}

	public static void setSaveStar2(int index_i, int index_j, int num) {
		if (index_i < 0 || index_i > saveStar2.length - 1 || index_j < 0
				|| index_j > saveStar2[index_i].length - 1)
			return;
		saveStar2[index_i][index_j] = num;
	}

	public static int[][] getSaveStar3() {
		return saveStar3;
	}

	public static void setSaveStar3(int index_i, int index_j, int num) {
		if (index_i < 0 || index_i > saveStar3.length - 1 || index_j < 0
				|| index_j > saveStar3[index_i].length - 1)
			return;
		saveStar3[index_i][index_j] = num;
	}

	public static boolean isTakeFreeGift() {
		return takeFreeGift;
	}

	public static void setTakeFreeGift(boolean takeFreeGift) {
		GameCanvas.takeFreeGift = takeFreeGift;
	}

	/**
	 * Returns false for an index outside 0..23, such as 24, rather than throwing. A missing tip
	 * therefore reads the same as a tip that is turned off.
	 */
	public static boolean getPlayTip(int index) {
		if (index < 0 || index > playTip.length - 1)
			return false;
		return playTip[index];
	}

	public static void setPlayTip(int index, boolean b) {
		if (index < 0 || index > playTip.length - 1)
			return;
		playTip[index] = b;
	}

	public static boolean isTeach() {
		return isTeach;
	}

	public static void setTeach(boolean isTeach) {
		GameCanvas.isTeach = isTeach;
	}

	public static boolean isUseProp0() {
		return isUseProp0;
	}

	public static boolean isUseProp1() {
		return isUseProp1;
	}

	public static boolean isUseProp2() {
		return isUseProp2;
	}

	public static boolean isUseProp3() {
		return isUseProp3;
	}

	public static boolean isUseProp4() {
		return isUseProp4;
	}

	public static boolean isUseProp5() {
		return isUseProp5;
	}

	public static boolean isUseProp6() {
		return isUseProp6;
	}

	public static void setUseProp0(boolean isUseProp0) {
		GameCanvas.isUseProp0 = isUseProp0;
	}

	public static void setUseProp1(boolean isUseProp1) {
		GameCanvas.isUseProp1 = isUseProp1;
	}

	public static void setUseProp2(boolean isUseProp2) {
		GameCanvas.isUseProp2 = isUseProp2;
	}

	public static void setUseProp3(boolean isUseProp3) {
		GameCanvas.isUseProp3 = isUseProp3;
	}

	public static void setUseProp4(boolean isUseProp4) {
		GameCanvas.isUseProp4 = isUseProp4;
	}

	public static void setUseProp5(boolean isUseProp5) {
		GameCanvas.isUseProp5 = isUseProp5;
	}

	public static void setUseProp6(boolean isUseProp6) {
		GameCanvas.isUseProp6 = isUseProp6;
	}

	public static int getMaxScore3() {
		return maxScore3;
	}

	public static void setMaxScore3(int maxScore3) {
		GameCanvas.maxScore3 = maxScore3;
	}

	public static int getMaxScore32() {
		return maxScore32;
	}

	public static void setMaxScore32(int maxScore32) {
		GameCanvas.maxScore32 = maxScore32;
	}

	public static int getMaxScore33() {
		return maxScore33;
	}

	public static void setMaxScore33(int maxScore33) {
		GameCanvas.maxScore33 = maxScore33;
	}

	public static int getMaxScore34() {
		return maxScore34;
	}

	public static void setMaxScore34(int maxScore34) {
		GameCanvas.maxScore34 = maxScore34;
	}

	public static int getMaxScore35() {
		return maxScore35;
	}

	public static void setMaxScore35(int maxScore35) {
		GameCanvas.maxScore35 = maxScore35;
	}

	public static int getLastScore() {
		return last_score;
	}

	public static void setLastScore(int last_score) {
		GameCanvas.last_score = last_score;
	}

	public static int getLastBsScore() {
		return last_bsScore;
	}

	public static void setLastBsScore(int last_bsScore) {
		GameCanvas.last_bsScore = last_bsScore;
	}

	/**
	 * The first-land and first-week flags are stored in LogReward. These accessors forward to it,
	 * and save persists both.
	 */
	public static boolean is_First_Land() {
		return LogReward.is_first_land;
	}

	public static void set_Is_First_Land(boolean is_first_land) {
		LogReward.is_first_land = is_first_land;
	}

	public static boolean is_First_Week() {
		return LogReward.is_first_week;
	}

	public static void set_Is_First_Week(boolean is_first_week) {
		LogReward.is_first_week = is_first_week;
	}

	/**
	 * Returns the fixed 7,200,000 ms trial span.
	 */
	public static long getFreetime() {
		return FREETIME;
	}

	/**
	 * Returns the constant true.
	 */
	public static boolean isTeachRepeat() {
		return IS_TEACH_REPEAT;
	}

	/**
	 * Selects one column across smsMessage, smsMessage_T, charges and smsMessage_YD. Each table
	 * has 14 entries, so valid values are 0..13.
	 */
	public static int smsIndex = 0;// 要购买的是第几个计费点

	/**
	 * In all four tables, indexes 11, 12 and 13 hold the same entries as indexes 1, 8 and 9.
	 */
	static String[] smsMessage = { "5018477", "5018478", "5018479", "5018480",
			"5018481", "5018482", "5018483", "5018484", "5018485", "5018486",
			"5018487", "5018478", "5018485", "5018486" };

	/**
	 * Text describing each purchase. It is read with the same smsIndex as the code tables.
	 */
	static String[] smsMessage_T = {
			"激活正版，开启后续关卡，并开启步数模式与火山模式，同时赠送道具：变色星*5、洗牌星*2、魔法星*2、炸弹星*2、冰冻星*2、双倍星*2",
			"所有模式下，当玩家通关失败时，保存现有得分重新开启当前关卡",
			"它能把一颗星星变成你想要的颜色", "它可以打乱当前所有星星的位置，但不会改变星星的颜色和数量",
			"使用它之后的任意五次消除操作，得分是双倍的", "改变任意最多10个落单星星的颜色", "十字形炸弹", "它可以暂时冻结所有熔岩8秒",
			"立即获得，变色星*20，洗牌星*3，炸弹星*3，冰冻星*3,魔法星*3",
			"立即获得，变色星*50，洗牌星*6，炸弹星*6，冰冻星*6,魔法星*6",
			"当前流星雨能量补充满", "所有模式下，当玩家通关失败时，保存现有得分重新开启当前关卡",
			"立即获得，变色星*20，洗牌星*3，炸弹星*3，冰冻星*3,魔法星*3", "立即获得，变色星*50，洗牌星*6，炸弹星*6，冰冻星*6,魔法星*6" };

	/**
	 * Three-digit strings, one per purchase index, parallel to smsMessage.
	 */
	static String[] charges = { "001", "002", "003", "004", "005", "006",
			"007", "008", "009", "010", "011", "002", "009", "010" };

	/**
	 * A fourth parallel table of pay-code keys, one per purchase index.
	 */
	static String[] smsMessage_YD = { "YD_PAYCODE_12", "YD_PAYCODE_02",
			"YD_PAYCODE_03", "YD_PAYCODE_04", "YD_PAYCODE_05",
			"YD_PAYCODE_06", "YD_PAYCODE_07", "YD_PAYCODE_08",
			"YD_PAYCODE_13", "YD_PAYCODE_14", "YD_PAYCODE_11",
			"YD_PAYCODE_02", "YD_PAYCODE_13", "YD_PAYCODE_14" };

	/**
	 * Start empty. The constructor replaces aboutTitleStr, and replaces aboutStr only when VERSION
	 * is 0.
	 */
	public static String aboutTitleStr = "", aboutStr = "";

}
