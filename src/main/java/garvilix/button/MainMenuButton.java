/*
 * Main-menu button that picks its artwork in draw and its action in run from its type. checkTouch
 * scales each touch to design coordinates and moves baseState between pressed and unpressed; a
 * release inside the bounds while pressed sets the choose flag. The next run call clears that flag
 * and dispatches on type, so each press acts once. The static isNewP/isNewP2 flags are set by run
 * for types 0 and 10 and make later releases also test two fixed rectangles. Those rectangles let
 * the player either continue from a save or start over. isExpansion, flipped by type 13, gates the
 * types 2, 3 and 5 actions.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.menu.MainMenu;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

public class MainMenuButton extends SimpleButton
{
	/**
	 * Static, so every instance sees the same value; each constructor call resets it to false.
	 */
	public static boolean isExpansion;
	/**
	 * run sets isNewP and isNewP2 together and opposite, so at most one of them is true after a
	 * type 0 or type 10 press.
	 */
	public static boolean isNewP;
	public static boolean isNewP2;
	int[] IMAGE_LIST_SHOP =
	{ 460, 476 };
	short[][] SLICE_LIST_SHOP =
	{
	{ 0, 0, 0, 106, 109 },
	{ 1, 424, 20, 73, 56 },
	{ 1, 305, 3, 92, 73 },
	{ 1, 189, 0, 89, 80 },
	{ 1, 83, 12, 86, 68 },
	{ 1, 0, 24, 64, 53 },
	};
	short[][] FRAME_LIST_SHOP =
	{
	{ 0, 0, -1,

	},
	{ 0, 0, -1, 1, 16, 26 },
	{ 0, 0, -1, 2, 7, 15 },
	{ 0, 0, -1, 3, -2, 0 },
	{ 0, 0, -1, 4, -8, -13 },
	{ 0, 0, -1, 5, -21, -29 },
	{ 0, 0, -1 },
	{ 0, 0, -1 },
	};
	
	/**
	 * Reused on every draw of types 7 and 8; each use starts with setTranslate, which replaces the
	 * earlier transform instead of adding to it.
	 */
	private Matrix matrix;

	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;

	/**
	 * Holds the pressed state; its initState is empty, so changing state has no effect beyond the
	 * stored value.
	 */
	private BaseState baseState;
	Paint paint = new Paint();
	/**
	 * Only read back through getEndX and getEndY.
	 */
	private float dx, dy;

	private byte step;
	private int uiX, uiX1, uiX2, uiX3, uiY;
	private short[] usingIndex = new short[2];
	private boolean[] usingBoolean = new boolean[1];
	/**
	 * Per-axis scale for the type 8 image, set to 1 here, so it draws at natural size unless
	 * changed.
	 */
	private float[] scaleIndex = new float[2];

	private boolean isui, isShake;

	/**
	 * Scale pivot for type 8, taken from the starting position.
	 */
	private float pivotX, pivotY;

	private static boolean isExit = false;

	private static boolean istrue;
	private MainMenu mainMenu;

	/**
	 * arrayID and type are narrowed to byte, so values above 127 wrap before the type switches see
	 * them.
	 */
	public MainMenuButton(MainMenu mainMenu, float x, float y, int width,
			int height, float dx, float dy, int arrayID, int type, boolean isFront)
	{
		super(x, y, width, height);

		this.mainMenu = mainMenu;
		setStartX(x);
		setStartY(y);
		setArrayID((byte) arrayID);
		setType((byte) type);

		setFront(isFront);
		setVisible(true);

		setCanTouch(true);
		setLock(false);

		this.dx = dx;
		this.dy = dy;
		baseState = new BaseState()
		{

			@Override
			protected void initState(byte state)
			{
			}

		};

		setState(STATE_UNPRESSED);
		matrix = new Matrix();
		// Stays -1 until setStep is called.
		step = -1;

		for (int i = 0; i < usingIndex.length; i++)
		{
			usingIndex[i] = 0;
		}

		for (int i = 0; i < scaleIndex.length; i++)
		{
			scaleIndex[i] = 1f;
		}

		this.pivotX = x;
		this.pivotY = y;

		uiX = 0;
		uiX1 = 0;
		uiX2 = 0;
		uiX3 = 0;
		uiY = 0;

		isui = false;

		// These statics are shared, so building any new button clears the menu flags for all
		// buttons.
		isExit = false;
		
		isNewP = false;
		isNewP2 = false;
		
		isExpansion = false;
	}

	@Override
	public void run()
	{
		super.run();
		baseState.run();

		// Set by checkTouch on a valid release and cleared at once, so the action runs a single
		// time per press.
		if (isChoose())
		{
			setChoose(false);

			switch (getType())
			{
			case 0:
				// Type 0: when the tip is active and the first success flag is false, a request is
				// sent instead of starting play.
				if(Sms.isTipActive() && Sms.getSmsSuccess()[0] == false)
				{
					Sms.sendSms((byte)1);
				}
				else
				{
					// With a save present, the inner test always takes its first branch because
					// isNewP2 was just cleared. So this press only arms isNewP, and checkTouch
					// then offers the continue or restart rectangles.
					if(GameCanvas.isModeSave())
					{
						isNewP = true;
						isNewP2 = false;
						
						if(!isNewP2)
						{
							isNewP = true;
							isNewP2 = false;
						}
						else
						{
							GameCanvas.setMode((byte)0);
							GameCanvas.setLevel(0);
							GameCanvas.setModeSave(false);
							
							Play.star_H = 0;
							
							BaseCanvas.save();
							GameCanvas.setState((byte) 4);
							AudioTool.stopBGM();
							AudioTool.setBGM((byte) 1);
							Play.is_bs = false;System.out.println("入口1");
						}
					}
					else
					{
						// No save: reset mode and level, persist, switch to state 4 and restart
						// background music 1.
						GameCanvas.setMode((byte)0);
						GameCanvas.setLevel(0);
						GameCanvas.setModeSave(false);
						
						Play.star_H = 0;
						
						BaseCanvas.save();
						GameCanvas.setState((byte) 4);
						AudioTool.stopBGM();
						AudioTool.setBGM((byte) 1);
						
						Play.is_bs = false;
						System.out.println("入口2");
					}
					Play.is_bs = false;
				}
				break;
			case 1:
				{
					// Type 1 opens the exit dialog with index 1. It returns early if both new-game
					// flags are set or the dialog is already open. Without the success flag, it
					// sends a request when Play.hs_true is set.
					if(Sms.getSmsSuccess()[0])
					{
						if(isNewP && isNewP2)
						{
							return;
						}
						else if(mainMenu.isExit())
						{
							return;
						}
					
						mainMenu.setExit(!mainMenu.isExit());
						mainMenu.setSelectIndex((byte)1);
						
						Play.is_bs = false;
					}
					else
					{
						if(Play.hs_true)
						{
							Sms.sendSms((byte)1);
						}
						else
						{
							if(!mainMenu.isExit())
							{
								mainMenu.setExit(!mainMenu.isExit());
								mainMenu.setSelectIndex((byte)1);
								
								Play.is_bs = false;
							}
						}
					}
				}
				break;
			case 2:
				LogTool.logD("ST_HELP");
				// Help and about only switch state while the menu is expanded.
				if(isExpansion)
					GameCanvas.setState((byte) 6);
				break;
			case 3:
				LogTool.logD("ST_ABOUT");
				if(isExpansion)
					GameCanvas.setState((byte) 7);
				break;
			case 4:
				InfoTool.handler.sendEmptyMessage(0);
				break;
			case 5:
				if(isExpansion)
				{
					// Each volume toggles between 0 and 1. Music track 0 is restarted only when
					// the volume turns back on.
					if (BaseCanvas.getBGMVolume() != 0)
					{
						BaseCanvas.setBGMVolume(0);
					} else
					{
						BaseCanvas.setBGMVolume(1);
						AudioTool.setBGM((byte) 0);
					}
	
					if (BaseCanvas.getSEVolume() != 0)
					{
						BaseCanvas.setSEVolume(0);
					} else
					{
						BaseCanvas.setSEVolume(1);
					}
				}
				break;
			case 9:
				System.out.println("啊啊啊啊啊啊啊啊啊啊");
				break;
			case 6:
				// Type 6 toggles only the sound-effect volume.
				if (BaseCanvas.getSEVolume() != 0)
				{
					BaseCanvas.setSEVolume(0);
				} else
				{
					BaseCanvas.setSEVolume(1);
				}
				break;
			case 13:
				isExpansion = !isExpansion;
				break;
			case 7:
				// Type 7 goes to state 10 with tip 13 when the success flag is set; otherwise it
				// posts message 13.
				if(Sms.getSmsSuccess()[0])
				{
					if(isNewP && isNewP2)
					{
						return;
					}
					
					GameCanvas.baseState.setState((byte) 10);
					PlayTip.setTipIndex(13);
		            PlayTip.choose = 1;
				}
				else
				{
					InfoTool.info.sendEmptyMessage(13);
				}
				break;
			case 10:
			{
				// Type 10 mirrors type 0 for the second mode: a save arms isNewP2, otherwise the
				// second-mode data is reset and play starts with Play.is_bs true.
				if(Sms.getSmsSuccess()[0])
				{
					if(GameCanvas.isModeSave2())
					{
						isNewP2 = true;
						isNewP = false;
						
						if(!isNewP)
						{
							isNewP2 = true;
							isNewP = false;
						}
					}
					else
					{
						GameCanvas.setBsNum(0);
						GameCanvas.setModeSave2(false);
						GameCanvas.setMode2((byte)0);
						
						GameCanvas.setMode((byte)0);
						GameCanvas.setLevel2(0);
						/* 转第play4屏 */
						
						LogTool.logD("ST_PLAY");
						Play.is_bs = true;
						GameCanvas.setState((byte) 4);
						AudioTool.stopBGM();
						AudioTool.setBGM((byte) 1);
					}
				}
				else
				{
					InfoTool.info.sendEmptyMessage(1);
				}
				break;
			}
				
			}
		}
	}

	@Override
	public void draw(Canvas g, float xOffset, float yOffset)
	{
		// Only front buttons draw; the other branch draws nothing.
		if (isFront())// 看是否显示在前面
		{
			switch (getType())
			{
			case 0:
				ImageTool.drawImage(g, 472, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 1:
				{
					boolean hSmsSuccess = Sms.getSmsSuccess()[0];
					ImageTool.drawImage(g, 470, x + xOffset, y + yOffset, (byte) 3);
				}
				break;
			case 2:
				ImageTool.drawImage(g, 140, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 3:
				ImageTool.drawImage(g, 139, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 4:
				ImageTool.drawImage(g, 141, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 5:
				// The icon shows whether background music is currently on.
				ImageTool.drawImage(g, BaseCanvas.getBGMVolume() != 0 ? 110
						: 109, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 9:
				break;
			case 7:
				// Type 7 pulses in the last 900 of every 2000 run-time units. With t = remainder -
				// 1100, the value rises 0..300, then falls 300..-300, then returns -300..0. Its
				// signed square root divided by sqrt(300) gives u in -1..1. Example: remainder
				// 1400 gives t 300 and u 1, so the image is 0.7 wide and 1.3 tall. Remainder 1550
				// gives u 0, and 1700 gives u -1, which is 1.3 wide and 0.7 tall.
				if(getRunTime() % 2000 > 1100)
				{
					float time = getRunTime() % 2000 - 1100;
					
					if(time < 300)
					{
						
					}
					else if(time < 300 + 300)
					{
						time = 900f - time*2f;
					}
					else 
					{
						time = time -900f;
					}
					
					float useTime = 0;
					if(time < 0)
					{
						useTime = -(float)Math.sqrt(-time);
					}
					else
					{
						useTime = (float) Math.sqrt(time);
					}
					
					useTime = (float) (useTime / Math.sqrt(15*20));
					
					// Centre the image on the origin, then scale about (0, h/2), its bottom
					// centre, so that point stays fixed. Finally move it to the button position.
					this.matrix.setTranslate(-ImageTool.getImageWidth(460)/2, -ImageTool.getImageHeight(460)/2);
					this.matrix.postScale(1f-0.3f*useTime, 1f+ 0.3f*useTime, 0, ImageTool.getImageHeight(460)/2);
					this.matrix.postTranslate(x + xOffset, y + yOffset);
					
					ImageTool.drawImage_matrix(g, 460, this.matrix);
				}
				else
				{
					ImageTool.drawImage(g, 460, 
							x + xOffset, y + yOffset, (byte) 3);
				}
				break;
			case 8:
				// Type 8 shifts the position by fixed offsets and divides position and pivot by
				// the per-axis scale from GlobalConstant.
				this.matrix.setTranslate((x + xOffset - 56f - 80f) / GlobalConstant.isAnotherScaleMode(0), (y + yOffset - 23f) / GlobalConstant.isAnotherScaleMode(1));
				this.matrix.postScale(scaleIndex[0], scaleIndex[1],
							(xOffset + pivotX) / GlobalConstant.isAnotherScaleMode(0),
							(yOffset + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				
				if(Sms.getSmsSuccess()[0])
				{
					GameCanvas.isModeSave();
				}
				ImageTool.drawImage_paintAndMatrix(g, 15, paint, matrix);
				break;
			case 13:
				ImageTool.drawImage(g, 106, x + xOffset, y + yOffset, (byte) 3);
				break;
			case 10:
				// The artwork switches on the first success flag.
				ImageTool.drawImage(g, Sms.getSmsSuccess()[0] == true ? 474 : 475, x + xOffset, y + yOffset, (byte) 3);
				break;
			}
		} else
		{
			switch (getType())
			{
			}
		}
	}

	@Override
	public boolean checkTouch(MotionEvent event)
	{
		// Touches are ignored unless the button is touchable, unlocked and in front.
		if (isCanTouch() && !isLock() && isFront())
		{
			// Raw screen coordinates are scaled into the same space as x, y, width and height
			// before hit testing.
			setTouchX((event.getX() * GlobalConstant.getCrossScale()));

			setTouchY((event.getY() * GlobalConstant.getVerticalScale()));

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:// 按下

				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
						getTouchY(), x, y, width, height, 3))
				{
					if (getState() == STATE_UNPRESSED)
					{
						setTempState(STATE_PRESSED);
					}
				}

				break;

			// Dragging out of the bounds unpresses the button and dragging back presses it again,
			// so lifting outside cancels.
			case MotionEvent.ACTION_MOVE:
				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
						getTouchY(), x, y, width, height, 3))
				{
					if (getState() == STATE_UNPRESSED)
					{
						setTempState(STATE_PRESSED);
					}
				} else
				{
					if (getState() == STATE_PRESSED)
					{
						setTempState(STATE_UNPRESSED);
					}
				}

				break;

			case MotionEvent.ACTION_UP:
				// A release counts only inside the bounds and while still pressed. It sets choose
				// for run to consume, plays sound effect 11 and claims the event.
				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
						getTouchY(), x, y, width, height, 3)
						&& getState() == STATE_PRESSED)
				{
					setTempState(STATE_UNPRESSED);
					
					if (!isChoose())
					{
						Log.d("dxGame","b");
						setChoose(!isChoose());
					}
					
					AudioTool.setSE((byte) 11);
					
					return true;
				}
				
				// Otherwise, with isNewP armed, two 117 by 67 rectangles at y 500 are tested.
				// Their x values are half the screen width minus and plus 100; for an 800-wide
				// screen that is 300 and 500. Nothing here clears isNewP, so the rectangles stay
				// live on later releases.
				if(isNewP &&!isNewP2)
				{
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), AlgorithmTool.getScreenWidth()/2 - 100, 500, 117, 67, 3))
					{
						Log.d("dxGame","d");
						if(Sms.getSmsSuccess()[0])
						{
							if(GameCanvas.isModeSave())
							{
								Play.is_bs = false;
								
								if(!mainMenu.isExit())
								{
									mainMenu.setExit(!mainMenu.isExit());
									mainMenu.setSelectIndex((byte)8);System.out.println("传统");
									GameCanvas.save();
								}
							}
							else
							{
								InfoTool.info.sendEmptyMessage(8);
							}
						}
						else
						{
							InfoTool.info.sendEmptyMessage(13);
						}
					}
					
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), AlgorithmTool.getScreenWidth()/2 + 100, 500, 117, 67, 3))
					{
						Log.d("dxGame","e");
						Play.star_H = 0;
						
						Play.is_bs = false;
						GameCanvas.setModeSave(false);
						
						GameCanvas.setMode((byte)0);
						GameCanvas.setLevel(0);
						GameCanvas.save();
						
						LogTool.logD("ST_PLAY");
						GameCanvas.setState((byte) 4);
						AudioTool.setBGM((byte) 1);
					}
				}
				
				// Same layout for the second mode: the left choice uses index 9 with Play.is_bs
				// true, and the right choice resets the second-mode save and level.
				if(isNewP2 && !isNewP)
				{
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), AlgorithmTool.getScreenWidth()/2 - 100, 500, 117, 67, 3))
					{
						Log.d("dxGame","f");
						if(Sms.getSmsSuccess()[0])
						{
							if(GameCanvas.isModeSave2())
							{
								if(!mainMenu.isExit())
								{
									Play.is_bs = true;
									mainMenu.setExit(!mainMenu.isExit());
									mainMenu.setSelectIndex((byte)9);
								}
							}
							else
							{
								InfoTool.info.sendEmptyMessage(8);
							}
						}
						else
						{
							InfoTool.info.sendEmptyMessage(13);
						}
					}
					
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), AlgorithmTool.getScreenWidth()/2 + 100, 500, 117, 67, 3))
					{
						Play.is_bs = true;
						GameCanvas.setBsNum(0);
						GameCanvas.setModeSave2(false);
						GameCanvas.setMode((byte)0);
						GameCanvas.setLevel2(0);
						
						LogTool.logD("ST_PLAY");
						GameCanvas.setState((byte) 4);
						AudioTool.setBGM((byte) 1);
					}
				}

				break;
			}
		}

		// Down, move and non-hitting releases return false, so they do not claim the event.
		return false;
	}

	/**
	 * 设置状态
	 */
	public void setState(byte state)
	{
		baseState.setState(state);
	}

	protected void setTempState(byte state)
	{
		baseState.setTempState(state);
	}

	protected byte getState()
	{
		return baseState.getState();
	}

	public byte getStep()
	{
		return step;
	}

	public void setStep(byte step)
	{
		this.step = step;
	}

	/**
	 * Returns the dx given to the constructor; no shown code moves the button toward it.
	 */
	public float getEndX()
	{
		return dx;
	}

	public float getEndY()
	{
		return dy;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
}
