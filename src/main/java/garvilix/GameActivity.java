/*
 * Android activity that sets up a fullscreen window and screen constants, creates the game canvas,
 * requests permissions, loads saved data, reads the SIM operator and starts the ad SDK. paySDK
 * turns the purchase code in GameCanvas.smsIndex into rewards: it raises prop counts, saves,
 * messages the InfoTool handlers, optionally plays an effect and restarts background music.
 * Lifecycle hooks pause music on pause and restart it on restart. The static instance, handler and
 * vibrator let other classes reach the activity.
 */
package garvilix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lt.ad.sdk.AdSDK;

import belsavia.base.BaseCanvas;
import belsavia.sms.Sms;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;
import belsavia.tools.SDKPermissions;

import garvilix.button.MidFreeButton;
import garvilix.menu.MidFree;
import garvilix.menu.Play;

public class GameActivity extends Activity {

	/**
	 * 日志开关
	 */
	private static final boolean FLAG_LOG = false;

	public static GameActivity instance;
	/**
	 * Purchase codes 0 to 13; paySDK switches on the same numbers as literals, plus 14.
	 */
	static final byte RECHARGE_ACTIVE = 0;
	static final byte RECHARGE_RESURRECTION = 1;
	static final byte RECHARGE_DISCOLOR = 2;

	static final byte RECHARGE_SHUFFLE = 3;

	static final byte RECHARGE_DOUBLE = 4;
	static final byte RECHARGE_MAGIC = 5;

	static final byte RECHARGE_BOMB = 6;
	static final byte RECHARGE_FREEZE = 7;

	static final byte RECHARGE_SPREE = 8;
	static final byte RECHARGE_GOLD_SPREE = 9;
	static final byte RECHARGE_METEOR_SHOWER = 10;

	static final byte RECHARGE_RESURRECTION_1 = 11;
 	static final byte RECHARGE_SPREE2 = 12;
	static final byte RECHARGE_GOLD_SPREE2 = 13;

	/**
	 * 游戏画布
	 */
	private BaseCanvas gameCanvas;

	/**
	 * 是否首次打开
	 */
	private static boolean isOpen = true;

	public static boolean is_DianXin;
	public static boolean is_LianTong;
	public static boolean is_YiDong;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A Handler created here binds to the main thread's looper, since onCreate runs on that
		// thread.
		handler = new Handler();
		// Must run before setContentView: requestWindowFeature throws once content has been set.
		initActivity();
		gameCanvas = new GameCanvas(this);
		setContentView(gameCanvas);

		ActivityCompat.requestPermissions(this, SDKPermissions.requestPermissions, 1);
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		BaseCanvas.load();
		BaseCanvas.setBGMVolume(100.0f);
		BaseCanvas.setSEVolume(100.0f);		
		// isOpen is static, so it stays false across later activity recreations in the same
		// process.
		if (isOpen) {
			isOpen = false;
		}
		is_DianXin = true;
		is_LianTong = true;
		is_YiDong = true;
		TelephonyManager iPhoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = iPhoneManager.getSimOperator();
		// Codes matching none of the listed values leave the flags as they are.
		if (imsi != null) {
			if (imsi.equals("46000") || imsi.equals("46002") || imsi.equals("46007")) {
				System.out.println("中国移动");
				is_YiDong = true;
			} else if (imsi.equals("46001")) {
				System.out.println("中国联通");
				is_LianTong = true;
			} else if (imsi.equals("46003")) {
				System.out.println("中国电信");
				is_DianXin = true;
			}
		}

		GameCanvas.setState((byte)0);
		// The ad SDK is initialised last, after the canvas and game state exist.
		AdSDK.init(this,"YOUR_APP_ID", "YOUR_APP_KEY", new Handler());
	}
	
	
	/**
	 * 初始化Activity
	 */
	private void initActivity() {
		instance = this;
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Display display = getWindowManager().getDefaultDisplay();
		// Landscape swaps the design size: landscape passes 854 × 480, portrait 480 × 854,
		// followed by the real display size. The final fields below are set at construction, so
		// they are ready here.
		isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		GlobalConstant.initConstantData(this,isLandscape ? SCREEN_HEIGHT : SCREEN_WIDTH, !isLandscape ? SCREEN_HEIGHT : SCREEN_WIDTH, display.getWidth(), display.getHeight());
	}
	
	/**
	 * 横竖屏参数
	 */
	private boolean isLandscape;
	
	/**
	 * 游戏画布宽
	 */
	private final int SCREEN_WIDTH = 480;

	/**
	 * 游戏画布高
	 */
	private final int SCREEN_HEIGHT = 854;

	private ProgressDialog mProgressDialog;
	/**
	 * Does nothing when no dialog exists or it is not showing.
	 */
	public void dismissProgressDialog() {
		if(mProgressDialog!=null&&mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

	public void paySDK(){
		switch(GameCanvas.smsIndex){
		
		case 0:
			// Buying the pack in state 3 turns off mode save and resets the level to 0.
			if (GameCanvas.baseState.getState() == 3) {
				GameCanvas.setModeSave(false);
				GameCanvas.setLevel(0);
			}
			Sms.getSmsSuccess()[0] = true;
			Sms.setInSms(false);
			// The += writes the new count into the array getPropsNum returns, then passes that sum
			// to setPropsNum; a count of 3 becomes 5.
			GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0]+=2);
			GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1]+=2);
			GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2]+=5);
			GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3]+=2);
			GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4]+=2);
			GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5]+=2);
			InfoTool.info.sendEmptyMessage(11);
			BaseCanvas.save();
			
			// Afterwards the game returns to state 4 for SMS index 0 or 2, or to state 3 for index
			// 1, unless it is already there.
			if(Sms.getSmsIndex()==0||Sms.getSmsIndex()==2){
				if(GameCanvas.baseState.getState() != 4)
					GameCanvas.setState((byte)4);
			}
			else if(Sms.getSmsIndex()==1){
				if(GameCanvas.baseState.getState() != 3){
					GameCanvas.setState((byte)3);
				}
			}
			break;
		case 1:
			Play.fuhuo_cz=true;
			break;
		case 11:
			Play.fuhuo_cz2=true;
			break;
		case 10:  
			Play.star_H=115.0f;
			Play.star_H3=0;
			break;
		// Cases 2 to 7 each raise one prop (10 for prop 2, 3 otherwise), save, message info2 with
		// that prop's index, and show the effect only in state 9. The point (240, 427) is half of
		// the 480 × 854 design size.
		case 2:
			GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2]+=10);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(2);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 2);
			}
			break;
		case 3:
			GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(0);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 0);
			}
			break;
		case 4:
			GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(1);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 1);
			}
			break;
		case 5:
			GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(3);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 3);
			}
			break;
		case 6:
			GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(4);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 4);
			}
			break;
		case 7:
			GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(5);
			if(GameCanvas.baseState.getState() == 9){
				MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 5);
			}
			break;
		// Bundles 8 and 12 add 20 of prop 2 and 3 each of props 0, 3, 4 and 5, leave prop 1 alone,
		// and always show the effect.
		case 8:
		case 12:
			MidFree.bagType = 0;
			MidFree.is_bag_tapped = false;
			GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2]+=20);
			GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0]+=3);
			GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3]+=3);
			GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4]+=3);
			GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5]+=3);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(6);
			MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 6);
			break;
		// Codes 9, 13 and 14 give the larger bundle: 50 of prop 2 and 6 each of props 0, 3, 4 and
		// 5.
		case 9:
		case 13:
		case 14:
			MidFree.bagType = 0;
			MidFree.is_bag_tapped = false;
			GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2]+=50);
			GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0]+=6);
			GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3]+=6);
			GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4]+=6);
			GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5]+=6);
			BaseCanvas.save();
			InfoTool.info2.sendEmptyMessage(7);
			MidFreeButton.addEffectFreeEffect(240.0f, 427.0f, 7);
			break;
		}
		// Runs for every code, including ones no case matches.
		AudioTool.startBGM();
	}
	public static Vibrator vibrator;
 
	public static Handler handler;
	
    @Override
    protected void onResume() {
    	 super.onResume();
    }
	@Override
    protected void onStart() {
       super.onStart();
    }
	@Override
    protected void onPause() {
       super.onPause();
       AudioTool.pausedBGM();
    }
	@Override
    protected void onStop() {
       super.onStop();
    }
	@Override
    protected void onDestroy() {
       super.onDestroy();
    }
    
    
    
    	@Override
	protected void onRestart() {
		super.onRestart();
		AudioTool.startBGM();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			// Returning true consumes the key, so Back does not close the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



}
