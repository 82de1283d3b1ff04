/*
 * Animates one flying sprite along one of two fixed paths and works out what happens when it meets
 * the Cannon passed in. Ten frame images are loaded once into static fields and shared by every
 * instance. drawFrame picks a frame by path index, draws it, advances the index and records the
 * drawn y in lastY. updateHitState then uses lastY and that index to start a four-step blast drawn
 * from Bomber's images, which adds to BattleCanvas.totalScore. checkCrash tests the sprite's
 * centre against a window tied to cannonX and drives the cannon's firing flags and the static
 * ticks counter, which all instances share.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionAnimation {
    static Image frame1Image;
    static Image frame2Image;
    static Image frame3Image;
    static Image frame4Image;
    static Image frame5Image;
    static Image frame6Image;
    static Image frame7Image;
    static Image frame8Image;
    static Image frame9Image;
    static Image frame10Image;
    static Image currentFrame;
    // Per-frame positions along the two flight paths
    int[] arcX = {190, 185, 180, 178, 170, 165, 160, 157, 148, 144, 137, 131, 122, 117, 111, 104, 98, 89, 84, 78, 68, 63, 51, 46, 32, 27, 22, 20};
    /**
     * Each table holds 28 entries, index 0 to 27. drawFrame reads at most index 26, while
     * updateHitState and checkCrash read the index left after drawFrame's increment, which can be
     * 27.
     */
    int[] altArcX = {-20, -15, -10, -5, 0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 44, 46};
    int[] arcY = {-20, -15, -10, -5, 3, 6, 10, 15, 18, 24, 29, 34, 40, 48, 53, 62, 71, 76, 85, 93, 102, 110, 119, 129, 138, 146, 153, 159};
    int[] altArcY = {-20, -15, -10, -5, 0, 6, 12, 18, 24, 30, 36, 42, 48, 54, 60, 66, 72, 78, 84, 90, 96, 102, 109, 117, 126, 136, 145, 153};
    /**
     * Path index into all four tables; drawFrame also uses it to choose the frame image.
     */
    int frameIndex = 0;
    /**
     * Horizontal shift added to every x taken from the tables; copied from drawFrame's startX.
     */
    int xOffset = 0;
    /**
     * Blast centre: table point plus half the frame size, set when a hit starts.
     */
    int hitY = 0;
    /**
     * y of the frame last drawn, 0 when idle; a hit is only accepted while it is strictly between
     * 40 and 70.
     */
    int lastY = 0;
    int hitX = 0;
    int frameWidth = 0;
    int frameHeight = 0;
    /**
     * Cannon position the sprite can be hit from, with one step of slack either side; set to -1
     * once a blast finishes.
     */
    int targetPosition = 0;
    /**
     * 0 before a hit, 1 while the blast plays, 2 afterwards, which blocks any further hit on this
     * instance.
     */
    int hitState = 0;
    int hitStep = 0;
    /**
     * Position in checkCrash's short run of ticks; 0 means no run.
     */
    int stepCounter = 0;
    /**
     * Static counters and flags, shared by every instance.
     */
    static int hitCount = 0;
    static int effectActive = 0;
    /**
     * Counts checkCrash calls with the sprite over the cannon window, capped at 40 and not reset
     * in this class.
     */
    static int overlapTicks = 0;
    static int ticks = 0;
    static boolean inFlight = false;
    static boolean bonusAwarded = false;
    boolean pending = false;
    DirectGraphics directGraphics;

    /**
     * Loads a frame only while its static field is null, so later instances reuse the images. An
     * exception from any load skips the remaining loads and the assignment to currentFrame, and is
     * only printed.
     */
    ExplosionAnimation() {
        try {
            if (frame1Image == null) {
                frame1Image = Image.createImage("/k1.png");
            }
            if (frame2Image == null) {
                frame2Image = Image.createImage("/k2.png");
            }
            if (frame3Image == null) {
                frame3Image = Image.createImage("/k3.png");
            }
            if (frame4Image == null) {
                frame4Image = Image.createImage("/k4.png");
            }
            if (frame5Image == null) {
                frame5Image = Image.createImage("/k5.png");
            }
            if (frame6Image == null) {
                frame6Image = Image.createImage("/k6.png");
            }
            if (frame7Image == null) {
                frame7Image = Image.createImage("/k7.png");
            }
            if (frame8Image == null) {
                frame8Image = Image.createImage("/k8.png");
            }
            if (frame9Image == null) {
                frame9Image = Image.createImage("/k9.png");
            }
            if (frame10Image == null) {
                frame10Image = Image.createImage("/k10.png");
            }
            currentFrame = frame1Image;
        } catch (Exception e) {
            System.out.println("Image not found");
        }
    }

    /**
     * Index ranges pick the image: 0–2 frame1, 3–4 frame2 and so on up to 21–26 frame10. For
     * example, index 12 falls in 11–13 and draws frame6Image. Mode 1 uses arcX/arcY plus startX;
     * mode 2 uses altArcX/altArcY, drawn mirrored. Any other mode draws nothing but still advances
     * the index. Once the index passes 26 the method draws nothing and resets the index, frame,
     * size and lastY, and clears inFlight and pending.
     */
    public final void drawFrame(Graphics g, int startX, int mode) {
        this.directGraphics = DirectUtils.getDirectGraphics(g);
        this.xOffset = startX;
        if (this.frameIndex <= 2) {
            currentFrame = frame1Image;
        } else if (this.frameIndex <= 4) {
            currentFrame = frame2Image;
        } else if (this.frameIndex <= 6) {
            currentFrame = frame3Image;
        } else if (this.frameIndex <= 8) {
            currentFrame = frame4Image;
        } else if (this.frameIndex <= 10) {
            currentFrame = frame5Image;
        } else if (this.frameIndex <= 13) {
            currentFrame = frame6Image;
        } else if (this.frameIndex <= 16) {
            currentFrame = frame7Image;
        } else if (this.frameIndex <= 18) {
            currentFrame = frame8Image;
        } else if (this.frameIndex <= 20) {
            currentFrame = frame9Image;
        } else if (this.frameIndex <= 26) {
            currentFrame = frame10Image;
        }
        // The size feeds the centre sums in updateHitState and checkCrash. When the index is above
        // 26, currentFrame still holds the last frame here, and both values are zeroed below.
        this.frameWidth = currentFrame.getWidth();
        this.frameHeight = currentFrame.getHeight();
        if (this.frameIndex <= 26) {
            if (mode == 1) {
                this.lastY = this.arcY[this.frameIndex];
                // Anchor 20 is TOP|LEFT, so the table point is the frame's top-left corner.
                g.drawImage(currentFrame, this.arcX[this.frameIndex] + startX, this.arcY[this.frameIndex], 20);
            } else if (mode == 2) {
                this.lastY = this.altArcY[this.frameIndex];
                // altArcX rises while arcX falls, and this path's frames are drawn mirrored
                // through Nokia's DirectGraphics.
                this.directGraphics.drawImage(currentFrame, this.altArcX[this.frameIndex] + startX, this.altArcY[this.frameIndex], 20, DirectGraphics.FLIP_HORIZONTAL);
            }
            this.frameIndex++;
            return;
        }
        this.frameIndex = 0;
        currentFrame = frame1Image;
        inFlight = false;
        this.pending = false;
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.lastY = 0;
    }

    public final void updateHitState(Graphics g, Cannon cannon, int mode) {
        // A hit needs five things: the cannon within one step of targetPosition, the cannon not at
        // position 2, no hit yet, and lastY strictly between 40 and 70. In mode 1 that y window
        // covers arcY 48, 53 and 62 (indices 13–15). In mode 2 it covers altArcY 42 to 66 (indices
        // 11–15).
        if ((cannon.position == this.targetPosition || cannon.position == this.targetPosition + 1 || cannon.position == this.targetPosition - 1) && cannon.position != 2 && this.hitState == 0 && this.lastY > 40 && this.lastY < 70) {
            try {
                this.hitState = 1;
                if (mode == 1) {
                    // Uses frameIndex as it stands, so after a drawFrame call the centre comes
                    // from the entry one past the frame just drawn.
                    this.hitX = this.arcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2);
                    this.hitY = this.arcY[this.frameIndex] + (this.frameHeight / 2);
                } else if (mode == 2) {
                    this.hitX = this.altArcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2);
                    this.hitY = this.altArcY[this.frameIndex] + (this.frameHeight / 2);
                }
                effectActive = 1;
            } catch (Exception e) {
                System.out.println(new StringBuffer("Exception2 ").append(e).toString());
            }
        }
        // Each call while hitState is 1 shows one blast step centred on hitX, hitY (anchor 3 is
        // HCENTER|VCENTER). The fifth call falls through to the reset below.
        if (this.hitState == 1) {
            if (this.hitStep <= 3) {
                switch (this.hitStep) {
                    case 0:
                        Bomber.currentBlastImage = Bomber.blast1Image;
                        break;
                    case 1:
                        Bomber.currentBlastImage = Bomber.blast2Image;
                        effectActive = 0;
                        break;
                    case 2:
                        Bomber.currentBlastImage = Bomber.blast3Image;
                        break;
                    case 3:
                        Bomber.currentBlastImage = Bomber.blast4Image;
                        // Only the fourth step counts the hit and adds 5000 points. bonusAwarded
                        // is set on the 10th and 20th hit and is not cleared here.
                        hitCount++;
                        if (hitCount == 10 || hitCount == 20) {
                            bonusAwarded = true;
                        }
                        BattleCanvas.totalScore += 5000;
                        break;
                }
                try {
                    g.drawImage(Bomber.currentBlastImage, this.hitX, this.hitY, 3);
                } catch (Exception e2) {
                    System.out.println("Exception Caught");
                }
                this.hitStep++;
                this.pending = false;
                // Each step moves the path to index 24, near the end of the 0–26 range, so the
                // flight finishes within a few draws after the blast.
                this.frameIndex = 24;
                return;
            }
            // Ends the blast, clears the cannon's shooting flag and returns this sprite to its
            // idle values. hitState moves to 2 and targetPosition to -1, so the test above cannot
            // match again.
            inFlight = false;
            this.hitStep = 0;
            cannon.shooting = 0;
            this.hitState++;
            currentFrame = frame1Image;
            this.targetPosition = -1;
            this.frameIndex = 0;
            this.xOffset = 0;
            this.frameWidth = 0;
            this.frameHeight = 0;
            this.lastY = 0;
        }
    }

    public final void checkCrash(Graphics g, Cannon cannon, int mode) {
        // The sprite counts as over the cannon when its horizontal centre lies strictly between
        // cannonX+60 and cannonX+110 and its path y is at least 140. In mode 1 that y test holds
        // at indices 25–27, in mode 2 at 26–27.
        if (mode == 1 && this.arcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2) > 60 + cannon.cannonX && this.arcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2) < 110 + cannon.cannonX && this.arcY[this.frameIndex] >= 140 || mode == 2 && this.altArcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2) > 60 + cannon.cannonX && this.altArcX[this.frameIndex] + this.xOffset + (this.frameWidth / 2) < 110 + cannon.cannonX && this.altArcY[this.frameIndex] >= 140) {
            // Each overlapping call below the cap of 40 marks the cannon pending. If the cannon is
            // not already firing, its firing restarts from frame 0.
            if (overlapTicks < 40) {
                overlapTicks++;
                cannon.pending = true;
            }
            if (overlapTicks > 0 && overlapTicks <= 40 && !cannon.firing && cannon.pending) {
                cannon.fireFrame = 0;
                cannon.firing = true;
            }
        }
        // This part runs on every call, overlapping or not. A pending cannon starts a run that
        // adds one to ticks per call. With overlapTicks even, stepCounter goes 1, 2, 3 and resets
        // at 4, giving three ticks; with it odd it resets at 3, giving two. Parity is read again
        // on each call.
        if (overlapTicks % 2 == 0 && this.stepCounter == 0 && cannon.pending) {
            this.stepCounter++;
            cannon.pending = false;
        }
        if (overlapTicks % 2 == 0 && this.stepCounter > 0 && this.stepCounter < 4) {
            ticks++;
            this.stepCounter++;
            return;
        } else if (overlapTicks % 2 == 0 && this.stepCounter == 4) {
            this.stepCounter = 0;
            cannon.pending = false;
            return;
        } else {
            if (overlapTicks % 2 == 1 && this.stepCounter == 0 && cannon.pending) {
                this.stepCounter++;
                cannon.pending = false;
            }
            if (overlapTicks % 2 == 1 && this.stepCounter > 0 && this.stepCounter < 3) {
                ticks++;
                this.stepCounter++;
                return;
            } else if (overlapTicks % 2 == 1 && this.stepCounter == 3) {
                this.stepCounter = 0;
                cannon.pending = false;
                return;
            } else {
                return;
            }
        }
    }
}
