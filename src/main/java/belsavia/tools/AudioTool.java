/*
 * Plays the game's looping background music through one MediaPlayer and its sound effects through
 * a SoundPool, all held in static state. initAudioTool must run first because it stores the
 * Context and builds the per-effect arrays. setSE loads an effect and marks it pending. run(),
 * called repeatedly, unloads idle effects, copies mute and volume settings from BaseCanvas, and
 * plays pending effects 30 ms after they were loaded. setBGM swaps, restarts or releases the
 * player and records the current track ID.
 */
package belsavia.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import belsavia.base.BaseCanvas;

import garvilix.list.AudioList;

/**
 * 声音工具<br>
 *
 * 使用流程：<br>
 * 在需要的活动或线程中调用initAudioTool()初始化并传入Context上下文。<br>
 * 循环调用run()运行。<br>
 * setBGM()——设置背景音乐<br>
 * setSE()——设置音效<br>
 *
 */
public class AudioTool implements AudioList
{
    // 无背景音乐
    public static final byte BGM_NULL = -1;
    // 上下文
    private static Context context;
    // 媒体播放者
    static byte currentBGM;
    /**
     * Null when no track is loaded, after a failed load, or after releaseBGM; every method using
     * it checks for null first.
     */
    private static MediaPlayer mediaPlayer;
    // 声音池
    private static int[] SE;
    /**
     * Holds the load time in ms for each effect, or -1 when it is not loaded, so it also serves as
     * the loaded flag. currentSE marks effects waiting to be played.
     */
    private static long[] SEStartTime;
    static boolean[] currentSE;
    private static SoundPool soundPool;
    // 音量
    static float BGMVolume;
    static float mediaVolume;
    static float SEVolume;
    static boolean isMute;
//////////////////////////////////////////////////////////////////////////////////////////////////
// 初始化
//////////////////////////////////////////////////////////////////////////////////////////////////
    // 初始化媒体声音
    public static void initAudioTool(Context iContext)
    {
        // 上下文环境
        context = iContext;
        // 初始化
        currentBGM = BGM_NULL;
        // Allows up to 20 streams playing at once on the music stream.
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        SE = new int[SE_IDs.length];
        SEStartTime = new long[SE.length];
        currentSE = new boolean[SE.length];
        // The byte counters here and in run() and unLoadAllSE() assume SE_IDs has at most 127
        // entries.
        for(byte i = 0; i < SE.length; i++)
        {
            SE[i] = -1;
            SEStartTime[i] = -1;
            currentSE[i] = false;
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// 运行
//////////////////////////////////////////////////////////////////////////////////////////////////
    public static void run()
    {
        // Unloading runs first and skips pending effects, so an effect marked by setSE is never
        // released before it plays.
        unLoadAllSE();// 释放
        checkVolumeChange();// 检查音量修改
        // While muted, pending flags are left set, so those effects play on a later run once sound
        // is back on.
        if(isMute)
        {
            return;
        }
        for (byte i = 0; i < SE.length; i++)
        {
            // 加载30毫秒后再播放
            if(currentSE[i] && System.currentTimeMillis() - SEStartTime[i] >= 30L)
            {
                // 播放成功
                if(soundPool.play(SE[i], SEVolume, SEVolume, 1, 0, 1.0f) != 0)
                {
                    currentSE[i] = false;
                }
            }
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// 音量、静音修改
//////////////////////////////////////////////////////////////////////////////////////////////////
    static void checkVolumeChange()
    {
        // 静音检查
        if(AudioTool.isMute != BaseCanvas.isMute())
        {
            // isMute is flipped before stopBGM or startBGM is called, because startBGM does
            // nothing while isMute is true.
            isMute = !isMute;
            if (isMute)
            {
                stopBGM();
            }
            else
            {
                startBGM();
            }
        }
        // 系统音量
        if(!AlgorithmTool.isEqual(mediaVolume, BaseCanvas.getMediaVolume()))
        {
            // Only stored here; no playback call in this class reads mediaVolume.
            AudioTool.mediaVolume = BaseCanvas.getMediaVolume();
        }
        // 背景音量
        if(!AlgorithmTool.isEqual(BGMVolume, BaseCanvas.getBGMVolume()))
        {
            // Background volume is applied to the live player at once, while effect volume is
            // picked up by the next soundPool.play.
            AudioTool.BGMVolume = BaseCanvas.getBGMVolume();
            if(null != mediaPlayer)
            {
                mediaPlayer.setVolume(AudioTool.BGMVolume, AudioTool.BGMVolume);
            }
        }
        // 游戏音效音量
        if(!AlgorithmTool.isEqual(SEVolume, BaseCanvas.getSEVolume()))
        {
            AudioTool.SEVolume = BaseCanvas.getSEVolume();
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// 音频初始化
//////////////////////////////////////////////////////////////////////////////////////////////////
    // 加载指定的背景音乐并设置为循环播放
    static void loadBGM(byte BGM_ID)
    {
        try
        {
            // MediaPlayer.create returns null when it fails, and setLooping then throws; the catch
            // also covers an ID outside BGM_IDs. Either way mediaPlayer may be null afterwards.
            mediaPlayer = MediaPlayer.create(context, BGM_IDs[BGM_ID]);
            mediaPlayer.setLooping(true);
        }
        catch (Exception e)
        {
            LogTool.logE("BGM_ID: " + BGM_ID);
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// BGM
//////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 开始播放背景音乐<br>
     * 设置为不同的背景音乐时，<br>
     * 此函数将重新初始化MediaPlayer<br>
     */
    public static void setBGM(byte BGM_ID)
    {
        // BGM_NULL is handled before the range check because its value is negative. It releases
        // the player only when something else was current.
        if(BGM_ID == BGM_NULL)
        {
            if(BGM_ID != currentBGM)
            {
                releaseBGM();
                currentBGM = BGM_ID;// 修改播放id为无
            }
            return;
        }
        // BGM无在范围内
        if (BGM_ID < 0 || BGM_ID >= BGM_IDs.length)
        {
            LogTool.logE("AudioTool.setBGM(" + BGM_ID + ")，BGM_ID不在范围内。");
            return;
        }

        // 当前设置播放的是相同的音乐
        if (BGM_ID == currentBGM)
        {
            // 不用再获取MediaPlayer了，但是要重新播放
            startBGM();
            // Restarting the same track keeps the existing player, so startBGM resumes from
            // wherever it was paused or prepared.
            return;
        }
        // 停止并释放当前的音效资源
        releaseBGM();

        // 当前设置播放的音乐不是相同的
        loadBGM(BGM_ID);
        // The volume is set before starting, and startBGM sets it again after start.
        if(null != mediaPlayer)
        {
            mediaPlayer.setVolume(BGMVolume, BGMVolume);
        }
        startBGM();
        // The ID is recorded even if loading failed. A later setBGM with the same ID then only
        // calls startBGM, which does nothing without a player.
        currentBGM = BGM_ID;
        LogTool.logD("setBGM over");
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// BGM播放
//////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 暂停正在播放的背景音乐<br>
     * 如果没有初始化，不执行任何操作<br>
     */
    public static void pausedBGM()
    {
        if(null == mediaPlayer)
        {
            return;
        }
        // 如果有MediaPlayer，并且其状态为正在播放中
        // 此情况将只是将播放状态的MediaPlayer暂停
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
        }
    }

    /**
     * 运行背景音乐<br>
     * 如果没有初始化，或无法播放，不执行任何操作<br>
     */
    public static void startBGM()
    {
        // Skips starting when muted or already playing, so repeated calls in a loop do not restart
        // the track.
        if(null != mediaPlayer && !isMute && !mediaPlayer.isPlaying())
        {
            mediaPlayer.start();
            mediaPlayer.setVolume(BGMVolume, BGMVolume);
        }
    }

    /**
     * 停止播放背景音乐<br>
     * 停止后重新准备，以便startBGM()可以再次播放<br>
     */
    public static void stopBGM()
    {
        if(null != mediaPlayer)
        {
            mediaPlayer.stop();
            try
            {
                // After stop() the MediaPlayer must be prepared again before start() can work.
                // This lets unmuting or a same-track setBGM replay the track from the beginning.
                mediaPlayer.prepare();
            }
            catch (Exception e)
            {
                LogTool.logE("AudioTool.stopBGM() prepare");
            }
        }
    }

    /**
     * 释放当前的音效资源<br>
     */
    protected static void releaseBGM()
    {
        if (null != mediaPlayer)
        {
            mediaPlayer.release();
            // Setting the field to null afterwards makes the other methods treat the music as
            // absent.
            mediaPlayer = null;
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// SE
//////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 开始播放声音<br>
     * 
     * 此函数将执行延时播放操作，并不会即时播放。
     */
    public static void setSE(byte SE_ID)
    {
        // SE无在范围内，不进行播放
        if (SE_ID < 0 || SE_ID >= SE_IDs.length)
        {
            LogTool.logE("AudioTool.setSE(" + SE_ID + ")，SE_ID不在范围内。");
            return;
        }
        // A request made while muted is dropped rather than queued.
        if(BaseCanvas.isMute())
        {
            return;
        }

        // 加载并播放音效资源
        loadSE(SE_ID);// 加载
        // Only marks the effect pending; the sound comes from a later run().
        currentSE[SE_ID] = true;
    }

    /**
     * 加载音效到声音池<br>
     * 已加载的音效不会重复加载<br>
     * 加载超过60秒且不在等待播放的音效将在run()中被释放<br>
     */
    static void loadSE(byte SE_ID)
    {
        // The load time is not refreshed when an effect is requested again, so the 60-second limit
        // counts from the first load.
        if(SEStartTime[SE_ID] < 0)
        {
            SE[SE_ID] = soundPool.load(context, SE_IDs[SE_ID], 1);// 加载音效
            SEStartTime[SE_ID] = System.currentTimeMillis();
        }
    }
    /**
     * 释放加载超过60秒且不在等待播放的音效<br>
     */
    private static void unLoadAllSE()
    {
        for(byte i = 0; i < SE.length; i++)
        {
            // After unloading, SE[i] keeps its old sound ID, but the -1 time makes the next loadSE
            // reload it.
            if(SEStartTime[i] >= 0 && !currentSE[i] && System.currentTimeMillis() - SEStartTime[i] >= 60000L)
            {
                LogTool.logD("!!!!!!!!!!!!!!!!!!!!!!");
                soundPool.unload(SE[i]);
                SEStartTime[i] = -1;
            }
        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////////
// 音量、静音操作
//////////////////////////////////////////////////////////////////////////////////////////////////
    public static float getBGMVolume()
    {
        return BGMVolume;
    }

    public static float getSEVolume()
    {
        return SEVolume;
    }

    public static void setBGMVolume(float volume)
    {
        // checkVolumeChange on the next run overwrites this with BaseCanvas.getBGMVolume()
        // whenever the two differ by 0.001 or more.
        AudioTool.BGMVolume = volume;
    }

    public static void setSEVolume(float volume)
    {
        // Like setBGMVolume, this is overwritten from BaseCanvas.getSEVolume() on the next run if
        // the values differ.
        AudioTool.SEVolume = volume;
    }
}
