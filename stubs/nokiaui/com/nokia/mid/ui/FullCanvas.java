// Stand-in for the Nokia UI API's FullCanvas (com.nokia.mid.ui), which no registry serves:
// a Canvas that takes the whole screen, as on a Series 60 phone.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	// key codes of the arrow keys, the select key and the two soft keys
	public static final int KEY_UP_ARROW = -1;
	public static final int KEY_DOWN_ARROW = -2;
	public static final int KEY_LEFT_ARROW = -3;
	public static final int KEY_RIGHT_ARROW = -4;
	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;
	public static final int KEY_SOFTKEY3 = -5;

	/**
	 * Commands can still be added here, unlike Nokia's FullCanvas, whose addCommand throws
	 * IllegalStateException.
	 */
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
