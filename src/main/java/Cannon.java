/*
 * The player's cannon: its slot along the ground, its elevation, and the animations for firing and
 * for a blast at the cannon. drawCannon applies one pending left or right move per call, maps
 * elevation 0–3 to an image, cannonType and muzzleOffset, and while firing is set plays an
 * eight-frame blast. drawFlame draws the firing-pose image with a flickering muzzle flash. Bomber
 * and Plane read position and cannonType to decide hits and set firing, pending and shooting.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Cannon {
	Image idleImage1;
	Image idleImage2;
	Image idleImage3;
	Image idleImage4;
	Image cannonImage;
	Image flashImage1;
	Image flashImage2;
	Image firingImage1;
	Image firingImage2;
	Image firingImage3;
	Image firingImage4;
	Image blastImage1;
	Image blastImage2;
	Image blastImage3;
	Image blastImage4;
	Image blastImage;
	int moveRequested;
	public int elevation = 0;
	int moveDirection = 0;
	boolean pending = false;
	public int cannonX;
	public int blastX = 0;
	public int gunOffsetY;
	int shooting = 0;
	int flashIndex = 0;
	int flashTimer = 0;
	int position = 2;
	int cannonType = 0;
	int muzzleOffset = 20;
	boolean firing = false;
	int fireFrame = -1;

	Cannon() {
		try {
			idleImage1 = Image.createImage("/c2-a.png");
			idleImage2 = Image.createImage("/c3-a.png");
			idleImage3 = Image.createImage("/c4-a.png");
			idleImage4 = Image.createImage("/c5-a.png");
			flashImage1 = Image.createImage("/gunfire1.png");
			flashImage2 = Image.createImage("/gunfire2.png");
			firingImage1 = Image.createImage("/c2-b.png");
			firingImage2 = Image.createImage("/c3-b.png");
			firingImage3 = Image.createImage("/c4-b.png");
			firingImage4 = Image.createImage("/c5-b.png");
			blastImage1 = Image.createImage("/k-blast3.png");
			blastImage2 = Image.createImage("/k-blast4.png");
			blastImage3 = Image.createImage("/k-blast5.png");
			blastImage4 = Image.createImage("/k-blast6.png");
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Canon ").append(exception).toString());
		}
		cannonImage = idleImage1;
		blastImage = blastImage4;
		cannonX = 0;
		gunOffsetY = 0;
	}

	public final void drawCannon(Graphics graphics) {
		if (moveRequested == 1) {
			// Each move is 28 pixels. Starting from cannonX 0 and position 2, the bounds hold
			// cannonX within -56..56 and position within 0..4.
			if (cannonX >= -49 && moveDirection == 1) {
				cannonX -= 28;
				position--;
			}
			if (cannonX <= 49 && moveDirection == 2) {
				cannonX += 28;
				position++;
			}
			// The request is used up even when the move was blocked at an edge.
			moveRequested = 0;
		}
		// An elevation outside 0–3 keeps the previous image, cannonType and muzzleOffset.
		switch (elevation) {
		case 0:
			cannonImage = idleImage1;
			cannonType = 0;
			muzzleOffset = 20;
			break;

		case 1:
			cannonImage = idleImage2;
			cannonType = 1;
			muzzleOffset = 40;
			break;

		case 2:
			cannonImage = idleImage3;
			cannonType = 2;
			muzzleOffset = 60;
			break;

		case 3:
			cannonImage = idleImage4;
			cannonType = 3;
			muzzleOffset = 80;
			break;

		default:
			break;
		}
		if (firing) {
			// fireFrame advances once per call. Frames 1–8 step through four blast images, two
			// frames each, and frame 0 keeps the current blastImage. At level 3, frame 3 also
			// advances ExplosionAnimation.ticks.
			switch (fireFrame) {
			case 1:
			case 2:
				blastImage = blastImage1;
				break;

			case 3:
				if (BattleCanvas.level == 3) {
					ExplosionAnimation.ticks++;
				}
				// falls through

			case 4:
				blastImage = blastImage2;
				break;

			case 5:
			case 6:
				blastImage = blastImage3;
				break;

			case 7:
			case 8:
				blastImage = blastImage4;
				break;

			default:
				break;
			}
			// Even frames move blastX to the cannon and draw the barrel 6 pixels right and 2 lower
			// than usual, which gives a recoil shake; odd frames reuse the last blastX.
			if (fireFrame % 2 == 0) {
				blastX = cannonX;
				graphics.drawImage(blastImage, 85 + blastX, 155, 3);
				graphics.drawImage(cannonImage, 58 + cannonX, 107, 20);
			} else {
				graphics.drawImage(blastImage, 85 + blastX, 155, 3);
				graphics.drawImage(cannonImage, 52 + cannonX, 105, 20);
			}
			fireFrame++;
		} else {
			graphics.drawImage(cannonImage, 52 + cannonX, 105, 20);
		}
		// After frame 8 the animation stops and fireFrame returns to 0, the value updateBlink sets
		// to start it.
		if (fireFrame == 9) {
			firing = false;
			fireFrame = 0;
			blastImage = blastImage1;
		}
	}

	public final void drawFlame(Graphics graphics) {
		// gunOffsetY raises the flash to match the barrel: 0, -8, -11 and -19 for elevations 0 to
		// 3.
		switch (elevation) {
		case 0:
			graphics.drawImage(firingImage1, 52 + cannonX, 105, 20);
			gunOffsetY = 0;
			break;

		case 1:
			graphics.drawImage(firingImage2, 52 + cannonX, 105, 20);
			gunOffsetY = -8;
			break;

		case 2:
			graphics.drawImage(firingImage3, 52 + cannonX, 105, 20);
			gunOffsetY = -11;
			break;

		case 3:
			graphics.drawImage(firingImage4, 52 + cannonX, 105, 20);
			gunOffsetY = -19;
			break;

		default:
			break;
		}
		// flashTimer alternates between 0 and 1. On 0 it draws the flash frame for flashIndex 0–2,
		// wrapping the index to 0 once it passes 2; on 1 it draws flashImage2 and advances
		// flashIndex.
		if (flashTimer <= 0) {
			if (flashIndex <= 2) {
				switch (flashIndex) {
				case 0:
					graphics.drawImage(flashImage1, 85 + cannonX, 123 + gunOffsetY, 33);
					break;

				case 1:
					graphics.drawImage(flashImage2, 85 + cannonX, 125 + gunOffsetY, 33);
					break;

				case 2:
					graphics.drawImage(flashImage1, 85 + cannonX, 123 + gunOffsetY, 33);
					break;

				default:
					break;
				}
				flashTimer++;
			} else {
				graphics.drawImage(flashImage2, 85 + cannonX, 123 + gunOffsetY, 33);
				flashIndex = 0;
			}
		} else {
			graphics.drawImage(flashImage2, 85 + cannonX, 123 + gunOffsetY, 33);
			flashTimer = 0;
			flashIndex++;
		}
	}
}
