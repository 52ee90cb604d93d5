/*
 * Draws numbered images that are loaded from assets on first use and cached for the life of the
 * process. Anchors are bit flags: right takes precedence over horizontal centre, bottom over
 * vertical centre, and with neither, (x, y) is the top-left corner. Cut drawing clips the
 * requested source rectangle to the image and shifts the destination by the amount clipped off, so
 * the visible part lands where it would have without clipping. Number drawing composes cut draws
 * from a horizontal digit sheet.
 */
package belsavia.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.InputStream;

/**
 * 图片工具<br>
 * 图片按序号在首次使用时从assets/img/序号.png加载。<br>
 * 锚点：1水平居中，2垂直居中，4左，8右，16上，32下。
 */
public class ImageTool {
	// 图片数量
	private static final int IMAGE_COUNT = 477;
	/**
	 * Cache indexed by image number; valid indexes are 0 to IMAGE_COUNT - 1.
	 */
	private static Bitmap[] images = new Bitmap[IMAGE_COUNT];
	/**
	 * Shared scratch rectangles, overwritten on every cut draw.
	 */
	private static Rect srcRect = new Rect();
	private static RectF dstRectF = new RectF();

	/**
	 * 得到图片，未加载时加载
	 */
	static Bitmap getImage(int index) {
		// On first use the image is read from assets; if that fails, the error is logged, the slot
		// stays null and null is returned, and the next call tries again.
		if (images[index] == null) {
			try {
				InputStream in = GlobalConstant.context.getAssets().open("img/" + index + ".png");
				images[index] = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				LogTool.logE("ImageTool: image " + index + " " + e);
			}
		}
		return images[index];
	}

	public static int getImageWidth(int index) {
		return getImage(index).getWidth();
	}

	public static int getImageHeight(int index) {
		return getImage(index).getHeight();
	}

	/**
	 * 按锚点得到左上角横坐标
	 */
	private static float getLeft(float x, int width, int anchor) {
		// For example, a 100-wide image at x 200 gives left 100 with flag 8, 150 with flag 1, and
		// 200 otherwise; with 9 (8 and 1) the right edge wins.
		if ((anchor & 8) == 8) {
			return x - width;
		} else if ((anchor & 1) == 1) {
			return x - width / 2f;
		}
		return x;
	}

	/**
	 * 按锚点得到左上角纵坐标
	 */
	private static float getTop(float y, int height, int anchor) {
		// Same rule vertically: 32 puts y at the bottom edge, 2 at the centre, otherwise at the
		// top.
		if ((anchor & 32) == 32) {
			return y - height;
		} else if ((anchor & 2) == 2) {
			return y - height / 2f;
		}
		return y;
	}

	public static void drawImage(Canvas canvas, int index) {
		canvas.drawBitmap(getImage(index), 0, 0, null);
	}

	public static void drawImage(Canvas canvas, int index, float x, float y, byte anchor) {
		drawImage_paint(canvas, index, x, y, anchor, null);
	}

	public static void drawImage_paint(Canvas canvas, int index, float x, float y, byte anchor, Paint paint) {
		Bitmap image = getImage(index);
		canvas.drawBitmap(image, getLeft(x, image.getWidth(), anchor), getTop(y, image.getHeight(), anchor), paint);
	}

	public static void drawImage_matrix(Canvas canvas, int index, Matrix matrix) {
		canvas.drawBitmap(getImage(index), matrix, null);
	}

	public static void drawImage_paintAndMatrix(Canvas canvas, int index, Paint paint, Matrix matrix) {
		canvas.drawBitmap(getImage(index), matrix, paint);
	}

	/**
	 * 画图片的一部分，只画在图片之内的部分；(x, y)按锚点放置整个源矩形
	 */
	public static void drawCutImage(Canvas canvas, int index, int srcX, int srcY, int srcW, int srcH, float x, float y,
			byte anchor) {
		// The whole requested source size is anchored, even when part of it lies outside the
		// image.
		drawCut(canvas, getImage(index), srcX, srcY, srcW, srcH, getLeft(x, srcW, anchor), getTop(y, srcH, anchor), null);
	}

	/**
	 * 画图片的一部分，源矩形左上角由矩阵映射
	 */
	public static void drawCutImage_paintAndMatrix(Canvas canvas, int index, int srcX, int srcY, int srcW, int srcH,
			Paint paint, Matrix matrix) {
		// Saving and restoring keeps the matrix from affecting later draws on this canvas.
		canvas.save();
		canvas.concat(matrix);
		drawCut(canvas, getImage(index), srcX, srcY, srcW, srcH, 0, 0, paint);
		canvas.restore();
	}

	private static void drawCut(Canvas canvas, Bitmap image, int srcX, int srcY, int srcW, int srcH, float left,
			float top, Paint paint) {
		// Source rectangle in image pixels, right and bottom exclusive.
		srcRect.set(srcX, srcY, srcX + srcW, srcY + srcH);
		// intersect clips srcRect in place; with no overlap nothing is drawn.
		if (!srcRect.intersect(0, 0, image.getWidth(), image.getHeight())) {
			return;
		}
		// Moves the destination by what was clipped off the left or top; for example, srcX -10
		// with width 30 is clipped to start at 0, so left grows by 10 and the pixels keep their
		// place.
		left += srcRect.left - srcX;
		top += srcRect.top - srcY;
		dstRectF.set(left, top, left + srcRect.width(), top + srcRect.height());
		canvas.drawBitmap(image, srcRect, dstRectF, paint);
	}

	/**
	 * 画数字，sheet为0~9横向排列的数字图<br>
	 * align：0左对齐，1居中，2右对齐；y为数字的垂直中心
	 */
	public static void drawNumber(Canvas canvas, Paint paint, int sheet, int number, float x, float y, int digitW,
			int digitH, int spacing, int align) {
		String digits = String.valueOf(number);
		// Total width without trailing spacing; for example, 3 digits 20 wide with spacing 2 give
		// 3 × 22 - 2 = 64, and centring puts the left edge at x - 32.
		int width = digits.length() * (digitW + spacing) - spacing;
		float left = align == 1 ? x - width / 2f : align == 2 ? x - width : x;
		for (int i = 0; i < digits.length(); i++) {
			// Each digit picks its 0-to-9 column on the sheet; digit 7 with 20-wide digits reads
			// from x 140.
			int d = digits.charAt(i) - '0';
			drawCut(canvas, getImage(sheet), d * digitW, 0, digitW, digitH, left + i * (digitW + spacing), y - digitH / 2f,
					paint);
		}
	}

	/**
	 * 以(x, y)为中心缩放scale画数字，matrix为工作矩阵
	 */
	public static void drawNumberMatrix(Canvas canvas, Paint paint, Matrix matrix, int sheet, int number, float x, float y,
			int digitW, int digitH, int spacing, int align, float scale) {
		// Scales about (x, y), so the number grows or shrinks around its anchor point; the passed
		// matrix is overwritten.
		matrix.setScale(scale, scale, x, y);
		canvas.save();
		canvas.concat(matrix);
		drawNumber(canvas, paint, sheet, number, x, y, digitW, digitH, spacing, align);
		canvas.restore();
	}
}
