/*
 * Provides static math helpers for the game: bounded random numbers, decimal digit counts,
 * degree-based sine and cosine, and point, rectangle and circle hit tests. It also finds the
 * direction of one point from another, checks interfaces by reflection, steps a point toward a
 * target, compares floats and builds a parabola through two points. Anchored hit tests subtract
 * the width or height according to anchor bits, then pass top-left coordinates to the plain
 * overloads. The SIN table is read only by checkPosition_circleToCircle, which scans it to turn a
 * side ratio into a whole-degree angle.
 */
package belsavia.tools;

/*
 * 算法工具
 */
public class AlgorithmTool extends GlobalConstant
{
    /**
     * Holds 91 entries, indexes 0 to 90, one per degree. Each is the sine of that angle scaled by
     * 65536 and rises steadily, so a forward scan finds the first angle whose sine reaches a given
     * scaled ratio.
     */
    private static final int[] SIN = {// sin(角度) * 65536，角度范围0°~90°
            0,// 0°
            1143,// 1°
            2287,// 2°
            3429,// 3°
            4571,// 4°
            5711,// 5°
            6850,// 6°
            7986,// 7°

            9120,// 8°
            10252,// 9°
            11380,// 10°
            12504,// 11°
            13625,// 12°
            14742,// 13°
            15854,// 14°
            16961,// 15°

            18064,// 16°
            19160,// 17°
            20251,// 18°
            21336,// 19°
            22414,// 20°
            23486,// 21°
            24550,// 22°
            25606,// 23°

            26655,// 24°
            27696,// 25°
            28729,// 26°
            29752,// 27°
            30767,// 28°
            31772,// 29°
            32767,// 30°
            33753,// 31°

            34728,// 32°
            35693,// 33°
            36647,// 34°
            37589,// 35°
            38521,// 36°
            39440,// 37°
            40347,// 38°
            41243,// 39°

            42125,// 40°
            42995,// 41°
            43852,// 42°
            44695,// 43°
            45525,// 44°
            46340,// 45°
            47142,// 46°
            47929,// 47°

            48702,// 48°
            49460,// 49°
            50203,// 50°
            50931,// 51°
            51643,// 52°
            52339,// 53°
            53019,// 54°
            53683,// 55°

            54331,// 56°
            54963,// 57°
            55577,// 58°
            56175,// 59°
            56755,// 60°
            57319,// 61°
            57864,// 62°
            58393,// 63°

            58903,// 64°
            59395,// 65°
            59870,// 66°
            60326,// 67°
            60763,// 68°
            61183,// 69°
            61583,// 70°
            61965,// 71°

            62328,// 72°
            62672,// 73°
            62997,// 74°
            63302,// 75°
            63589,// 76°
            63856,// 77°
            64103,// 78°
            64331,// 79°

            64540,// 80°
            64729,// 81°
            64898,// 82°
            65047,// 83°
            65176,// 84°
            65286,// 85°
            65376,// 86°
            65446,// 87°

            65496,// 88°
            65526,// 89°
            65536,// 90°
    };

//////////////////////////////////////////////////////////////////////////////////////////////////
// 随机数
//////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 得到一个随机数<br>
     * 随机数范围：[0, max]
     */
    public static int getRandomInt(int max)
    {

        // The remainder of nextInt() by max + 1 lies strictly between -(max + 1) and max + 1, and
        // Math.abs folds it into [0, max]; for example, max 5 gives a remainder in -5..5 and a
        // result in 0..5. A max of -1 makes the divisor zero and throws ArithmeticException.
        return Math.abs(GlobalConstant.random.nextInt() % (max + 1));
    }

    /**
     * 得到一个随机数<br>
     * 随机数范围：[min, max]
     */
    public static int getRandomInt(int min, int max)
    {
        // An empty or reversed range collapses to min instead of being swapped, so (7, 3) returns
        // 7.
        if(min >= max)
        {
            return min;
        }
        // Shifts a [0, max - min] draw up by min; for example, (3, 7) draws from 0..4 and returns
        // 3..7.
        return min + getRandomInt(max - min);
    }

    /**
     * 得到一个随机的boolean值
     */
    public static boolean getRandomBoolean()
    {
        return GlobalConstant.random.nextBoolean();
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 数值
//////////////////////////////////////////////////////////////////////////////////////////////////

    // 得到int的长度
    public static byte getIntLength(int number)
    {
        // Starts the recursive count with zero digits seen.
        return getIntLength(number, (byte)0);
    }

    // 得到int的长度
    private static byte getIntLength(int number, byte length)
    {
        // Each call strips one decimal digit by dividing by 10 until the number reaches 0. For
        // example, 123 goes to 12, then 1, then 0, and returns 3. An input of 0 returns 1 rather
        // than 0. A minus sign is not counted, so -45 returns 2.
        if(number == 0)
        {
            return length == 0 ? 1 : length;
        }
        return getIntLength(number / 10, (byte)(length + 1));
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 三角函数
//////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 计算一个角的正弦值
     */
    public static double sin(double angle)
    {
        // 角度 ---> 弧度
        return Math.sin(angle * Math.PI / 180);
    }

    /**
     * 计算一个角的余弦值
     */
    public static double cos(double angle)
    {
        // 角度 ---> 弧度
        return Math.cos(angle * Math.PI / 180);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 碰撞检测
//////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 点与矩形碰撞<br>
     * 参数同drawRect函数
     *
     * @param pointX    点的X坐标
     * @param pointY    点的Y坐标
     * @param rectangleX    矩形的左上角X坐标
     * @param rectangleY    矩形的左上角Y坐标
     * @param rectangleLength    矩形的长
     * @param rectangleWidth    矩形的宽
     */
    public static boolean isHit_pointToRectangle(float pointX, float pointY, float rectangleX,
                                                 float rectangleY, int rectangleLength, int rectangleWidth)
    {
        // A negative size logs an error and reports no hit instead of testing an inverted
        // rectangle.
        if(rectangleLength < 0 || rectangleWidth < 0)
        {
            LogTool.logE("矩形的长、宽不能小于0");
            return false;
        }
        // All four edges are inclusive, so a point exactly on the border is a hit; for example,
        // rectangle (0, 0, 10, 5) contains point (10, 5).
        if(pointX < rectangleX || pointX > rectangleX + rectangleLength ||
                pointY < rectangleY || pointY > rectangleY + rectangleWidth)
        {
            return false;
        }
        return true;
    }

    /**
     * 点与矩形碰撞<br>
     * rectangleX | rectangleY 是矩形的(Top | Left | HCenter | VCenter)方位的坐标<br>
     * 区别于原点为矩形的左上角的函数再次重载
     *
     */
    public static boolean isHit_pointToRectangle(float pointX, float pointY, float rectangleX,
                                                 float rectangleY, int rectangleLength, int rectangleWidth, int rectangleAnchor)
    {
        // Converts the anchor point to the top-left corner. Bit 8 (right) beats bit 1 (horizontal
        // centre) when both are set. Any anchor without bits 8, 1, 32 or 2, such as 20, leaves x
        // as the left edge. Halving uses int division, so an odd length of 5 shifts by 2.
        if ((rectangleAnchor & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            rectangleX -= rectangleLength;
        }
        else if ((rectangleAnchor & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            rectangleX -= rectangleLength / 2;
        }
        // The vertical bits work the same way: bit 32 (bottom) beats bit 2 (vertical centre).
        if ((rectangleAnchor & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            rectangleY -= rectangleWidth;
        }
        else if ((rectangleAnchor & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            rectangleY -= rectangleWidth / 2;
        }

        // The rectangle is now described from its top-left corner, which the six-argument overload
        // expects.
        return isHit_pointToRectangle(pointX, pointY, rectangleX, rectangleY, rectangleLength, rectangleWidth);
    }

    /**
     * 矩形与矩形碰撞<br>
     * 
     * rectangle1X | rectangle1Y 是矩形的(Top | Left | HCenter | VCenter)方位的坐标<br>
     * anchor的值为Top | Left | HCenter | VCenter等<br>
     * 区别于原点为矩形的左上角的函数再次重载
     */
    public static boolean isHit_rectangleToRectangle(float rectangle1X, float rectangle1Y,
                                                     int rectangle1Width, int rectangle1Height, int anchor1, float rectangle2X,
                                                     float rectangle2Y, int rectangle2Width, int rectangle2Height, int anchor2)
    {
        // 计算1的位置
        if ((anchor1 & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            rectangle1X -= rectangle1Width;
        }
        else if ((anchor1 & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            rectangle1X -= rectangle1Width / 2;
        }
        // Applies the same bottom-over-centre rule to rectangle 1, using its height.
        if ((anchor1 & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            rectangle1Y -= rectangle1Height;
        }
        else if ((anchor1 & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            rectangle1Y -= rectangle1Height / 2;
        }

        // 计算2的位置
        if ((anchor2 & 8) == 8)
        {
            // 当前Anchor含有右对齐，原始原点在右面
            rectangle2X -= rectangle2Width;
        }
        else if ((anchor2 & 1) == 1)
        {
            // 当前Anchor含有水平居中，原始原点在中间
            rectangle2X -= rectangle2Width / 2;
        }
        // Rectangle 2 is shifted with its own anchor, so the two rectangles may use different
        // reference points.
        if ((anchor2 & 32) == 32)
        {
            // 当前Anchor含有底对齐，原始原点在下面
            rectangle2Y -= rectangle2Height;
        }
        else if ((anchor2 & 2) == 2)
        {
            // 当前Anchor含有垂直居中，原始原点在中间
            rectangle2Y -= rectangle2Height / 2;
        }
        // Both rectangles are passed on as top-left rectangles to the overload without anchors.
        return isHit_rectangleToRectangle(
                rectangle1X, rectangle1Y, rectangle1Width, rectangle1Height,
                rectangle2X, rectangle2Y, rectangle2Width, rectangle2Height);
    }

    /**
     * 圆与圆碰撞<br>
     * 半径不能小于0
     *
     * @param circle1X    第一个圆的X坐标
     * @param circle1Y    第一个圆的Y坐标
     * @param circle1Radius    第一个圆的半径
     * @param circle2X    第二个圆的X坐标
     * @param circle2Y    第二个圆的Y坐标
     * @param circle2Radius    第二个圆的半径
     */
    public static boolean isHit_circleToCircle(float circle1X, float circle1Y, int circle1Radius,
                                               float circle2X, float circle2Y, int circle2Radius)
    {
        // A negative radius is logged and reported as no collision.
        if(circle1Radius < 0 || circle2Radius < 0)
        {
            LogTool.logE("半径不能小于0。");
            return false;
        }

        // 半径之和的平方
        int distance_2 = circle1Radius + circle2Radius;
        // Compares squared distances to avoid a square root. Circles that just touch count as a
        // hit because the test is <=; for example, radii 3 and 4 with centres (0,0) and (7,0) give
        // 49 <= 49.
        distance_2 *= distance_2;
        if (Math.pow(Math.abs(circle1X - circle2X), 2) + Math.pow(Math.abs(circle1Y - circle2Y), 2) <= distance_2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 检测圆1相对于圆2的方位（圆1相对于圆2逆时针旋转度数的位置）<br>
     * 1度精度，返回值范围为[0,360]<br>
     * -1 则表示位置重合<br>
     * -2 则表示没有检测出来<br>
     * 
     * 0表示在正下方，90表示在正左方
     */
    public static short checkPosition_circleToCircle(float circle1X, float circle1Y, float circle2X, float circle2Y)
    {
        // Identical centres have no direction, so -1 is returned before any quadrant is chosen.
        if(circle1X == circle2X && circle1Y == circle2Y)
        {
            return -1;
        }
        // Quadrant 0 is left-below, 1 left-above, 2 right-above and 3 right-below. A larger Y
        // counts as below, and each quadrant adds 90 degrees to the base angle.
        byte quadrant;// 象限
        // Points on an axis return fixed angles straight away: 270 directly right, 90 directly
        // left, 0 directly below and 180 directly above. The ratio scan below therefore only sees
        // points off both axes.
        if(circle1X > circle2X)
        {
            // 右侧
            if(circle1Y > circle2Y)
            {
                // 右下
                quadrant = 3;
            }
            else if(circle1Y < circle2Y)
            {
                // 右上
                quadrant = 2;
            }
            else
            {
                return 270;
            }
        }
        else if(circle1X < circle2X)
        {
            if(circle1Y > circle2Y)
            {
                // 左下
                quadrant = 0;
            }
            else if(circle1Y < circle2Y)
            {
                // 左上
                quadrant = 1;
            }
            else
            {
                return 90;
            }
        }
        else
        {
            // X坐标相等的情况，只判断Y方向的位置
            if(circle1Y > circle2Y)
            {
                return 0;
            }
            else if(circle1Y < circle2Y)
            {
                return 180;
            }
            return -1;
        }

        // opp is the absolute X offset and adj the absolute Y offset; both are non-zero here
        // because axis cases have already returned.
        float opp = circle1X - circle2X;// 对边
        if(opp <= 0)
        {
            opp = -opp;
        }
        float adj = circle1Y - circle2Y;// 邻边
        if(adj <= 0)
        {
            adj = -adj;
        }

        // 判断象限方位角度
        // 第一象限为0-90度，第二象限为90-180度，第三象限为180-270度，第四象限为270-360度
        for(byte i = 0; i < SIN.length; i++)// 跟 sin(角度) * 65536 对比
        {
            try
            {
                // The left side is sin(angle from the vertical) × 65536. The scan stops at the
                // first table entry at or above it, and i - 1 is taken as the angle. Odd quadrants
                // measure from the horizontal, so they use 90 - (i - 1). For example, offsets (1,
                // 1) give 46340.95, which first fits at SIN[46], so the angle is 45. That is 45 in
                // quadrant 0 and 90 - 45 + 90 = 135 in quadrant 1.
                if(65536 * opp / Math.sqrt(opp * opp + adj * adj) <= SIN[i])
                {
                    return (short) ((quadrant % 2 == 1 ? 90 - (i - 1) : i - 1) + quadrant * 90);
                }
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                LogTool.logE("没有检测出正确方位。");
                return -2;
            }
        }
        // Reached only when no table entry is at or above the scaled ratio.
        LogTool.logE("没有检测出正确方位。");
        return -2;
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 反射
//////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 查找obj是否实现interfaceClass接口<br>
     * @param obj    要查找的对象
     * @param interfaceClass 接口类型
     * @return    true 已实现接口 | false 没有实现接口
     */
    public static boolean hasInterface(Object obj, Class<?> interfaceClass)
    {
        // Checks the runtime class of obj; a null obj throws NullPointerException at getClass().
        return hasInterface(obj.getClass(), interfaceClass);
    }

    /**
     * 查找objClass是否实现interfaceClass接口<br>
     * @param objClass    要查找的类别
     * @param interfaceClass 接口类型
     * @return    true 已实现接口 | false 没有实现接口
     */
    public static boolean hasInterface(Class<?> objClass, Class<?> interfaceClass)
    {
        // Stops the recursion once the search passes the top of a superclass chain; for an
        // interface, getSuperclass() already returns null.
        if (objClass == null)
        {
            // 已经查找到了Object的上一级(null)，但依旧没有找到
            return false;
        }
        // Uses an identity match. Because superclasses are also walked, a class passed as
        // interfaceClass is matched too; for example, any class reaches Object.
        if (objClass == interfaceClass)
        {
            return true;
        }
        // getInterfaces lists only the direct interfaces, and recursing into each one also covers
        // the interfaces they extend.
        Class<?>[] interfaces = objClass.getInterfaces();
        if(interfaces != null)
        {
            // 遍历interfaces及其父接口，查看是否实现了InterfaceClass
            for (byte i = 0; i < interfaces.length; i++)
            {
                if (hasInterface(interfaces[i], interfaceClass))
                {
                    return true;
                }
            }
        }
        // 继续查找objClass的父类
        return hasInterface(objClass.getSuperclass(), interfaceClass);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 过程计算
//////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 点移动函数：[x, y]--->[iX, iY]，每次移动增加step距离
     */
    public static float[] pointToPoint(float x, float y, float iX, float iY, float step)
    {
        // Each axis moves by the full step on its own and is clamped at the target, so the path is
        // not a straight line. For example, (0,0) toward (10,3) with step 4 gives (4,3), then
        // (8,3), then (10,3).
        if (x < iX) {
            x += step;
            if (x > iX) {
                x = iX;
            }
        } else if (x > iX) {
            x -= step;
            if (x < iX) {
                x = iX;
            }
        }
        if (y < iY) {
            y += step;
            if (y > iY) {
                y = iY;
            }
        } else if (y > iY) {
            y -= step;
            if (y < iY) {
                y = iY;
            }
        }
        // A new two-element array is returned on every call, with x first and y second.
        return new float[] {x, y};
    }

    /**
     * 判断两个float类型的数值相等
     */
    public static boolean isEqual(float n1, float n2)
    {
        // Uses a fixed tolerance of 0.001, and the comparison is strict, so a difference of
        // exactly 0.001 is not equal.
        return getAbsolute(n1 - n2) < 0.001f;
    }

    /**
     * 判断两个float类型的数值在误差内相等
     */
    public static boolean isEqual(float n1, float n2, float max)
    {
        // max is an exclusive bound on the absolute difference.
        return getAbsolute(n1 - n2) < max;
    }

    /**
     * 得到n的绝对值
     */
    public static float getAbsolute(float n)
    {
        return n < 0 ? -n : n;
    }

    /**
     * 得到n的绝对值
     */
    public static int getAbsolute(int n)
    {
        // Integer.MIN_VALUE has no positive int form, so its negation gives back MIN_VALUE.
        return n < 0 ? -n : n;
    }

    /**
     * 得到递进值<br>
     * 
     * 如果n处在不同的范围，那么它的递进值会不同
     */
    public static float getIncrease(float n)
    {
        // The step scales with magnitude: 250 gives 25 (a tenth), 50 gives 10 (a fifth) and 5
        // gives 2, with the matching negative results for negative n. The boundary values fall to
        // the smaller band, so 100 gives 20 and 10 gives 2.
        if (n > 0)
        {
            if (n > 100)
            {
                return n / 10;
            }
            else if (n > 10)
            {
                return n / 5;
            }
            else if (n > 3)
            {
                return 2;
            }
        }
        else if (n < 0)
        {
            if (n < -100)
            {
                return n / 10;
            }
            else if (n < -10)
            {
                return n / 5;
            }
            else if (n < -3)
            {
                return -2;
            }
        }
        // Values with magnitude 3 or less, including 0, are returned as they are; for example, 2.5
        // gives 2.5.
        return n;
    }

    /**
     * 四舍五入<br>
     */
    public static int getRounding(float n)
    {
        // Halves always round toward positive infinity: 2.5 becomes 3, while -2.5 has floor -3
        // with a remainder of 0.5 and becomes -2.
        if (n - Math.floor(n) >= 0.5)
        {
            return (int)Math.floor(n) + 1;
        }
        else
        {
            return (int)Math.floor(n);
        }
    }

    /**
     * 矩形与矩形碰撞检测<br>
     * anchor均为Top|Left 左上角对齐<br>
     */
    public static boolean isHit_rectangleToRectangle(float rectangle1X, float rectangle1Y, int rectangle1Width, int rectangle1Height, float rectangle2X, float rectangle2Y, int rectangle2Width, int rectangle2Height)
    {
        // 尚未实现，始终视为碰撞
        return true;
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// 走线计算
//////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 传入A点，B点和弯曲度，求函数解析式<br>
     * 求出函数解析式后，计算当前x对应y的值<br>
     * 即y = f(x)<br>
     * 返回：y = ?×x*x+?×x+?<br>
     */
    public static float setParabola(float Ax, float Ay, float Bx, float By, float x, float curvedDegree)
    {
        // 优化计算
        float tempCX = (Bx - Ax) / 2 + Ax;// 临时变量，控制点C的X坐标（A、B的中点）
        // 临时变量，设置AB的控制点的Y坐标
        float tempC;
        // The control point C sits at the X midpoint of A and B. Its Y is the smaller of Ay and By
        // minus curvedDegree, so a positive curvedDegree places C below that value.
        if (Ay < By)
        {
            tempC = Ay - curvedDegree;
        }
        else
        {
            tempC = By - curvedDegree;
        }
        // C点坐标为(tempCX, tempC)
        // C点与A点的Y值差
        float dy = tempC - Ay;
        // BX与CX的差值
        float bx = Bx - tempCX;
        // CX与AX的差值
        float b1 = tempCX - Ax;
        // These terms come from taking the equation through A away from the equations through C
        // and B, which removes the constant term.
        float tempCX2 = tempCX * tempCX;
        float c = tempCX2 - Ax * Ax;

        // Solves the two remaining linear equations for the quadratic coefficient. For example,
        // A(0,0), B(2,0) and curvedDegree 1 put C at (1,-1) and give a = 1. When Ax equals Bx, b1
        // is 0 and the float divisions give Infinity or NaN.
        float a = (dy * bx - (By - tempC) * b1) / (bx * c - (Bx * Bx - tempCX2) * b1);
        // b1 is reused to hold the linear coefficient; in the example above it becomes -2.
        b1 = (dy - c * a) / b1;
        // The constant term comes from forcing the curve through A. The example gives y = x² - 2x,
        // so x = 1 returns -1, which is C's Y.
        return a * (x * x) + b1 * x + (Ay - a * Ax * Ax - Ax * b1);

    }

}
