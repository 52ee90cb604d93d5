/*
 * Runs one screen of a 10x10 same-colour tile game. A first tap flood-fills the tapped cell's
 * orthogonal same-colour group into the mark grid ta, and a second tap on a marked cell queues
 * that group. run() is called every frame: it pops queued cells with score effects, drops the
 * columns, slides empty columns left, and then checks whether any group of two or more is left.
 * Board state is kept in paired arrays: runStar holds where colours end up after pending moves,
 * drawStar holds what is drawn now, and drawPos eases toward runPos while FINAL_POS holds each
 * slot's resting point. A BaseState machine picks the per-frame step (opening banner, ending
 * sweep, refill drop, shuffle, single-cell replace). Props, a charge gauge, mode 1 with its Ry
 * list and the limited-clear is_bs sub-mode all feed the same clear queue and share static flags
 * with PlayButton.
 */
package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.MyPayTool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
import garvilix.effect.Appraise;
import garvilix.effect.Appraise2;
import garvilix.effect.Boomb;
import garvilix.effect.Fanpai;
import garvilix.effect.Fireworks;
import garvilix.effect.Props;
import garvilix.effect.ReStart;
import garvilix.effect.Ry;
import garvilix.effect.Star;
import garvilix.effect.StarBackGound;
import garvilix.effect.StartEffect;
import garvilix.effect.addSmoke;

/**
 * 定义游戏菜单类
 *
 * 游戏主逻辑类
 *
 * Play.java
 * 游戏进行
 *
 * Play screen. Each helper adds to a fixed list: Fireworks and background stars go to
 * effectsBackGround, front stars to effectsFront, StartEffect to effects_2, AddScore to
 * effects_score, and every other effect to effects.
 *
 * Draws the play screen in layers. Several display values are static, so every instance reads and
 * writes the same copy.
 *
 * 游戏场景的实现
 *
 * Main gameplay state: touch controls and star clearing.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {

    // 行列个数
    public static final int SIZE = 10;

    /**
     * star_H is the gauge level that drawBg draws, and run() caps it at 115. star_H2 is pending
     * charge, which run() moves into star_H one getIncrease step at a time. star_H3 is nonzero
     * while a full gauge is being spent, and star_H4 counts down from 115 during that spend. All
     * four are static, so they outlive a Play instance.
     */
    public static float star_H;
    public static float star_H2;
    public static float star_H3;
    public static float star_H4;

    /**
     * Pass score for normal-mode level indexes 0 to 9, read through GameCanvas.getLevel(). From
     * index 10 on, initData uses (index + 1 - 10) * 4000 + 21000 instead, so index 10 needs 25000
     * and index 11 needs 29000.
     */
    private static final int[] PASSSCORE = {1200, 2900, 5100, 7320, 9560, 11820, 14100, 17400, 19700, 22000};

    /**
     * Pass scores for is_bs level indexes 0 to 29, read through getLevel2(). Index 30 uses 4500,
     * and each later index multiplies by 1.5 with truncation at every step, so index 31 needs 6750
     * and index 32 needs 10125.
     */
    private static final int[] BSSCORE = {1000, 1200, 1400, 1700, 2000, 2500, 3000, 3600, 4300, 5200,
            1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600, 12500, 16000,
            3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000, 40000, 56000};

    /**
     * Clears allowed per is_bs level. Below index 30, initData reads it at getLevel2() modulo 10,
     * so index 23 gets 14. From 30 on it uses level2 - 19, so index 30 gets 11 and index 35 gets
     * 16.
     */
    private static final int[] BS_NUM = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    /**
     * Clears allowed in the current is_bs level. bs_num counts the clears made, and onDownPlaying
     * stops selecting once bs_num reaches this value.
     */
    public static int BSNUM;

    /**
     * Entries filled in bh or effectStarPos by the latest flip or effect set-up. The stepping code
     * stops after ten picks or when it runs out of entries.
     */
    private static int xipai_num;
    /**
     * Whole seconds since PlayButton.bd_time, refreshed by ry() while is_bingD is set. At 8 the
     * freeze ends, and from 7 drawMg fades its overlay back out.
     */
    public static int alpha_time;

    /**
     * Values for baseState. The switch at the end of run() dispatches OPENING, ENDING, ADDING,
     * CHANGING and REPLACING. PLAYING work is done by runPlaying and runClearing, which run
     * outside that switch under their own conditions.
     */
    public static final byte STATUS_OPENING = 0;
    public static final byte STATUS_PLAYING = 1;
    public static final byte STATUS_CLEARING = 2;
    public static final byte STATUS_ENDING = 3;
    public static final byte STATUS_ADDING = 4;
    public static final byte STATUS_CHANGING = 5;
    public static final byte STATUS_REPLACING = 6;
    public static final byte STATUS_ZUILUO = 7;

    /**
     * Board height in pixels, that is ten rows of ONE_SIZE, used to place START_Y.
     */
    private final int HEIGHT = 480;
    // 方块边长
    private final int ONE_SIZE = 48;
    /**
     * The colour with the most stars and the colour with the fewest, chosen by usePropsChange.
     * runChanging then repaints every minID cell as maxID.
     */
    private int maxID;
    private int minID;
    //连锁堆叠数
    //连击数
    // 連鎖數
    /** 链的个数 */
    private int chain;
    //连锁堆叠数
    private int chain2;
    //每块星星的标记值
    public int[][] ta = new int[SIZE][SIZE];
    // 消除的星星数目
    /** 矩阵 中可能清除的星星个数 */
    private int clearStarNum;
    /**
     * Marked grids queued by checkSecondTouch and turned into clear entries by addCanClearStar,
     * which removes each one. The live mark grid ta holds the runStar colour in unmarked cells and
     * 101 in cells of the selected group. Any cell above 100 is drawn highlighted and is what a
     * second tap or a prop clears. Setting every cell to 100 drops the selection. checkSecondTouch
     * gives ta a new array after queuing it, so later selections do not change a grid that is
     * already queued.
     */
    Vector<int[][]> tas = new Vector<int[][]>();
    /**
     * Cell IDs (row * 10 + column) gathered for a clear. When a level ends, addCanClearStar2 fills
     * it with every remaining cell for the end sweep that runEnding plays.
     */
    int[] canClearStar;
    private int runTime;
    int tempTime;
    //记录可清理星星的数、清理加分帧数、清理星星时每个得分和总分
    private Vector<Integer> clearStarNum2 = new Vector<Integer>();
    /**
     * Progress after a clear. It is 3 when an entry has just finished; runClearing lowers it to 2
     * after the columns have dropped, to 1 after empty columns have slid left, and to 0 once
     * positions are snapped. Each step does its array work only once.
     */
    public int clearStarStep = 0;
    /**
     * This vector, clearStarNum2, oneStarScore and onceScore run parallel to canClearStarRandoms,
     * so index i in each belongs to the same queued clear. Every producer appends 0 to all four
     * when it appends an ID array, and runClearing removes all five at the same index. Their sizes
     * must stay equal, or elementAt(i) reads the wrong entry or throws.
     */
    private Vector<Integer> clearWaitFrame = new Vector<Integer>();
    /**
     * Stars removed so far in the end sweep; from the 11th, isFinishClear removes all the rest in
     * one call. clearEndingWaitFrame then counts calls after the sweep: the reward appears when it
     * equals getFrameCount(2000), and runEnding waits until it reaches getFrameCount(4000).
     */
    private short clearEndingFrame = 0;
    //用于计以延时清理的帧数
    private short clearEndingWaitFrame = 0;
    //可清理的星星数组，储存的是星星的逻辑编号
    public Vector<int[]> canClearStarRandoms = new Vector<int[]>();
    /**
     * Scratch array for the entry being built. Each producer allocates a new array before
     * appending it, so queued entries never share one.
     */
    int[] canClearStarRandom;
    private HashMap<Integer, Integer> mape = new HashMap<Integer, Integer>();
    // Y轴调整位:为负则上移
    private final int ADJUST_Y = -100;
    // 方块运行起始点的左端X坐标
    private final float START_X = 0 + 24;
    // 方块运行起始点的Y坐标
    // ============================================= 常量 ===========================================
    //绘制的星星初始纵坐标
    private final float START_Y = GlobalConstant.getScreenHeight() - HEIGHT + ONE_SIZE / 2 + ADJUST_Y;
    // 静止集合
    public int[][] drawStar = new int[SIZE][SIZE];
    // 运动集合
    // 运行星星标号
    //运行时数据绘制的star数组，数值代表星星颜色，由于需要过渡操作，所以需要两个
    public int[][] runStar = new int[SIZE][SIZE];
    /**
     * Image index for each colour, read as array[colour - 1]. The index plus 1 is the highlight
     * image drawn over marked cells. drawStar uses the first two sets in mode 0 (normal and is_bs)
     * and starImageIndex2 in mode 1.
     */
    private int[] starImageIndex0 = {0, 2, 4, 6, 8};
    private int[] starImageIndex = {0, 2, 4, 6, 8};
    private int[] starImageIndex2 = {193, 195, 197, 199, 201};
    // 绘制集合的坐标
    // 绘制星星的坐标
    //运行时数据绘制的position数组，数值代表绘制星星的位置
    // 保存方块坐标
    public float[][][] drawPos = new float[SIZE][SIZE][2];
    // 运行星星坐标
    private float[][][] runPos = new float[SIZE][SIZE][2];
    // 最终坐标
    /* FINAL_POS：最终坐标数组，drawPos：屏幕上的移动坐标 */
    /**
     * Indexed [row][col][0 for x, 1 for y] on the 10x10 board; target slots that transformStar and
     * transformStar2 copy into drawPos.
     */
    //星星的最终位置
    // 終局布局
    private final float[][][] FINAL_POS = new float[SIZE][SIZE][2];
    /**
     * Base fall speed in pixels per frame, restored after each hop. dropSpeed holds the per-cell
     * speed (4 during a hop), and gravity adds 1 more per frame while a star falls, so a fall goes
     * 15, 16, 17 pixels. CLOSER_SPEED is the fixed step for the leftward slide, which does not
     * accelerate.
     */
    private final byte SPEED = 15;
    private final byte CLOSER_SPEED = 30;
    // 下落速度
    private int[][] dropSpeed = new int[SIZE][SIZE];
    // 加速度
    // 下落重力
    private float[][] gravity = new float[SIZE][SIZE];
    /**
     * 0 when the next board tap selects a group, 1 when it may confirm one. Anything that changes
     * the board or opens a prop resets it to 0, so a stale selection is never confirmed.
     */
    public byte touchNum = 0;
    //星星跳动剩余帧数
    private short[][] jumpTime = new short[SIZE][SIZE];
    /**
     * Frames left in which effectFireworks may launch bursts. It is reset to getFrameCount(750) on
     * clears of six or more and on a nonzero end reward.
     */
    private int fireworksFrame;
    Vector<BaseEffect> effects_2 = new Vector<BaseEffect>();
    Vector<BaseEffect> effects = new Vector<BaseEffect>();
    Vector<BaseEffect> effects_score = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsFront = new Vector<BaseEffect>();
    Vector<BaseEffect> effectsRy = new Vector<BaseEffect>();
    // 暫存每一塊消除的分數
    // 每清除一个星星的分值
    private Vector<Integer> oneStarScore = new Vector<Integer>();
    // 暫存一次總消除的總分
    // 当前*颗星的分值
    private Vector<Integer> onceScore = new Vector<Integer>();
    // 总分坐标
    private final float TOTAL_SCORE_POSX = 305;
    /**
     * Point to which the per-star and reward AddScore effects are sent, next to the total score
     * that drawUI draws.
     */
    private final float TOTAL_SCORE_POSY = 140;
    /** 总分文字缩放大小 */
    private float totalScoreScale = 1;
    /**
     * 得分容器坐标
     */
    //现在的关卡曲线坐标的x,y的值
    private float[] scalePassScoreXY = new float[2];
    //当前的关卡曲线的第二组坐标
    private float[] scalePassScoreXY2 = new float[2];
    private final float DRAW_ADJUST_X = -50;
    // <星星组ID, 星星颜色>
    public HashMap<Integer, Integer> mapa = new HashMap<Integer, Integer>();
    /**
     * addElement stores the mapa object itself, so every entry refers to the same map, and a later
     * clear() in transform1 also empties the stored entries.
     */
    // 每次保存的 mapa
    Vector<HashMap<Integer, Integer>> mapas = new Vector<HashMap<Integer, Integer>>();
    /**
     * Shared matrix for all transformed draws. Each use starts with setTranslate, which resets it,
     * before any scale or rotate is applied.
     */
    Matrix matrix;
    /**
     * Twenty marker positions around the remaining-clears counter, five per side: top, right,
     * bottom, left. drawUI draws each side with its own rotation or flip and highlights the pair
     * at nextPaoM2 and nextPaoM2 - 1.
     */
    private int[][] paom2 = {{5, 40}, {25, 40}, {45, 40}, {65, 40}, {85, 40},
            {145, 63}, {145, 83}, {145, 103}, {145, 123}, {145, 143},
            {85, 210}, {65, 210}, {45, 210}, {25, 210}, {5, 210},
            {-15, 143}, {-15, 123}, {-15, 103}, {-15, 83}, {-15, 63}};
    private byte timeEffIndex;
    /**
     * Counter that ry() raises once each getFrameCount(1000) * getSleepTime() run-time span.
     * Values 1 and 2 spawn the first two Ry, and higher values raise the chance of a double spawn.
     */
    private int ry_time;
    /**
     * Offset for the cut strips drawn during the end sequence. runPlaying adds 5 every
     * getFrameCount(15) * getSleepTime() span and wraps it back to 1 at 95.
     */
    private int ry_num;
    /**
     * Vertical scales for the end-sequence overlays; runPlaying grows each by 0.1 a frame up to 1.
     * ry_scafe3 counts the frames after both are full.
     */
    private float ry_scafe;
    private float ry_scafe2;
    private float ry_scafe3;
    public static int ry_Speed;
    /**
     * Set once isScoreOver passes 66, that is, after more than 66 settled frames in a row with no
     * clear in progress.
     */
    public static boolean isMid;
    /**
     * Overlay alpha that drawMg draws in mode 1 while is_bingD is set; it moves by 5 per draw.
     */
    public int alpha;
    public static boolean hs_true;
    /**
     * initData sets it to the current time.
     */
    public static long hs_time2;
    public static long hs_time3;
    /**
     * Whole seconds since PlayButton.djs_time, computed by drawUI while is_daoJiS is set and
     * capped at 6. At 6, onDown ignores touches, runClearing stops, and runPlaying starts the end
     * sequence. is_daoJiS is set in run() when a Ry reaches its destY.
     */
    public int daoJiS;
    //是否显示倒计时
    public static boolean is_daoJiS;
    // 是否使用炸弹道具
    public static boolean is_ZhaD;
    /**
     * Set by useZd so that runClearing pops that entry with isFinishClear2, up to 19 stars a
     * frame; cleared when the entry finishes. zd_num is 1 while the bomb is armed, a board tap
     * raises it to 2, and runPlaying then calls useZd, which resets it to 0.
     */
    public boolean is_zd;
    // 炸弹数量
    public static int zd_num;
    /**
     * Frames in a row in which the clearing pipeline found nothing unfinished; any unfinished
     * entry resets it to 0.
     */
    public static int isScoreOver;
    /**
     * is_ending lets the no-moves check end the level; run() sets it when the spent gauge has
     * drained. is_ending2 records that the full-gauge tip has already been shown.
     */
    public static boolean is_ending;
    public static boolean is_ending2;
    /**
     * Step of usePropsClear4: 0 sets up a flip of all 100 cells, and 1 flips four more cells on
     * each call.
     */
    public static int ending_num;
    /**
     * Freeze flags, both cleared by ry() once alpha_time reaches 8. While is_bingD is set,
     * ry.run() is skipped; while is_BingD is set, the countdown values are reset every frame.
     */
    public static boolean is_bingD;
    public static boolean is_BingD;
    /**
     * When set, run() restarts the level with initLevel and then clears the flag; fuhuo_cz2 does
     * the same.
     */
    public static boolean fuhuo_cz;
    public static boolean fuhuo_cz2;
    //是否复活
    public static boolean is_fuhuo;
    /**
     * is_fuhuo lets runEnding record a failed normal level instead of waiting; is_fuhuo2 does the
     * same for is_bs in run().
     */
    public static boolean is_fuhuo2;
    /**
     * Lets onDownReplacing send message 15 only once per use of a replace prop.
     */
    private static boolean isTishi;
    private static boolean t;
    public static boolean is_Play;
    /**
     * Makes runEnding send message 10 only once per level; is_first2 does the same for message 11
     * in run().
     */
    public static boolean is_first;
    public static boolean is_first2;
    /**
     * True while a flip sequence runs, and checkFirstTouch ignores taps meanwhile. It is cleared
     * when a flipped cell finishes its second unfold in setMatrix, or when usePropsClear3 finds no
     * cells to flip.
     */
    public static boolean is_fpOver;
    //开始特效是否在进行
    public static boolean is_effectStart;
    /**
     * While set, runPlaying calls usePropsClear3 every frame. While is_effectStart is set,
     * runPlaying calls usePropsClear2 every getFrameCount(30) * getSleepTime() span.
     */
    public static boolean is_bianhuan;
    /**
     * Step selector shared by usePropsClear3 and usePropsClear2. Step 3 runs the one-off set-up
     * and drops to 2, which then picks cells over time.
     */
    public static int usePropsClear3;
    private static int usePropsClear3_num;
    /**
     * Image selectors for drawBg, where -1 means none. After runPlaying starts it, next_draw3
     * steps from 0 to 8 and then returns to -1.
     */
    public static int next_draw;
    public static int next_draw2;
    public static int next_draw3;
    private boolean ry_f;
    private boolean ry_f2;
    /**
     * Clears made in the current is_bs level, compared with BSNUM.
     */
    public static int bs_num;
    /**
     * Clears left that score double. Prop 1 sets it to 5, and each confirmed clear takes 1 off,
     * floored at 0.
     */
    public static int double_num;
    /**
     * Static, so queued Ry objects are shared by every Play instance.
     *
     * Static, so every Play instance draws the same effects. They are drawn in vector order, so
     * later ones appear on top.
     */
    private static Vector<Ry> vcRy;
    private int tickCount;
    public final int STAR_TYPE_MAX = 100;
    // 方块颜色
    public final int COLOR = 8;
    // 透明度
    public static int s_alp;

    //翻牌的星星坐标
    public static int[][] bh = new int[100][2];
    /**
     * Scratch board that transform1a labels in runClearing, so the group check does not disturb
     * drawStar.
     */
    private int[][] tb = new int[SIZE][SIZE];
    //待播放特效的星星坐标
    private int[][] effectStarPos;
    /**
     * buttons run every frame but take touches only in PLAYING. buttons2 take touches in every
     * state, and index 0 is left out in mode 1 for running, drawing and touches.
     */
    private PlayButton[] buttons;
    private CommonButton[] buttons2;
    // ============================================= 成员变量 ====================================
    //游戏状态
    private BaseState baseState;
    /**
     * Background image offset for mode 1; run() cycles it 0, 1, 2 once every 120 run-time ticks.
     */
    public int menu_num;
    private int i_num;
    /**
     * 星星ID
     */
    //点击的星星ID
    private int starID;
    private float touchX;
    private float touchY;
    /**
     * Indices not yet picked by the current flip or effect sequence. Each pick removes its index,
     * so no cell is picked twice.
     */
    List<Integer> list;
    //提交分数时显示的增加积分数目
    private int rewardScore;
    // <星星组ID, 堆叠数>, 剔除了1的项
    public HashMap<Integer, Integer> mapb = new HashMap<Integer, Integer>();
    // 每列被清除的星星数
    private int ry_l0;
    /**
     * ry_l0 to ry_l9 count the stars removed from each column by the latest clear, filled by
     * addCanClearStar. run() reads a column's count when handling the Ry in that column and then
     * zeroes it.
     */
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
    /**
     * Height of the end-sequence image rising from the bottom. It grows by getIncrease(50) until
     * it passes 300 and is then held at 351.
     */
    private int ry_scafeY;
    /**
     * Limited-clear sub-mode of mode 0, with its own level counter, board save, pass scores and
     * clear allowance.
     */
    public static boolean is_bs;
    /**
     * Set by usePropsClear4 once every cell of the full-board flip has been handed out; run() then
     * stops calling it.
     */
    public static boolean is_bsOver;
    /**
     * Set in setMatrix when a cell finishes its second unfold; run() requires it before moving an
     * is_bs game to the next level.
     */
    public static boolean is_bsshuaxin;
    /**
     * Read by run() to choose between showing tip 12 and going on to the full-board flip.
     */
    public static boolean is_bsOverTiShi;
    /**
     * When set, each flip picks a random colour instead of a neighbour's colour, and the second
     * fold waits longer (150 instead of 120).
     */
    public static boolean is_bhing;

    /**
     * Only stored and returned by the getters and setters.
     */
    private byte bgType;

    private int alphay;

    //随机抽取用的下标
    private int[] num;

    boolean is_next;

    private boolean is_next_draw3;

    /**
     * Lift progress of the shuffle, from 0 to 160. setMatrix turns it into the raise and the
     * enlargement of moving stars.
     */
    int tempRunTime;
    /**
     * Last list index picked and the value found there, in the flip and effect sequences.
     */
    private int out = 0;
    private int outIndex = 0;
    private int more = 0;

    /**
     * True from usePropsAllChange2 until the commit step of runPropsAllChange2. Meanwhile
     * runPlaying, runClearing and setMatrix's flip branch are skipped.
     */
    public boolean isUsePropsAllChange2;
    /**
     * Stars in the shuffle not yet released to move; step 1 waits until it reaches 0.
     */
    private int allChangeStarNum;
    //星星闪烁的效果帧
    private short drawStarIndex;
    //星星闪烁的alpha
    private short drawStarAlphaIndex;
    //闪烁时alpha是否递增
    private boolean drawStarAlpha;
    //是否画当前关卡的曲线
    private boolean passScoreDraw;
    //当前关卡的曲线的逐渐消失的透明度
    private short passScoreDrawAlphaIndex;
    //过关曲线倒计时提示
    private short passScoreDrawIndex;
    // 是否替换状态
    private boolean isReplace;
    /**
     * 得分容器y坐标
     */
    //过关曲线的穿过过程
    /** 通过分数的时间，为实现动画而使用 */
    private short passScoreIndex;
    // 一個道具作用時間內有效
    private boolean propsEffect;
    /**
     * Cell picked in replace mode, as row * 10 + column. Its flip writes replaceType into it at
     * the midpoint.
     */
    private int replacedID;
    /** 通过分数缩放大小，为实现大小脉冲动画而使用 */
    private float scalePassScore;
    //过关分数
    private int passScore;
    /**
     * Set by OnShowPress and cleared by initData.
     */
    private boolean isOnshowPress;
    //是否显示通关
    private boolean isPassScore;
    /**
     * Colour that a replace will paint, from 1 to 5, or 0 when no replace is pending.
     */
    private int replaceType;
    //是否当前有重力
    private boolean isGravity;
    /**
     * Highlighted marker in drawUI, from 1 to 18. run() advances it while one to three is_bs
     * clears remain.
     */
    private int nextPaoM2;

    // 道具：全部变换
    private byte allChange2Step = 0;
    /**
     * Cells still to be picked. In step 0 it first supplies shuffle targets and is then refilled
     * to give the release order for step 1.
     */
    private Vector<int[]> allChange2RandomV = new Vector<int[]>();
    private int[] allChange2Random = new int[2];
    /**
     * Frames each moving star has used so far, out of ALL_INDEX.
     */
    private int[][] allChange2Index = new int[SIZE][SIZE];
    /**
     * Frames a star takes to reach its shuffle target.
     */
    private final int ALL_INDEX = GlobalConstant.getFrameCount(300);
    /**
     * Frames since each star arrived, from 0 to 160; setMatrix uses it to shrink the star back.
     */
    int[][] tempRunTime2 = new int[SIZE][SIZE];

    /**
     * allChangeCanRun marks a cell as released to move, and allChangeCanRun2 marks it as arrived.
     */
    private boolean allChangeCanRun[][] = new boolean[SIZE][SIZE];
    private boolean allChangeCanRun2[][] = new boolean[SIZE][SIZE];
    private boolean is_all;

    // 道具：反排
    //翻牌过程中使用的临时数组
    int[][] tempRunTimeFanPai = new int[SIZE][SIZE];
    /**
     * The five flip timers, per cell. The first ramps to 90 while the star's width folds to 0, the
     * second unfolds it, and the third and fourth fold and unfold it once more. The fifth counts
     * setMatrix calls to time the second fold.
     */
    int[][] tempRunTimeFanPai2 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai3 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai4 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai5 = new int[SIZE][SIZE];
    /**
     * allChangeCanRunFanP marks a flip as started. allChangeCanRunFanP2 is true between the first
     * fold and the second, and drawStar draws image 284 for the cell meanwhile.
     */
    private boolean[][] allChangeCanRunFanP = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRunFanP2 = new boolean[SIZE][SIZE];

    /**
     * Burst settings for effectScattered. Only slot 0, the particle count of 8, is read before it
     * is overwritten.
     */
    private float[] scatteredData = {8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 1.0f};
    /**
     * Firework burst settings. Slot 0 is the particle count (15), 3 and 4 are the size, 6 and 7
     * the start and end scales, 8 the disappear time, and 10 the largest spawn radius. Slots 1, 2,
     * 5, 9 and 11 are rewritten for every particle.
     */
    private float[] fireWoksData = {15.0f, 0.0f, 0.0f, 38.0f, 37.0f, 0.0f, 0.3f, 0.3f, 1200.0f, 0.0f, 20.0f, 0.0f};

    /**
     * Stored and returned by the map getters and setters only.
     */
    private int mapWidth;
    private int mapHeight;

    GameCanvas gameCanvas;

    // 画笔
    Paint paint;

    // 总得分
    //最后统计的真正分数
    //场景落星最终累计分
    private int runTotalScore;

    //最后列出的目标分数的变量
    // 分數
    private int drawTotalScore;

    /**
     * Order matters here. initLevel builds the buttons, the state machine and a random board; a
     * saved board and score may then overwrite that board; and initData runs again at the end to
     * reset flags and queues. For example, mode 0 with a normal-level save restores drawStar and
     * runStar from getSaveStar() and the score from getScore().
     */
    public Play(GameCanvas gameCanvas, int mapWidth, int mapHeight) {
        this.gameCanvas = gameCanvas;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;

        paint = new Paint();
        paint.setTextSize(30);

        // 首次进入游戏初始化存档
        if (!GameCanvas.isModeSave()) {
            // First run in mode 0 without a save: start at level 0 and write the save at once.
            GameCanvas.level = 0;
            GameCanvas.setLevel(0);
            BaseCanvas.save();
        }


        // When getSmsSuccess()[0] is true, the stored progress is loaded first; otherwise the
        // gauge starts empty.
        if (Sms.getSmsSuccess()[0]) {
            GameCanvas.load();
        } else {
            star_H = 0;
        }
        initLevel();
        // is_bs uses its own save slot, score and clear count. Without a save, initNewRank2 starts
        // the sub-mode over.
        if (is_bs) {

            if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave2()) {
                drawTotalScore = runTotalScore = GameCanvas.getBs_Score();
                bs_num = GameCanvas.getBsNum();
                double_num = 0;
                for (int i = 0; i < SIZE; i++) {
                    for (int j = 0; j < SIZE; j++) {
                        // Both arrays get the same colours, so no motion is pending. Positions
                        // stay as initStarPos set them, so a restored board still falls in from
                        // above.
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

        // Mode 1 starts with no Ry and an empty slot table.
        if (GameCanvas.getMode() == 1) {
            vcRy = new Vector<Ry>();
            Ry.ry = new boolean[SIZE];
            ry_time = 0;
        }

        // Runs after the board has been restored. It recomputes passScore and BSNUM for the loaded
        // level and replaces the queue vectors again.
        initData();
        System.out.println("等级" + GameCanvas.getLevel());
    }

    /**
     * Writes drawStar and runTotalScore into the normal save slot in mode 0. runPlaying calls it
     * on every frame in which all stars have settled, so the save always matches a resting board.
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
     * Same as synSaveData for the is_bs slot, which also stores bs_num.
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
        // Prepares the shuffle prop by clearing its timers, flags, target list and per-cell
        // progress. It returns true in every case; run() calls it and then sets STATUS_CHANGING,
        // whose handler is runPropsAllChange2.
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
     * Advances the shuffle by one frame. Step 0 gives each star a distinct target among the
     * occupied cells. Step 1 waits for the lift, then releases stars one by one and moves them.
     * Step 2 copies the result into drawStar and returns to PLAYING.
     */
    public void runPropsAllChange2() {
        chain = 0;
        touchNum = 0;
        for (int i = 0; i < drawStar.length; i++) {
            for (int j = 0; j < drawStar[i].length; j++) {
                // Drops any selection on every frame, so no highlight or chain count shows while
                // stars move.
                ta[i][j] = 100;
            }
        }

        switch (allChange2Step) {
            case 0:

                // Only colours 1 to 5 take part, so empty cells keep their place.
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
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
                        // cells, retried while it is the cell itself and others are left, then
                        // removed so no two stars share a target. Colors are reshuffled among
                        // occupied cells only, so empty cells stay empty.
                        int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                        allChange2Random = allChange2RandomV.elementAt(randomIndex);

                        while (allChange2Random[0] == i && allChange2Random[1] == j && allChange2RandomV.size() > 1) {
                            randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                            allChange2Random = allChange2RandomV.elementAt(randomIndex);
                        }
                        allChange2RandomV.removeElementAt(randomIndex);

                        // runPos[i][j] is where the star now at (i, j) flies to, and runStar
                        // receives its colour at the target cell. drawStar stays unchanged until
                        // step 2, so the old colours keep drawing while the stars move.
                        runPos[i][j][0] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][0];
                        runPos[i][j][1] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][1];

                        runStar[allChange2Random[0]][allChange2Random[1]] = drawStar[i][j];
                    }
                }

                // The picks above emptied the list, so it is refilled with every occupied cell to
                // serve as the random release order for step 1; allChangeStarNum counts these
                // cells.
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
                // The first 160 units of tempRunTime are the lift, and the step returns early
                // while it is still rising. At 160, setMatrix draws released stars at 1.2 scale
                // and 10 pixels higher.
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
                    // A random waiting star starts moving each time the run time is a multiple of
                    // getFrameCount(45).
                    if (getRunTime() % GlobalConstant.getFrameCount(45) == 0) {
                        int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
                        allChange2Random = allChange2RandomV.elementAt(randomIndex);
                        allChange2RandomV.removeElementAt(randomIndex);

                        // 马上让他运行
                        allChangeCanRun[allChange2Random[0]][allChange2Random[1]] = true;
                        allChangeStarNum--;
                    }
                }

                flag = true;
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length || !allChangeCanRun[i][j]) {
                            continue;
                        }

                        // setLoction moves each axis by the remaining gap divided by the frames
                        // left. With ALL_INDEX 10 and a gap of 100, the star moves 10 pixels a
                        // frame and lands exactly when its index reaches 10.
                        drawPos[i][j][0] = setLoction(drawPos[i][j][0], runPos[i][j][0], ALL_INDEX,
                                allChange2Index[i][j]);
                        drawPos[i][j][1] = setLoction(drawPos[i][j][1], runPos[i][j][1], ALL_INDEX,
                                allChange2Index[i][j]);

                        allChange2Index[i][j]++;

                        if (allChange2Index[i][j] >= ALL_INDEX) {
                            allChange2Index[i][j] = ALL_INDEX;
                            allChangeCanRun2[i][j] = true;
                        } else {
                            flag = false;
                        }
                    }
                }

                // flag stays true only if every released star has reached ALL_INDEX. Once no star
                // is left to release, that moves the shuffle to the commit step.
                if (flag && allChangeStarNum <= 0) {
                    allChange2Step++;
                }
                break;
            case 2:
                // Commits the colours. The shuffle does not change which cells are occupied, so
                // testing drawStar still selects the same cells.
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        drawStar[i][j] = runStar[i][j];
                    }
                }

                // Each star's colour now lives at its target cell, so every position snaps back to
                // its own slot.
                for (int i = 0; i < drawStar.length; i++) {
                    for (int j = 0; j < drawStar[i].length; j++) {
                        if (drawStar[i][j] <= 0 || drawStar[i][j] > starImageIndex.length) {
                            continue;
                        }

                        drawPos[i][j][0] = runPos[i][j][0] = FINAL_POS[i][j][0];
                        drawPos[i][j][1] = runPos[i][j][1] = FINAL_POS[i][j][1];
                    }
                }

                // Clears the shuffle flag and hands control back. tempRunTime2 is reset so that
                // later draws do not shrink stars.
                isUsePropsAllChange2 = !isUsePropsAllChange2;
                baseState.setState(STATUS_PLAYING);
                LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
                tempRunTime = 0;

                tempRunTime2 = new int[SIZE][SIZE];
                break;
        }
    }

    /**
     * Resets the normal-mode score and the doubler; in mode 0 it also restarts at level 0.
     */
    private void initNewRank() {
        if (GameCanvas.getMode() == 0) {
            GameCanvas.setLevel(0);
        }
        drawTotalScore = runTotalScore = 0;// 重玩清空
        double_num = 0;
    }

	/**
	 * Same as initNewRank for is_bs. It also zeroes the clear count and saves.
	 */
	private void initNewRank2() {
		// 模式0时重置第二关卡进度
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setLevel2(0);
		}

		drawTotalScore = runTotalScore = 0;

		Play.bs_num = 0;
		Play.double_num = 0;
		// 保存数据
		GameCanvas.save();
	}

	/**
	 * 初始化数据 游戏开始运行
	 */

	private void initLevel() {
		// 模式
		if (GameCanvas.getMode() == 0) {
			// Sets up a level: time, tips, buttons, flags, a new random board falling in from
			// above, and the state machine in OPENING. The state machine is built only once; later
			// calls only reset its state.
			GameCanvas.setTime(0);
			// && binds before ||, so tips are turned on during a repeat of the teach run, or
			// whenever getSmsSuccess()[0] is false.
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()
					|| !Sms.getSmsSuccess()[0]) {
				for (byte i = 0; i < 4; i++) {
					GameCanvas.setPlayTip(i, true);
				}
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		// 设置运行时间
		setRunTime(0);
		initButtons();
		setBgType();
		initData();
		initStar();
		initStarPos();
		// 开始游戏 状态机
		if (baseState == null) {
			// initState runs on entering a state. Entering ENDING empties the four per-entry
			// counter vectors and seeds each with one 0, which runEnding reads at index 0 during
			// the end sweep.
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
					case STATUS_REPLACING:
						isReplace = false;
						break;
					case STATUS_ENDING:
						// 重置星星连消个数
						clearEndingWaitFrame = 0;
						clearEndingFrame = 0;
						clearStarNum2.removeAllElements();
						clearWaitFrame.removeAllElements();
						oneStarScore.removeAllElements();
						onceScore.removeAllElements();
						clearStarNum2.addElement(0);
						clearWaitFrame.addElement(0);
						oneStarScore.addElement(0);
						onceScore.addElement(0);

						break;
					default:
						break;
					}
				}
			};
		}

		// OPENING shows the level and pass-score banners before play starts; mode 1 leaves it on
		// the first frame.
		baseState.setState(STATUS_OPENING);

	}

	/**
	 * 初始化数据 游戏开始运行
	 */
	private void initLevel2() {
		// 模式
		if (GameCanvas.getMode() == 0) {
			// Same as initLevel except that the current board is kept, because this follows the
			// full-board flip in is_bs. It also calls MyPayTool.showInterAd().
			GameCanvas.setTime(0);
			// 教学模式 或支付失败 时打开提示
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()
					|| !Sms.getSmsSuccess()[0]) {
				for (byte i = 0; i < 4; i++) {
					GameCanvas.setPlayTip(i, true);
				}
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		// 设置运行时间
		setRunTime(0);
		// 按键
		initButtons();
		// 背景
		setBgType();
		// 初始化数据
		initData();
		// 开始游戏 状态机
		if (baseState == null) {
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
					case STATUS_REPLACING:
						isReplace = false;
						break;
					case STATUS_ENDING:
						// 重置星星连消个数
						clearEndingWaitFrame = 0;
						clearEndingFrame = 0;
						clearStarNum2.removeAllElements();
						clearWaitFrame.removeAllElements();
						oneStarScore.removeAllElements();
						onceScore.removeAllElements();
						clearStarNum2.addElement(0);
						clearWaitFrame.addElement(0);
						oneStarScore.addElement(0);
						onceScore.addElement(0);

						break;
					default:
						break;
					}
				}
			};
		}

		baseState.setState(STATUS_OPENING);
		MyPayTool.showInterAd();
	}

	/**
	 * Resets per-level flags, counters, queues and timers, and derives BSNUM and passScore from
	 * the level. Any queued clears are dropped, because the queue vectors are replaced with new
	 * ones.
	 */
	private void initData() {
		// The chain assigns 0 to ry_Speed, hs_time3 and hs_time2, and hs_time2 is then set to the
		// current time.
		hs_time2 = hs_time3 = ry_Speed = 0;

		// 初始化
		hs_time2 = System.currentTimeMillis();
		is_bsshuaxin = false;
		// 爆破提示
		is_bsOverTiShi = PlayButton.is_ts = false;

		nextPaoM2 = 1;// 连炮
		// 结束数值
		ending_num = 0;
		is_bhing = false;
		is_bsOver = false;
		is_ending = false;

		is_ending2 = false;

		// 炸弹数量
		zd_num = 0;
		s_alp = 0;
		// 条的初始化高度
		ry_scafeY = 0;
		// 条运动的大小
		ry_scafe = 0f;

		ry_scafe2 = 0f;
		ry_scafe3 = 0f;

		ry_num = 1;

		is_fpOver = false;
		is_ZhaD = false;
		is_BingD = false;
		star_H2 = star_H3 = star_H4 = 0;
		alpha = 0;
		is_bingD = false;
		alpha_time = 0;
		next_draw = -1;
		next_draw2 = -1;
		next_draw3 = -1;
		is_next_draw3 = false;

		bs_num = 0;
		is_first = false;
		is_fuhuo = false;
		fuhuo_cz = false;

		is_first2 = false;
		is_fuhuo2 = false;
		fuhuo_cz2 = false;

		matrix = new Matrix();

		ry_f = false;
		ry_f2 = false;
		is_daoJiS = false;
		daoJiS = 0;

		// 标记星星滑动停止
		touchNum = 0;
		replaceType = 0;
		// 清除星星的标识
		clearStarNum = 0;

		isGravity = true;
		starID = -1;

		// 爆破模式下每关的爆破数量
		if (is_bs) {
			// For level2 below 30 the three tests amount to BS_NUM[level2 % 10], so index 23 gives
			// 14.
			if (GameCanvas.getLevel2() < 10) {
				BSNUM = BS_NUM[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() >= 10 && GameCanvas.getLevel2() < 20) {
				BSNUM = BS_NUM[GameCanvas.getLevel2() - 10];
			}
			if (GameCanvas.getLevel2() >= 20 && GameCanvas.getLevel2() < 30) {
				BSNUM = BS_NUM[GameCanvas.getLevel2() - 20];
			}
			if (GameCanvas.getLevel2() >= 30) {
				BSNUM = GameCanvas.getLevel2() + 11 - 30;
			}
		}

		// 重置跳动时间、重力和下落速度
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				jumpTime[i][j] = 0;
				gravity[i][j] = 0;
				dropSpeed[i][j] = SPEED;
			}
		}

		// 过关分数
		if (is_bs) {
			// is_bs pass score: table value below index 30, then 4500 grown by 1.5 per extra
			// level.
			if (GameCanvas.getLevel2() < 30) {
				passScore = BSSCORE[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() == 30) {
				passScore = 4500;
			}
			if (GameCanvas.getLevel2() > 30) {
				passScore = 4500;
				for (int i = 30; i < GameCanvas.getLevel2(); i++) {
					passScore = (int) (passScore * 1.5);
				}
			}
		} else if (GameCanvas.getLevel() + 1 > 10) {
			passScore = (GameCanvas.getLevel() + 1 - 10) * 4000 + 21000;
		} else {
			passScore = PASSSCORE[GameCanvas.getLevel()];
			System.out.println("\u7b49\u7ea7\u4e8c" + GameCanvas.getLevel());
			System.out.println("11111");
			MyPayTool.showInterAd();
		}

		isPassScore = isOnshowPress = false;
		passScoreIndex = 0;
		// 个数容器缩放值
		scalePassScore = 1;
		// 进入游戏时，得分模板坐标
		scalePassScoreXY2[0] = scalePassScoreXY[0] = -GlobalConstant
				.getScreenWidth() / 2;
		// Both banners start off-screen to the left for runOpening; the score banner sits 40
		// pixels below the level banner.
		scalePassScoreXY[1] = 100 + 90;
		scalePassScoreXY2[1] = 100 + 90 + 40;
		// 绘制分数index
		passScoreDrawIndex = 0;
		// 积分透明度动画
		passScoreDrawAlphaIndex = 0;

		passScoreDraw = false;
		drawStarIndex = 0;
		drawStarAlphaIndex = 255;
		drawStarAlpha = false;
		propsEffect = false;

		totalScoreScale = 1;

		tas = new Vector<int[][]>();
		mapas = new Vector<HashMap<Integer, Integer>>();

		clearStarNum2 = new Vector<Integer>();
		clearWaitFrame = new Vector<Integer>();

		canClearStarRandoms = new Vector<int[]>();
		oneStarScore = new Vector<Integer>();
		onceScore = new Vector<Integer>();
		// vcRy is static, so replacing it here drops every Ry for all instances.
		vcRy = new Vector<Ry>();

		Ry.ry = new boolean[SIZE];
		ry_time = 0;
		// After level index 0, PlayTip.FirstBoolean[6] is set, which makes each clear charge
		// star_H2 by onceScore / 24 * 1.1 instead of / 5 * 1.1.
		if (GameCanvas.getLevel() > 0) {
			PlayTip.FirstBoolean[6] = true;
		}

		if (GameCanvas.getMode() == 1
				&& !Sms.getSmsSuccess()[0]) {
			Sms.setStartTimeHS(System.currentTimeMillis());
		}

		// Every fifth level shows a tip through GameCanvas state 10. The tenth-level test comes
		// first because those levels are multiples of five as well: level index 9 gets tip 16, and
		// index 4 gets tip 17.
		if (Sms.getSmsSuccess()[0]) {
			if (is_bs) {
				if ((GameCanvas.getLevel2() + 1) % 10 == 0) {
					// 爆破模式
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(16);
				} else if ((GameCanvas.getLevel2() + 1) % 5 == 0) {
					// 爆破模式
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(17);
				}
			} else if (GameCanvas.getMode() == 0) {

				if ((GameCanvas.getLevel() + 1) % 10 == 0) {
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(16);
				} else if ((GameCanvas.getLevel() + 1) % 5 == 0) {
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(17);
				}

			}
		}

	}

	/**
	 * Fills every cell with getRandomInt(1, 5) and copies the result to runStar, so no move is
	 * pending.
	 */
	private void initStar() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// 得到随机数
				drawStar[i][j] = AlgorithmTool.getRandomInt(1, 5);
			}
		}

		setArrayData(runStar, drawStar);

	}

	/**
	 * The rest slot of a cell is x = column * 48 + 24 and y = START_Y + row * 48, where START_Y =
	 * screen height - 480 + 24 - 100. The start y spreads rows 192 apart and sits 5/2 screen
	 * heights plus 96 higher, with even columns another 48 higher, so the board falls in
	 * staggered. On an 854-pixel screen START_Y is 298, and row 9 of column 1 starts at 298 + 1728
	 * - 2135 - 96 = -205 and falls to 730.
	 */
	private void initStarPos() {
		// 重置坐标
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				float x = j * ONE_SIZE + START_X;
				FINAL_POS[i][j][0] = runPos[i][j][0] = x;
				FINAL_POS[i][j][1] = runPos[i][j][1] = START_Y + i * ONE_SIZE;
				drawPos[i][j][0] = x;
				// 初始化坐标（开局下落动画）
				drawPos[i][j][1] = START_Y + i * 192
						- GlobalConstant.getScreenHeight() * 5 / 2 - 96.0F
						- (j % 2 == 0 ? 48 : 0);
			}
		}

	}

	/**
	 * Straight-line distance between two points.
	 */
	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
	}

	/**
	 * 设置星星绘制的矩阵（变换动画和翻牌动画）
	 */
	private void setMatrix(float x, float y, int row, int col) {
		// Builds the matrix for one cell, centring the 48-pixel image on drawPos by subtracting 24
		// and dividing by isAnotherScaleMode. During the shuffle, a released star is scaled by 1 +
		// 0.2 * lift - 0.2 * settle around its centre and raised by 10 * lift - 10 * settle, where
		// lift is tempRunTime / 160 and settle is tempRunTime2 / 160. Outside the shuffle, this
		// method drives the flip timers and scales only the x axis.
		if (isUsePropsAllChange2) {
			if (allChangeCanRun[row][col]) {
				if (allChangeCanRun2[row][col]) {
					// Settle time starts only once the star has arrived, so the star stays
					// enlarged in flight and shrinks back after landing.
					if (tempRunTime2[row][col] >= 160) {
						tempRunTime2[row][col] = 160;
					} else {
						tempRunTime2[row][col] += GlobalConstant.getRunTimes();
					}
				}
				matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
						(y + drawPos[row][col][1] - 24.0F - tempRunTime / 160.0F * 10.0F
								+ tempRunTime2[row][col] / 160.0F * 10.0F) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(tempRunTime / 160.0F * 0.2F + 1.0F - tempRunTime2[row][col] / 160.0F * 0.2F,
						tempRunTime / 160.0F * 0.2F + 1.0F - tempRunTime2[row][col] / 160.0F * 0.2F,
						x + drawPos[row][col][0], y + drawPos[row][col][1]);
			} else {
				matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
						(y + drawPos[row][col][1] - 24.0F) / GlobalConstant.isAnotherScaleMode(1));
			}
		} else {
			matrix.setTranslate((x + drawPos[row][col][0] - 24.0F) / GlobalConstant.isAnotherScaleMode(0),
					(y + drawPos[row][col][1] - 24.0F) / GlobalConstant.isAnotherScaleMode(1));
			// 翻牌：先收拢
			if (allChangeCanRunFanP[row][col]) {
				// Fold phase: the width goes from 1 to 0 while this timer reaches 90, and then the
				// unfold timer starts.
				if (tempRunTimeFanPai[row][col] >= 90) {
					tempRunTimeFanPai[row][col] = 90;
					allChangeCanRunFanP2[row][col] = true;
				} else {
					tempRunTimeFanPai[row][col] += GlobalConstant.getRunTimes();
				}
				// 再展开，展开完成后换星星
				if (allChangeCanRunFanP2[row][col]) {
					if (tempRunTimeFanPai2[row][col] >= 90) {
						tempRunTimeFanPai2[row][col] = 90;
						// At the end of the unfold the colour changes. A full-board flip picks a
						// random colour, replace mode writes the chosen colour, and otherwise the
						// cell takes the colour of a random non-empty orthogonal neighbour. A cell
						// with no non-empty neighbour keeps its colour.
						if (is_bhing) {
							drawStar[row][col] = runStar[row][col] = AlgorithmTool.getRandomInt(1, 5);
							allChangeCanRunFanP[row][col] = false;
						} else if (PlayButton.is_rep) {
							// A replace finishes here: the colour is written and play resumes,
							// while is_rep stays true until the second unfold ends.
							replaceStar(replacedID, replaceType);
							replaceType = 0;
							AudioTool.setSE((byte) 10);
							baseState.setState(STATUS_PLAYING);
						} else {
							// 从相邻的星星中随机取一种颜色
							int[] neighbors = new int[4];
							int count = 0;
							if (row >= 0 && row <= 9 && col >= 0 && col <= 9) {
								if (row - 1 >= 0 && drawStar[row - 1][col] != 0) {
									neighbors[count++] = drawStar[row - 1][col];
								}
								if (row + 1 <= 9 && drawStar[row + 1][col] != 0) {
									neighbors[count++] = drawStar[row + 1][col];
								}
								if (col - 1 >= 0 && drawStar[row][col - 1] != 0) {
									neighbors[count++] = drawStar[row][col - 1];
								}
								if (col + 1 <= 9 && drawStar[row][col + 1] != 0) {
									neighbors[count++] = drawStar[row][col + 1];
								}
							}
							int last = count - 1;
							if (last > -1) {
								drawStar[row][col] = runStar[row][col] = neighbors[AlgorithmTool.getRandomInt(last)];
							}
						}
						allChangeCanRunFanP[row][col] = false;
					} else {
						tempRunTimeFanPai2[row][col] += GlobalConstant.getRunTimes();
					}
				}
			}
			// The fifth timer grows on every call for every drawn cell, whether it was flipped or
			// not. Once that timer plus the unfold timer reaches 120, or 150 in a full-board flip,
			// the cell folds and unfolds once more. The end of that second unfold clears is_fpOver
			// and is_rep and sets is_bsshuaxin.
			int limit = is_bhing ? 150 : 120;
			if (tempRunTimeFanPai2[row][col] + tempRunTimeFanPai5[row][col]++ >= limit) {
				if (tempRunTimeFanPai3[row][col] >= 90) {
					tempRunTimeFanPai3[row][col] = 90;
					allChangeCanRunFanP2[row][col] = false;
				} else {
					tempRunTimeFanPai3[row][col] += GlobalConstant.getRunTimes();
				}
				if (!allChangeCanRunFanP2[row][col]) {
					if (tempRunTimeFanPai4[row][col] >= 90) {
						tempRunTimeFanPai4[row][col] = 90;
						is_fpOver = false;
						PlayButton.is_rep = false;
						is_bsshuaxin = true;
					} else {
						tempRunTimeFanPai4[row][col] += GlobalConstant.getRunTimes();
					}
				}
			}
			// The width is 1 - a + b - c + d, where a to d are the four timers divided by 90. For
			// a cell halfway through its first unfold, a is 1 and b is 0.5, so the width is 0.5.
			matrix.postScale(1.0F - tempRunTimeFanPai[row][col] / 90.0F * 1.0F
					+ tempRunTimeFanPai2[row][col] / 90.0F * 1.0F
					- tempRunTimeFanPai3[row][col] / 90.0F * 1.0F
					+ tempRunTimeFanPai4[row][col] / 90.0F * 1.0F, 1.0F,
					x + drawPos[row][col][0], y + drawPos[row][col][1]);
		}
	}

	/**
	 * 星星下落，已到位返回true
	 */
	private boolean dropStar(int row, int col, int speed, boolean accelerate) {
		// Moves one star down by speed plus gravity and, if accelerate is set, raises gravity by
		// 1. It returns true only when the star was already at or below its target at the start of
		// the call, so the landing frame still reports false. Example: from 270 toward 298 at
		// speed 15, the star goes to 285, then to 301, which clamps to 298 and plays the landing
		// sound; the call after that returns true.
		boolean arrived;
		if (drawPos[row][col][1] < runPos[row][col][1]) {
			arrived = false;
			drawPos[row][col][1] += speed + gravity[row][col];
			if (accelerate) {
				gravity[row][col] += 1.0F;
			}
			if (drawPos[row][col][1] > runPos[row][col][1]) {
				drawPos[row][col][1] = runPos[row][col][1];
				gravity[row][col] = 0.0F;
				AudioTool.setSE((byte) 7);
			}
		} else {
			arrived = true;
		}
		return arrived;
	}

	/**
	 * 星星向左靠拢，已到位返回true
	 */
	private boolean getCloserStar(int row, int col, int speed, boolean accelerate) {
		// Same as dropStar but moving left along x, with no sound. Arrival is read before the
		// move, so the frame that reaches the target reports false.
		boolean arrived = !(drawPos[row][col][0] > runPos[row][col][0]);
		if (arrived) {
			return arrived;
		}
		if (drawPos[row][col][0] > runPos[row][col][0]) {
			drawPos[row][col][0] -= speed + gravity[row][col];
			if (accelerate) {
				gravity[row][col] += 1.0F;
			}
			if (drawPos[row][col][0] < runPos[row][col][0]) {
				drawPos[row][col][0] = runPos[row][col][0];
				gravity[row][col] = 0.0F;
			}
		}
		return arrived;
	}

	/**
	 * 根据触摸点得到星星ID（行 * 10 + 列），没有返回-1
	 */
	private int getStarID(float x, float y, float[][][] positions) {
		// Scans in row-major order and returns the first cell whose 46-pixel hit box at drawPos
		// contains the point, as row * 10 + column. Hit boxes follow moving stars because drawPos
		// is used.
		for (int i = 0; i < positions.length; i++) {
			for (int j = 0; j < positions[i].length; j++) {
				if (AlgorithmTool.isHit_pointToRectangle(x, y, positions[i][j][0], positions[i][j][1], 46, 46, 3)) {
					return i * 10 + j;
				}
			}
		}
		return -1;
	}

    /* 画星星 */
    private void drawStar(Canvas canvas, float x, float y) {
        // Draws colours 1 to 5 with each cell's own matrix, or image 284 for a cell between its
        // two folds. A marked cell (ta above 100) gets its highlight image drawn over it with the
        // same matrix, so setMatrix must run for the cell first.
        for (int y0 = 0; y0 < 10; y0++) {
            for (int x0 = 0; x0 < 10; x0++) {
                if ((drawStar[y0][x0] > 0) && (drawStar[y0][x0] <= starImageIndex.length)) {
                    setMatrix(x, y, y0, x0);// 画星星
                    if (allChangeCanRunFanP2[y0][x0]) {// 画flash
                        ImageTool.drawImage_paintAndMatrix(canvas, 284, paint, matrix);
                    } else {
                        if (!is_bs) {
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? starImageIndex0[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1], paint, matrix);
                        } else {
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? starImageIndex[drawStar[y0][x0] - 1] : starImageIndex2[drawStar[y0][x0] - 1], paint, matrix);
                        }
                    }
                }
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
        // One frame of vertical motion for the whole board. A hopping cell rises dropSpeed pixels
        // per frame until its jumpTime runs out, and then falls back at SPEED with gravity; a
        // 4-frame hop at speed 4 rises 16 pixels. Returns true only when no cell is hopping and
        // every cell is at its target.
        boolean finished = true;
        /* 下落 */
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (jumpTime[row][col] > 0) {
                    drawPos[row][col][1] = (drawPos[row][col][1] - dropSpeed[row][col]);
                    jumpTime[row][col]--;
                    if (jumpTime[row][col] <= 0) {
                        jumpTime[row][col] = 0;
                        dropSpeed[row][col] = SPEED;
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
    /**
     * One frame of the leftward slide for every cell at CLOSER_SPEED; returns true when all cells
     * have arrived.
     */
    private boolean getCloserStar() {
        boolean finished = true;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (!getCloserStar(row, col, CLOSER_SPEED, false)) {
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
        // Prints a 10x10 grid to standard output, one comma-separated line per row.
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
     * Labels the groups in dest and appends mapa, which runClearing then checks for the no-moves
     * case.
     */
    public void transform1a(int[][] dest, int[][] src) {//自动配星星完成加map
        transform1(dest, src, mapa, mapb);
        mapas.addElement(mapa);
    }
    /**
     * Copies src into dest and flood-fills each unlabelled colour cell with a new ID, starting at
     * 101. A group of two or more keeps its ID and is recorded as colour in mapa and size in mapb;
     * a lone cell gets its colour back. Example: two touching 3s both become 101, with mapa {101:
     * 3} and mapb {101: 2}, and the next group gets 102.
     */
    public void transform1(int[][] dest, int[][] src, HashMap<Integer, Integer> mapa, HashMap<Integer, Integer> mapb) {
        int x, y, tmp, mapId = 101;//mapId : 星星组ID
        for (y = 0; y < 10; y++) {
            System.arraycopy(src[y], 0, dest[y], 0, 10);
        }
        mapa.clear();
        mapb.clear();
        for (y = 0; y < 10; y++) {
            for (x = 0; x < 10; x++) {
                tmp = dest[y][x];
                if ((tmp > 0) && (tmp <= 100)) {
                    chain2 = 0;
                    transform2(dest, y, x, tmp, mapId);
                    // 上面修改了大于1个星星连在一起的keys
                    if (chain2 > 1) {
                        mapa.put(mapId, tmp);
                        mapb.put(mapId, chain2);
                        mapId++;
                    } else {
                        dest[y][x] = tmp;
                    }
                }
            }
        }
    }
    /**
     * Copies src into dest and flood-fills the group at (row, col) with 101, counting it in chain
     * and, outside mode 1, giving each cell a 4-frame hop. A lone cell gets its colour back and
     * its hop cancelled, so it is never marked.
     */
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
            transform2_2(dest, row, col, tmp, mapId);
            if (chain <= 1) {
                dest[row][col] = tmp;
                jumpTime[row][col] = 0;
            }
        }
    }
    /**
     * Marks with 101 every colour cell that has no same-colour orthogonal neighbour. Marking such
     * a cell cannot change the test for a neighbour, since that neighbour already differed, so the
     * scan order does not matter. Flips and the clear prop use it to find isolated cells.
     */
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
                    transform2_3(dest, y, x, tmp, mapId);
                }
            }
        }
    }
    /**
     * Each visited cell is relabelled before the recursion, so it never matches tmp again; the
     * recursion ends, and one cell is counted only once.
     */
    public void transform2_2(int[][] pos, int y0, int x0, int tmp, int mapId) {
        if ((y0 >= 0) && (y0 < 10) && (x0 >= 0) && (x0 < 10) && (pos[y0][x0] == tmp)) {
            pos[y0][x0] = mapId;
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
    /**
     * Relabels (y0, x0) only when none of its four neighbours holds tmp.
     */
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
    /**
     * Same fill as transform2_2 but without hops, counting into chain2.
     */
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
        // Compacts each column downward and writes each moving star's target y into desf, indexed
        // by the star's original row. At the first empty cell from the bottom, the k-th star above
        // it gets the y of row y0 - k. Example: rows 7, 8 and 9 hold 2, 0 and 4, so row 8 is the
        // gap; row 7's star targets row 8's y, and the shift moves the 2 into row 8. emptyShifts
        // ends a column after more than 11 shifts in a row that pulled nothing down.
        int vx = 0;
        for (int x0 = 0; x0 < 10; x0++) {
            boolean findTarget = true;//findTarget :本列是否还需计算目标坐标
            int emptyShifts = 0;
            int y0 = 9;
            for (; y0 >= 0; ) {
                if ((pos[y0][x0] == 0) && (findTarget)) {
                    findTarget = false;
                    vx = 0;
                    for (int y1 = y0 - 1; y1 >= 0; y1--) {
                        if (pos[y1][x0] != 0) {
                            desf[y1][x0][1] = FINAL_POS[(y0 - vx)][x0][1];
                            vx++;
                        }
                    }
                }
                if (pos[y0][x0] != 0) {
                    y0--;
                    emptyShifts = 0;
                } else {
                    emptyShifts++;
                    for (int y1 = y0; y1 > 0; y1--) {
                        pos[y1][x0] = pos[y1 - 1][x0];
                        pos[y1 - 1][x0] = 0;
                    }
                }
                if (emptyShifts > 11) {
                    break;
                }
            }
        }
    }
    /**
     * Removes empty columns and shifts the rest left, writing their x targets into desf. Since the
     * drop has already run, an empty bottom cell means the whole column is empty. Example: when
     * column 3 is the only empty one, columns 4 to 9 target the x of columns 3 to 8.
     */
    public void transformStar2(int[][] pos, float[][][] desf) {
        int vx = 0;
        // findTarget is set outside the column loop, so horizontal targets are worked out only at the
        // first empty bottom column.
        boolean findTarget = true;
        int x, y, emptyShifts;
        for (x = 0; x < 10; x++) {
            if ((pos[9][x] == 0) && (findTarget)) {
                findTarget = !findTarget;
                vx = 0;
                for (int x1 = x + 1; x1 < 10; x1++) {
                    if (pos[9][x1] != 0) {
                        for (y = 9; y >= 0; y--) {
                            desf[y][x1][0] = FINAL_POS[y][(x + vx)][0];
                        }
                        vx++;
                    }
                }
            }
            emptyShifts = 0;
            while (pos[9][x] == 0) {
                for (int x1 = x; x1 < 9; x1++) {
                    for (y = 0; y < 10; y++) {
                        pos[y][x1] = pos[y][x1 + 1];
                        pos[y][x1 + 1] = 0;
                    }
                }
                emptyShifts++;
                if (emptyShifts > 11) {
                    break;
                }
            }
        }
    }
    /**
     * Runs both compactions on pos without moving any coordinates: each column drops its stars,
     * and then empty columns are removed from the left.
     */
    public void transform3(int[][] pos) {
        int x, y;
        for (x = 0; x < 10; x++) {//10个列
            int emptyShifts = 0;
            y = 9;//10个行
            for (; y > 0; ) {
                if (pos[y][x] != 0) {
                    y--;
                    emptyShifts = 0;
                } else {
                    emptyShifts++;
                    for (int y1 = y; y1 > 0; y1--) {
                        pos[y1][x] = pos[y1 - 1][x];
                        pos[y1 - 1][x] = 0;
                    }
                }
                if (emptyShifts > 11) {
                    break;
                }
            }
        }
        // Every column has dropped before any shift, so an empty bottom cell means an empty column.
        for (x = 0; x < 10; x++) {
            if (x == 9) {
                return;
            }
            int emptyShifts = 0;
            y = 9;
            while (pos[y][x] == 0) {
                for (int x1 = x; x1 < 9; x1++) {
                    for (int y1 = 0; y1 < 10; y1++) {
                        pos[y1][x1] = pos[y1][x1 + 1];
                        pos[y1][x1 + 1] = 0;
                    }
                }
                emptyShifts++;
                if (emptyShifts > 11) {
                    break;
                }
            }
        }
    }
    /**
     * Orders arrays by element 0 descending, then by element 1 descending. Example: {5, 0} sorts
     * before {3, 1}, and {3, 2} sorts before {3, 1}.
     */
    @Override
    /*
     * 降序排列
     */
    public int compare(int[] obj1, int[] obj2) {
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
        // Creates seven PlayButtons with their own indices and two CommonButtons. buttons2[0] sits
        // at the screen bottom and is only run, drawn and touched in mode 0.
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
        // Mode 1 goes straight to PLAYING. Otherwise the level banner slides to width / 2 - 120
        // and the score banner follows; once both are in place, passScoreIndex counts frames, and
        // after getFrameCount(1000) both slide to one and a half widths minus 120. Positions are
        // compared with the targets by exact equality, and play starts when either banner reaches
        // the far target.
        if (GameCanvas.getMode() == 1) {
            baseState.setState(STATUS_PLAYING);
            return;
        }
        if (passScoreIndex == 0) {
            // 第一段弧线
            scalePassScoreXY[0] = AlgorithmTool.pointToPoint(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20)[0];
        } else if (passScoreIndex >= GlobalConstant.getFrameCount(1000)) {
            // 第二段弧线
            scalePassScoreXY[0] = AlgorithmTool.pointToPoint(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20)[0];
            scalePassScoreXY2[0] = AlgorithmTool.pointToPoint(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20)[0];
        }
        if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
            scalePassScoreXY2[0] = AlgorithmTool.pointToPoint(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20)[0];
            if (scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
                // On the first frame that both banners are in place, the pass score starts
                // blinking and the banner sounds play.
                if (passScoreIndex == 0) {
                    passScoreDrawIndex = (short) GlobalConstant.getFrameCount(1500);
                    passScoreDrawAlphaIndex = 255;
                    passScoreDraw = false;
                    AudioTool.setSE((byte) 2);
                    if (GameCanvas.getMode() != 1) {
                        AudioTool.setSE((byte) 15);
                    }
                }
                passScoreIndex++;
            }
        }
        if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120 || scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120) {
            baseState.setState(STATUS_PLAYING);
            LogTool.logD("Play.<run()> : Enter STATUS_ADDING");
        }
    }
    /*
     * 游戏进行中的逐帧处理
     */
    private void runPlaying() {
        // Per-frame play work: paced prop steps, the bomb, mode 1 spawning, and the board's
        // vertical motion. Once everything has settled it saves, and after the countdown reaches 6
        // with the shown score caught up it runs the end sequence. The paced checks fire when the
        // run time is a multiple of a getFrameCount span times getSleepTime().
        if (is_effectStart && (getRunTime() % (AlgorithmTool.getFrameCount(30) * AlgorithmTool.getSleepTime()) == 0)) {
            usePropsClear2();
        }
        // Every getFrameCount(3000) * getSleepTime() span the next_draw3 sequence starts; it steps
        // 0 through 8 and then returns to -1.
        if (getRunTime() % (AlgorithmTool.getFrameCount(3000) * AlgorithmTool.getSleepTime()) == 0) {
            is_next_draw3 = true;
        }
        if (is_next_draw3) {
            if (getRunTime() % (AlgorithmTool.getFrameCount(30) * AlgorithmTool.getSleepTime()) == 0) {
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
        // Saving and the end sequence both wait until every star has settled.
        if (dropStar()) {//所有星星都落到位置
            //同步保存数据
            if (is_bs) {
                synSaveData2();
            } else {
                synSaveData();
            }
            // The end sequence advances one frame at a time. First the bottom image rises until
            // ry_scafeY passes 300, then the overlay scale grows by 0.1 a frame to 1 while the
            // fade climbs 5 a frame. Once the fade passes 80 (17 frames), the second overlay grows
            // as well. The vibration pattern repeats from index 0 until cancel() is called.
            if (daoJiS >= 6 && drawTotalScore == runTotalScore) {
                LogTool.logD("ST_SCORE");
                if (getRunTime() % (GlobalConstant.getFrameCount(15) * GlobalConstant.getSleepTime()) == 0) {
                    ry_num += 5;
                    if (ry_num >= 95) {
                        ry_num = 1;
                    }
                }
                if (ry_scafeY > 0 && ry_scafeY <= 30) {
                    BaseCanvas.shakeTime = 200;
                }
                GameActivity.vibrator.vibrate(new long[]{10, 500, 10, 500}, 0);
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
                                // ry_scafe3 is compared before it is incremented, so the result is
                                // recorded on the 21st frame after ry_scafe2 becomes full.
                                if (ry_scafe3++ >= 20) {
                                    GameCanvas.setNewMaxScore(false);
                                    GameCanvas.setScore2(runTotalScore);// 得分
                                    // Top-five list: the score goes in at the first place it
                                    // beats, and the lower entries shift down. Example: [900, 800,
                                    // 700, 600, 500] with 750 becomes [900, 800, 750, 700, 600].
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

	// 清除
	private void runClearing() {

		// Advances every queued clear by one step. Once none is left, it drives the drop, slide
		// and snap as clearStarStep goes from 3 to 0, and then checks for moves (mode 0) or
		// refills the board (is_bs and mode 1).
		boolean allFinished = true;
		// Walks backward so that removing a finished entry does not shift entries that are still
		// to be visited.
		for (int i = canClearStarRandoms.size() - 1; i >= 0; i--) {
			int[] tmpC = canClearStarRandoms.elementAt(i);
			for (int j = 0; j < tmpC.length; j++) {
				LogTool.logD("tmpC[" + j + "] : " + tmpC[j]);
			}

			int tmpClearStarNum2 = clearStarNum2.elementAt(i);
			int tmpClearWaitFrame = clearWaitFrame.elementAt(i);
			int tmpOneStarScore = oneStarScore.elementAt(i);
			int tmpOnceScore = onceScore.elementAt(i);

			LogTool.logD("tmpClearStarNum2 : " + tmpClearStarNum2);

			if (is_zd) {
				if (isFinishClear2(tmpC, false, propsEffect,
						tmpClearStarNum2, tmpClearWaitFrame,
						tmpOneStarScore, tmpOnceScore, i) == false) {
					allFinished = false;
					isScoreOver = 0;
					isMid = false;
				} else {
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);

					// The board moves only after a clear has finished, and each move runs once,
					// because each stage lowers clearStarStep.
					clearStarStep = 3;
					is_zd = false;
				}
			} else {
				if (isFinishClear(tmpC, false, propsEffect,
						tmpClearStarNum2, tmpClearWaitFrame,
						tmpOneStarScore, tmpOnceScore, i) == false) {
					allFinished = false;
					isScoreOver = 0;
					isMid = false;
				} else {
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);

					clearStarStep = 3;
				}
			}
		}

		// 全部数组遍历完了, 进行下一步
		if (allFinished == false) {
			// allFinished turns false while any entry is still clearing, so the board falls only once
			// all are done. With an empty queue it stays true and the steps below run.
			return;
		}

		LogTool.logD("Play.<runClearing()> : 消除完毕");

		if (propsEffect) {
			propsEffect = !propsEffect;
		}

		// runStar is rebuilt from drawStar, where popped stars are now 0, before the column drop
		// is computed, so runPos gets targets that match what is drawn.
		if (clearStarStep == 3) {
			clearStarStep--;

			setArrayData(runStar, drawStar);
			transformStar(runStar, runPos);
		}

		// dropStar also finishes any hops; with nothing moving it returns true at once, so this
		// check is cheap when the queue is empty.
		if (dropStar() == false) {
			LogTool.logD("Play.<runClearing()> : 掉落!!!!!!!!!!!!!!");
			return;
		}

		LogTool.logD("Play.<runClearing()> : 掉落完毕");

		// After the drop, the compacted board is drawn at its rest slots, and then the leftward
		// slide targets are computed from the bottom row.
		if (clearStarStep == 2) {
			clearStarStep--;

			// drawPos and runPos can snap to FINAL_POS because each star now sits in the row it
			// was falling to.
			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
			transformStar2(runStar, runPos);
		}

		if (getCloserStar() == false) {
			return;
		}

		LogTool.logD("Play.<runClearing()> : 凑近完毕");

		if (clearStarStep == 1) {
			clearStarStep--;

			// After the slide, drawStar takes the shifted board and positions snap again, so the
			// board is at rest.
			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
		}

		LogTool.logD("Play.<runClearing()> : 判定跳转状态");

		// Counts settled frames; any unfinished entry above sets it back to 0.
		isScoreOver++;
		if (isScoreOver > 66) {
			isMid = true;
		}
		// Mode 0 checks the settled board for a group of two or more. This runs on every settled
		// frame, not just after a clear.
		switch (GameCanvas.getMode()) {
		case 0:
			setArrayData(tb, drawStar);
			transform1a(tb, drawStar);

			if (is_bs) {
				// is_bs refills its empty cells with new colours that fall in from above, so its
				// board never runs out.
				setAddingPos();
			}

			boolean stateChanged = false;
			// mapas gains one entry per call to transform1a, and this loop removes entries
			// starting from the newest.
			for (int i = mapas.size()-1; i >=0 ; i--) {

				// No key 101 means the board has no group of two or more. The end is also held off
				// while a gauge effect is still flying or the gauge is draining.
				if (mapas.elementAt(i).get(101) == null && effects_2.size() == 0 && star_H3 == 0) {

					// With no moves left and a full gauge, tip 11 is shown once instead of ending,
					// so the player can spend the gauge. When it has drained, run() sets is_ending
					// and the level can end.
					if (star_H >= 115
							&& is_ending2 == false) {
						GameCanvas.baseState.setState((byte) 10);
						PlayTip.setTipIndex(11);
						is_ending2 = true;
						is_ending = false;
					}

					// Ends the level: every remaining cell goes into canClearStar for the sweep.
					// The board blinks first unless it is empty, in which case it earns 2000.
					if (is_ending == true || is_ending2 == false) {
						addCanClearStar2();

						if (clearStarNum == 0) {
							// 剩余0个星星, 获得2000 分奖励
							rewardScore = 2000;
						} else {
							drawStarIndex = (short) GlobalConstant
									.getFrameCount(500);
							drawStarAlphaIndex = 255;
							drawStarAlpha = false;

							AudioTool.setSE((byte) 2);
						}

						baseState.setState(STATUS_ENDING);
						stateChanged = true;
					}
				}
				// 删除本次
				mapas.removeElementAt(i);
				// After the state changes the loop stops, leaving any older entries for a later
				// call.
				if (stateChanged){
					break;
				}
			}
			break;
		case 1:
			setAddingPos();
			break;
		}
	}

	/**
	 * Bomb version of isFinishClear: it pops up to 19 stars in one frame, enough for a full row
	 * and column, and scores them the same way. The counters are passed by value, so each change
	 * is written back by inserting at id and removing id + 1, which replaces the element in place.
	 */
	private boolean isFinishClear2(int[] runClearStar,
			boolean goListener, boolean is_prop,
			int clearStarNum2eve, int clearWaitFrameeve,
			int oneStarScoreeve, int onceScoreeve, int id) {

		// With goListener false this only reports that the entry is done; the other branch is the
		// end-of-level reward path.
		if (clearStarNum2eve >= runClearStar.length) {// 全部消除完毕
			if (goListener == false) { // 计算星星时
				return true;
			} else { // 计算奖励
				if(clearEndingWaitFrame == 0 && rewardScore > 0){
					fireworksFrame = GlobalConstant
							.getFrameCount(750);

					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 4);
				}
				clearEndingWaitFrame++;

				// Returns false for a 2000 getFrameCount span. The reward number is added
				// exactly on the frame the counter reaches that span, and true is returned from
				// then on.
				if (clearEndingWaitFrame < GlobalConstant
						.getFrameCount(2000)) {
					return false;
				}

				if (clearEndingWaitFrame == GlobalConstant
						.getFrameCount(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2, TOTAL_SCORE_POSX,
							TOTAL_SCORE_POSY, rewardScore, 17, 24, 5, 20, 1, true, 1,
							0.1f, 0);
				}

				return true;
			}
		}

		// 消除并加分器注册
		for (int i = 0; i < 18 + 1; i++) { // 一帧最多消除19个
			if (clearStarNum2eve >= runClearStar.length) {
				return true;
			}

			// 星星编号的十位与个位即 drawStar 的两个下标
			//效果 ：飞行星星爆炸
			effectScattered(
					(byte) (drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10] - 1),
					drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10][0],
					drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10][1]);

			// 道具效果时
			if (is_prop) {
				addEffectProps(
						FINAL_POS[(runClearStar[clearStarNum2eve])
								/ 10][(runClearStar[clearStarNum2eve])
								% 10][0],
						FINAL_POS[(runClearStar[clearStarNum2eve])
								/ 10][(runClearStar[clearStarNum2eve])
								% 10][1], 1);
			}

			// The colour was read for effectScattered before this line zeroes the cell; the effect
			// gets colour - 1.
			drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
					% 10] = 0;

			clearStarNum2eve++;
			// Written back on every pop so that a later frame resumes at the right star.
			clearStarNum2.insertElementAt(clearStarNum2eve, id);
			clearStarNum2.removeElementAt(id + 1);

			if (goListener == false) {
				AudioTool.setSE((byte) 9); //音效

				// 一个奖励的分数
				int onceBS = 5;

				// Per-star score for the n-th star: (n - 1) * 10 + 5 up to 20 stars, giving 5, 15,
				// 25 and so on, and a flat 100 after that. Both are doubled while double_num is
				// above 0. The is_bs and pass-score branches all give the same values.
				if (clearStarNum2eve > 20) {
					if (is_bs) {
						if (runTotalScore >= passScore) {
							if (double_num > 0)
							{
								oneStarScoreeve = 200;
							} else {
								oneStarScoreeve = 100;
							}
						} else {
							if (double_num > 0)
							{
								oneStarScoreeve = 200;
							} else {
								oneStarScoreeve = 100;
							}
						}
					} else {
						if (double_num > 0)
						{
							oneStarScoreeve = 200;
						} else {
							oneStarScoreeve = 100;
						}
					}
				} else {
					if (is_bs) {
						if (runTotalScore >= passScore) {
							if (double_num > 0) {
								oneStarScoreeve = (((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS) * 2);
							} else {
								oneStarScoreeve = ((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS);
							}
						} else {
							if (double_num > 0) {
								oneStarScoreeve = (((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS) * 2);
							} else {
								oneStarScoreeve = ((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS);
							}
						}
					} else {
						if (double_num > 0) {
							oneStarScoreeve = (((clearStarNum2eve - 1)
									* onceBS * 2 + onceBS) * 2);
						} else {
							oneStarScoreeve = ((clearStarNum2eve - 1)
									* onceBS * 2 + onceBS);
						}
					}
				}
				oneStarScore.insertElementAt(oneStarScoreeve, id);
				oneStarScore.removeElementAt(id + 1);
				// 单个获得奖励加分
				addEffectAddScore(121,
						drawPos[(runClearStar[clearStarNum2eve - 1])
								/ 10][(runClearStar[clearStarNum2eve - 1])
								% 10][0],
						drawPos[(runClearStar[clearStarNum2eve - 1])
								/ 10][(runClearStar[clearStarNum2eve - 1])
								% 10][1], TOTAL_SCORE_POSX, TOTAL_SCORE_POSY,
						oneStarScoreeve, 17, 24, 5, 20, 1, true, 1, 0.1f,
						0);

				// 所有获得奖励加分
				if (clearStarNum2eve == runClearStar.length) {
					// Group total: 5 * n * n up to 20 stars, which equals the sum of the per-star
					// scores, so 10 stars give 500. Above 20 stars it is 2000 + (n - 20) * 100, so
					// 22 stars give 2200. When doubling is on, the is_bs branch past passScore
					// doubles the whole total (4400 for 22 stars), while the other branches double
					// only the part above 2000 (2400).
					if (clearStarNum2eve > 20) {
						if (is_bs) {
							if (runTotalScore >= passScore) {
								if (double_num > 0) {
									onceScoreeve = (2000 + (clearStarNum2eve - 20)
											* onceBS * 20) * 2;
								} else {
									onceScoreeve = 2000
											+ (clearStarNum2eve - 20)
											* onceBS * 20;
								}
							} else {
								if (double_num > 0) {
									onceScoreeve = 2000 + (clearStarNum2eve - 20)
											* onceBS * 20 * 2;
								} else {
									onceScoreeve = 2000
											+ (clearStarNum2eve - 20)
											* onceBS * 20;
								}
							}
						} else {
							if (double_num > 0) {
								onceScoreeve = 2000 + (clearStarNum2eve - 20)
										* onceBS * 20 * 2;
							} else {
								onceScoreeve = 2000
										+ (clearStarNum2eve - 20) * onceBS
										* 20;
							}
						}
					} else {
						if (is_bs) {
							if (runTotalScore >= passScore) {
								if (double_num > 0) {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve * 2;
								} else {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve;
								}
							} else {
								if (double_num > 0) {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve * 2;
								} else {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve;
								}
							}
						} else {
							if (double_num > 0) {
								onceScoreeve = clearStarNum2eve * onceBS
										* clearStarNum2eve * 2;
							} else {
								onceScoreeve = clearStarNum2eve * onceBS
										* clearStarNum2eve;
							}
						}
					}
					// 中场使用星星量
					if(GameCanvas.getMode()==0){
						// Normal mode charges the gauge from the group total: / 5 * 1.1 while
						// FirstBoolean[6] is unset and getSmsSuccess()[0] is false, otherwise / 24
						// * 1.1. A total of 500 adds 110 or about 22.9.
						if( is_bs == false ){
							// 一个消除加分
							if (PlayTip.FirstBoolean[6] == false
									&& Sms.getSmsSuccess()[0] == false) {
								star_H2 += (onceScoreeve / 5f * 1.1f);
							} else {
								star_H2 += (onceScoreeve / 24f * 1.1f);
							}
						}
					}
					onceScore.insertElementAt(onceScoreeve, id);
					onceScore.removeElementAt(id + 1);

					// The label for the total is kept at least 100 pixels from either screen edge.
					float tmpFx = drawPos[(runClearStar[clearStarNum2eve - 1])
							/ 10][(runClearStar[clearStarNum2eve - 1])
							% 10][0];
					// 边界值
					if( tmpFx < 100 ){
						tmpFx = 100;
					}
					if( tmpFx > GlobalConstant.getScreenWidth() - 100 ){
						tmpFx = GlobalConstant.getScreenWidth() - 100;
					}
					// 加分
					addEffectAddScore(121,
							tmpFx,
							drawPos[(runClearStar[clearStarNum2eve - 1])
									/ 10][(runClearStar[clearStarNum2eve - 1])
									% 10][1], tmpFx,
							drawPos[(runClearStar[clearStarNum2eve - 1])
									/ 10][(runClearStar[clearStarNum2eve - 1])
									% 10][1] - 100, onceScoreeve, 17, 24,
							5, 10, 1, false, 2, 1.5f,
							GlobalConstant.getFrameCount(200));

					// 消除6个以上时
					if (clearStarNum2eve >= 6) {
						// Six or more stars start fireworks. In mode 1 they also add time:
						// getFrameCount(3000) * sleep time above 10 stars, otherwise
						// getFrameCount(2000) * sleep time plus (n - 8) steps of
						// getFrameCount(500) * sleep time, so 6 stars add less than 8.
						fireworksFrame = GlobalConstant
								.getFrameCount(750);

						AudioTool.setSE((byte) 1); // 音效
						AudioTool.setSE((byte) 2);
						AudioTool.setSE((byte) 4);

						// 加Time(limit时间 + 额外Time)
						if (GameCanvas.getMode()==1) {
							// The +time label's x follows the time bar: time * 474 / TIME + 2.
							addEffectAddTime(GameCanvas.getTime()
									* 474 / GameCanvas.TIME + 2,
									-30);
							if (clearStarNum2eve > 10) {
								GameCanvas
										.addTime(GlobalConstant
												.getFrameCount(3000.0F) * GlobalConstant
												.getSleepTime());
							} else { // 累加时间
								GameCanvas
										.addTime((GlobalConstant
												.getFrameCount(2000.0F) * GlobalConstant
												.getSleepTime()) + ((clearStarNum2eve - 8) * (GlobalConstant
												.getFrameCount(500.0F) * GlobalConstant
												.getSleepTime())));
							}
						}
					}

					// The rating text needs a wider margin, 185 pixels from each edge.
					if (tmpFx < 185) {
						tmpFx = 185;
					}
					if(tmpFx > GlobalConstant
							.getScreenWidth() - 185){
						tmpFx =  GlobalConstant
								.getScreenWidth() - 185;
					}
					// 描画评分字样
					switch (clearStarNum2eve) {
					// Rating text: 6 stars give type 4, 8 give type 0, 10 give type 1, and 12 or
					// more give type 2; 7, 9 and 11 show none.
					case 6:
						addEffectAppraise2((byte) 4, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					case 8:
						addEffectAppraise2((byte) 0, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					case 10:
						addEffectAppraise2((byte) 1, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					default:
						if (clearStarNum2eve >= 12) {
							addEffectAppraise2((byte) 2, tmpFx,
									drawPos[(runClearStar[clearStarNum2eve - 1])
											/ 10][(runClearStar[clearStarNum2eve - 1])
											% 10][1], 2);
						}
						break;
					}
				}
			}
		}

		// Counts the frames this entry has been active; this bomb version does not use it for
		// pacing.
		clearWaitFrame.insertElementAt(clearWaitFrame.elementAt(id) + 1, id);
		clearWaitFrame.removeElementAt(id + 1);

		return false;
	}

	/**
	 * Pops one star of an entry each time its wait counter is a multiple of the interval, scoring
	 * as it goes, and returns true once all stars are gone. With goListener true it runs the end
	 * sweep instead: no per-star scoring, and after 11 pops all the rest go at once. Its finished
	 * branch waits getFrameCount(2000) calls and then spawns the reward's AddScore.
	 */
	private boolean isFinishClear(int[] runClearStar,
			boolean goListener, boolean is_prop,
			int clearStarNum2eve, int clearWaitFrameeve,
			int oneStarScoreeve, int onceScoreeve, int id) {

		if (clearStarNum2eve >= runClearStar.length) {// 全部消除完毕
			if (goListener == false) { // 计算星星时
				return true;
			} else { // 计算奖励
				if(clearEndingWaitFrame == 0 && rewardScore > 0){
					fireworksFrame = GlobalConstant
							.getFrameCount(750);

					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 4);
				}
				clearEndingWaitFrame++;

				if (clearEndingWaitFrame < GlobalConstant
						.getFrameCount(2000)) {
					return false;
				}

				if (clearEndingWaitFrame == GlobalConstant
						.getFrameCount(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2, TOTAL_SCORE_POSX,
							TOTAL_SCORE_POSY, rewardScore, 17, 24, 5, 20, 1, true, 1,
							0.1f, 0);
				}

				return true;
			}
		}

		// The interval is 30 in getFrameCount terms while scoring and 75 during the
		// end-of-level clear, so the ending clears more slowly.
		if( (clearWaitFrameeve 
				% ( goListener == false ? GlobalConstant
								.getFrameCount(30) : GlobalConstant
								.getFrameCount(75) )) == 0){
			// 消除并加分器注册, 每次消除一个

			// 星星编号的十位与个位即 drawStar 的两个下标
			//效果 ：飞行星星爆炸
			effectScattered(
					(byte) (drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10] - 1),
					drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10][0],
					drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
							% 10][1]);

			// 道具效果时
			if (is_prop) {
				addEffectProps(
						FINAL_POS[(runClearStar[clearStarNum2eve])
								/ 10][(runClearStar[clearStarNum2eve])
								% 10][0],
						FINAL_POS[(runClearStar[clearStarNum2eve])
								/ 10][(runClearStar[clearStarNum2eve])
								% 10][1], 1);
			}

			drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
					% 10] = 0;

			clearStarNum2eve++;
			clearStarNum2.insertElementAt(clearStarNum2eve, id);
			clearStarNum2.removeElementAt(id + 1);

			if (goListener == false) {
				// 音效:消除爆竹
				AudioTool.setSE((byte) 9); 

				// 一个奖励的分数
				int onceBS = 5;

				if (clearStarNum2eve > 20) {
					if (is_bs) {
						if (runTotalScore >= passScore) {
							if (double_num > 0)
							{
								oneStarScoreeve = 200;
							} else {
								oneStarScoreeve = 100;
							}
						} else {
							if (double_num > 0)
							{
								oneStarScoreeve = 200;
							} else {
								oneStarScoreeve = 100;
							}
						}
					} else {
						if (double_num > 0)
						{
							oneStarScoreeve = 200;
						} else {
							oneStarScoreeve = 100;
						}
					}
				} else {
					if (is_bs) {
						if (runTotalScore >= passScore) {
							if (double_num > 0) {
								oneStarScoreeve = (((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS) * 2);
							} else {
								oneStarScoreeve = ((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS);
							}
						} else {
							if (double_num > 0) {
								oneStarScoreeve = (((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS) * 2);
							} else {
								oneStarScoreeve = ((clearStarNum2eve - 1)
										* onceBS * 2 + onceBS);
							}
						}
					} else {
						if (double_num > 0) {
							oneStarScoreeve = (((clearStarNum2eve - 1)
									* onceBS * 2 + onceBS) * 2);
						} else {
							oneStarScoreeve = ((clearStarNum2eve - 1)
									* onceBS * 2 + onceBS);
						}
					}
				}
				oneStarScore.insertElementAt(oneStarScoreeve, id);
				oneStarScore.removeElementAt(id + 1);
				// 单个获得奖励加分
				addEffectAddScore(121,
						drawPos[(runClearStar[clearStarNum2eve - 1])
								/ 10][(runClearStar[clearStarNum2eve - 1])
								% 10][0],
						drawPos[(runClearStar[clearStarNum2eve - 1])
								/ 10][(runClearStar[clearStarNum2eve - 1])
								% 10][1], TOTAL_SCORE_POSX, TOTAL_SCORE_POSY,
						oneStarScoreeve, 17, 24, 5, 20, 1, true, 1, 0.1f,
						0);

				// 所有获得奖励加分
				if (clearStarNum2eve == runClearStar.length) {
					if (clearStarNum2eve > 20) {
						if (is_bs) {
							if (runTotalScore >= passScore) {
								if (double_num > 0) {
									onceScoreeve = (2000 + (clearStarNum2eve - 20)
											* onceBS * 20) * 2;
								} else {
									onceScoreeve = 2000
											+ (clearStarNum2eve - 20)
											* onceBS * 20;
								}
							} else {
								if (double_num > 0) {
									onceScoreeve = 2000 + (clearStarNum2eve - 20)
											* onceBS * 20 * 2;
								} else {
									onceScoreeve = 2000
											+ (clearStarNum2eve - 20)
											* onceBS * 20;
								}
							}
						} else {
							if (double_num > 0) {
								onceScoreeve = 2000 + (clearStarNum2eve - 20)
										* onceBS * 20 * 2;
							} else {
								onceScoreeve = 2000
										+ (clearStarNum2eve - 20) * onceBS
										* 20;
							}
						}
					} else {
						if (is_bs) {
							if (runTotalScore >= passScore) {
								if (double_num > 0) {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve * 2;
								} else {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve;
								}
							} else {
								if (double_num > 0) {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve * 2;
								} else {
									onceScoreeve = clearStarNum2eve
											* onceBS * clearStarNum2eve;
								}
							}
						} else {
							if (double_num > 0) {
								onceScoreeve = clearStarNum2eve * onceBS
										* clearStarNum2eve * 2;
							} else {
								onceScoreeve = clearStarNum2eve * onceBS
										* clearStarNum2eve;
							}
						}
					}
					// 中场使用星星量
					if(GameCanvas.getMode()==0){
						if( is_bs == false ){
							// 一个消除加分
							if (PlayTip.FirstBoolean[6] == false
									&& Sms.getSmsSuccess()[0] == false) {
								star_H2 += (onceScoreeve / 5f * 1.1f);
							} else {
								star_H2 += (onceScoreeve / 24f * 1.1f);
							}
						}
					}
					onceScore.insertElementAt(onceScoreeve, id);
					onceScore.removeElementAt(id + 1);

					float tmpFx = drawPos[(runClearStar[clearStarNum2eve - 1])
							/ 10][(runClearStar[clearStarNum2eve - 1])
							% 10][0];
					// 边界值
					if( tmpFx < 100 ){
						tmpFx = 100;
					}
					if( tmpFx > GlobalConstant.getScreenWidth() - 100 ){
						tmpFx = GlobalConstant.getScreenWidth() - 100;
					}
					// 加分
					addEffectAddScore(121,
							tmpFx,
							drawPos[(runClearStar[clearStarNum2eve - 1])
									/ 10][(runClearStar[clearStarNum2eve - 1])
									% 10][1], tmpFx,
							drawPos[(runClearStar[clearStarNum2eve - 1])
									/ 10][(runClearStar[clearStarNum2eve - 1])
									% 10][1] - 100, onceScoreeve, 17, 24,
							5, 10, 1, false, 2, 1.5f,
							GlobalConstant.getFrameCount(200));

					// 消除6个以上时
					if (clearStarNum2eve >= 6) {
						fireworksFrame = GlobalConstant
								.getFrameCount(750);

						AudioTool.setSE((byte) 1); // 音效
						AudioTool.setSE((byte) 2);
						AudioTool.setSE((byte) 4);

						// 加Time(limit时间 + 额外Time)
						if (GameCanvas.getMode()==1) {
							addEffectAddTime(GameCanvas.getTime()
									* 474 / GameCanvas.TIME + 2,
									-30);
							if (clearStarNum2eve > 10) {
								GameCanvas
										.addTime(GlobalConstant
												.getFrameCount(3000.0F) * GlobalConstant
												.getSleepTime());
							} else { // 累加时间
								GameCanvas
										.addTime((GlobalConstant
												.getFrameCount(2000.0F) * GlobalConstant
												.getSleepTime()) + ((clearStarNum2eve - 8) * (GlobalConstant
												.getFrameCount(500.0F) * GlobalConstant
												.getSleepTime())));
							}
						}
					}

					if (tmpFx < 185) {
						tmpFx = 185;
					}
					if(tmpFx > GlobalConstant
							.getScreenWidth() - 185){
						tmpFx =  GlobalConstant
								.getScreenWidth() - 185;
					} 
					// 描画评分字样
					switch (clearStarNum2eve) {
					case 6:
						addEffectAppraise2((byte) 4, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					case 8:
						addEffectAppraise2((byte) 0, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					case 10:
						addEffectAppraise2((byte) 1, tmpFx,
								drawPos[(runClearStar[clearStarNum2eve - 1])
										/ 10][(runClearStar[clearStarNum2eve - 1])
										% 10][1], 2);
						break;
					default:
						if (clearStarNum2eve >= 12) {
							addEffectAppraise2((byte) 2, tmpFx,
									drawPos[(runClearStar[clearStarNum2eve - 1])
											/ 10][(runClearStar[clearStarNum2eve - 1])
											% 10][1], 2);
						}
						break;
					}
				}
			}

			clearEndingFrame++;
			// Each end pop recomputes the reward from the stars popped so far: 5 give 2000 - 500 =
			// 1500, 9 give 380, and 10 or more give 0. So only nine or fewer leftover stars earn a
			// reward.
			if (goListener) {
				AudioTool.setSE((byte) 3);
				// 结算时消除越多奖励越少
				rewardScore = 2000 - clearStarNum2eve * clearStarNum2eve * 20;
				if (rewardScore < 0) {
					rewardScore = 0;
				}
				// 第11次起一次性消除剩余星星
				if (clearEndingFrame >= 11) {
					// From the 11th pop, the remaining length - 11 stars are removed in the same
					// call.
					int tmpRest = runClearStar.length - 11;
					for (int i = 0; i < tmpRest; i++) {
						effectScattered(
								(byte) (drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
										% 10] - 1),
								drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
										% 10][0],
								drawPos[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
										% 10][1]);

						drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
								% 10] = 0;

						clearStarNum2eve++;
						clearStarNum2.insertElementAt(clearStarNum2eve, id);
						clearStarNum2.removeElementAt(id + 1);
					}
				}
			}
		}

		clearWaitFrame.insertElementAt(clearWaitFrame.elementAt(id) + 1, id);
		clearWaitFrame.removeElementAt(id + 1);

		return false;
	}

	// ============================================= 方法 ===========================================
	/**
	 * 绘制、运行结束后的计算处理
	 */
	private void runEnding() {
		// 星星闪烁
		if (drawStarIndex > 0) {
			// Blink: the alpha moves 50 a frame between 0 and 255 and reverses at each end (255,
			// 205, ..., 5, 0, 50, ...). It returns to 255 after drawStarIndex frames.
			if (drawStarAlpha) {
				drawStarAlphaIndex += 50;
				if (drawStarAlphaIndex > 255) {
					drawStarAlphaIndex = 255;
					drawStarAlpha = !drawStarAlpha;
				}
			} else {
					drawStarAlphaIndex -= 50;
					if (drawStarAlphaIndex < 0) {
						drawStarAlphaIndex = 0;
						drawStarAlpha = !drawStarAlpha;
					}
				}
			// 闪烁结束
			if (--drawStarIndex <= 0) {
				drawStarIndex = 0;
				drawStarAlphaIndex = 255;
			}
			return;
		}
		// After the blink, the leftover stars are swept using entry 0 (seeded by initState) and
		// canClearStar (filled by addCanClearStar2). Then the method waits until
		// clearEndingWaitFrame reaches getFrameCount(4000) and the shown score has caught up. Only
		// normal mode 0 acts after that; is_bs ends in run().
		if (!isFinishClear(canClearStar, true, false, clearStarNum2.elementAt(0), clearWaitFrame.elementAt(0), 
				oneStarScore.elementAt(0), onceScore.elementAt(0), 0))return;
		// 延时清理
		if(clearEndingWaitFrame < GlobalConstant.getFrameCount(4000))return;
		if (drawTotalScore != runTotalScore)return;
		if (GameCanvas.getMode() == 0 && !is_bs) {
			// Passing resets a partly filled gauge, while a full one carries over. The level then
			// goes up, the mode save is kept, and a new board is built.
			if (runTotalScore >= passScore) {//过关
				//重置star_H
				if (star_H > 0.0f && star_H < 115.0f) {
					star_H = 0.0f;
					star_H2 = 0.0f;
					star_H3 = 0.0f;
				}
				//进入下一关
				GameCanvas.setLevel(GameCanvas.getLevel() + 1);
				GameCanvas.setModeSave(true);
				initLevel();
				// From level index 2 on, sendSms(0) runs after each pass while getSmsSuccess()[0]
				// is false.
				if (GameCanvas.getLevel() >= 2 && !Sms.getSmsSuccess()[0]) {
					Sms.sendSms((byte)0);
				}
				GameCanvas.setLastScore(runTotalScore);
			} else {//过不了
				//检查是否可以复活
				if (Sms.getSmsSuccess()[0]) {
					// When the revive check applies, the loss waits: message 10 goes out once, and
					// this returns every frame until is_fuhuo is set.
					if (!is_fuhuo) {
						if (!is_first) {
							InfoTool.handler.sendEmptyMessage(10);
							is_first = true;
						}
						return;
					}
				} else {
					GameCanvas.baseState.setState((byte) 8);
				}
				// Records the final score and inserts it into the normal top-five list in the same
				// way runPlaying does for mode 1. The mode save is then dropped so that the next
				// start is fresh.
				GameCanvas.setNewMaxScore(false);
				GameCanvas.setScore(runTotalScore);
				if (runTotalScore > GameCanvas.getMaxScore()) {
					GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
					GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
					GameCanvas.setMaxScore13(GameCanvas.getMaxScore12());
					GameCanvas.setMaxScore12(GameCanvas.getMaxScore());
				 
					GameCanvas.setMaxScore(runTotalScore);
					GameCanvas.setNewMaxScore(true);
					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 6);
				} else {
					if (runTotalScore > GameCanvas.getMaxScore12()) {
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
						GameCanvas.setMaxScore13(GameCanvas.getMaxScore12());
						GameCanvas.setMaxScore12(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore13()){
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(GameCanvas.getMaxScore13());
						GameCanvas.setMaxScore13(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore14()){
						GameCanvas.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas.setMaxScore14(runTotalScore);
					} else if (runTotalScore > GameCanvas.getMaxScore15()){
						GameCanvas.setMaxScore15(runTotalScore);
					}
					AudioTool.setSE((byte) 5);
				}
				GameCanvas.setModeSave(false);
				LogTool.logD("ST_SCORE");
				// 短信已成功时进入状态10并显示提示
				if (Sms.getSmsSuccess()[0]) {
					GameCanvas.setState((byte) 10);
					PlayTip.setTipIndex(14);
					PlayTip.choose = 3;
				} else {
					GameCanvas.baseState.setState((byte) 8);
				}
				BaseCanvas.save();
			}
		}
	}
	/**
	 * 星星下落，落定后回到游戏状态
	 */
	private void runAdding() {
		// Waits for the refilled stars to land, then resumes play.
		if(dropStar()) {
			baseState.setState(STATUS_PLAYING);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}
	/**
	 * 设置下落时的坐标
	 */
	private void setAddingPos() {
		// Gives each empty cell a random colour and places it above the board, stacked in the
		// order found from the bottom: the first gap in a column starts at START_Y - 48, the next
		// at START_Y - 96. runPos keeps the rest slots, so dropStar brings the new stars down.
		for (int j = 0; j < 10; j++) {
			int real_line = 0;
			for (int i = 9; i >= 0; i--) {
				if (drawStar[i][j] == 0) {
					drawPos[i][j][1] = START_Y - ONE_SIZE - real_line * ONE_SIZE;
					drawStar[i][j] = AlgorithmTool.getRandomInt(1, 5);
					real_line ++;
				}
			}
		}
		setArrayData(runStar, drawStar);
	}
	/**
	 * 道具3开始
	 */
	public void usePropsClear3() {
		// Flip of isolated cells. Step 3 marks the cells with no same-colour neighbour, lists them
		// in bh, clears the marks and drops to step 2. Step 2 flips one random listed cell per
		// getFrameCount(45) span, at most ten, and clears is_bianhuan when done. Each flipped cell
		// takes a neighbour's colour in setMatrix.
		switch (usePropsClear3) {
		//逐个翻开
		case 2:
			if (xipai_num < 1) {
				is_fpOver = false;
				is_bianhuan = false;
				return;
			}
			if (usePropsClear3_num > 9 || usePropsClear3_num >= xipai_num) {
				is_bianhuan = false;
				return;
			}
			// The pick list is built while nothing has been picked yet, so it is rebuilt on every
			// call until the first pick lands.
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}

			if (getRunTime() % GlobalConstant.getFrameCount(45) == 0) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
				usePropsClear3_num++;
			}
			break;
		// 初始化翻牌数据
		case 3:
			is_fpOver = true;
			checkAround2(ta, runStar);
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					if (ta[i][j] > 100) {
						ta[i][j] = 100;
						xipai_num ++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
					}
				}
			}
			usePropsClear3 --;
			usePropsClear3_num = 0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		default:
			break;
		}
		chain = 0;
		touchNum = 0;
	}
	/**
	 * 道具4开始
	 */
	public void usePropsClear4() {
		// Full-board flip, used after an is_bs level is won. Step 0 lists all 100 cells and sets
		// is_bhing, so flips pick random colours. Step 1 flips four random cells per call, so 25
		// calls use them all, after which is_bsOver is set.
		switch (ending_num) {
		//初始化翻牌数据，全部100个格子
		case 0:
			is_bhing = true;
			bh = new int[100][2];
			is_fpOver = true;
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
						xipai_num ++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
				}
			}
			ending_num ++;
			usePropsClear3_num = 0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		//每次随机翻开4个
		case 1:
			if (usePropsClear3_num >= xipai_num) {
				is_bsOver = true;
				return;
			}
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}
			for (int i = 0; i < 4; i++) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
				usePropsClear3_num++;
			}
			break;
		default:
			break;
		}
		chain = 0;
		touchNum = 0;
	}
	/**
	 * 道具2开始
	 */
	public void usePropsClear2() {
		// Spending a full gauge. Step 3 lists the occupied cells and drains star_H by
		// getIncrease(60) per call, moving to step 2 when star_H reaches 0. Step 2 launches a
		// StartEffect from a random x along the top toward a random listed cell once per
		// getFrameCount(90) span, up to ten times. run() clears each cell when its effect arrives.
		switch (usePropsClear3) {
		//逐个播放特效
		case 2:
			if (xipai_num < 1) {
				return;
			}
			if (usePropsClear3_num > 9 || usePropsClear3_num >= xipai_num) {
				is_effectStart = false;
				usePropsClear3_num = 0;
				next_draw = -1;
				next_draw2 = -1;
				return;
			}
			if (usePropsClear3_num == 0) {
				num = new int[xipai_num];
				for(int i = 0;i < xipai_num;i++){
					num[i] = i;
				}
				list = new ArrayList<Integer>();
				for(int i : num){
					list.add(i);
				}
				out = 0;
				outIndex = 0;
				more = 0;
			}
			if (getRunTime() % GlobalConstant.getFrameCount(90) == 0) {
				outIndex = new Random().nextInt(list.size());
				out = list.get(outIndex);
				list.remove(outIndex);
				// effectStarPos holds the row in [0] and the column in [1], the same order FINAL_POS is
				// indexed by.
				int cloX = effectStarPos[out][0];
				int cloY = effectStarPos[out][1];
				// All of the first ten picks launch the same effect with the same sound.
				switch (usePropsClear3_num) {
				case 0:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 1:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 2:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 3:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 4:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 5:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 6:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 7:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 8:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				case 9:
					addEffectAddStart(40, AlgorithmTool.getRandomInt(80,400), 0, FINAL_POS[cloX][cloY][0], FINAL_POS[cloX][cloY][1], 30, 3, 1.0f, 1.2f, cloX, cloY);
					AudioTool.setSE((byte) 13);
					break;
				default:
					break;
				}
				usePropsClear3_num++;
			}
			break;
		// 初始化特效数据
		case 3:
			// 初始化各个数组和变量
			effectStarPos = new int[100][3];
			// Charging stops while the gauge drains, and every mark is reset so no selection is
			// left.
			star_H2 = 0.0f;
			GameCanvas.save();
			xipai_num = 0;//有星星的格子数量
			chain = 0;
			touchNum = 0;
			// 重置标记值，并记录所有有星星的格子坐标
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					ta[i][j] = 100;
					if (drawStar[i][j] != 0) {
						xipai_num ++;
						effectStarPos[xipai_num - 1][0] = i;
						effectStarPos[xipai_num - 1][1] = j;
					}
				}
			}
			star_H -= AlgorithmTool.getIncrease(60.0f);
			if (star_H <= 0) {
				star_H = 0; 
				usePropsClear3 --;
				usePropsClear3_num = 0;
				}
			break;
		default:
			break;
		}
	}
	/**
	 * 用于炸弹消除，清除所点星星所在的整行和整列
	 */
	public void useZd() {
		// Clears the tapped cell's whole row and column. Four ranges run outward from the cell and
		// only values inside the board are kept, so any cell gives 1 + 9 + 9 = 19 IDs. Example:
		// cell 23 (row 2, column 3) gives 7 cells below, 2 above, 6 to the right and 3 to the
		// left. runStar is zeroed at once, and drawStar is zeroed as each star pops.
		touchNum = 0;
		if (starID < 0 || starID > 99) {
			return;
		}
		addEffectAddBoomb(FINAL_POS[starID / 10][starID % 10][0], 
				FINAL_POS[starID / 10][starID % 10][1]);
		is_zd = true;
		//四个方向上的行列坐标
		int[] zd_range01 = new int[9];
		int[] zd_range02 = new int[9];
		int[] zd_range03 = new int[9];
		int[] zd_range04 = new int[9];
		for (int i = 0; i < zd_range01.length; i++) {
			zd_range01[i] = starID / 10 + 1 + i;
		}
		for (int i = 0; i < zd_range02.length; i++) {
			zd_range02[i] = starID / 10 - 1 - i;
		}
		for (int i = 0; i < zd_range03.length; i++) {
			zd_range03[i] = starID % 10 + 1 + i;
		}
		for (int i = 0; i < zd_range04.length; i++) {
			zd_range04[i] = starID % 10 - 1 - i;
		}
		//包括所点的星星本身
		int clearNum = 1;
		for (int i = 0; i < zd_range01.length; i++) {
			if (zd_range01[i] >= 0 && zd_range01[i] <= 9) {
				clearNum ++;
			}
		}
		for (int i = 0; i < zd_range02.length; i++) {
			if (zd_range02[i] >= 0 && zd_range02[i] <= 9) {
				clearNum ++;
			}
		}
		for (int i = 0; i < zd_range03.length; i++) {
			if (zd_range03[i] >= 0 && zd_range03[i] <= 9) {
				clearNum ++;
			}
		}
		for (int i = 0; i < zd_range04.length; i++) {
			if (zd_range04[i] >= 0 && zd_range04[i] <= 9) {
				clearNum ++;
			}
		}
		canClearStarRandom = new int[clearNum];
		canClearStarRandom[0] = starID;
		runStar[starID / 10][starID % 10] = 0;
		int clearIndex = 1;
		for (int i = 0; i < zd_range01.length; i++) {
			if (zd_range01[i] <= 9 && zd_range01[i] >= 0) {
				canClearStarRandom[clearIndex] = zd_range01[i] * 10 + starID % 10;
				clearIndex ++;
				runStar[zd_range01[i]][starID % 10] = 0;
			}
		}
		for (int i = 0; i < zd_range02.length; i++) {
			if(zd_range02[i] <= 9 && zd_range02[i] >= 0) {
				canClearStarRandom[clearIndex] = zd_range02[i] * 10 + starID % 10;
				clearIndex ++;
				runStar[zd_range02[i]][starID % 10] = 0;
			}
		}
		for (int i = 0; i < zd_range03.length; i++) {
			if(zd_range03[i] <= 9 && zd_range03[i] >= 0) {
				canClearStarRandom[clearIndex] = starID / 10 * 10 + zd_range03[i];
				clearIndex ++;
				runStar[starID / 10][zd_range03[i]] = 0;
			}
		}
		for (int i = 0; i < zd_range04.length; i++) {
			if(zd_range04[i] <= 9 && zd_range04[i] >= 0) {
				canClearStarRandom[clearIndex] = starID / 10 * 10 + zd_range04[i];
				clearIndex ++;
				runStar[starID / 10][zd_range04[i]] = 0;
			}
		}
		canClearStarRandoms.addElement(canClearStarRandom);
		
		System.out.println("canClearStarRandoms" + canClearStarRandoms.size());
		clearStarNum2.addElement(0);
		clearWaitFrame.addElement(0);
		oneStarScore.addElement(0);
		onceScore.addElement(0);
		
		//添加音效
		AudioTool.setSE((byte) 10);
		touchNum = 0;
		zd_num = 0;
		// is_all makes run() call setBack on every Ry with half its distance to 754.
		is_all = true;
		is_ZhaD = false;
	}
	/**
	 * 随机从一些数中取出一定数量的数，注意size数量要不小于range
	 * @param sourceArr 源数组
	 * @param desArr 目标数组
	 * @param size 源数组内元素的数量
	 * @param range 需要取出的数目
	 */
	private void randomMap2(int[] sourceArr, int[] desArr, int size, int range){
		// run() calls it with size and range both 1, which copies the single element.
		int[] taken=new int[size];//标记已取出的下标
			 
			 
		for(int i=0;i<range;i++)
		{
			int x=AlgorithmTool.getRandomInt(size - 1);
			while(taken[x]==1){
				 x=AlgorithmTool.getRandomInt(size - 1);
			}
			taken[x]=1;
			desArr[i]=sourceArr[x];
		}
	}

    /** 道具 - 清除 */
    public boolean usePropsClear() {
        // Needs at least one item in prop slot 0 and at least one isolated cell. It queues up to
        // five random isolated cells as one entry and sets propsEffect, so each pop also spawns a
        // Props effect. Returns false when nothing can be done.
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
                    canClearStar[clearStarNum] = j_x * 10 + j_y;
                    clearStarNum++;
                }
        // A zeroed grid has no value above 100, so nothing stays highlighted.
        ta = new int[10][10];
        // 消除數最多5個
        if (num < 5)
            clearStarNum = num;
        else
            clearStarNum = 5;
        // 随机选出clearStarNum 個泡泡
        canClearStarRandom = new int[clearStarNum];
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
        // Counts each colour on runStar and needs at least two colours present. Example: counts
        // 30, 20, 20, 15, 15 give colour 1 as max and colour 5 as min.
        if (GameCanvas.getPropsNum()[1] <= 0)
            return false;
        // 統計各泡泡數量
        int[] i_tempStarNum = new int[COLOR];
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (runStar[i][j] > 0 && runStar[i][j] <= i_tempStarNum.length)
                    i_tempStarNum[runStar[i][j] - 1]++;
        int typeCount = 0;
        for (int i = 0; i < i_tempStarNum.length; i++)
            if (i_tempStarNum[i] > 0)
                typeCount++;
        if (typeCount <= 1)
            return false;
        // min starts at 101 because a 10x10 board holds at most 100 stars. On ties, max keeps the
        // lowest type and min the highest, so the two differ even when all counts are equal.
        int max = 0, min = 101;
        for (int i = 0; i < i_tempStarNum.length; i++) {
            if (i_tempStarNum[i] > max) {
                max = i_tempStarNum[i];
                maxID = i + 1;
            }
            if (i_tempStarNum[i] > 0 && i_tempStarNum[i] <= min) {
                min = i_tempStarNum[i];
                minID = i + 1;
            }
        }
        AudioTool.setSE((byte) 10);
        return true;
    }

    /**
     * Repaints every minID cell as maxID in both arrays, spawning a Props effect on each, and
     * resumes play within the same frame.
     */
    public void runChanging() {
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (runStar[i][j] == minID) {
                    drawStar[i][j] = runStar[i][j] = maxID;
                    addEffectProps(FINAL_POS[i][j][0], FINAL_POS[i][j][1], 1.0f);
                }
        baseState.setState(STATUS_PLAYING);
        LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
    }

    /** 道具 - 替换 */
    public boolean usePropsReplace(byte newTypeID) {
        // Stores the colour when slot 2 has any left. The cell is chosen by the next board tap in
        // REPLACING.
        if (GameCanvas.getPropsNum()[2] <= 0)
            return false;
        replaceType = newTypeID;
        return true;
    }

    /**
     * When a cell has been picked and no flip is running, starts a flip of that single cell and
     * sets is_rep, which pauses runPlaying and runClearing until the flip ends.
     */
    public void runReplacing() {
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
        // Writes the colour into both arrays. Returns false, changing nothing, when the cell
        // already has that colour or the colour is outside 1 to 5.
        if (runStar[spotID / 10][spotID % 10] == newStar)
            return false;
        if (newStar < 1 || newStar > 5)
            return false;
        runStar[spotID / 10][spotID % 10] = drawStar[spotID / 10][spotID % 10] = newStar;
        return true;
    }

    /** 随机填入 */
    private void randomMap(int[] old, int[] news, int len, int size) {
        // Fills news with size distinct entries of old, retrying any index already taken. With len
        // equal to size, as in addCanClearStar, the result is the whole array in random order.
        int[] taken = new int[len];
        int random = 0;
        for (int i = 0; i < size; i++) {
            random = AlgorithmTool.getRandomInt(len - 1);
            // 判断随机值是否已经存在，直至随机出不存在的值
            while (taken[random] == 1) {
                random = AlgorithmTool.getRandomInt(len - 1);
            }
            taken[random] = 1;
            // 赋值为随机产生的在原始数组中不存在相同值的值
            news[i] = old[random];
        }
    }

    /** 增加分數 */
    private void runAddScore() {
        // The first time the normal-mode score reaches passScore, the pass banner starts at the
        // screen centre with its sounds and blink.
        if (GameCanvas.getMode() == 0
                && !isPassScore
                && runTotalScore >= passScore) {
            isPassScore = !isPassScore;
            scalePassScoreXY[0] = GlobalConstant.getScreenWidth() / 2;
            scalePassScoreXY[1] = GlobalConstant.getScreenHeight() / 2;
            passScoreIndex = 0;
            passScoreDrawIndex = (short) GlobalConstant.getFrameCount(500);
            passScoreDrawAlphaIndex = 0xff;
            passScoreDraw = false;
            AudioTool.setSE((byte) 8);
            AudioTool.setSE((byte) 2);
        }
        // The shown score closes the gap by 222 when it is over 1000, by 22 when over 100, and
        // otherwise by 2, clamped so it never passes the earned score. A gap of 1500 shrinks to
        // 1278 in the first frame.
        if (drawTotalScore < runTotalScore) {
            if (runTotalScore - drawTotalScore > 1000)
                drawTotalScore += 222;
            else if (runTotalScore - drawTotalScore > 100)
                drawTotalScore += 22;
            else
                drawTotalScore += 2;
            if (drawTotalScore > runTotalScore)
                drawTotalScore = runTotalScore;
        }
        if (isPassScore) {
            if (passScoreIndex < GlobalConstant.getFrameCount(800))
                passScoreIndex++;
            else {
                // After getFrameCount(800) frames, the pass banner moves toward (115, 199) and
                // shrinks by 0.05 a frame to 0.5.
                scalePassScoreXY = AlgorithmTool.pointToPoint(scalePassScoreXY[0]
                        , scalePassScoreXY[1]
                        , 115.0f
                        , 199.0f, 20);
                if (scalePassScore > 0.5f)
                    scalePassScore -= 0.05f;
            }
        }
        if (totalScoreScale > 1.0f) {
            totalScoreScale -= 0.2f;
            if (totalScoreScale < 1.0f)
                totalScoreScale = 1.0f;
        }
    }

	/**
	 * Main frame, in this order: gauge, revive and new-game resets, tips, buttons, effect lists,
	 * score, fireworks and blink, play and clearing, Ry handling, is_bs end, the state handler,
	 * and finally pending prop requests. Props requested this frame therefore act after this
	 * frame's clearing.
	 */
	@Override
	protected void run() {
		super.run();
		is_Play = true;	
		
		// Pending charge moves into star_H in getIncrease steps. From 110 the gauge snaps to 115
		// and any remaining charge is dropped.
		if(star_H2 > 0) {
			star_H += AlgorithmTool.getIncrease(star_H2);
			star_H2 -= AlgorithmTool.getIncrease(star_H2);
			if(star_H >= 110) {
				star_H = 115;
				star_H2 = 0;
			}//if(float)
			
			GameCanvas.save();
		}//if
		
		// While a full gauge is being spent, star_H4 counts down. At 0, is_ending is set, which
		// lets the no-moves check end the level.
		if(star_H3 > 0) {
			star_H4 -= AlgorithmTool.getIncrease(star_H3);
			if(star_H4 <= 0) {
				star_H4 = 0;
				star_H3 = 0;
				is_ending = true;
			}//if
			GameCanvas.save();
		}//if
		
		// A revive request rebuilds the level from scratch with initLevel.
		if(fuhuo_cz) {
			initLevel();
			fuhuo_cz = false;
		}//if
		
		if(fuhuo_cz2) {
			
			initLevel();
			
			fuhuo_cz2 = false;	
		}//if
		
		if(getRunTime() % 120 == 0) {
			menu_num++;
			if(menu_num >= 3) {
				menu_num = 0;
			}//if
		}//if
		
		// Once getFreetime() has passed since getCurrentFreeTime() and the gift has not been
		// taken, it is marked taken and message 9 is sent.
		if(System.currentTimeMillis() - GameCanvas.getCurrentFreeTime() >= GameCanvas.getFreetime() && !GameCanvas.isTakeFreeGift()) {
			GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
			InfoTool.info.sendEmptyMessage(9);
		}//免费礼包
		
		// A new-game request resets the score and level. In mode 1 it also empties the Ry list and
		// the countdown.
		if(GameCanvas.isNewGame()) {
			GameCanvas.setNewGame(false);
			
			if(is_bs) {
				for(int i = 0; i < 2; i++) {
					initLevel();
					initNewRank2();
					GameCanvas.setBsNum(0);
				}//for
			}//if
			else {
				initNewRank();
				initLevel();
			}//else
		
			if(GameCanvas.getMode() == 0) {
				AudioTool.setBGM((byte) 1);
				
				if(GameCanvas.getMode() == 0 && !is_bs) {
					star_H = 0;
					star_H2 = 0;
					star_H3 = 0;
					GameCanvas.save();
				}//if
			}//if
			else if(GameCanvas.getMode() == 1) {
				AudioTool.setBGM((byte) 2);
				effectsRy = new Vector<>();
				vcRy = new Vector<>();
				Ry.ry = new boolean[SIZE];
				ry_time = 0;
				is_daoJiS = false;
				daoJiS = 0;
				ry_f = false;
				ry_f2 = false;
			}//else if
			
		}//if 重玩游戏
		
		/**********BEGIN 点亮新手提示**********/
		if(GameCanvas.getMode() == 0) {
			// Timed tips in mode 0. Each is guarded by its own PlayTip or play-tip flag, which is
			// flipped when the tip shows, so each shows once.
			GameCanvas.addTime(GlobalConstant.getSleepTime());
			
			if(!is_bs) {
				switch(GameCanvas.getLevel()) {
					case 0://第0关
						if(GameCanvas.getTime() >= 1500 && !PlayTip.FirstBoolean[0]) {
							GameCanvas.setPlayTip(6, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(6);
							PlayTip.FirstBoolean[0] = true;
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 3000 && baseState.getState() == STATUS_PLAYING  && GameCanvas.getPlayTip(0)) {
							GameCanvas.setPlayTip(0, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(0);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 8000 && GameCanvas.getPlayTip(1)) {
							GameCanvas.setPlayTip(1, false);
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(1);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 12000 && star_H == 115 && !PlayTip.FirstBoolean[6]) {
							
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(10);
							PlayTip.FirstBoolean[6] = true;
							
							GameCanvas.save();//存档
						}//if
						break;
						
					case 1://第1关
						if(GameCanvas.getTime() >= 1000 && canClearStarRandoms.size() == 0 && clearStarStep == 0 && GameCanvas.getPlayTip(2)) {
							GameCanvas.setPlayTip(2, false);

							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(2);
							
							GameCanvas.save();//存档
						}//if
						if(GameCanvas.getTime() >= 9000  && GameCanvas.getPlayTip(3)) {
							GameCanvas.setPlayTip(3, false);

							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(3);
							
							GameCanvas.save();//存档
						}//if
						break;
						
					default:
						
						break;
				}//switch
			}//if
		}//if
		
		if(GameCanvas.getMode() == 0 && is_bs) {
			if(!PlayTip.FirstBoolean[1] && baseState.getState() == STATUS_PLAYING) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(5);
				PlayTip.FirstBoolean[1] = true;
				
				GameCanvas.save();//存档
			}//if
			if(GameCanvas.getTime() >= 6000 && !PlayTip.FirstBoolean[3] && baseState.getState() == STATUS_PLAYING) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(7);
				PlayTip.FirstBoolean[3] = true;
				
				GameCanvas.save();//存档
			}//if
			
		}//if
		
		if(GameCanvas.getMode() == 1) {//垂直
			if(!PlayTip.FirstBoolean[2] && baseState.getState() == STATUS_PLAYING) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(4);
				PlayTip.FirstBoolean[2] = true;
				
				GameCanvas.save();//存档
			}//if
			if(getRunTime() % 1980 == 0 && !PlayTip.FirstBoolean[4] && baseState.getState() == STATUS_PLAYING) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(8);
				PlayTip.FirstBoolean[4] = true;
				
				GameCanvas.save();//存档
			}//if
			if(getRunTime() % 4950 == 0 && !PlayTip.FirstBoolean[5] && baseState.getState() == STATUS_PLAYING) {
				
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(9);
				PlayTip.FirstBoolean[5] = true;
				
				GameCanvas.save();//存档
			}//if
		}//if
		/**********END 点亮新手提示**********/

		for(int i = 0; i < buttons.length; i++) {
			if(buttons[i] != null) {
				buttons[i].run();
			}//if
		}//for
		
		if(GameCanvas.getMode() == 0) {
			for(int i = 0; i < buttons2.length; i++) {
				if(buttons2[i] != null) {
					buttons2[i].run();
				}//if
			}//for
		}//if
		else {
			for(int i = 1; i < buttons2.length; i++) {
				if(buttons2[i] != null) {
					buttons2[i].run();
				}//if
			}//for
		}//else
		
		// When a StartEffect arrives, its cell is queued as a one-star clear and the screen
		// shakes. vibrate with repeat -1 plays the pattern once.
		for(int i = effects_2.size() - 1; i >= 0; i--) {//特效结束后消除对应星星
			effects_2.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects_2.elementAt(i), StartEffect.class)) {
				StartEffect s = (StartEffect) effects_2.elementAt(i);
				if(s.isArrived()) {
					effects_2.removeElement(effects_2.elementAt(i));
					
					// The single cell joins the same queue as tap clears, so it pops, scores and
					// drops in the same way.
					canClearStar = new int[1];
					runStar[s.draw_x][s.draw_y] = 0;//清空运行数组中数字
					canClearStar[0] = s.draw_x * 10 + s.draw_y;
					canClearStarRandom = new int[1];
					randomMap2(canClearStar, canClearStarRandom, 1, 1);
					
					canClearStarRandoms.addElement(canClearStarRandom);
					
					clearStarNum2.addElement(0);
					clearWaitFrame.addElement(0);
					oneStarScore.addElement(0);
					onceScore.addElement(0);
					AudioTool.setSE((byte) 10);
					
					BaseCanvas.shakeTime = 20;
					GameActivity.vibrator.vibrate(new long[]{ 10,(500),10,(500)  }, -1);
				}//if(
			}//if
		}//for
		
		// Score effects are removed once their disappear time passes getFrameCount(2000).
		for(int i = effects_score.size() - 1; i >= 0; i--) {
			effects_score.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects_score.elementAt(i), AddScore.class)) {
				if(((AddScore)effects_score.elementAt(i)).getDisappearTime() > GlobalConstant.getFrameCount(2000)) {
					effects_score.removeElement(effects_score.elementAt(i));
				}//if(删除)
			}//if
		}//for 运行加分数
		
		// Each effect type has its own end test. Walking backward keeps a removal from skipping
		// the next entry.
		for(int i = effects.size() - 1; i >= 0; i--) {
			effects.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effects.elementAt(i), Star.class)) {//删除掉落星星
				if(effects.elementAt(i).getPosition()[1] > GlobalConstant.getScreenHeight()) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//if StarDrop
			
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Appraise.class)) {//删除评价文字
				Appraise a = (Appraise) effects.elementAt(i);
				if(a.getScale() == a.getDestScale() && a.getAlphaIndex() == 0) {//if(Appraise)
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else if Appraise
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Appraise2.class)) {//删除评价文字
				Appraise2 a = (Appraise2) effects.elementAt(i);
				if(a.getStep() == 2 && a.getAlphaIndex() == 0) {
					effects.removeElement(effects.elementAt(i));
					System.out.println("a");
				}//if
			}//else if Appraise2
			
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Props.class)) {
				Props p = (Props) effects.elementAt(i);//if道具
				if(p.getDisappearTime() > GlobalConstant.getFrameCount(1000) && p.getScale() == p.getDestScale()) {
					effects.removeElement(effects.elementAt(i));
				}//if道具1
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), AddTime.class)) {
				AddTime a= (AddTime) effects.elementAt(i);
				if(a.getStep() == 3) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), ReStart.class)) {
				ReStart r = (ReStart) effects.elementAt(i);
				if(r.next_time == 0) {
					
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Fanpai.class)) {
				Fanpai f = (Fanpai) effects.elementAt(i);//if翻牌星星
				// At next_time 2 the flipped cell copies the colour of one random non-empty
				// orthogonal neighbour. Up to four candidates are gathered in neighbors, and count
				// counts them.
				if(f.next_time == 2) {
					int neighbors[] = new int[4];
					int count = 0;
					
					// Outside the 0..9 grid, count stays 0 and the cell is left untouched. Cells
					// with no non-empty neighbour also keep their value.
					if(f.draw_x >= 0 && f.draw_x <= 9 && f.draw_y >= 0 && f.draw_y <= 9) {
						int left = f.draw_x - 1, right = f.draw_x + 1;
						int top = f.draw_y - 1, bottom = f.draw_y + 1;
						if(left >= 0 && drawStar[left][f.draw_y] != 0) {
							neighbors[0] = drawStar[left][f.draw_y];
							count = 1;
						}//if
						if(right <= 9 && drawStar[right][f.draw_y] != 0) {
							count++;
							neighbors[count - 1] = drawStar[right][f.draw_y];
						}//if
						if(top >= 0 && drawStar[f.draw_x][top] != 0) {
							count++;
							neighbors[count - 1] = drawStar[f.draw_x][top];
						}//if
						if(bottom <= 9 && drawStar[f.draw_x][bottom] != 0) {
							count++;
							neighbors[count - 1] = drawStar[f.draw_x][bottom];
						}//if
					}//if
					if(count - 1 > -1) {//取相邻星星之一
						drawStar[f.draw_x][f.draw_y] = runStar[f.draw_x][f.draw_y] = neighbors[AlgorithmTool.getRandomInt(count - 1)];
					}//if
				}//if

				if(f.next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), addSmoke.class)) {
				addSmoke a= (addSmoke) effects.elementAt(i);
				if(a.next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			else if(AlgorithmTool.hasInterface(effects.elementAt(i), Boomb.class)) {
				Boomb b = (Boomb) effects.elementAt(i);
				if(b.is_remove) {
					effects.removeElement(effects.elementAt(i));
				}//if
			}//else-if
			
		}//for 删除标识
		
		// Background and front stars, and fireworks, are removed when their alpha index reaches
		// 255.
		for(int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Fireworks.class)) {//if(烟花)
				Fireworks f = (Fireworks) effectsBackGround.elementAt(i);
				if(f.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(f);
				}//if
			}//烟花删除
			else if(AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), StarBackGound.class)) {
				StarBackGound s = (StarBackGound) effectsBackGround.elementAt(i);//if(星星背景)
				if(s.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(s);
				}//if
			}//星星背景删除
			
		}//for 删除标识
		
		for(int i = effectsFront.size() - 1; i >= 0; i--) {
			effectsFront.elementAt(i).run();
			
			if(AlgorithmTool.hasInterface(effectsFront.elementAt(i), StarBackGound.class)) {
				StarBackGound s = (StarBackGound) effectsFront.elementAt(i);//if(星星前景)
				if(s.getAlphaIndex() == 255) {
					effectsFront.removeElement(s);
				}//if
			}//星星前景删除
			
		}//for 删除标识
		
		if(baseState.getState() != STATUS_OPENING) {
			runAddScore();
		}//if

		effectFireworks();
		
		effectStarBackGround();
		
		// Pass-score blink: the alpha moves 100 a frame and reverses at 0 and 255 (255, 155, 55,
		// 0, 100, 200, 255), and it ends at 255 after passScoreDrawIndex frames.
		if(passScoreDrawIndex > 0) {
			if(passScoreDraw) {
				passScoreDrawAlphaIndex += 100;
				if(passScoreDrawAlphaIndex > 255) {
					passScoreDrawAlphaIndex = 255;
					passScoreDraw ^= true;
				}//if
			}//if
			else {
				passScoreDrawAlphaIndex -= 100;
				if(passScoreDrawAlphaIndex < 0) {
					passScoreDrawAlphaIndex = 0;
					passScoreDraw ^= true;
				}//if
			}//else
			
			if(--passScoreDrawIndex <= 0) {
				passScoreDrawIndex = 0;
				passScoreDrawAlphaIndex = 255;
			}//if
		}//if
		
		// Paused during a shuffle and during a replace flip.
		if(!isUsePropsAllChange2 && !PlayButton.is_rep) {
			runPlaying();
		}//if
		
		// Clearing runs in mode 0 outside ENDING, where runEnding drives the sweep instead, and in
		// mode 1. It stops once the countdown reaches 6.
		if(((GameCanvas.getMode() == 0 && baseState.getState() != STATUS_ENDING) || GameCanvas.getMode() == 1) && !isUsePropsAllChange2 && daoJiS < 6 && !PlayButton.is_rep) {
			runClearing();
		}//if

		/**********BEGIN 纵模**********/
		for(int i = 0; i < vcRy.size(); i++) {
			// ry.run() is skipped during a freeze and after the countdown has run out.
			Ry ry = vcRy.elementAt(i);
			
			if(!is_bingD && daoJiS < 6) {
				ry.run();
			}//if
			//按所在列的消除数回退
			if(ry.is_alone) {
				// For a Ry with is_alone set, setBack gets an amount from the stars just cleared
				// in its column: 1 gives 30, 2 gives 50, 3 gives 70, 4 gives 100, 5 gives 150, 6
				// gives 200, 7 to 9 give 500, and a full column of 10 sets is_all. Each count is
				// zeroed once it has been read, so it applies to one Ry only.
				switch (ry.num) {
					case 0:
						switch (ry_l0) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l0 = 0;
						break;
					case 1:
						switch (ry_l1) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l1 = 0;
						break;
					case 2:
						switch (ry_l2) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l2 = 0;
						break;
					case 3:
						switch (ry_l3) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l3 = 0;
						break;
					case 4:
						switch (ry_l4) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l4 = 0;
						break;
					case 5:
						switch (ry_l5) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l5 = 0;
						break;
					case 6:
						switch (ry_l6) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l6 = 0;
						break;
					case 7:
						switch (ry_l7) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l7 = 0;
						break;
					case 8:
						switch (ry_l8) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l8 = 0;
						break;
					case 9:
						switch (ry_l9) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
								is_all = true;
								break;
						}
						ry_l9 = 0;
						break;
				}//switch
			}//if
			else{
				// For any other Ry, the counts of columns num and num + 1 are added, using the
				// same table, and any sum of 10 or more sets is_all. Both counts are then zeroed.
				switch (ry.num) {
					case 0:
						switch (ry_l0 + ry_l1) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l0 = 0;
						ry_l1 = 0;
						break;
					case 1:
						switch (ry_l1 + ry_l2) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l1 = 0;
						ry_l2 = 0;
						break;
					case 2:
						switch (ry_l2 + ry_l3) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l2 = 0;
						ry_l3 = 0;
						break;
					case 3:
						switch (ry_l3 + ry_l4) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l3 = 0;
						ry_l4 = 0;
						break;
					case 4:
						switch (ry_l4 + ry_l5) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l4 = 0;
						ry_l5 = 0;
						break;
					case 5:
						switch (ry_l5 + ry_l6) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l5 = 0;
						ry_l6 = 0;
						break;
					case 6:
						switch (ry_l6 + ry_l7) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l6 = 0;
						ry_l7 = 0;
						break;
					case 7:
						switch (ry_l7 + ry_l8) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l7 = 0;
						ry_l8 = 0;
						break;
					case 8:
						switch (ry_l8 + ry_l9) {
							case 1:
								ry.setBack(30);
								break;
							case 2:
								ry.setBack(50);
								break;
							case 3:
								ry.setBack(70);
								break;
							case 4:
								ry.setBack(100);
								break;
							case 5:
								ry.setBack(150);
								break;
							case 6:
								ry.setBack(200);
								break;
							case 7:
							case 8:
							case 9:
								ry.setBack(500);
								break;
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
								is_all = true;
								break;
						}
						ry_l8 = 0;
						ry_l9 = 0;
						break;
				}//switch
			}//else

			// is_all calls setBack on every Ry with half its distance from 754, so a Ry at y 500
			// gets 127.
			if(is_all) {//全部回退
				for(int j = 0; j < vcRy.size(); j++) {
					Ry sc = vcRy.elementAt(j);
					sc.setBack((754.0F - sc.y) / 2.0F);
				}//for
				is_all = false;
			}//if

			// During a freeze, the countdown and the end-sequence values are held at their start.
			if(is_BingD) {
				is_daoJiS = false;
				daoJiS = 0;
				ry_scafeY = 0;
				ry_num = 1;
				ry_scafe = 0;
			}//if
			else {
				// A Ry whose y is at most its destY starts the countdown that drawUI draws.
				if(ry.y <= ry.destY) {
					is_daoJiS = true;
				}//if
			}//else
			
			// overNum counts the Ry whose y is past their destY. Once every Ry is past it, the
			// countdown state is reset exactly as is_BingD does.
			int overNum = 0;//越过目标位置的数量
			// Checked inside the loop, so the reset also happens as soon as the running count
			// reaches the list size.
			for(int j = 0; j < vcRy.size(); j++) {
				Ry st = vcRy.elementAt(j);
				if(st.y > st.destY) {
					overNum++;
				}//if
				if(overNum >= vcRy.size()) {
					is_daoJiS = false;
					daoJiS = 0;
					ry_scafeY = 0;
					ry_num = 1;
					ry_scafe = 0;
				}//if
			}//for
			
			// A Ry past y 774 is removed and frees its slot in Ry.ry, or both slots when is_alone
			// is false. i-- keeps the loop from skipping the next Ry.
			if(ry.y > 774.0F) {//删去	
					vcRy.removeElement(ry);
					i--;
				if(!ry.is_alone) {
					Ry.ry[ry.num] = false;
					Ry.ry[ry.num + 1] = false;
				}//if
				else {
					Ry.ry[ry.num] = false;
				}//else
			}//if(消失)
		}//for
		/**********END 纵模**********/
		
		if(is_bs && drawTotalScore == runTotalScore && effects_score.size() == 0) {
			// All clears used with the score passed: tip 12 shows until is_bsOverTiShi is set.
			if(BSNUM == (bs_num) && drawTotalScore == runTotalScore && runTotalScore >= passScore && !is_bsOverTiShi) {
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(12);
			}
			
			// After the tip, the whole board is flipped. Once a flip has unfolded and the run time
			// lands on a getFrameCount(750) * sleep-time multiple, level2 goes up, the score is
			// stored, and the new level starts from a score of 0.
			if(bs_num == BSNUM && runTotalScore >= passScore && is_bsOverTiShi) {
				if(!is_bsOver) {
					usePropsClear4();
				}//if

				if(is_bsshuaxin && getRunTime() % (AlgorithmTool.getFrameCount(750) * GlobalConstant.getSleepTime()) == 0 && is_bsOver) {
					GameCanvas.setLevel2(GameCanvas.getLevel2() + 1);
					GameCanvas.setBsNum(0);
					GameCanvas.setLastBsScore(runTotalScore);
					initLevel2();
					runTotalScore = 0;
					drawTotalScore = 0;
				}//if
			}//if
			
			// All clears used without passing: as with runEnding's loss, it waits for the revive
			// choice through message 11, or records level2 + 1 in the is_bs slot and its top-five
			// list.
			if(bs_num == BSNUM && runTotalScore < passScore && drawTotalScore == runTotalScore) {
				if(Sms.getSmsSuccess()[0]) {
					if(!is_fuhuo2) {
						if(!is_first2) {
							InfoTool.handler.sendEmptyMessage(11);
							is_first2 = true;
						}//if
						return;
					}//if
					
				}//if
				else {
					GameCanvas.baseState.setState((byte) 8);
				}//else
					
				/******各种状态******/
				GameCanvas.setBs_Score(GameCanvas.getLevel2() + 1);
				GameCanvas.setNewMaxScore(false);
				if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore3()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getMaxScore32());
					GameCanvas.setMaxScore32(GameCanvas.getMaxScore3());
					GameCanvas.setMaxScore3(GameCanvas.getLevel2() + 1);
					
					GameCanvas.setNewMaxScore(true);
					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 6);
				}//if(maxscore3)
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore32()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getMaxScore32());
					GameCanvas.setMaxScore32(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore33()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getMaxScore33());
					GameCanvas.setMaxScore33(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore34()) {
					GameCanvas.setMaxScore35(GameCanvas.getMaxScore34());
					GameCanvas.setMaxScore34(GameCanvas.getLevel2() + 1);
				}//else if
				else if(GameCanvas.getLevel2() + 1 > GameCanvas.getMaxScore35()) {
					GameCanvas.setMaxScore35(GameCanvas.getLevel2() + 1);
				}//else if
				GameCanvas.setModeSave2(false);
										
				AudioTool.setSE((byte) 5);
				/******各种状态END******/
				
				if(Sms.getSmsSuccess()[0]) {
					GameCanvas.setState((byte) 10);
					PlayTip.setTipIndex(14);
					PlayTip.choose = 3;
				}//if
				else {
					GameCanvas.baseState.setState((byte) 8);
				}//else
				
				BaseCanvas.save();
			}//if

		}//if
		
		switch (baseState.getState()) {
			case STATUS_OPENING://开场
				runOpening();
				break;
			case STATUS_ENDING:
				runEnding();
				break;
			case STATUS_ADDING://添加效果
				runAdding();
				break;
			case STATUS_CHANGING:
				runPropsAllChange2();
				break;
			case STATUS_REPLACING://替换
				runReplacing();
				break;
		}//switch
		
		/**********BEGIN 道具0**********/
		if(GameCanvas.isUseProp0()) {
			// Prop requests arrive as GameCanvas flags, and each is turned off here. Prop 0 starts
			// the shuffle unless one is already running; the count is lowered and the selection
			// cleared in either case.
			if(!isUsePropsAllChange2) {//into
				usePropsAllChange2();
				getBaseState().setState(STATUS_CHANGING);
			}//if
			GameCanvas.setPropsNum(0, --GameCanvas.getPropsNum()[0]);
			GameCanvas.setUseProp0(!GameCanvas.isUseProp0());
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具0)
		/**********END 道具0**********/
		
		/**********BEGIN 道具1**********/
		if(GameCanvas.isUseProp1()) {//Double Score
			// Only in PLAYING is the doubler set and the count lowered: the next five clears then
			// score double.
			if(getBaseState().getState() == STATUS_PLAYING) {
				double_num = 5;
				GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
			}//if
			GameCanvas.setUseProp1(!GameCanvas.isUseProp1());
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具1)
		/**********END 道具1**********/
		
		/**********BEGIN 道具2**********/
		if(GameCanvas.isUseProp2()) {
			// Props 2 to 6 each ask for a replace colour (3, 1, 2, 4, 5 in that order). In PLAYING
			// they enter REPLACING and send message 16; in REPLACING they only change the colour.
			if(getBaseState().getState() == STATUS_PLAYING) {//into
				if(usePropsReplace((byte) 3)) {
					getBaseState().setState(STATUS_REPLACING);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == STATUS_REPLACING) {//through
				setReplaceType(3);
			}//else if
			GameCanvas.setUseProp2(!GameCanvas.isUseProp2());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具2)
		/**********END 道具2**********/
		
		/**********BEGIN 道具3**********/
		if(GameCanvas.isUseProp3()) {
			if(getBaseState().getState() == STATUS_PLAYING) {//into
				if(usePropsReplace((byte) 1)) {
					getBaseState().setState(STATUS_REPLACING);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == STATUS_REPLACING) {//through
				setReplaceType(1);
			}//else if
			GameCanvas.setUseProp3(!GameCanvas.isUseProp3());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具3)
		/**********END 道具3**********/
		
		/**********BEGIN 道具4**********/
		if(GameCanvas.isUseProp4()) {
			if(getBaseState().getState() == STATUS_PLAYING) {//into
				if(usePropsReplace((byte) 2)) {
					getBaseState().setState(STATUS_REPLACING);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == STATUS_REPLACING) {//through
				setReplaceType(2);
			}//else if
			GameCanvas.setUseProp4(!GameCanvas.isUseProp4());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具4)
		/**********END 道具4**********/
		
		/**********BEGIN 道具5**********/
		if(GameCanvas.isUseProp5()) {
			if(getBaseState().getState() == STATUS_PLAYING) {//into
				if(usePropsReplace((byte) 4)) {
					getBaseState().setState(STATUS_REPLACING);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == STATUS_REPLACING) {//through
				setReplaceType(4);
			}//else if
			GameCanvas.setUseProp5(!GameCanvas.isUseProp5());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具5)
		/**********END 道具5**********/
		
		/**********BEGIN 道具6**********/
		if(GameCanvas.isUseProp6()) {
			if(getBaseState().getState() == STATUS_PLAYING) {//into
				if(usePropsReplace((byte) 5)) {
					getBaseState().setState(STATUS_REPLACING);
					
					InfoTool.info.sendEmptyMessage(16);
				}//if
			}//if
			else if(getBaseState().getState() == STATUS_REPLACING) {//through
				setReplaceType(5);
			}//else if
			GameCanvas.setUseProp6(!GameCanvas.isUseProp6());
			
			isTishi = true;
			touchNum = 0;
			for(int i = 0; i < drawStar.length; i++) {
				for(int j = 0; j < drawStar[i].length; j++) {
					ta[i][j] = 100;
				}//for
			}//for
		}//if(道具6)
		/**********END 道具6**********/
		
		if(BSNUM - bs_num <= 5 && runTotalScore < passScore) PlayButton.is_ts = true;
		else PlayButton.is_ts = false;
		
		// The is_mofa request flips isolated cells. If any exist, the flip starts at step 3 and
		// prop slot 3 is used; otherwise nothing is used.
		if(PlayButton.is_mofa) {
			PlayButton.is_mofa = false;
			checkAround2(ta, runStar);
			int markedNum = 0;
			for(int i = 0; i < 10; i++) {
				for(int j = 0; j < 10; j++) {
					if(ta[i][j] > 100) {
						ta[i][j] = 100;
						markedNum++;
					}//if
				}//for
			}//for
			if(markedNum > 0) {
				bh = new int[100][2];
				
				usePropsClear3 = 3;
				is_bianhuan = true;
				GameCanvas.setPropsNum(3, --GameCanvas.getPropsNum()[3]);
			}//if
		}//if
		
		// With one to three clears left, the marker moves one step per getFrameCount(15) *
		// sleep-time span, wrapping from 18 to 1.
		if(BSNUM - bs_num <= (3) && BSNUM - bs_num > 0) {
			if(getRunTime() % (AlgorithmTool.getSleepTime() * GlobalConstant.getFrameCount(15)) == 0) {
				nextPaoM2++;
				if(nextPaoM2 >= 19) {
					nextPaoM2 = 1;
				}//if
			}//if
		}//if
		
	}

    private void setBgType() {
        switch (GameCanvas.getMode()) {
            case 0:
                GameCanvas.getLevel();
                break;
            default:
                break;
        }
    }

    private void addEffectStar(byte color, float x, float y, float destX, float destY, float height, int speed, float scale) {

        Star e = new Star(color, x, y, destX, destY, height, speed, scale);
        effects.addElement(e);

    }
    private void addEffectStarBackGround(float x, float y, float scale) {

        StarBackGound e = new StarBackGound(x, y, scale);
        effectsBackGround.addElement(e);

    }
    private void addEffectStarFront(float x, float y, float scale) {

        StarBackGound e = new StarBackGound(x, y, scale);
        effectsFront.addElement(e);

    }
    /**
     * The per-star calls pass isAdd true with no wait, while the group-total call passes false
     * with getFrameCount(200) and a different target.
     */
    private void addEffectAddScore(int imgIndex, float x, float y, float destX, float destY, int number, int w, int h, int spacing, int speed, int anchor, boolean isAdd, float startScale, float destScale, int disappearWaitTime) {

        AddScore e = new AddScore(this, imgIndex, x, y, destX, destY, number, w, h, spacing, speed, anchor, isAdd, startScale, destScale, disappearWaitTime);
        effects_score.addElement(e);

    }

    public void addEffectAddReStart(int imgIndex, float x, float y, float destX, float destY, int speed, int anchor, float scale, float destScale) {

        ReStart e = new ReStart(this, imgIndex, x, y, destX, destY, speed, anchor, scale, destScale);
        effects.addElement(e);
    }
    public void addEffectAddFanpai(float x, float y, int anchor, int draw_x, int draw_y) {

        Fanpai e = new Fanpai(this, x, y, anchor, draw_x, draw_y);
        effects.addElement(e);
    }
    public void addEffectAddStart(int imgIndex, float x, float y, float destX, float destY, int speed, int anchor, float startScale, float destScale, int draw_x, int draw_y) {

        StartEffect e = new StartEffect(this, imgIndex, x, y, destX, destY, speed, anchor, startScale, destScale, draw_x, draw_y);
        effects_2.addElement(e);
    }
    public void addEffectAddBoomb(float x, float y) {

        Boomb e = new Boomb(this, x, y);
        effects.addElement(e);
    }

    public void ry() {
        if (is_bingD) {
            alpha_time = (int) ((System.currentTimeMillis() - PlayButton.bd_time) / 1000);
            if(alpha_time>=8){
                is_bingD= false;
                is_BingD= false;
                alpha_time=0;
            }
            return;
        }
        int  updateF= getRunTime() % (AlgorithmTool.getFrameCount(1000) * AlgorithmTool.getSleepTime());
        if (updateF == 0) {
            ry_time++;
            ry_Speed++;
        }
        if(!ry_f&&ry_time==1){
            int rydir;
            switch (AlgorithmTool.getRandomInt(1)) {
                case 1:
                    rydir = 2;
                    break;
                default:
                    rydir = 0;
                    break;
            }
            vcRy.add(new Ry(20, rydir, false));
            ry_f=true;
        }
        if(!ry_f2&&ry_time==2){
            int rydir;
            switch (AlgorithmTool.getRandomInt(1)) {
                case 0:
                    rydir = 6;
                    break;
                case 1:
                    rydir = 8;
                    break;
                default:
                    rydir = 0;
                    break;
            }
            vcRy.add(new Ry(20, rydir, false));
            ry_f2=true;
        }
        if(ry_f&&ry_f2){
            // 到了生成间隔
            updateF= getRunTime() % (AlgorithmTool.getFrameCount(2100) * AlgorithmTool.getSleepTime());
            if (updateF == 0) {
                int rand = AlgorithmTool.getRandomInt(100);
                int range=(int)((ry_time-30)*0.5);
                if(range>50)range=50;
                boolean isDouble;
                if (rand < range+20)
                    isDouble = true;
                else
                    isDouble = false;
                int usedSlots = 0;
                for (int i = 0; i < 10; i++) {
                    if (Ry.ry[i])
                        usedSlots++;
                }
                if (usedSlots >= 10) return;//全满
                if (ry_time <= 30) {
                    int row = AlgorithmTool.getRandomInt(4);
                    while (Ry.ry[row * 2]) {
                        row = AlgorithmTool.getRandomInt(4);
                    }
                    vcRy.add(new Ry(20, row * 2, false));
                    return;
                }
                int x = 20;
                int target = AlgorithmTool.getRandomInt(9);
                {
                    while (Ry.ry[target]) {
                        target = AlgorithmTool.getRandomInt(9);
                    }
                }
                if (target == 0) {
                    if (!((Ry.ry[target] || Ry.ry[target + 1]))) {
                        if (!isDouble)
                            vcRy.add(new Ry(x, target, false));
                        else {
                            if (AlgorithmTool.getRandomBoolean())
                                vcRy.add(new Ry(x, target, true));
                            else
                                vcRy.add(new Ry(x, target + 1, true));
                        }
                        return;
                    }
                    if ((!Ry.ry[target] && Ry.ry[target + 1])) {
                        vcRy.add(new Ry(x, target, true));
                    }
                } else if (target == 9) {
                    if (!((Ry.ry[target] || Ry.ry[target - 1]))) {
                        if (!isDouble)
                            vcRy.add(new Ry(x, target - 1, false));
                        else {
                            if (AlgorithmTool.getRandomBoolean())
                                vcRy.add(new Ry(x, target, true));
                            else
                                vcRy.add(new Ry(x, target - 1, true));
                        }
                        return;
                    }
                    if ((!Ry.ry[target] && Ry.ry[target - 1])) {
                        vcRy.add(new Ry(x, target, true));
                    }
                } else {
                    if (!Ry.ry[target] && Ry.ry[target - 1] && Ry.ry[target + 1]){
                        vcRy.add(new Ry(x, target, true));
                        return;
                    }
                    if (!((Ry.ry[target] || Ry.ry[target - 1] || Ry.ry[target + 1]))) {
                        if (!isDouble) {
                            if (AlgorithmTool.getRandomBoolean())
                                vcRy.add(new Ry(x, target - 1, false));
                            else
                                vcRy.add(new Ry(x, target, false));
                        }else {
                            vcRy.add(new Ry(x, target, true));
                        }
                        return;
                    }
                    if (!((Ry.ry[target] || Ry.ry[target - 1] ))) {
                        if (!isDouble)
                            vcRy.add(new Ry(x, target - 1, false));
                        else {
                            if (AlgorithmTool.getRandomBoolean())
                                vcRy.add(new Ry(x, target, true));
                            else
                                vcRy.add(new Ry(x, target - 1, true));
                        }
                    }
                    if (!((Ry.ry[target] || Ry.ry[target + 1]))) {
                        if (!isDouble)
                            vcRy.add(new Ry(x, target, false));
                        else {
                            if (AlgorithmTool.getRandomBoolean())
                                vcRy.add(new Ry(x, target, true));
                            else
                                vcRy.add(new Ry(x, target + 1, true));
                        }
                    }
                }
            }
        }
    }
    public void addEffectAddSmoke(float x, float y, int anchor, float startScale, float destScale) {
        addSmoke e = new addSmoke(this, x, y, anchor, startScale, destScale);
        effects.addElement(e);
    }
    private void addEffectAppraise2(byte type, float x, float y, float destScale) {

        Appraise2 e = new Appraise2(type, x, y, destScale);
        effects.addElement(e);

    }
    private void addEffectProps(float x, float y, float destScale) {

        Props e = new Props(x, y, destScale);
        effects.addElement(e);

    }
    private void addEffectFireworks(int imgIndex, float x, float y, int w, int h, int speed, float currentScale, float destScale, int disappearTime, float angle) {

        Fireworks e = new Fireworks(imgIndex, x, y, w, h, speed, currentScale, destScale, disappearTime, angle);
        effectsBackGround.addElement(e);

    }
    private void addEffectAddTime(float x, float y) {

        AddTime e = new AddTime(x, y);
        effects.addElement(e);

    }

    /**
     * scatteredData[0] is the particle count. Indices 1..7 are overwritten for each particle and
     * passed straight to addEffectStar. They are: start x within 50 of x, start y, end x within
     * 300 of start x, end y, height, speed and scale (0.5 plus a step of 0.1 per random unit).
     */
    private void effectScattered(byte color, float x, float y) {

        for (int i = 0; i < scatteredData[0]; i++) {

            scatteredData[5] = AlgorithmTool.getRandomInt(50) + 50;
            scatteredData[1] = x + AlgorithmTool.getRandomInt(100) - 50;
            scatteredData[2] = y;
            scatteredData[3] = scatteredData[1] + AlgorithmTool.getRandomInt(600) - 300;
            // End y starts height above y and can drop by up to the distance to the screen bottom.
            scatteredData[4] = scatteredData[2] - scatteredData[5] + AlgorithmTool.getRandomInt((int) (GlobalConstant.getScreenHeight() - scatteredData[2]));

            scatteredData[6] = AlgorithmTool.getRandomInt(5) + 5;

            scatteredData[7] = 0.5f + AlgorithmTool.getRandomInt(5) * 0.1f;

            this.addEffectStar(color, scatteredData[1], scatteredData[2], scatteredData[3], scatteredData[4], scatteredData[5], (int) scatteredData[6], scatteredData[7]);
        }

    }

    private void effectOneFireworks(int frame, float x, float y) {
        for (int i = 0; i < fireWoksData[0]; i++) {
            if (AlgorithmTool.getRandomInt(100) < 20) {//20%
                fireWoksData[5] = 0;
            } else {
                fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
            }
            fireWoksData[11] = AlgorithmTool.getRandomInt((int) fireWoksData[10]);
            fireWoksData[9] = AlgorithmTool.getRandomInt(360);
            fireWoksData[1] = (float) (fireWoksData[11] * AlgorithmTool.sin(fireWoksData[9])) + x;
            fireWoksData[2] = (float) (fireWoksData[11] * AlgorithmTool.cos(fireWoksData[9])) + y;
            fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(x, y, fireWoksData[1], fireWoksData[2]);
            this.addEffectFireworks(frame, fireWoksData[1], fireWoksData[2], (int) (fireWoksData[3]), (int) (fireWoksData[4]), (int) (fireWoksData[5]), fireWoksData[6], fireWoksData[7], (int) (fireWoksData[8]), fireWoksData[9]);
        }
    }

    private void effectFireworks() {
        int x, y, frame;
        if (fireworksFrame > 0) {
            if (AlgorithmTool.getRandomInt(100) < 10) {//10%
                frame = 34 + AlgorithmTool.getRandomInt(4);
                x = 50 + AlgorithmTool.getRandomInt(GlobalConstant.getScreenWidth() - 100);
                y = 50 + AlgorithmTool.getRandomInt(174);
                this.effectOneFireworks(frame, x, y);
            }
            fireworksFrame--;
        }
    }

    private void effectStarBackGround() {

        float  update_frame=getRunTime() % (GlobalConstant.getFrameCount(150.0F) * GlobalConstant.getSleepTime());
        float x, y;
        if (update_frame == 0.0F) {
            if (AlgorithmTool.getRandomInt(100) < 30) {//30%
                for (int i = 0; i < 2; i++) {
                    x = 50 + AlgorithmTool.getRandomInt(GlobalConstant.getScreenWidth() - 100);
                    y = 50 + AlgorithmTool.getRandomInt(174);
                    this.addEffectStarBackGround(x, y, 0.5f + 0.1f * AlgorithmTool.getRandomInt(5));
                }
                if(GameCanvas.getMode()==0){
                    x = GlobalConstant.getScreenWidth()-125 + AlgorithmTool.getRandomInt(125);
                    y = GlobalConstant.getScreenHeight()-90 + AlgorithmTool.getRandomInt(90);
                    this.addEffectStarFront(x, y, 0.5f + 0.1f * AlgorithmTool.getRandomInt(5));
                }

            }
        }
    }

	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {

		drawMg(canvas, offsetX, offsetY);
		
		if(GameCanvas.baseState.getState()==4||GameCanvas.baseState.getState()==10){
			paint.setAlpha(drawStarAlphaIndex);
			drawStar(canvas, offsetX, offsetY);
			if(drawStarAlphaIndex!=255)
			paint.setAlpha(255);
		}

		drawBg(canvas, offsetX, offsetY);
		if(GameCanvas.baseState.getState()==4){
			drawEffectBackGround(canvas, offsetX, offsetY);
		}

		drawUIBackGround(canvas, offsetX, offsetY);
		drawFg(canvas, offsetX, offsetY);

		drawUI(canvas, offsetX, offsetY);
		GameCanvas.getMode();

		if (GameCanvas.baseState.getState()==4) {
			drawEffectFront(canvas, offsetX, offsetY);
		}
		
		if (GameCanvas.baseState.getState()==4) {
			drawEffect(canvas, offsetX, offsetY);

		}


			if (baseState.getState() == STATUS_OPENING&&GameCanvas.getMode()==0) {
					paint.setTextSize(20);
					ImageTool.drawImage(canvas, 368, x + scalePassScoreXY[0]-50 + 40, y
							+ scalePassScoreXY[1]+2 -30+25+5, (byte) (3));
					ImageTool.drawNumber(canvas, paint, 119, is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, x + scalePassScoreXY[0] + 40, y +  -30+2+25
							+ scalePassScoreXY[1]+5, 20, 27, 0, 0);//数字
					ImageTool.drawImage(canvas, 155, x + scalePassScoreXY[0] + 50+ 40, y+ scalePassScoreXY[1]-30+2+25
							+ 5, (byte) (3));
					//评分
					paint.setTextSize(30);
					ImageTool.drawImage(canvas, 104, x + scalePassScoreXY2[0] - 55+100, y+25
							+ scalePassScoreXY2[1]-30, (byte) (3));
					ImageTool.drawNumber(canvas, paint, 119, passScore, x + scalePassScoreXY2[0] - 55 + 95
							+ 20-100+25, y +  -30+25+30+scalePassScoreXY2[1], 20, 27, 0, 0);//数字
					ImageTool.drawImage(canvas, 103, x + scalePassScoreXY2[0] - 55 + 95
							+ 40 + AlgorithmTool.getIntLength(passScore)*17+5-100+25, y
							+scalePassScoreXY2[1]+25+30-30, (byte) (6));
			}
			
			matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 455/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 411,  matrix);
			matrix.setTranslate(25/GlobalConstant.isAnotherScaleMode(0), 0/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(255-s_alp);
			ImageTool.drawImage_paintAndMatrix(canvas, 412, paint, matrix);
			paint.setAlpha(255);
			// each 96px strip is drawn as two cut pieces, shifted by ry_num
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -50/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1-50)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205,0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 46/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+46)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 142/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+142)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 238/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+238)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 334/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+334)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 430/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+430)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 526/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+526)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 622/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+622)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 718/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0+ry_num*1, 0+116, 116-20-ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (96-ry_num*1+718)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, 205, 0, 0, 116, 0+ry_num*1, paint, matrix);
			matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -70/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(canvas, 204, paint, matrix);
			matrix.setTranslate(20/GlobalConstant.isAnotherScaleMode(0), (854-ry_scafeY)/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 410,  matrix);
			matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 670/GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(1, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_matrix(canvas, 409,  matrix);
	}

	public void drawEffectRy(Canvas canvas, float x, float y) {
		for (int i = 0; i < effectsRy.size(); i++) {
			effectsRy.elementAt(i).draw(canvas, x, y);
		}
	}

	public void drawEffect(Canvas canvas, float x, float y) {
		for (int i = 0; i < effects.size(); i++) {
			effects.elementAt(i).draw(canvas, x, y);
		}
		for (int i = 0; i < effects_2.size(); i++) {
			effects_2.elementAt(i).draw(canvas, x, y);
		}
		for (int i = 0; i < effects_score.size(); i++) {
			effects_score.elementAt(i).draw(canvas, x, y);
		}
	}

	public void drawEffectBackGround(Canvas canvas, float x, float y) {
		for (int i = 0; i < effectsBackGround.size(); i++) {
			effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
	}

	public void drawEffectFront(Canvas canvas, float x, float y) {
		for (int i = 0; i < effectsFront.size(); i++) {
			effectsFront.elementAt(i).draw(canvas, x, y);
		}
	}


		// 背景
	public void drawBg(Canvas canvas, float x, float y) {
		if (GameCanvas.getMode()==0) {
			ImageTool.drawImage(canvas, is_bs?442:55, x + GlobalConstant.getScreenWidth()/2, y
					, (byte) (17));
		}
		if (GameCanvas.getMode()==1&&getBaseState().getState()==STATUS_OPENING) {
			ImageTool.drawImage(canvas, 181+menu_num, x + GlobalConstant.getScreenWidth()/2, y
					, (byte) (17));
		}
		if (GameCanvas.getMode()==0) {
			ImageTool.drawNumber(canvas, paint, 119, is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, x + 188-85-15, y -5 +53+2-35, 20, 27, 0, 1);//数字
			
			paint.setAlpha(passScoreDrawAlphaIndex);
			ImageTool.drawNumber(canvas, paint, 119, passScore, x + 355-115+105 , y +53+25 ,  20, 27, 5, 1);
			if(passScoreDrawAlphaIndex!=255)
			paint.setAlpha(255);
			
		}
		if (GameCanvas.getMode()==0&&!is_bs) {
			ImageTool.drawImage(canvas, 166,  65, 185,(byte) (33));
			ImageTool.drawCutImage(canvas, 167, 0,(int) (133-12-star_H) ,130+7,(int) (star_H+13), 65, 185, (byte) (33));

			if(star_H>=115&&next_draw3>=0){
				ImageTool.drawImage(canvas, next_draw3+398,  65, 185,(byte) (33));
			}
			ImageTool.drawCutImage(canvas, 168, 0,(int) (21-star_H) ,117,(int) (star_H), 65, 185+3-star_H, (byte) (33));
			ImageTool.drawImage(canvas, 165,  65, 185,(byte) (33));
			if(next_draw>-1){
				if(next_draw==13){
					if(usePropsClear3_num<10)
					ImageTool.drawImage(canvas, 306, 112,179,(byte) (3));
					if(usePropsClear3_num<9)
					ImageTool.drawImage(canvas, 307, 62,156,(byte) (3));
					if(usePropsClear3_num<8) 
					ImageTool.drawImage(canvas, 308, 27,176,(byte) (3));
					if(usePropsClear3_num<7)
					ImageTool.drawImage(canvas, 309, 17,127,(byte) (3));
					if(usePropsClear3_num<6)
					ImageTool.drawImage(canvas, 310, 113,130,(byte) (3));
					if(usePropsClear3_num<5)
					ImageTool.drawImage(canvas, 311, 75,97,(byte) (3));
					if(usePropsClear3_num<4)
					ImageTool.drawImage(canvas, 312, 149,101,(byte) (3));
					if(usePropsClear3_num<3)
					ImageTool.drawImage(canvas, 313, 106,66,(byte) (3));
					if(usePropsClear3_num<1)
					ImageTool.drawImage(canvas, 314, 63,48,(byte) (3));
					if(usePropsClear3_num<2)
					ImageTool.drawImage(canvas, 315, 10,84,(byte) (3));
				}else{
					if(next_draw==11||next_draw==12){
				ImageTool.drawImage(canvas, next_draw+293, 75,325,(byte) (33));
					}else{
						ImageTool.drawImage(canvas, next_draw+293, 65,185,(byte) (33));
					}
				if(next_draw>=8&&next_draw2>-1){

					ImageTool.drawImage(canvas, next_draw2+326, 75,125,(byte) (3));
					}
				}
			}
			
			if(star_H>=115){
				ImageTool.drawImage(canvas, 416,  65, 185+20,(byte) (33));
				ImageTool.drawImage(canvas, 417,  65, 185+20,(byte) (33));
				paint.setAlpha((int) ((900-(getRunTime()% 900.0f))*102/900));
				matrix.setTranslate(-38/GlobalConstant.isAnotherScaleMode(0), 5/GlobalConstant.isAnotherScaleMode(1));
				matrix.preScale(1+(getRunTime()%900.0f)/1800.0f, 1+(getRunTime()%900.0f)/1800.0f, 104/GlobalConstant.isAnotherScaleMode(0), 98/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 416, paint, matrix);
				paint.setAlpha(255);	
			}
			
		}
	}

	@Override
	public void drawMg(Canvas c, float offsetX, float offsetY) {
		if (GameCanvas.getMode() == 1) {
            ImageTool.drawImage(c, menu_num + 181, (GlobalConstant.getScreenWidth()/2)+ offsetX, offsetY, (byte) 17);
		}
        ImageTool.drawImage(c, GameCanvas.getMode() == 0 ? 56 : 185, (GlobalConstant.getScreenWidth()/2) + 0 + offsetX, offsetY + 274, (byte) 17);

		int size = vcRy.size();
		for (int j = 0; j < size; j++) {
			vcRy.elementAt(j).draw(c, offsetX, offsetY);
		}
		if (is_bingD) {
			if (alpha_time < 7) {
				alpha += 5;
				if (alpha >= 255) {
					alpha = 255;
				}
			} else {
				alpha -= 5;
				if (alpha <= 0) {
					alpha = 0;
				}
			}
            if (GameCanvas.getMode() == 1) {
                paint.setAlpha(alpha);
                ImageTool.drawImage_paint(c, 337, -3, 764, (byte) 36, paint);
                paint.setAlpha(255);
            }
		}
	}

	@Override
	public void drawFg(Canvas c, float offsetX, float offsetY) {
        ImageTool.drawImage(c, GameCanvas.getMode() == 0 ? 57 : 186, (GlobalConstant.getScreenWidth()/2) + 0 + offsetX, offsetY + 274 + 480, (byte) 17);
        if(zd_num == 1 && GameCanvas.getMode() == 1)
            ImageTool.drawImage(c, 418, (GlobalConstant.getScreenWidth()/2) + offsetX, offsetY + 274 +480, (byte) 17);
	}

	@Override
	public void drawUIBackGround(Canvas c, float offsetX, float offsetY) {
		GameCanvas.getMode();
	}

	@Override
	public void drawUI(Canvas c, float offsetX, float offsetY) {

		// 画其他按钮
		for (int j = 0; j < buttons.length; j++) {
			buttons[j].draw(c, offsetX, offsetY);
		}
        if(GameCanvas.getMode() == 0)
		for (int j = 0; j < buttons2.length; j++) {
            buttons2[j].draw(c, offsetX, offsetY);
		}
        else {
            for (int j = 1; j < buttons2.length; j++) {
                buttons2[j].draw(c, offsetX, offsetY);
            }
        }

		// 最高分 *******
        if (is_bs) {

            ImageTool.drawNumber(c, paint, 119, GameCanvas
                    .getMaxScore3(),  0 + offsetX + 160 + 100 + 30 + 65,
                    offsetY - 5 + 24 - 9+5, 20, 27, 5, 2);

        } else {


            ImageTool.drawNumber(c, paint, 119,
                    GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore() : GameCanvas.getMaxScore2(), 0 + offsetX + 160
                            + 100 + 30, offsetY - 5 + 24 - 9+5, 20, 27, 5,
                    1);

        }
		// 累计总分 *******
		ImageTool.drawNumberMatrix(c, paint, matrix, 125, drawTotalScore,
				GameCanvas.getMode() == 0 ? offsetX + 305
						: offsetX + 305 -60, offsetY - 5 + 145 - 5, 50, 58, 5,
				1, totalScoreScale);
		if (GameCanvas.getMode() == 0) {
			// 普通模式的道具数量显示
			ImageTool.drawNumber(c, paint, 121, GameCanvas.getPropsNum()[2],
					offsetX + 415 - 15 + 25, offsetY + GlobalConstant.getScreenHeight() - 20 - 15 + 5, 17, 24, 0,
					1);
		}
		if (isPassScore) {

			matrix.setTranslate(
					(scalePassScoreXY[0] + offsetX - 240)
							/ GlobalConstant.isAnotherScaleMode(0), (scalePassScoreXY[1]
							+ offsetY - 143 + 100)
							/ GlobalConstant.isAnotherScaleMode(1));

			matrix.postScale(scalePassScore, scalePassScore, (scalePassScoreXY[0]
					+ offsetX)
					/ GlobalConstant.isAnotherScaleMode(0), (scalePassScoreXY[1]
					+ offsetY)
					/ GlobalConstant.isAnotherScaleMode(1));

			// Fading is applied only while passScoreIndex is below getFrameCount(1000). After
			// that the image draws with the paint's current alpha.
			if (passScoreIndex < GlobalConstant
					.getFrameCount(1000)) {
				paint.setAlpha(passScoreDrawAlphaIndex);
			}
			ImageTool.drawImage_paintAndMatrix(c, 26, paint, matrix);
			if (passScoreDrawAlphaIndex != 255)
				paint.setAlpha(255);

		}

		// 特定个数的数量显示

		if (chain > 1) {
			if (GameCanvas.getMode() == 0) {
				if (chain < 5) {
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 20 + 50 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
					ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 + 50 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
				if (chain >= 15) {
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 50 + 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
                    ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 - 15 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
				if (chain >= 5 && chain < 15) {
                    ImageTool.drawImage(c, 89, offsetX + 205 + 40 + 45 + 50 - 20 - AlgorithmTool.getIntLength((5*chain) * (chain))*17 +( GameCanvas.getMode() == 1 ? -50: 0) , offsetY + 215 + 50, (byte) 3);
                    ImageTool.drawNumber(c, paint, 124, chain, offsetX + 156 + 40 + 45 - 20 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, -2, 1);
                    ImageTool.drawNumber(c, paint, 124, 5*chain*chain,
                            offsetX + 335 + 40 + 45 - 20 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, 18, 25, 0, 0);
                    ImageTool.drawImage(c, 369, offsetX + 335 - 20 + 40 + 50 + 45 +( GameCanvas.getMode() == 1 ? -50: 0), offsetY + 215 + 50, (byte) 6);
				}
			}
		}
		// In state 3, the reward appears only while clearEndingWaitFrame is below
		// getFrameCount(2000).
		if (baseState.getState() == STATUS_ENDING
				&& clearEndingWaitFrame < GlobalConstant
						.getFrameCount(2000)) {
			ImageTool.drawNumber(c, paint, 120, rewardScore, offsetX + GlobalConstant.getScreenWidth()/2, offsetY + GlobalConstant.getScreenHeight()/2, 60,72, 5,1);		
		}
         if(is_daoJiS){
             daoJiS = (int) ((System.currentTimeMillis() - PlayButton.djs_time)/1000);
             if(daoJiS>=6)
                 daoJiS = 6;
             paint.setTextSize(30);
            if(5-daoJiS<=4 && 5-daoJiS>-1) {
                ImageTool.drawImage(c, 355, offsetX + 35, offsetY + 200 , (byte) 20);
                ImageTool.drawNumber(c, paint, 356, 5-daoJiS, offsetX + 160 + 10, offsetY + 230+8, 51, 69, 1, 1);
            }
         }else {
             PlayButton.djs_time = System.currentTimeMillis();
         }



        if(GameCanvas.getMode() == 0) {
            if (is_bs) {

                ImageTool.drawImage(c, 180, 65, 185,  (byte) 33);
                ImageTool.drawNumberMatrix(c, paint, matrix, 191, BSNUM - bs_num, 66, 135,
                        46, 65, 0, 1, 1);
               if((BSNUM - bs_num)<=3&& (BSNUM - bs_num)>0) {
                   for (int i = 0; i < 5; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 5; i < 10; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 10; i < 15; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   for (int i = 15; i < 20; i++) {
                       matrix.setTranslate(paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[i][0] / GlobalConstant.isAnotherScaleMode(0), paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 427, getPaint(), matrix);
                   }
                   if (nextPaoM2 < 5) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 < 5) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 5 && nextPaoM2 < 10) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 5 && nextPaoM2 - 1 < 10) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 10 && nextPaoM2 < 15) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 10 && nextPaoM2 - 1 < 15) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.postScale(1, -1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
                   if (nextPaoM2 >= 15 && nextPaoM2 < 20) {
                       matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 429, getPaint(), matrix);
                   }
                   if (nextPaoM2 - 1 >= 15 && nextPaoM2 - 1 < 20) {
                       matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       matrix.preRotate(90);
                       matrix.postScale(-1, 1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                       ImageTool.drawImage_paintAndMatrix(c, 428, getPaint(), matrix);
                   }
               }
            }
        }
	}


	private void setArrayData(int[][] dstData, int[][] srcData) {

		for (int k = 0; k < 10; k++) {
		System.arraycopy(srcData[k],0,dstData[k],0,10);
		}

		}

	private void setArrayData(float[][][] dstData, float[][][] srcData) {

		for (int k = 0; k < 10; k++) {

			for (int i = 0; i < 10; i++) {
                System.arraycopy(srcData[k][i],0,dstData[k][i],0,2);
			}

		}
	}
	private int getCanClearStarNum() {
		clearStarNum = 0;
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 10; n++) {
				if (ta[m][n] > 100) {
					clearStarNum++;
				}
			}

		}
		return clearStarNum;
	}

	private int addCanClearStar() {

		for (int j = tas.size() - 1; j >= 0; j--) {
			int[][] nowGrid = tas.elementAt(j);

			// 统计矩阵 中可能清除的星星数，用于大小初始化
			clearStarNum = 0;
			for (int m = 0; m < 10; m++) {
				for (int n = 0; n < 10; n++) {
					if (nowGrid[m][n] > 100) {
						clearStarNum++;
					}
				}
			}
			// 随机星星的总数,清除的星星数
			canClearStar = new int[clearStarNum];
            clearStarNum = 0;
            ry_l0=0;
            ry_l1=0;
            ry_l2=0;
            ry_l3=0;
            ry_l4=0;
            ry_l5=0;
            ry_l6=0;
            ry_l7=0;
            ry_l8=0;
            ry_l9=0;
			for (int m = 0; m < 10; m++) {
				for (int n = 0; n < 10; n++) {
					if (nowGrid[m][n] > 100) {

                                runStar[m][n] = 0;

						canClearStar[clearStarNum] = m * 10 + n;

						clearStarNum++;

                            switch (n) {
                                case 0:
                                    ry_l0++;
                                    break;
                                case 1:
                                    ry_l1++;
                                    break;
                                case 2:
                                    ry_l2++;
                                    break;
                                case 3:
                                    ry_l3++;
                                    break;
                                case 4:
                                    ry_l4++;
                                    break;
                                case 5:
                                    ry_l5++;
                                    break;
                                case 6:
                                    ry_l6++;
                                    break;
                                case 7:
                                    ry_l7++;
                                    break;
                                case 8:
                                    ry_l8++;
                                    break;
                                case 9:
                                    ry_l9++;
                                    break;
                                default:
                                    break;
						}
					}
				}
			}


			canClearStarRandom = new int[clearStarNum];
			randomMap(canClearStar, canClearStarRandom, clearStarNum,
					clearStarNum);

			canClearStarRandoms.addElement(canClearStarRandom);
			clearStarNum2.addElement(0);
			clearWaitFrame.addElement(0);
			oneStarScore.addElement(0);
			onceScore.addElement(0);
			tas.removeElementAt(j);
		}

		return clearStarNum;

	}

    public static float setLoction(float from, float to, int timeLeft, int allTime) {
        if (timeLeft <= allTime) {
            return to;
        } else {
            return from + (to - from) / (timeLeft - allTime);
        }
    }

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
        if (starID == -1 || is_fpOver || star_H3 != 0) {
            return;
        }

        if (runStar[starID / 10][starID
                % 10] != 0) {
            setArrayData(ta, runStar);
            chain = 0;
            touchNum = 0;
            checkAround(ta, runStar, starID / 10, starID
                    % 10);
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

        boolean noClear = true;

        // 查看执行数字
        int mark = ta[starID / 10][starID
                % 10];
        if (mark > 100) {

            tas.addElement(ta);

            // 统计可消星数组
            addCanClearStar();

            chain = 0;
            touchNum = 0;

            ta = new int[10][10];

            LogTool.logD("Play.<checkSecondTouch()> : chain : " + chain);

            noClear = false;
            if (is_bs) {
                bs_num++;
            }
            double_num--;
            PlayButton.is_scale = true;
            if (double_num <= 0) {
                double_num = 0;
            }
        }
        if (noClear) {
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
                if (is_ZhaD) {
                    return;
                }
                checkFirstTouch();
                checkSecondTouch();
            }
        }

        if (baseState.getState() == STATUS_PLAYING && AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 65, 100, 134, 139, 3) && GameCanvas.getMode() == 0 && !is_bs && star_H3 == 0) {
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

        if (starID == -1) {
            //非触摸区域,回归游戏状态
            replaceType = 0;
            baseState.setState(STATUS_PLAYING);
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
                    baseState.setState(STATUS_PLAYING);
                    LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
                    // 发送提示信息
                    if (isTishi) {
                        InfoTool.info.sendEmptyMessage(15);
                        isTishi = false;
                    }
                }
            } else {
                replaceType = 0;
                baseState.setState(STATUS_PLAYING);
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
        if (daoJiS >= 6) {
            return false;
        }
        if (star_H3 != 0) {
            return false;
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
        switch (baseState.getState()) {
            case STATUS_PLAYING:
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i] != null) {
                        buttons[i].checkTouch(event);
                    }
                }
                break;
            case STATUS_REPLACING:
                onDownReplacing(event);
                break;

        }
        if (baseState.getState() != STATUS_OPENING
                && baseState.getState() != STATUS_REPLACING) {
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
        totalScoreScale = 1.5f;
    }

    public Paint getPaint() {
        return paint;
    }

    public GameCanvas getGameCanvas() {
        return gameCanvas;
    }
}
