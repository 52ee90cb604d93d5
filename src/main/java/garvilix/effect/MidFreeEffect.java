/*
 * Popup that shows the result of a purchase. Index 0–5 shows one prop with its per-purchase count.
 * Index 6 or 7 shows a bag's name and its five props, taking the counts from BAG_NUM row index-6.
 * The constructor sets MidFree.is_popup. Each run grows the popup from 0.6 to full size. draw dims
 * the screen, then draws the panel, the text and the confirm image 113 px below the centre, all
 * scaled about the centre.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.menu.MidFree;

/**************************************************
 * @Descrip : 购买结果弹窗，index 0~5为道具，6大礼包，7黄金大礼包。
 * 显示期间MidFree.is_bag2为true，确定按钮在(x, y+113)，点中后
 * MidFree或PlayTip清除is_bag2，运行它的按钮或PlayTip随即移除本弹窗
 ***************************************************/
public class MidFreeEffect extends EditEffect {

	/** 每种道具买一次得到的数量（GameActivity.paySDK） */
	private static final int[] PROP_NUM = {
		3, 3, 10, 3, 3, 3
	};
	/** 礼包里的道具和数量：变色、洗牌、魔法、炸弹、冰冻 */
	private static final int[] BAG_PROP = {
		2, 0, 3, 4, 5
	};
	/**
	 * Row 0 is for index 6 and row 1 for index 7. Columns follow BAG_PROP, so index 7 gives 50 of
	 * prop 2 first.
	 */
	private static final int[][] BAG_NUM = {
		{ 20, 3, 3, 3, 3 },
		{ 50, 6, 6, 6, 6 }
	};
	/**
	 * This is indexed by index-6, so index is only valid up to 7.
	 */
	private static final String[] BAG_NAME = {
		"大礼包", "黄金大礼包"
	};
	private int index;
	private Paint coverPaint;
	private Paint textPaint;

	public MidFreeEffect(float x, float y, int index) {
		super(x, y);
		this.index = index;
		// The starting scale is 0.6; run grows it to 1.
		setScale(0.6f);
		getPaint().setAlpha(255);
		coverPaint = new Paint();
		textPaint = new Paint();
		textPaint.setTextSize(28);
		// 弹窗显示中，点确定后清除
		MidFree.is_popup = true;
	}

	public void run() {
		super.run();
		// 弹出：由0.6放大到1
		if (getScale() < 1) {
			// Each run adds 0.1, so it takes about four runs from 0.6. The clamp below catches
			// float error that would overshoot 1.
			setScale(getScale() + 0.1f);
			if (getScale() > 1) {
				setScale(1);
			}
		}
	}

	/**
	 * 确定按钮的矩阵，(x, y)为按钮中心
	 */
	@Override
	public void setMatrix(float x, float y) {
		// The translation puts the top-left of image 20 half its size up and left of (x, y),
		// divided by each axis's factor from isAnotherScaleMode.
		getMatrix().setTranslate((x - ImageTool.getImageWidth(20) / 2) / GlobalConstant.isAnotherScaleMode(0),
				(y - ImageTool.getImageHeight(20) / 2) / GlobalConstant.isAnotherScaleMode(1));
	}

	public void draw(Canvas canvas, float offsetX, float offsetY) {
		float cx = x + offsetX;
		float cy = y + offsetY;
		// 遮住后面的界面
		PolygonTool.drawTranslucentCover(canvas, coverPaint, 0, 0,
				GlobalConstant.getScreenWidth(), GlobalConstant.getScreenHeight(), 200);
		canvas.save();
		// Scaling is about the panel centre, so the panel and button grow from it. The cover is
		// drawn before save, so it stays unscaled.
		canvas.scale(getScale(), getScale(), cx, cy);
		// The panel is 380×330, spanning cx±190 horizontally and cy-170 to cy+160 vertically.
		PolygonTool.drawFillRoundRect(canvas, coverPaint, 0x203868, cx - 190, cy - 170, 380, 330, 20);
		TextTool.drawStringPaint(canvas, "恭喜获得", 0xffffff, cx, cy - 135, 3, textPaint);
		if (index < 6) {
			MidFree.drawProp(canvas, getPaint(), index, cx, cy - 45);
			TextTool.drawStringPaint(canvas, MidFree.PROP_NAME[index] + " ×" + PROP_NUM[index], 0xffff99,
					cx, cy + 35, 3, textPaint);
		} else {
			// Index 6 maps to row 0 and index 7 to row 1 of BAG_NUM and BAG_NAME.
			int[] num = BAG_NUM[index - 6];
			TextTool.drawStringPaint(canvas, BAG_NAME[index - 6], 0xffff99, cx, cy - 85, 3, textPaint);
			TextTool.drawStringPaint(canvas, MidFree.PROP_NAME[BAG_PROP[0]] + " ×" + num[0], 0xffffff,
					cx, cy - 35, 3, textPaint);
			TextTool.drawStringPaint(canvas, MidFree.PROP_NAME[BAG_PROP[1]] + " ×" + num[1] + "   "
					+ MidFree.PROP_NAME[BAG_PROP[2]] + " ×" + num[2], 0xffffff, cx, cy + 5, 3, textPaint);
			TextTool.drawStringPaint(canvas, MidFree.PROP_NAME[BAG_PROP[3]] + " ×" + num[3] + "   "
					+ MidFree.PROP_NAME[BAG_PROP[4]] + " ×" + num[4], 0xffffff, cx, cy + 45, 3, textPaint);
		}
		// 确定，点中范围为(x, y+113)处的142×70
		setMatrix(cx, cy + 113);
		// The button is drawn with the effect's own paint and matrix, inside the canvas scale, so
		// it grows along with the panel.
		ImageTool.drawImage_paintAndMatrix(canvas, 20, getPaint(), getMatrix());
		canvas.restore();
	}
}
