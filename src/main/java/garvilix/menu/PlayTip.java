/*
 * Shows one tutorial, prop-use or purchase overlay, chosen by the static tipIndex, and turns taps
 * on it into game changes. run() drives an intro: scale, rotation and alpha rise until they reach
 * their caps. It then leaves the intro state, pulses a hint alpha and cycles a finger frame.
 * draw() paints the overlay for tipIndex with those values, and onUp() ignores taps on the tip
 * until the intro is over. A tap on a fixed rectangle may set GameCanvas prop flags, lower prop
 * counts, change static Play fields, send handler messages or switch game state. The purchase
 * popup is linked in through MidFree.is_popup, the static choose value and the effect list shared
 * with MidFreeButton.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.MidFreeButton;
import garvilix.button.PlayButton;
import garvilix.effect.MidFreeEffect;

/**
 * 游戏物品使用简单教程
 */

public class PlayTip extends SimpleMenu {
	
	/**
	 * Values stored in tipIndex; draw, onUp and run each switch on them. An index that matches no
	 * case draws only the shared effects, and a release on it just plays the sound.
	 */
	public final static byte 
	TIP_HOW_TO_PLAY     = 0,
	TIP_PROP_MAGIC_BOX  = 1,//魔法箱
	TIP_PROP_MAGIC_CLEAR= 2,//魔法翻牌
	TIP_PROP_MAGIC_STAR = 3,//魔法星星
	TIP_MODE2=4,//2模式有小到大滑出指引
	TIP_MODE1=5,//1模式有小到大滑出指引
	TIP_MODE0=6,//0模式有小到大滑出指引
	TIP_MOFA=7,//魔法变换使用指引
	TIP_ZHADAN=8,//炸弹使用指引
	TIP_BINGDONG=9,//冰冻使用指引
	TIP_ZHUILUO=10,//坠落星级使用指导
	TIP_TISHI=11,//坠落使用教程
	TIP_BSOVER=12,//无限模式
	TIP_DALIBAO=13,//大礼包页面
	TIP_HUANGJINDALIBAO=14,//黄金礼包
	TIP_DALIBAO2=15,//大礼包页面（弹出）
	TIP_Bagin_DALIBAO=16,//开局礼包
	TIP_Bagin_HUANGJINDALIBAO=17,//开局黄金礼包
	TIP_OVER_HUANGJINDALIBAO=18,//游戏结束黄金大礼包
	TIP_JIAOXUE_HUANGJINDALIBAO=19,//新手教学双倍道具黄金大礼包
	TIP_SHOP1=20,//商店页面
	TIP_SHOP2=21//商店页面
	;
	public static boolean FirstBoolean[] = new boolean[7];
	/**
	 * Running total of GlobalConstant.getSleepTime(), raised once per run step; it feeds tickCount
	 * and so sets the finger frame rate.
	 */
	private int runTime;
	/** 屏幕坐标*/
	private float touchX, touchY;
	/**设置状态*/
	private static int tipIndex;
	/**
	 * Static, so every PlayTip shares the choice. It does not reset scale, rotate or alpha, so on
	 * an instance whose intro has finished a new index appears at full size with no intro.
	 */
	public static void setTipIndex(int i) {
		tipIndex = i;
	}
	/**
	 * runTime divided by 30, recomputed each step; only its value matters, not whether it changed.
	 */
	private int tickCount;
	
	/**
	 * Image ids for the five finger frames, indexed by finger_index, which run keeps within 0..4.
	 */
	private static final int finger[] = {
		156, 157, 158, 159, 160
	};
	
	private int finger_index;
	/**
	 * Set true just before GameCanvas.setState is called with 3 (in_Free) or 5 (in_Free2), from
	 * the popup branch, the close targets in onUp and the matching cases in draw.
	 */
	public static boolean in_Free,in_Free2;
	/**
	 * Read only by the popup branch of onUp; the initial -1 falls to the default case there.
	 */
	public static int choose=-1;
	/** [0] 提示图闪烁的透明度*/
	private short[] usingIndex = new short[1];
	/**
	 * Direction of the pulse in usingIndex[0]: false while it climbs, true while it falls. run
	 * flips it each time the value is clamped.
	 */
	private boolean[] usingBoolean = new boolean[1];

	/**
	 * Starts in the intro state, which run clears once the animation reaches its caps; until then
	 * onUp takes only the popup button.
	 */
	public PlayTip() {

		setCleanBeforeMenu(false);
		setIn(true);
		
	}
	/**
	 * Intro values held per instance and only ever raised, so only a new PlayTip replays the
	 * intro. run raises them each step and draw applies them to the panel matrix and paint.
	 */
	private float scale = 0.01f;
	private int rotate = 0;
	private int alpha = 0;
	/**
	 * One Paint and one Matrix serve every draw case. setTranslate replaces the whole matrix
	 * before each image, and each case sets the alpha, which is put back to 255 after the switch.
	 */
	Paint paint;
	Matrix matrix;
	{
		paint = new Paint();
		matrix = new Matrix();
	}
	/**
	 * No key is handled; false is returned for every key code.
	 */
	protected boolean keyDown(int keyCode) {

		return false;
	}

	/**
	 * Both branches return false, so presses are never consumed here; every tip action happens on
	 * release in onUp.
	 */
	public boolean onDown(MotionEvent event) {
		if(isIn()) {
			return false;
		} 
		
		return false;
	}

	/**
	 * Like onDown, moves are left unconsumed both during and after the intro.
	 */
	public boolean onMove(MotionEvent event) {
		if(isIn()) {
			return false;
		}
		
		return false;	
	}

	/**
	 * Returns false on every path, including hits. The popup button is tested first, then the
	 * rectangles of the current tip.
	 */
	public boolean onUp(MotionEvent event) {
		// The purchase popup's button, tested before the intro check, so it responds even while
		// the tip is still animating in. choose picks the target, and any value other than 1, 2 or
		// 3 does nothing.
		if(MidFree.is_popup && AlgorithmTool.isHit_pointToRectangle(event.getX()*GlobalConstant.getCrossScale(),
				event.getY()*GlobalConstant.getVerticalScale(), 240, 540, 142, 70, 3)) {
			// The flag is cleared before acting, so the next release gets past the isIn/is_popup
			// check and reaches the tip's own rectangles.
			MidFree.is_popup=false;
			AudioTool.setSE((byte)11);
			switch (choose) {
			case 1:
				// choice 1 takes the same path as the TIP_DALIBAO close target: in_Free, then
				// setState(3).
				in_Free=true;
				GameCanvas.setState((byte) 3);
				break;
			case 2:
				// choice 2 sets in_Free2 without the carrier and SMS checks that TIP_DALIBAO2
				// makes.
				in_Free2=true;
				GameCanvas.setState((byte)5);
				break;
			case 3:
				// choice 3 matches the close target of TIP_HUANGJINDALIBAO.
				GameCanvas.baseState.setState((byte)8);
				break;
			default:
				break;
			}
			return false;
		}
		
		if(isIn() || MidFree.is_popup) {			
			// While the popup shows, only its button above takes a tap, and that tap goes no
			// further.
			return false;
		}
		// Raw touch coordinates are scaled into the space the fixed rectangles below use. The
		// fields keep the last tap, but draw never reads them.
		touchX = event.getX()*GlobalConstant.getCrossScale();
		touchY = event.getY()*GlobalConstant.getVerticalScale();
		// Only the case for the current tipIndex runs. Most cases test one or two fixed rectangles
		// and do nothing on a miss.
		switch (tipIndex) {
		case TIP_HOW_TO_PLAY:
			// The rectangle spans the whole screen, so any tap calls setState(4). There is no
			// break, so control then runs through the TIP_PROP_MAGIC_BOX tests as well.
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
					0, 0, AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(), 20))
				GameCanvas.baseState.setState((byte)4);
		// Five 60x60 targets lie in a row 80 above the bottom edge, at x 10, 80, 150, 220 and 290.
		// From left to right they switch on props 3, 4, 2, 5 and 6, and each hit calls
		// setState(4).
		case TIP_PROP_MAGIC_BOX:
			// 开启道具2
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
						150, AlgorithmTool.getScreenHeight() - 80, 60, 60, 20)) {
				// The guarded toggle always ends at true, because it runs only while the flag is
				// false; a second tap leaves the prop on.
				if(!GameCanvas.isUseProp2()){
					GameCanvas.setUseProp2(!GameCanvas.isUseProp2());
				}
				GameCanvas.baseState.setState((byte)4);
			}
			// 开启道具3
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					10, AlgorithmTool.getScreenHeight() - 80, 60, 60, 20)) {
				if(!GameCanvas.isUseProp3()){
					GameCanvas.setUseProp3(!GameCanvas.isUseProp3());
				}
				GameCanvas.baseState.setState((byte)4);
			}
			// 开启道具4
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					80, AlgorithmTool.getScreenHeight() - 80, 60, 60, 20)) {
				if(!GameCanvas.isUseProp4()){
					GameCanvas.setUseProp4(!GameCanvas.isUseProp4());
				}
				GameCanvas.baseState.setState((byte)4);
			}
			// 开启道具5
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					220, AlgorithmTool.getScreenHeight() - 80, 60, 60, 20)) {
				if(!GameCanvas.isUseProp5()){
					GameCanvas.setUseProp5(!GameCanvas.isUseProp5());
				}
				GameCanvas.baseState.setState((byte)4);
			}
			// 开启道具6
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					290, AlgorithmTool.getScreenHeight() - 80, 60, 60, 20)) {
				// Only this last test has an else. A hit on the prop 6 target continues into
				// TIP_MODE2, which calls setState(4) once more; a miss breaks out.
				if(!GameCanvas.isUseProp6()){
					GameCanvas.setUseProp6(!GameCanvas.isUseProp6());
				}
				GameCanvas.baseState.setState((byte)4);
			} else {
				break;
			}
		// The mode tips take a tap anywhere and call setState(4).
		case TIP_MODE2:
			GameCanvas.baseState.setState((byte)4);break;
		case TIP_PROP_MAGIC_CLEAR:
			// TIP_MOFA and TIP_ZHADAN use the same 95x95 target at 330 plus the inherited x and y
			// offsets. draw points the finger at this spot for all three.
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					330 + x, 230 + y, 95, 95, 3)) {
				if(!GameCanvas.isUseProp0()) {
					GameCanvas.setUseProp0(!GameCanvas.isUseProp0());
				}
				GameCanvas.baseState.setState((byte)4);
			}
			break;
		case TIP_PROP_MAGIC_STAR:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					430 + x, 230 + y, 95, 95, 3)){
				// TIP_BINGDONG uses this same target at 430 plus offsets. Both pass
				// TIP_JIAOXUE_HUANGJINDALIBAO and false to GameCanvas.setPlayTip before acting.
				GameCanvas.setPlayTip(TIP_JIAOXUE_HUANGJINDALIBAO, false);
				Play.double_num=6;
				// The pre-decrement lowers the count in the array returned by getPropsNum and
				// passes the new value to setPropsNum; a count of 3 becomes 2.
				GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
				GameCanvas.baseState.setState((byte)4);
				// The teach flag is cleared and saved only when it is set, so the save happens
				// once per teaching run.
				if(GameCanvas.isTeach()){
					GameCanvas.setTeach(false);
					GameCanvas.save();
				}
			}break;
		case TIP_MODE1:
			GameCanvas.baseState.setState((byte)4);break;
		case TIP_MODE0:
			GameCanvas.baseState.setState((byte)4);break;
		case TIP_MOFA:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					330 + x, 230 + y, 95, 95, 3)){
				// A fresh 100 by 2 array replaces Play.bh. The counter and flag are then set, and
				// one prop of index 3 is used up.
				Play.bh=new int [100][2];
				Play.usePropsClear3=3;
				Play.is_bianhuan=true;
				GameCanvas.setPropsNum(3, --GameCanvas.getPropsNum()[3]);
				GameCanvas.baseState.setState((byte)4);
			}break;
		case TIP_ZHADAN:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					330 + x, 230 + y, 95, 95, 3)){
					// Uses up one prop of index 4 and adds one to Play.zd_num, so repeated uses
					// add up.
					GameCanvas.setPropsNum(4, --GameCanvas.getPropsNum()[4]);
					Play.zd_num++;
					GameCanvas.baseState.setState((byte)4);
			}break;
		case TIP_BINGDONG:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 
					430 + x, 230 + y, 95, 95, 3)){
				GameCanvas.setPlayTip(TIP_JIAOXUE_HUANGJINDALIBAO, false);
				// Both flags are cleared and alpha_time is zeroed before is_bingD is set again.
				// The current time in milliseconds is stored in PlayButton.bd_time.
				Play.is_bingD=false;
				Play.is_BingD=false;
				Play.alpha_time=0;
				PlayButton.bd_time=System.currentTimeMillis();
				Play.is_bingD=true;
				GameCanvas.setPropsNum(5, --GameCanvas.getPropsNum()[5]);
				GameCanvas.baseState.setState((byte)4);
				}break;
		case TIP_ZHUILUO:
			// This 134x139 rectangle has its corner at (65, 100), the same point where draw places
			// the finger for this tip.
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,65, 100, 134, 139, 3)){
				Play.is_effectStart=true;
				// star_H2, star_H4 and star_H3 get 0, 115 and 10, the same values the left
				// TIP_TISHI button sets.
				Play.usePropsClear3=3;
				Play.star_H2=0;
				Play.star_H4=115;
				Play.star_H3=10;
				GameCanvas.baseState.setState((byte)4);
			}break;
		case TIP_TISHI:
			// The two 117x67 rectangles sit where draw places images 20 and 21: 100 left and right
			// of centre, at height 500. The left one repeats the TIP_ZHUILUO values; the right one
			// sets Play.is_ending.
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,AlgorithmTool.getScreenWidth()/2-100, 500,117, 67, 3)){
				Play.is_effectStart=true;
				Play.usePropsClear3=3;
				Play.star_H2=0;
				Play.star_H4=115;
				Play.star_H3=10;
				GameCanvas.baseState.setState((byte)4);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,AlgorithmTool.getScreenWidth()/2+100, 500,117, 67, 3)){
				Play.is_ending=true;
				GameCanvas.baseState.setState((byte)4);
			}break;
		// Taps do nothing here; run ends this tip on its own timer.
		case TIP_BSOVER:
			break;
		case TIP_DALIBAO:
			// The purchase-style tips share two targets. A 200x200 rectangle at (240, 710) sends a
			// code to InfoTool.handler2, and a 100x100 rectangle at (430, 150) leaves the tip. The
			// code and the exit state differ from tip to tip.
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(6);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				in_Free=true;
				GameCanvas.setState((byte) 3);
			}
			break;
		case TIP_HUANGJINDALIBAO:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(7);
				System.out.println("点击");
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)8);
			}
			break;
		case TIP_JIAOXUE_HUANGJINDALIBAO:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(9);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)4);
			}
			break;
		case TIP_DALIBAO2:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(6);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				// in_Free2 is set when either GameActivity flag is true or the first entry of
				// Sms.getSmsSuccess() is true; otherwise message 13 goes to InfoTool.info.
				// setState(5) follows in every case.
				if(GameActivity.is_LianTong||GameActivity.is_YiDong){
					in_Free2=true;
				}else{
					if(Sms.getSmsSuccess()[0]){
						LogTool.logD("ST_MID_FREE");
						in_Free2=true;
					}else{
						InfoTool.info.sendEmptyMessage(13);
					}
				}
				GameCanvas.setState((byte)5);
			}
			break;
		case TIP_Bagin_DALIBAO:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(8);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)4);
			}
			break;
		case TIP_Bagin_HUANGJINDALIBAO:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(9);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)4);
			}
			break;
		case TIP_OVER_HUANGJINDALIBAO:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(10);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				// The state change comes before message 0 is sent to InfoTool.handler.
				GameCanvas.setState((byte)3);
				InfoTool.handler.sendEmptyMessage(0);
			}
			break;
		case TIP_SHOP1:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(6);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)9);
			}
			break;
		case TIP_SHOP2:
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,240, 710,200, 200,3)){
				InfoTool.handler2.sendEmptyMessage(7);
			}
			if(AlgorithmTool.isHit_pointToRectangle(touchX, touchY,430, 150,100, 100,3)){
				GameCanvas.baseState.setState((byte)9);
			}
			break;
		}	
		
		// Reached after every case, so the sound plays on each release that gets past the checks
		// above, whether or not a target was hit.
		AudioTool.setSE((byte)11);
		return false;		
	}

	/**
	 * Called once per frame step. super.run() comes first, then the shared effects, the timers,
	 * the intro values, the pulse and the TIP_BSOVER timer, in that order.
	 */
	protected void run() {
		super.run();
		// The list is walked from the end, so removing the current element does not shift any
		// element still to be visited.
		for(int i = MidFreeButton.effectsBackGround.size() - 1;i >= 0;i--) {		
			MidFreeButton.effectsBackGround.elementAt(i).run();
			if(AlgorithmTool.hasInterface(MidFreeButton.effectsBackGround.elementAt(i), MidFreeEffect.class)) {
				MidFreeEffect effect = (MidFreeEffect)MidFreeButton.effectsBackGround.elementAt(i);
				System.out.println(MidFree.is_popup+"");
				// MidFreeEffect entries are removed after one step unless is_popup is set; other
				// effects stay in the list.
				if(!MidFree.is_popup)
					MidFreeButton.effectsBackGround.removeElement(effect);
				}
		}
		
		runTime += GlobalConstant.getSleepTime();
		// Counts in steps of 30 units of accumulated sleep time. finger_index then cycles 0..4,
		// matching the five entries of finger.
		tickCount = runTime / 30;
		// The test reads tickCount's value, not a change in it. If several steps share a tickCount
		// that is a multiple of getFrameCount(50), finger_index advances on each of them, wrapping
		// from 4 to 0.
		if(tickCount % GlobalConstant.getFrameCount(50) == 0) {
			finger_index++;
			if(finger_index > 4) finger_index = 0;
		}
		// Scale grows from 0.01 to 1 over getFrameCount(300) steps. The clamp forces exactly
		// 1f, so the equality test below can pass despite float rounding.
		scale+= (0.99f / GlobalConstant.getFrameCount(300)) ;
		if (scale > 1f) {
			scale = 1f;
		}

		// These steps use integer division. With getFrameCount(300) at 30, rotate gains 36 per
		// step and reaches 1080 on step 30. alpha gains 8 and goes from 248 to 256 on step 32,
		// where it is clamped to 255. The intro ends only if that count lies between 1 and 255,
		// because a larger count makes the alpha step 0.
		rotate+= (1080 / GlobalConstant.getFrameCount(300)) ;
		if (rotate > 1080) {
			rotate = 1080;
		}

		alpha+= (255 / GlobalConstant.getFrameCount(300)) ;
		if (alpha > 255) {
			alpha = 255;
		}
		// The intro ends only once all three values are at their caps. The first step on which
		// that holds clears isIn and also starts the pulse.
		if (scale==1) {
			if (rotate==1080) {
				if (alpha==255) {
					if(isIn()) {
						setIn(!isIn());
					}
					// usingIndex[0] climbs by 10 from 0 to 250; 260 is clamped to 255 and the
					// direction flips. It then falls through 245, 235 and so on down to 5; -5 is
					// clamped to 0 and it flips again. draw uses this value as the hint alpha.
					if(!usingBoolean[0]) {			
						usingIndex[0] += 10;				
							if(usingIndex[0] > 255){
								usingIndex[0] = 255;				
								usingBoolean[0] = !usingBoolean[0];	
							}
						
					}else{			
						usingIndex[0] -= 10;					
								if(usingIndex[0] < 0) {
									usingIndex[0] = 0;
									
									usingBoolean[0] = !usingBoolean[0];
								}							
							}
				
					}
				
			}
			
		
			
		}
		// 无尽模式(12)
		if(tipIndex == TIP_BSOVER) {
			// Sets Play.is_bsOverTiShi and leaves the tip only on a step where the inherited run
			// time is an exact multiple of 1500. A value that passes a multiple without landing on
			// it does not trigger this.
			if(getRunTime() % 1500 == 0){
				Play.is_bsOverTiShi = true;
				GameCanvas.baseState.setState((byte)4);
			}
		}
	}

	/**
	 * Paints the overlay for tipIndex, then, once the intro is over, the finger and the pulsing
	 * hint, and last the shared effects on top. Most positions add ox and oy to the inherited x
	 * and y.
	 */
	public void draw(Canvas g, float ox, float oy) {
 
		//程序播放指导教程后的效果
	
		switch (tipIndex) {
		
		case TIP_HOW_TO_PLAY:
			// This pattern is shared by the animated tips. The matrix is translated to an offset
			// from the screen centre, then scaled and rotated about the centre, with each axis
			// divided by isAnotherScaleMode. On the first frame scale is 0.01, so the panel starts
			// as a near-point at the centre, then grows while turning three full turns (1080
			// degrees).
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
            ImageTool.drawImage_paintAndMatrix(g,47,paint,matrix );
		    // The second image has its own pivot, and the offsets differ by tip. It is 22 right
		    // and 7 down here and for TIP_MOFA, TIP_ZHADAN and TIP_ZHUILUO. It is 45 and 15 for
		    // the box, clear, star and mode tips. TIP_BINGDONG uses 45 and 7.
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+7)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+7	)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,360, paint, matrix);
			break;
			
		case TIP_PROP_MAGIC_BOX://魔法箱
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,361, paint, matrix);
            break;
            
		case TIP_PROP_MAGIC_CLEAR://魔法清空
			// Tips whose targets are at 330 or 430 move both images 120 lower, by adding 120 to
			// the translation and to every pivot.
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15+120)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,361, paint, matrix);
			// Images 361 and 362 use the same matrix and paint, so they share position, scale,
			// rotation and alpha.
			ImageTool.drawImage_paintAndMatrix(g, 362,paint, matrix);
			break;
			
		case TIP_PROP_MAGIC_STAR://魔法明星
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15+120)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,363, paint, matrix);
			break;
			
		case TIP_MODE2://通常模式
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
			// TIP_MODE2 translates its second image by -228 without the +15 the other mode tips
			// add, while its pivots keep the +15.
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 359, paint, matrix);
		}
			break;
		case TIP_MODE1://通常模式
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 358, paint, matrix);
		}
			break;
		case TIP_MODE0://通常模式
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+15)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 357, paint, matrix);
		}
			break;
			
		case TIP_MOFA://魔法模式
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,364, paint, matrix);
		}
		     break;
		     
		case TIP_ZHADAN://炸弹
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,365, paint, matrix);
		}
		     break;
		case TIP_BINGDONG://冰冻
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+120)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
		    matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+45)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+7+120)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g,366, paint, matrix);
		}
		     break;
			
		case TIP_ZHUILUO://坠落
		{
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-205)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-297)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            matrix.postRotate(rotate, (ox + x + GlobalConstant.getScreenWidth()/2)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2)/GlobalConstant.isAnotherScaleMode(1));
            paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47,paint,matrix);
			matrix.setTranslate((ox + x + GlobalConstant.getScreenWidth()/2-227+45)/GlobalConstant.isAnotherScaleMode(0),(oy + y + GlobalConstant.getScreenHeight()/2-228+15)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scale, scale, (ox + x + GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0), (oy + y + GlobalConstant.getScreenHeight()/2+7)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(rotate,(GlobalConstant.getScreenWidth()/2+22)/GlobalConstant.isAnotherScaleMode(0),(GlobalConstant.getScreenHeight()/2+7)/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 367, paint, matrix);
		}
		     break;
		case TIP_TISHI://显示提示
		{
			// Drawn without the intro transform or alpha. A translucent cover with value 200 spans
			// the screen, then three images are drawn with anchor 3.
			PolygonTool.drawTranslucentCover(
    				g, paint, 0, 0, 
    				AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(), 200); 
			ImageTool.drawImage(g, 426, AlgorithmTool.getScreenWidth()/2,300, (byte)3);
			ImageTool.drawImage(g, 20, AlgorithmTool.getScreenWidth()/2-100,500, (byte)3);
			ImageTool.drawImage(g, 21, AlgorithmTool.getScreenWidth()/2+100,500, (byte)3);
		}
		     break;
		case TIP_BSOVER://无尽模式
    	{
    		// Fades in with the shared alpha but is never scaled or rotated.
    		paint.setAlpha(alpha);
    		ImageTool.drawImage_paint(g, 441, AlgorithmTool.getScreenWidth()/2, AlgorithmTool.getScreenHeight()/2, (byte)3 ,paint);
    	}
    		break;
		// These cases paint nothing. Each draw call with one of these indexes changes game state
		// directly, with the same calls as that tip's close target in onUp.
		case TIP_DALIBAO://视频弹窗
			in_Free=true;
			GameCanvas.setState((byte) 3);
    		break;
		case TIP_HUANGJINDALIBAO://视频弹窗
    		GameCanvas.baseState.setState((byte)8);
    		break;
		case TIP_DALIBAO2://视频弹窗
			// The same in_Free2 decision as the TIP_DALIBAO2 close target in onUp, made on every
			// draw call for this index.
			if(GameActivity.is_LianTong||GameActivity.is_YiDong){
				in_Free2=true;
			}else{
				if(Sms.getSmsSuccess()[0]){
					LogTool.logD("ST_MID_FREE");
					in_Free2=true;
				}else{
					InfoTool.info.sendEmptyMessage(13);
				}
			}
			GameCanvas.setState((byte)5);
    		break;
		case TIP_Bagin_DALIBAO://开始礼包
			GameCanvas.baseState.setState((byte)4);
    		break;
		case TIP_Bagin_HUANGJINDALIBAO://开局黄金礼包
    		GameCanvas.baseState.setState((byte)4);
    		break;

		case TIP_JIAOXUE_HUANGJINDALIBAO://开局黄金礼包
    		GameCanvas.baseState.setState((byte)4);
    		break;
			
		case TIP_SHOP1:
			// The shop tips fill a fixed 480 by 854 area with alpha 150 or 190. They then reset
			// alpha to 255 and draw one image at the screen centre.
			paint.setAlpha(150);
			PolygonTool.drawFillRect(g, paint, 0, 0, 480,854);
			paint.setAlpha(255);
			ImageTool.drawImage(g, 162, AlgorithmTool.getScreenWidth()/2,AlgorithmTool.getScreenHeight()/2, (byte)3);
			break;
		case TIP_SHOP2:
			paint.setAlpha(190);
			PolygonTool.drawFillRect(g, paint, 0, 0, 480,854);
			paint.setAlpha(255);
			ImageTool.drawImage(g, 161, AlgorithmTool.getScreenWidth()/2,AlgorithmTool.getScreenHeight()/2, (byte)3);
			break;
		}
		// The cases above leave the paint at the animated or fill alpha. Resetting it here means
		// the hint drawing below starts from an opaque paint and restores 255 when done.
		paint.setAlpha(255);
		// The finger and pulsing hint appear only once run has ended the intro, which is also when
		// onUp starts taking taps on the tip.
		if(!isIn()){
			// 提示手指动画
			switch (tipIndex) {
			// finger_index picks one of the five finger frames, so the frame changes as run
			// advances it.
			case   TIP_PROP_MAGIC_BOX://魔法箱
				ImageTool.drawImage(g, finger[finger_index], ox + x + GlobalConstant.getScreenWidth()/2-30, oy + y + GlobalConstant.getScreenHeight()-50, (byte)33);
				break;
				
			case   TIP_PROP_MAGIC_CLEAR:
				// The offsets reduce to x+300, y+147, a spot shared with TIP_MOFA and TIP_ZHADAN.
				// TIP_PROP_MAGIC_STAR and TIP_BINGDONG use x+380, y+150.
				ImageTool.drawImage(g, finger[finger_index], ox + x+50-50+300, oy + y+125-53+50+25, (byte)20);
				break;
			
			case   TIP_PROP_MAGIC_STAR:
				ImageTool.drawImage(g, finger[finger_index], ox + x+50+30+300, oy + y+125-50+50+25, (byte)20);
				break;		
			case   TIP_MOFA:
				ImageTool.drawImage(g, finger[finger_index], ox + x+50-50+300, oy + y+125-53+50+25, (byte)20);
				break;
			case   TIP_ZHADAN:
				ImageTool.drawImage(g, finger[finger_index], ox + x+50-50+300, oy + y+125-53+50+25, (byte)20);
				break;
				
			case   TIP_BINGDONG:
				ImageTool.drawImage(g, finger[finger_index], ox + x+50+30+300, oy + y+125-50+50+25, (byte)20);
				break;
			
			case   TIP_ZHUILUO:
				ImageTool.drawImage(g, finger[finger_index], ox + x+65, oy + y+100, (byte)3);
				break;	
			}
			// The alpha comes from usingIndex[0], so image 53 pulses between 0 and 255 in step
			// with run's counter.
			if(tipIndex==PlayTip.TIP_PROP_MAGIC_BOX){
				paint.setAlpha(usingIndex[0]);
				ImageTool.drawImage_paint(g, 53, ox + x+GlobalConstant.getScreenWidth()/2, oy + y+GlobalConstant.getScreenHeight()-70, (byte)33,paint);
				paint.setAlpha(255);
			}
			// The tap-anywhere tips show image 64 near the bottom with the same pulse.
			if(tipIndex==PlayTip.TIP_HOW_TO_PLAY||tipIndex==PlayTip.TIP_MODE2||tipIndex==PlayTip.TIP_MODE1||tipIndex==PlayTip.TIP_MODE0){
				paint.setAlpha(usingIndex[0]);
				ImageTool.drawImage_paint(g, 64, ox + x+GlobalConstant.getScreenWidth()/2, oy + y+GlobalConstant.getScreenHeight()-100, (byte)33,paint);
				paint.setAlpha(255);
			}
		}
				
		
		// Effects are drawn in list order after everything else, so they appear on top. They get
		// the inherited x and y rather than ox and oy.
		for(int i = 0;i < MidFreeButton.effectsBackGround.size();i++) 	
			MidFreeButton.effectsBackGround.elementAt(i).draw(g, x, y);

	}
}
