package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

/**
 * 游戏场景的实现
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {
	
	public static boolean is_daoJiS;//是否显示倒计时
	public static boolean is_bingD;
	public static boolean is_bs;

	public int menu_num;

	private PlayButton[] buttons;
	private CommonButton[] buttons2;

	private BaseState baseState;

	public static int zd_num;

	private int drawTotalScore;
	/** 总分文字缩放大小 */
	private float totalScoreScale;

	private int rewardScore;//提交分数时显示的增加积分数目

	private boolean isPassScore;//是否显示通关
	/** 通过分数的时间，为实现动画而使用 */
	private short passScoreIndex;
	private short passScoreDrawAlphaIndex;
	/** 通过分数缩放大小，为实现大小脉冲动画而使用 */
	private float scalePassScore;
	private float[] scalePassScoreXY;
	public int alpha;

	/** 链的个数 */
	private int chain;

	/**
	 * Static, so every Play instance draws the same effects. They are drawn in vector order, so
	 * later ones appear on top.
	 */
	private static Vector<Ry> vcRy;
	Matrix matrix;

	Paint paint;

	/** 矩阵 中可能清除的星星个数 */
	private int clearStarNum;

	public int[][] ta;

	private short clearEndingWaitFrame;

    private int[][] paom2;
    public static int BSNUM;
    public static int bs_num;
    public static int alpha_time;
	@Override
	public void drawMg(Canvas c, float offsetX, float offsetY) {
		if (GameCanvas.getMode() == 1) {
            // In mode 1 the image id is 181 plus menu_num, so menu_num selects the image.
            ImageTool.drawImage(c, menu_num + 181, (GlobalConstant.getScreenWidth()/2)+ offsetX, offsetY, (byte) 17);
		}
        ImageTool.drawImage(c, GameCanvas.getMode() == 0 ? 56 : 185, (GlobalConstant.getScreenWidth()/2) + 0 + offsetX, offsetY + 274, (byte) 17);

		int size = vcRy.size();
		for (int j = 0; j < size; j++) {
			vcRy.elementAt(j).draw(c, offsetX, offsetY);
		}
		// Alpha rises by 5 per frame while alpha_time is below 7 and falls by 5 otherwise, clamped
		// to 0–255. It takes 51 frames to go from 0 to 255. It changes in every mode but is drawn
		// only in mode 1.
		if (is_bingD) {
			if (alpha_time < 7) {
				alpha += 5;
				if (alpha >= 255) {
					alpha = 255;
				}
			} else {
				alpha -= 5;
				if (alpha <= 0) {
					alpha = 0;
				}
			}
            if (GameCanvas.getMode() == 1) {
                paint.setAlpha(alpha);
                ImageTool.drawImage_paint(c, 337, -3, 764, (byte) 36, paint);
                // paint is shared by later draws, so its alpha is put back to full.
                paint.setAlpha(255);
            }
		}
	}

	@Override
	public void drawFg(Canvas c, float offsetX, float offsetY) {
        int picindx = GameCanvas.getMode() == 0 ? 57 : 186;
        ImageTool.drawImage(c, picindx, (GlobalConstant.getScreenWidth()/2) + 0 + offsetX, offsetY + 274 + 480, (byte) 17);
        if(zd_num == 1 && GameCanvas.getMode() == 1)
            ImageTool.drawImage(c, 418, (GlobalConstant.getScreenWidth()/2) + offsetX, offsetY + 274 +480, (byte) 17);
	}

	@Override
	public void drawUIBackGround(Canvas c, float offsetX, float offsetY) {
		GameCanvas.getMode();
	}

	@Override
	public void drawUI(Canvas c, float offsetX, float offsetY) {

		// 画其他按钮
		for (int j = 0; j < buttons.length; j++) {
			buttons[j].draw(c, offsetX, offsetY);
		}
        // Mode 0 draws every button in buttons2. Other modes skip index 0.
        if(GameCanvas.getMode() == 0)
		for (int j = 0; j < buttons2.length; j++) {
            buttons2[j].draw(c, offsetX, offsetY);
		}
        else {
            for (int j = 1; j < buttons2.length; j++) {
                buttons2[j].draw(c, offsetX, offsetY);
            }
        }

		// 最高分 *******
        if (is_bs) {

            ImageTool.drawNumber(c, paint, 119, GameCanvas
                    .getMaxScore3(),  0 + offsetX + 160 + 100 + 30 + 65,
                    offsetY - 5 + 24 - 9+5, 20, 27, 5, 2);

        } else {


            ImageTool.drawNumber(c, paint, 119,
                    GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore() : GameCanvas.getMaxScore2(), 0 + offsetX + 160
                            + 100 + 30, offsetY - 5 + 24 - 9+5, 20, 27, 5,
                    1);

        }
		// 累计总分 *******
		ImageTool.drawNumberMatrix(c, paint, matrix, 125, drawTotalScore,
				GameCanvas.getMode() == 0 ? offsetX + 305
						: offsetX + 305 -60, offsetY - 5 + 145 - 5, 50, 58, 5,
				1, totalScoreScale);
		if (GameCanvas.getMode() == 0) {
			// 普通模式的道具数量显示
			ImageTool.drawNumber(c, paint, 121, GameCanvas.getPropsNum()[2],
					offsetX + 415 - 15 + 25, offsetY + GlobalConstant.getScreenHeight() - 20 - 15 + 5, 17, 24, 0,
					1);
		}
		if (isPassScore) {

			matrix.setTranslate(
					(scalePassScoreXY[0] + offsetX - 240)
							/ GlobalConstant.isAnotherScaleMode(0), (scalePassScoreXY[1]
							+ offsetY - 143 + 100)
							/ GlobalConstant.isAnotherScaleMode(1));

			// The scale pivots on the unshifted point, so the image pulses around scalePassScoreXY
			// rather than around its translated corner.
			matrix.postScale(scalePassScore, scalePassScore, (scalePassScoreXY[0]
					+ offsetX)
					/ GlobalConstant.isAnotherScaleMode(0), (scalePassScoreXY[1]
					+ offsetY)
					/ GlobalConstant.isAnotherScaleMode(1));

			// Fading is applied only while passScoreIndex is below getFramesPerSecond(1000). After
			// that the image draws with the paint's current alpha.
			if (passScoreIndex < GlobalConstant
					.getFramesPerSecond(1000)) {
				paint.setAlpha(passScoreDrawAlphaIndex);
			}
			ImageTool.drawImage_paintAndMatrix(c, 26, paint, matrix);
			// Restores full alpha so that numbers drawn later with the shared paint stay opaque.
			if (passScoreDrawAlphaIndex != 255)
				paint.setAlpha(255);

		}

		// 特定个数的数量显示

		if (chain > 1) {
			// The chain bonus is drawn only in mode 0 and for chains above 1. The three ranges
			// below 5, 5 to 14, and 15 and above differ only in the x offsets of the numbers.
			if (GameCanvas.getMode() == 0) {
				if (chain < 5) {
                    // The label moves left 17 px per digit of the bonus 5*chain*chain. For chain 5
                    // the bonus is 125, which has three digits, so the shift is 51 px.
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 20 + 50 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
					ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 + 50 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
				if (chain >= 15) {
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 50 + 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
                    ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
				if (chain >= 5 && chain < 15) {
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 20 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
                    ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
			}
		}
		// In state 3, the reward appears only while clearEndingWaitFrame is below
		// getFramesPerSecond(2000).
		if (baseState.getState() == 3
				&& clearEndingWaitFrame < GlobalConstant
						.getFramesPerSecond(2000)) {
			ImageTool.drawNumber(c, paint, 120, rewardScore, offsetX + GlobalConstant.getScreenWidth()/2, offsetY + GlobalConstant.getScreenHeight()/2, 60,72, 5,1);		
		}
         if(is_daoJiS){
             // Whole seconds since PlayButton.djs_time, capped at 6. The digit drawn is 5 minus
             // this, and only when it is 0 to 4. At 2.7 s it shows 3, and during the first second
             // nothing is drawn.
             daoJiS = (int) ((System.currentTimeMillis() - PlayButton.djs_time)/1000);
             if(daoJiS>=6)
                 daoJiS = 6;
             paint.setTextSize(30);
            if(5-daoJiS<=4 && 5-daoJiS>-1) {
                ImageTool.drawImage(c, 355, offsetX + 35, offsetY + 200 , (byte) 20);
                ImageTool.drawNumber(c, paint, 356, 5-daoJiS, offsetX + 160 + 10, offsetY + 230+8, 51, 69, 1, 1);
            }
         }else {
             // While the countdown is hidden, the start time follows the clock, so the count
             // begins at zero when is_daoJiS turns on.
             PlayButton.djs_time = System.currentTimeMillis();
         }



        if(GameCanvas.getMode() == 0) {
            if (is_bs) {

                ImageTool.drawImage(c, 180, 65, 185,  (byte) 33);
                ImageTool.drawNumberMatrix(c, paint, matrix, 191, BSNUM - bs_num, 66, 135,
                        46, 65, 0, 1, 1);
               // The frame of 20 sprites appears only while BSNUM - bs_num is 1, 2 or 3. paom2
               // must hold at least 20 points, in four groups of five. Group 0–4 is drawn as is,
               // 5–9 rotated 90°, 10–14 flipped vertically, and 15–19 rotated and mirrored
               // horizontally.
               if((BSNUM - bs_num)<=3&& (BSNUM - bs_num)>0) {
                   for (int i = 0; i < 5; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 5; i < 10; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 10; i < 15; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 15; i < 20; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   // Sprite 429 marks position nextPaoM2, and sprite 428 marks the position before
                   // it. Each uses the orientation of its group.
                   if (nextPaoM2 < 5) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 < 5) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 5 && nextPaoM2 < 10) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 5 && nextPaoM2 - 1 < 10) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 10 && nextPaoM2 < 15) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 10 && nextPaoM2 - 1 < 15) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 15 && nextPaoM2 < 20) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 15 && nextPaoM2 - 1 < 20) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
               }
            }
        }
	}


	public int daoJiS;

	/**
	 * Copies a 10×10 grid row by row into the existing rows of dstData. Both arrays need at least
	 * 10 rows of at least 10 cells.
	 */
	private void setArrayData(int[][] dstData, int[][] srcData) {

		for (int k = 0; k < 10; k++) {
		System.arraycopy(srcData[k],0,dstData[k],0,10);
		}

		}

	/**
	 * Copies a 10×10 grid of coordinate pairs into existing arrays. Each innermost array needs at
	 * least 2 floats.
	 */
	private void setArrayData(float[][][] dstData, float[][][] srcData) {

		for (int k = 0; k < 10; k++) {

			for (int i = 0; i < 10; i++) {
                System.arraycopy(srcData[k][i],0,dstData[k][i],0,2);
			}

		}
	}
	/**
	 * Counts cells of ta above 100, the same mark that addCanClearStar uses for clearable stars.
	 * It overwrites the field clearStarNum.
	 */
	private int getCanClearStarNum() {
		clearStarNum = 0;
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 10; n++) {
				if (ta[m][n] > 100) {
					clearStarNum++;
				}
			}

		}
		return clearStarNum;
	}

	Vector<int[][]> tas;
	int[] canClearStar;
	int[] canClearStarRandom;
	/**
	 * Entries here line up by index with clearWaitFrame, clearStarNum2, oneStarScore and
	 * onceScore.
	 */
	public Vector<int[]> canClearStarRandoms;
	public int[][] runStar;
	private Vector<Integer> clearWaitFrame;
	private Vector<Integer> clearStarNum2;

	private Vector<Integer> oneStarScore;// 每清除一个星星的分值

	private Vector<Integer> onceScore;// 当前*颗星的分值
	// 每列被清除的星星数
	private int ry_l0;
	private int ry_l1;
	private int ry_l2;
	private int ry_l3;
	private int ry_l4;
	private int ry_l5;
	private int ry_l6;
	private int ry_l7;
	private int ry_l8;
	private int ry_l9;
    private int nextPaoM2;
	private int addCanClearStar() {

		// Walks tas from the end so that removeElementAt(j) never shifts a grid that has not been
		// processed yet. Each grid appends one entry to canClearStarRandoms and a zero to each of
		// the four parallel vectors, so they stay index-aligned. Because of the reverse walk, the
		// last grid in tas becomes the first new entry.
		for (int j = tas.size() - 1; j >= 0; j--) {
			int[][] nowGrid = tas.elementAt(j);

			// 统计矩阵 中可能清除的星星数，用于大小初始化
			clearStarNum = 0;
			for (int m = 0; m < 10; m++) {
				for (int n = 0; n < 10; n++) {
					if (nowGrid[m][n] > 100) {
						clearStarNum++;
					}
				}
			}
			// 随机星星的总数,清除的星星数
			canClearStar = new int[clearStarNum];
            // The counter is reused as the write index into canClearStar. After the loop it again
            // equals the number of clearable stars.
            clearStarNum = 0;
            // The per-column counters start from zero for every grid. They are indexed by column
            // n, not by row.
            ry_l0=0;
            ry_l1=0;
            ry_l2=0;
            ry_l3=0;
            ry_l4=0;
            ry_l5=0;
            ry_l6=0;
            ry_l7=0;
            ry_l8=0;
            ry_l9=0;
			for (int m = 0; m < 10; m++) {
				for (int n = 0; n < 10; n++) {
					if (nowGrid[m][n] > 100) {

                                // The runStar cell of every clearable star is set to 0 before the
                                // star is queued.
                                runStar[m][n] = 0;

						// Encodes the cell as row*10+column, so row 3, column 7 becomes 37. This
						// relies on rows having exactly 10 columns.
						canClearStar[clearStarNum] = m * 10 + n;

						clearStarNum++;

                            switch (n) {
                                case 0:
                                    ry_l0++;
                                    break;
                                case 1:
                                    ry_l1++;
                                    break;
                                case 2:
                                    ry_l2++;
                                    break;
                                case 3:
                                    ry_l3++;
                                    break;
                                case 4:
                                    ry_l4++;
                                    break;
                                case 5:
                                    ry_l5++;
                                    break;
                                case 6:
                                    ry_l6++;
                                    break;
                                case 7:
                                    ry_l7++;
                                    break;
                                case 8:
                                    ry_l8++;
                                    break;
                                case 9:
                                    ry_l9++;
                                    break;
                                default:
                                    break;
						}
					}
				}
			}


			canClearStarRandom = new int[clearStarNum];
			randomMap(canClearStar, canClearStarRandom, clearStarNum,
					clearStarNum);

			canClearStarRandoms.addElement(canClearStarRandom);
			clearStarNum2.addElement(0);
			clearWaitFrame.addElement(0);
			oneStarScore.addElement(0);
			onceScore.addElement(0);
			tas.removeElementAt(j);
		}

		// Returns the clearable count of the grid at tas index 0, which is processed last. If tas
		// is empty, it returns whatever clearStarNum already held.
		return clearStarNum;

	}

}
