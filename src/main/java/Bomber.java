/*
 * Animates one attacking bomber, its falling bomb and its explosion, drawn once per frame by a
 * caller that passes a Graphics and the player's Cannon. drawBomber moves the plane along the
 * xOffsets/yOffsets path and sets targetElevation to the cannon angle that can hit it at that
 * step. checkBlast compares that angle and targetPosition with the cannon and plays a four-frame
 * blast that adds to the score. drawBomb drops the bomb in four speed bands, and updateBlink
 * counts bomb hits at the cannon and starts the cannon's firing animation. Images and counters
 * such as hitCount, bombsDestroyed and bonusReady are static, so every bomber shares them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bomber {

	/**
	 * Static images load only when they are still null, so later bombers reuse them; bomb images
	 * are loaded per instance. A failed load skips the rest of the block and leaves the later
	 * images null.
	 */
	Bomber() {
		try {
			if (Bomber.bomber1Image == null) {
				Bomber.bomber1Image = Image.createImage("/bomber1.png");
			}
			if (Bomber.bomber2Image == null) {
				Bomber.bomber2Image = Image.createImage("/bomber2.png");
			}
			if (Bomber.bomber3Image == null) {
				Bomber.bomber3Image = Image.createImage("/bomber3.png");
			}
			if (Bomber.bomber4Image == null) {
				Bomber.bomber4Image = Image.createImage("/bomber4.png");
			}

			if (Bomber.bomber5Image == null) {
				Bomber.bomber5Image = Image.createImage("/bomber5.png");
			}
			if (Bomber.bomber6Image == null) {
				Bomber.bomber6Image = Image.createImage("/bomber6.png");
			}
			if (Bomber.blast1Image == null) {
				Bomber.blast1Image = Image.createImage("/planeblast1.png");
			}
			if (Bomber.blast2Image == null) {
				Bomber.blast2Image = Image.createImage("/planeblast2.png");
			}
			if (Bomber.blast3Image == null) {
				Bomber.blast3Image = Image.createImage("/planeblast3.png");
			}
			if (Bomber.blast4Image == null) {
				Bomber.blast4Image = Image.createImage("/planeblast4.png");
			}
			bomb1Image = Image.createImage("/bomb1.png");
			bomb2Image = Image.createImage("/bomb2.png");
			bomb3Image = Image.createImage("/bomb3.png");
			bomb4Image = Image.createImage("/bomb4.png");
			bomberImage = Bomber.bomber1Image;
			Bomber.currentBlastImage = Bomber.blast1Image;
			bombImage = bomb1Image;
		} catch (Exception exception) {
			System.out.println(new StringBuffer().append("Bomber Images Not Found ").append(exception).toString());
		}
	}

	public final void drawBomb(Graphics graphics) {
		// bombFrame picks a speed band: frames 0–4 fall 8 pixels, 5–10 fall 16, 11–12 fall 32 and
		// 13–14 fall 36, so from bombY 88 the bomb reaches 88+40+96+64+72 = 360 after frame 14.
		if (bombFrame >= 0 && bombFrame < 5) {
			bombImage = bomb1Image;
			bombY += 8;
		} else if (bombFrame >= 5 && bombFrame < 11) {
			bombImage = bomb2Image;
			bombY += 16;
		} else if (bombFrame >= 11 && bombFrame < 13) {
			bombImage = bomb3Image;
			bombY += 32;
		} else if (bombFrame >= 13 && bombFrame < 15) {
			bombImage = bomb4Image;
			bombY += 36;
		}
		// At frame 15 the bomb returns to the top without being drawn; bombFrame becomes -1 and
		// the increment below brings it to 0. At 16, as set by updateBlink, no band matches, so
		// the bomb stays hidden here while the counter keeps rising.
		if (bombFrame < 15) {
			try {
				// Anchor 33 is HCENTER|BOTTOM, so bombY is the bomb's lower edge and bomberX+87
				// its centre.
				graphics.drawImage(bombImage, 87 + bomberX, bombY, 33);
			} catch (Exception exception1) {
				System.out.println(new StringBuffer().append("bullet if part ").append(exception1).toString());
			}
		} else if (bombFrame == 15) {
			try {
				bombFrame = -1;
				bombImage = bomb1Image;
				bombY = 88;
			} catch (Exception exception2) {
				System.out.println("else part");
			}
		}
		bombFrame++;
	}

	public final void checkBlast(Graphics graphics, Cannon cannon) {
		// A hit needs the cannon in the same slot and at the same elevation the bomber is flying
		// in, no blast already under way, and the bomber in flight (step above 0).
		if (cannon.position == targetPosition && cannon.cannonType == targetElevation && hitState == 0 && bomberStep > 0) {
			try {
				hitState = 1;
				// Step 23 is past the end of the 23-entry offset tables, so it is clamped to 22
				// before indexing.
				if (bomberStep == 23) {
					bomberStep = 22;
				}
				// The blast is centred on the bomber's current frame, using its offset plus half
				// its size, and drawn with anchor 3 (HCENTER|VCENTER).
				blastX = xOffsets[bomberStep] + bomberX + bomberWidth / 2;
				blastY = yOffsets[bomberStep] + bomberHeight / 2;
				blastFlag = 1;
			} catch (Exception exception) {
				System.out.println(new StringBuffer().append("Exception2 ").append(exception).toString());
			}
		}
		if (hitState == 1) {
			// Each call shows one blast frame while the sky flips between night and day to flash
			// the screen. Only the last frame counts the kill and adds 400 points.
			if (blastStep <= 3) {
				switch (blastStep) {
				case 0:
					Bomber.currentBlastImage = Bomber.blast1Image;
					BattleCanvas.skyCurrent = BattleCanvas.skyNight;
					break;

				case 1:
					Bomber.currentBlastImage = Bomber.blast2Image;
					blastFlag = 0;
					BattleCanvas.skyCurrent = BattleCanvas.skyDay;
					break;

				case 2:
					Bomber.currentBlastImage = Bomber.blast3Image;
					BattleCanvas.skyCurrent = BattleCanvas.skyNight;
					break;

				case 3:
					Bomber.currentBlastImage = Bomber.blast4Image;
					BattleCanvas.skyCurrent = BattleCanvas.skyDay;
					Bomber.bombsDestroyed++;
					// Only exactly the 10th and 20th kills set the bonus flag.
					if (Bomber.bombsDestroyed == 10 || Bomber.bombsDestroyed == 20) {
						Bomber.bonusReady = true;
					}
					BattleCanvas.totalScore += 400;
					break;

				default:
					break;
				}
				try {
					graphics.drawImage(Bomber.currentBlastImage, blastX, blastY, 3);
				} catch (Exception exception1) {
					System.out.println("Exception Caught");
				}
				blastStep++;
				dropping = false;
			} else {
				blastStep = 0;
				cannon.shooting = 0;
				hitState++;
				targetPosition = -1;
				targetElevation = -1;
				bomberStep = 0;
			}
		}
	}

	public final void drawBomber(Graphics graphics, int xPos) {
		bomberX = xPos;
		// drawPhase makes each path step last two calls: the first picks the image and elevation
		// for bomberStep and draws, and the second redraws and advances the step.
		if (drawPhase <= 0) {
			if (bomberStep <= 0) {
				bomberImage = bomber1Image;
			} else if (bomberStep <= 6) {
				bomberImage = bomber1Image;
				targetElevation = -2;
			} else if (bomberStep <= 11) {
				bomberImage = bomber2Image;
				targetElevation = -1;
			} else if (bomberStep == 14) {
				targetElevation = -1;
			} else if (bomberStep <= 15) {
				bomberImage = bomber3Image;
				targetElevation = 0;
			} else if (bomberStep <= 18) {
				bomberImage = bomber4Image;
				targetElevation = 1;
			} else if (bomberStep <= 20) {
				bomberImage = bomber5Image;
				targetElevation = 2;
			} else if (bomberStep <= 21) {
				bomberImage = bomber6Image;
				targetElevation = 3;
			}
			bomberWidth = bomberImage.getWidth();
			bomberHeight = bomberImage.getHeight();
			// Step 22 is the last table entry. At 23 the bomber goes back to step 0 and dropping
			// is cleared, with nothing drawn on that call.
			if (bomberStep <= 22) {
				try {
					graphics.drawImage(bomberImage, xOffsets[bomberStep] + xPos, yOffsets[bomberStep], 20);
					drawPhase++;
				} catch (Exception exception1) {
					System.out.println(new StringBuffer().append("if part ").append(exception1).toString());
				}
			} else {
				try {
					bomberStep = 0;
					dropping = false;
				} catch (Exception exception) {
					System.out.println("else part");
				}
			}
		} else {
			try {
				graphics.drawImage(bomberImage, xOffsets[bomberStep] + xPos, yOffsets[bomberStep], 20);
				drawPhase = 0;
				bomberStep++;
			} catch (Exception exception2) {
				System.out.println(new StringBuffer().append("Exception1").append(exception2).toString());
			}
		}
	}

	public final void updateBlink(Graphics graphics, Cannon cannon) {
		bombCenterX = bomberX + 87;
		// A bomb counts as hitting the cannon only while gameTimer is -1 and the bomb lies in a
		// 30-pixel band over the cannon, between y 150 and 208. The bomb is then hidden (frame 16)
		// and put back at y 88.
		if (BattleCanvas.gameTimer == -1 && bombCenterX > 70 + cannon.cannonX && bombCenterX < 100 + cannon.cannonX && bombY > 150 && bombY < 208) {
			bombImage = null;
			bombFrame = 16;
			bombY = 88;
			// hitCount stops at 40. Hits 4, 8, … 40 start the cannon's firing animation unless it
			// is already running.
			if (hitCount < 40) {
				hitCount++;
				cannon.pending = true;
			}
			if (hitCount > 0 && hitCount <= 40 && hitCount % 4 == 0 && !cannon.firing && cannon.pending) {
				cannon.fireFrame = 0;
				cannon.firing = true;
			}
		}
		// Each hit raises cannon.pending, which starts a blink run. blinkPhase 1–3 bump
		// blinkTimer, so an even hitCount adds 3 ticks before the reset at phase 4 and an odd one
		// adds 2 before the reset at phase 3.
		if (hitCount % 2 == 0 && blinkPhase == 0 && cannon.pending) {
			blinkPhase++;
			cannon.pending = false;
		}
		if (hitCount % 2 == 0 && blinkPhase > 0 && blinkPhase < 4) {
			Bomber.blinkTimer++;
			blinkPhase++;
		} else if (hitCount % 2 == 0 && blinkPhase == 4) {
			blinkPhase = 0;
			cannon.pending = false;
		}
		if (hitCount % 2 == 1 && blinkPhase == 0 && cannon.pending) {
			blinkPhase++;
			cannon.pending = false;
		}
		if (hitCount % 2 == 1 && blinkPhase > 0 && blinkPhase < 3) {
			Bomber.blinkTimer++;
			blinkPhase++;
		} else if (hitCount % 2 == 1 && blinkPhase == 3) {
			blinkPhase = 0;
			cannon.pending = false;
		}
	}

	int blinkPhase = 0;
	int blastStep = 0;
	int drawPhase = 0;
	/**
	 * Bomber position for each step. Entry 0 parks it off screen at -100 relative to bomberX, and
	 * entries 1–22 climb from y 97 to -12 while drifting left from 80 to 48.
	 */
	int xOffsets[] = { -100, 80, 80, 80, 80, 80, 80, 76, 76, 76, 76, 76, 69, 69, 69, 69, 62, 62, 62, 54, 54, 48, 48 };
	int yOffsets[] = { -100, 97, 95, 93, 91, 89, 87, 84, 81, 78, 75, 72, 67, 62, 57, 52, 46, 40, 34, 24, 14, 3, -12 };
	int bomberStep = 0;
	int bombFrame = 0;
	public int bomberX = 0;
	public int blastX = 0;
	boolean dropping = false;
	Image bomberImage;
	/**
	 * Cannon slot the bomber is aimed at; -1 means no target, and checkBlast sets it back to -1
	 * after a kill.
	 */
	int targetPosition = -1;
	int blastY = 0;
	int targetElevation = -1;
	/**
	 * 0 means the bomber can be hit, 1 means a blast is playing, and 2 or more means the blast is
	 * over.
	 */
	int hitState = 0;
	int bomberWidth = 0;
	int bomberHeight = 0;
	int bombY = 88;
	int bombCenterX = 0;
	static int hitCount = 0;
	static int blastFlag = 0;
	static int bombsDestroyed = 0;
	static int blinkTimer = 0;
	static int frameCount = 0;
	static int spawnOdds = 80;
	static boolean bonusReady = false;
	static Image bomber1Image;
	static Image bomber2Image;
	static Image bomber3Image;
	static Image bomber4Image;

	static Image bomber5Image;
	static Image bomber6Image;
	static Image blast1Image;
	static Image blast2Image;
	static Image blast3Image;
	static Image blast4Image;
	static Image currentBlastImage;
	Image bomb1Image;
	Image bomb2Image;
	Image bomb3Image;
	Image bomb4Image;
	Image bombImage;

}
