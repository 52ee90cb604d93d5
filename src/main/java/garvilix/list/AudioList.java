package garvilix.list;

import com.luckyboy.mmxing.R;

/**
 * 声音列表
 */
public interface AudioList {
	// 背景音乐：0菜单，1游戏，2火山模式，3商店
	int[] BGM_IDs = { R.raw.bgm0, R.raw.bgm1, R.raw.bgm2, R.raw.bgm3 };
	// 音效
	int[] SE_IDs = { R.raw.se0, R.raw.se1, R.raw.se2, R.raw.se3, R.raw.se4, R.raw.se5, R.raw.se6, R.raw.se7, R.raw.se8,
			R.raw.se9, R.raw.se10, R.raw.se11, R.raw.se12, R.raw.se13, R.raw.se14, R.raw.se15, R.raw.se16 };
}
