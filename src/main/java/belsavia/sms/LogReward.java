/*
 * Runs a daily login reward screen with nine Reward tiles in a three by three grid. The player
 * touches one tile, and after it turns its gift can be claimed through a button. toState decides
 * from the stored day number whether the streak goes on or is reset. Each frame, run turns, moves
 * and removes tiles, onUp handles the pick and the claim, and draw paints the background, the
 * seven-day progress bar or the claim button, and then the tiles. The statics curLogRewardIndex,
 * logReward and saveDay carry the streak between screens, and effectsBackGround holds the tiles
 * that run and draw share.
 */
package belsavia.sms;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;

import java.util.Calendar;
import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.Menu_Star;
import garvilix.effect.Reward;
import garvilix.menu.OpenLoad;

public class LogReward extends SimpleMenu {
	
	private short[] usingIndex = new short[1];
	private boolean[] usingBoolean = new boolean[1];
	
	private float scale ;
	private int rotate ;
	private int alpha ;
	private int[] lod_y1 = {135,215,295,375,455,535,615};
	private int lod_y;
	public static Calendar ca;
	/**
	 * Day numbers counted from the epoch; a saveDay of 0 means toState has not yet stored a day.
	 */
	public static int curDay;
	public static  int saveDay;
	/**
	 * Today's slot, 0 to 6, in the seven-day streak; onUp advances it after a payout and draw uses
	 * it for the progress bar.
	 */
	public static  byte curLogRewardIndex;
	/**
	 * 登陆奖励的状态
	 */
	public static  boolean[] logReward = new boolean[7];
	private Paint paint;
	private Matrix matrix;
	/**
	 * Holds the nine tiles added by run; run walks it backwards so removals do not skip entries,
	 * and draw paints it last so the tiles sit above everything else.
	 */
	public static Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
	private boolean is_cards_added;
	/**
	 * Index 0 to 8 of the touched tile, or -1 until a tap hits one; only onUp sets it, and only
	 * while is_touch is false.
	 */
	private int num;
	private int gift;
	public static int jiaDay = 1;
	public static boolean is_first_land;
	public static boolean is_first_week;
	/**
	 * Raised in run once the touched tile has turned; after that onUp no longer changes num, kb or
	 * xx, and the claim button can act.
	 */
	private boolean is_touch;
	private boolean is_gift_set;
	/**
	 * Two tile indices other than num, chosen in onUp; run gives the kb tile gift 0 and the xx
	 * tile gift 15.
	 */
	private int kb;
	private int xx;
	public static boolean is_claimed;
	/**
	 * Rises by one every 45 ms period once is_down is set; tiles with a lower index, other than
	 * num, are flagged to move.
	 */
	private int next_gift;
	public static boolean is_down;
	public static boolean is_move;
	public static boolean is_lingqu;
	/**
	 * Gift code of the touched tile, copied in run; -1 until then, and the claim switch in onUp
	 * maps it to item amounts.
	 */
	private int w_gift;
	/**
	 * Set by the first claim tap that gets past the checks, so later taps do nothing.
	 */
	public static boolean is_lingqu2;
	
	/**
	 * Resets the shared static flags as well as the instance ones, so each new instance starts
	 * with no claim made.
	 */
	public LogReward(){
		setCleanBeforeMenu(true);
		scale = 0.01f;
		rotate = 0;
		alpha = 0;
		paint = new Paint();
		matrix = new Matrix();
		usingIndex = new short[1];
		usingBoolean = new boolean[1];
		is_cards_added = false;
		is_touch = false;
		is_gift_set  = false;
		num = -1;
		kb = -1;
		xx = -1;
		is_claimed = false;
		is_down = false;
		is_move = false;
		is_lingqu = false;
		is_lingqu2 = false;
		next_gift = 0;
		w_gift = -1;
	}
	
	/**
	 * Days are counted from 1970-01-01 in local time, so a month's end and the next day are
	 * consecutive. A saveDay of 0 is treated as yesterday, so the first run counts as a
	 * consecutive day. A gap of exactly 1 keeps the streak and returns 12, and the same day
	 * returns 3. Any other gap resets the index and all seven flags and returns 12.
	 */
	public static byte toState(){
		ca = Calendar.getInstance();
		// Adding the zone and daylight offsets moves epoch milliseconds to local time before
		// dividing by the 86400000 ms in a day; for example, 1.5 days of local time gives day 1.
		curDay = (int) ((ca.getTimeInMillis() + ca.get(Calendar.ZONE_OFFSET) + ca.get(Calendar.DST_OFFSET)) / 86400000L);
		if(saveDay == 0){
			saveDay = curDay - 1;
			curLogRewardIndex = 0;
		}
		if(curDay - saveDay == 1){
			saveDay = curDay;
			return 12;
		}else if(curDay-saveDay == 0 || curDay - saveDay == 1){
			return 3;
		}else{
			saveDay = curDay;
			curLogRewardIndex = 0;
			logReward = new boolean[7];
			return 12;
		}
		
		
	}
	/**
	 * Builds a Reward at (x, y) with tile index num and appends it to the shared effectsBackGround
	 * list.
	 */
	public static void addEffectReward(float x, float y, int num,boolean is_cd,int kind)
	{
		Reward t = new Reward(x, y, num, is_cd, kind);
		effectsBackGround.addElement(t);
	}
	@Override
	protected void run() {
		super.run();
			// Runs on the first frame only: it lays out three tiles per row at x = 90, 240, 390
			// and y = 230, 405, 580, so index 4 is at (240, 405). onUp hit-tests the same
			// positions, so both places must change together.
			if(!is_cards_added){
				for (int i = 0; i < 9; i++) {
					if(i >= 0 && i <= 2){
						addEffectReward(90+(i * 150), 230, i, false,gift);
					}
					if(i >= 3 && i <= 5){
						addEffectReward(90+((i-3) * 150), 405, i, false,gift);
					}
					if(i >= 6 && i <= 8){
						addEffectReward(90+((i-6) * 150), 580, i, false,gift);
					}
				}
				is_cards_added = true;
			}
			// At run times that are exact multiples of the 300 ms frame period, adds another star
			// to OpenLoad's shared list.
			if((getRunTime() % (GlobalConstant.getFrameCount(300f)*GlobalConstant.getSleepTime()) == 0)){
				OpenLoad.addEffectMenu_star(0, 0, 5, 1);
			}
			// Walking backwards means that removing a finished Menu_Star does not shift the
			// entries still to be visited.
			for (int i = OpenLoad.effectsBackGround.size() -1; i >= 0; i--) {
				OpenLoad.effectsBackGround.elementAt(i).run();
				if(AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)){
					Menu_Star t = (Menu_Star)OpenLoad.effectsBackGround.elementAt(i);
					if(t.is_remove){
						OpenLoad.effectsBackGround.removeElement(t);
					}
				}
			}
			for (int i = effectsBackGround.size() -1; i >= 0; i--) {
				effectsBackGround.elementAt(i).run();
				if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Reward.class)){
					Reward t = (Reward)effectsBackGround.elementAt(i);
					// Turns the touched tile once num is known, and is_touch then freezes picking
					// in onUp.
					if(!t.is_turn){
						if(num != -1){
							if(t.num == num){
								t.is_turn = true;
								is_touch = true;
							}
						}
					}
					// Gifts are handed out once, guarded by is_gift_set. The picked card gets 13 on the
					// first-ever day 0, 14 on day index 6 in the first week, 15 on day 6 after
					// that, and otherwise a random value from 1 to 12. Among the other cards, kb
					// shows 0, xx shows 15 and the rest are random.
					if(num != -1){
						if(!is_gift_set){
							for (int j = effectsBackGround.size() -1; j >= 0; j--) {
								if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(j), Reward.class)){
									Reward t1 = (Reward)effectsBackGround.elementAt(j);
									if(!GameCanvas.is_First_Week()){
										if(t1.num == num){
											if(!GameCanvas.is_First_Land()){
												if(curLogRewardIndex == 0){
													t1.gift = 13;
													// With this flag raised, later day-0 picks fall
													// through to the random branch below.
													GameCanvas.set_Is_First_Land(true);
												}else{
													if(curLogRewardIndex == 6){
														t1.gift = 14;
														// Once this is raised, the outer branch switches to
														// the one that gives 15 on day index 6.
														GameCanvas.set_Is_First_Week(true);
													}else{
														t1.gift = AlgorithmTool.getRandomInt(1, 12);
														System.out.println("进入");
													}
												}
											}else{
												if(curLogRewardIndex == 6){
													t1.gift = 14;
													GameCanvas.set_Is_First_Week(true);
												}else{
													t1.gift = AlgorithmTool.getRandomInt(1, 12);
													System.out.println("进入");
												}
											}
											// onUp pays out this gift code.
											w_gift = t1.gift;
										}else{
											if(t1.num == kb){
												t1.gift = 0;
											}
											if(t1.num == xx){
												t1.gift = 15;
											}
											if(t1.num != kb && t1.num != xx){
												t1.gift = AlgorithmTool.getRandomInt(1, 12);
											}
										}
									}else{
										if(t1.num == num){
											if(curLogRewardIndex == 6){
												t1.gift = 15;
											}else{
												t1.gift = AlgorithmTool.getRandomInt(1, 12);
											}
											w_gift = t1.gift;
										}else{
											if(t1.num == kb){
												t1.gift = 0;
											}
											if(t1.num == xx){
												t1.gift = 15;
											}
											if(t1.num != kb && t1.num != xx){
												t1.gift = AlgorithmTool.getRandomInt(1, 12);
											}
										}
									}
									
								}
							}
							is_gift_set = true;
							
						}
					}
					// After a tile has turned, each exact multiple of the 1000 ms period turns
					// every other tile, and each multiple of the 2000 ms period raises is_down so
					// that next_gift starts counting.
					if(t.is_turn){
						if((getRunTime() % (AlgorithmTool.getFrameCount(1000)*AlgorithmTool.getSleepTime()) == 0)){
							for (int j = effectsBackGround.size() -1; j >= 0; j--) {
								if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(j), Reward.class)){
									Reward t1 = (Reward)effectsBackGround.elementAt(j);
									if(!t1.is_turn){
										t1.is_turn = true;
									}
									
								}
							}
						}
						if((getRunTime() % (AlgorithmTool.getFrameCount(2000)*AlgorithmTool.getSleepTime()) == 0)){
							is_down = true;
						}
					}
					// Releases tiles in index order: with next_gift at 3, tiles 0, 1 and 2 move,
					// but the touched tile never gets is_move here.
					if(t.num < next_gift){
						if(t.num != num){
							t.is_move = true;
						}
					}
					if(t.is_remove){
						effectsBackGround.removeElement(t);
					}
					// is_move and is_claimed are passed on to every remaining tile each frame.
					if(is_move){
						t.is_move2 = true;
					}
					if(is_claimed){
						t.is_own = true;
					}
				}
			}
			if(is_down){
				if(getRunTime() % (AlgorithmTool.getFrameCount(45)*AlgorithmTool.getSleepTime()) == 0){
					next_gift++;
				}
			}
			// When a single effect is left, is_move is raised, and from the next frame each
			// remaining tile gets is_move2.
			if(effectsBackGround.size() == 1){
				is_move = true;
			}
			// The 5-degree step wraps once it passes 360, so 365 becomes 0; draw uses rotate to
			// spin image 210.
			rotate += 5;
			if(rotate>360)
				rotate = 0;
			// Integer step of 255 divided by the frames in 300 ms, clamped at 255; with 9 frames
			// the step is 28, which reaches 252 after nine frames, and the tenth step clamps to
			// 255.
			alpha += 255/GlobalConstant.getFrameCount(300);
			if(alpha > 255){
				alpha = 255;
			}
		}
	@Override
	public boolean onUp(MotionEvent event) {
		// Scales the raw touch point into the layout space of the hit rectangles.
		float new_x = event.getX() * GlobalConstant.getCrossScale();
		float new_y = event.getY() * GlobalConstant.getVerticalScale();
		// Until a tile has turned, each tap re-tests all nine 141 by 164 rectangles at the tile
		// positions used in run; a tap that hits none keeps the previous num.
		if(!is_touch){
			for(int i = 0;i < 9;i++){
				switch(i){
				case 0:
				case 1:
				case 2:
					if(AlgorithmTool.isHit_pointToRectangle(new_x, new_y, 90+(i * 150), 230, 141, 164, 3)){
						num = i;
					}
					break;
				case 3:
				case 4:
				case 5:
					if(AlgorithmTool.isHit_pointToRectangle(new_x, new_y, 90+((i-3) * 150), 405, 141, 164, 3)){
						num = i;
					}
					break;
				case 6:
				case 7:
				case 8:
					if(AlgorithmTool.isHit_pointToRectangle(new_x, new_y, 90+((i-6) * 150), 580, 141, 164, 3)){
						num = i;
					}
					break;
				}
				
			}
			// kb and xx are drawn again on every such tap; the loops repeat until kb differs from
			// num and xx differs from both.
			kb = AlgorithmTool.getRandomInt(8);
			while(kb == num){
				kb = AlgorithmTool.getRandomInt(8);
			}
			xx = AlgorithmTool.getRandomInt(8);
			while(xx == num||xx == kb){
				xx = AlgorithmTool.getRandomInt(8);
			}
		}
		// The claim button is a 238 by 108 rectangle at the horizontal centre and y + 795, where
		// draw shows image 233 when is_lingqu is set.
		if(AlgorithmTool.isHit_pointToRectangle(new_x, new_y, x+(AlgorithmTool.getScreenWidth()/2), y+795, 238, 108, 3)){
			// Pays out only after a tile has turned, with a nonzero gift, while is_lingqu is set
			// and before any earlier claim from this screen.
			if(is_touch && w_gift != 0){
				if(is_lingqu){
					if(!is_lingqu2){
						// Today's flag guards the payout; if it is already true nothing is paid,
						// but is_lingqu2 is still set below.
						if(logReward[curLogRewardIndex]==false){
							logReward[curLogRewardIndex] = !logReward[curLogRewardIndex];
							is_claimed = true;
							System.out.println("领取");
							// Codes 1 to 12 come in pairs that add to the same prop slot, e.g. 5
							// adds 3 to slot 2 and 6 adds 5; codes 13, 14 and 15 call the bundles
							// that add to all six slots.
							switch(w_gift){
							case 1:
								GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] + 1);
								break;
							case 2:
								GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] + 2);
								break;
							case 3:
								GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] + 1);
								break;
							case 4:
								GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] + 2);
								break;
							case 5:
								GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] + 3);
								break;
							case 6:
								GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] + 5);
								break;
							case 7:
								GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] + 1);
								break;
							case 8:
								GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] + 2);
								break;
							case 9:
								GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] + 1);
								break;
							case 10:
								GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] + 2);
								break;
							case 11:
								GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] + 1);
								break;
							case 12:
								GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] + 5);
								break;
							case 13:
								xingXi();
								break;
							case 14:
								qunXing();
								break;
							case 15:
								xingGuang();
								break;
								
							}
							// After day index 6 the streak wraps to 0 with all seven flags
							// cleared, which starts a new week.
							curLogRewardIndex++;	
							if(curLogRewardIndex > 6){
								curLogRewardIndex = 0;
								logReward = new boolean[7];
							}
							// Saves only when a payout happened.
							GameCanvas.save();
						}
						is_lingqu2 = true;
					}
					
				}
			}
			
		}
		LogTool.logD("ST_MAIN_MENU");
		return false;
	}
	/**
	 * Gift 15: adds one to each of the six prop slots.
	 */
	public void xingGuang() {
		GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] + 1);
		GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] + 1);
		GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] + 1);
		GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] + 1);
		GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] + 1);
		GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] + 1);
	}
	/**
	 * Gift 14: adds 3, 2, 5, 2, 3 and 3 to slots 0 to 5.
	 */
	public void qunXing() {
		GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] + 3);
		GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] + 2);
		GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] + 5);
		GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] + 2);
		GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] + 3);
		GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] + 3);
	}
	/**
	 * Gift 13: adds 2 to every slot except slot 3, which gets 3.
	 */
	public void xingXi() {
		GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] + 2);
		GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] + 2);
		GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] + 2);
		GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] + 3);
		GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] + 2);
		GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] + 2);
		
	}
	@Override
	public void draw(Canvas canvas, float ownerX, float ownerY) {
		paint.setAlpha(255);
		ImageTool.drawImage_paint(canvas, 206, ownerX+x, ownerY+y, (byte) 20, paint);
		// Stars from OpenLoad's list are drawn over the background and under everything else.
		for (int i = 0; i < OpenLoad.effectsBackGround.size(); i++) {
			OpenLoad.effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
		ImageTool.drawImage_paint(canvas, 209,
				ownerX+x+(AlgorithmTool.getScreenWidth()/2), ownerY+y+(AlgorithmTool.getScreenHeight()/2)+10 - 30,
				(byte) 3,paint);
		// preRotate applies the spin about (163, 148) in the image's own coordinates before the
		// move to (82, -48), so the image turns in place.
		matrix.setTranslate(82,-48);
		matrix.preRotate(rotate,
				(163),
				(148));
		ImageTool.drawImage_matrix(canvas, 210, matrix);
		ImageTool.drawImage_paint(canvas, 208,
				ownerX+x+(AlgorithmTool.getScreenWidth()/2), ownerY+y+80,
				(byte) 3,paint);
		// Once is_lingqu is set, the claim button replaces the progress bar.
		if(is_lingqu){
			ImageTool.drawImage_paint(canvas, 233,
					ownerX+x+(AlgorithmTool.getScreenWidth()/2), ownerY+y+795,
					(byte) 3,paint);
		}else{
			ImageTool.drawImage_paint(canvas, 430,
					ownerX+x+(AlgorithmTool.getScreenWidth()/2), ownerY+y+820,
					(byte) 3,paint);
			// Segments start at i = 1, so with curLogRewardIndex at 2 the two segments sit at
			// centre - 157 and centre - 88.
			for(int i = 0;i < curLogRewardIndex + 1;i++){
				if(i > 0){
					ImageTool.drawImage_paint(canvas, 431,
							ownerX+x+(AlgorithmTool.getScreenWidth()/2)-17-140-69+(i*69), ownerY+y+820 + 2,
							(byte) 10,paint);
				}
			}
			
			// Day markers sit at centre - 212 + 68 i; index 6 uses image 432 instead of 433, at
			// centre + 196.
			for(int i = 0;i < curLogRewardIndex + 1;i++){
				if(i < 6){
					ImageTool.drawImage_paint(canvas, 433,
							ownerX+x+(AlgorithmTool.getScreenWidth()/2)-8-204+(i*68), ownerY+y+822,
							(byte) 3,paint);
				}else{
					ImageTool.drawImage_paint(canvas, 432,
							ownerX+x+(AlgorithmTool.getScreenWidth()/2)-8-204+(i*68), ownerY+y+822,
							(byte) 3,paint);
				}		
			}
			// Only i equal to curLogRewardIndex draws, so this puts label 434 + index at y + 770,
			// over the current day's marker at y + 822.
			for(int i = 0;i < curLogRewardIndex + 1;i++){
				if(i == curLogRewardIndex){
					ImageTool.drawImage_paint(canvas, 434 + curLogRewardIndex,
							ownerX+x+(AlgorithmTool.getScreenWidth()/2)-8-204+(i*68), ownerY+y+810 - 40,
							(byte) 3,paint);
				}
			}
			switch (curLogRewardIndex) {
			case 0:
				
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				break;
			}
			
			
		}
		
		for (int i = 0; i < effectsBackGround.size(); i++) {
			effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
		paint.setAlpha(255);
		
		
	}

}
