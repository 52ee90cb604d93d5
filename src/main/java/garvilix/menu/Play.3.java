package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;

/*
 * 定义游戏菜单类
 */
@SuppressLint("UseSparseArrays") public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
    /* FINAL_POS：最终坐标数组，drawPos：屏幕上的移动坐标 */
    public static int next_draw3;
    public static int zd_num;
    public static boolean is_bianhuan = false;
    public static boolean is_bs;
    public static boolean is_effectStart;
    public static int usePropsClear3;
    public static int s_alp;// 透明度
    /**
     * Indexed [row][col][0 for x, 1 for y] on the 10x10 board; target slots that transformStar and
     * transformStar2 copy into drawPos.
     */
    private final float[][][] FINAL_POS;
    Matrix matrix;
    public int[][] drawStar;
    public float[][][] drawPos;
    public int[][] ta;
    /**
     * addElement stores the mapa object itself, so every entry refers to the same map, and a later
     * clear() in transform1 also empties the stored entries.
     */
    Vector<HashMap<Integer, Integer>> mapas; // 每次保存的 mapa
    public HashMap<Integer, Integer> mapa; // <星星组ID, 星星颜色>
    public HashMap<Integer, Integer> mapb; // <星星组ID, 堆叠数>, 剔除了1的项
    private BaseState baseState;
    private PlayButton[] buttons;
    private CommonButton[] buttons2;
    private int chain; //连锁堆叠数
    private int chain2; //连锁堆叠数
    public int daoJiS;
    private boolean isGravity;   //是否当前有重力
    private boolean is_next_draw3;
    private boolean passScoreDraw;   //是否画当前关卡的曲线
    private short passScoreDrawAlphaIndex;   //当前关卡的曲线的逐渐消失的透明度
    private short passScoreDrawIndex;    //过关曲线倒计时提示
    private short passScoreIndex;    //过关曲线的穿过过程
    private int ry_num;
    private int ry_scafeY;
    private float ry_scafe;
    private float ry_scafe2;
    private float ry_scafe3;
    private int[] starImageIndex0;
    private int[] starImageIndex;
    private int[] starImageIndex2;
    private int drawTotalScore;   //最后列出的目标分数的变量
    private int runTotalScore;    //最后统计的真正分数
    private int[][] dropSpeed;
    private short[][] jumpTime;   //星星跳动剩余帧数
    private float[] scalePassScoreXY;   //现在的关卡曲线坐标的x,y的值
    private float[] scalePassScoreXY2;   //当前的关卡曲线的第二组坐标
    private boolean[][] allChangeCanRunFanP2;
    Paint paint;
    /* 画星星 */
    private void drawStar(Canvas canvas, float x, float y) {
        for (int y0 = 0; y0 < 10; y0++) {
            for (int x0 = 0; x0 < 10; x0++) {
                // Cell values 1..starImageIndex.length are colours and pick an image by value - 1;
                // 0 is empty and is skipped.
                if ((drawStar[y0][x0] > 0) && (drawStar[y0][x0] <= starImageIndex.length)) {
                    setMatrix(x, y, y0, x0);// 画星星
                    if (allChangeCanRunFanP2[y0][x0]) {// 画flash
                        ImageTool.drawImage_paintAndMatrix(canvas, 284, paint, matrix);
                    } else {
                        if (!is_bs) {
                            // Mode 0 picks starImageIndex0 or starImageIndex by is_bs; every other
                            // mode always uses starImageIndex2.
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? starImageIndex0[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1], paint, matrix);
                        } else {
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? starImageIndex[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1], paint, matrix);
                        }
                    }
                }
                // A ta value above 100 is a group id from the flood fill, so only stars with a
                // same-coloured neighbour get the overlay drawn at image index + 1.
                if ((ta[y0][x0] > 100) && (drawStar[y0][x0] > 0)) {
                    if (!is_bs) {
                        ImageTool.drawImage_paintAndMatrix(canvas, 1 + (GameCanvas.getMode() == 0 ? starImageIndex0[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1]), paint, matrix);
                    } else {
                        ImageTool.drawImage_paintAndMatrix(canvas, 1 + (GameCanvas.getMode() == 0 ? starImageIndex[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1]), paint, matrix);
                    }
                }
            }
        }
    }
    /*
     * 下降表示跳动的星星落下
     */
    private boolean dropStar() {
        // Returns true only when no star is still jumping and every per-cell drop reports it has
        // arrived.
        boolean finished = true;
        /* 下落 */
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (jumpTime[row][col] > 0) {
                    // While jumpTime runs, y decreases, so the star first moves up by dropSpeed
                    // each frame.
                    drawPos[row][col][1] = (drawPos[row][col][1] - dropSpeed[row][col]);
                    jumpTime[row][col]--;
                    if (jumpTime[row][col] <= 0) {
                        jumpTime[row][col] = 0;
                        // At the end of the jump the star falls at 15 per frame with gravity on.
                        // This code never sets isGravity back to false.
                        dropSpeed[row][col] = 15;
                        isGravity = true;
                    }
                    finished = false;
                } else if (!dropStar(row, col, dropSpeed[row][col], isGravity)) {
                    finished = false;
                }
            }
        }
        return finished;
    }
    private boolean getCloserStar() {
        boolean finished = true;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                // Horizontal closing uses a fixed speed of 30 per frame and no gravity.
                if (!getCloserStar(row, col, 30, false)) {
                    finished = false;
                }
            }
        }
        return finished;
    }
    /*
     * 打印棋盘
     */
    public void print(int[][] pos) {
        int x0, y0;
        for (y0 = 0; y0 < 10; y0++) {
            if ((y0 < 0)) {
                System.out.print("   ");
            }
            for (x0 = 0; x0 < 10; x0++) {
                if (x0 > 0) {
                    System.out.print(" , ");
                }
                if (y0 >= 0) {
                    System.out.print(pos[y0][x0]);
                } else {
                    System.out.print(x0);
                }
            }
            System.out.println();
        }
    }
    /**
     * Marks groups in dest, then records the current group map in mapas.
     */
    public void transform1a(int[][] dest, int[][] src) {//自动配星星完成加map
        transform1(dest, src, mapa, mapb);
        mapas.addElement(mapa);
    }
    public void transform1(int[][] dest, int[][] src, HashMap<Integer, Integer> mapa, HashMap<Integer, Integer> mapb) {
        // Group ids start at 101 so they never clash with colours, which are 1..100.
        int x, y, tmp, mapId = 101;//mapId : 星星组ID
        for (y = 0; y < 10; y++) {
            System.arraycopy(src[y], 0, dest[y], 0, 10);
        }
        mapa.clear();
        mapb.clear();
        for (y = 0; y < 10; y++) {
            for (x = 0; x < 10; x++) {
                tmp = dest[y][x];
                // Values above 100 are already group ids and 0 is empty, so each star is filled at
                // most once.
                if ((tmp > 0) && (tmp <= 100)) {
                    chain2 = 0;
                    transform2(dest, y, x, tmp, mapId);
                    // 上面修改了大于1个星星连在一起的keys
                    if (chain2 > 1) {
                        // mapa maps group id to colour and mapb maps group id to size. Example:
                        // three touching stars of colour 2, found first, become id 101 with mapa
                        // 101->2 and mapb 101->3.
                        mapa.put(mapId, tmp);
                        mapb.put(mapId, chain2);
                        mapId++;
                    } else {
                        // A lone star gets its colour back, so single stars never use up an id.
                        dest[y][x] = tmp;
                    }
                }
            }
        }
    }
    public void checkAround(int[][] dest, int[][] src, int row, int col) {
        int tmp;
        int mapId;
        for (int i = 0; i < 10; i++) {
            System.arraycopy(src[i], 0, dest[i], 0, 10);
        }
        tmp = dest[row][col];
        if ((tmp > 0) && (tmp <= 100)) {
            mapId = 101;
            chain = 0;
            // Only the group under (row, col) is marked, always with id 101, and it is armed to
            // jump.
            transform2_2(dest, row, col, tmp, mapId);
            if (chain <= 1) {
                // A lone tapped star is restored and does not jump; its dropSpeed stays at the 4
                // set by the fill.
                dest[row][col] = tmp;
                jumpTime[row][col] = 0;
            }
        }
    }
    public void checkAround2(int[][] dest, int[][] src) {
        int tmp;
        int mapId;
        for (int y = 0; y < 10; y++) {
            System.arraycopy(src[y], 0, dest[y], 0, 10);
        }
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                tmp = dest[y][x];
                if ((tmp > 0) && (tmp <= 100)) {
                    mapId = 101;
                    // Every star with no same-coloured 4-neighbour becomes 101; stars with a match
                    // keep their colour.
                    transform2_3(dest, y, x, tmp, mapId);
                }
            }
        }
    }
    public void transform2_2(int[][] pos, int y0, int x0, int tmp, int mapId) {
        // Writing mapId before recursing stops cells being revisited, since mapId is above 100 and
        // never equals tmp. Recursion depth can reach 100 cells.
        if ((y0 >= 0) && (y0 < 10) && (x0 >= 0) && (x0 < 10) && (pos[y0][x0] == tmp)) {
            pos[y0][x0] = mapId;
            // In mode 1 the group is marked but does not jump.
            if (GameCanvas.getMode() != 1) {
                jumpTime[y0][x0] = 4;
            }
            dropSpeed[y0][x0] = 4;
            chain++;
            transform2_2(pos, (y0 - 1), x0, tmp, mapId);
            transform2_2(pos, (y0 + 1), x0, tmp, mapId);
            transform2_2(pos, y0, (x0 - 1), tmp, mapId);
            transform2_2(pos, y0, (x0 + 1), tmp, mapId);
        }
    }
    public void transform2_3(int[][] pos, int y0, int x0, int tmp, int mapId) {
        if ((y0 >= 0) && (y0 < 10) && (x0 >= 0) && (x0 < 10)) {
            if ((y0 - 1 >= 0) && (pos[y0 - 1][x0] == tmp)) {
                return;
            } else if ((y0 + 1 < 10) && (pos[y0 + 1][x0] == tmp)) {
                return;
            } else if ((x0 - 1 >= 0) && (pos[y0][x0 - 1] == tmp)) {
                return;
            } else if ((x0 + 1 < 10) && (pos[y0][x0 + 1] == tmp)) {
                return;
            }
            pos[y0][x0] = mapId;
        }
    }
    public void transform2(int[][] pos, int y0, int x0, int tmp, int mapId) {
        if ((y0 >= 0) && (y0 < 10) && (x0 >= 0) && (x0 < 10) && (pos[y0][x0] == tmp)) {
            pos[y0][x0] = mapId;
            chain2++;
            transform2(pos, (y0 - 1), x0, tmp, mapId);
            transform2(pos, (y0 + 1), x0, tmp, mapId);
            transform2(pos, y0, (x0 - 1), tmp, mapId);
            transform2(pos, y0, (x0 + 1), tmp, mapId);
        }
    }
    /*
     * 0位置上方的星星向下移动
     */
    public void transformStar(int[][] pos, float[][][] desf) {
        int vx = 0;
        for (int x0 = 0; x0 < 10; x0++) {
            // Target rows are worked out once per column, at the lowest empty cell, before any
            // shifting.
            boolean _01 = true;//_01 :本列是否还需计算目标坐标
            int _01j = 0;
            int y0 = 9;
            for (; y0 >= 0; ) {
                if ((pos[y0][x0] == 0) && (_01)) {
                    _01 = false;
                    vx = 0;
                    for (int y1 = y0 - 1; y1 >= 0; y1--) {
                        if (pos[y1][x0] != 0) {
                            // Stars above the gap get successive slots going up from that cell.
                            // Example: empty row 9 with stars in rows 8 and 7 gives targets row 9
                            // and row 8.
                            desf[y1][x0][1] = FINAL_POS[(y0 - vx)][x0][1];
                            vx++;
                        }
                    }
                }
                if (pos[y0][x0] != 0) {
                    y0--;
                    _01j = 0;
                } else {
                    // Counts shifts that found no star at y0; more than 11, which is above the 10
                    // rows, means only empty cells remain above.
                    _01j++;
                    for (int y1 = y0; y1 > 0; y1--) {
                        pos[y1][x0] = pos[y1 - 1][x0];
                        pos[y1 - 1][x0] = 0;
                    }
                }
                if (_01j > 11) {
                    break;
                }
            }
        }
    }
    public void transformStar2(int[][] pos, float[][][] desf) {
        int vx = 0;
        // _01 is set outside the column loop, so horizontal targets are worked out only at the
        // first empty bottom column.
        boolean _01 = true;
        int x, y, _0j;
        for (x = 0; x < 10; x++) {
            if ((pos[9][x] == 0) && (_01)) {
                _01 = !_01;
                vx = 0;
                for (int x1 = x + 1; x1 < 10; x1++) {
                    if (pos[9][x1] != 0) {
                        for (y = 9; y >= 0; y--) {
                            // Each later non-empty column x1 moves to column x + vx, filling the
                            // gap from the left.
                            desf[y][x1][0] = FINAL_POS[y][(x + vx)][0];
                        }
                        vx++;
                    }
                }
            }
            _0j = 0;
            // A column counts as empty when its bottom cell is 0, which relies on the vertical
            // drop having run first.
            while (pos[9][x] == 0) {
                for (int x1 = x; x1 < 9; x1++) {
                    for (y = 0; y < 10; y++) {
                        pos[y][x1] = pos[y][x1 + 1];
                        pos[y][x1 + 1] = 0;
                    }
                }
                _0j++;
                // The cap of 11 shifts ends the loop when every column to the right is empty.
                if (_0j > 11) {
                    break;
                }
            }
        }
    }
    /**
     * Does the same drop and left shift as transformStar and transformStar2 without setting any
     * draw targets.
     */
    public void transform3(int[][] pos) {
        int x, y;
        for (x = 0; x < 10; x++) {//10个列
            int _0j = 0;
            y = 9;//10个行
            for (; y > 0; ) {
                if (pos[y][x] != 0) {
                    y--;
                    _0j = 0;
                } else {
                    _0j++;
                    for (int y1 = y; y1 > 0; y1--) {
                        pos[y1][x] = pos[y1 - 1][x];
                        pos[y1 - 1][x] = 0;
                    }
                }
                if (_0j > 11) {
                    break;
                }
            }
            // Column 9 has nothing to its right to shift in.
            if (x == 9) {
                return;
            }
            _0j = 0;
            y = 9;
            while (pos[y][x] == 0) {
                for (int x1 = x; x1 < 9; x1++) {
                    for (int y1 = 0; y1 < 10; y1++) {
                        pos[y1][x1] = pos[y1][x1 + 1];
                        pos[y1][x1 + 1] = 0;
                    }
                }
                _0j++;
                if (_0j > 11) {
                    break;
                }
            }
        }
    }
    @Override
    /*
     * 降序排列
     */
    public int compare(int[] obj1, int[] obj2) {
        // Orders by [0] descending, ties by [1] descending. Both use subtraction, so the values
        // must stay small enough not to overflow an int.
        if (obj1[0] == obj2[0]) {
            return obj2[1] - obj1[1];
        } else {
            return obj2[0] - obj1[0];
        }
    }
    /*
     * 初始化按钮
     */
    private void initButtons() {
        buttons = new PlayButton[7];
        buttons[0] = new PlayButton(this, 325, 225, 94, 94, 0, 0, true);
        buttons[1] = new PlayButton(this, 425, 225, 94, 94, 1, 1, true);
        buttons[2] = new PlayButton(this, 39, 808, 65, 65, 2, 2, true);
        buttons[3] = new PlayButton(this, 113, 808, 65, 65, 3, 3, true);
        buttons[4] = new PlayButton(this, 187, 808, 65, 65, 4, 4, true);
        buttons[5] = new PlayButton(this, 261, 808, 65, 65, 5, 5, true);
        buttons[6] = new PlayButton(this, 335, 808, 65, 65, 6, 6, true);
        buttons2 = new CommonButton[2];//退出返回
        buttons2[0] = new CommonButton(null, 465, GlobalConstant.getScreenHeight() - 50, 138, 99, 1, 1, true);
        buttons2[1] = new CommonButton(null, 468, 46, 82, 81, 0, 0, true);
    }
    /*
     * 初始化游戏界面
     */
    private void runOpening() {
        // Mode 1 has no target-score banner and starts play at once.
        if (GameCanvas.getMode() == 1) {
            baseState.setState((byte) 1);
            return;
        }
        // The two curves slide to width / 2 - 120, wait there while passScoreIndex counts up to
        // one second of frames, then slide off to width * 1.5 - 120.
        if (passScoreIndex == 0) {
            // 第一段弧线
            scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20)[0];
        } else if (passScoreIndex >= GlobalConstant.getFramesPerSecond(1000)) {
            // 第二段弧线
            scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20)[0];
            scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20)[0];
        }
        if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
            scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20)[0];
            if (scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
                // Sounds and the countdown start only on the first frame both curves are centred.
                if (passScoreIndex == 0) {
                    passScoreDrawIndex = (short) GlobalConstant.getFramesPerSecond(1500);
                    passScoreDrawAlphaIndex = (short) 255;
                    passScoreDraw = false;
                    AudioTool.setSE((byte) 2);
                    if (GameCanvas.getMode() != 1) {
                        AudioTool.setSE((byte) 15);
                    }
                }
                passScoreIndex++;
            }
        }
        // Play starts as soon as either curve reaches the off-screen target.
        if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120 || scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120) {
            baseState.setState((byte) 1);
            LogTool.logD("Play.<run()> : Enter STATUS_ADDING");
        }
    }
    /*
     * 游戏进行中的逐帧处理
     */
    private void runPlaying() {
        if (is_effectStart && (getRunTime() % AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime() == 0)) {
            usePropsClear2();
        }
        // Every 3000 ms worth of frames, next_draw3 steps up once per 30 ms until it passes 8,
        // then it is reset to -1 and the cycle stops.
        if (getRunTime() % (AlgorithmTool.getFramesPerSecond(3000) * AlgorithmTool.getSleepTime()) == 0) {
            is_next_draw3 = true;
        }
        if (is_next_draw3) {
            if (getRunTime() % (AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0) {
                next_draw3++;
            }
            if (next_draw3 > 8) {
                is_next_draw3 = false;
                next_draw3 = -1;
            }
        }
        if (is_bianhuan) {
            usePropsClear3();
        }
        if (zd_num == 2) {
            useZd();
        }
        if (GameCanvas.getMode() == 1) {
            ry();
        }
        if (dropStar()) {//所有星星都落到位置
            //同步保存数据
            if (is_bs) {
                synSaveData2();
            } else {
                synSaveData();
            }
            // The end sequence waits until the shown total has caught up with the real score.
            if (daoJiS >= 6 && drawTotalScore == runTotalScore) {
                LogTool.logD("ST_SCORE");
                if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * GlobalConstant.getSleepTime()) == 0) {
                    ry_num += 5;
                    // ry_num cycles 1, 6, ... 91, 96, then back to 1.
                    if (ry_num >= 95) {
                        ry_num = 1;
                    }
                }
                if (ry_scafeY > 0 && ry_scafeY <= 30) {
                    BaseCanvas.shakeTime = 200;
                }
                // Repeat index 0 makes the pattern loop until vibrator.cancel().
                GameActivity.vibrator.vibrate(new long[]{10, 500, 10, 500}, 0);
                // Stages run in order: ry_scafeY rises to 300 and is pinned at 351, then ry_scafe
                // grows to 1, then s_alp passes 80, then ry_scafe2 grows to 1, then ry_scafe3
                // counts 20 more frames.
                if (ry_scafeY >= 300) {
                    ry_scafeY = 351;
                    if (ry_scafe >= 1) {
                        ry_scafe = 1;
                        if (s_alp >= 255) {
                            s_alp = 255;
                        } else {
                            s_alp += 5;
                        }
                        if (s_alp > 80) {
                            if (ry_scafe2 >= 1) {
                                ry_scafe2 = 1;
                                BaseCanvas.shakeTime = 0;
                                GameActivity.vibrator.cancel();
                                if (ry_scafe3++ >= 20) {
                                    GameCanvas.setNewMaxScore(false);
                                    GameCanvas.setScore2(runTotalScore);// 得分
                                    // Five score slots run from best (MaxScore2) to fifth
                                    // (MaxScore25). A new score shifts the lower ones down one
                                    // place. Example: a score between the second and third slots
                                    // goes into MaxScore23, the old third moves to fourth, the old
                                    // fourth moves to fifth, and the old fifth is dropped.
                                    if (runTotalScore > GameCanvas.getMaxScore2()) {
                                        GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
                                        GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
                                        GameCanvas.setMaxScore23(GameCanvas.getMaxScore22());
                                        GameCanvas.setMaxScore22(GameCanvas.getMaxScore2());
                                        GameCanvas.setMaxScore2(runTotalScore);// 得分
                                        GameCanvas.setNewMaxScore(true);// 新纪录
                                        AudioTool.setSE((byte) 1);
                                        AudioTool.setSE((byte) 6);
                                    } else if (runTotalScore > GameCanvas.getMaxScore22()) {
                                        GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
                                        GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
                                        GameCanvas.setMaxScore23(GameCanvas.getMaxScore22());
                                        GameCanvas.setMaxScore22(runTotalScore);// 得分
                                    } else if (runTotalScore > GameCanvas.getMaxScore23()) {
                                        GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
                                        GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
                                        GameCanvas.setMaxScore23(runTotalScore);// 得分
                                    } else if (runTotalScore > GameCanvas.getMaxScore24()) {
                                        GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
                                        GameCanvas.setMaxScore24(runTotalScore);// 得分
                                    } else if (runTotalScore > GameCanvas.getMaxScore25()) {
                                        GameCanvas.setMaxScore25(runTotalScore);// 得分
                                    }
                                    if (Sms.getSmsSuccess()[0]) {
                                        GameCanvas.setState((byte) 10);
                                        PlayTip.setTipIndex(14);
                                        PlayTip.choose = 3;
                                    } else {
                                        GameCanvas.baseState.setState((byte) 8);
                                    }
                                    // Saved only after the score table and the next state have
                                    // been set.
                                    BaseCanvas.save();
                                    BaseCanvas.shakeTime = 0;
                                    AudioTool.setSE((byte) 5);
                                    GameActivity.vibrator.cancel();
                                }
                            } else {
                                ry_scafe2 += 0.1f;
                            }
                        }
                    } else {
                        ry_scafe += 0.1f;
                    }
                } else {
                    ry_scafeY += AlgorithmTool.getIncrease(50);
                }
            }
        }
    }
}
