package garvilix.menu;

import android.annotation.SuppressLint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import garvilix.GameCanvas;

/**
 * Play.java
 * 游戏进行
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
										Comparator<int[]>{
	// ============================================= 常量 ===========================================
	//绘制的星星初始纵坐标
	private final float START_Y;
	//星星的最终位置
	private final float[][][] FINAL_POS;
	// ============================================= 成员变量 ====================================
	//游戏状态
	private BaseState baseState;
	//连击数
	private int chain;
	//每块星星的标记值
	public int[][] ta;
	//翻牌过程中使用的临时数组
	int[][] tempRunTimeFanPai;
	int[][] tempRunTimeFanPai2;
	int[][] tempRunTimeFanPai3;
	int[][] tempRunTimeFanPai4;
	int[][] tempRunTimeFanPai5;
	//随机抽取用的下标
	private int[] num;
	List<Integer> list;
	private int out;
	private int outIndex;
	private int more;
	private boolean[][] allChangeCanRunFanP;
	private boolean[][] allChangeCanRunFanP2;
	//运行时数据绘制的star数组，数值代表星星颜色，由于需要过渡操作，所以需要两个
	public int[][] runStar;
	public int[][] drawStar;
	//运行时数据绘制的position数组，数值代表绘制星星的位置
	public float[][][] drawPos;
	//闪烁时alpha是否递增
	private boolean drawStarAlpha;
	//星星闪烁的alpha
	private short drawStarAlphaIndex;
	//星星闪烁的效果帧
	private short drawStarIndex;
	//点击的星星ID
	private int starID;
	//待播放特效的星星坐标
	private int[][] xx;
	private boolean is_all;
	boolean is_next;
	//记录可清理星星的数、清理加分帧数、清理星星时每个得分和总分
	private Vector<Integer> clearStarNum2;
	private Vector<Integer> clearWaitFrame;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	//可清理的星星数组，储存的是星星的逻辑编号
	public Vector<int[]> canClearStarRandoms;
	int[] canClearStar;
	int[] canClearStarRandom;
	//翻牌的星星坐标
	public static int[][] bh;
	//场景落星最终累计分
	private int runTotalScore, drawTotalScore;
	//用于计以延时清理的帧数
	private short clearEndingWaitFrame;
	//过关分数
	private int passScore;
	public byte touchNum;
	public static float star_H;
	public static float star_H2;
	public static float star_H3;
	public static int next_draw;
	public static int next_draw2;
	public static int usePropsClear3;
	public static boolean is_first;
	//是否复活
	public static boolean is_fuhuo;
	//开始特效是否在进行
	public static boolean is_effectStart;
	public static boolean is_bs;
	public static boolean is_ZhaD;
	public static boolean is_fpOver;
	public static boolean is_bhing;
	public static boolean is_bianhuan;
	public static boolean is_bsOver;
	private static int xipai_num;
	public static int zd_num;
	private static int usePropsClear3_num;
	public static int ending_num;
	public boolean is_zd;
	// ============================================= 方法 ===========================================
	/**
	 * 绘制、运行结束后的计算处理
	 */
	private void runEnding() {
		// 星星闪烁
		if (drawStarIndex > 0) {
			// Alpha moves in steps of 50 and bounces between 0 and 255. From 255 it goes 205, 155,
			// 105, 55, 5, then clamps to 0 and turns. A short holds the overshoot to 305.
			if (drawStarAlpha) {
				drawStarAlphaIndex += 50;
				if (drawStarAlphaIndex > 255) {
					drawStarAlphaIndex = 255;
					drawStarAlpha = !drawStarAlpha;
				}
			} else {
					drawStarAlphaIndex -= 50;
					if (drawStarAlphaIndex < 0) {
						drawStarAlphaIndex = 0;
						drawStarAlpha = !drawStarAlpha;
					}
				}
			// 闪烁结束
			if (--drawStarIndex <= 0) {
				drawStarIndex = 0;
				drawStarAlphaIndex = 255;
			}
			return;
		}
		// Reads element 0 of each score vector, so they must not be empty while the ending runs.
		if (!isFinishClear(canClearStar, true, false, clearStarNum2.elementAt(0), clearWaitFrame.elementAt(0), 
				oneStarScore.elementAt(0), onceScore.elementAt(0), 0))return;
		// 延时清理
		if(clearEndingWaitFrame < GlobalConstant.getFramesPerSecond(4000))return;
		// Waits until the displayed score has caught up with the real total.
		if (drawTotalScore != runTotalScore)return;
		if (GameCanvas.getMode() == 0 && !is_bs) {
			if (runTotalScore >= passScore) {//过关
				//重置star_H
				if (star_H > 0.0f && star_H < 115.0f) {
					star_H = 0.0f;
					star_H2 = 0.0f;
					star_H3 = 0.0f;
				}
				//进入下一关
				GameCanvas.setLevel(GameCanvas.getLevel() + 1);
				GameCanvas.setModeSave(true);
				initLevel();
				if (GameCanvas.getLevel() >= 2 && !Sms.getSmsSuccess()[0]) {
					Sms.sendSms((byte)0);
				}
				GameCanvas.setLastScore(runTotalScore);
			} else {//过不了
				//检查是否可以复活
				if (Sms.getSmsSuccess()[0]) {
					// When slot 0 has succeeded and there is no revive yet, message 10 is sent
					// once, guarded by is_first. Every later frame returns here until is_fuhuo is
					// set.
					if (!is_fuhuo) {
						if (!is_first) {
							InfoTool.handler.sendEmptyMessage(10);
							is_first = true;
						}
						return;
					}
				} else {
					GameCanvas.baseState.setState((byte) 8);
				}
				GameCanvas.setNewMaxScore(false);
				GameCanvas.setScore(runTotalScore);
				// The best score and the 12..15 slots form a five-entry descending table. A new
				// score is inserted and lower entries shift down, so the last one drops. For
				// example, 900/800/700/600/500 with 750 becomes 900/800/750/700/600.
				if (runTotalScore > GameCanvas.getMaxScore()) {
					GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
					GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
					GameCanvas.setMaxScore13(GameCanvas.getMaxScore12());
					GameCanvas.setMaxScore12(GameCanvas.getMaxScore());
				 
					GameCanvas.setMaxScore(runTotalScore);
					GameCanvas.setNewMaxScore(true);
					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 6);
				} else {
					if (runTotalScore > GameCanvas.getMaxScore12()) {
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
						GameCanvas.setMaxScore13(GameCanvas.getMaxScore12());
						GameCanvas.setMaxScore12(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore13()){
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
						GameCanvas.setMaxScore13(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore14()){
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore15()){
						GameCanvas.setMaxScore15(runTotalScore);
					}
					AudioTool.setSE((byte) 5);
				}
				GameCanvas.setModeSave(false);
				LogTool.logD("ST_SCORE");
				// 短信已成功时进入状态10并显示提示
				if (Sms.getSmsSuccess()[0]) {
					GameCanvas.setState((byte) 10);
					PlayTip.setTipIndex(14);
					PlayTip.choose = 3;
				} else {
					GameCanvas.baseState.setState((byte) 8);
				}
				BaseCanvas.save();
			}
		}
	}
	/**
	 * 星星下落，落定后回到游戏状态
	 */
	private void runAdding() {
		// dropStar returns true once the stars have landed; the state then goes back to 1.
		if(dropStar()) {
			baseState.setState((byte) 1);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}
	/**
	 * 设置下落时的坐标
	 */
	private void setAddingPos() {
		// Scans each column bottom-up. Empty cells get a new colour and are stacked 48 above
		// START_Y, so the first gap in a column starts at START_Y - 48 and the second at START_Y -
		// 96.
		for (int j = 0; j < 10; j++) {
			int real_line = 0;
			for (int i = 9; i >= 0; i--) {
				if (drawStar[i][j] == 0) {
					drawPos[i][j][1] = START_Y - 48 - real_line * 48;
					drawStar[i][j] = AlgorithmTool.getRandomInt(1, 5);
					real_line ++;
				}
			}
		}
		setArrayData(runStar, drawStar);
	}
	/**
	 * 道具3开始
	 */
	public void usePropsClear3() {
		switch (usePropsClear3) {
		//逐个翻开
		case 2:
			// With nothing recorded, the reveal ends at once and the flip flags are cleared.
			if (xipai_num < 1) {
				is_fpOver = false;
				is_bianhuan = false;
				return;
			}
			// At most 10 cells are revealed, or fewer if fewer were recorded.
			if (usePropsClear3_num > 9 || usePropsClear3_num >= xipai_num) {
				is_bianhuan = false;
				return;
			}
			// The first call builds the pool of indices into bh. Drawing without replacement keeps
			// any cell from being revealed twice.
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}

			// Reveals one cell only on frames where getRunTime() is a multiple of GlobalConstant's
			// frame count for 45.
			if (getRunTime() % GlobalConstant.getFramesPerSecond(45) == 0) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
				usePropsClear3_num++;
			}
			break;
		// 初始化翻牌数据
		case 3:
			is_fpOver = true;
			checkAround2(ta, runStar);
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					// Cells checkAround2 marked above 100 are reset to 100 and recorded in bh. bh
					// must already exist and hold xipai_num entries.
					if (ta[i][j] > 100) {
						ta[i][j] = 100;
						xipai_num ++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
					}
				}
			}
			// Moves the prop to state 2, so later calls reveal the recorded cells.
			usePropsClear3 --;
			usePropsClear3_num = 0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		default:
			break;
		}
		chain = 0;
		touchNum = 0;
	}
	/**
	 * 道具4开始
	 */
	public void usePropsClear4() {
		switch (ending_num) {
		//初始化翻牌数据，全部100个格子
		case 0:
			is_bhing = true;
			// bh is rebuilt with all 100 cells in row-major order, so entry k is row k / 10,
			// column k % 10.
			bh = new int[100][2];
			is_fpOver = true;
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
						xipai_num ++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
				}
			}
			ending_num ++;
			usePropsClear3_num = 0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		//每次随机翻开4个
		case 1:
			// Once every cell is flipped, is_bsOver is set and nothing more is drawn.
			if (usePropsClear3_num >= xipai_num) {
				is_bsOver = true;
				return;
			}
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}
			// Four cells are flipped on every call, with no frame gate. xipai_num is always 100
			// here and 100 is a multiple of 4, so the pool never empties inside this loop; it
			// takes 25 calls.
			for (int i = 0; i < 4; i++) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
				usePropsClear3_num++;
			}
			break;
		default:
			break;
		}
		chain = 0;
		touchNum = 0;
	}
	/**
	 * 道具2开始
	 */
	public void usePropsClear2() {
		switch (usePropsClear3) {
		//逐个播放特效
		case 2:
			if (xipai_num < 1) {
				return;
			}
			// After 10 effects, or once every star has had one, the effect phase ends and both
			// next_draw values go back to -1.
			if (usePropsClear3_num > 9 || usePropsClear3_num >= xipai_num) {
				is_effectStart = false;
				usePropsClear3_num = 0;
				next_draw = -1;
				next_draw2 = -1;
				return;
			}
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}
			// Plays one effect only on frames where getRunTime() is a multiple of GlobalConstant's
			// frame count for 90.
			if (getRunTime() % GlobalConstant.getFramesPerSecond(90) == 0) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				// xx holds the row in [0] and the column in [1], the same order FINAL_POS is
				// indexed by.
				int cloX = xx[out][0];
				int cloY = xx[out][1];
				switch (usePropsClear3_num) {
				case 0:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 1:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 2:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 3:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 4:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 5:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 6:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 7:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 8:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 9:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				default:
					break;
				}
				usePropsClear3_num++;
			}
			break;
		// 初始化特效数据
		case 3:
			// 初始化各个数组和变量
			xx = new int[100][3];
			star_H2 = 0.0f;
			GameCanvas.save();
			xipai_num = 0;//有星星的格子数量
			chain = 0;
			touchNum = 0;
			// 重置标记值，并记录所有有星星的格子坐标
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					ta[i][j] = 100;
					if (drawStar[i][j] != 0) {
						xipai_num ++;
						xx[xipai_num - 1][0] = i;
						xx[xipai_num - 1][1] = j;
					}
				}
			}
			// Each call lowers star_H by getIncrease(60). The grid scan above is repeated every
			// call until star_H reaches 0, when it is clamped and the prop moves to state 2.
			star_H -= AlgorithmTool.getIncrease(60.0f);
			if (star_H <= 0) {
				star_H = 0; 
				usePropsClear3 --;
				usePropsClear3_num = 0;
				}
			break;
		default:
			break;
		}
	}
	/**
	 * 用于炸弹消除，清除所点星星所在的整行和整列
	 */
	public void useZd() {
		touchNum = 0;
		// starID packs a cell as row * 10 + column, so 37 is row 3, column 7; anything outside
		// 0..99 is ignored.
		if (starID < 0 || starID > 99) {
			return;
		}
		addEffectAddBoomb(FINAL_POS[starID / 10][starID % 10][0], 
				FINAL_POS[starID / 10][starID % 10][1]);
		is_zd = true;
		//四个方向上的行列坐标
		int[] zd_range01 = new int[9];
		int[] zd_range02 = new int[9];
		int[] zd_range03 = new int[9];
		int[] zd_range04 = new int[9];
		for (int i = 0; i < zd_range01.length; i++) {
			zd_range01[i] = starID / 10 + 1 + i;
		}
		for (int i = 0; i < zd_range02.length; i++) {
			zd_range02[i] = starID / 10 - 1 - i;
		}
		for (int i = 0; i < zd_range03.length; i++) {
			zd_range03[i] = starID % 10 + 1 + i;
		}
		for (int i = 0; i < zd_range04.length; i++) {
			zd_range04[i] = starID % 10 - 1 - i;
		}
		//包括所点的星星本身
		int temp = 1;
		// On a 10x10 grid this count is always 19: the star itself, 9 others in its column and 9
		// in its row. For 37 that is 1 + 6 below + 3 above + 2 right + 7 left.
		for (int i = 0; i < zd_range01.length; i++) {
			if (zd_range01[i] >= 0 && zd_range01[i] <= 9) {
				temp ++;
			}
		}
		for (int i = 0; i < zd_range02.length; i++) {
			if (zd_range02[i] >= 0 && zd_range02[i] <= 9) {
				temp ++;
			}
		}
		for (int i = 0; i < zd_range03.length; i++) {
			if (zd_range03[i] >= 0 && zd_range03[i] <= 9) {
				temp ++;
			}
		}
		for (int i = 0; i < zd_range04.length; i++) {
			if (zd_range04[i] >= 0 && zd_range04[i] <= 9) {
				temp ++;
			}
		}
		canClearStarRandom = new int[temp];
		// Entries go in this order: the tapped star, then below, above, right, left. Each cleared
		// cell is also zeroed in runStar.
		canClearStarRandom[0] = starID;
		runStar[starID / 10][starID % 10] = 0;
		int temp01 = 1;
		for (int i = 0; i < zd_range01.length; i++) {
			if (zd_range01[i] <= 9 && zd_range01[i] >= 0) {
				canClearStarRandom[temp01] = zd_range01[i] * 10 + starID % 10;
				temp01 ++;
				runStar[zd_range01[i]][starID % 10] = 0;
			}
		}
		for (int i = 0; i < zd_range02.length; i++) {
			if(zd_range02[i] <= 9 && zd_range02[i] >= 0) {
				canClearStarRandom[temp01] = zd_range02[i] * 10 + starID % 10;
				temp01 ++;
				runStar[zd_range02[i]][starID % 10] = 0;
			}
		}
		for (int i = 0; i < zd_range03.length; i++) {
			if(zd_range03[i] <= 9 && zd_range03[i] >= 0) {
				canClearStarRandom[temp01] = starID / 10 * 10 + zd_range03[i];
				temp01 ++;
				runStar[starID / 10][zd_range03[i]] = 0;
			}
		}
		for (int i = 0; i < zd_range04.length; i++) {
			if(zd_range04[i] <= 9 && zd_range04[i] >= 0) {
				canClearStarRandom[temp01] = starID / 10 * 10 + zd_range04[i];
				temp01 ++;
				runStar[starID / 10][zd_range04[i]] = 0;
			}
		}
		canClearStarRandoms.addElement(canClearStarRandom);
		
		System.out.println("canClearStarRandoms" + canClearStarRandoms.size());
		// These four vectors are kept parallel with canClearStarRandoms, so every clear group
		// needs one entry in each, here all zero.
		clearStarNum2.addElement(0);
		clearWaitFrame.addElement(0);
		oneStarScore.addElement(0);
		onceScore.addElement(0);
		
		//添加音效
		AudioTool.setSE((byte) 10);
		touchNum = 0;
		zd_num = 0;
		is_all = true;
		is_ZhaD = false;
	}
	/**
	 * 随机从一些数中取出一定数量的数，注意size数量要不小于range
	 * @param sourceArr 源数组
	 * @param desArr 目标数组
	 * @param size 源数组内元素的数量
	 * @param range 需要取出的数目
	 */
	private void randomMap2(int[] sourceArr, int[] desArr, int size, int range){
		int[] temp_sline=new int[size];//标记已取出的下标
			 
			 
		// Picks range distinct indices by retrying until an unmarked one comes up. If range
		// exceeds the number of indices getRandomInt can return, this never ends.
		for(int i=0;i<range;i++)
		{
			int x=AlgorithmTool.getRandomInt(size - 1);
			while(temp_sline[x]==1){
				 x=AlgorithmTool.getRandomInt(size - 1);
			}
			temp_sline[x]=1;
			desArr[i]=sourceArr[x];
		}
	}
}
