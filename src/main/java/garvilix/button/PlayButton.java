/*
 * A touchable game button whose behaviour depends on its type: types 0 and 1 spend prop counts
 * held by GameCanvas, and types 2 to 6 pick a replace type on the Play screen. checkTouch only
 * records a finished press by setting the inherited choose flag. run is called once per frame; it
 * acts on that press once, clears the flag and advances the animation counters. draw reads those
 * counters, together with static state shared through Play and GameCanvas, to choose images and
 * positions. Several public static fields are shared by every instance, and the constructor resets
 * is_scale and is_mofa for all of them.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import garvilix.GameCanvas;
import garvilix.menu.Play;

/**
 * Fields below mix per-button animation counters with public static flags; a static flag written
 * by one PlayButton is seen by every other one.
 */
public class PlayButton extends SimpleButton {
	// 上下浮动的道具标记的缩放值
	private float usingIndex[] = new float[1];
	// 上下浮动的道具标记的移动标志,false：变大,true：变小 要与usingIndex一对多
	private boolean usingBoolean[] = new boolean[1];
	/**
	 * The Play screen this button acts on; run drives its state machine, replace and prop methods,
	 * and draw uses its Paint for most images.
	 */
	private Play play;
	/**
	 * Anonymous subclass created in the constructor; getState, setState and setTempState all
	 * delegate to it.
	 */
	BaseState baseState;// 游戏按钮状态类
	/**
	 * Separate Paint for the double-count digits in draw, so the alpha changes made there leave
	 * play's Paint untouched.
	 */
	Paint paint = new Paint();
	/**
	 * Steps through 0..4 in run, staying inside the five entries of finger.
	 */
	private int finger_index;
	private int runTime;//运行时间
	private int tickCount;
	private int countNum;
	
	private int coolingTime;// 本按钮的冷却时间
	
	/**
	 * Frame offset 0..6 added to image 419 in draw while Play.zd_num is 1, so images 419 to 425
	 * are cycled.
	 */
	private int zd_next;
	private static final int finger[] = {156, 157,158, 159,160};//指示动画
	
	
	/**
	 * Reused for every matrixed image in draw; each use starts with setTranslate, which replaces
	 * the previous transform, before any preRotate or postScale is applied.
	 */
	private Matrix matrix;
	/**
	 * Counts the getFrameCount(1000) ticks; its parity picks which flash sequence starts, nextMap
	 * or nextMap2.
	 */
	private int i_time;
	public static int scale_time;//计时
	public static boolean is_scale;//是否触发计时
	
	/**
	 * 26 positions in four segments: 0–9 drawn as is, 10–12 rotated 90 degrees, 13–22 flipped
	 * vertically, 23–25 rotated and mirrored horizontally; the index ranges in draw must match
	 * these counts.
	 */
	private int[][] paom = {//第一排泡沫的位置
			{129,30},{157,30},{185,30},{213,30},{241,30},{269,30},{297	,30},{325	,30},{353	,30},{381	,30},
			{531	,55},{542	,80},{531	,110},
			{381	,239},{353	,239},{325	,239},{297	,239},{269	,239},{241	,239},{213	,239},{185	,239},{157	,239},{129	,239},
			{91 	,110},{82	,80},{89, 55}
	};
	/**
	 * Runs 1..25, so both nextPaoM and nextPaoM - 1 are valid indices into paom.
	 */
	private int nextPaoM;//第一排泡沫的下一帧
	
	/**
	 * 28 positions: 0–9 plain, 10–13 rotated, 14–23 flipped, 24–27 rotated and mirrored.
	 */
	private int[][] paom2 = {//第二排泡沫的位置
			{265	,155},{285	,155},{305	,155},{325	,155},{345	,155},{365,155},{385,155},{405,155},{425,155},{445,155},
			{495	,175},{495	,195},{495	,215},{495	,235},
			{445	,295},{425	,295},{405	,295},{385	,295},{365	,295},{345	,295},{325	,295},{305	,295},{285	,295},{265	,295},
			{255	,235},{255	,215},{255	,195},{255	,175}
	};
	/**
	 * Runs 1..27, keeping nextPaoM2 and nextPaoM2 - 1 inside paom2.
	 */
	private int nextPaoM2;//第二排泡沫的下一帧
	
	/**
	 * 46 positions: 0–18 plain, 19–22 rotated, 23–41 flipped, 42–45 rotated and mirrored; some x
	 * values are negative.
	 */
	private int[][] paom3 = {//第三排泡沫的位置
			{-10,738},{10,738},{30,738},{50,738},{70,738},{90,738},{110,738},{130,738},{150,738},{170,738},{190	,738},{210,738},{230,738},{250,738},{270,738},{290,738},{310,738},{330,738},{350	,738},
			{400	,758},{400	,775},{400	,792},{400	,809},
			{350	,873},{330	,873},{310	,873},{290	,873},{270	,873},{250	,873},{230	,873},{210	,873},{190	,873},{170	,873},{150	,873},{130	,873},{110	,873},{90	,873},{70	,873},{50	,873},{30	,873},{10	,873},{-10	,873},
			{-25	,809},{-25	,792},{-25	,775},{-25	,758}
	};
	/**
	 * Runs 1..45, keeping nextPaoM3 and nextPaoM3 - 1 inside paom3.
	 */
	private int nextPaoM3;//第三排泡沫的下一帧
	
	
	
	/**
	 * nextMap is -1 when no flash frame shows; while is_nextMap is true, run moves it through 0..5
	 * and draw for type 0 shows image 392 + nextMap. nextMap2 and is_nextMap2 do the same for type
	 * 1.
	 */
	private boolean is_nextMap;
	private int nextMap;
	private boolean is_nextMap2;
	private int nextMap2;
	
	/**
	 * State values kept in baseState; checkTouch moves between them, and only a release while
	 * PRESSED counts as a press.
	 */
	public final byte STATE_UNPRESSED = 0;	// 本按钮没有被按下
	public final byte STATE_PRESSED = 1;// 本按钮已经被按下
	/**
	 * is_rep true blocks the type 0 prop in mode 0, and is_mofa is set when type 0 is pressed
	 * while Play.is_bs holds.
	 */
	public static boolean is_rep;
	public static boolean is_mofa;
	
	/**
	 * is_ts drives the second and third foam rows in run and draw; bd_time takes
	 * System.currentTimeMillis when type 1 is used in mode 1.
	 */
	public static boolean is_ts;
	public static long djs_time;
	public static long bd_time;//冰冻开始时间
	
	/**
	 * 结构体方法
	 */
	public PlayButton(Play play, float startX, float startY, int width,
			int height, int arrayID, int type, boolean isFront) {
		// type and arrayID are narrowed to byte by the setters below, so values above 127 wrap.
		super(startX, startY, width, height);
		this.play = play;
		setStartX(startX);
		setStartY(startY);
		setArrayID((byte) arrayID);
		setType((byte) type);
		setFront(isFront);
		setVisible(true);
		setCanTouch(true);
		setLock(false);
		getType();
		coolingTime = 0;
		zd_next = 0;
		i_time = 0;
		// is_scale is static, so building any button cancels a number pulse running on any other.
		is_scale = false;
		// 状态机初始化
		baseState = new BaseState() {

			@Override
			protected void initState(byte state) {
				
			}
		};
		// Must come after baseState is assigned above, because setState delegates to it.
		setState(STATE_UNPRESSED);
		// 矩阵初始化
		matrix = new Matrix();

		// The pulse starts at 0.5; types 0 and 1 climb from there to 1.2 and then bounce between
		// 1.0 and 1.2.
		usingIndex[0] = 0.5f;
		is_nextMap = false;
		// -1 means no flash frame is drawn, since draw checks nextMap >= 0.
		nextMap = -1;
		is_nextMap2 = false;
		nextMap2 = -1;
		// Start at 1, not 0, because draw also reads the entry at index - 1.
		nextPaoM = 1;
		nextPaoM2 = 1;
		nextPaoM3 = 1;
		// is_mofa is static, so this resets it for every button.
		is_mofa= false;
	}

	/**
	 * Called once per frame. The base state machine runs first, then the pulse values move, then a
	 * press recorded by checkTouch is acted on and cleared, then the flash and foam counters
	 * advance. Timed steps compare the inherited run time with getFrameCount(n) times the sleep
	 * time, so each fires only on frames where that modulo is exactly 0.
	 */
	@Override
	public void run() {
		super.run();
		baseState.run();
		// runTime grows by the sleep time on every call and feeds tickCount below.
		runTime += GlobalConstant.getSleepTime();
		
		// Dividing by 30 slows the counter. finger_index steps through 0..4 on ticks where
		// tickCount is a multiple of the frame count.
		tickCount = (runTime/30);//除30是方便这个数字变动小
		if(tickCount%(GlobalConstant.getFrameCount(50)) == 0)
		{
			finger_index ++;
			if(finger_index>4)
			{
				finger_index = 0;
			}
		}
		// Advances zd_next on each getFrameCount(45) tick, wrapping from 6 to 0.
		if((getRunTime()% (GlobalConstant.getFrameCount(45)*AlgorithmTool.getSleepTime()))==0)
		{
			zd_next++;
			if(zd_next>6)
			{
				zd_next=0;
			}
		}
		// Idle animation per type: types 0 and 1 pulse always, and types 2 to 6 turn only while
		// Play's replace type equals type - 1.
		switch (getType()) {
			case 0:
				// Skips the pulse under exactly the condition that also hides this button in draw
				// and blocks its press below.
				if(!(Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())&&GameCanvas.getMode()==0&&GameCanvas.getPlayTip(2)){break;}
				
				// Triangle wave of +0.005 per call up to 1.2, then -0.005 per call down to 1.0;
				// from 1.0 it takes 40 calls to reach 1.2 and flip usingBoolean.
				if (!usingBoolean[0]) {
					usingIndex[0] += ((float)1/(float)200);
					if (usingIndex[0] > 1.2f) {
						usingIndex[0] = 1.2f;
						usingBoolean[0] = !usingBoolean[0];
					}
				} else {
					usingIndex[0] -= ((float)1/(float)200);
					if (usingIndex[0] < 1.0f) {
						usingIndex[0] = 1f;
						usingBoolean[0] = !usingBoolean[0];
					}
				}
				break;
			case 1:
				if(!(Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())&&GameCanvas.getMode()==0&&GameCanvas.getPlayTip(3)){break;}
				if (!usingBoolean[0]) {
					usingIndex[0] += ((float)1/(float)200);
					if (usingIndex[0] > 1.2f) {
						usingIndex[0] = 1.2f;
						usingBoolean[0] = !usingBoolean[0];
					}
				} else {
					usingIndex[0] -= ((float)1/(float)200);
					if (usingIndex[0] < 1.0f) {
						usingIndex[0] = 1f;
						usingBoolean[0] = !usingBoolean[0];
					}
				}
				break;
			case 2:
				// Adds 0.5 per call and wraps to 0.5 once past 360: after 719 calls the value is
				// exactly 360, and the 720th call passes 360 and resets it.
				if(play.getReplaceType() == 1){
				usingIndex[0] += 0.5f;
				if (usingIndex[0] > 360.0f) {
				usingIndex[0] = 0.5f;
				}
				}
				break;
			case 3:
				if(play.getReplaceType() == 2){
					usingIndex[0] += 0.5f;
					if (usingIndex[0] > 360.0f) {
						usingIndex[0] = 0.5f;
						}
					}
				
				break;
			case 4:
				
				if(play.getReplaceType() == 3){
					usingIndex[0] += 0.5f;
					if (usingIndex[0] > 360.0f) {
						usingIndex[0] = 0.5f;
						}
					}
				break;
			case 5:
				
				if(play.getReplaceType() == 4){
					usingIndex[0] += 0.5f;
					if (usingIndex[0] > 360.0f) {
						usingIndex[0] = 0.5f;
						}
					}
				break;
				
			case 6:
				
				if(play.getReplaceType() == 5){
					usingIndex[0] += 0.5f;
					if (usingIndex[0] > 360.0f) {
						usingIndex[0] = 0.5f;
						}
					}
				
				break;
		}
		// checkTouch sets choose on release; this block acts on it and flips it back at the end,
		// so each release causes at most one action.
		if (isChoose()) {
			switch (getType()) {
			
			case 0:
				// The exact negation of the skip test in the pulse code, so the button does
				// nothing while that condition holds.
				if( (Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())||GameCanvas.getMode()!=0||!GameCanvas.getPlayTip(2)){
				// An empty count for the current mode posts that prop's index (0, 3 or 4) to
				// handler2; the spending code below still checks its own count.
				if(GameCanvas.getPropsNum()[0]<=0&&GameCanvas.getMode()==0&&!Play.is_bs){
					InfoTool.handler2.sendEmptyMessage(0);
				}
				if(GameCanvas.getPropsNum()[3]<=0&&Play.is_bs){
					InfoTool.handler2.sendEmptyMessage(3);
				}
				if(GameCanvas.getPropsNum()[4]<=0&&GameCanvas.getMode()==1){
					InfoTool.handler2.sendEmptyMessage(4);
				}
				// Spends prop 0 only when play's state is 1, is_rep is false, star_H3 is 0 and no
				// clear-star work is pending (empty canClearStarRandoms and clearStarStep 0); play
				// then moves to state 5.
				if(GameCanvas.getMode()==0&&!Play.is_bs&&!is_rep&&(play.getBaseState().getState()==1)&&(GameCanvas.getPropsNum()[0]!=0)&&(Play.star_H3==0)&&play.canClearStarRandoms.size()==0&&play.clearStarStep==0){
					if(GameCanvas.getPropsNum()[0]>0){
						if(!play.isUsePropsAllChange2){
							play.usePropsAllChange2();
							play.getBaseState().setState((byte) 5);
						}
						// The pre-decrement changes the element in the array returned by
						// getPropsNum and passes the new value to setPropsNum, so a count of 3 is
						// stored as 2.
						GameCanvas.setPropsNum(0, --GameCanvas.getPropsNum()[0]);
						countNum=0;
					}
				}
				// With is_bs, a press only sets is_mofa when BSNUM and bs_num differ; no count is
				// spent here.
				if(GameCanvas.getMode()==0&&Play.is_bs&&!Play.is_fpOver&&(play.getBaseState().getState()==1)&&(GameCanvas.getPropsNum()[3]!=0)&&play.canClearStarRandoms.size()==0&&play.clearStarStep==0){
					if(Play.BSNUM-Play.bs_num!=0){
						is_mofa = true;
					}
				}
				
				if(GameCanvas.getMode()==1){
					System.out.println( ""+GameCanvas.getPropsNum()[4]);
					// break leaves the switch, so choose is still cleared at the end of the block.
					if(GameCanvas.getPropsNum()[4]<=0){break;}
					System.out.println( ""+GameCanvas.getPropsNum()[4]);
					System.out.println("进来");
					// While is_ZhaD stays true, further presses spend nothing. zd_num ends at 1,
					// which makes draw overlay image 419 + zd_next.
					if(Play.is_ZhaD==false&&GameCanvas.getPropsNum()[4]!=0){
							Play.zd_num = 0;
							Play.zd_num++;
							GameCanvas.setPropsNum(4, --GameCanvas.getPropsNum()[4]);
							countNum=0;
							Play.is_ZhaD=true;
					
					}
				}
				}
				break;
			
			// Same guard as type 0 but with play tip 3. Mode 0 spends prop 1 and mode 1 spends
			// prop 5; an empty count posts its index to handler2.
			case 1:
				if( (Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())||GameCanvas.getMode()!=0||!GameCanvas.getPlayTip(3)){
				if(GameCanvas.getMode()!=1){
					if(GameCanvas.getPropsNum()[1]<=0){
						InfoTool.handler2.sendEmptyMessage(1);
					}
				}
				if(GameCanvas.getMode()==1&&GameCanvas.getPropsNum()[5]<=0){
					InfoTool.handler2.sendEmptyMessage(5);
				}
				
				// Starts only when double_num is at most 1, so it cannot restart while running.
				// Setting it to 6 makes draw show double_num - 2 = 4 and keeps the first foam row
				// moving while double_num - 1 > 0.
				if(GameCanvas.getMode()==0&&(play.getBaseState().getState()==1)&&(GameCanvas.getPropsNum()[1]!=0)&&Play.double_num<=1){
					Play.double_num = 6;
					GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
					countNum=0;
				}
				
				if(GameCanvas.getMode()==1&&Play.is_BingD==false&&(play.getBaseState().getState()==1)&&(GameCanvas.getPropsNum()[5]!=0)){
					
						// is_bingD and is_BingD are separate static fields of Play and both are
						// set; is_BingD being false is what gates this block.
						Play.is_bingD=true;
						GameCanvas.setPropsNum(5, --GameCanvas.getPropsNum()[5]);
						countNum=0;
						Play.is_BingD=true;
						bd_time = System.currentTimeMillis();
					}
				
				}
				break;
			// Types 2 to 6 share prop 2 and map to replace types 1 to 5. In play state 1,
			// usePropsReplace decides whether play enters state 6; if play is already in state 6,
			// the press only switches the replace type.
			case 2:
				if(GameCanvas.getMode()==0){
					if(GameCanvas.getPropsNum()[2]==0){
						InfoTool.handler2.sendEmptyMessage(2);
						// Leaving here skips the touchNum and ta reset below.
						break;
					}
					else if(play.getBaseState().getState()==1){
						if(play.usePropsReplace((byte) 1)){
							play.getBaseState().setState((byte) 6);
						}
					}
					else if(play.getBaseState().getState()==6){
						play.setReplaceType(1);

					}
					// Resets play's touch counter and every ta cell to 100; ta is walked with
					// drawStar's dimensions, so each ta row must be at least as long as the
					// matching drawStar row.
					play.touchNum = 0;
					for (int i = 0; i < play.drawStar.length; i++) {
						for (int j = 0; j < play.drawStar[i].length; j++) {
							play.ta[i][j] = 100;
						}
					}
				}
			break;
			// Cases 3 to 6 repeat case 2 with replace types 2 to 5.
			case 3:

				if(GameCanvas.getMode()==0){
					if(GameCanvas.getPropsNum()[2]==0){
						InfoTool.handler2.sendEmptyMessage(2);
						break;
					}
					else if(play.getBaseState().getState()==1){
						if(play.usePropsReplace((byte) 2)){
							play.getBaseState().setState((byte) 6);
						}
					}
					else if(play.getBaseState().getState()==6){
						play.setReplaceType(2);
					}
					play.touchNum = 0;
					for (int i = 0; i < play.drawStar.length; i++) {
						for (int j = 0; j < play.drawStar[i].length; j++) {
							play.ta[i][j] = 100;
						}
					}
				}
				break;

			case 4:
				if(GameCanvas.getMode()==0){
					if(GameCanvas.getPropsNum()[2]==0){
						InfoTool.handler2.sendEmptyMessage(2);
						break;
					}
					else if(play.getBaseState().getState()==1){
						if(play.usePropsReplace((byte) 3)){
							play.getBaseState().setState((byte) 6);
						}
					}
					else if(play.getBaseState().getState()==6){
						play.setReplaceType(3);
					}
					play.touchNum = 0;
					for (int i = 0; i < play.drawStar.length; i++) {
						for (int j = 0; j < play.drawStar[i].length; j++) {
							play.ta[i][j] = 100;
						}
					}
				}
				break;

			case 5:
				if(GameCanvas.getMode()==0){
					if(GameCanvas.getPropsNum()[2]==0){
						InfoTool.handler2.sendEmptyMessage(2);
						break;
					}
					else if(play.getBaseState().getState()==1){
						if(play.usePropsReplace((byte) 4)){
							play.getBaseState().setState((byte) 6);
						}
					}
					else if(play.getBaseState().getState()==6){
						play.setReplaceType(4);
					}
					play.touchNum = 0;
					for (int i = 0; i < play.drawStar.length; i++) {
						for (int j = 0; j < play.drawStar[i].length; j++) {
							play.ta[i][j] = 100;
						}
					}
				}
				break;
			case 6:
				if(GameCanvas.getMode()==0){
					if(GameCanvas.getPropsNum()[2]==0){
						InfoTool.handler2.sendEmptyMessage(2);
						break;
					}
					else if(play.getBaseState().getState()==1){
						if(play.usePropsReplace((byte) 5)){
							play.getBaseState().setState((byte) 6);
						}
					}
					else if(play.getBaseState().getState()==6){
						play.setReplaceType(5);
					}
					play.touchNum = 0;
					for (int i = 0; i < play.drawStar.length; i++) {
						for (int j = 0; j < play.drawStar[i].length; j++) {
							play.ta[i][j] = 100;
						}
					}
				}
				break;
			
		}
			// Flips choose back to false, since this block is only entered when it is true.
			setChoose(!isChoose());
		}
		// Each getFrameCount(1000) tick alternates: an even i_time starts the type 0 flash and an
		// odd one starts the type 1 flash.
		if((getRunTime()% (GlobalConstant.getFrameCount(1000)*AlgorithmTool.getSleepTime()))==0)
		{
			i_time++;
			
			if(i_time%2==0){
				is_nextMap = true;
				nextMap = -1;
			}
			else{
				is_nextMap2 = true;
				nextMap2 = -1;
			}
		}
		// Moves the flash one frame per getFrameCount(30) tick; once past 5 it stops and returns
		// to -1, so each of frames 0..5 is shown.
		if(is_nextMap){
			if((getRunTime()% (GlobalConstant.getFrameCount(30)*AlgorithmTool.getSleepTime()))==0)
			{
				nextMap ++;
			}
			if(nextMap>5){
				is_nextMap = false;
				nextMap = -1;
			}
		}
		if(is_nextMap2){
			if((getRunTime()% (GlobalConstant.getFrameCount(30)*AlgorithmTool.getSleepTime()))==0)
			{
				nextMap2 ++;
			}
			if(nextMap2>5){
				is_nextMap2 = false;
				nextMap2 = -1;
			}
		}
		// The first foam row moves only while double_num - 1 > 0, the same test draw uses;
		// nextPaoM wraps from 25 to 1.
		if((Play.double_num-1)>0){
			if((getRunTime()% (GlobalConstant.getFrameCount(15)*AlgorithmTool.getSleepTime()))==0)
			{
				nextPaoM++;
				if(nextPaoM>=26){
					nextPaoM=1;
				}
			}
		}
		// The second and third rows move together under is_ts and wrap to 1 at 28 and 46, the
		// lengths of paom2 and paom3.
		if(is_ts){
			if((getRunTime()% (GlobalConstant.getFrameCount(15)*AlgorithmTool.getSleepTime()))==0)
			{
				nextPaoM2++;
				if(nextPaoM2>=28){
					nextPaoM2=1;
				}
			}
			if((getRunTime()% (GlobalConstant.getFrameCount(15)*AlgorithmTool.getSleepTime()))==0)
			{
				nextPaoM3++;
				if(nextPaoM3>=46){
					nextPaoM3=1;
				}
			}
		}
	}

	/**
	 * Only front buttons draw. Matrix positions are offX + x minus a fixed margin, divided by the
	 * per-axis factor from isAnotherScaleMode; the foam positions are absolute and ignore offX and
	 * x.
	 */
	@Override
	public void draw(Canvas canvas, float offX, float offY) {
		if (isFront()) {
			switch (getType()) {
			case 0:
				// Hidden under the same condition that stops its pulse and its press.
				if(!(Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())&&GameCanvas.getMode()==0&&GameCanvas.getPlayTip(2)){break;}
				// Base image is 177 or 179 in mode 0 depending on is_bs, or 187 in mode 1, with
				// zd_next frames drawn on top while zd_num is 1.
				matrix.setTranslate((offX + x -47)/GlobalConstant.isAnotherScaleMode(0), (offY + y -47)/GlobalConstant.isAnotherScaleMode(1));
				if(GameCanvas.getMode()==0){
					ImageTool.drawImage_paintAndMatrix(canvas, Play.is_bs?179 :177, play.getPaint(),matrix);
				}else{
					ImageTool.drawImage_paintAndMatrix(canvas, 187, play.getPaint(),matrix);
					if(Play.zd_num==1){
						ImageTool.drawImage_paintAndMatrix(canvas, 419+zd_next, play.getPaint(),matrix);
					}
				}
				if(GameCanvas.getMode()==0&&!Play.is_bs){
					// Shows the count of the prop this mode spends (0, 3 or 4), offset by 13 - 10
					// + 10 + 20 = 33 on x and 23 - 20 + 5 + 17 = 25 on y from the button.
					ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[0], offX + x + 13-10+10+20, offY + y + 23-20+5+17, 20, 26, 1, 1);
				}
				if(GameCanvas.getMode()==0&&Play.is_bs){
					ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[3], offX + x + 13-10+10+20, offY + y + 23-20+5+17, 20, 26, 1, 1);
				}
				if(GameCanvas.getMode()==1){
					ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[4], offX + x + 13-10+10+20, offY + y + 23-20+5+17, 20, 26, 1, 1);
				}
				play.getPaint().setTextSize(20);
				// Flash frames 392..397 sit 38 px up and left of x, y; nothing shows while nextMap
				// is -1.
				matrix.setTranslate((offX + x -38)/GlobalConstant.isAnotherScaleMode(0), (offY + y -38)/GlobalConstant.isAnotherScaleMode(1));
				if(nextMap>=0){
					ImageTool.drawImage_paintAndMatrix(canvas, 392+nextMap, play.getPaint(),matrix);
				}
				break;
				
			case 1:
				// Same test as run's press check for type 1; the foam rows drawn after this block
				// lie outside it.
				if((Sms.getSmsSuccess()[0]&&!GameCanvas.isTeach())||GameCanvas.getMode()!=0||!GameCanvas.getPlayTip(3)){
				matrix.setTranslate((offX + x -47)/GlobalConstant.isAnotherScaleMode(0), (offY + y -47)/GlobalConstant.isAnotherScaleMode(1));
				
				if(GameCanvas.getMode()==0){
					// While the double effect runs, image 285 and the remaining count double_num -
					// 2 replace the normal image 178.
					if((Play.double_num-1)>0){
						paint.setAlpha(255);
						matrix.setTranslate((offX + x -35)/GlobalConstant.isAnotherScaleMode(0), (offY + y -35)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 285, play.getPaint(),matrix);
						int d_num = Play.double_num-2;
						ImageTool.drawNumber(canvas, paint, 286, d_num, 412, 233, 38, 48, 1, 1);
						// Advances the pulse by 25 per draw; at 1000 it resets and clears
						// is_scale, so one pulse lasts 40 draws.
						if(is_scale){
							scale_time += 25;
							if(scale_time>=1000){
								scale_time = 0;
								is_scale = false;
							}
						}
						
						// Ghost copy of the count, with alpha (333 - scale_time) * 102 / 333 and
						// scale 1 + scale_time / 999. At scale_time 0 that gives alpha 102 and
						// scale 1; at 150 it gives alpha 56 and scale about 1.15.
						paint.setAlpha((int) ((333-(scale_time%1000f))*102/333));
						ImageTool.drawNumberMatrix(canvas, paint,matrix, 286, d_num, 412, 233, 38, 48, 1, 1, 1+(float)(scale_time%1000)/999);
						
						// Static ring of image 413 at all 26 paom points; each segment uses its
						// own transform so the tiles follow the edges.
						paint.setAlpha(255);
						for(int i=0;i<10;i++){//左下到右角
							matrix.setTranslate((paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(),matrix);
						}
						for(int i=10;i<13;i++){//右角下到右角
							matrix.setTranslate((paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(),matrix);
						}
						for(int i=13;i<23;i++){//右上到左角
							matrix.setTranslate((paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.postScale(1, -1, (paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(),matrix);
						}
						for(int i=23;i<26;i++){//左角到左下
							matrix.setTranslate((paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							matrix.postScale(-1, 1, (paom[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom[i][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(),matrix);
						}

						// Moving highlight: image 415 at nextPaoM and 414 at nextPaoM - 1, each
						// with the transform of the segment its index falls in. For nextPaoM 10,
						// 415 is drawn rotated at entry 10 and 414 plain at entry 9.
						if(nextPaoM<10){
							matrix.setTranslate((paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(),matrix);
						}
						if(nextPaoM-1<10){
							matrix.setTranslate((paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(),matrix);
						}
						if(nextPaoM>=10&&nextPaoM<13){
							matrix.setTranslate((paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(),matrix);
						}
						if(nextPaoM-1>=10&&nextPaoM-1<13){
							matrix.setTranslate((paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(),matrix);
						}
						if(nextPaoM>=13&&nextPaoM<23){
							matrix.setTranslate((paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.postScale(1, -1, (paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(),matrix);
						}
						if(nextPaoM-1>=13&&nextPaoM-1<23){
							matrix.setTranslate((paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.postScale(1, -1, (paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(),matrix);
						}
						if(nextPaoM>=23&&nextPaoM<26){
							matrix.setTranslate((paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							matrix.postScale(-1, 1, (paom[nextPaoM][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(),matrix);
						}
						if(nextPaoM-1>=23&&nextPaoM-1<26){
							matrix.setTranslate((paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							matrix.preRotate(90);
							matrix.postScale(-1, 1, (paom[nextPaoM-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom[nextPaoM-1][1])/GlobalConstant.isAnotherScaleMode(1));
							ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(),matrix);
						}
					}else{
						// Double not running: plain image 178 at the usual -47 offset.
						matrix.setTranslate((offX + x -47)/GlobalConstant.isAnotherScaleMode(0), (offY + y -47)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 178, play.getPaint(),matrix);
					}
				}else{
					// Mode 1 uses the -47 matrix set at the top of this branch.
					ImageTool.drawImage_paintAndMatrix(canvas, 192, play.getPaint(),matrix);
				}
				if(GameCanvas.getMode()==0){
					// The count offsets work out to 33 on x and 26 on y.
					ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[1], offX + x + 13+10+10, offY + y + 23-12+4+11, 20, 26, 2, 1);
				}
				if(GameCanvas.getMode()==1){
					ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[5], offX + x + 13+10+10, offY + y + 23-12+4+11, 20, 26, 2, 1);
				}
				play.getPaint().setTextSize(20);
				matrix.setTranslate((offX + x -38)/GlobalConstant.isAnotherScaleMode(0), (offY + y -38)/GlobalConstant.isAnotherScaleMode(1));
				if(nextMap2>=0){
					ImageTool.drawImage_paintAndMatrix(canvas, 392+nextMap2, play.getPaint(),matrix);
				}
				}
				// Drawn whenever is_ts, mode 0 and is_bs hold, even if the guard above hid the
				// button itself.
				if(is_ts&&GameCanvas.getMode()==0&&Play.is_bs){
					// Ring of image 427 over paom2, with the same four-segment transforms as the
					// first row.
					for(int i=0;i<10;i++){//左下到右方
						matrix.setTranslate((paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=10;i<14;i++){//右下到右上
						matrix.setTranslate((paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=14;i<24;i++){//右上到左上
						matrix.setTranslate((paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=24;i<28;i++){//左上到左下
						matrix.setTranslate((paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom2[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}

					// Head and tail of the second row: 429 at nextPaoM2 and 428 at nextPaoM2 - 1;
					// since nextPaoM2 runs 1..27, both indices stay within paom2.
					if(nextPaoM2<10){
						matrix.setTranslate((paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM2-1<10){
						matrix.setTranslate((paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM2>=10&&nextPaoM2<14){
						matrix.setTranslate((paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM2-1>=10&&nextPaoM2-1<14){
						matrix.setTranslate((paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM2>=14&&nextPaoM2<24){
						matrix.setTranslate((paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM2-1>=14&&nextPaoM2-1<24){
						matrix.setTranslate((paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM2>=24&&nextPaoM2<28){
						matrix.setTranslate((paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom2[nextPaoM2][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM2-1>=24&&nextPaoM2-1<28){
						matrix.setTranslate((paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom2[nextPaoM2-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom2[nextPaoM2-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					// Third row, same scheme with segment bounds 19, 23, 42 and 46.
					for(int i=0;i<19;i++){
						matrix.setTranslate((paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=19;i<23;i++){
						matrix.setTranslate((paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=23;i<42;i++){
						matrix.setTranslate((paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}
					for(int i=42;i<46;i++){
						matrix.setTranslate((paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom3[i][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[i][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(),matrix);
					}

					// Head and tail for the third row; nextPaoM3 runs 1..45, so nextPaoM3 - 1
					// never goes below 0.
					if(nextPaoM3<19){
						matrix.setTranslate((paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM3-1<19){
						matrix.setTranslate((paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM3>=19&&nextPaoM3<23){
						matrix.setTranslate((paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM3-1>=19&&nextPaoM3-1<23){
						matrix.setTranslate((paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM3>=23&&nextPaoM3<42){
						matrix.setTranslate((paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM3-1>=23&&nextPaoM3-1<42){
						matrix.setTranslate((paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.postScale(1, -1, (paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					if(nextPaoM3>=42&&nextPaoM3<46){
						matrix.setTranslate((paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom3[nextPaoM3][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(),matrix);
					}
					if(nextPaoM3-1>=42&&nextPaoM3-1<46){
						matrix.setTranslate((paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						matrix.preRotate(90);
						matrix.postScale(-1, 1, (paom3[nextPaoM3-1][0])/GlobalConstant.isAnotherScaleMode(0), (paom3[nextPaoM3-1][1])/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(),matrix);
					}
					
					
				}	
				
				break;
				
			// Replace pickers draw only in mode 0. The selected one draws highlight 188 behind its
			// image, and the others draw their image with image 190 placed 25 px above it.
			case 2:
				if(GameCanvas.getMode()==0){
					if(play.getReplaceType() == 1){
						matrix.setTranslate((offX + x - 35-1)/GlobalConstant.isAnotherScaleMode(0), (offY + y - 35-3)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode()==0?188 : 189, play.getPaint(),matrix);
						ImageTool.drawImage(canvas, Play.is_bs?0 :0, offX + x, offY + y -2, (byte) 3);
					}else{
						ImageTool.drawImage(canvas, Play.is_bs?0 :0, offX + x, offY + y -2, (byte) 3);
						ImageTool.drawImage(canvas, 190, offX + x, offY + y -28+3, (byte) 3);
					}
				}
			break;
			case 3:
				if(GameCanvas.getMode()==0){
					if(play.getReplaceType() == 2){
						matrix.setTranslate((offX + x - 35-1)/GlobalConstant.isAnotherScaleMode(0), (offY + y -2 - 35)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode()==0?188 : 189, play.getPaint(),matrix);
						ImageTool.drawImage(canvas, Play.is_bs?2 :2, offX + x, offY + y -2, (byte) 3);
					}else{
						ImageTool.drawImage(canvas, Play.is_bs?2 :2, offX + x, offY + y -2, (byte) 3);
						ImageTool.drawImage(canvas, 190, offX + x, offY + y -28+3, (byte) 3);
					}
				}
				
				break;
			case 4:
				if(GameCanvas.getMode()==0){
					if(play.getReplaceType() == 3){
						matrix.setTranslate((offX + x - 35-1)/GlobalConstant.isAnotherScaleMode(0), (offY + y -2 - 35)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode()==0?188 : 189, play.getPaint(),matrix);
						ImageTool.drawImage(canvas, Play.is_bs?4 :4, offX + x, offY + y -2, (byte) 3);
					}else{
						ImageTool.drawImage(canvas, Play.is_bs?4 :4, offX + x, offY + y -2, (byte) 3);
						ImageTool.drawImage(canvas, 190, offX + x, offY + y -28+3, (byte) 3);
					}
				}
				
				break;
			case 5:
				if(GameCanvas.getMode()==0){
					if(play.getReplaceType() == 4){
						matrix.setTranslate((offX + x - 35-1)/GlobalConstant.isAnotherScaleMode(0), (offY + y -2 - 35)/GlobalConstant.isAnotherScaleMode(1));
						ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode()==0?188 : 189, play.getPaint(),matrix);
						ImageTool.drawImage(canvas, Play.is_bs?6 :6, offX + x, offY + y -2, (byte) 3);
					}else{
						ImageTool.drawImage(canvas, Play.is_bs?6 :6, offX + x, offY + y -2, (byte) 3);
						ImageTool.drawImage(canvas, 190, offX + x, offY + y -28+3, (byte) 3);
					}
				}
				
				break;
				
			case 6:
			if(GameCanvas.getMode()==0){
				if(play.getReplaceType() == 5){
					matrix.setTranslate((offX + x - 35-1)/GlobalConstant.isAnotherScaleMode(0), (offY + y -2 - 35)/GlobalConstant.isAnotherScaleMode(1));
					ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode()==0?188 : 189, play.getPaint(),matrix);
					ImageTool.drawImage(canvas, Play.is_bs?8 :8, offX + x, offY + y -2, (byte) 3);
				}else{
					ImageTool.drawImage(canvas, Play.is_bs?8 :8, offX + x, offY + y -2, (byte) 3);
					ImageTool.drawImage(canvas, 190, offX + x, offY + y -28+3, (byte) 3);
				}
			}
				break;
				
			default:
				break;
			}
		}else{
			// Buttons that are not in front draw nothing.
			switch (getType()) {
			case 0:
				
				break;
			}
		}
	}

	/**
	 * Touch coordinates are scaled by the global cross and vertical factors before the hit test
	 * against x, y, width and height. A press counts only if both down and up land inside; moving
	 * out while pressed reverts to unpressed, so releasing outside does nothing. Every path
	 * returns false.
	 */
	@Override
	public boolean checkTouch(MotionEvent event) {
		if (isCanTouch() && !isLock() && isFront()) {
			setTouchX(event.getX() * GlobalConstant.getCrossScale());
			setTouchY(event.getY() * GlobalConstant.getVerticalScale());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				// 判断点是否在内
				if (AlgorithmTool
						.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y,
								width, height, 3)) {
					if (getState() == STATE_UNPRESSED) {
						setTempState(STATE_PRESSED);
						// Pressing resets usingIndex to 1, the low end of the pulse.
						for (int i = 0; i < usingIndex.length; i++) {
							usingIndex[i] = 1;
						}
						
					}
				}
				break;
			case MotionEvent.ACTION_UP:// 抬起
				if (AlgorithmTool
						.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y,
								width, height, 3)) {
					if (getState() == STATE_PRESSED) {
						setTempState(STATE_UNPRESSED);
						// Only sets choose; run performs the action on its next call and clears
						// the flag.
						if (!isChoose()) {
							setChoose(!isChoose());
						}
						// 按钮响应音乐
						AudioTool.setSE((byte) 11);
					}
				}
				break;

			case MotionEvent.ACTION_MOVE:// 移动
				if (AlgorithmTool
						.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y,
								width, height, 3)) {
					if (getState() == STATE_UNPRESSED) {
						setTempState(STATE_PRESSED);
					}
					break;
				}
				// The pointer left the rectangle while pressed, so the press is cancelled and the
				// following up fails the PRESSED check.
				if (getState() == STATE_PRESSED) {
					setTempState(STATE_UNPRESSED);
				}
				break;
			}
			return false;
		}
		return false;
	}

	public int getCoolingTime() {
		return coolingTime;
	}

	public void setCoolingTime(int coolingTime) {
		this.coolingTime = coolingTime;
	}

	/**
	 * State access goes through baseState, so these methods must not be called before the
	 * constructor assigns it.
	 */
	public void setState(byte state) {
		baseState.setState(state);
	}

	protected void setTempState(byte tempState) {
		baseState.setTempState(tempState);
	}

	protected byte getState() {
		return baseState.getState();
	}
}
