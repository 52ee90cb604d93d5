package garvilix;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import belsavia.base.BaseMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import garvilix.menu.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the game in Robolectric on a 480×854 screen and plays an input file.
 * Each line: a wait in ms, then "X Y" (a tap in game coordinates) or "back". After each line it
 * prints the state, the top menu's class and the score, and writes the screen to a PNG.
 * mvn -q test -Dtest=GameHost -Dinput=FILE -Dout=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {
	@Test
	public void run() throws Exception {
		File out = new File(System.getProperty("out", "target/screens"));
		out.mkdirs();
		Host.start();
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("input")));
		int n = 0;
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			Host.idle(Long.parseLong(w[0]));
			if (w.length > 1 && w[1].equals("back")) {
				Host.back();
			} else if (w.length > 2) {
				Host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			}
			Host.idle(100);
			BaseMenu top = Host.top();
			int score = GameCanvas.getMode() == 1 ? GameCanvas.getScore2()
					: Play.is_bs ? GameCanvas.getBs_Score() : GameCanvas.getScore();
			System.out.println(String.format("%d: state=%d menu=%s score=%d", ++n, GameCanvas.baseState.getState(),
					top.getClass().getSimpleName(), score));
			Bitmap screen = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
			Host.canvas().draw(new Canvas(screen));
			FileOutputStream png = new FileOutputStream(new File(out, String.format("%03d.png", n)));
			screen.compress(Bitmap.CompressFormat.PNG, 100, png);
			png.close();
		}
		in.close();
		Host.stop();
	}
}
