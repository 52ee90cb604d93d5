package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {

    // 行列个数
    public static final int SIZE = 10;

    public static float star_H;
    public static float star_H2;
    public static float star_H3;
    public static float star_H4;

    private static final int[] PASSSCORE = {1200, 2900, 5100, 7320, 9560, 11820, 14100, 17400, 19700, 22000};

    /**
     * Thirty entries, three rows of ten, while PASSSCORE and BS_NUM have ten each.
     */
    private static final int[] BSSCORE = {1000, 1200, 1400, 1700, 2000, 2500, 3000, 3600, 4300, 5200,
            1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600, 12500, 16000,
            3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000, 40000, 56000};

    private static final int[] BS_NUM = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    public static int BSNUM;

    private static int xipai_num;
    public static int alpha_time;

    public static final byte STATUS_OPENING = 0;
    public static final byte STATUS_PLAYING = 1;
    public static final byte STATUS_CLEARING = 2;
    public static final byte STATUS_ENDING = 3;
    public static final byte STATUS_ADDING = 4;
    public static final byte STATUS_CHANGING = 5;
    public static final byte STATUS_REPLACING = 6;
    public static final byte STATUS_ZUILUO = 7;

    /**
     * 480 is SIZE times ONE_SIZE (10 × 48). START_Y subtracts it from the screen height and adds
     * half a cell, so on an 800-pixel screen the first row's center is 800 − 480 + 24 − 100 = 244.
     * START_X is likewise half a cell (24).
     */
    private final int HEIGHT = 480;
    // 方块边长
    private final int ONE_SIZE = 48;
    private int maxID;
    private int minID;
    private int chain;
    private int chain2;
    public int[][] ta = new int[SIZE][SIZE];
    private int clearStarNum;
    Vector<int[][]> tas = new Vector<int[][]>();
    int[] canClearStar;
    private int runTime;
    int tempTime;
    private Vector<Integer> clearStarNum2 = new Vector<Integer>();
    public int clearStarStep = 0;
    private Vector<Integer> clearWaitFrame = new Vector<Integer>();
    private short clearEndingFrame = 0;
    private short clearEndingWaitFrame = 0;
    public Vector<int[]> canClearStarRandoms = new Vector<int[]>();
    int[] canClearStarRandom;
    private HashMap<Integer, Integer> mape = new HashMap<Integer, Integer>();
    // Y轴调整位:为负则上移
    private final int ADJUST_Y = -100;
    // 方块运行起始点的左端X坐标
    private final float START_X = 0 + 24;
    // 方块运行起始点的Y坐标
    private final float START_Y = GlobalConstant.getScreenHeight() - HEIGHT + ONE_SIZE / 2 + ADJUST_Y;
    // 静止集合
    public int[][] drawStar = new int[SIZE][SIZE];
    // 运动集合
    public int[][] runStar = new int[SIZE][SIZE];
    private int[] starImageIndex0 = {0, 2, 4, 6, 8};
    private int[] starImageIndex = {0, 2, 4, 6, 8};
    private int[] starImageIndex2 = {193, 195, 197, 199, 201};
    // 绘制集合的坐标
    public float[][][] drawPos = new float[SIZE][SIZE][2];
    private float[][][] runPos = new float[SIZE][SIZE][2];
    /**
     * FINAL_POS holds each cell's resting point. drawPos is where a star is drawn now, and runPos
     * is where it is heading.
     */
    private final float[][][] FINAL_POS = new float[SIZE][SIZE][2];
    private final byte SPEED = 15;
    private final byte CLOSER_SPEED = 30;
    private int[][] dropSpeed = new int[SIZE][SIZE];
    // 加速度
    private float[][] gravity = new float[SIZE][SIZE];
    public byte touchNum = 0;
    private short[][] jumpTime = new short[SIZE][SIZE];
    private int fireworksFrame;
    Vector<BaseEffect> effects_2 = new Vector<BaseEffect>();
    Vector<BaseEffect> effects = new Vector<BaseEffect>();
    Vector<BaseEffect> effects_score = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsFront = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsRy = new Vector<BaseEffect>();
    private Vector<Integer> oneStarScore = new Vector<Integer>();
    private Vector<Integer> onceScore = new Vector<Integer>();
    // 总分坐标
    private final float TOTAL_SCORE_POSX = 305;
    private final float TOTAL_SCORE_POSY = 140;
    private float totalScoreScale = 1;
    private float[] scalePassScoreXY = new float[2];
    private float[] scalePassScoreXY2 = new float[2];
    private final float DRAW_ADJUST_X = -50;
    public HashMap<Integer, Integer> mapa = new HashMap<Integer, Integer>();
    Vector<HashMap<Integer, Integer>> mapas = new Vector<HashMap<Integer, Integer>>();
    Matrix matrix;
    private int[][] paom2 = {{5, 40}, {25, 40}, {45, 40}, {65, 40}, {85, 40},
            {145, 63}, {145, 83}, {145, 103}, {145, 123}, {145, 143},
            {85, 210}, {65, 210}, {45, 210}, {25, 210}, {5, 210},
            {-15, 143}, {-15, 123}, {-15, 103}, {-15, 83}, {-15, 63}};
    private byte timeEffIndex;
    private int ry_time;
    private int ry_num;
    private float ry_scafe;
    private float ry_scafe2;
    private float ry_scafe3;
    public static int ry_Speed;
    public static boolean isMid;
    public int alpha;
    public static boolean hs_true;
    public static long hs_time2;
    public static long hs_time3;
    public int daoJiS;
    public static boolean is_daoJiS;
    public static boolean is_ZhaD;
    public boolean is_zd;
    public static int zd_num;
    public static int isScoreOver;
    public static boolean is_ending;
    public static boolean is_ending2;
    public static int ending_num;
    public static boolean is_bingD;
    public static boolean is_BingD;
    public static boolean fuhuo_cz;
    public static boolean fuhuo_cz2;
    public static boolean is_fuhuo;
    public static boolean is_fuhuo2;
    private static boolean isTishi;
    private static boolean t;
    public static boolean is_Play;
    public static boolean is_first;
    public static boolean is_first2;
    public static boolean is_fpOver;
    public static boolean is_effectStart;
    public static boolean is_bianhuan;
    public static int usePropsClear3;
    private static int usePropsClear3_num;
    public static int next_draw;
    public static int next_draw2;
    public static int next_draw3;
    private boolean ry_f;
    private boolean ry_f2;
    public static int bs_num;
    public static int double_num;
    private static Vector<Ry> vcRy;
    private int countEnemy;
    public final int STAR_TYPE_MAX = 100;
    // 方块颜色
    public final int COLOR = 8;
    public static int s_alp;

    public static int[][] bh = new int[100][2];
    private int[][] tb = new int[SIZE][SIZE];
    private int[][] xx;
    private PlayButton[] buttons;
    private CommonButton[] buttons2;
    private BaseState baseState;
    public int menu_num;
    private int i_num;
    private int starID;
    private float touchX;
    private float touchY;
    List<Integer> list;
    private int rewardScore;
    public HashMap<Integer, Integer> mapb = new HashMap<Integer, Integer>();
    private int ry_l0;
    private int ry_l1;
    private int ry_l2;
    private int ry_l3;
    private int ry_l4;
    private int ry_l5;
    private int ry_l6;
    private int ry_l7;
    private int ry_l8;
    private int ry_l9;

    private int start_y;
    boolean t1;
    boolean t2;
    private int ry_scafeY;
    public static boolean is_bs;
    public static boolean is_bsOver;
    public static boolean is_bsshuaxin;
    public static boolean is_bsOverTiShi;
    public static boolean is_bhing;

    private byte bgType;

    private int alphay;

    private int[] num;

    boolean is_next;

    private boolean is_next_draw3;

    int tempRunTime;
    private int out = 0;
    private int outIndex = 0;
    private int more = 0;

    public boolean isUsePropsAllChange2;
    private int allChangeStarNum;
    private short drawStarIndex;
    private short drawStarAlphaIndex;
    private boolean drawStarAlpha;
    private boolean passScoreDraw;
    private short passScoreDrawAlphaIndex;
    private short passScoreDrawIndex;
    private boolean isReplace;
    private short passScoreIndex;
    private boolean propsEffect;
    private int replacedID;
    private float scalePassScore;
    private int passScore;
    private boolean isOnshowPress;
    private boolean isPassScore;
    private int replaceType;
    private boolean isGravity;
    private int nextPaoM2;

    // 道具：全部变换
    private byte allChange2Step = 0;
    private Vector<int[]> allChange2RandomV = new Vector<int[]>();
    private int[] allChange2Random = new int[2];
    private int[][] allChange2Index = new int[SIZE][SIZE];
    private final int ALL_INDEX = GlobalConstant.getFramesPerSecond(300);
    int[][] tempRunTime2 = new int[SIZE][SIZE];

    private boolean allChangeCanRun[][] = new boolean[SIZE][SIZE];
    private boolean allChangeCanRun2[][] = new boolean[SIZE][SIZE];
    private boolean is_all;

    // 道具：反排
    int[][] tempRunTimeFanPai = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai2 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai3 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai4 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai5 = new int[SIZE][SIZE];
    private boolean[][] allChangeCanRunFanP = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRunFanP2 = new boolean[SIZE][SIZE];

    private float[] scatteredData = {8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 1.0f};
    private float[] fireWoksData = {15.0f, 0.0f, 0.0f, 38.0f, 37.0f, 0.0f, 0.3f, 0.3f, 1200.0f, 0.0f, 20.0f, 0.0f};

    private int mapWidth;
    private int mapHeight;

    GameCanvas gameCanvas;

    Paint paint;

    private int runTotalScore;

    private int drawTotalScore;

    /**
     * Order matters. A first-run save is written before any load, the level is set up, and then
     * the board is restored from the matching slot or started fresh. initData runs last.
     */
    public Play(GameCanvas gameCanvas, int mapWidth, int mapHeight) {
        this.gameCanvas = gameCanvas;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;

        paint = new Paint();
        paint.setTextSize(30);

        // 首次进入游戏初始化存档
        if (!GameCanvas.isModeSave()) {
            GameCanvas.level = 0;
            GameCanvas.setLevel(0);
            BaseCanvas.save();
        }


        if (Sms.getSmsSuccess()[0]) {
            GameCanvas.load();
        } else {
            star_H = 0;
        }
        initLevel();
        // is_bs selects the second slot (getBs_Score, getBsNum, getSaveStar2). Otherwise the first
        // slot is used. A saved board is restored only in mode 0 and only when that slot reports a
        // save.
        if (is_bs) {

            if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave2()) {
                drawTotalScore = runTotalScore = GameCanvas.getBs_Score();
                bs_num = GameCanvas.getBsNum();
                double_num = 0;
                for (int i = 0; i < SIZE; i++) {
                    for (int j = 0; j < SIZE; j++) {
                        // Both boards get the saved layout, so nothing animates on entry.
                        runStar[i][j] = drawStar[i][j] = GameCanvas.getSaveStar2()[i][j];
                    }
                }
            } else {
                initNewRank2();
            }
        } else {
            if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave()) {
                drawTotalScore = runTotalScore = GameCanvas.getScore();
                double_num = 0;
                for (int i = 0; i < SIZE; i++) {
                    for (int j = 0; j < SIZE; j++) {
                        runStar[i][j] = drawStar[i][j] = GameCanvas.getSaveStar()[i][j];
                    }
                }
            } else {
                initNewRank();
            }
        }

        effectsRy = new Vector<BaseEffect>();

        // vcRy and Ry.ry are created only in mode 1.
        if (GameCanvas.getMode() == 1) {
            vcRy = new Vector<Ry>();
            Ry.ry = new boolean[SIZE];
            ry_time = 0;
        }

        initData();
        System.out.println("等级" + GameCanvas.getLevel());
    }

    /**
     * Only mode 0 writes a save. The settled drawStar board is stored, not runStar.
     */
    private void synSaveData() {

        if (GameCanvas.getMode() == 0) {
            for (int i = 0; i < GameCanvas.getSaveStar().length; i++) {
                for (int j = 0; j < GameCanvas.getSaveStar()[i].length; j++) {
                    GameCanvas.setSaveStar(i, j, drawStar[i][j]);
                }
            }

            GameCanvas.setScore(runTotalScore);
        }
    }

    /**
     * Same as synSaveData but for the second slot, and it also stores bs_num.
     */
    private void synSaveData2() {
        if (GameCanvas.getMode() == 0) {
            for (int i = 0; i < GameCanvas.getSaveStar2().length; i++) {
                for (int j = 0; j < GameCanvas.getSaveStar2()[i].length; j++) {
                    GameCanvas.setSaveStar2(i, j, drawStar[i][j]);
                }
            }
            GameCanvas.setBs_Score(runTotalScore);
            GameCanvas.setBsNum(bs_num);

        }
    }

    /**
     * @category 使用道具:全部变换
     */
    public boolean usePropsAllChange2() {
        // Resets all per-run state so a repeat use starts at step 0 with fresh arrays. Always
        // returns true.
        start_y = 0;
        t1 = false;
        tempRunTime = 0;
        tempRunTime2 = new int[SIZE][SIZE];

        isUsePropsAllChange2 = true;
        allChange2Step = 0;
        allChange2RandomV = new Vector<int[]>();
        allChange2Random = new int[2];
        allChange2Index = new int[SIZE][SIZE];

        allChangeCanRun = new boolean[SIZE][SIZE];
        allChangeCanRun2 = new boolean[SIZE][SIZE];

        allChangeStarNum = 0;

        return true;
    }

    /**
     * Advances the all-change prop by one frame. Step 0 plans the shuffle, step 1 animates it, and
     * step 2 commits it and returns to play.
     */
    public void runPropsAllChange2() {
        chain = 0;
        touchNum = 0;
        // On every call, in every step, ta is filled with 100 and chain and touchNum are zeroed,
        // so no selection carries across the prop.
        for (int i = 0; i < drawStar.length; i++) {
            for (int j = 0; j < drawStar[i].length; j++) {
                ta[i][j] = 100;
            }
        }

        switch (allChange2Step) {
            case 0:

                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        // Only values 1 to 5, one for each entry of starImageIndex, count as
                        // stars. Zero, negative or larger values are skipped in every pass.
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        int[] cell = {i, j};
                        allChange2RandomV.addElement(cell);

                    }
                }

                // 为每颗星星随机挑选一个不同的目标位置
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        // For each occupied cell a target is drawn from the list of occupied
                        // cells, retried while it is the cell itself, then removed so no two stars
                        // share a target. Colors are reshuffled among occupied cells only, so
                        // empty cells stay empty.
                        int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                        allChange2Random = allChange2RandomV.elementAt(randomIndex);

                        while (allChange2Random[0] == i && allChange2Random[1] == j) {
                            randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                            allChange2Random = allChange2RandomV.elementAt(randomIndex);
                        }
                        allChange2RandomV.removeElementAt(randomIndex);

                        runPos[i][j][0] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][0];
                        runPos[i][j][1] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][1];

                        // The star leaving (i,j) flies to the target's resting point, and its
                        // color is written into runStar at the target. drawStar keeps the old
                        // layout until step 2 commits it.
                        runStar[allChange2Random[0]][allChange2Random[1]] = drawStar[i][j];
                    }
                }

                // The shuffle emptied the list, so it is refilled with every occupied cell and
                // counted. Step 1 draws from it to start the stars one at a time.
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        int[] cell = {i, j};
                        allChange2RandomV.addElement(cell);
                        allChangeStarNum++;
                    }
                }
                allChange2Step++;
                break;
            case 1:
                boolean flag;
                // Nothing moves until tempRunTime has built up to 160. It is then pinned at 160,
                // so later frames go straight on.
                if (tempRunTime >= 160) {
                    flag = false;
                    tempRunTime = 160;
                } else {
                    flag = true;
                    tempRunTime += GlobalConstant.getRunTimes();
                }

                if (flag) {
                    break;
                }

                if (allChangeStarNum > 0) {
                    // At most one star starts per interval, picked at random from those not yet
                    // started, so the moves spread across the board instead of all starting
                    // together.
                    if (getRunTime() % GlobalConstant.getFramesPerSecond(45) == 0) {
                        int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                        allChange2Random = allChange2RandomV.elementAt(randomIndex);
                        allChange2RandomV.removeElementAt(randomIndex);

                        // 马上让他运行
                        allChangeCanRun[allChange2Random[0]][allChange2Random[1]] = true;
                        allChangeStarNum--;
                    }
                }

                // flag stays true only if every started star has used up its ALL_INDEX steps. The
                // step ends only when that holds and no star is left to start.
                flag = true;
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length || !allChangeCanRun[i][j]) {
                            continue;
                        }

                        drawPos[i][j][0] = setLoction(drawPos[i][j][0], runPos[i][j][0], ALL_INDEX,
                                allChange2Index[i][j]);
                        drawPos[i][j][1] = setLoction(drawPos[i][j][1], runPos[i][j][1], ALL_INDEX,
                                allChange2Index[i][j]);

                        allChange2Index[i][j]++;

                        // Clamping holds the index at ALL_INDEX, so a finished star stays on its
                        // target in later frames.
                        if (allChange2Index[i][j] >= ALL_INDEX) {
                            allChange2Index[i][j] = ALL_INDEX;
                            allChangeCanRun2[i][j] = true;
                        } else {
                            flag = false;
                        }
                    }
                }

                if (flag && allChangeStarNum <= 0) {
                    allChange2Step++;
                }
                break;
            case 2:
                // Because step 0 only permuted occupied cells, copying runStar over the occupied
                // cells moves every color and leaves the set of empty cells unchanged.
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        drawStar[i][j] = runStar[i][j];
                    }
                }

                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        // Positions snap back to each cell's resting point, because the colors now
                        // sit in their new cells and the flight offsets no longer apply.
                        drawPos[i][j][0] = runPos[i][j][0] = FINAL_POS[i][j][0];
                        drawPos[i][j][1] = runPos[i][j][1] = FINAL_POS[i][j][1];
                    }
                }

                // Flips the flag set by usePropsAllChange2 back to false before returning to
                // STATUS_PLAYING.
                isUsePropsAllChange2 = !isUsePropsAllChange2;
                baseState.setState(STATUS_PLAYING);
                LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
                tempRunTime = 0;

                tempRunTime2 = new int[SIZE][SIZE];
                break;
        }
    }

    /**
     * The level is reset only in mode 0, while score and double_num are cleared in every mode.
     */
    private void initNewRank() {
        if (GameCanvas.getMode() == 0) {
            GameCanvas.setLevel(0);
        }
        drawTotalScore = runTotalScore = 0;// 重玩清空
        double_num = 0;
    }
}
