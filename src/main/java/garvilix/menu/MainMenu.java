/*
 * Runs the animated main menu: a timed intro, then an idle loop with the menu buttons. An inner
 * BaseState steps through STATE_START, STATE_01, STATE_02 and STATE_03 to STATE_RUN. Its stateTime
 * counts milliseconds since the current stage began, and both run and draw read it to place the
 * bottom panel, logo, falling stars and sliding buttons. Two emitters, StarEffect and
 * MeteorEffect, run in every stage; button logic, extra star effects, alpha fading and the exit
 * dispatch run only in STATE_RUN. A key press or touch-down during the intro jumps straight to
 * STATE_RUN, where initState snaps the buttons into their final places.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.button.MainMenuButton;
import garvilix.effect.Menu_Star;
import garvilix.effect.StarBackGound;

public class MainMenu extends SimpleMenu{//主菜单
	private MainMenuButton[] buttons;//按钮组=10
	private int finger_index;
	private byte selectIndex;//选中按钮序号
	private int usingIndex;
	private int runTime;
	private Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();//场景星星动画的组
	Vector<BaseEffect> effectsFront= new Vector<BaseEffect>();//和backgroud配合两层星星
	private byte step;
	private byte stime;//一个计数器
	private byte stime2;//和stime一起的计数器
	private int tickCount;
	private int doudong;
	private static final int[] finger={156,157,158,159,160};
	private static boolean isDouD;
	private int alphaMenuIndex;//透明度
	private float[] titleXY=new float[2];//title坐标
	private float hesuiban_x5,hesuiban_y5;
	private float hesuiban_x6,hesuiban_y6;
	private float hesuiban_x7,hesuiban_y7;
	private float hesuiban_x8,hesuiban_y8;
	private float hesuiban_x9,hesuiban_y9;
	private float hesuiban_x10,hesuiban_y10;
	private float hesuiban_x11,hesuiban_y11;
	private float gift_y,gift_x;
	private float gift_y1,gift_x1;
	private float gift_y2,gift_x2;
	private static boolean isGift=false;
	private float openAngle;
	private boolean is_xc;
	private boolean is_first;
	private float sftime;
	private float first_time;
	/**
	 * One entry per button 3 to 9, read as buttonSpeed[i-3]; a random value between 400 and 600,
	 * divided by GlobalConstant.getFrameCount(1000) to give the step taken each tick.
	 */
	float[] buttonSpeed;//每个按钮在移动时的速度
	/**
	 * Number of hops a button makes while sliding, between 4 and 10; the slide distance is split
	 * into this many equal segments.
	 */
	int[] buttonCount;//把移动分成了这么几段比较好计算
	/**
	 * Peak hop height as 320/count+20, so a count of 4 gives 100 and a count of 10 gives 52.
	 */
	int[] buttonH;//算按钮弹跳幅度比较简单
	public static int mid_type=0;
	
	/**
	 * STATE_RUN is 12, not 5; initState gives special handling only to STATE_RUN.
	 */
	final byte STATE_START = 0,
	STATE_01 = 1,
	STATE_02 = 2,
	STATE_03 = 3,//按钮首次进来
	STATE_04 = 4,
	STATE_RUN = 12;
	/**
	 * run adds the sleep time on every tick, and initState resets stateTime to 0, so each stage's
	 * thresholds count from that stage's start.
	 */
	BaseState state=new BaseState(){
		@Override
		public void run() {
			super.run();
			stateTime+=GlobalConstant.getSleepTime();
		}
		@Override
		protected void initState(byte state) {
			stateTime=0;
			switch(state){
			case STATE_RUN:
				// Entering STATE_RUN places the first three buttons at screen center and the rest
				// at their end x, both at start y. A skipped intro therefore leaves the same
				// layout as a finished one.
				for(int i=0;i<3;i++){
					buttons[i].setPosition(GlobalConstant.getScreenWidth()/2, buttons[i].getStartY());
				}
				for(int i=3;i<buttons.length;i++){
					buttons[i].setPosition(buttons[i].getEndX(), buttons[i].getStartY());
				}
				break;
			}
		}
	};
	int stateTime;
	int zoomFadeTime=-1;
	StarEffect star;
	MeteorEffect meteor;
	
	boolean isTouch;
	Paint paint;
	Matrix matrix;
	
	/**
	 * Emits stars from one point on a one-minute cycle: addTime holds maxStarCount random offsets
	 * within the minute, and a star is added as the running time passes each offset.
	 */
	class StarEffect extends BaseEffect{
		Vector<Star>stars=new Vector<Star>();
		int[] addTime;
		int randomTime;
		int addCount;
		public StarEffect(float x,float y,int maxStarCount) {
			super(x,y);
			addTime=new int[maxStarCount];
			randomTime=-1;
		}
		@Override
		public void run(){
			super.run();
			// randomTime starts at -1, so the first tick builds a schedule; after that it moves
			// forward 60000 at a time, giving a fresh schedule each minute.
			if(randomTime<getRunTime()){
				randomTime+=60000;
				randomAddTime();
			}
			// Walking backwards lets removeElementAt drop a finished star without skipping the
			// next one.
			for(int i=stars.size()-1;i>=0;i--){
				Star star=stars.elementAt(i);
				star.run();
				if(star.isCanRecycle()){
					stars.removeElementAt(i);
				}
			}
			addStar();
		}
		private void randomAddTime(){
			for(int i=0;i<addTime.length;i++){
				addTime[i]=AlgorithmTool.getRandomInt(60000);
			}
			// Bubble sort into ascending order, using an XOR swap on two distinct indices. Sorted
			// offsets let addStar check only the next pending entry.
			for(int i=addTime.length-1;i>0;i--){
				for(int j=0;j<i;j++){
					if(addTime[j+1]<addTime[j]){
						addTime[j]=addTime[j]^addTime[j+1];
						addTime[j+1]=addTime[j]^addTime[j+1];
						addTime[j]=addTime[j]^addTime[j+1];
					}
				}
			}
			addCount=0;
		}
		private void addStar(){
			if(addCount>=addTime.length){
				return;
			}
			// Recursion adds every star whose offset has already passed. For example, with offsets
			// 100, 120 and 130 still pending and the time in the minute at 135, three stars are
			// added in one call.
			if(getRunTime()%60000>=addTime[addCount]){
				stars.addElement(new Star(x,y));
				addCount++;
				addStar();
			}
		}
		@Override
		public void draw(Canvas canvas, float x, float y){
			// The x and y passed in are forwarded unchanged; each star draws at its own position.
			for(Star star:stars){
				star.draw(canvas, x, y);
			}
		}
		class Star extends BaseEffect {
			final int accelerationy=500;
			float speedx;
			float speedy;
			byte type;
			public Star(float x, float y) {
				super(x, y);
				// Horizontal speed is between -300 and 300 px/s and vertical speed between -1000
				// and -500, so stars shoot upward and spread sideways.
				speedx=AlgorithmTool.getRandomInt(-30000,30000)/100f;
				speedy=AlgorithmTool.getRandomInt(-100000, -50000)/100f;
				// Truncating the square root favours high types: a draw of 0 gives 0, 1 to 3 give
				// 1, and 16 or more give 4. The clamp keeps the value at 4 or below.
				type=(byte) Math.sqrt(AlgorithmTool.getRandomInt(25));
				if(type>4){
					type=4;
				}
			}
			@Override
			public void run(){
				super.run();
				// Gravity of 500 is added to speedy on every tick, scaled the same way as the
				// displacement, so each star rises, slows and falls back.
				setDisplacement(speedx/GlobalConstant.getFrameCount(1000), speedy/GlobalConstant.getFrameCount(1000));
				speedy+=accelerationy/GlobalConstant.getFrameCount(1000);
				// There is no top-edge check; a star above the screen stays alive until it falls
				// back in or leaves by a side or the bottom.
				if(x<-20||x>GlobalConstant.getScreenWidth()+20||y>GlobalConstant.getScreenHeight()+20){
					recycle();
				}
			}
			@Override
			public void draw(Canvas canvas, float x, float y){
				// The type picks one of five consecutive images starting at 464.
				ImageTool.drawImage(canvas, type+464, this.x, this.y, (byte)3);
			}
		}
	}
	/**
	 * Same one-minute random scheduler as StarEffect, but it spawns meteors; the effect's own
	 * position is not used.
	 */
	public class MeteorEffect extends BaseEffect{
		Vector<Meteor>meteors=new Vector<Meteor>();
		int[] addTime;
		int randomTime;
		int addCount;
		public MeteorEffect(int maxMeteorCount) {
			super(0, 0);
			addTime=new int[maxMeteorCount];
			randomTime=-1;
		}
		@Override
		public void run(){
			super.run();
			if(randomTime<getRunTime()){
				randomTime+=60000;
				randomAddTime();
			}
			for(int i=meteors.size()-1;i>=0;i--){
				Meteor meteor=meteors.elementAt(i);
				meteor.run();
				if(meteor.isCanRecycle()){
					meteors.removeElementAt(i);
				}
			}
			addMeteor();
		}
		private void randomAddTime(){
			for(int i=0;i<addTime.length;i++){
				addTime[i]=AlgorithmTool.getRandomInt(60000);
			}
			for(int i=addTime.length-1;i>0;i--){
				for(int j=0;j<i;j++){
					if(addTime[j+1]<addTime[j]){
						addTime[j]=addTime[j]^addTime[j+1];
						addTime[j+1]=addTime[j]^addTime[j+1];
						addTime[j]=addTime[j]^addTime[j+1];
					}
				}
			}
			addCount=0;
		}
		private void addMeteor(){
			if(addCount>=addTime.length){
				return;
			}
			if(getRunTime()%60000>=addTime[addCount]){
				meteors.addElement(new Meteor());
				addCount++;
				addMeteor();
			}
		}
		@Override
		public void draw(Canvas canvas, float x, float y){
			for(Meteor meteor:meteors){
				meteor.draw(canvas, x, y);
			}
		}
		class Meteor extends BaseEffect{
			float speed;
			Matrix matrix=new Matrix();
			int type;
			public Meteor() {
				super(0, 0);
				float distance=AlgorithmTool.getRandomInt(0, 700);
				this.setPosition(//起点沿140度方向分布；0-700是距离
						348+distance*(float)AlgorithmTool.sin(140), -165-distance*(float)AlgorithmTool.cos(140));
				// Each meteor gets its own speed between 500 and 1000 and keeps it unchanged.
				speed=AlgorithmTool.getRandomInt(500, 1000);
				type=AlgorithmTool.getRandomInt(1);
			}
			@Override
			public void run() {
				super.run();
				// Constant heading of 231 in AlgorithmTool's angle units; a meteor is dropped once
				// isCanRecycle sees it past x -200 or y 1100.
				setDisplacement(speed*(float)AlgorithmTool.sin(231)/GlobalConstant.getFrameCount(1000), -speed*(float)AlgorithmTool.cos(231)/GlobalConstant.getFrameCount(1000));
			}
			@Override
			public boolean isCanRecycle() {
				return x<-200||y>1100;
			}
			@Override
			public void draw(Canvas canvas, float x, float y) {
				// Translating by minus half the image size centres the image on the meteor's
				// position.
				matrix.setTranslate(
						-ImageTool.getImageWidth(462+type)/2,
						-ImageTool.getImageHeight(462+type)/2);
				matrix.postTranslate(this.x, this.y);
				ImageTool.drawImage_matrix(canvas, 462+type, matrix);
			}
		}
	}
	/**
	 * The star emitter sits at bottom center, y 620, with 500 stars per minute; the meteor emitter
	 * has 200 per minute.
	 */
	public MainMenu(){
		super();
		star=new StarEffect(GlobalConstant.getScreenWidth()/2,620,500);
		meteor=new MeteorEffect(200);
		isTouch=false;
		paint=new Paint();
		matrix=new Matrix();
		
		initButtons();
		buttons[0].setStep((byte) 0);
		step=0;
		stime=1;
		stime2=1;
		alphaMenuIndex=0;
		paint.setAlpha(alphaMenuIndex);
		titleXY[0]=GlobalConstant.getScreenWidth()/2;
		titleXY[1]=0;
		hesuiban_x5=0;hesuiban_y5=0;
		hesuiban_x6=0;hesuiban_y6=0;
		hesuiban_x7=1;hesuiban_y7=0;
		hesuiban_x8=1;hesuiban_y8=0;
		hesuiban_x9=1;hesuiban_y9=0;
		hesuiban_x10=1;hesuiban_y10=0;
		hesuiban_x11=1;hesuiban_y11=0;
		// Gift positions start 100 px below the screen bottom.
		gift_y=AlgorithmTool.getScreenHeight()+100;
		gift_x=AlgorithmTool.getScreenWidth()/2;
		gift_y1=AlgorithmTool.getScreenHeight()+100;
		gift_x1=AlgorithmTool.getScreenWidth()/2;
		gift_y2=AlgorithmTool.getScreenHeight()+100;
		gift_x2=AlgorithmTool.getScreenWidth()/2;
		setIn(true);
		openAngle=0;
		is_xc=false;
		is_first=false;
		sftime=0;
		first_time=0;
		// Seven entries cover buttons 3 to 9, matching the i-3 indexing in draw and run.
		buttonSpeed=new float[7];
		buttonCount=new int[buttonSpeed.length];
		buttonH=new int[buttonSpeed.length];
		for(int i=0;i<buttonSpeed.length;i++){
			buttonSpeed[i]=AlgorithmTool.getRandomInt(400, 600);
			buttonCount[i]=AlgorithmTool.getRandomInt(4, 10);
			buttonH[i]=320/buttonCount[i]+20;
		}
		mid_type=1;
		Sms.getSmsSuccess()[0]= true;
		Sms.setInSms(false);
		BaseCanvas.save();
	}
	//初始化主界面按钮组10个
	private void initButtons(){
		// The first three buttons begin 500 px right of center, matching the STATE_03 slide-in
		// that starts at center+500. The others begin at x 547.
		buttons=new MainMenuButton[10];
		buttons[0]=new MainMenuButton(this,500+GlobalConstant.getScreenWidth()/2,365,285,85,
				500+GlobalConstant.getScreenWidth()/2,365,0,1,true);
		buttons[1]=new MainMenuButton(this,500+GlobalConstant.getScreenWidth()/2,455,285,85,
				500+GlobalConstant.getScreenWidth()/2,455,1,0,true);
		buttons[2]=new MainMenuButton(this,500+GlobalConstant.getScreenWidth()/2,545,285,85,
				500+GlobalConstant.getScreenWidth()/2,545,2,10,true);
		buttons[3]=new MainMenuButton(this,547,770,75,75,47,690,3,2,true);
		buttons[4]=new MainMenuButton(this,547,770,75,75,47,610f,4,3,true);
		buttons[5]=new MainMenuButton(this,547,770,75,75,47,530f,6,5,true);
		buttons[6]=new MainMenuButton(this,547,770,75,75,47,450f,5,4,true);
		buttons[7]=new MainMenuButton(this,547,770,90,90,47,770,13,13,true);
		buttons[8]=new MainMenuButton(this,547,770,90,90,147,770,8,9,true);
		
		buttons[9]=new MainMenuButton(this,GlobalConstant.getScreenWidth()-70-500,770,285,85,GlobalConstant.getScreenWidth()-70,780,0,7,true);
	}
	/**
	 * While expanded, buttons 3 to 6 rise 30 px per tick and clamp at end y. For example, from 770
	 * toward 690 the steps are 740, 710, then 680, clamped to 690. When collapsed they drop back
	 * to start y the same way.
	 */
	private void runButton(){//按钮上下动画
		if(MainMenuButton.isExpansion){//展开时3到6号按钮上移
			for(int i=3;i<7;i++){
				MainMenuButton b=buttons[i];
				if(b.getY()>b.getEndY()){
					b.setDisplacement(0, -30);
					if(b.getY()<b.getEndY()){
						b.setPosition(b.getX(), b.getEndY());
					}
				}
			}
		}else{//收起时移回起点
			for(int i=3;i<7;i++){
				MainMenuButton b=buttons[i];
				if(b.getY()<b.getStartY()){
					b.setDisplacement(0, 30);
					if(b.getY()>b.getStartY()){
						b.setPosition(b.getX(), b.getStartY());
					}
				}
			}
		}
	}
	public void draw(Canvas canvas, float x, float y){
		ImageTool.drawImage(canvas, 452);//背景
		meteor.draw(canvas, x, y);//流星
		ImageTool.drawImage(canvas, 410,
				GlobalConstant.getScreenWidth()/2, GlobalConstant.getScreenHeight(), (byte)33);
		//底部黑框背景，开始时纵向展开
		if(state.getState()!= STATE_START)
		ImageTool.drawImage(canvas, 469,
				GlobalConstant.getScreenWidth()/2, 652, (byte)33);
		else//缩放图片
		{
			// Moving by the full image height anchors the panel at its bottom edge. The vertical
			// scale stateTime/150 then grows it upward from y 652, from nothing to full height
			// over STATE_START's 150 ms.
			matrix.setTranslate(
					-ImageTool.getImageWidth(469)/2,
					-ImageTool.getImageHeight(469));
			matrix.postScale(1, stateTime/150f);
			matrix.postTranslate(GlobalConstant.getScreenWidth()/2, 652);
			ImageTool.drawImage_matrix(canvas, 469, matrix);
		}
		star.draw(canvas, x, y);//小星星动画
		//主界面logo
		switch (state.getState()) {
		case STATE_START:		
			break;
		case STATE_01:
			// The logo moves from -140 to -140+320 = 180 over 150 ms, which is the same spot drawn
			// once it has landed.
			if(stateTime<150){//向下移：
				ImageTool.drawImage(canvas, 453,
						GlobalConstant.getScreenWidth()/2,-140+stateTime/150f*320,
						(byte)3);
			}else{
				ImageTool.drawImage(canvas, 453,
						GlobalConstant.getScreenWidth()/2, 180,
						(byte)3);
			}
			
			break;
		default:
			ImageTool.drawImage(canvas, 453,
					GlobalConstant.getScreenWidth()/2, 180,
					(byte)3);
			break;
		}
		switch (state.getState()) {//星星落下动画
		case STATE_START:
		case STATE_01:
			break;
		case STATE_02:
			int moveTime;
			float starPos,star4Y;
			//小星星1
			moveTime=stateTime;
			if(moveTime<0){
				starPos=-50;
			}else if(moveTime<600){
				starPos=(float)(-50+(double)moveTime*moveTime*256/(600*600));
			}else if(moveTime<900){
				moveTime-=600;
				starPos=(float)(136+(double)(300-moveTime)*(300-moveTime)*70/(300*300));
			}else if(moveTime<1200){
				moveTime-=900;
				starPos=(float)(136+(double)moveTime*moveTime*50/(300*300));
			}else{
				starPos=186;
			}
			ImageTool.drawImage(canvas, 457, 67, starPos, (byte)33);
			ImageTool.drawImage(canvas, 456, 67, starPos, (byte)3);
			//小星星2
			moveTime=stateTime-300;
			if(moveTime<0){
				starPos=-50;
			}else if(moveTime<600){
				starPos=(float)(-50+(double)moveTime*moveTime*219/(600*600));
			}else if(moveTime<900){
				moveTime-=600;
				starPos=(float)(99+(double)(300-moveTime)*(300-moveTime)*70/(300*300));
			}else if(moveTime<1200){
				moveTime-=900;
				starPos=(float)(99+(double)moveTime*moveTime*50/(300*300));
			}else{
				starPos=149;
			}
			ImageTool.drawImage(canvas, 457, 278, starPos, (byte)33);
			ImageTool.drawImage(canvas, 455, 278, starPos, (byte)3);
			//小星星3
			moveTime=stateTime-150;
			if(moveTime<0){
				starPos=-50;
			}else if(moveTime<510){
				starPos=(float)(-50+(double)moveTime*moveTime*244/(510*510));
			}else if(moveTime<720){
				moveTime-=510;
				starPos=(float)(124+(double)(210-moveTime)*(210-moveTime)*70/(210*210));
			}else if(moveTime<930){
				moveTime-=720;
				starPos=(float)(124+(double)moveTime*moveTime*50/(210*210));
			}else{
				starPos=174;
			}
			ImageTool.drawImage(canvas, 457, 358, starPos, (byte)33);
			ImageTool.drawImage(canvas, 455, 358, starPos, (byte)3);
			//小星星4
			moveTime=stateTime-900;
			starPos=433;
			star4Y=222;
			if(moveTime<0){
				//未到出现时间
			}else if(moveTime<300){
				matrix.setTranslate(-34, -44);
				matrix.postScale((float)(2*Math.sqrt(300-moveTime)/17.32050807568877f+1),
						(float)(1+2*Math.sqrt(300-moveTime)/17.32050807568877f));
				matrix.postTranslate(starPos, 216);
				ImageTool.drawImage_matrix(canvas, 454, matrix);
			}else{
				ImageTool.drawImage(canvas, 454, starPos, star4Y, (byte)3);
			}
			break;
		default:
			ImageTool.drawImage(canvas, 457, 67, 186, (byte)33);
			ImageTool.drawImage(canvas, 456, 67, 186, (byte)3);
			ImageTool.drawImage(canvas, 457, 278, 149, (byte)33);
			ImageTool.drawImage(canvas, 455, 278, 149, (byte)3);
			ImageTool.drawImage(canvas, 457, 358, 174, (byte)33);
			ImageTool.drawImage(canvas, 455, 358, 174, (byte)3);
			ImageTool.drawImage(canvas,
					454, 433, 222, (byte)3);
			break;
		}
		// Starts once run sets zoomFadeTime. Over 1200 ms, alpha falls from 136 to 0 and the scale
		// grows from 1 to 4, since the divisor is the square root of 1200. run resets the paint
		// alpha on every tick.
		if(zoomFadeTime>0){//星星放大淡出
			int time=getRunTime()-zoomFadeTime;
			if(time<1200){
				paint.setAlpha((1200-time)*136/1200);
				matrix.setTranslate(-34, -44);
				matrix.postScale((float)(1+3*Math.sqrt(time)/34.64101791381836),
						(float)(1+3*Math.sqrt(time)/34.64101791381836));
				matrix.postTranslate(433, 216);
				ImageTool.drawImage_paintAndMatrix(canvas, 454, paint, matrix);
				
			}
			
		}
		// While either flag is set, the cover and its images are drawn instead of the buttons, and
		// run also stops calling the buttons' run.
		if(MainMenuButton.isNewP||MainMenuButton.isNewP2){//界面遮一层黑
			PolygonTool.drawTranslucentCover(canvas, paint,
					0, 0, AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(),
					200);
			
			ImageTool.drawImage(canvas, 152,
					AlgorithmTool.getScreenWidth()/2, 300, (byte)3);
			ImageTool.drawImage(canvas, 20,
					AlgorithmTool.getScreenWidth()/2-100, 500, (byte)3);
			ImageTool.drawImage(canvas, 21,
					AlgorithmTool.getScreenWidth()/2+100, 500, (byte)3);

		}else{
			for(int i=0;i<3;i++){
				buttons[i].draw(canvas, x+this.x, y+this.y);
			}
			for(int i=3;i<buttons.length;i++){//移动中的按钮做弹跳
				MainMenuButton b=buttons[i];
				float h=0;
				if(b.getX()!=b.getEndX()){
					float maxWidth=Math.abs(b.getStartX()-b.getEndX());
					float moveWidth=maxWidth/buttonCount[i-3];
					// Parabolic hop per segment: h is 0 at each segment boundary and buttonH at
					// the midpoint. For example, with 547 to 47 and a count of 5, the segment is
					// 100 and the peak 84; at distance 250, 250 mod 100 = 50 gives h = 84.
					// Subtracting h from y raises the button.
					h=buttonH[i-3]*-4/moveWidth/moveWidth*((float)Math.pow(((Math.abs(b.getX()-b.getEndX()))%moveWidth)-moveWidth/2f, 2))+buttonH[i-3];
				}
				b.draw(canvas, x+this.x, y+this.y-h);
			}
		}
		
		//下面移到最后为了显示在上面
		ImageTool.drawImage(canvas, 25, 120, 84, (byte)33);
	}
	protected void run() {//主界面逻辑在这
		super.run();
		state.run();
		// Switches the game state to 9 and clears the flag so this runs only once.
		if(PlayTip.in_Free){
			GameCanvas.setState((byte)9);
			GameCanvas.setIsFinerT(2);
			BaseCanvas.save();
			PlayTip.in_Free=false;
		}
		switch(state.getState()){//各出场动画
		case STATE_START:
			// Stage lengths are 150 ms for START, 300 for STATE_01 and 1500 for STATE_02.
			if(stateTime>=150){
				state.setState(STATE_01);
			}
			break;
		case STATE_01:
			if(stateTime>=300){
				state.setState(STATE_02);
			}
			break;
		case STATE_02:
			// zoomFadeTime starts at -1 and is set only once, when the last star has landed. draw
			// runs the zoom fade only while it is positive.
			if(zoomFadeTime<0&&stateTime>=1200){//设置星星放大淡出的开始时间
				zoomFadeTime=getRunTime();
			}
			if(stateTime>=1500){
				state.setState(STATE_03);
			}
			break;
		case STATE_03:
			boolean isMove=false;
			// The first three buttons slide in linearly, overshoot left and return. At t=120 the
			// offset is 90*sqrt(120)/sqrt(120) = 90, so they reach center-90, then move back
			// linearly to center by 510 ms. Integer division makes the first phase move in whole
			// pixels.
			if(stateTime<=300){//前三个按钮移入
				for(int i=0;i<3;i++){
					buttons[i].setPosition(GlobalConstant.getScreenWidth()/2+500*(300-stateTime)/300,
							buttons[i].getStartY());
				}
				isMove=true;
			}else if(stateTime<=420){
				int t=stateTime-300;
				for(int i=0;i<3;i++){
					buttons[i].setPosition((float)(GlobalConstant.getScreenWidth()/2-90*Math.sqrt(t)/10.954451150103322f),
							buttons[i].getStartY());
				}
				isMove=true;
			}else if(stateTime<=510){
				int t=stateTime-420;
				for(int i=0;i<3;i++){
					buttons[i].setPosition(GlobalConstant.getScreenWidth()/2-90+90*t/90,
							buttons[i].getStartY());
				}
				isMove=true;
			}
			// Buttons 3 to 9 slide toward end x at their own speed and clamp when they pass it.
			// The stage ends only when no button moved this tick.
			for(int i=3;i<buttons.length;i++){
				MainMenuButton b=buttons[i];
				if(b.getX()>b.getEndX()){//向左
					b.setDisplacement(-buttonSpeed[i-3]/GlobalConstant.getFrameCount(1000), 0);
					if(b.getX()<b.getEndX()){
						b.setPosition(b.getEndX(), b.getStartY());
					}
				}else if(b.getX()<b.getEndX()){//向右
					b.setDisplacement(buttonSpeed[i-3]/GlobalConstant.getFrameCount(1000), 0);
					if(b.getX()>b.getEndX()){
						b.setPosition(b.getEndX(), b.getStartY());
					}
				}else{
					continue;
				}
				isMove=true;
			}
			if(!isMove){
				state.setState(STATE_RUN);
			}
			break;
		}
		// The emitters run in every stage; everything below runs only in STATE_RUN.
		star.run();
		meteor.run();
		if(state.getState()!=STATE_RUN){
			return;
		}
		if(getRunTime()>=2000){
			// Once the free interval has passed since the last free time and the gift is not yet
			// taken, the toggle sets the flag to true.
			if(System.currentTimeMillis()-GameCanvas.getCurrentFreeTime()>=GameCanvas.getFreetime()&&!GameCanvas.isTakeFreeGift()){
				GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
			}
		}
		if(!MainMenuButton.isNewP&&!MainMenuButton.isNewP2){
			for(int i=0;i<buttons.length;i++){
				if(buttons[i]!=null){
					buttons[i].run();
				}
			}
		}
		runButton();
		// Adds a menu star only on ticks where runTime is an exact multiple of the period.
		if(getRunTime()%(GlobalConstant.getFrameCount(300f)*GlobalConstant.getSleepTime())==0){
			OpenLoad.addEffectMenu_star(0, 0, 5, 1f);
		}
		
		//星星
		for(int i=effectsBackGround.size()-1;i>=0;i--){
			effectsBackGround.elementAt(i).run();
			if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), StarBackGound.class)){
				StarBackGound starBackGound=(StarBackGound) effectsBackGround.elementAt(i);
				if(starBackGound.getAlphaIndex()==255){
					effectsBackGround.removeElement(starBackGound);
				}
			}
			
		}
		for(int i=OpenLoad.effectsBackGround.size()-1;i>=0;i--){
			OpenLoad.effectsBackGround.elementAt(i).run();
			if(AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)){
				Menu_Star menuStar=(Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
				if(menuStar.is_remove){
					OpenLoad.effectsBackGround.removeElement(menuStar);
				}
			}
			
		}
		for(int i=effectsFront.size()-1;i>=0;i--){
			effectsFront.elementAt(i).run();
			if(AlgorithmTool.hasInterface(effectsFront.elementAt(i), StarBackGound.class)){
				StarBackGound starBackGound=(StarBackGound) effectsFront.elementAt(i);
				if(starBackGound.getAlphaIndex()==255){
					effectsFront.removeElement(starBackGound);
				}
			}
			
		}
		if(step>=4){
			if(getRunTime()%(GlobalConstant.getFrameCount(75f)*GlobalConstant.getSleepTime())==0){
				addEffectStarFront(
						GlobalConstant.getScreenWidth()-275+AlgorithmTool.getRandomInt(270),
						5+AlgorithmTool.getRandomInt(90),
						0.5f+0.1f*AlgorithmTool.getRandomInt(5));
			}
		}
		// Fade-in adds 255/getFrameCount(150) per tick, then clamps at 255 and clears the in flag.
		if(isIn()){
			alphaMenuIndex+=255/GlobalConstant.getFrameCount(150);
			if(alphaMenuIndex>255){
				alphaMenuIndex=255;
				setIn(false);
			}
		}
		// When fade-out passes 0, the exit flag is cleared and selectIndex picks the next game
		// setup. Indexes 8 and 9 both use mode 0 and differ only in Play.is_bs; any other index
		// only ends the fade.
		if(isExit()){
			alphaMenuIndex-=255/GlobalConstant.getFrameCount(150);
			if(alphaMenuIndex<0){
				alphaMenuIndex=0;
				setExit(!isExit());
				 switch(selectIndex){
				    case 0:
					GameCanvas.setMode((byte)0);
					GameCanvas.setLevel(0);
					LogTool.logD("ST_PLAY");
					GameCanvas.setState((byte)4);
					AudioTool.stopBGM();
					AudioTool.setBGM((byte)1);
				    break;
				    case 1:
				    	GameCanvas.setMode((byte)1);
				  	    LogTool.logD("ST_PLAY");
					    GameCanvas.setState((byte)4);
					    AudioTool.stopBGM();
					    AudioTool.setBGM((byte)2);
				    break;
				    case 8:
				    	Play.is_bs=false;
				    	GameCanvas.setMode((byte)0);
				    	LogTool.logD("ST_PLAY");
				    	GameCanvas.setState((byte)4);
				    	AudioTool.stopBGM();
				    	AudioTool.setBGM((byte)1);
				    break;
				    case 9:
				    	Play.is_bs=true;
				    	GameCanvas.setMode((byte)0);
				    	LogTool.logD("ST_PLAY");
				    	GameCanvas.setState((byte)4);
				    	AudioTool.stopBGM();
				    	AudioTool.setBGM((byte)1);
				    break;
		       default:
			   break;
				}
			}
		}
		// Applies the faded alpha to the paint that draw shares.
		paint.setAlpha(alphaMenuIndex);
	}

	/**
	 * During the intro, any key skips to STATE_RUN. In STATE_RUN it sends message 0 to
	 * InfoTool.handler, and it returns true in every case.
	 */
	protected boolean keyDown(int keyCode){
		if(state.getState()!=STATE_RUN){
			state.setState(STATE_RUN);
			return true;
		}
		InfoTool.handler.sendEmptyMessage(0);
		return true;
	}
	/**
	 * A skipping touch returns before isTouch is set, so onMove and onUp ignore the rest of that
	 * gesture. Buttons are checked from the last index to the first, and the first to accept the
	 * event ends the search.
	 */
	public boolean onDown(MotionEvent event){
		if(state.getState()!=STATE_RUN){
			state.setState(STATE_RUN);
			return true;
		}
		isTouch=true;
		for(int i=buttons.length-1;i>=0;i--){
			if(buttons[i]!=null&&buttons[i].checkTouch(event)){
				return true;
			}
		}
		return true;
	}
	/**
	 * Acts only between an accepted onDown and its onUp, passing the event to buttons in the same
	 * reverse order.
	 */
	public boolean onMove(MotionEvent event){
		if(!isTouch){
			return true;
		}
		for(int i=buttons.length-1;i>=0;i--){
			if(buttons[i]!=null&&buttons[i].checkTouch(event)){
				return true;
			}
		}

		return true;
	}

	/**
	 * Clears isTouch before the button check, so later moves are ignored until the next onDown.
	 */
	public boolean onUp(MotionEvent event){
		if(!isTouch){
			return true;
		}
		isTouch=false;
		for(int i=buttons.length-1;i>=0;i--){
			if(buttons[i]!=null&&buttons[i].checkTouch(event)){
				return true;
			}
		}
		
		return true;
	}
	private void addEffectStarBackGround(float x,float y,float size){
		effectsBackGround.addElement(new StarBackGound(x, y, size));
	}
	private void addEffectStarFront(float x,float y,float size){
		effectsFront.addElement(new StarBackGound(x, y, size));
	}
	/**
	 * Read when the fade-out reaches 0 to choose the mode, level and music.
	 */
	public void setSelectIndex(byte selectIndex) {
		this.selectIndex = selectIndex;
	}
	public byte getStep() {
		return step;
	}
	
	}
