/*
 * Starts the game. It loads a logo image, starts the repaint thread once and shows the menu. The
 * display, menu, canvas and thread are built as fields when the MIDlet is created.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BattlelineOkinawa_N60 extends MIDlet {
	Display display = Display.getDisplay(this);
	GameMenuScreen menuScreen = new GameMenuScreen(this);
	RepaintThread repaintThread = new RepaintThread(this);
	BattleCanvas gameCanvas = new BattleCanvas(this);
	ScoreSubmitForm scoreForm;
	ScoreboardForm infoScreen;
	TopScoreForm topScoreForm;
	Image logoImage;

	public final void startApp() {
		try {
			logoImage = Image.createImage("/fuguLogo.gif");
		} catch (Exception exception) {
			System.out.println("Exception Logo");
		}

		// startApp can run again after a pause, and a Thread can be started only once, so the
		// check stops a second start from throwing IllegalThreadStateException.
		if (!repaintThread.isAlive()) {
			repaintThread.start();
		}
		display.setCurrent(menuScreen);
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}
}
