package garvilix.menu;

import android.annotation.SuppressLint;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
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
 * Play screen. Each helper adds to a fixed list: Fireworks and background stars go to
 * effectsBackGround, front stars to effectsFront, StartEffect to effects_2, AddScore to
 * effects_score, and every other effect to effects.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {

    /**
     * Whole seconds since PlayButton.bd_time, updated by ry() only while is_bingD is set.
     */
    public static int alpha_time;
    public static boolean is_BingD;
    public static boolean is_bingD;
    public static int ry_Speed;
    /**
     * Static, so queued Ry objects are shared by every Play instance.
     */
    private static Vector<Ry> vcRy;
    private int fireworksFrame;
    private float[] fireWoksData;
    private int ry_time;
    private boolean ry_f2;
    private boolean ry_f;
    Vector<BaseEffect> effectsBackGround;
    Vector<BaseEffect> effects;
    Vector<BaseEffect> effectsFront;
    Vector<BaseEffect> effects_2;
    Vector<BaseEffect> effects_score;

    private float[] scatteredData;
    private void setBgType() {
        switch (GameCanvas.getMode()) {
            case 0:
                GameCanvas.getLevel();
                break;
            default:
                break;
        }
    }

    private void addEffectStar(byte color, float x, float y, float offX, float offY, float rang, int line, float scale) {

        Star e = new Star(color, x, y, offX, offY, rang, line, scale);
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
    private void addEffectAddScore(int value, float x, float y, float y_speed, float scale, int r, int g, int b, int frameDeviation, int combo, int style, boolean is_y_0, float baseSpeed, float alpha, int alphaRenew) {

        AddScore e = new AddScore(this, value, x, y, y_speed, scale, r, g, b, frameDeviation, combo, style, is_y_0, baseSpeed, alpha, alphaRenew);
        effects_score.addElement(e);

    }

    public void addEffectAddReStart(int level, float x, float y, float scale, float alpha, int frameDeviation, int pause, float y_speed, float alpha_Speed) {

        ReStart e = new ReStart(this, level, x, y, scale, alpha, frameDeviation, pause, y_speed, alpha_Speed);
        effects.addElement(e);
    }
    public void addEffectAddFanpai(float x, float y, int width, int height, int frame_next) {

        Fanpai e = new Fanpai(this, x, y, width, height, frame_next);
        effects.addElement(e);
    }
    public void addEffectAddStart(int level, float targetX, float targetY, float x, float y, int frame, int currentStars, float scale, float alpha, int frameDeviation, int star_Level) {

        StartEffect e = new StartEffect(this, level, targetX, targetY, x, y, frame, currentStars, scale, alpha, frameDeviation, star_Level);
        effects_2.addElement(e);
    }
    public void addEffectAddBoomb(float x, float y) {

        Boomb e = new Boomb(this, x, y);
        effects.addElement(e);
    }

    /**
     * Spawns Ry objects into vcRy, indexing slots 0..9 of Ry.ry. While is_bingD is set, nothing
     * spawns; after 8 seconds both freeze flags and alpha_time are cleared together.
     */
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
        // ry_time and ry_Speed both advance only on run times that are multiples of this period,
        // so they stay in step.
        int  updateF= getRunTime() % (AlgorithmTool.getFramesPerSecond(1000) * AlgorithmTool.getSleepTime());
        if (updateF == 0) {
            ry_time++;
            ry_Speed++;
        }
        // ry_time stays at 1 for a whole period, so ry_f makes this opening spawn happen once. It
        // goes in slot 2 or 0.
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
        // Second one-shot spawn, in slot 6, 8 or 0. Periodic spawning below waits until both
        // one-shot spawns are done.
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
            updateF= getRunTime() % (AlgorithmTool.getFramesPerSecond(2100) * AlgorithmTool.getSleepTime());
            if (updateF == 0) {
                int rand = AlgorithmTool.getRandomInt(100);
                // Chance of a double spawn grows with ry_time and is capped. For example, ry_time
                // 70 gives range 20, so rand must be below 40. From ry_time 130 on, the limit
                // stays at rand below 70.
                int range=(int)((ry_time-30)*0.5);
                if(range>50)range=50;
                boolean isDouble;
                if (rand < range+20)
                    isDouble = true;
                else
                    isDouble = false;
                int haha = 0;
                for (int i = 0; i < 10; i++) {
                    if (Ry.ry[i])
                        haha++;
                }
                // Stops when all ten slots are taken. Otherwise the retry loops below could never
                // find a free slot.
                if (haha >= 10) return;//全满
                // Up to ry_time 30, only even slots are used, always single, and isDouble is
                // ignored.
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
                    // After this loop, Ry.ry[target] is false. The checks below depend on its
                    // neighbours.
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
                    // A free slot with both neighbours taken always gets a double spawn, whatever
                    // isDouble says.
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
                    // This block has no return, so the target + 1 check below still runs
                    // afterwards in the same tick.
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
    public void addEffectAddSmoke(float x, float y, int animationID, float alpha, float scale) {
        addSmoke e = new addSmoke(this, x, y, animationID, alpha, scale);
        effects.addElement(e);
    }
    private void addEffectAppraise2(byte grade, float width, float x, float y) {

        Appraise2 e = new Appraise2(grade, width, x, y);
        effects.addElement(e);

    }
    private void addEffectProps(float x, float y, float y_speed) {

        Props e = new Props(x, y, y_speed);
        effects.addElement(e);

    }
    private void addEffectFireworks(int frame, float x, float y, int frame_Range, int style, int color, float maxWidth, float y_Speed, int frame_extend, float scale) {

        Fireworks e = new Fireworks(frame, x, y, frame_Range, style, color, maxWidth, y_Speed, frame_extend, scale);
        effectsBackGround.addElement(e);

    }
    private void addEffectAddTime(float x, float y) {

        AddTime e = new AddTime(x, y);
        effects.addElement(e);

    }

    /**
     * scatteredData[0] is the particle count. Indices 1..7 are overwritten for each particle and
     * passed straight to addEffectStar. They are: start x within 50 of x, start y, end x within
     * 300 of start x, end y, rang, line and scale (0.5 plus a step of 0.1 per random unit).
     */
    private void effectScattered(byte color, float x, float y) {

        for (int i = 0; i < scatteredData[0]; i++) {

            scatteredData[5] = AlgorithmTool.getRandomInt(50) + 50;
            scatteredData[1] = x + AlgorithmTool.getRandomInt(100) - 50;
            scatteredData[2] = y;
            scatteredData[3] = scatteredData[1] + AlgorithmTool.getRandomInt(600) - 300;
            // End y starts rang above y and can drop by up to the distance to the screen bottom.
            scatteredData[4] = scatteredData[2] - scatteredData[5] + AlgorithmTool.getRandomInt((int) (GlobalConstant.getScreenHeight() - scatteredData[2]));

            scatteredData[6] = AlgorithmTool.getRandomInt(5) + 5;

            scatteredData[7] = 0.5f + AlgorithmTool.getRandomInt(5) * 0.1f;

            this.addEffectStar(color, scatteredData[1], scatteredData[2], scatteredData[3], scatteredData[4], scatteredData[5], (int) scatteredData[6], scatteredData[7]);
        }

    }

    /**
     * fireWoksData[0] is the count and [10] the maximum radius. Indices 3, 4, 6, 7 and 8 are
     * passed through unchanged.
     */
    private void effectOneFireworks(int frame, float x, float y) {
        for (int i = 0; i < fireWoksData[0]; i++) {
            if (AlgorithmTool.getRandomInt(100) < 20) {//20%
                fireWoksData[5] = 0;
            } else {
                fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
            }
            fireWoksData[11] = AlgorithmTool.getRandomInt((int) fireWoksData[10]);
            // Index 9 holds the random angle only until the position is computed. It is then
            // overwritten with the circle check result, which becomes the scale, so these three
            // lines must stay in this order.
            fireWoksData[9] = AlgorithmTool.getRandomInt(360);
            fireWoksData[1] = (float) (fireWoksData[11] * AlgorithmTool.sin(fireWoksData[9])) + x;
            fireWoksData[2] = (float) (fireWoksData[11] * AlgorithmTool.cos(fireWoksData[9])) + y;
            fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(x, y, fireWoksData[1], fireWoksData[2]);
            this.addEffectFireworks(frame, fireWoksData[1], fireWoksData[2], (int) (fireWoksData[3]), (int) (fireWoksData[4]), (int) (fireWoksData[5]), fireWoksData[6], fireWoksData[7], (int) (fireWoksData[8]), fireWoksData[9]);
        }
    }

    /**
     * Each call uses up one frame of fireworksFrame. On about 10% of those frames it launches a
     * burst 50 px in from the side edges, with y from 50 upward.
     */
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

        // Stars are added only on run times that are multiples of this period. Even then, a star
        // batch comes only 30% of the time.
        float  update_frame=getRunTime() % (GlobalConstant.getFramesPerSecond(150.0F) * GlobalConstant.getSleepTime());
        float x, y;
        if (update_frame == 0.0F) {
            if (AlgorithmTool.getRandomInt(100) < 30) {//30%
                for (int i = 0; i < 2; i++) {
                    x = 50 + AlgorithmTool.getRandomInt(GlobalConstant.getScreenWidth() - 100);
                    y = 50 + AlgorithmTool.getRandomInt(174);
                    this.addEffectStarBackGround(x, y, 0.5f + 0.1f * AlgorithmTool.getRandomInt(5));
                }
                // Only mode 0 adds a front star, inside the 125 by 90 corner at the bottom right
                // of the screen.
                if(GameCanvas.getMode()==0){
                    x = GlobalConstant.getScreenWidth()-125 + AlgorithmTool.getRandomInt(125);
                    y = GlobalConstant.getScreenHeight()-90 + AlgorithmTool.getRandomInt(90);
                    this.addEffectStarFront(x, y, 0.5f + 0.1f * AlgorithmTool.getRandomInt(5));
                }

            }
        }
    }
}
