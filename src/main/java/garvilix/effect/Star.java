/*
 * Animates a star sprite that flies along a parabola from its start toward a destination. It spins
 * and grows on the way up, then shrinks and fades once it drops below the start height. run steps
 * x by a fixed speed, derives y from the parabola, and updates scale, alpha and rotation. draw
 * builds the matrix from these values.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Star extends EditEffect{
	private float startX;
    private float startY;
    private float destX;
    private float destY;
    private float height;
    
    private byte color;
    
    private float destScale;
    private float rotateAngle;
    
    private int speed;
    
    private byte dir;
    private short w,h;
    
    private int alphaIndex;
    
	public Star(byte key,float startX,float startY,float destX,float destY,float height,int speed,float scale) {
		super(startX,startY);
		this.startX = startX;
		this.startY = startY;
		this.destX = destX;
		this.destY = destY;
		
		// Direction is fixed at construction: the star moves right when it starts left of the
		// destination.
		if(this.startX < destX){
			dir = 1;
		}else{
			dir = 0;
		}
		
		this.color = key;
		this.height = height;
		this.speed = speed;
		
		setScale(0.1f);
		destScale = scale;
		w = 38;
		h = 37;
		
		getPaint().setAlpha(255);
	}
	
	public void run(){
		super.run();
		//运动
		if(dir == 1){
			//向右
			x += speed;
			setPosition(x, y);
		}else{
			x -= speed;
			setPosition(x, y);
		}
		
    	// setPosition above was given the previous y, since y is recomputed from the new x only
    	// here.
    	y = AlgorithmTool.setParabola(startX, startY, destX, destY, x, height);
    	// Past the start level, the star shrinks 0.01 per run down to about 0.1 and fades 10 alpha
    	// per run. Alpha stays 255 on the first such run, alphaIndex 100 gives alpha 155, and
    	// alpha reaches 0 once alphaIndex caps at 255.
    	if(y > startY){
    		if(getScale() > 0.1f){
    			setScale(getScale() - 0.01f);
    		}

    		if(alphaIndex > 0){
    			getPaint().setAlpha(255-alphaIndex);
    		}
    		alphaIndex += 10;
    		if(alphaIndex > 255){
    			alphaIndex = 255;
    		}
    	}else{
    		// Growth is 0.05 per run with no clamp, so scale can end up to 0.05 past destScale.
    		if(getScale() < destScale){
    			setScale(getScale() + 0.05f);
    		}
    	}
		
    	//旋转
    	rotateAngle += 20;
		if(rotateAngle > 360){
			rotateAngle -= 360; 
		}
		
	}

	/**
	 * Centres the 38x37 sprite on (x,y) using integer halves 19 and 18. It mirrors the sprite when
	 * getCurrentDir() is 0, then scales and rotates about the same point.
	 */
	public void setMatrix(float x , float y) {
	    //设置位移
		getMatrix().setTranslate((x-w/2)/GlobalConstant.isAnotherScaleMode(0)
	    		,(y-h/2)/GlobalConstant.isAnotherScaleMode(1));
	    //设置缩放
	    getMatrix().postScale((getCurrentDir() == 0 ? -1 : 1), 1, x/GlobalConstant.isAnotherScaleMode(0)
	    		,y/GlobalConstant.isAnotherScaleMode(1));
	    getMatrix().postScale(getScale(), getScale(), x/GlobalConstant.isAnotherScaleMode(0)
	    		,y/GlobalConstant.isAnotherScaleMode(1));
	    getMatrix().postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}

	public void draw(Canvas canv, float offset,float offset1) {
		setMatrix(x+offset,y+offset1);
		
		// The image index is 39 plus the color key.
		ImageTool.drawImage_paintAndMatrix(canv, color+39, getPaint(), getMatrix());
	}

}
