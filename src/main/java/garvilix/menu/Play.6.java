package garvilix.menu;

import android.annotation.SuppressLint;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;

import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
    private BaseState baseState;
    private int clearStarNum;
    // 終局布局
    private final float[][][] FINAL_POS;
    int[][] tempRunTimeFanPai;
    int[][] tempRunTimeFanPai2;
    int[][] tempRunTimeFanPai3;
    int[][] tempRunTimeFanPai4;
    int[][] tempRunTimeFanPai5;
    // 分數
    private int drawTotalScore;
    private int passScore;
    private int runTotalScore;
    private Vector<Integer> clearStarNum2;
    private Vector<Integer> clearWaitFrame;
    int[] canClearStar;
    public int[][] ta;
    public int[][] drawStar;
    public int[][] runStar;
    int[] canClearStarRandom;
    public Vector<int[]> canClearStarRandoms;
    public byte touchNum;
    private boolean[][] allChangeCanRunFanP2;
    private boolean[][] allChangeCanRunFanP;
    private boolean isPassScore;
    private int chain; // 連鎖數
    private int replacedID;
    private short passScoreIndex;
    private short passScoreDrawIndex;
    private short passScoreDrawAlphaIndex;
    private float scalePassScore;
    private float[] scalePassScoreXY;
    private float totalScoreScale;
    private int maxID, minID;
    private boolean propsEffect;// 一個道具作用時間內有效
    private boolean passScoreDraw;
    private boolean isReplace;
    private Vector<Integer> oneStarScore; // 暫存每一塊消除的分數
    private Vector<Integer> onceScore;    // 暫存一次總消除的總分
    private static int xipai_num;
    private int replaceType;

    /** 道具 - 清除 */
    public boolean usePropsClear() {
        if (GameCanvas.getPropsNum()[0] <= 0)
            return false;
        checkAround2(ta, runStar);
        int num = getCanClearStarNum();
        if (0 >= num)
            return false;
        // 統計可以消除的泡泡
        canClearStar = new int[num];
        clearStarNum = 0;
        for (int j_x = 0; j_x < 10; j_x++)
            for (int j_y = 0; j_y < 10; j_y++)
                if (ta[j_x][j_y] > 100) {
                    runStar[j_x][j_y] = 0;
                    // Cells are encoded as x * 10 + y on the 10x10 board, and replaceStar and
                    // runReplacing decode them with / 10 and % 10.
                    canClearStar[clearStarNum] = j_x * 10 + j_y;
                    clearStarNum++;
                }
        // A fresh grid clears every > 100 mark, so the next checkAround2 call starts from an empty
        // grid.
        ta = new int[10][10];
        // 消除數最多5個
        if (num < 5)
            clearStarNum = num;
        else
            clearStarNum = 5;
        // 随机选出clearStarNum 個泡泡
        canClearStarRandom = new int[clearStarNum];
        // Picks clearStarNum distinct cells; num is at least 1 here, so the sampling has something
        // to pick from.
        randomMap(canClearStar, canClearStarRandom, num, clearStarNum);
        // 消除效果
        canClearStarRandoms.addElement(canClearStarRandom);
        // 路經延遲已經消除的泡泡數量
        clearStarNum2.addElement(0);
        // 每個路徑的等待幀數
        clearWaitFrame.addElement(0);
        // 暫存每一塊消除的分數
        oneStarScore.addElement(0);
        // 一次消除的總分
        onceScore.addElement(0);
        propsEffect = true;
        AudioTool.setSE((byte) 10);
        return true;
    }

    /** 道具 - 改变 */
    public boolean usePropsChange() {
        if (GameCanvas.getPropsNum()[1] <= 0)
            return false;
        // 統計各泡泡數量
        int[] i_tempStarNum = new int[8];
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (runStar[i][j] > 0 && runStar[i][j] <= i_tempStarNum.length)
                    i_tempStarNum[runStar[i][j] - 1]++;
        int typeCount = 0;
        for (int i = 0; i < i_tempStarNum.length; i++)
            if (i_tempStarNum[i] > 0)
                typeCount++;
        // Changing needs at least two different types on the board, otherwise there is nothing to
        // merge.
        if (typeCount <= 1)
            return false;
        // min starts at 101 because a 10x10 board holds at most 100 stars. On ties, the strict
        // comparisons keep the lowest type.
        int max = 0, min = 101;
        for (int i = 0; i < i_tempStarNum.length; i++) {
            if (i_tempStarNum[i] > max) {
                max = i_tempStarNum[i];
                maxID = i + 1;
            }
            if (i_tempStarNum[i] > 0 && i_tempStarNum[i] < min) {
                min = i_tempStarNum[i];
                minID = i + 1;
            }
        }
        AudioTool.setSE((byte) 10);
        return true;
    }

    public void runChanging() {
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (runStar[i][j] == minID) {
                    // Both grids are written so the logic state and the drawn state stay equal.
                    drawStar[i][j] = runStar[i][j] = maxID;
                    addEffectProps(FINAL_POS[i][j][0], FINAL_POS[i][j][1], 1.0f);
                }
        baseState.setState((byte) 1);
        LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
    }

    /** 道具 - 替换 */
    public boolean usePropsReplace(byte newTypeID) {
        if (GameCanvas.getPropsNum()[2] <= 0)
            return false;
        // No range check here; replaceStar refuses types outside 1..5 and the cell's current type.
        replaceType = newTypeID;
        return true;
    }

    public void runReplacing() {
        // Runs only once per replace: both flags are flipped below, so later frames skip it.
        if (!PlayButton.is_rep && isReplace) {
            xipai_num = 0;
            allChangeCanRunFanP = new boolean[10][10];
            allChangeCanRunFanP2 = new boolean[10][10];
            tempRunTimeFanPai = new int[10][10];
            tempRunTimeFanPai2 = new int[10][10];
            tempRunTimeFanPai3 = new int[10][10];
            tempRunTimeFanPai4 = new int[10][10];
            tempRunTimeFanPai5 = new int[10][10];
            allChangeCanRunFanP[replacedID / 10][replacedID % 10] = true; // 替换碰过的星星不旋转
            chain = 0;
            touchNum = 0;
            isReplace = false;
            PlayButton.is_rep = true;
        }
    }

    /** 更換星星 */
    private boolean replaceStar(int spotID, int newStar) {
        // Returns false and leaves both grids unchanged when the type is the same or out of range.
        if (runStar[spotID / 10][spotID % 10] == newStar)
            return false;
        if (newStar < 1 || newStar > 5)
            return false;
        runStar[spotID / 10][spotID % 10] = drawStar[spotID / 10][spotID % 10] = newStar;
        return true;
    }

    /** 随机填入 */
    private void randomMap(int[] old, int[] news, int len, int size) {
        int[] temp = new int[len];
        int random = 0;
        // size must not exceed len, or the while loop never finds an unused slot.
        for (int i = 0; i < size; i++) {
            random = AlgorithmTool.getRandomInt(len - 1);
            // 判断随机值是否已经存在，直至随机出不存在的值
            while (temp[random] == 1) {
                random = AlgorithmTool.getRandomInt(len - 1);
            }
            temp[random] = 1;
            // 赋值为随机产生的在原始数组中不存在相同值的值
            news[i] = old[random];
        }
    }

    /** 增加分數 */
    private void runAddScore() {
        if (GameCanvas.getMode() == 0
                && !isPassScore
                && runTotalScore >= passScore) {
            // Only mode 0 has a pass line, and it fires once because the flag only goes from false
            // to true.
            isPassScore = !isPassScore;
            scalePassScoreXY[0] = GlobalConstant.getScreenWidth() / 2;
            scalePassScoreXY[1] = GlobalConstant.getScreenHeight() / 2;
            passScoreIndex = 0;
            passScoreDrawIndex = (short) GlobalConstant.getFramesPerSecond(500);
            passScoreDrawAlphaIndex = 0xff;
            passScoreDraw = false;
            AudioTool.setSE((byte) 8);
            AudioTool.setSE((byte) 2);
        }
        if (drawTotalScore < runTotalScore) {
            // The step depends on the gap. A gap of 1500 adds 222 per frame, 500 adds 22, and 50
            // adds 2.
            if (runTotalScore - drawTotalScore > 1000)
                drawTotalScore += 222;
            else if (runTotalScore - drawTotalScore > 100)
                drawTotalScore += 22;
            else
                drawTotalScore += 2;
            // Clamps overshoot. A gap of 1 would otherwise pass the real score by 1.
            if (drawTotalScore > runTotalScore)
                drawTotalScore = runTotalScore;
        }
        if (isPassScore) {
            // Holds the pass banner for about 800 ms of frames, then moves it toward (115, 199)
            // and shrinks it.
            if (passScoreIndex < GlobalConstant.getFramesPerSecond(800))
                passScoreIndex++;
            else {
                scalePassScoreXY = AlgorithmTool.pointToPonit(scalePassScoreXY[0]
                        , scalePassScoreXY[1]
                        , 115.0f
                        , 199.0f, 20);
                if (scalePassScore > 0.5f)
                    scalePassScore -= 0.05f;
            }
        }
        if (totalScoreScale > 1.0f) {
            // Eases the score pop back to normal size, 0.2 per frame, never below 1.0.
            totalScoreScale -= 0.2f;
            if (totalScoreScale < 1.0f)
                totalScoreScale = 1.0f;
        }
    }
}
