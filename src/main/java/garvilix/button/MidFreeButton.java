/*
 * Drives the animated, vertically scrollable buttons of the MidFree menu. Each frame, run()
 * advances a small step machine. It either slides the button left to its target dx or plays a
 * squash-and-wobble scale animation. It also turns the chosen flag set by checkTouch into a
 * handler message picked by the button's type. checkTouch handles press, release and drag; drags
 * move the static scroll offset cj_y, which run() copies into cj_yy for draw() and the hit tests.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.button.SimpleButton;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.MidFreeEffect;
import garvilix.menu.MidFree;

public class MidFreeButton extends SimpleButton{
	/**
	 * Target x at which the step 0 slide stops.
	 */
	private float dx;
	/**
	 * Scroll offset shared by all buttons, kept between -198 and 0 by checkTouch; cj_yy is the
	 * copy that draw and the hit tests add to y.
	 */
	public static float cj_y, cj_yy;
	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;
	/**
	 * Static, so each newly built button replaces it for all buttons; draw takes its paint from
	 * it.
	 */
	static MidFree midFree;
	private BaseState baseState;
	public static Vector<BaseEffect> effectsBackGround=new Vector<BaseEffect>();
	/**
	 * After construction this is -1; 0 is the slide, 1 the squash, 2 the wobble, and 3 or more
	 * match no branch, so the button rests. Step 1 goes on to 2 and then 3 by itself and 0 jumps
	 * to 3. Being private, step reaches 0 or 1 only through setStep.
	 */
	private byte step;
	private float pivotX,pivotY;
	private Matrix matrix;
	/**
	 * usingIndex[0] counts frames or cycles of the current step, usingIndex[1] the frames left in
	 * a half wobble, and usingBoolean[0] picks the half of step 1 or 2. The tap handling in run()
	 * resets these same counters.
	 */
	private short[] usingIndex=new short[2];
	private boolean[] usingBoolean=new boolean[1];
	/**
	 * Horizontal and vertical scale; the squash moves [1] twice as far as [0], in the opposite
	 * direction.
	 */
	private float[] scaleIndex=new float[2];
	private boolean isShake;
	/**
	 * Shared drag state: down_y is the press y, up_y the scroll offset at the last release and
	 * move_y the distance dragged since the press.
	 */
	public static float down_y,up_y,move_y;
	public MidFreeButton(MidFree midFree,float x,float y, int width, int height,float dx, float dy,int arrayID,int type,boolean isFront) {
		super(x, y, width, height);
		this.midFree=midFree;
		this.setStartX(x);
		this.setStartY(y);
		this.setArrayID((byte)arrayID);
		this.setType((byte) type);
		this.setFront(isFront);
		this.setVisible(true);
		this.setCanTouch(true);
		this.setLock(false);
		this.dx=dx;
		// initState is empty, so the state changes only through setState and setTempState below.
		this.baseState = new BaseState() {
			@Override
			protected void initState(byte b) {
			}
		};
		this.setState(STATE_UNPRESSED);
		matrix=new Matrix();
		// -1 matches no step branch in run(), so a new button stays still until setStep is called.
		step=-1;
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i]=0;
		}
		for (int i = 0; i < scaleIndex.length; i++) {
			scaleIndex[i]=1;
		}
		// The scale pivot starts at the button's own corner.
		pivotX=x;
		pivotY=y;
	}

	/**
	 * The effect list is static, so it is shared by every button, and effects added here are run
	 * once a frame by the first button's run().
	 */
	public static void addEffectFreeEffect(float x,float y,int index){
		effectsBackGround.addElement(new MidFreeEffect(x, y, index));
	}
	
	public void run(){
			super.run();
			baseState.run();
			// Copied each run so that draw() and the hit tests use the offset as of the last
			// frame.
			cj_yy = cj_y;
			// Walking backwards lets removeElement drop the current entry without skipping the
			// next one. Every MidFreeEffect is removed as soon as MidFree.is_popup is false. Only
			// the first button runs the shared list, so each effect moves once a frame.
			if(this.getType()==0)
				for (int i = effectsBackGround.size()-1; i >=0; i--) {
					effectsBackGround.elementAt(i).run();
					if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), MidFreeEffect.class)){
						MidFreeEffect pme=(MidFreeEffect) (effectsBackGround.elementAt(i));
						if(MidFree.is_popup==false){
							effectsBackGround.removeElement(pme);
						}
					}
				}
		// Type 6 and types above 8 skip the step animations.
		switch (this.getType()) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 8:
			if(step==0){
				// The slide speeds up by 5 each frame, moving 25, 30, 35 and then 40 units, so a
				// 100-unit gap is crossed on the fourth frame.
				if(x>dx){
					x=x-(25+usingIndex[0]);
					usingIndex[0]=(short) (usingIndex[0]+5);
					this.setPosition(x, y);
					// An overshoot is snapped back onto dx, the pivot is moved 148 left of x, and
					// step 3 ends the slide.
					if (x<=dx) {
						this.setPosition(dx, y);
						pivotX=x-148;
						usingIndex[0]=0;
						usingBoolean[0]=false;
						step=3;
						System.out.println("啊进来了");
					}
				}
			}else if(step==1){
				// In the first half, frames 0 to 4 shrink [0] by 0.35+0.08+0.04+0.02+0.01 = 0.5
				// and grow [1] by twice that, ending at 0.5 and 2; frame 5 only counts. Sound 11
				// plays on frame 0.
				if(!usingBoolean[0]){
					switch(usingIndex[0]){
						case 0:
							scaleIndex[0]-=0.35f;
							scaleIndex[1]+=0.7f;
							
							AudioTool.setSE((byte) 11);
							break;
						case 1:
							scaleIndex[0]-=0.08f;
							scaleIndex[1]+=0.16f;
							break;
						case 2:
							scaleIndex[0]-=0.04f;
							scaleIndex[1]+=0.08f;
							break;
						case 3:
							scaleIndex[0]-=0.02f;
							scaleIndex[1]+=0.04f;
							break;
						case 4:
							scaleIndex[0]-=0.01f;
							scaleIndex[1]+=0.02f;
							break;
						default:
							break;
					}
					// The clamps hold the squash at 0.5 and 2 despite float rounding.
					if(scaleIndex[0]<0.5f){
						scaleIndex[0] = 0.5f;
					}
					if(scaleIndex[1]>2f){
						scaleIndex[1]=2f;
					}
					usingIndex[0]++;
					if(usingIndex[0]>5){
						usingIndex[0]=0;
						usingBoolean[0]=!usingBoolean[0];
					}
				}else{
					// The second half returns both scales to 1 over frames 0 to 4, with
					// 0.075+0.075+0.1+0.1+0.15 = 0.5 on [0] and twice that on [1]. Step 2 then
					// starts with a six-frame countdown and the pivot back on x.
					switch(usingIndex[0]){
					case 0:
						scaleIndex[0]+=0.075f;
						scaleIndex[1]-=0.15f;
						break;
					case 1:
						scaleIndex[0]+=0.075f;
						scaleIndex[1]-=0.15f;
						break;
					case 2:
						scaleIndex[0]+=0.1f;
						scaleIndex[1]-=0.2f;
						break;
					case 3:
						scaleIndex[0]+=0.1f;
						scaleIndex[1]-=0.2f;
						break;
					case 4:
						scaleIndex[0]+=0.15f;
						scaleIndex[1]-=0.3f;
						break;
					default:
						break;
				}
					if(scaleIndex[0]>1){
						scaleIndex[0] = 1;
					}
					if(scaleIndex[1]<1f){
						scaleIndex[1]=1f;
					}
					usingIndex[0]++;
					if(usingIndex[0]>5){
						usingIndex[0]=0;
						usingIndex[1]=6;
						step++;
						pivotX=x;
						usingBoolean[0]=false;
					}
				}
			}else if(step==2){
				if (!usingBoolean[0]) {
					// Each half wobble spreads its swing over six frames, and the swing shrinks
					// with the cycle count usingIndex[0]. Cycle 0 moves 0.05 a frame, 0.3 in all;
					// cycle 3 moves (0.3-0.2)/6, about 0.0167, or 0.1 in all. [1] moves half as
					// much the other way.
					scaleIndex[0]+=((0.3f-(usingIndex[0]*0.2f)/3)/6f);
					scaleIndex[1]-=((0.15f-(usingIndex[0]*0.1f)/3)/6f);
					usingIndex[1]--;
					if(usingIndex[1]<=0){
						usingIndex[1]=6;
						usingBoolean[0]=!usingBoolean[0];
					}
				}else{
					// The cycle count rises only after this return half, so each cycle takes 12
					// frames.
					scaleIndex[0]-=((0.3f-(usingIndex[0]*0.2f)/3)/6f);
					scaleIndex[1]+=((0.15f-(usingIndex[0]*0.1f)/3)/6f);
					usingIndex[1]--;
					if(usingIndex[1]<=0){
						usingIndex[1]=6;
						usingBoolean[0]=!usingBoolean[0];
						usingIndex[0]++;
					}
				}
				// After cycles 0 to 3, 48 frames, the wobble ends and both scales are set exactly
				// to 1, dropping any float drift.
				if (usingIndex[0]>3) {
					step++;
					scaleIndex[0]=1f;
					scaleIndex[1]=1f;
				}
			}
			break;
		}
		
		// checkTouch sets the chosen flag on a completed tap; clearing it here handles each tap
		// once.
		if(this.isChoose()){
			if (!isShake) {
				isShake=!isShake;
				usingBoolean[0]=false;
				usingIndex[0]=0;
				usingIndex[1]=6;
			}
			this.setChoose(!this.isChoose());
		}
		if (isShake) {
			// With the counter forced to 3, the test below holds at once, so the scale reset and
			// the message happen in the same run as the tap.
			usingIndex[0]=3;
			if(usingIndex[0]>2){
				scaleIndex[0]=1;
				scaleIndex[1]=1;
				isShake=!isShake;
				// The message code depends on type: 0→4, 1→3, 2→2, 3→0, 4→1 and 5→5; other types
				// send nothing.
				switch (this.getType()) {
				case 0:
					InfoTool.handler2.sendEmptyMessage(4);
					break;
				case 1:
					InfoTool.handler2.sendEmptyMessage(3);
					break;
				case 2:
					InfoTool.handler2.sendEmptyMessage(2);
					break;
				case 3:
					InfoTool.handler2.sendEmptyMessage(0);
					break;
				case 4:
					InfoTool.handler2.sendEmptyMessage(1);
					break;
				case 5:
					InfoTool.handler2.sendEmptyMessage(5);
					break;
				default:
					break;
				}
			}
		}
	}

	public void draw(Canvas canvas, float offsetX, float offsetY) {
		// Only front buttons of types 0 to 5 draw, each with image 262 and the midFree paint. Back
		// buttons and types 7 and 8 draw nothing.
		if (isFront() == true) {
			switch (this.getType()) {
			case 0:
				// Coordinates are divided per axis by the scale mode. The scale pivots on
				// pivotX/pivotY rather than on the translated corner.
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,262,midFree.getPaint(), matrix);
				break;
			case 1:
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,262, midFree.getPaint(), matrix);
				break;
			case 2:
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,262, midFree.getPaint(), matrix);
				break;
			case 3:
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,262, midFree.getPaint(), matrix);
				break;
			case 4:
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				
				if (System.currentTimeMillis()-GameCanvas.getCurrentFreeTime() < GameCanvas.getFreetime()) {
					ImageTool.drawImage_paintAndMatrix(canvas,262,midFree.getPaint(), matrix);
				}else {
					ImageTool.drawImage_paintAndMatrix(canvas,262,midFree.getPaint(), matrix);
				}
				break;
			case 5:
				matrix.setTranslate((x+offsetX-55)/GlobalConstant.isAnotherScaleMode(0),(y+offsetY-35+cj_yy)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],(pivotX+offsetX)/GlobalConstant.isAnotherScaleMode(0),(pivotY+offsetY)/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,262,midFree.getPaint(), matrix);
				break;
			}
		} else {
			switch (this.getType()) {
			case 0:
				break;
			}
		}
	}

	public boolean checkTouch(MotionEvent motionEvent) {
		if (this.isCanTouch() && !this.isLock() && this.isFront()) {
			// The touch point is scaled into layout coordinates before any test.
			this.setTouchX(motionEvent.getX()* GlobalConstant.getCrossScale());
			this.setTouchY(motionEvent.getY()* GlobalConstant.getVerticalScale());

			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only touches between y 87 and 607 count. The hit rectangle is shifted by cj_yy,
				// the same as the drawing.
				if(this.getTouchY()<607&&this.getTouchY()>87){
					if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(),this.getTouchY(), x, y+cj_yy, width, height,3)) {
						if (this.getState() == STATE_UNPRESSED) {
							this.setTempState(STATE_PRESSED);
						}
					}
					// down_y is static, so every front button in the band records the same value.
					down_y=this.getTouchY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(this.getTouchY()<607&&this.getTouchY()>87){

					// A tap completes only if the release lands on the button while it is still
					// pressed; a drag has already unpressed it.
					if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(),this.getTouchY(), x, y+cj_yy, width, height,3)) {
						if (this.getState() == STATE_PRESSED) {
							this.setTempState(STATE_UNPRESSED);
							if(!this.isChoose()){
								this.setChoose(!this.isChoose());
							}
							AudioTool.setSE((byte) 11);
						}
					}
				}
				// The offset at release, in the band or not, is kept as the base for the next
				// drag, so scrolling continues from where it stopped.
				up_y=cj_y;
				break;

			case MotionEvent.ACTION_MOVE:
				if(this.getTouchY()<607&&this.getTouchY()>87){
					if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(),this.getTouchY(), x, y+cj_yy, width, height,3)) {
						if (this.getState() == STATE_UNPRESSED) {
							this.setTempState(STATE_PRESSED);
						}
					} else {
						if (this.getState() == STATE_PRESSED) {
							this.setTempState(STATE_UNPRESSED);
						}
					}
					// Example: with up_y at -50 and a press at 300, a finger at 200 gives move_y
					// -100 and cj_y -150. A finger at 100 would give -250, which is clamped to
					// -198.
					move_y=this.getTouchY()-down_y;
					if((move_y>0)?move_y<5:move_y*-1<5){
						// movements under 5 are not treated as scrolling
					}else{
						// A drag scrolls, so the press is no click even if it ends on the button.
						this.setTempState(STATE_UNPRESSED);
						cj_y=up_y+move_y;
						System.out.println("cj_y"+cj_y);
						if(cj_y<-198){
							cj_y=-198;
						}
						if (cj_y>0) {
							cj_y=0;
						}
					}
				}
				break;
			}

			// Returns false on every path, whether or not the event hit this button.
			return false;
		}
		return false;
	}

	public void setState(byte state) {
		this.baseState.setState(state);
	}

	protected void setTempState(byte state) {
		this.baseState.setTempState(state);
	}

	protected byte getState() {
		return this.baseState.getState();
	}

	public byte getStep() {
		return step;
	}

	/**
	 * Sets the animation step directly: 0 starts the slide, and 1 starts the squash that leads
	 * into the wobble.
	 */
	public void setStep(byte step) {
		this.step = step;
	}
}
