/*
 * Extends the base effect with its own Paint, Matrix, two scale factors and a facing value, and
 * leaves it to subclasses to build the draw matrix in setMatrix.
 */
package belsavia.expand.effect;

import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.base.effect.BaseEffect;

/**
 * 可编辑特效：自带画笔、矩阵、缩放和朝向
 */
public abstract class EditEffect extends BaseEffect {
	/**
	 * The same Paint and Matrix objects are handed out by the getters, so changes a caller makes
	 * to them affect every later draw of this effect.
	 */
	private Paint paint = new Paint();
	private Matrix matrix = new Matrix();
	/**
	 * Both scales start at 1, meaning no scaling.
	 */
	private float scale = 1, scale2 = 1;
	// 朝向，0为镜像
	private byte currentDir = 1;

	public EditEffect(float x, float y) {
		super(x, y);
	}

	public Paint getPaint() {
		return paint;
	}

	public Matrix getMatrix() {
		return matrix;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale2() {
		return scale2;
	}

	public void setScale2(float scale2) {
		this.scale2 = scale2;
	}

	/**
	 * Starts at 1; there is no setter for it in this class.
	 */
	public byte getCurrentDir() {
		return currentDir;
	}

	/**
	 * 设置绘制矩阵
	 */
	public abstract void setMatrix(float x, float y);
}
