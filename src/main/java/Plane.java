/*
 * Flies a cargo plane up and to the right across the screen. drawPlane moves it, and checkBombHit
 * tests for a cannon hit, plays the shared bomber blast frames and awards 2000 points.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Plane {
	Image planeImage;
	int planeX = 0;
	int planeY = 0;
	int bombX = 0;
	int bombY = 0;
	int blastX = 0;
	int blastY = 0;
	boolean active = false;
	int stage = 0;
	int planeWidth;
	int planeHeight;
	int state = 0;
	static int shotCount = 0;
	static int hitFlag = 0;

	Plane() {
		try {
			planeImage = Image.createImage("/cargoplane.png");
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Plane ").append(exception).toString());
		}

		planeWidth = planeImage.getWidth();
		planeHeight = planeImage.getHeight();
	}

	public final void drawPlane(Graphics graphics) {
		// Each call moves the plane 6 right and 5 up. Once y passes -188 the plane returns to its
		// start and active is cleared.
		if (planeY >= -188) {
			planeX += 6;
			planeY -= 5;
		} else {
			planeX = -12;
			planeY = 10;
			active = false;
		}
		// The point tested for a hit sits at a fixed offset from the plane: 50 left of it and 55
		// below it.
		bombX = planeX - 50;
		bombY = planeY + 55;
		graphics.drawImage(planeImage, -40 + planeX, 65 + planeY, 20);
	}

	public final void checkBombHit(Graphics graphics, Cannon cannon) {
		// A hit needs the cannon in slot 0 at elevation 1, with that point inside x -40..10 and y
		// 0..19.
		if (cannon.position == 0 && cannon.cannonType == 1 && bombX <= 10 && bombX >= -40 && bombY >= 0 && bombY < 20) {
			state = 1;
			hitFlag = 1;
			blastX = 10 + planeWidth / 2;
			blastY = 20 + planeHeight / 2;
		}
		if (state == 1) {
			if (stage <= 3) {
				switch (stage) {
				case 0:
					Bomber.currentBlastImage = Bomber.blast1Image;
					break;

				case 1:
					Bomber.currentBlastImage = Bomber.blast2Image;
					hitFlag = 0;
					break;

				case 2:
					Bomber.currentBlastImage = Bomber.blast3Image;
					break;

				case 3:
					Bomber.currentBlastImage = Bomber.blast4Image;
					break;

				default:
					break;
				}
				try {
					graphics.drawImage(Bomber.currentBlastImage, blastX, blastY, 3);
				} catch (Exception exception1) {
					System.out.println("Exception Caught");
				}
				// The plane is held at its start position while the blast plays.
				stage++;
				planeX = -12;
				planeY = 10;
			} else {
				stage = 0;
				active = false;
				Bomber.currentBlastImage = Bomber.blast1Image;
				state++;
				shotCount++;
				BattleCanvas.totalScore += 2000;
			}
		}
	}
}
