/*
 * Draws text onto an Android Canvas, either as one line placed by alignment bit flags or wrapped
 * to a width with an optional one-pixel outline. The wrapping path works in two passes:
 * getStrH(String, Paint, int, Vector) measures every character, breaks lines and records each
 * line's width, then the wrapping drawString walks the characters again with the same break rule
 * and takes those widths one by one to place each line. The methods share static Paint, Rect and
 * char buffers, so calls rely on running one at a time.
 */
package belsavia.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Vector;

public class TextTool extends GlobalConstant{
	
	static Paint paint = new Paint();
	
	static char[] tempCharr = new char[1];
	static Paint tempPaint = new Paint();
	public static void initTextTool(Context context){
		// Text size is 30 divided by isAnotherScaleMode(1).
		paint.setTextSize(30f/isAnotherScaleMode(1));
	}
	public static Typeface getTypeface(){
		return paint.getTypeface();
	}
	
	/**
	 * Uses getTextBounds, so the width is the ink bounds, which can differ from measureText's
	 * advance width; the result is also left in the shared strRect.
	 */
	public static int getStrW(String str,Paint p){		
		p.getTextBounds(str, 0, str.length(), strRect);
        return strRect.width(); 
	}
	public static float getStrH(Paint p){
		return p.getTextSize();
	}
	
	/**
	 * Bit 8 puts the right edge at left and takes precedence over bit 1, which centres: width 100,
	 * left 200 and type 1 give 150. Bit 16 moves top down by the full text size, bit 2 by half.
	 */
	public static void drawString(Canvas canvas, String str, int color, float left, float top, int type){
		if (str == null) {
			return;
		}
		if ((type & 8) == 8) {
			left -= getStrW(str,paint);
		} else if ((type & 1) == 1) {
			left -= (getStrW(str,paint) >> 1);
		}
		if ((type & 16) == 16) {
			top += getStrH(paint);
		} else if ((type & 2) == 2) {
			// The int cast truncates before halving: a size of 30.5 adds 15.
			top += ((int)getStrH(paint) >> 1);
		}
		// A colour whose top byte is zero becomes opaque: 0x00FF0000 turns into 0xFFFF0000.
		// Colours with alpha 0x80 or more shift to a negative number and keep their alpha.
		if (color >> 24 == 0) {
			color |= 0xff000000;
		}
		paint.setColor(color);
		canvas.drawText(str, left, top, paint);
	}
	/**
	 * Same placement as drawString, but measures with and recolours the caller's Paint, which
	 * keeps the new colour afterwards.
	 */
	public static void drawStringPaint(Canvas canvas, String str, int color, float left, float top, int type,Paint pt) {
		if (str == null) {
			return;
		}
		if ((type & 8) == 8) {
			left -= getStrW(str,pt);
		} else if ((type & 1) == 1) {
			left -= (getStrW(str,pt) >> 1);
		}
		if ((type & 16) == 16) {
			top += getStrH(pt);
		} else if ((type & 2) == 2) {
			top += ((int) getStrH(pt) >> 1);
		}
		if (color >> 24 == 0) {
			color |= 0xff000000;
		}
		pt.setColor(color);
		canvas.drawText(str, left, top, pt);
	}
	
	
	
    public static Rect strRect = new Rect();
	/**得到按宽度w换行后的字符串总高,每行宽度依次存入vect
	 */
	public static float getStrH(String str,Paint p,int w,Vector<Float> vect){
    	char[] data = str.toCharArray();
    	float fh = 1;
    	float length = 0;
		for (int n = 0; n < data.length; n++) {
			if (length + p.measureText(data, n, 1) > w||data[n] == '\n') {
				vect.addElement(length);
				fh++;
				if(data[n] == '\n'){	
					length = 0;
					continue;
				}
				else{
					length = 0;
				}
			}
			length += p.measureText(data, n, 1);	
		}
		vect.addElement(length);
    	return p.getTextSize()*fh;
    }
	public static class TextStroke{
		int color;
		public TextStroke(int color) {
			this.color=color;
		}
	}
	
	/**
	 * y is the top of the block; the baseline is found from the ascent. Bit 32 lifts the block by
	 * its full height and bit 2 by half; bits 8 and 1 right-align or centre each line using its
	 * recorded width.
	 */
	public static void drawString(Canvas canvas,Paint p,String str,float x,float y,int alignment,int width,TextStroke textStroke){
		char[] data = str.toCharArray();
		float offsetY = y + ((-p.ascent()) - 1);
		Vector<Float> vect = new Vector<Float>();
		float fh = getStrH(str,p,width,vect);
		if ((alignment & 32) == 32) {
			offsetY -= fh;
		} else if ((alignment & 2) == 2) {
			offsetY -= fh/2;
		}
		//当前行宽
		float lineW = vect.elementAt(0);
		// The vect from getStrH starts empty here, so index 0 is always the first line's width.
		vect.removeElementAt(0);
		float offsetX;
		if ((alignment & 8) == 8) {
			offsetX = x - lineW;
		} else if ((alignment & 1) == 1) {
			offsetX = x - lineW/2;
		} else {
			offsetX = x;
		}
		//当前行起点
		float offsetEX = offsetX;
		for (int i = 0; i < data.length; i++) {	
			// The break test must match getStrH's, because each break consumes exactly one
			// recorded width.
			if (data[i] == '\n'|| p.measureText(data, i, 1) + offsetX > offsetEX + lineW) {
				lineW = vect.elementAt(0);
				vect.removeElementAt(0);
				if ((alignment & 8) == 8) {
					offsetEX = x - lineW;
				} else if ((alignment & 1) == 1) {
					offsetEX = x - lineW/2;
				} else {
					offsetEX = x;
				}
				offsetY += p.getTextSize();//增加字行
				offsetX = offsetEX;
				if(data[i] == '\n'){//是否为'\n'换行
					continue;
				}
			}
			drawChar(canvas, p, data[i], offsetX, offsetY,textStroke);
			offsetX += p.measureText(data, i, 1);
		}
	}
	
	/**
	 * With a stroke, eight copies shifted one pixel in each direction draw the outline, then the
	 * character is drawn again in p's colour on top, so the fill covers the outline's centre.
	 */
	static void drawChar(Canvas canvas,Paint p ,char c,float x,float y,TextStroke textStroke){
		tempCharr[0]=c;
		canvas.drawText(tempCharr, 0, 1, x, y, p);
		//四边外扩1,文字描边
		if(textStroke!=null){
			tempPaint.reset();
			tempPaint.setAntiAlias(true);
			tempPaint.setColor(textStroke.color);
			tempPaint.setTypeface(p.getTypeface());
			tempPaint.setTextSize(p.getTextSize());
			canvas.drawText(tempCharr, 0, 1, x-1, y, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x-1, y+1, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x-1, y-1, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x, y+1, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x, y-1, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x+1, y, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x+1, y+1, tempPaint);
			canvas.drawText(tempCharr, 0, 1, x+1, y-1, tempPaint);
			tempPaint.setColor(p.getColor());
			canvas.drawText(tempCharr, 0, 1, x, y, tempPaint);
		}
	}
	
}
