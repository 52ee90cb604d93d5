package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.sms.LogReward;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;

/**************************************************
 * @Descrip : 登陆奖励卡牌
 * A 141x164 card centred on (x, y), drawn with shapes and text (no image index names a card).
 * LogReward drives it through the public flags:
 * is_turn  - flips over (200 ms shrink, 200 ms grow) from the back to the face of gift;
 * is_move  - once the face is up, waits 500 ms, then flies out to the nearer side and sets
 *            is_remove;
 * is_move2 - moves to the screen centre and grows to 1.5 in 400 ms, then sets
 *            LogReward.is_lingqu, which shows the claim button;
 * is_own   - grows and fades out in about 650 ms, then goes to the main menu (state 3, BGM 0)
 *            once, and sets is_remove.
 * LogReward runs its cards again inside its loops on some frames, so these steps count runs.
 ***************************************************/
public class Reward extends EditEffect{

	public int num;				//卡牌序号0~8
	public int gift;			//礼物：0空，1~12道具，13星系，14群星，15星光
	public boolean is_turn;		//翻牌
	public boolean is_move;		//离场
	public boolean is_move2;	//移到前面
	public boolean is_own;		//已领取
	public boolean is_remove;	//可删除

	private short w;		//宽度
	private short h;		//高度
	private float startX;	//起始位置
	private float startY;
	private int turnTime;	//翻牌计时（帧）
	private int moveTime;	//离场计时（帧）
	private int moveTime2;	//移到前面计时（帧）
	private float speed;	//离场速度
	private int alpha;		//透明度
	
	//道具0~5的名称
	private static final String[] PROP_NAME = {"洗牌星", "双倍星", "变色星", "魔法星", "炸弹星", "冰冻星"};
	//礼物1~12增加的数量
	private static final int[] PROP_ADD = {1, 2, 1, 2, 3, 5, 1, 2, 1, 2, 1, 5};
	
	/**
	 * is_cd is not used (LogReward passes false); kind is the starting gift.
	 */
	public Reward(float x,float y,int num,boolean is_cd,int kind){
		super(x,y);
		this.num = num;
		this.gift = kind;
		startX = x;
		startY = y;
		setScale(1.0f);
		setScale2(1.0f);
		getPaint().setAlpha(255);
		w = 141;
		h = 164;
		alpha = 255;
		turnTime = 0;
		moveTime = 0;
		moveTime2 = 0;
		speed = 10;
		is_turn = false;
		is_move = false;
		is_move2 = false;
		is_own = false;
		is_remove = false;
	}
	@Override
	public void run() {
		super.run();
		int half = GlobalConstant.getFrameCount(200);
		//翻牌：背面收窄到0，再展开正面
		if(is_turn && turnTime < half * 2){
			turnTime++;
			if(turnTime <= half){
				setScale2(1 - (float) turnTime / half);
			}else{
				setScale2((float) (turnTime - half) / half);
			}
		}
		//离场：正面朝上500毫秒后，向较近的一侧加速飞出屏幕
		if(is_move && turnTime >= half * 2 && !is_remove){
			moveTime++;
			if(moveTime > GlobalConstant.getFrameCount(500)){
				if(startX < GlobalConstant.getScreenWidth() / 2){
					x -= speed;
				}else{
					x += speed;
				}
				speed += 4;
				if(x < -w / 2 || x > GlobalConstant.getScreenWidth() + w / 2){
					is_remove = true;
				}
			}
		}
		//移到前面：400毫秒移到屏幕中央并放大到1.5，然后显示领取按钮
		if(is_move2 && moveTime2 < GlobalConstant.getFrameCount(400)){
			moveTime2++;
			float t = (float) moveTime2 / GlobalConstant.getFrameCount(400);
			x = startX + (GlobalConstant.getScreenWidth() / 2 - startX) * t;
			y = startY + (GlobalConstant.getScreenHeight() / 2 - 20 - startY) * t;
			setScale(1.0f + 0.5f * t);
			if(moveTime2 == GlobalConstant.getFrameCount(400)){
				LogReward.is_lingqu = true;
			}
		}
		//领取：放大淡出，结束后进入主菜单，只执行一次
		if(is_own && !is_remove){
			setScale(getScale() + 0.05f);
			alpha -= 255 / GlobalConstant.getFrameCount(600);
			if(alpha <= 0){
				alpha = 0;
				is_remove = true;
				GameCanvas.setState((byte) 3);
				AudioTool.setBGM((byte) 0);
			}
		}
	}
	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate((x - (w / 2)) / GlobalConstant.isAnotherScaleMode(0), (y - (h / 2)) / GlobalConstant.isAnotherScaleMode(1));
		//scale2为翻牌时的横向缩放
		getMatrix().postScale(getScale() * getScale2(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		canvas.save();
		canvas.concat(getMatrix());
		//金色边框
		PolygonTool.drawFillRoundRect(canvas, getPaint(), (alpha << 24) | 0xffd34d, 0, 0, w, h, 14);
		getPaint().setTextSize(28);
		if(is_turn && turnTime > GlobalConstant.getFrameCount(200)){
			//正面
			PolygonTool.drawFillRoundRect(canvas, getPaint(), (alpha << 24) | 0xfff6d8, 5, 5, w - 10, h - 10, 10);
			if(gift >= 1 && gift <= 12){
				TextTool.drawStringPaint(canvas, PROP_NAME[(gift - 1) / 2], (alpha << 24) | 0x7a3b00, w / 2, 60, 3, getPaint());
				getPaint().setTextSize(40);
				TextTool.drawStringPaint(canvas, "+" + PROP_ADD[gift - 1], (alpha << 24) | 0xd83a2b, w / 2, 112, 3, getPaint());
			}else if(gift >= 13 && gift <= 15){
				TextTool.drawStringPaint(canvas, gift == 13 ? "星系" : (gift == 14 ? "群星" : "星光"), (alpha << 24) | 0xd83a2b, w / 2, 60, 3, getPaint());
				TextTool.drawStringPaint(canvas, "礼包", (alpha << 24) | 0x7a3b00, w / 2, 108, 3, getPaint());
			}else{
				TextTool.drawStringPaint(canvas, "谢谢参与", (alpha << 24) | 0x7a3b00, w / 2, h / 2, 3, getPaint());
			}
		}else{
			//背面
			PolygonTool.drawFillRoundRect(canvas, getPaint(), (alpha << 24) | 0x2b3990, 5, 5, w - 10, h - 10, 10);
			getPaint().setTextSize(72);
			TextTool.drawStringPaint(canvas, "?", (alpha << 24) | 0xffd34d, w / 2, h / 2, 3, getPaint());
		}
		canvas.restore();
	}
}
