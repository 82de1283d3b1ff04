// Stand-in for the Nokia UI API's DirectGraphics (com.nokia.mid.ui), which no registry serves:
// only the image drawing the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	// manipulation that mirrors the image horizontally
	int FLIP_HORIZONTAL = 8192;

	void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
