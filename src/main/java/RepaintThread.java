/**
 * Loops forever, and about every 60 ms repaints whichever of the menu or game canvas is shown,
 * which drives both screens' animation. Exceptions are printed and the loop goes on.
 */
final class RepaintThread extends Thread {
	BattlelineOkinawa_N60 midlet;

	RepaintThread(BattlelineOkinawa_N60 midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		do {
			try {
				if (midlet.display.getCurrent() == midlet.menuScreen) {
					midlet.menuScreen.repaint();
				} else if (midlet.display.getCurrent() == midlet.gameCanvas) {
					midlet.gameCanvas.repaint();
				}
				sleep(60L);
			} catch (Exception exception) {
				System.out.println(new StringBuffer().append("Exception caught ").append(exception).toString());
			}
		} while (true);
	}
}
