package garvilix;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each test starts the game as a new process would, on a 480×854 screen, and ends it. The game
 * draws every frame, so the canvas draws real pixels (NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	@Before
	public void newProcess() throws Exception {
		Host.newProcess();
	}

	@After
	public void end() {
		if (Host.controller != null) {
			Host.stop();
			Host.controller = null;
		}
	}

	/** Ends the game and starts it again as a new process, keeping the app's files. */
	protected static GameActivity restart() throws Exception {
		Host.stop();
		Host.newProcess();
		return Host.start();
	}
}
