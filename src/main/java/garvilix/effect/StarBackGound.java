package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**************************************************
 * @Descrip : 背景星星类，闪烁并淡出
 * Draws the firework particle image 34 (38x37). The scale pulses about size with a 600 ms
 * period while the star turns; alphaIndex reaches exactly 255 after about 1.3 s, and the
 * owner removes the star then.
 ***************************************************/
public class StarBackGound extends EditEffect{

	private short w;		//宽度
	private short h;		//高度
	private float size;		//基础缩放值
	private float rotateAngle;
	private int alphaIndex;	//透明度索引
	
	public StarBackGound(float x,float y,float size){
		super(x,y);
		this.size = size;
		setScale(size);
		getPaint().setAlpha(255);
		w = 38;
		h = 37;
		alphaIndex = 0;
	}
	@Override
	public void run() {
		super.run();
		//闪烁：18度一帧，600毫秒一个周期，缩放在size的0.5到1倍之间
		setScale(size * (0.75f + 0.25f * (float) AlgorithmTool.sin(getRunTime() * 0.6f)));
		rotateAngle += 6.0f;
		if (rotateAngle > 360.0f) {
			rotateAngle -= 360.0f;
		}
		//淡出，正好停在255以便删除
		alphaIndex += 255 / GlobalConstant.getFrameCount(1200);
		if(alphaIndex > 255)
			alphaIndex = 255;
		getPaint().setAlpha(255 - alphaIndex);
	}
	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate((x - (w / 2)) / GlobalConstant.isAnotherScaleMode(0), (y - (h / 2)) / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, 34, getPaint(), getMatrix());
	}
	/**
	 * 获取透明度索引
	 * @return
	 */
	public int getAlphaIndex(){
		return alphaIndex;
	}
}
