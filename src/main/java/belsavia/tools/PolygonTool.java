/*
 * Draws stroked and filled rectangles, rounded rectangles, circles and translucent covers on an
 * Android Canvas. Overloads that take an anchor first shift x and y to the top-left corner using
 * the same bits as AlgorithmTool: 8 right, 1 horizontal centre, 32 bottom, 2 vertical centre.
 * Methods that take a colour set it, draw, and then set the paint back to getFontColor(), so
 * callers find the font colour on the paint afterwards. initPolygonTool must run before the
 * rounded-rectangle methods and getTempPaint, because they use the shared dstRectF and tempPaint.
 */
package belsavia.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 图形处理
 */
public class PolygonTool extends GlobalConstant
{
    // 设置矩形，简化操作
    private static RectF dstRectF;
    // 临时画笔
    private static Paint tempPaint;

    /**
     * 得到临时画笔
     */
    public static Paint getTempPaint()
    {
        // Returns null until initPolygonTool has run.
        return tempPaint;
    }

    /**
     * 初始化本工具
     */
    public static void initPolygonTool()
    {
        tempPaint = new Paint();
        dstRectF = new RectF();
    }

    /**
     * 画矩形（描边矩形）<br>
     * 
     * @param x 被描边的矩形左上角的x坐标
     * @param y 被描边的矩形左上角的y坐标
     * @param width 被描边的矩形的宽度，最好是偶数
     * @param height 被描边的矩形的高度，最好是偶数
     */
    public static void drawRect(Canvas canvas, Paint paint, float x, float y, int width, int height)
    {
        // Anchor 20 has none of the tested bits set, so x and y stay as the top-left corner, and
        // the outline uses the font colour.
        drawRect(canvas, paint, getFontColor(), x, y, width, height,
                20);
    }

    /**
     * 画矩形（描边矩形）
     * 
     * @param color 矩形描边的颜色
     */
    public static void drawRect(Canvas canvas, Paint paint, int color,
            float x, float y, int width, int height, int anchor)
    {
        // Right alignment takes priority over horizontal centring. width >> 1 rounds down, so an
        // odd width of 7 shifts by 3.
        if ((anchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            x -= width;
        }
        else if ((anchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            x -= width >> 1;
        }
        if ((anchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            y -= height;
        }
        else if ((anchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            y -= height >> 1;
        }
        // The paint's style is left as STROKE afterwards; only its colour is reset.
        setColor(paint, color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
        setColor(paint, getFontColor());
    }

    /**
     * 画矩形（填充矩形）<br>
     * 
     * @param x 被填充的矩形左上角的x坐标
     * @param y 被填充的矩形左上角的y坐标
     * @param width 被填充的矩形的宽度，最好是偶数
     * @param height 被填充的矩形的高度，最好是偶数
     */
    public static void drawFillRect(Canvas canvas, Paint paint, float x,
            float y, int width, int height)
    {
        // Uses whatever colour and alpha the paint already has and does not reset them, which lets
        // drawTranslucentCover set both beforehand.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /**
     * 画矩形（填充矩形）
     * 
     * @param color 矩形填充的颜色
     */
    public static void drawFillRect(Canvas canvas, Paint paint, int color,
            float x, float y, int width, int height, int anchor)
    {
        if ((anchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            x -= width;
        }
        else if ((anchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            x -= width >> 1;
        }
        if ((anchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            y -= height;
        }
        else if ((anchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            y -= height >> 1;
        }
        // setColor forces full opacity on a colour whose top byte is zero, so the fill is opaque
        // unless the colour carries its own alpha.
        setColor(paint, color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
        setColor(paint, getFontColor());
    }

    /**
     * 画矩形（描边圆角矩形）
     * 
     * @param color 矩形描边的颜色
     * @param left 被描边的矩形左上角的x坐标
     * @param top 被描边的矩形左上角的y坐标
     * @param width 被描边的矩形的宽度，最好是偶数
     * @param height 被描边的矩形的高度，最好是偶数
     * @param round 圆角的半径
     */
    public static void drawRoundRect(Canvas canvas, Paint canvasPaint,
            int color, float left, float top, int width, int height, float round)
    {
        setColor(canvasPaint, color);
        canvasPaint.setStyle(Paint.Style.STROKE);
        // 设置矩形的坐标及宽高
        dstRectF.left = left;
        // dstRectF is a single shared RectF that each rounded-rectangle call overwrites before
        // drawing.
        dstRectF.top = top;
        dstRectF.right = left + width;
        dstRectF.bottom = top + height;
        // 画圆角矩形：dstRectF定义了矩形的形状，round定义了圆角的x半径和y半径
        canvas.drawRoundRect(dstRectF, round, round, canvasPaint);
        setColor(canvasPaint, getFontColor());
    }

    /**
     * 画矩形（描边圆角矩形）
     * 
     * @param color 矩形描边的颜色
     * @param left 被描边的矩形的x坐标
     * @param top 被描边的矩形的y坐标
     * @param width 被描边的矩形的宽度，最好是偶数
     * @param height 被描边的矩形的高度，最好是偶数
     * @param round 圆角的半径
     */
    public static void drawRoundRect(Canvas canvas, Paint canvasPaint,
            int color, float left, float top, int width, int height, float round,
            int anchor)
    {
        // Same anchor handling as drawRect, applied to left and top before the shared rectangle is
        // filled in.
        if ((anchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            left -= width;
        }
        else if ((anchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            left -= width >> 1;
        }
        if ((anchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            top -= height;
        }
        else if ((anchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            top -= height >> 1;
        }
        setColor(canvasPaint, color);
        canvasPaint.setStyle(Paint.Style.STROKE);
        // 设置矩形的坐标及宽高
        dstRectF.left = left;
        // The right and bottom edges are computed from the adjusted left and top, so the anchor
        // moves the whole rectangle.
        dstRectF.top = top;
        dstRectF.right = left + width;
        dstRectF.bottom = top + height;
        canvas.drawRoundRect(dstRectF, round, round, canvasPaint);
        setColor(canvasPaint, getFontColor());
    }

    /**
     * 画矩形（填充圆角矩形）
     * 
     * @param color 矩形填充的颜色
     * @param left 被填充的矩形左上角的x坐标
     * @param top 被填充的矩形左上角的y坐标
     * @param width 被填充的矩形的宽度，最好是偶数
     * @param height 被填充的矩形的高度，最好是偶数
     * @param round 圆角的半径
     */
    public static void drawFillRoundRect(Canvas canvas, Paint canvasPaint,
                                         int color, float left, float top, int width, int height, float round)
    {
        setColor(canvasPaint, color);
        canvasPaint.setStyle(Paint.Style.FILL);
        // 设置矩形的坐标及宽高
        dstRectF.left = left;
        dstRectF.top = top;
        dstRectF.right = left + width;
        dstRectF.bottom = top + height;
        // 画圆角矩形：dstRectF定义了矩形的形状，round定义了圆角的x半径和y半径
        canvas.drawRoundRect(dstRectF, round, round, canvasPaint);
        setColor(canvasPaint, getFontColor());
    }

    /**
     * 画矩形（填充圆角矩形）
     * 
     * @param color 矩形填充的颜色
     * @param left 被填充的矩形的x坐标
     * @param top 被填充的矩形的y坐标
     * @param width 被填充的矩形的宽度，最好是偶数
     * @param height 被填充的矩形的高度，最好是偶数
     * @param round 圆角的半径
     */
    public static void drawFillRoundRect(Canvas canvas, Paint canvasPaint,
                                         int color, float left, float top, int width, int height, float round,
                                         int anchor)
    {
        // Same anchor shift as the stroked rounded rectangle; only the paint style differs.
        if ((anchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            left -= width;
        }
        else if ((anchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            left -= width >> 1;
        }
        if ((anchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            top -= height;
        }
        else if ((anchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            top -= height >> 1;
        }
        setColor(canvasPaint, color);
        canvasPaint.setStyle(Paint.Style.FILL);
        // 设置矩形的坐标及宽高
        dstRectF.left = left;
        dstRectF.top = top;
        dstRectF.right = left + width;
        dstRectF.bottom = top + height;
        // 画圆角矩形：dstRectF定义了矩形的形状，round定义了圆角的x半径和y半径
        canvas.drawRoundRect(dstRectF, round, round, canvasPaint);
        setColor(canvasPaint, getFontColor());
    }

    /**
     * 画圆形（描边圆）<br>
     * 半径不能小于0<br>
     *
     * @param x 被描边的圆的圆心的x坐标
     * @param y 被描边的圆的圆心的y坐标
     * @param radius 被描边的圆的半径
     */
    public static void drawCircle(Canvas canvas, Paint paint, float x, float y, float radius)
    {
        // Uses the font colour, which setColor reapplies to the paint after drawing.
        drawCircle(canvas, paint, getFontColor(), x, y, radius);
    }

    /**
     * 画圆形（描边圆）<br>
     * 半径不能小于0<br>
     *
     * @param color 被描边的圆的描边颜色
     */
    public static void drawCircle(Canvas canvas, Paint paint, int color, float x, float y, float radius)
    {
        setColor(paint, color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, radius, paint);
        setColor(paint, getFontColor());
    }

    /**
     * 画圆形（填充圆）<br>
     * 半径不能小于0<br>
     *
     * @param x 被填充的圆的圆心的x坐标
     * @param y 被填充的圆的圆心的y坐标
     * @param radius 被填充的圆的半径
     */
    public static void drawFillCircle(Canvas canvas, Paint paint, float x, float y, float radius)
    {
        drawFillCircle(canvas, paint, getFontColor(), x, y, radius);
    }

    /**
     * 画圆形（填充圆）<br>
     * 半径不能小于0<br>
     *
     * @param color 被填充的圆的填充颜色
     */
    public static void drawFillCircle(Canvas canvas, Paint paint, int color, float x, float y, float radius)
    {
        setColor(paint, color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
        setColor(paint, getFontColor());
    }

    /**
     * 画透明覆盖（按照覆盖的面积来画）<br>
     * 左上角原点<br>
     */
    public static void drawTranslucentCover(Canvas canvas, Paint coverPaint, float x, float y,
                                            int length, int width, int transparency)
    {
        // Defaults to a top-left anchor (20) and black (0x000000); transparency is an alpha from 0
        // to 255.
        drawTranslucentCover(canvas, coverPaint, x, y, length, width,
                20, transparency, 0x000000);
    }

    /**
     * 画透明覆盖（按照覆盖的面积来画）<br>
     * 参照原点设置为(anchor)<br>
     */
    public static void drawTranslucentCover(Canvas canvas, Paint coverPaint, float x, float y,
                                            int length, int width, int anchor, int transparency, int color)
    {
        if ((anchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            x -= length;
        }
        else if ((anchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            x -= length >> 1;
        }
        if ((anchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            y -= width;
        }
        else if ((anchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            y -= width >> 1;
        }
        // The order matters: setColor makes 0x000000 opaque black, and setAlpha then overrides
        // that alpha. For example, a transparency of 128 gives a half-transparent black.
        setColor(coverPaint, color);
        coverPaint.setAlpha(transparency);
        drawFillRect(canvas, coverPaint, x, y, length, width);
        setColor(coverPaint, getFontColor());
        // 还原透明度
        coverPaint.setAlpha(0xff);
    }

    public static void setColor(Paint paint, int color)
    {
        // Shifting right by 24 isolates the alpha byte with its sign, so only colours whose top
        // byte is 0x00 get alpha 0xff added; for example, 0x00FF0000 becomes 0xFFFF0000. A fully
        // transparent colour therefore cannot be set through this method.
        paint.setColor((color >> 24) == 0x00 ? (0xff << 24) | color : color);
    }
}
