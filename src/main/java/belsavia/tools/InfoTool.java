/*
 * Shows toasts and starts purchases from the main thread through four Handlers: callers from other
 * threads send a message number, and the handler turns it into toast text or a purchase code.
 * buy() takes the game loop's lock, records the current state in LogP.backState and switches
 * GameCanvas to state 13.
 */
package belsavia.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import belsavia.base.BaseCanvas;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.LogP;

/**
 * 消息工具：在主线程显示提示、退出对话框，打开计费界面<br>
 * info：提示；info2：购买结果；handler：退出与计费；handler2：购买道具与礼包
 */
public class InfoTool {
	// info的提示，下标为消息号
	private static final String[] INFO = { null, "激活正版后开启", null, null, null, null, null, null, "暂无存档",
			"免费礼包可以领取了", null, "激活成功", null, "请先激活正版", null, "请选择其他颜色的星星", "点击要变色的星星" };
	// info2的购买结果，下标为道具或礼包
	private static final String[] INFO2 = { "获得洗牌星×3", "获得双倍星×3", "获得变色星×10", "获得魔法星×3", "获得炸弹星×3",
			"获得冰冻星×3", "获得大礼包", "获得黄金大礼包" };
	// handler2的消息对应的计费点
	private static final int[] BUY_SMS_INDEX = { 3, 4, 2, 5, 6, 7, 8, 9, 12, 13, 14 };

	/**
	 * The message number indexes INFO directly, so it must be within that array.
	 */
	public static Handler info = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			show(INFO[msg.what]);
		}
	};

	/**
	 * The message number indexes INFO2.
	 */
	public static Handler info2 = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			show(INFO2[msg.what]);
		}
	};

	/**
	 * Message 0 calls MyPayTool.exit(); messages 8 to 11 map to purchase codes 0, 10, 1 and 11;
	 * any other number is ignored.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				MyPayTool.exit();
				break;
			case 8:// 激活
				buy(0);
				break;
			case 9:// 流星雨能量
				buy(10);
				break;
			case 10:// 复活
				buy(1);
				break;
			case 11:// 步数模式复活
				buy(11);
				break;
			}
		}
	};

	/**
	 * The message number is looked up in BUY_SMS_INDEX; for example, message 0 buys with code 3
	 * and message 2 with code 2.
	 */
	public static Handler handler2 = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			buy(BUY_SMS_INDEX[msg.what]);
		}
	};

	private static void show(String text) {
		// Toasts are shown with the activity instance held in GameActivity.instance.
		Toast.makeText(GameActivity.instance, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开计费界面，记下返回的状态；与游戏循环同步
	 */
	private static void buy(int smsIndex) {
		// Holds the same lock as the game loop, so the state switch happens between frames and
		// never in the middle of one.
		synchronized (BaseCanvas.class) {
			GameCanvas.smsIndex = smsIndex;
			// The state to return to is saved before switching to state 13.
			LogP.backState = GameCanvas.baseState.getState();
			GameCanvas.setState((byte) 13);
		}
	}
}
