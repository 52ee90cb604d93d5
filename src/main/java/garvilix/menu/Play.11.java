package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;

/**
 * Main gameplay state: touch controls and star clearing.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {

    public static int BSNUM;
    public static int zd_num = 0;
    private static boolean isTishi = false;
    public static float star_H;
    public static float star_H2;
    public static float star_H3;
    public static float star_H4;
    public static boolean is_bs = false;
    public static boolean is_effectStart = false;

    public float[][][] drawPos;  // 保存方块坐标
    public int[][] runStar;

    int[] canClearStar;

    private PlayButton[] buttons;

    public static int bs_num = 0;

    public static boolean is_ZhaD = false;   // 是否使用炸弹道具
    private boolean isReplace = false;  // 是否替换状态

    public static int usePropsClear3 = 0;
    public static int double_num = 0;

    public static boolean is_fpOver = false;

    private int replacedID;
    private int replaceType = 0;

    private int chain = 0;
    public int[][] ta;
    Vector<int[][]> tas;
    public byte touchNum = 0;
    private int mapWidth;
    private int mapHeight;
    private byte bgType;

    private int runTotalScore;

    private float touchX;
    private float touchY;

    private float totalScoreScale;
    private BaseState baseState;
    Paint paint;// 画笔

    private boolean isOnshowPress;
    private CommonButton[] buttons2;
    private int starID;
    private int clearStarNum;
    public int daoJiS;
    GameCanvas gameCanvas;

    /**
     * Returns to once timeLeft is no more than allTime; otherwise it moves 1/(timeLeft - allTime)
     * of the remaining distance. For example, from 0 to 100 with timeLeft 5 and allTime 1 gives
     * 25. The divisor is always at least 1 here.
     */
    public static float setLoction(float from, float to, int timeLeft, int allTime) {
        if (timeLeft <= allTime) {
            return to;
        } else {
            return from + (to - from) / (timeLeft - allTime);
        }
    }

    /**
     * Counts the non-empty cells first so that canClearStar is sized exactly, then fills it in a
     * second pass. An empty board yields a zero-length array.
     */
    private void addCanClearStar2() {
        clearStarNum = 0;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (runStar[i][j] != 0) {
                    clearStarNum++;
                }
            }
        }
        canClearStar = new int[clearStarNum];
        clearStarNum = 0;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (runStar[i][j] != 0) {
                    // Cells are encoded as row * 10 + column, so 57 is row 5, column 7. getStarID
                    // results are decoded the same way.
                    canClearStar[clearStarNum] = i * 10 + j;
                    clearStarNum++;
                }
            }
        }
    }

    /**
     * 第一次点击,查找四周相同的方块
     */
    private void checkFirstTouch() {
        // starID -1 means the tap missed the grid. A nonzero star_H3 blocks new selections while
        // that effect runs.
        if (starID == -1 || is_fpOver || star_H3 != 0) {
            return;
        }

        if (runStar[starID / 10][starID
                % 10] != 0) {
            // ta is rebuilt from runStar and chain is reset before checkAround, so marks from an
            // earlier selection cannot leak into this one.
            setArrayData(ta, runStar);
            chain = 0;
            touchNum = 0;
            checkAround(ta, runStar, starID / 10, starID
                    % 10);
            // Setting this to 1 after the search routes the next tap on this board to
            // checkSecondTouch.
            touchNum = 1;
            LogTool.logD("Play.<checkFirstTouch()> : chain : " + chain);
        }
    }

    /**
     * 第二次点击,执行四周相同的方块消除
     */
    private void checkSecondTouch() {
        if (starID == -1) {
            return;
        }

        if (runStar[starID / 10][starID
                % 10] == 0) {
            return;
        }

        boolean b = true;

        // 查看执行数字
        int mark = ta[starID / 10][starID
                % 10];
        // Only a cell whose mark in ta is above 100 confirms a clear. Any other tap falls through
        // to checkFirstTouch and starts a new selection.
        if (mark > 100) {

            tas.addElement(ta);

            // 统计可消星数组
            addCanClearStar();

            chain = 0;
            touchNum = 0;

            // tas keeps the grid just added, so ta gets a fresh array instead of being reused.
            // Later marking would otherwise change the stored entry.
            ta = new int[10][10];

            LogTool.logD("Play.<checkSecondTouch()> : chain : " + chain);

            b = false;
            if (is_bs) {
                bs_num++;
            }
            double_num--;
            PlayButton.is_scale = true;
            // Keeps double_num from going below zero when it was already 0.
            if (double_num <= 0) {
                double_num = 0;
            }
        }
        if (b) {
            checkFirstTouch();
            LogTool.logD("Play.<checkSecondTouch()> : chain : " + chain);
        }
    }

    /**
     * 游戏中状态点击
     */
    public void onDownPlaying(MotionEvent event) {
        // 捕获当前点击区域
        touchX = event.getX() * GlobalConstant.getCrossScale();
        touchY = event.getY() * GlobalConstant.getVerticalScale();

        starID = getStarID(touchX, touchY, drawPos);

        if (starID >= 0) {
            int drawID = starID;
        }

        // zd_num only moves from 1 to 2 on a tap that lands inside the grid (0..99). The sound
        // plays on that step.
        if (zd_num == 1) {
            if (starID >= 0 && starID <= 99) {
                ++zd_num;
            }
            if (zd_num >= 2) {
                zd_num = 2;
                AudioTool.setSE((byte) 16);
            }
        }
        if (!PlayButton.is_rep) {
            if (GameCanvas.getMode() != 1) {
                if (is_bs) {
                    // While is_bs is set, taps stop selecting or clearing once bs_num reaches
                    // BSNUM.
                    if (bs_num < BSNUM) {
                        if (touchNum == 0) {
                            checkFirstTouch();
                        } else {
                            checkSecondTouch();
                        }
                    }
                } else {
                    if (touchNum == 0) {
                        checkFirstTouch();
                    } else {
                        checkSecondTouch();
                    }
                }
            } else {
                // In mode 1, one tap both selects and clears: checkFirstTouch leaves touchNum at
                // 1, so checkSecondTouch acts on the same cell.
                if (is_ZhaD) {
                    return;
                }
                checkFirstTouch();
                checkSecondTouch();
            }
        }

        if (baseState.getState() == 1 && AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 65, 100, 134, 139, 3) && GameCanvas.getMode() == 0 && !is_bs && star_H3 == 0) {
            // The effect needs star_H of at least 115. Setting star_H3 to 1 makes onDown and
            // checkFirstTouch ignore input until it is cleared elsewhere.
            if (star_H >= 115f) {
                is_effectStart = true;
                usePropsClear3 = 3;
                star_H2 = 0;
                star_H3 = 1;
                star_H4 = 115;
                GameCanvas.save();
                AudioTool.setSE((byte) 11);
                AudioTool.setSE((byte) 1);
            } else {
                InfoTool.handler.sendEmptyMessage(9);
            }
        }
    }

    /**
     * 替换模式点击
     */
    public void onDownReplacing(MotionEvent event) {
        if (PlayButton.is_rep) {
            return;
        }

        // 取得触摸点
        touchX = event.getX() * GlobalConstant.getCrossScale();
        touchY = event.getY() * GlobalConstant.getVerticalScale();

        starID = getStarID(touchX, touchY, drawPos);

        // Any tap outside the grid leaves replace mode with replaceType reset.
        if (starID == -1) {
            //非触摸区域,回归游戏状态
            replaceType = 0;
            baseState.setState((byte) 1);
            LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");

        } else {
            // 检查数值
            if (runStar[starID / 10][starID
                    % 10] > 0
                    && runStar[starID / 10][starID
                    % 10] <= 8) {
                // 所选方块与替换类型不同
                if (runStar[starID / 10][starID
                        % 10] != replaceType) {
                    replacedID = starID;
                    // 开启替换状态
                    isReplace = true;
                    //修改替换次数
                    GameCanvas.setPropsNum(2, --GameCanvas.getPropsNum()[2]);
                    isTishi = false;
                } else {
                    // 方块信息错误,回归游戏状态
                    replaceType = 0;
                    baseState.setState((byte) 1);
                    LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
                    // 发送提示信息
                    if (isTishi) {
                        InfoTool.info.sendEmptyMessage(15);
                        isTishi = false;
                    }
                }
            } else {
                replaceType = 0;
                baseState.setState((byte) 1);
                LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
                // 发送提示信息
                if (isTishi) {
                    InfoTool.info.sendEmptyMessage(15);
                    isTishi = false;
                }
            }
        }

    }

    /**
     * 按下操作
     */
    @Override
    public boolean onDown(MotionEvent event) {
        // While daoJiS is 6 or more, every touch callback drops input.
        if (daoJiS >= 6) {
            return false;
        }
        if (star_H3 != 0) {
            return false;
        }
        // Outside mode 0, the buttons2 entry at index 0 never receives touches.
        if (GameCanvas.getMode() == 0) {
            for (int i = 0; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        } else {
            for (int i = 1; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        }
        switch (baseState.getState()) {
            case 1:
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i] != null) {
                        buttons[i].checkTouch(event);
                    }
                }
                break;
            case 6:
                onDownReplacing(event);
                break;

        }
        // The state is read again after the switch. A tap that made onDownReplacing return to
        // state 1 is therefore handled as a play tap too.
        if (baseState.getState() != 0
                && baseState.getState() != 6) {
            onDownPlaying(event);
        }
        return false;
    }

    /**
     * 移动操作
     */
    @Override
    public boolean onMove(MotionEvent event) {
        if (daoJiS >= 6) {
            return false;
        }
        // Unlike onDown, move and up events reach the buttons in every state.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(event);
            }
        }
        if (GameCanvas.getMode() == 0) {
            for (int i = 0; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        } else {
            for (int i = 1; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        }

        return false;
    }

    /**
     * 松开操作
     */
    @Override
    public boolean onUp(MotionEvent event) {
        if (daoJiS >= 6) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(event);
            }
        }
        if (GameCanvas.getMode() == 0) {
            for (int i = 0; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        } else {
            for (int i = 1; i < buttons2.length; i++) {
                if (buttons2[i] != null) {
                    buttons2[i].checkTouch(event);
                }
            }
        }
        return false;
    }

    /**
     * 手指按住一段时间操作
     */
    @Override
    public boolean OnShowPress(MotionEvent event) {
        // The flag only ever goes from false to true here.
        if (isOnshowPress == false) {
            isOnshowPress = !isOnshowPress;
        }

        return false;
    }

    /**
     * 判断位置是否出屏
     */
    public boolean isOutScreen(float x, float y, int w, int h) {
        return true;
    }

    @Override
    protected boolean keyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public int getPlayMapWidth() {
        return mapWidth;
    }

    public int getPlayMapHeight() {
        return mapHeight;
    }

    public byte getPlayBgType() {
        return bgType;
    }

    public void setPlayMapWidth(short width) {
        mapWidth = width;
    }

    public void setPlayMapHeight(short height) {
        mapHeight = height;
    }

    public void setPlayBgType(byte type) {
        bgType = type;
    }

    public void setBgType(byte bgType) {
        this.bgType = bgType;
    }

    public BaseState getBaseState() {
        return baseState;
    }

    public int getReplacedID() {
        return replacedID;
    }

    public int getReplaceType() {
        return replaceType;
    }

    public void setReplaceType(int t) {
        replaceType = t;
    }

    public void addRunTotalScore(int newScore) {
        runTotalScore += newScore;
        // Every score added resets totalScoreScale to 1.5f, even if the previous value had not
        // settled.
        totalScoreScale = 1.5f;
    }

    public Paint getPaint() {
        return paint;
    }

    public GameCanvas getGameCanvas() {
        return gameCanvas;
    }
}
