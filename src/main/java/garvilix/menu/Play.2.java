package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.MyPayTool;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
	/**
	 * 星星ID
	 */
	private int starID;
	// 炸弹数量
	public static int zd_num;
	public static int s_alp;

	// 消除的星星数目
	private int clearStarNum;
	// 绘制星星的坐标
	public float drawPos[][][];
	// 运行星星坐标
	private float runPos[][][];
	// 下落速度
	private int dropSpeed[][];
	// 下落重力
	private float[][] gravity;
	// 运行星星标号
	public int runStar[][];
	public int drawStar[][];
	private boolean isOnshowPress;
	private boolean isGravity;
	private final float START_Y;
	// 最终坐标
	private final float FINAL_POS[][][];
	public byte touchNum;
	private short jumpTime[][];

	private float totalScoreScale;

	private boolean[][] allChangeCanRun2;

	private final static int[] PASSSCORE = { 1200, 2900, 5100, 7320, 9560, 11820, 14100,
			17400, 19700, 22000 };
	private final static int[] BSSCORE = { 1000, 1200, 1400, 1700, 2000, 2500, 3000,
			3600, 4300, 5200, 1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600,
			12500, 16000, 3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000,
			40000, 56000, };

	private final static int[] BS_NUM = { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	public static int BSNUM;

	public static int alpha_time, ending_num;
	public static boolean is_daoJiS;
	public int daoJiS;
	public static long hs_time2, hs_time3;
	public static int double_num, next_draw, next_draw2, next_draw3;
	public static int bs_num;
	private int ry_num;
	public static boolean is_bs, is_fuhuo, is_bhing, fuhuo_cz, is_first,
			is_first2, is_fuhuo2, fuhuo_cz2, is_fpOver, is_ZhaD, is_BingD,
			is_bingD, is_bsshuaxin, is_bsOverTiShi, is_bsOver, is_ending,
			is_ending2;
	private boolean is_next_draw3;
	private boolean propsEffect;
	/**
	 * 得分容器y坐标
	 */
	private short passScoreIndex;
	private boolean isPassScore;
	/**
	 * 得分容器坐标
	 */
	private float[] scalePassScoreXY;
	private float[] scalePassScoreXY2;
	private Vector<Integer> clearStarNum2;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	private Vector<Integer> clearWaitFrame;
	private short clearEndingFrame;
	private short clearEndingWaitFrame;
	public Vector<int[]> canClearStarRandoms;
	private float scalePassScore;
	private boolean passScoreDraw;
	private short drawStarIndex;
	private short drawStarAlphaIndex;
	private short passScoreDrawIndex;
	private short passScoreDrawAlphaIndex;
	private boolean drawStarAlpha;

	private int passScore;

	public static float star_H2, star_H3, star_H4;
	public int alpha;
	private boolean ry_f;
	private int ry_scafeY;
	private float ry_scafe;
	private float ry_scafe2;
	private float ry_scafe3;
	public static int ry_Speed;
	private boolean ry_f2;
	public boolean isUsePropsAllChange2;

	Matrix matrix;
	private int replaceType;

	private int replacedID;

	Vector<int[][]> tas;
	Vector<HashMap<Integer, Integer>> mapas;
	// 总得分
	private int runTotalScore;
	private int drawTotalScore;

	private BaseState baseState;


	private boolean[][] allChangeCanRun;
	private boolean[][] allChangeCanRunFanP;
	private boolean[][] allChangeCanRunFanP2;

	private int out;
	private int ry_time;
	int tempRunTime;
	int tempRunTime2[][];
	int tempRunTimeFanPai[][];
	int tempRunTimeFanPai2[][];
	int tempRunTimeFanPai3[][];
	int tempRunTimeFanPai4[][];
	int tempRunTimeFanPai5[][];

	private boolean isReplace;
	private static Vector<Ry> vcRy;
	private int nextPaoM2;

	private void initNewRank2() {
		// 模式0时重置第二关卡进度
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setLevel2(0);
		}

		// Scores are zeroed before saving, so the saved data holds the reset values.
		drawTotalScore = runTotalScore = 0;

		Play.bs_num = 0;
		Play.double_num = 0;
		// 保存数据
		GameCanvas.save();
	}

	/**
	 * 初始化数据 游戏开始运行
	 */

	private void initLevel() {
		// 模式
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setTime(0);
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()
					|| !Sms.getSmsSuccess()[0]) {
				GameCanvas.getLevel();
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		// 设置运行时间
		setRunTime(0);
		initButtons();
		setBgType();
		// initData must run before the state machine is entered, because state 3 clears lists that
		// initData creates.
		initData();
		initStar();
		initStarPos();
		// 开始游戏 状态机
		if (baseState == null) {
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
					case 6:
						isReplace = false;
						break;
					case 3:
						// 重置星星连消个数
						clearEndingWaitFrame = 0;
						clearEndingFrame = 0;
						// Each list is left holding a single 0 rather than being emptied.
						clearStarNum2.removeAllElements();
						clearWaitFrame.removeAllElements();
						oneStarScore.removeAllElements();
						onceScore.removeAllElements();
						clearStarNum2.addElement(0);
						clearWaitFrame.addElement(0);
						oneStarScore.addElement(0);
						onceScore.addElement(0);

						break;
					default:
						break;
					}
				}
			};
		}

		baseState.setState((byte) 0);

	}

	/**
	 * 初始化数据 游戏开始运行
	 */
	private void initLevel2() {
		// 模式
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setTime(0);
			// 教学模式 或支付失败 时打开提示
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()
					|| !Sms.getSmsSuccess()[0]) {
				for (byte i = 0; i < 4; i++) {
					GameCanvas.setPlayTip(i, true);
				}
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		// 设置运行时间
		setRunTime(0);
		// 按键
		initButtons();
		// 背景
		setBgType();
		// 初始化数据
		initData();
		// 开始游戏 状态机
		if (baseState == null) {
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
					case 6:
						isReplace = false;
						break;
					case 3:
						// 重置星星连消个数
						clearEndingWaitFrame = 0;
						clearEndingFrame = 0;
						clearStarNum2.removeAllElements();
						clearWaitFrame.removeAllElements();
						oneStarScore.removeAllElements();
						onceScore.removeAllElements();
						clearStarNum2.addElement(0);
						clearWaitFrame.addElement(0);
						oneStarScore.addElement(0);
						onceScore.addElement(0);

						break;
					default:
						break;
					}
				}
			};
		}

		baseState.setState((byte) 0);
		MyPayTool.showInterAd();
	}

	private void initData() {
		hs_time2 = hs_time3 = ry_Speed = 0;

		// 初始化
		hs_time2 = System.currentTimeMillis();
		is_bsshuaxin = false;
		// 爆破提示
		is_bsOverTiShi = PlayButton.is_ts = false;

		nextPaoM2 = 1;// 连炮
		// 结束数值
		ending_num = 0;
		is_bhing = false;
		is_bsOver = false;
		is_ending = false;

		is_ending2 = false;

		// 炸弹数量
		zd_num = 0;
		s_alp = 0;
		// 条的初始化高度
		ry_scafeY = 0;
		// 条运动的大小
		ry_scafe = 0f;

		ry_scafe2 = 0f;
		ry_scafe3 = 0f;

		ry_num = 1;

		is_fpOver = false;
		is_ZhaD = false;
		is_BingD = false;
		star_H2 = star_H3 = star_H4 = 0;
		alpha = 0;
		is_bingD = false;
		alpha_time = 0;
		next_draw = -1;
		next_draw2 = -1;
		next_draw3 = -1;
		is_next_draw3 = false;

		bs_num = 0;
		is_first = false;
		is_fuhuo = false;
		fuhuo_cz = false;

		is_first2 = false;
		is_fuhuo2 = false;
		fuhuo_cz2 = false;

		matrix = new Matrix();

		ry_f = false;
		ry_f2 = false;
		is_daoJiS = false;
		daoJiS = 0;

		// 标记星星滑动停止
		touchNum = 0;
		replaceType = 0;
		// 清除星星的标识
		clearStarNum = 0;

		isGravity = true;
		starID = -1;

		// 爆破模式下每关的爆破数量
		if (is_bs) {
			if (GameCanvas.getLevel2() < 10) {
				BSNUM = BS_NUM[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() >= 10 && GameCanvas.getLevel2() < 20) {
				BSNUM = BS_NUM[GameCanvas.getLevel2() - 10];
			}
			if (GameCanvas.getLevel2() >= 20 && GameCanvas.getLevel2() < 30) {
				BSNUM = BS_NUM[GameCanvas.getLevel2() - 20];
			}
			if (GameCanvas.getLevel2() >= 30) {
				BSNUM = GameCanvas.getLevel2() + 11 - 30;
			}
		}

		// 重置跳动时间、重力和下落速度
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				jumpTime[i][j] = 0;
				gravity[i][j] = 0;
				// 15 px per frame is the base fall speed. Gravity adds to it as the star falls.
				dropSpeed[i][j] = 15;
			}
		}

		// 过关分数
		if (is_bs) {
			// BSSCORE has exactly 30 entries, so only indices 0 to 29 may read it.
			if (GameCanvas.getLevel2() < 30) {
				passScore = BSSCORE[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() == 30) {
				passScore = 4500;
			}
			// Above level index 30 the target grows by half for each level, truncated at every
			// step. Index 32 gives 4500 → 6750 → 10125. The (int) cast saturates at
			// Integer.MAX_VALUE, it does not wrap.
			if (GameCanvas.getLevel2() > 30) {
				passScore = 4500;
				for (int i = 30; i < GameCanvas.getLevel2(); i++) {
					passScore = (int) (passScore * 1.5);
				}
			}
		} else if (GameCanvas.getLevel() + 1 > 10) {
			// Past the tenth level each level adds 4000 to a base of 21000. Level index 10 needs
			// 25000 and index 12 needs 33000. Index 9 still takes PASSSCORE[9], which is 22000.
			passScore = (GameCanvas.getLevel() + 1 - 10) * 4000 + 21000;
		} else {
			passScore = PASSSCORE[GameCanvas.getLevel()];
			System.out.println("\u7b49\u7ea7\u4e8c" + GameCanvas.getLevel());
			System.out.println("11111");
			MyPayTool.showInterAd();
		}

		isPassScore = isOnshowPress = false;
		passScoreIndex = 0;
		// 个数容器缩放值
		scalePassScore = 1;
		// 进入游戏时，得分模板坐标
		scalePassScoreXY2[0] = scalePassScoreXY[0] = -GlobalConstant
				.getScreenWidth() / 2;
		scalePassScoreXY[1] = 100 + 90;
		scalePassScoreXY2[1] = 100 + 90 + 40;
		// 绘制分数index
		passScoreDrawIndex = 0;
		// 积分透明度动画
		passScoreDrawAlphaIndex = 0;

		passScoreDraw = false;
		drawStarIndex = 0;
		drawStarAlphaIndex = 255;
		drawStarAlpha = false;
		propsEffect = false;

		totalScoreScale = 1;

		tas = new Vector<int[][]>();
		mapas = new Vector<HashMap<Integer, Integer>>();

		clearStarNum2 = new Vector<Integer>();
		clearWaitFrame = new Vector<Integer>();

		canClearStarRandoms = new Vector<int[]>();
		oneStarScore = new Vector<Integer>();
		onceScore = new Vector<Integer>();
		vcRy = new Vector<Ry>();

		Ry.ry = new boolean[10];
		ry_time = 0;
		if (GameCanvas.getLevel() > 0) {
			PlayTip.FirstBoolean[6] = true;
		}

		if (GameCanvas.getMode() == 1
				&& !Sms.getSmsSuccess()[0]) {
			Sms.setStartTimeHS(System.currentTimeMillis());
		}

		if (Sms.getSmsSuccess()[0]) {
			if (is_bs) {
				// The multiple-of-10 test must come first, because every such level is also a
				// multiple of 5. Index 9 shows tip 16 and index 4 shows tip 17.
				if ((GameCanvas.getLevel2() + 1) % 10 == 0) {
					// 爆破模式
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(16);
				} else if ((GameCanvas.getLevel2() + 1) % 5 == 0) {
					// 爆破模式
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(17);
				}
			} else if (GameCanvas.getMode() == 0) {

				if ((GameCanvas.getLevel() + 1) % 10 == 0) {
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(16);
				} else if ((GameCanvas.getLevel() + 1) % 5 == 0) {
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(17);
				}

			}
		}

	}

	private void initStar() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// 得到随机数
				drawStar[i][j] = AlgorithmTool.getRandomInt(1, 5);
			}
		}

		// runStar starts as a copy of drawStar, so logic and drawing begin on the same colours.
		setArrayData(runStar, drawStar);

	}

	private void initStarPos() {
		// 重置坐标
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// The grid uses 48 px cells with centres offset by 24. Column 3 gives x = 168 and
				// row i ends at START_Y + 48·i.
				float x = j * 48 + 24.0F;
				FINAL_POS[i][j][0] = runPos[i][j][0] = x;
				FINAL_POS[i][j][1] = runPos[i][j][1] = START_Y + i * 48;
				drawPos[i][j][0] = x;
				// 初始化坐标（开局下落动画）
				drawPos[i][j][1] = START_Y + i * 192
						- GlobalConstant.getScreenHeight() * 5 / 2 - 96.0F
						- (j % 2 == 0 ? 48 : 0);
			}
		}

	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
	}

	/**
	 * 设置星星绘制的矩阵（变换动画和翻牌动画）
	 */
	private void setMatrix(float x, float y, int row, int col) {
		if (isUsePropsAllChange2) {
			if (allChangeCanRun[row][col]) {
				if (allChangeCanRun2[row][col]) {
					if (tempRunTime2[row][col] >= 160) {
						tempRunTime2[row][col] = 160;
					} else {
						tempRunTime2[row][col] += GlobalConstant.getRunTimes();
					}
				}
				// tempRunTime and tempRunTime2 run from 0 to 160. Scale is 1 + 0.2·t/160 -
				// 0.2·t2/160, so (160, 0) gives 1.2 and (160, 160) gives 1.0. The star is lifted
				// by up to 10 px in step with it.
				matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
						(y + drawPos[row][col][1] - 24.0F - tempRunTime / 160.0F * 10.0F
								+ tempRunTime2[row][col] / 160.0F * 10.0F) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(tempRunTime / 160.0F * 0.2F + 1.0F - tempRunTime2[row][col] / 160.0F * 0.2F,
						tempRunTime / 160.0F * 0.2F + 1.0F - tempRunTime2[row][col] / 160.0F * 0.2F,
						x + drawPos[row][col][0], y + drawPos[row][col][1]);
			} else {
				matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
						(y + drawPos[row][col][1] - 24.0F) / GlobalConstant.isAnotherScaleMode(1));
			}
		} else {
			matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
					(y + drawPos[row][col][1] - 24.0F) / GlobalConstant.isAnotherScaleMode(1));
			// 翻牌：先收拢
			if (allChangeCanRunFanP[row][col]) {
				if (tempRunTimeFanPai[row][col] >= 90) {
					tempRunTimeFanPai[row][col] = 90;
					allChangeCanRunFanP2[row][col] = true;
				} else {
					tempRunTimeFanPai[row][col] += GlobalConstant.getRunTimes();
				}
				// 再展开，展开完成后换星星
				if (allChangeCanRunFanP2[row][col]) {
					if (tempRunTimeFanPai2[row][col] >= 90) {
						tempRunTimeFanPai2[row][col] = 90;
						if (is_bhing) {
							drawStar[row][col] = runStar[row][col] = AlgorithmTool.getRandomInt(1, 5);
							allChangeCanRunFanP[row][col] = false;
						} else if (PlayButton.is_rep) {
							replaceStar(replacedID, replaceType);
							replaceType = 0;
							AudioTool.setSE((byte) 10);
							baseState.setState((byte) 1);
						} else {
							// 从相邻的星星中随机取一种颜色
							int[] neighbors = new int[4];
							int count = 0;
							if (row >= 0 && row <= 9 && col >= 0 && col <= 9) {
								if (row - 1 >= 0 && drawStar[row - 1][col] != 0) {
									neighbors[count++] = drawStar[row - 1][col];
								}
								if (row + 1 <= 9 && drawStar[row + 1][col] != 0) {
									neighbors[count++] = drawStar[row + 1][col];
								}
								if (col - 1 >= 0 && drawStar[row][col - 1] != 0) {
									neighbors[count++] = drawStar[row][col - 1];
								}
								if (col + 1 <= 9 && drawStar[row][col + 1] != 0) {
									neighbors[count++] = drawStar[row][col + 1];
								}
							}
							int last = count - 1;
							if (last > -1) {
								drawStar[row][col] = runStar[row][col] = neighbors[AlgorithmTool.getRandomInt(last)];
							}
						}
						allChangeCanRunFanP[row][col] = false;
					} else {
						tempRunTimeFanPai2[row][col] += GlobalConstant.getRunTimes();
					}
				}
			}
			int limit = is_bhing ? 150 : 120;
			// The post-increment compares the old frame count. The second fold starts once the
			// unfold time plus the counter reaches 150 when is_bhing is set, or 120 otherwise.
			if (tempRunTimeFanPai2[row][col] + tempRunTimeFanPai5[row][col]++ >= limit) {
				if (tempRunTimeFanPai3[row][col] >= 90) {
					tempRunTimeFanPai3[row][col] = 90;
					allChangeCanRunFanP2[row][col] = false;
				} else {
					tempRunTimeFanPai3[row][col] += GlobalConstant.getRunTimes();
				}
				if (!allChangeCanRunFanP2[row][col]) {
					if (tempRunTimeFanPai4[row][col] >= 90) {
						tempRunTimeFanPai4[row][col] = 90;
						is_fpOver = false;
						PlayButton.is_rep = false;
						is_bsshuaxin = true;
					} else {
						tempRunTimeFanPai4[row][col] += GlobalConstant.getRunTimes();
					}
				}
			}
			// Horizontal scale is 1 - fp/90 + fp2/90 - fp3/90 + fp4/90. It goes to 0, back to 1,
			// then to 0 and back to 1 again. fp = 90 and fp2 = 45 give 0.5.
			matrix.postScale(1.0F - tempRunTimeFanPai[row][col] / 90.0F * 1.0F
					+ tempRunTimeFanPai2[row][col] / 90.0F * 1.0F
					- tempRunTimeFanPai3[row][col] / 90.0F * 1.0F
					+ tempRunTimeFanPai4[row][col] / 90.0F * 1.0F, 1.0F,
					x + drawPos[row][col][0], y + drawPos[row][col][1]);
		}
	}

	/**
	 * 星星下落，已到位返回true
	 */
	private boolean dropStar(int row, int col, int speed, boolean accelerate) {
		boolean arrived;
		// This returns false on the frame the star lands. Only the next call returns true.
		if (drawPos[row][col][1] < runPos[row][col][1]) {
			arrived = false;
			drawPos[row][col][1] += speed + gravity[row][col];
			if (accelerate) {
				gravity[row][col] += 1.0F;
			}
			// Overshoot is clamped to the target. Gravity is reset so the next drop starts slow,
			// and the landing sound plays once.
			if (drawPos[row][col][1] > runPos[row][col][1]) {
				drawPos[row][col][1] = runPos[row][col][1];
				gravity[row][col] = 0.0F;
				AudioTool.setSE((byte) 7);
			}
		} else {
			arrived = true;
		}
		return arrived;
	}

	/**
	 * 星星向左靠拢，已到位返回true
	 */
	private boolean getCloserStar(int row, int col, int speed, boolean accelerate) {
		// Arrival is decided before moving, so a star that reaches its column this frame still
		// reports false. No sound is played here.
		boolean arrived = !(drawPos[row][col][0] > runPos[row][col][0]);
		if (arrived) {
			return arrived;
		}
		if (drawPos[row][col][0] > runPos[row][col][0]) {
			drawPos[row][col][0] -= speed + gravity[row][col];
			if (accelerate) {
				gravity[row][col] += 1.0F;
			}
			if (drawPos[row][col][0] < runPos[row][col][0]) {
				drawPos[row][col][0] = runPos[row][col][0];
				gravity[row][col] = 0.0F;
			}
		}
		return arrived;
	}

	/**
	 * 根据触摸点得到星星ID（行 * 10 + 列），没有返回-1
	 */
	private int getStarID(float x, float y, float[][][] positions) {
		for (int i = 0; i < positions.length; i++) {
			for (int j = 0; j < positions[i].length; j++) {
				// The first hit in row-major order wins. The ID is row·10 + col, so row 3, col 7
				// gives 37. This relies on rows having at most 10 columns.
				if (AlgorithmTool.isHit_pointToRectangle(x, y, positions[i][j][0], positions[i][j][1], 46, 46, 3)) {
					return i * 10 + j;
				}
			}
		}
		return -1;
	}

}
