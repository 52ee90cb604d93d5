/*
 * Reuses the help screen with the about title and text.
 */
package garvilix.menu;

import garvilix.GameCanvas;

/**
 * 关于（状态7），与帮助相同，显示关于文字
 */
public class About extends Help {

	public About() {
		super();
		title = GameCanvas.aboutTitleStr;
		text = GameCanvas.aboutStr;
	}
}
