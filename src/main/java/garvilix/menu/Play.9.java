package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;

/**
 * Draws the play screen in layers. Several display values are static, so every instance reads and
 * writes the same copy.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,Comparator<int[]> {
	
	public int menu_num;
	private BaseState baseState;
	
	Vector<BaseEffect> effectsBackGround;
	Vector<BaseEffect> effects;
	Vector<BaseEffect> effects_score;
	Vector<BaseEffect> effects_2;
	Vector<BaseEffect> effectsFront;
	Vector<BaseEffect> effectsRy;
	
	Matrix matrix;
	Paint paint;

	public int[][] drawStar;
	/**
	 * Alpha for the star layer, 0 to 255. At 255 the paint alpha is left as it is after drawing.
	 */
	private short drawStarAlphaIndex;

	private int passScore;

	/**
	 * Alpha for the score number in drawBg, 0 to 255, restored the same way.
	 */
	private short passScoreDrawAlphaIndex;
	
	private int ry_num;
	private int ry_scafeY;
	private float ry_scafe;
	private float ry_scafe2;
	private float[] scalePassScoreXY;
	private float[] scalePassScoreXY2;
	/**
	 * When set, the level shown comes from getLevel2() and the mode 0 background is image 442
	 * instead of 55.
	 */
	public static boolean is_bs;
	public static int s_alp;
	/**
	 * -1 means nothing is drawn. 13 switches to the ten piece overlay, and other values pick image
	 * next_draw+293.
	 */
	public static int next_draw;
	public static int next_draw2;
	public static int next_draw3;	
	private static int usePropsClear3_num;	
	/**
	 * The meter fill level. At 115 or more the full meter glow and its pulse are drawn.
	 */
	public static float star_H;

	/**
	 * Call order is paint order, so later calls cover earlier ones. Moving a call changes which
	 * layer shows on top.
	 */
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {

		drawMg(canvas, offsetX, offsetY);
		
		if(GameCanvas.baseState.getState()==4||GameCanvas.baseState.getState()==10){
			// The shared paint is reset to 255 afterwards because later draws reuse it.
			paint.setAlpha(drawStarAlphaIndex);
			drawStar(canvas, offsetX, offsetY);
			if(drawStarAlphaIndex!=255)
			paint.setAlpha(255);
		}

		drawBg(canvas, offsetX, offsetY);
		if(GameCanvas.baseState.getState()==4){
			drawEffectBackGround(canvas, offsetX, offsetY);
		}

		drawUIBackGround(canvas, offsetX, offsetY);
		drawFg(canvas, offsetX, offsetY);

		drawUI(canvas, offsetX, offsetY);
		GameCanvas.getMode();

		if (GameCanvas.baseState.getState()==4) {
			drawEffectFront(canvas, offsetX, offsetY);
		}
		
		if (GameCanvas.baseState.getState()==4) {
			drawEffect(canvas, offsetX, offsetY);

		}


			// This reads this menu's own baseState, not GameCanvas.baseState as the checks above
			// do.
			if (baseState.getState() == 0&&GameCanvas.getMode()==0) {
					paint.setTextSize(20);
					ImageTool.drawImage(canvas, 368, x + scalePassScoreXY[0]-50 + 40, y
							+ scalePassScoreXY[1]+2 -30+25+5, (byte) (3));
					// The level is stored from 0 and shown from 1, so index 0 is shown as 1.
					ImageTool.drawNumber(canvas, paint, 119, is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, x + scalePassScoreXY[0] + 40, y +  -30+2+25
							+ scalePassScoreXY[1]+5, 20, 27, 0, 0);//数字
					ImageTool.drawImage(canvas, 155, x + scalePassScoreXY[0] + 50+ 40, y+ scalePassScoreXY[1]-30+2+25
							+ 5, (byte) (3));
					//评分
					paint.setTextSize(30);
					ImageTool.drawImage(canvas, 104, x + scalePassScoreXY2[0] - 55+100, y+25
							+ scalePassScoreXY2[1]-30, (byte) (3));
					ImageTool.drawNumber(canvas, paint, 119, passScore, x + scalePassScoreXY2[0] - 55 + 95
							+ 20-100+25, y +  -30+25+30+scalePassScoreXY2[1], 20, 27, 0, 0);//数字
					// The x offset works out to 10 + 17 per digit of passScore, so this image
					// follows the number. For 1500 (4 digits) it is 78.
					ImageTool.drawImage(canvas, 103, x + scalePassScoreXY2[0] - 55 + 95
							+ 40 + AlgorithmTool.getIntLength(passScore)*17+5-100+25, y
							+scalePassScoreXY2[1]+25+30-30, (byte) (6));
			}
			
			// setTranslate replaces the whole matrix, so no transform carries over from the
			// previous piece. The x value is divided by isAnotherScaleMode(0) and the y value by
			// isAnotherScaleMode(1).
			matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 455/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 411,  matrix);
			matrix.setTranslate(25/GlobalConstant.isAnotherScaleMode(0), 0/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			// The alpha falls as s_alp rises. It is set back to 255 because the strips below draw
			// with the same paint.
			paint.setAlpha(255-s_alp);
			ImageTool.drawImage_paintAndMatrix(canvas, 412, paint, matrix);
			paint.setAlpha(255);
			// each 96px strip is drawn as two cut pieces, shifted by ry_num
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -50/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			// The top piece takes 96-ry_num rows starting at row ry_num. The piece below takes
			// rows 0 to ry_num, placed 96-ry_num lower, so together they always fill 96 rows. For
			// ry_num 30 that gives 66 rows, then 30 rows at +66. The heights stay non-negative
			// only while ry_num is between 0 and 96.
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1-50)/GlobalConstant.isAnotherScaleMode(1));
			// Every strip scales about the same pivot, so the strips stay joined as ry_scafe2
			// changes.
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205,0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			// Strips start 96 apart, from -50 to 718, so the nine of them form one column.
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 46/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+46)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 142/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+142)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 238/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+238)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 334/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+334)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 430/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+430)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 526/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+526)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 622/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+622)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 718/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0+ry_num*1), (int) (0+116), (int) (116-20-ry_num*1), paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+718)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, (int) (0), (int) 116, (int) (0+ry_num*1), paint, matrix);
			// Drawn after the strips so it covers their top edge.
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -70/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(canvas, 204, paint, matrix);
			matrix.setTranslate(20/GlobalConstant.isAnotherScaleMode(0), (854-ry_scafeY)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 410,  matrix);
			matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 670/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 409,  matrix);
	}

	public void drawEffectRy(Canvas canvas, float x, float y) {
		// size() is read on every pass, so the loop follows the vector's current length.
		for (int i = 0; i < effectsRy.size(); i++) {
			effectsRy.elementAt(i).draw(canvas, x, y);
		}
	}

	/**
	 * Score effects are drawn last so they sit above the other two lists.
	 */
	public void drawEffect(Canvas canvas, float x, float y) {
		for (int i = 0; i < effects.size(); i++) {
			effects.elementAt(i).draw(canvas, x, y);
		}
		for (int i = 0; i < effects_2.size(); i++) {
			effects_2.elementAt(i).draw(canvas, x, y);
		}
		for (int i = 0; i < effects_score.size(); i++) {
			effects_score.elementAt(i).draw(canvas, x, y);
		}
	}

	public void drawEffectBackGround(Canvas canvas, float x, float y) {
		for (int i = 0; i < effectsBackGround.size(); i++) {
			effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
	}

	public void drawEffectFront(Canvas canvas, float x, float y) {
		for (int i = 0; i < effectsFront.size(); i++) {
			effectsFront.elementAt(i).draw(canvas, x, y);
		}
	}


		// 背景
	public void drawBg(Canvas canvas, float x, float y) {
		if (GameCanvas.getMode()==0) {
			ImageTool.drawImage(canvas, is_bs?442:55, x + GlobalConstant.getScreenWidth()/2, y
					, (byte) (17));
		}
		// menu_num selects an image id counted up from 181.
		if (GameCanvas.getMode()==1&&getBaseState().getState()==0) {
			ImageTool.drawImage(canvas, 181+menu_num, x + GlobalConstant.getScreenWidth()/2, y
					, (byte) (17));
		}
		if (GameCanvas.getMode()==0) {
			ImageTool.drawNumber(canvas, paint, 119, is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, x + 188-85-15, y -5 +53+2-35, 20, 27, 0, 1);//数字
			
			paint.setAlpha(passScoreDrawAlphaIndex);
			ImageTool.drawNumber(canvas, paint, 119, passScore, x + 355-115+105 , y +53+25 ,  20, 27, 5, 1);
			if(passScoreDrawAlphaIndex!=255)
			paint.setAlpha(255);
			
		}
		if (GameCanvas.getMode()==0&&!is_bs) {
			// The meter parts are placed at fixed screen positions, so they do not move with x and
			// y.
			ImageTool.drawImage(canvas, 166,  65, 185,(byte) (33));
			// The start row plus the height always comes to 134. As star_H grows, the cut moves up
			// and shows more of image 167. For star_H 50 it starts at row 71 and is 63 rows tall.
			ImageTool.drawCutImage(canvas, 167, 0,(int) (133-12-star_H) ,130+7,(int) (star_H+13), 65, 185, (byte) (33));

			if(star_H>=115&&next_draw3>=0){
				ImageTool.drawImage(canvas, next_draw3+398,  65, 185,(byte) (33));
			}
			ImageTool.drawCutImage(canvas, 168, 0,(int) (21-star_H) ,117,(int) (star_H), 65, 185+3-star_H, (byte) (33));
			ImageTool.drawImage(canvas, 165,  65, 185,(byte) (33));
			if(next_draw>-1){
				// For 13 the ten pieces use images 306 to 315, which is next_draw+293 upward. Each
				// piece is hidden once usePropsClear3_num reaches its limit, and from 10 upward
				// none is drawn. Image 314 goes at 1 and 315 at 2.
				if(next_draw==13){
					if(usePropsClear3_num<10)
					ImageTool.drawImage(canvas, 306, 112,179,(byte) (3));
					if(usePropsClear3_num<9)
					ImageTool.drawImage(canvas, 307, 62,156,(byte) (3));
					if(usePropsClear3_num<8) 
					ImageTool.drawImage(canvas, 308, 27,176,(byte) (3));
					if(usePropsClear3_num<7)
					ImageTool.drawImage(canvas, 309, 17,127,(byte) (3));
					if(usePropsClear3_num<6)
					ImageTool.drawImage(canvas, 310, 113,130,(byte) (3));
					if(usePropsClear3_num<5)
					ImageTool.drawImage(canvas, 311, 75,97,(byte) (3));
					if(usePropsClear3_num<4)
					ImageTool.drawImage(canvas, 312, 149,101,(byte) (3));
					if(usePropsClear3_num<3)
					ImageTool.drawImage(canvas, 313, 106,66,(byte) (3));
					if(usePropsClear3_num<1)
					ImageTool.drawImage(canvas, 314, 63,48,(byte) (3));
					if(usePropsClear3_num<2)
					ImageTool.drawImage(canvas, 315, 10,84,(byte) (3));
				}else{
					// 11 and 12 are drawn at a different position from the other values.
					if(next_draw==11||next_draw==12){
				ImageTool.drawImage(canvas, next_draw+293, 75,325,(byte) (33));
					}else{
						ImageTool.drawImage(canvas, next_draw+293, 65,185,(byte) (33));
					}
				// The second overlay needs next_draw at 8 or more and next_draw2 at 0 or more. It
				// uses image next_draw2+326.
				if(next_draw>=8&&next_draw2>-1){

					ImageTool.drawImage(canvas, next_draw2+326, 75,125,(byte) (3));
					}
				}
			}
			
			if(star_H>=115){
				ImageTool.drawImage(canvas, 416,  65, 185+20,(byte) (33));
				ImageTool.drawImage(canvas, 417,  65, 185+20,(byte) (33));
				// Each 900 units of run time, the alpha falls from 102 to 0 while the scale grows
				// from 1 to 1.5. At remainder 450 the alpha is 51 and the scale is 1.25.
				paint.setAlpha((int) ((900-(getRunTime()% 900.0f))*102/900));
				matrix.setTranslate(-38/GlobalConstant.isAnotherScaleMode(0), 5/GlobalConstant.isAnotherScaleMode(1));
				// preScale scales before the translate, so the pivot (104, 98) is measured in the
				// image's own coordinates.
				matrix.preScale(1+(getRunTime()%900.0f)/1800.0f, 1+(getRunTime()%900.0f)/1800.0f, 104/GlobalConstant.isAnotherScaleMode(0), 98/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 416, paint, matrix);
				paint.setAlpha(255);	
			}
			
		}
	}

}
