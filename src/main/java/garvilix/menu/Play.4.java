package garvilix.menu;

import android.annotation.SuppressLint;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import garvilix.GameCanvas;

/**
 * 游戏主逻辑类
 *
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
	public static int double_num;
	public static boolean isMid;
	public static int isScoreOver;
	public static boolean is_bs;
	public static boolean is_ending;
	public static boolean is_ending2;
	public static float star_H;
	public static float star_H2;
	public static float star_H3;
	private BaseState baseState;
	private boolean drawStarAlpha;
	private short drawStarAlphaIndex;
	private short drawStarIndex;
	public boolean is_zd;
	private int passScore;
	private boolean propsEffect;
	private int rewardScore;
	private int[][] tb;
	Vector<HashMap<Integer, Integer>> mapas;
	private int clearStarNum;
	private Vector<Integer> clearStarNum2;
	public int clearStarStep;
	private Vector<Integer> clearWaitFrame;
	private short clearEndingFrame;
	private short clearEndingWaitFrame;
	public Vector<int[]> canClearStarRandoms;
	public int[][] drawStar;
	public int[][] runStar;
	public float[][][] drawPos;
	private float[][][] runPos;
	private final float[][][] FINAL_POS;
	private int fireworksFrame;
	Vector<BaseEffect> effects_2;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	private int runTotalScore;

	// 清除
	private void runClearing() {

		// Runs once per frame. Each queued clear sits at the same index in five parallel vectors:
		// canClearStarRandoms, clearStarNum2, clearWaitFrame, oneStarScore and onceScore. They
		// must be added to and removed from together, or later indexes pair the wrong data.
		boolean tmpflag = true;
		// Walks backward so removing the finished entry at i does not shift the entries still to
		// be visited.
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

			// goListener is always false here, so both paths only register stars and score, never
			// the end-of-level reward.
			if (is_zd) {
				if (isFinishClear2(tmpC, false, propsEffect,
						tmpClearStarNum2, tmpClearWaitFrame,
						tmpOneStarScore, tmpOnceScore, i) == false) {
					tmpflag = false;
					isScoreOver = 0;
					isMid = false;
				} else {
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);

					clearStarStep = 3;
					is_zd = false;
					tmpflag = true;
				}
			} else {
				if (isFinishClear(tmpC, false, propsEffect,
						tmpClearStarNum2, tmpClearWaitFrame,
						tmpOneStarScore, tmpOnceScore, i) == false) {
					tmpflag = false;
					isScoreOver = 0;
					isMid = false;
				} else {
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);

					clearStarStep = 3;
					tmpflag = true;
				}
			}
		}

		// 全部数组遍历完了, 进行下一步
		if (tmpflag == false) {
			// tmpflag holds the outcome of the last entry visited, the one at index 0. With an
			// empty queue it stays true and the steps below run.
			return;
		}

		LogTool.logD("Play.<runClearing()> : 消除完毕");

		if (propsEffect) {
			propsEffect = !propsEffect;
		}

		// clearStarStep counts down 3, 2, 1, 0. Each guard runs its setup only on the first frame
		// of its stage. dropStar and getCloserStar keep returning false frame after frame until
		// their motion ends.
		if (clearStarStep == 3) {
			clearStarStep--;

			setArrayData(runStar, drawStar);
			transformStar(runStar, runPos);
		}

		if (dropStar() == false) {
			LogTool.logD("Play.<runClearing()> : 掉落!!!!!!!!!!!!!!");
			return;
		}

		LogTool.logD("Play.<runClearing()> : 掉落完毕");

		if (clearStarStep == 2) {
			clearStarStep--;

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

			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
		}

		LogTool.logD("Play.<runClearing()> : 判定跳转状态");

		// Counts frames that reach this point. Any unfinished clear resets it to 0, so isMid turns
		// true only after more than 66 such frames in a row.
		isScoreOver++;
		if (isScoreOver > 66) {
			isMid = true;
		}
		switch (GameCanvas.getMode()) {
		case 0:
			setArrayData(tb, drawStar);
			transform1a(tb, drawStar);

			if (is_bs) {
				setAddingPos();
			}

			boolean tmpboolean = false;
			// Walks mapas from the end and removes each entry it looks at. Once one entry switches
			// state the loop stops, so the rest wait for a later frame.
			for (int i = mapas.size()-1; i >=0 ; i--) {

				if (mapas.elementAt(i).get(101) == null && effects_2.size() == 0 && star_H3 == 0) {

					// Only the first time star_H reaches 115 does this switch to state 10 with tip
					// 11; is_ending2 keeps it from repeating.
					if (star_H >= 115
							&& is_ending2 == false) {
						GameCanvas.baseState.setState((byte) 10);
						PlayTip.setTipIndex(11);
						is_ending2 = true;
						is_ending = false;
					}

					if (is_ending == true || is_ending2 == false) {
						addCanClearStar2();

						if (clearStarNum == 0) {
							// 剩余0个星星, 获得2000 分奖励
							rewardScore = 2000;
						} else {
							drawStarIndex = (short) GlobalConstant
									.getFramesPerSecond(500);
							drawStarAlphaIndex = 255;
							drawStarAlpha = false;

							AudioTool.setSE((byte) 2);
						}

						baseState.setState((byte) 3);
						tmpboolean = true;
					}
				}
				// 删除本次
				mapas.removeElementAt(i);
				if (tmpboolean){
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
	 * Clears up to 19 stars of one group per call. The arguments are copies of the vector entries
	 * at id, so every change is written back into clearStarNum2, oneStarScore, onceScore and
	 * clearWaitFrame at id. Returns true once every star in runClearStar is cleared.
	 */
	private boolean isFinishClear2(int[] runClearStar,
			boolean goListener, boolean is_prop,
			int clearStarNum2eve, int clearWaitFrameeve,
			int oneStarScoreeve, int onceScoreeve, int id) {

		if (clearStarNum2eve >= runClearStar.length) {// 全部消除完毕
			if (goListener == false) { // 计算星星时
				return true;
			} else { // 计算奖励
				// Fireworks and sounds start only on the first wait frame, and only when a reward
				// is due.
				if(clearEndingWaitFrame == 0 && rewardScore > 0){
					fireworksFrame = (int) GlobalConstant
							.getFramesPerSecond(750);

					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 4);
				}
				clearEndingWaitFrame++;

				// Returns false for a 2000 getFramesPerSecond span. The reward number is added
				// exactly on the frame the counter reaches that span, and true is returned from
				// then on.
				if (clearEndingWaitFrame < GlobalConstant
						.getFramesPerSecond(2000)) {
					return false;
				}

				if (clearEndingWaitFrame == GlobalConstant
						.getFramesPerSecond(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2, 305,
							140, rewardScore, 17, 24, 5, 20, 1, true, 1,
							0.1f, 0);
				}

				return true;
			}
		}

		// 消除并加分器注册
		for (int i = 0; i < 18 + 1; i++) { // 一帧最多消除19个
			// Ends the call as soon as the group runs out, even partway through the 19.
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

			// Both indexes come from one number, so each must be 0 to 9; for example 47 is
			// drawStar[4][7]. The explosion above reads the cell value minus 1 before this zeroing
			// marks the cell empty, so the order matters.
			drawStar[(runClearStar[clearStarNum2eve]) / 10][(runClearStar[clearStarNum2eve])
					% 10] = 0;

			clearStarNum2eve++;
			// Inserting at id and then removing id + 1 replaces the element at id in place. The
			// vector length and the other groups' indexes stay unchanged.
			clearStarNum2.insertElementAt(clearStarNum2eve, id);
			clearStarNum2.removeElementAt(id + 1);

			if (goListener == false) {
				AudioTool.setSE((byte) 9); //音效

				// 一个奖励的分数
				int onceBS = 5;

				// For the nth star up to 20, the per-star score is (n - 1) × 5 × 2 + 5 = 10n - 5:
				// star 1 gives 5, star 3 gives 25, star 20 gives 195. From star 21 on it is a flat
				// 100. double_num > 0 doubles either value.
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
								% 10][1], 305, 140,
						oneStarScoreeve, 17, 24, 5, 20, 1, true, 1, 0.1f,
						0);

				// 所有获得奖励加分
				if (clearStarNum2eve == runClearStar.length) {
					// The group total for n stars is 5n² up to 20, so 10 stars give 500. Above 20
					// it is 2000 + (n - 20) × 100, so 25 stars give 2500. With double_num > 0, the
					// is_bs path with runTotalScore >= passScore doubles the whole sum (5000 for
					// 25). The other paths double only the part above 2000 (3000 for 25).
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
								// A 500 total adds 110 here, or about 22.9 in the else branch.
								star_H2 += ((float)onceScoreeve / 5f * 1.1f);
							} else {
								star_H2 += ((float)onceScoreeve / 24f * 1.1f);
							}
						}
					}
					onceScore.insertElementAt(onceScoreeve, id);
					onceScore.removeElementAt(id + 1);

					float tmpFx = drawPos[(runClearStar[clearStarNum2eve - 1])
							/ 10][(runClearStar[clearStarNum2eve - 1])
							% 10][0];
					// 边界值
					if( tmpFx < (float)100 ){
						tmpFx = (float)100;
					}
					if( tmpFx > (float)( GlobalConstant.getScreenWidth() - 100 ) ){
						tmpFx = (float)( GlobalConstant.getScreenWidth() - 100 );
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
							GlobalConstant.getFramesPerSecond(200));

					// 消除6个以上时
					if (clearStarNum2eve >= 6) {
						fireworksFrame = (int) GlobalConstant
								.getFramesPerSecond(750);

						AudioTool.setSE((byte) 1); // 音效
						AudioTool.setSE((byte) 2);
						AudioTool.setSE((byte) 4);

						// 加Time(limit时间 + 额外Time)
						if (GameCanvas.getMode()==1) {
							addEffectAddTime(GameCanvas.getTime()
									* 474 / GameCanvas.TIME + 2,
									-30);
							// More than 10 stars adds a fixed 3000 span. Six to 10 stars add 2000
							// plus 500 per star beyond 8, so 6 stars add 1000 and 10 stars add
							// 3000. Frame count times sleep time gives the amount passed to
							// addTime.
							if (clearStarNum2eve > 10) {
								GameCanvas
										.addTime((int) ((GlobalConstant
												.getFramesPerSecond(3000.0F) * GlobalConstant
												.getSleepTime())));
							} else { // 累加时间
								GameCanvas
										.addTime((int) ((GlobalConstant
												.getFramesPerSecond(2000.0F) * GlobalConstant
												.getSleepTime()) + ((clearStarNum2eve - 8) * (GlobalConstant
												.getFramesPerSecond(500.0F) * GlobalConstant
												.getSleepTime()))));
							}
						}
					}

					if (tmpFx < (float) 185) {
						tmpFx = (float) 185;
					}
					if(tmpFx > (float) (GlobalConstant
							.getScreenWidth() - 185)){
						tmpFx =  (float) (GlobalConstant
								.getScreenWidth() - 185);
					}
					// 描画评分字样
					switch (clearStarNum2eve) {
					// Only exactly 6, 8 or 10 stars, or 12 and more, show an appraisal; 7, 9 and
					// 11 show none.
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

		// Counts the calls spent on this group, written back at id the same way as the other
		// vectors.
		clearWaitFrame.insertElementAt(clearWaitFrame.elementAt(id) + 1, id);
		clearWaitFrame.removeElementAt(id + 1);

		return false;
	}

	/**
	 * Same contract and write-back as isFinishClear2, but clears one star per call, and only when
	 * clearWaitFrameeve is a multiple of the interval. With goListener true it does the
	 * end-of-level clear: no per-star score, a shrinking reward, and the rest removed at once
	 * after 11 steps.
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
					fireworksFrame = (int) GlobalConstant
							.getFramesPerSecond(750);

					AudioTool.setSE((byte) 1);
					AudioTool.setSE((byte) 4);
				}
				clearEndingWaitFrame++;

				if (clearEndingWaitFrame < GlobalConstant
						.getFramesPerSecond(2000)) {
					return false;
				}

				if (clearEndingWaitFrame == GlobalConstant
						.getFramesPerSecond(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2, 305,
							140, rewardScore, 17, 24, 5, 20, 1, true, 1,
							0.1f, 0);
				}

				return true;
			}
		}

		// The interval is 30 in getFramesPerSecond terms while scoring and 75 during the
		// end-of-level clear, so the ending clears more slowly.
		if( (clearWaitFrameeve 
				% ( goListener == false ? GlobalConstant
								.getFramesPerSecond(30) : GlobalConstant
								.getFramesPerSecond(75) )) == 0){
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
								% 10][1], 305, 140,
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
								star_H2 += ((float)onceScoreeve / 5f * 1.1f);
							} else {
								star_H2 += ((float)onceScoreeve / 24f * 1.1f);
							}
						}
					}
					onceScore.insertElementAt(onceScoreeve, id);
					onceScore.removeElementAt(id + 1);

					float tmpFx = drawPos[(runClearStar[clearStarNum2eve - 1])
							/ 10][(runClearStar[clearStarNum2eve - 1])
							% 10][0];
					// 边界值
					if( tmpFx < (float)100 ){
						tmpFx = (float)100;
					}
					if( tmpFx > (float)( GlobalConstant.getScreenWidth() - 100 ) ){
						tmpFx = (float)( GlobalConstant.getScreenWidth() - 100 );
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
							GlobalConstant.getFramesPerSecond(200));

					// 消除6个以上时
					if (clearStarNum2eve >= 6) {
						fireworksFrame = (int) GlobalConstant
								.getFramesPerSecond(750);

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
										.addTime((int) ((GlobalConstant
												.getFramesPerSecond(3000.0F) * GlobalConstant
												.getSleepTime())));
							} else { // 累加时间
								GameCanvas
										.addTime((int) ((GlobalConstant
												.getFramesPerSecond(2000.0F) * GlobalConstant
												.getSleepTime()) + ((clearStarNum2eve - 8) * (GlobalConstant
												.getFramesPerSecond(500.0F) * GlobalConstant
												.getSleepTime()))));
							}
						}
					}

					if (tmpFx < (float) 185) {
						tmpFx = (float) 185;
					}
					if(tmpFx > (float) (GlobalConstant
							.getScreenWidth() - 185)){
						tmpFx =  (float) (GlobalConstant
								.getScreenWidth() - 185);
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

			// This method never resets clearEndingFrame; it keeps counting single clears across
			// calls.
			clearEndingFrame++;
			if (goListener) {
				AudioTool.setSE((byte) 3);
				// 结算时消除越多奖励越少
				rewardScore = 2000 - clearStarNum2eve * clearStarNum2eve * 20;
				// Five cleared gives 2000 - 25 × 20 = 1500. Ten or more give a negative value,
				// which is floored to 0.
				if (rewardScore < 0) {
					rewardScore = 0;
				}
				// 第11次起一次性消除剩余星星
				if (clearEndingFrame >= 11) {
					// When clearEndingFrame and clearStarNum2eve both stand at 11, tmpRest stars
					// remain, and this loop takes the index to exactly runClearStar.length. These
					// stars get no prop effect and do not change rewardScore.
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
}
