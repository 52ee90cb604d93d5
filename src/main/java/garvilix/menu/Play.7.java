package garvilix.menu;

import android.annotation.SuppressLint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;

import java.util.Comparator;
import java.util.Vector;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
import garvilix.effect.Appraise;
import garvilix.effect.Appraise2;
import garvilix.effect.Boomb;
import garvilix.effect.Fanpai;
import garvilix.effect.Fireworks;
import garvilix.effect.Props;
import garvilix.effect.ReStart;
import garvilix.effect.Ry;
import garvilix.effect.Star;
import garvilix.effect.StarBackGound;
import garvilix.effect.StartEffect;
import garvilix.effect.addSmoke;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]>{
	private CommonButton buttons2[];
	private PlayButton buttons[];
	public int menu_num;
	
	public static int bs_num, BSNUM;
	public static float star_H, star_H2, star_H3, star_H4;
	public static boolean is_fuhuo2, fuhuo_cz2, is_first2, is_bs, is_bsOver, is_bsshuaxin, 
			is_bsOverTiShi;
	
	private int passScore;
	public boolean isUsePropsAllChange2;
	private boolean passScoreDraw, is_all;
	private short passScoreDrawIndex, passScoreDrawAlphaIndex;
	
	/**********BEGIN 纵模**********/
	public static boolean fuhuo_cz, is_ending, is_Play;
	public static int double_num, usePropsClear3;
	public static boolean is_daoJiS, is_bingD, is_BingD, is_bianhuan;
	private static boolean isTishi;
	private static Vector<Ry> vcRy;
	private BaseState baseState;
	private boolean ry_f, ry_f2;
	private int ry_l0, ry_l1, ry_l2, ry_l3, ry_l4, 
		ry_l5, ry_l6, ry_l7, ry_l8, ry_l9;
	private int ry_scafeY, ry_num, ry_time;
	private float ry_scafe;
	public int daoJiS;
	/**********END 纵模**********/
	
	public static int[][] bh;
	public int[][] ta;
	int[] canClearStar;
	int[] canClearStarRandom;
	private int nextPaoM2;
	private Vector<Integer> clearStarNum2;
	public int clearStarStep;
	private Vector<Integer> clearWaitFrame;
	public Vector<int[]> canClearStarRandoms;
	public int[][] drawStar;
	public int[][] runStar;
	public byte touchNum;
	Vector<BaseEffect> effects_2;
	Vector<BaseEffect> effects;
	Vector<BaseEffect> effects_score;
	Vector<BaseEffect> effectsBackGround;
	Vector<BaseEffect> effectsFront;
	Vector<BaseEffect> effectsRy;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	private int runTotalScore;
	private int drawTotalScore;

	@Override
	protected void run() {
		super.run();
		is_Play = true;	
		
		// Moves star_H2 into star_H by the step getIncrease gives. Once star_H reaches 110 it
		// snaps to exactly 115 and the transfer stops. The level 0 tip further down tests for
		// star_H == 115.
		if(star_H2 > 0) {
			star_H += AlgorithmTool.getIncrease(star_H2);
			star_H2 -= AlgorithmTool.getIncrease(star_H2);
			if(star_H >= 110) {
				star_H = 115;
				star_H2 = 0;
			}//if(float)
			
			// Progress is saved on every frame the transfer runs.
			GameCanvas.save();
		}//if
		
		// Only star_H4 shrinks here. star_H3 sets the step and is cleared when star_H4 hits 0,
		// which also sets is_ending.
		if(star_H3 > 0) {
			star_H4 -= AlgorithmTool.getIncrease(star_H3);
			if(star_H4 <= 0) {
				star_H4 = 0;
				star_H3 = 0;
				is_ending = true;
			}//if
			GameCanvas.save();
		}//if
		
		// Each revive flag triggers initLevel once and is then cleared, so the level is not
		// rebuilt again on the next frame.
		if(fuhuo_cz) {
			initLevel();
			fuhuo_cz = false;
		}//if
		
		if(fuhuo_cz2) {
			
			initLevel();
			
			fuhuo_cz2 = false;	
		}//if
		
		// menu_num steps through 0, 1, 2 every 120 frames of run time.
		if(getRunTime() % 120 == 0) {
			menu_num++;
			if(menu_num >= 3) {
				menu_num = 0;
			}//if
		}//if
		
		// The gift flag is false whenever this branch runs, so the toggle always sets it true.
		// That limits message 9 to one send per elapsed period instead of one per frame.
		if(System.currentTimeMillis() - GameCanvas.getCurrentFreeTime() >= GameCanvas.getFreetime() && !GameCanvas.isTakeFreeGift()) {
			GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
			InfoTool.info.sendEmptyMessage(9);
		}//免费礼包
		
		if(GameCanvas.isNewGame()) {
			GameCanvas.setNewGame(false);
			
			// In is_bs this initialises twice and resets the bs count to 0 on each pass.
			if(is_bs) {
				for(int i = 0; i < 2; i++) {
					initLevel();
					initNewRank2();
					GameCanvas.setBsNum(0);
				}//for
			}//if
			else {
				initNewRank();
				initLevel();
			}//else
		
			if(GameCanvas.getMode() == 0) {
				AudioTool.setBGM((byte) 1);
				
				if(GameCanvas.getMode() == 0 && !is_bs) {
					star_H = 0;
					star_H2 = 0;
					star_H3 = 0;
					GameCanvas.save();
				}//if
			}//if
			else if(GameCanvas.getMode() == 1) {
				AudioTool.setBGM((byte) 2);
				effectsRy = new Vector<>();
				vcRy = new Vector<>();
				Ry.ry = new boolean[10];
				ry_time = 0;
				is_daoJiS = false;
				daoJiS = 0;
				ry_f = false;
				ry_f2 = false;
			}//else if
			
		}//if 重玩游戏
		
		/**********BEGIN 点亮新手提示**********/
		if(GameCanvas.getMode() == 0) {
			// Level time grows by the sleep time every frame in mode 0. The tip thresholds below
			// (1500, 3000 and so on) are in those same units.
			GameCanvas.addTime(GlobalConstant.getSleepTime());
			
			if(!is_bs) {
				switch(GameCanvas.getLevel()) {
					case 0://第0关
						// Each tip is shown at most once. It is guarded by either a FirstBoolean
						// entry or a getPlayTip flag that is cleared as it fires, and the game is
						// saved at once so the tip stays dismissed after a restart.
						if(GameCanvas.getTime() >= 1500 && !PlayTip.FirstBoolean[0]) {
							GameCanvas.setPlayTip(6, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(6);
							PlayTip.FirstBoolean[0] = true;
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 3000 && baseState.getState() == 1  && GameCanvas.getPlayTip(0)) {
							GameCanvas.setPlayTip(0, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(0);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 8000 && GameCanvas.getPlayTip(1)) {
							GameCanvas.setPlayTip(1, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(1);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 12000 && star_H == 115 && !PlayTip.FirstBoolean[6]) {
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(10);
							PlayTip.FirstBoolean[6] = true;
							
							GameCanvas.save();//存档
						}//if
						break;
						
					case 1://第1关
						if(GameCanvas.getTime() >= 1000 && canClearStarRandoms.size() == 0 && clearStarStep == 0 && GameCanvas.getPlayTip(2)) {
							GameCanvas.setPlayTip(2, false);

							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(2);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 9000  && GameCanvas.getPlayTip(3)) {
							GameCanvas.setPlayTip(3, false);

							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(3);
							
							GameCanvas.save();//存档
						}//if
						break;
						
					default:
						
						break;
				}//switch
			}//if
		}//if
		
		if(GameCanvas.getMode() == 0 && is_bs) {
			if(!PlayTip.FirstBoolean[1] && baseState.getState() == 1) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(5);
				PlayTip.FirstBoolean[1] = true;
				
				GameCanvas.save();//存档
			}//if
			if(GameCanvas.getTime() >= 6000 && !PlayTip.FirstBoolean[3] && baseState.getState() == 1) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(7);
				PlayTip.FirstBoolean[3] = true;
				
				GameCanvas.save();//存档
			}//if
			
		}//if
		
		if(GameCanvas.getMode() == 1) {//垂直
			if(!PlayTip.FirstBoolean[2] && baseState.getState() == 1) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(4);
				PlayTip.FirstBoolean[2] = true;
				
				GameCanvas.save();//存档
			}//if
			// Fires only on a frame whose run time is an exact multiple of 1980 while the state is
			// 1. Otherwise it waits for the next multiple.
			if(getRunTime() % 1980 == 0 && !PlayTip.FirstBoolean[4] && baseState.getState() == 1) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(8);
				PlayTip.FirstBoolean[4] = true;
				
				GameCanvas.save();//存档
			}//if
			if(getRunTime() % 4950 == 0 && !PlayTip.FirstBoolean[5] && baseState.getState() == 1) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(9);
				PlayTip.FirstBoolean[5] = true;
				
				GameCanvas.save();//存档
			}//if
		}//if
		/**********END 点亮新手提示**********/

		for(int i = 0; i < buttons.length; i++) {
			if(buttons[i] != null) {
				buttons[i].run();
			}//if
		}//for
		
		if(GameCanvas.getMode() == 0) {
			for(int i = 0; i < buttons2.length; i++) {
				if(buttons2[i] != null) {
					buttons2[i].run();
				}//if
			}//for
		}//if
		else {
			// Mode 1 starts at 1, so buttons2[0] is never run there.
			for(int i = 1; i < buttons2.length; i++) {
				if(buttons2[i] != null) {
					buttons2[i].run();
				}//if
			}//for
		}//else
		
		// All effect lists are walked from the end because entries are removed during the loop. A
		// removal then only shifts elements that have already been visited.
		for(int i = effects_2.size() - 1; i >= 0; i--) {//特效结束后消除对应星星
			effects_2.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects_2.elementAt(i), StartEffect.class)) {
				StartEffect s = (StartEffect) effects_2.elementAt(i);
				if(s.isSprite()) {
					effects_2.removeElement(effects_2.elementAt(i));
					
					// A finished StartEffect clears its cell in runStar and queues a one-cell
					// clear.
					canClearStar = new int[1];
					runStar[s.draw_x][s.draw_y] = 0;//清空运行数组中数字
					// The cell is encoded as x * 10 + y, which fits the 10 by 10 grid. For
					// example, x = 3 and y = 7 gives 37.
					canClearStar[0] = s.draw_x * 10 + s.draw_y;
					canClearStarRandom = new int[1];
					randomMap2(canClearStar, canClearStarRandom, 1, 1);
					
					// canClearStarRandoms, clearStarNum2, clearWaitFrame, oneStarScore and
					// onceScore get one entry each here. They are appended together so that the
					// same index refers to the same clear in every list, and they must stay in
					// step.
					canClearStarRandoms.addElement(canClearStarRandom);
					
					clearStarNum2.addElement(0);
					clearWaitFrame.addElement(0);
					oneStarScore.addElement(0);
					onceScore.addElement(0);
					AudioTool.setSE((byte) 10);
					
					BaseCanvas.shakeTime = 20;
					// Android vibration pattern in milliseconds: wait 10, buzz 500, wait 10, buzz
					// 500. The -1 means the pattern is not repeated.
					GameActivity.vibrator.vibrate(new long[]{ 10,(500),10,(500)  }, -1);
				}//if(
			}//if
		}//for
		
		for(int i = effects_score.size() - 1; i >= 0; i--) {
			effects_score.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects_score.elementAt(i), AddScore.class)) {
				// Score popups are removed once they have been shown for two seconds' worth of
				// frames.
				if(((AddScore)effects_score.elementAt(i)).getDisappearTime() > GlobalConstant.getFramesPerSecond(2000)) {
					effects_score.removeElement(effects_score.elementAt(i));
				}//if(删除)
			}//if
		}//for 运行加分数
		
		for(int i = effects.size() - 1; i >= 0; i--) {
			effects.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects.elementAt(i), Star.class)) {//删除掉落星星
				// Falling stars are removed once their y passes the bottom of the screen.
				if(effects.elementAt(i).getPosition()[1] > GlobalConstant.getScreenHeight()) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//if StarDrop
			
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Appraise.class)) {//删除评价文字
				Appraise a = (Appraise) effects.elementAt(i);
				if(a.getScale() == a.getDestScale() && a.getAlphaIndex() == 0) {//if(Appraise)
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else if Appraise
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Appraise2.class)) {//删除评价文字
				Appraise2 a = (Appraise2) effects.elementAt(i);
				if(a.getStep() == 2 && a.getAlphaIndex() == 0) {
					effects.removeElement(effects.elementAt(i));
					System.out.println("a");
				}//if
			}//else if Appraise2
			
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Props.class)) {
				Props p = (Props) effects.elementAt(i);//if道具
				if(p.getDisappearTime() > GlobalConstant.getFramesPerSecond(1000) && p.getScale() == p.getDestScale()) {
					effects.removeElement(effects.elementAt(i));
				}//if道具1
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), AddTime.class)) {
				AddTime a= (AddTime) effects.elementAt(i);
				if(a.getStep() == 3) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), ReStart.class)) {
				ReStart r = (ReStart) effects.elementAt(i);
				if(r.next_time == 0) {
					
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Fanpai.class)) {
				Fanpai f = (Fanpai) effects.elementAt(i);//if翻牌星星
				// At next_time 2 the flipped cell copies the colour of one random non-empty
				// orthogonal neighbour. Up to four candidates are gathered in next, and moren
				// counts them.
				if(f.next_time == 2) {
					int next[] = new int[4];
					int moren = 0;
					
					// Outside the 0..9 grid, moren stays 0 and the cell is left untouched. Cells
					// with no non-empty neighbour also keep their value.
					if(f.draw_x >= 0 && f.draw_x <= 9 && f.draw_y >= 0 && f.draw_y <= 9) {
						int left = f.draw_x - 1, right = f.draw_x + 1;
						int top = f.draw_y - 1, bottom = f.draw_y + 1;
						if(left >= 0 && drawStar[left][f.draw_y] != 0) {
							next[0] = drawStar[left][f.draw_y];
							moren = 1;
						}//if
						if(right <= 9 && drawStar[right][f.draw_y] != 0) {
							moren++;
							next[moren - 1] = drawStar[right][f.draw_y];
						}//if
						if(top >= 0 && drawStar[f.draw_x][top] != 0) {
							moren++;
							next[moren - 1] = drawStar[f.draw_x][top];
						}//if
						if(bottom <= 9 && drawStar[f.draw_x][bottom] != 0) {
							moren++;
							next[moren - 1] = drawStar[f.draw_x][bottom];
						}//if
					}//if
					if(moren - 1 > -1) {//取相邻星星之一
						// Both drawStar and runStar are written so that what is drawn matches what
						// the clearing logic sees.
						drawStar[f.draw_x][f.draw_y] = runStar[f.draw_x][f.draw_y] = next[AlgorithmTool.getRandomInt(moren - 1)];
					}//if
				}//if

				if(f.next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), addSmoke.class)) {
				addSmoke a= (addSmoke) effects.elementAt(i);
				if(a.next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Boomb.class)) {
				Boomb b = (Boomb) effects.elementAt(i);
				if(b.is_true) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			
		}//for 删除标识
		
		for(int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Fireworks.class)) {//if(烟花)
				Fireworks f = (Fireworks) effectsBackGround.elementAt(i);
				// Fireworks and background or foreground stars are dropped once their alpha index
				// reaches 255.
				if(f.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(f);
				}//if
			}//烟花删除
			else if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), StarBackGound.class)) {
				StarBackGound s = (StarBackGound) effectsBackGround.elementAt(i);//if(星星背景)
				if(s.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(s);
				}//if
			}//星星背景删除
			
		}//for 删除标识
		
		for(int i = effectsFront.size() - 1; i >= 0; i--) {
			effectsFront.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effectsFront.elementAt(i), StarBackGound.class)) {
				StarBackGound s = (StarBackGound) effectsFront.elementAt(i);//if(星星前景)
				if(s.getAlphaIndex() == 255) {
					effectsFront.removeElement(s);
				}//if
			}//星星前景删除
			
		}//for 删除标识
		
		// Scores do not advance during state 0.
		if(baseState.getState() != 0) {
			runAddScore();
		}//if

		effectFireworks();
		
		effectStarBackGround();
		
		// Blinks the pass-score text while passScoreDrawIndex counts down, stepping alpha by 100
		// and bouncing between 0 and 255. For example, from 255: 155, 55, then clamp to 0 and
		// turn; 100, 200, then clamp to 255. When the count ends, alpha is left at 255.
		if(passScoreDrawIndex > 0) {
			if(passScoreDraw) {
				passScoreDrawAlphaIndex += 100;
				if(passScoreDrawAlphaIndex > 255) {
					passScoreDrawAlphaIndex = 255;
					passScoreDraw ^= true;
				}//if
			}//if
			else {
				passScoreDrawAlphaIndex -= 100;
				if(passScoreDrawAlphaIndex < 0) {
					passScoreDrawAlphaIndex = 0;
					passScoreDraw ^= true;
				}//if
			}//else
			
			if(--passScoreDrawIndex <= 0) {
				passScoreDrawIndex = 0;
				passScoreDrawAlphaIndex = 255;
			}//if
		}//if
		
		if(!isUsePropsAllChange2 && !PlayButton.is_rep) {
			runPlaying();
		}//if
		
		// In mode 0, clearing pauses in state 3. In both modes it also pauses while the all-change
		// prop runs, once daoJiS reaches 6, or while is_rep is set.
		if(((GameCanvas.getMode() == 0 && baseState.getState() != 3) || GameCanvas.getMode() == 1) && !isUsePropsAllChange2 && daoJiS < 6 && !PlayButton.is_rep) {
			runClearing();
		}//if

		/**********BEGIN 纵模**********/
		for(int i = 0; i < vcRy.size(); i++) {
			Ry ry = vcRy.elementAt(i);
			
			if(!is_bingD && daoJiS < 6) {
				ry.run();
			}//if
			//按所在列的消除数回退
			if(ry.is_alone) {
				switch (ry.num) {
					case 0:
						switch (ry_l0) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						// The counter is zeroed once it has been read, so each clear pushes a Ry
						// back only once. Counts for a column with no Ry in it keep adding up
						// until a Ry over that column reads them.
						ry_l0 = 0;
						break;
					case 1:
						switch (ry_l1) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l1 = 0;
						break;
					case 2:
						switch (ry_l2) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l2 = 0;
						break;
					case 3:
						switch (ry_l3) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l3 = 0;
						break;
					case 4:
						switch (ry_l4) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l4 = 0;
						break;
					case 5:
						switch (ry_l5) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l5 = 0;
						break;
					case 6:
						switch (ry_l6) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l6 = 0;
						break;
					case 7:
						switch (ry_l7) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l7 = 0;
						break;
					case 8:
						switch (ry_l8) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l8 = 0;
						break;
					case 9:
						switch (ry_l9) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l9 = 0;
						break;
				}//switch
			}//if
			else{
				// A Ry that is not alone spans columns num and num+1, so it reads the sum of both
				// counters and both are zeroed. With a pair, num only reaches 8, and sums from 10
				// to 20 all trigger is_all.
				switch (ry.num) {
					case 0:
						switch (ry_l0 + ry_l1) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l0 = 0;
						ry_l1 = 0;
						break;
					case 1:
						switch (ry_l1 + ry_l2) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l1 = 0;
						ry_l2 = 0;
						break;
					case 2:
						switch (ry_l2 + ry_l3) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l2 = 0;
						ry_l3 = 0;
						break;
					case 3:
						switch (ry_l3 + ry_l4) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l3 = 0;
						ry_l4 = 0;
						break;
					case 4:
						switch (ry_l4 + ry_l5) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l4 = 0;
						ry_l5 = 0;
						break;
					case 5:
						switch (ry_l5 + ry_l6) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l5 = 0;
						ry_l6 = 0;
						break;
					case 6:
						switch (ry_l6 + ry_l7) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l6 = 0;
						ry_l7 = 0;
						break;
					case 7:
						switch (ry_l7 + ry_l8) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l7 = 0;
						ry_l8 = 0;
						break;
					case 8:
						switch (ry_l8 + ry_l9) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l8 = 0;
						ry_l9 = 0;
						break;
				}//switch
			}//else

			// Sends every Ry back by half its distance to 754. For example, a Ry at y = 554 goes
			// back 100. The flag is cleared right away, so this happens once per trigger.
			if(is_all) {//全部回退
				for(int j = 0; j < vcRy.size(); j++) {
					Ry sc = vcRy.elementAt(j);
					sc.setBack((754.0F - sc.y) / 2.0F);
				}//for
				is_all = false;
			}//if

			// While is_BingD is set, the countdown state is reset every frame. Otherwise the
			// countdown starts as soon as this Ry reaches its destY.
			if(is_BingD) {
				is_daoJiS = false;
				daoJiS = 0;
				ry_scafeY = 0;
				ry_num = 1;
				ry_scafe = 0;
			}//if
			else {
				if(ry.y <= ry.destY) {
					is_daoJiS = true;
				}//if
			}//else
			
			// uy counts the Ry whose y is past their destY. Once every Ry is past it, the
			// countdown state is reset exactly as is_BingD does.
			int uy = 0;//越过目标位置的数量
			for(int j = 0; j < vcRy.size(); j++) {
				Ry st = vcRy.elementAt(j);
				if(st.y > st.destY) {
					uy++;
				}//if
				if(uy >= vcRy.size()) {
					is_daoJiS = false;
					daoJiS = 0;
					ry_scafeY = 0;
					ry_num = 1;
					ry_scafe = 0;
				}//if
			}//for
			
			// A Ry beyond 774 is dropped and its slot in Ry.ry is freed: both columns for a pair,
			// or its own column when alone.
			if(ry.y > 774.0F) {//删去	
					vcRy.removeElement(ry);
				if(!ry.is_alone) {
					Ry.ry[ry.num] = false;
					Ry.ry[ry.num + 1] = false;
				}//if
				else {
					Ry.ry[ry.num] = false;
				}//else
			}//if(消失)
		}//for
		/**********END 纵模**********/
		
		if(is_bs && drawTotalScore == runTotalScore && effects_score.size() == 0) {
			if(BSNUM == (bs_num) && drawTotalScore == runTotalScore && runTotalScore >= passScore && !is_bsOverTiShi) {
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(12);
			}
			
			if(bs_num == BSNUM && runTotalScore >= passScore && is_bsOverTiShi) {
				if(!is_bsOver) {
					usePropsClear4();
				}//if

				// Advancing to the next round happens only on run-time multiples of this product,
				// and only after is_bsOver is set.
				if(is_bsshuaxin && getRunTime() % (AlgorithmTool.getFramesPerSecond(750) * GlobalConstant.getSleepTime()) == 0 && is_bsOver) {
					GameCanvas.setLevel2(GameCanvas.getLevel2() + 1);
					GameCanvas.setBsNum(0);
					GameCanvas.setLastBsScore(runTotalScore);
					initLevel2();
					runTotalScore = 0;
					drawTotalScore = 0;
				}//if
			}//if
			
			// Failing the target ends the round. When Sms.getSmsSuccess()[0] holds and no revive
			// has been used, message 11 is sent once and the method returns every frame without
			// recording a result.
			if(bs_num == BSNUM && runTotalScore < passScore && drawTotalScore == runTotalScore) {
				if(Sms.getSmsSuccess()[0]) {
					if(!is_fuhuo2) {
						if(!is_first2) {
							InfoTool.handler.sendEmptyMessage(11);
							is_first2 = true;
						}//if
						return;
					}//if
					
				}//if
				else {
					GameCanvas.baseState.setState((byte) 8);
				}//else
					
				/******各种状态******/
				GameCanvas.setBs_Score(GameCanvas.getLevel2() + 1);
				GameCanvas.setNewMaxScore(false);
				// Keeps a descending top-five table in MaxScore3, 32, 33, 34 and 35: the new value
				// is inserted at the first slot it beats and the lower entries shift down one,
				// dropping the last. For example, 9,7,5,3,1 with a new value of 6 becomes
				// 9,7,6,5,3.
				if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore3()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getMaxScore32());
					GameCanvas.setMaxScore32(GameCanvas.getMaxScore3());
					GameCanvas.setMaxScore3(GameCanvas.getLevel2() + 1);
					
					GameCanvas.setNewMaxScore(true);
					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 6);
				}//if(maxscore3)
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore32()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getMaxScore32());
					GameCanvas.setMaxScore32(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore33()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore34()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore35()) {
					GameCanvas.setMaxScore35(GameCanvas.getLevel2() + 1);
				}//else if
				GameCanvas.setModeSave2(false);
										
				AudioTool.setSE((byte) 5);
				/******各种状态END******/
				
				if(Sms.getSmsSuccess()[0]) {
					GameCanvas.setState((byte) 10);
					PlayTip.setTipIndex(14);
					PlayTip.choose = 3;
				}//if
				else {
					GameCanvas.baseState.setState((byte) 8);
				}//else
				
				BaseCanvas.save();
			}//if

		}//if
		
		switch (baseState.getState()) {
			case 0://开场
				runOpening();
				break;
			case 3:
				runEnding();
				break;
			case 4://添加效果
				runAdding();
				break;
			case 5:
				runPropsAllChange2();
				break;
			case 6://替换
				runReplacing();
				break;
		}//switch
		
		/**********BEGIN 道具0**********/
		if(GameCanvas.isUseProp0()) {
			if(!isUsePropsAllChange2) {//into
				usePropsAllChange2();
				getBaseState().setState((byte) 5);
			}//if
			// The pre-decrement changes the stored count in place, and the same value is then
			// passed back. Prop 0 is used up even when the all-change is already running.
			GameCanvas.setPropsNum(0, --GameCanvas.getPropsNum()[0]);
			GameCanvas.setUseProp0(!GameCanvas.isUseProp0());
			touchNum = 0;
			// Every ta entry is set back to 100 after any prop use.
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具0)
		/**********END 道具0**********/
		
		/**********BEGIN 道具1**********/
		if(GameCanvas.isUseProp1()) {//Double Score
			if(getBaseState().getState() == 1) {
				double_num = 5;
				// The double-score prop is counted and applied only in state 1, but its request
				// flag is cleared in any state.
				GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
			}//if
			GameCanvas.setUseProp1(!GameCanvas.isUseProp1());
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具1)
		/**********END 道具1**********/
		
		/**********BEGIN 道具2**********/
		if(GameCanvas.isUseProp2()) {
			if(getBaseState().getState() == 1) {//into
				// A replace prop enters state 6 only when usePropsReplace accepts it. When the
				// state is already 6, only the replace type changes. Props 2 to 6 map to types 3,
				// 1, 2, 4 and 5.
				if(usePropsReplace((byte) 3)) {
					getBaseState().setState((byte) 6);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == 6) {//through
				setReplaceType(3);
			}//else if
			GameCanvas.setUseProp2(!GameCanvas.isUseProp2());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具2)
		/**********END 道具2**********/
		
		/**********BEGIN 道具3**********/
		if(GameCanvas.isUseProp3()) {
			if(getBaseState().getState() == 1) {//into
				if(usePropsReplace((byte) 1)) {
					getBaseState().setState((byte) 6);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == 6) {//through
				setReplaceType(1);
			}//else if
			GameCanvas.setUseProp3(!GameCanvas.isUseProp3());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具3)
		/**********END 道具3**********/
		
		/**********BEGIN 道具4**********/
		if(GameCanvas.isUseProp4()) {
			if(getBaseState().getState() == 1) {//into
				if(usePropsReplace((byte) 2)) {
					getBaseState().setState((byte) 6);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == 6) {//through
				setReplaceType(2);
			}//else if
			GameCanvas.setUseProp4(!GameCanvas.isUseProp4());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具4)
		/**********END 道具4**********/
		
		/**********BEGIN 道具5**********/
		if(GameCanvas.isUseProp5()) {
			if(getBaseState().getState() == 1) {//into
				if(usePropsReplace((byte) 4)) {
					getBaseState().setState((byte) 6);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == 6) {//through
				setReplaceType(4);
			}//else if
			GameCanvas.setUseProp5(!GameCanvas.isUseProp5());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具5)
		/**********END 道具5**********/
		
		/**********BEGIN 道具6**********/
		if(GameCanvas.isUseProp6()) {
			if(getBaseState().getState() == 1) {//into
				if(usePropsReplace((byte) 5)) {
					getBaseState().setState((byte) 6);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == 6) {//through
				setReplaceType(5);
			}//else if
			GameCanvas.setUseProp6(!GameCanvas.isUseProp6());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具6)
		/**********END 道具6**********/
		
		if(BSNUM - bs_num <= 5 && runTotalScore < passScore) PlayButton.is_ts = true;
		else PlayButton.is_ts = false;
		
		if(PlayButton.is_mofa) {
			PlayButton.is_mofa = false;
			// After checkAround2, entries of ta above 100 are counted and reset to 100. The magic
			// is applied and prop 3 is spent only when at least one entry was above 100.
			checkAround2(ta, runStar);
			int bb = 0;
			for(int i = 0; i < 10; i++) {
				for(int j = 0; j < 10; j++) {
					if(ta[i][j] > 100) {
						ta[i][j] = 100;
						bb++;
					}//if
				}//for
			}//for
			if(bb > 0) {
				bh = new int[100][2];
				
				usePropsClear3 = 3;
				is_bianhuan = true;
				GameCanvas.setPropsNum(3, --GameCanvas.getPropsNum()[3]);
			}//if
		}//if
		
		// While one to three bs steps remain, nextPaoM2 cycles through 1..18 on each multiple of
		// this run-time interval.
		if(BSNUM - bs_num <= (3) && BSNUM - bs_num > 0) {
			if(getRunTime() % (AlgorithmTool.getSleepTime() * GlobalConstant.getFramesPerSecond(15)) == 0) {
				nextPaoM2++;
				if(nextPaoM2 >= 19) {
					nextPaoM2 = 1;
				}//if
			}//if
		}//if
		
	}
}
