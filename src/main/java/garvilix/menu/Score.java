/*
 * Game-over page: each draw reads the finished run's score and the matching top five from
 * GameCanvas, and paints them under two ScoreButtons over a full-screen cover. run fades
 * alphaMenuIndex in and, once an exit has been started, out again. That value is copied into
 * paint, which the buttons can read through getPaint. Touches go to the buttons. setSelectIndex
 * stores the index that the end of the fade-out acts on.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;
import garvilix.button.ScoreButton;

/**
 * 游戏结束界面：本局成绩、前五名和新纪录，按钮0重玩，按钮1回主菜单
 */
public class Score extends SimpleMenu {
	private ScoreButton[] buttons;//按钮组=2
	/**
	 * Read when the fade-out ends: 1 goes to state 3, and any other value does nothing there.
	 */
	private byte selectIndex;//选中按钮序号
	private int alphaMenuIndex;//透明度
	private int score;//本局成绩
	private int[] maxScores = new int[5];//前五名
	private boolean isTouch;
	Paint paint;//淡入淡出，按钮也用它
	Paint coverPaint;//背景
	Paint textPaint;//文字

	public Score() {
		super();
		setCleanBeforeMenu(true);
		paint = new Paint();
		coverPaint = new Paint();
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(30f / GlobalConstant.isAnotherScaleMode(1));
		alphaMenuIndex = 0;
		paint.setAlpha(alphaMenuIndex);
		isTouch = false;

		initButtons();
		// 按钮从-1开始，setStep(0)后滑入、弹动，之后才能点击
		for(int i = 0; i < buttons.length; i++) {
			buttons[i].setStep((byte) 0);
		}
		setIn(true);
	}

	//两个按钮在y 750，0号从左滑到150，1号从右滑到330；y不动，所以起点y等于终点y
	private void initButtons() {
		buttons = new ScoreButton[2];
		buttons[0] = new ScoreButton(this, -60, 750, 82, 80, 150, 750, 0, 0, true);
		buttons[1] = new ScoreButton(this, GlobalConstant.getScreenWidth() + 60, 750, 82, 80, 330, 750, 1, 1, true);
	}

	//按模式取本局成绩和前五名：步数模式、经典模式、火山模式
	private void loadScores() {
		// Mode 0 uses the step-mode set when Play.is_bs is true and the classic set otherwise;
		// every other mode uses the score2 set.
		if(GameCanvas.getMode() == 0) {
			if(Play.is_bs) {
				score = GameCanvas.getBs_Score();
				maxScores[0] = GameCanvas.getMaxScore3();
				maxScores[1] = GameCanvas.getMaxScore32();
				maxScores[2] = GameCanvas.getMaxScore33();
				maxScores[3] = GameCanvas.getMaxScore34();
				maxScores[4] = GameCanvas.getMaxScore35();
			} else {
				score = GameCanvas.getScore();
				maxScores[0] = GameCanvas.getMaxScore();
				maxScores[1] = GameCanvas.getMaxScore12();
				maxScores[2] = GameCanvas.getMaxScore13();
				maxScores[3] = GameCanvas.getMaxScore14();
				maxScores[4] = GameCanvas.getMaxScore15();
			}
		} else {
			score = GameCanvas.getScore2();
			maxScores[0] = GameCanvas.getMaxScore2();
			maxScores[1] = GameCanvas.getMaxScore22();
			maxScores[2] = GameCanvas.getMaxScore23();
			maxScores[3] = GameCanvas.getMaxScore24();
			maxScores[4] = GameCanvas.getMaxScore25();
		}
	}

	public void draw(Canvas canvas, float x, float y) {
		// 分数在进入本界面之后才存好，所以每帧重新读
		loadScores();
		int w = GlobalConstant.getScreenWidth();
		//背景和面板
		PolygonTool.drawTranslucentCover(canvas, coverPaint,
				0, 0, w, GlobalConstant.getScreenHeight(), 20, 255, 0x1b2a4e);
		PolygonTool.drawTranslucentCover(canvas, coverPaint,
				x + this.x + w / 2, y + this.y + 390, 400, 560, 3, 120, 0x000000);

		textPaint.setColor(0xffffffff);
		// setColor also replaces the alpha with the colour's own, so the fade alpha has to be set
		// again after every setColor.
		textPaint.setAlpha(alphaMenuIndex);
		TextTool.drawString(canvas, textPaint, "本局成绩",
				x + this.x + w / 2, y + this.y + 160, 3, 400, null);
		//本局成绩
		ImageTool.drawNumber(canvas, paint, 125, score,
				x + this.x + w / 2, y + this.y + 225, 50, 58, 5, 1);
		//新纪录
		if(GameCanvas.isNewMaxScore()) {
			textPaint.setColor(0xffffd200);
			textPaint.setAlpha(alphaMenuIndex);
			TextTool.drawString(canvas, textPaint, "新纪录！",
					x + this.x + w / 2, y + this.y + 290, 3, 400, null);
			textPaint.setColor(0xffffffff);
			textPaint.setAlpha(alphaMenuIndex);
		}
		TextTool.drawString(canvas, textPaint, "排行榜",
				x + this.x + w / 2, y + this.y + 350, 3, 400, null);
		//前五名：名次居中在130，分数右对齐到370
		for(int i = 0; i < maxScores.length; i++) {
			// Rows sit at y 410 + 50 i, so the five ranks land at 410, 460, 510, 560 and 610;
			// digits come from strip 119 at 20×27 each.
			ImageTool.drawNumber(canvas, paint, 119, i + 1,
					x + this.x + 130, y + this.y + 410 + i * 50, 20, 27, 0, 1);
			ImageTool.drawNumber(canvas, paint, 119, maxScores[i],
					x + this.x + 370, y + this.y + 410 + i * 50, 20, 27, 5, 2);
		}

		for(int i = 0; i < buttons.length; i++) {
			buttons[i].draw(canvas, x + this.x, y + this.y);
		}
	}

	protected void run() {
		super.run();
		// Buttons run on every frame, including during both fades, so their slide and bounce go on
		// while the page fades.
		for(int i = 0; i < buttons.length; i++) {
			buttons[i].run();
		}
		if(isIn()) {
			// Because the test is > 255 rather than >=, an alpha that lands exactly on 255 stays
			// in the fade-in for one more frame before it is clamped.
			alphaMenuIndex += 255 / GlobalConstant.getFrameCount(150);
			if(alphaMenuIndex > 255) {
				alphaMenuIndex = 255;
				setIn(false);
			}
		}
		if(isExit()) {
			// The fade-out starts from whatever alpha the fade-in had reached.
			alphaMenuIndex -= 255 / GlobalConstant.getFrameCount(150);
			if(alphaMenuIndex < 0) {
				alphaMenuIndex = 0;
				// Clearing the exit flag makes this branch run only once.
				setExit(!isExit());
				switch(selectIndex) {
				case 1://回主菜单
					GameCanvas.setState((byte) 3);
					AudioTool.setBGM((byte) 0);
					break;
				default:
					break;
				}
			}
		}
		// This is done last so that draw and the buttons, which share paint, see the final value
		// for the frame.
		paint.setAlpha(alphaMenuIndex);
	}

	public boolean onDown(MotionEvent event) {
		isTouch = true;
		// Buttons are asked from last to first, stopping at the first that reports a hit; the
		// event counts as handled either way.
		for(int i = buttons.length - 1; i >= 0; i--) {
			if(buttons[i].checkTouch(event)) {
				return true;
			}
		}
		return true;
	}

	public boolean onMove(MotionEvent event) {
		// Moves and ups that come without a down on this page are ignored.
		if(!isTouch) {
			return true;
		}
		for(int i = buttons.length - 1; i >= 0; i--) {
			if(buttons[i].checkTouch(event)) {
				return true;
			}
		}
		return true;
	}

	public boolean onUp(MotionEvent event) {
		if(!isTouch) {
			return true;
		}
		// The flag is cleared before the buttons see the up, so any later move is ignored until
		// the next down.
		isTouch = false;
		for(int i = buttons.length - 1; i >= 0; i--) {
			if(buttons[i].checkTouch(event)) {
				return true;
			}
		}
		return true;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setSelectIndex(byte selectIndex) {
		this.selectIndex = selectIndex;
	}
}
