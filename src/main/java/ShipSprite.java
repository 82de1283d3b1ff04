/*
 * Animates one enemy ship of four kinds and resolves hits between it and the player's cannon. Each
 * frame, drawShip() slides the ship in from off-screen by growing drift, halts it at a random x to
 * fire through drawFire(), and maps its centre to a zone from 0 to 4. updateFire() starts a hit
 * animation when the cannon's position and type match that zone and kind; it adds points and
 * advances state and phase, which drawShip() reads to show damaged and sinking images. drawBlast()
 * loops flames on damaged ships, and checkTarget() counts shots landing on the cannon. The score,
 * streak and damage fields are static and shared by every ship.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShipSprite
{

    /**
     * Loads one image set chosen by kind: 0 and 1 share the boat1 set, 2 and 3 each have their
     * own, and any other value loads nothing. A load failure is only logged, which leaves the rest
     * of that set null. shipType and hitZone start at -1, so no cannon matches before the first
     * drawShip().
     */
    ShipSprite(int typeNum)
    {
        random = new Random();
        xPosition = 0;
        yPosition = 0;
        drift = 0;
        startX = 0;
        targetX = 0;
        shipWidth = 0;
        shipHeight = 0;
        frameCounter = 0;
        subStep = 0;
        pendingFlag = 0;
        animFlag = 0;
        shipType = -1;
        hitZone = -1;
        savedHitZone = -1;
        centerX = 0;
        centerY = 0;
        state = 0;
        fireStep = 0;
        blastStep = 0;
        phase = 0;
        verticalOffset = 0;
        fireFlag = 0;
        cloudOffsetX = 0;
        cloudOffsetY = 0;
        hitPhase = 0;
        sailingRight = false;
        sailingLeft = false;
        if(typeNum == 0 || typeNum == 1)
            try
            {
                boat1Image = Image.createImage("/boat1.png");
                boat1FireImage = Image.createImage("/boat1fire.png");
                smallFire1Image = Image.createImage("/smallfire1.png");
                smallFire2Image = Image.createImage("/smallfire2.png");
                smallFire3Image = Image.createImage("/smallfire3.png");
                smallFire4Image = Image.createImage("/smallfire4.png");
                currentShipImage = boat1Image;
                currentFireImage = boat1FireImage;
                activeSmallFire = smallFire1Image;
            }
            catch(Exception e)
            {
                System.out.println((new StringBuffer()).append("ship 1 ").append(e).toString());
            }
        else
        if(typeNum == 2)
            try
            {
                boat2Image = Image.createImage("/boat2.png");
                boat2DamageImage = Image.createImage("/boat2-a.png");
                boat2BImage = Image.createImage("/boat2-b.png");
                boat1FireImage = Image.createImage("/boat1fire.png");
                smallFire1Image = Image.createImage("/smallfire1.png");
                smallFire2Image = Image.createImage("/smallfire2.png");
                smallFire3Image = Image.createImage("/smallfire3.png");
                smallFire4Image = Image.createImage("/smallfire4.png");
                currentShipImage = boat2Image;
                currentFireImage = boat1FireImage;
                activeSmallFire = smallFire1Image;
            }
            catch(Exception e)
            {
                System.out.println((new StringBuffer()).append("ship 2 ").append(e).toString());
            }
        else
        if(typeNum == 3)
            try
            {
                boat3Image = Image.createImage("/boat3.png");
                boat3Fire1Image = Image.createImage("/boat3-fire1.png");
                boat3Fire2Image = Image.createImage("/boat3-fire2.png");
                bigFire1Image = Image.createImage("/bigfire1.png");
                bigFire2Image = Image.createImage("/bigfire2.png");
                bigFire3Image = Image.createImage("/bigfire3.png");
                bigFire4Image = Image.createImage("/bigfire4.png");
                boat3AImage = Image.createImage("/boat3-a.png");
                boat3BImage = Image.createImage("/boat3-b.png");
                boat3CImage = Image.createImage("/boat3-c.png");
                boat3Blast1Image = Image.createImage("/boat3blast1.png");
                boat3Blast2Image = Image.createImage("/boat3blast2.png");
                boat3Blast3Image = Image.createImage("/boat3blast3.png");
                boat3Blast4Image = Image.createImage("/boat3blast4.png");
                boat3Blast5Image = Image.createImage("/boat3blast5.png");
                cloud1Image = Image.createImage("/cloud1.png");
                cloud2Image = Image.createImage("/cloud2.png");
                cloud3Image = Image.createImage("/cloud3.png");
                currentShipImage = boat3Image;
                currentFireImage = boat3Fire1Image;
                activeBigFire = bigFire1Image;
                activeBlastImage = boat3Blast1Image;
                activeCloudImage = cloud1Image;
            }
            catch(Exception e)
            {
                System.out.println("Cannot Find Image");
            }
    }

    public final void drawShip(Graphics g, int typeNum, int mode, Cannon cannon)
    {
        // The size is read before the switch may swap the image, so it comes from the image that
        // was current at the start of this frame.
        shipWidth = currentShipImage.getWidth();
        shipHeight = currentShipImage.getHeight();
        switch(typeNum)
        {
        case 0:
            shipType = 0;
            currentShipImage = boat1Image;
            if(mode == 1)
            {
                // Mode 1 enters from the left at x -60 and mode 2 from the right at x 240, with
                // drift moving the ship inward; any other mode leaves xPosition as it was.
                startX = -60;
                xPosition = startX + drift;
            } else
            if(mode == 2)
            {
                startX = 240;
                xPosition = startX - drift;
            }
            yPosition = 110;
            if(animFlag == 0)
            {
                // Rolls a fire point from 0 to 39, rounded down to a multiple of 3; for example, a
                // remainder of -26 gives 26 and then 24. Start x and each drift step are multiples
                // of 3, so the ship lands on the point exactly; in mode 1 that happens when drift
                // reaches 84.
                targetX = Math.abs(random.nextInt() % 40) / 3 * 3;
                animFlag = 1;
            }
            // The ship does not move on a frame where it fires, and clearing animFlag makes a new
            // fire point roll on the next frame.
            if(targetX == xPosition && animFlag == 1)
            {
                drawFire(g, typeNum);
                animFlag = 0;
            } else
            if(state == 0)
                drift += 3;
            // A hit (state 1) sinks the boat. verticalOffset grows by one pixel per frame, and the
            // clip hides everything below y 110. The fire point is set to -50 with animFlag held
            // at 1, so no new point is rolled; drift stops because state is not 0. At an offset of
            // 6 the reset further down runs.
            if(state == 1)
            {
                animFlag = 1;
                targetX = -50;
                verticalOffset++;
                g.setClip(0, 0, 200, 110);
            }
            if(verticalOffset == 6)
            {
                sailingRight = false;
                sailingLeft = false;
                animFlag = 0;
                drift = 0;
            }
            centerX = xPosition + shipWidth / 2;
            centerY = yPosition - shipHeight / 2;
            // horizontal zone (0-4) the ship's centre is in, -1 when outside
            if(centerX >= 65 && centerX <= 105)
                hitZone = 2;
            else
            if(centerX >= 30 && centerX <= 65)
                hitZone = 1;
            else
            if(centerX >= 15 && centerX <= 30)
                hitZone = 0;
            else
            if(centerX >= 105 && centerX <= 130)
                hitZone = 3;
            else
            if(centerX >= 130 && centerX <= 145)
                hitZone = 4;
            else
                hitZone = -1;
            break;

        // Kind 1 runs the same way as kind 0, on a line at y 93, with zones 3 and 4 ending at 135
        // and 155 instead of 130 and 145.
        case 1:
            shipType = 1;
            currentShipImage = boat1Image;
            if(mode == 1)
            {
                startX = -60;
                xPosition = startX + drift;
            } else
            if(mode == 2)
            {
                startX = 240;
                xPosition = startX - drift;
            }
            yPosition = 93;
            if(animFlag == 0)
            {
                targetX = Math.abs(random.nextInt() % 40) / 3 * 3;
                animFlag = 1;
            }
            if(targetX == xPosition && animFlag == 1)
            {
                drawFire(g, typeNum);
                animFlag = 0;
            } else
            if(state == 0)
                drift += 3;
            if(state == 1)
            {
                targetX = -50;
                animFlag = 1;
                verticalOffset++;
                g.setClip(0, 0, 200, 93);
            }
            if(verticalOffset == 6)
            {
                sailingRight = false;
                sailingLeft = false;
                animFlag = 0;
                drift = 0;
            }
            centerX = xPosition + shipWidth / 2;
            centerY = yPosition - shipHeight / 2;
            if(centerX >= 65 && centerX <= 105)
                hitZone = 2;
            else
            if(centerX >= 30 && centerX <= 65)
                hitZone = 1;
            else
            if(centerX >= 15 && centerX <= 30)
                hitZone = 0;
            else
            if(centerX >= 105 && centerX <= 135)
                hitZone = 3;
            else
            if(centerX >= 135 && centerX <= 155)
                hitZone = 4;
            else
                hitZone = -1;
            break;

        case 2:
            shipType = 2;
            // In phase 1, kind 2 shows the damaged image and stops moving. In phase 2 it is lifted
            // to y 71 and sinks by one pixel per frame under a clip ending at y 76, until the
            // offset reaches 42 and the ship is reset.
            currentShipImage = boat2Image;
            yPosition = 81;
            if(phase == 1)
                currentShipImage = boat2DamageImage;
            else
            if(phase == 2)
            {
                yPosition = 71;
                currentShipImage = boat2BImage;
                verticalOffset++;
                g.setClip(0, 0, 300, 76);
            }
            if(verticalOffset == 42)
            {
                sailingRight = false;
                sailingLeft = false;
                animFlag = 0;
                drift = 0;
            }
            if(mode == 1)
            {
                startX = -120;
                xPosition = startX + drift;
            } else
            if(mode == 2)
            {
                startX = 300;
                xPosition = startX - drift;
            }
            // New fire points are rolled only while the ship is undamaged; a damaged ship keeps
            // its last one.
            if(animFlag == 0 && phase == 0)
            {
                // Even points from 0 to 78 match the even positions given by starts of -120 and
                // 300 and drift steps of 2.
                targetX = Math.abs(random.nextInt() % 80) / 2 * 2;
                animFlag = 1;
            }
            // Once hit (state 1 or more), the ship fires every frame. A new fire point is rolled
            // only after drawFire() has brought frameCounter to 8.
            if(targetX == xPosition || state >= 1)
            {
                drawFire(g, typeNum);
                if(frameCounter == 8)
                    animFlag = 0;
            } else
            if(state == 0 && phase != 1)
                drift += 2;
            centerX = xPosition + shipWidth / 2;
            centerY = yPosition - shipHeight / 2;
            if(centerX >= 65 && centerX <= 95)
                hitZone = 2;
            else
            if(centerX >= 30 && centerX <= 65)
                hitZone = 1;
            else
            if(centerX >= 10 && centerX <= 30)
                hitZone = 0;
            else
            if(centerX >= 95 && centerX <= 120)
                hitZone = 3;
            else
            if(centerX >= 120 && centerX <= 145)
                hitZone = 4;
            else
                hitZone = -1;
            break;

        case 3:
            // Kind 3 counts as 30 pixels taller, which raises centerY by 15.
            shipHeight += 30;
            shipType = 3;
            currentShipImage = boat3Image;
            yPosition = 62;
            if(phase == 1)
                currentShipImage = boat3AImage;
            else
            if(phase == 2)
            {
                currentShipImage = boat3BImage;
                verticalOffset++;
            }
            // Sinking trace: phase 2 adds one per frame, and this block adds another once the
            // offset is 2 or more, so the offset runs 1, 3, 5 and so on up to 17. At 17 phase
            // becomes 3, which swaps in the last image at y 54. From then on only this block adds,
            // one per frame, until the offset reaches 42.
            if(verticalOffset >= 2 && verticalOffset < 42)
            {
                verticalOffset++;
                g.setClip(0, 0, 310, 62);
            }
            if(verticalOffset == 17)
                phase++;
            if(phase == 3)
            {
                currentShipImage = boat3CImage;
                yPosition = 54;
            }
            if(verticalOffset == 42)
            {
                sailingRight = false;
                sailingLeft = false;
                animFlag = 0;
                drift = 0;
            }
            if(mode == 1)
            {
                startX = -140;
                xPosition = startX + drift;
            } else
            if(mode == 2)
            {
                startX = 320;
                xPosition = startX - drift;
            }
            if(animFlag == 0)
            {
                // Fire points run from 0 to 69, and drift steps by 1, so any of them can be
                // reached.
                targetX = Math.abs(random.nextInt() % 70);
                animFlag = 1;
            }
            if(targetX == xPosition || state >= 1)
            {
                drawFire(g, typeNum);
                if(frameCounter == 8)
                    animFlag = 0;
            } else
            if(state == 0 && phase != 1)
                drift++;
            centerX = xPosition + shipWidth / 2;
            centerY = yPosition - shipHeight / 2;
            if(centerX >= 70 && centerX <= 105)
                hitZone = 2;
            else
            if(centerX >= 35 && centerX <= 70)
                hitZone = 1;
            else
            if(centerX >= 10 && centerX <= 35)
                hitZone = 0;
            else
            if(centerX >= 105 && centerX <= 145)
                hitZone = 3;
            else
            if(centerX >= 145 && centerX <= 170)
                hitZone = 4;
            else
                hitZone = -1;
            break;
        }
        // After 450 pixels of drift the ship is far past the 310-wide clip (kind 0 in mode 1 is
        // then at x 390), so all motion and hit state is cleared for the next pass.
        if(drift >= 450)
        {
            drift = 0;
            sailingRight = false;
            sailingLeft = false;
            phase = 0;
            state = 0;
            animFlag = 0;
            verticalOffset = 0;
            fireFlag = 0;
            pendingFlag = 0;
            frameCounter = 0;
        }
        // Anchor 36 is BOTTOM|LEFT, so (xPosition, yPosition) is the hull's bottom-left corner,
        // which is why the centre is x + w/2 and y - h/2. On the frame their offset reaches 42,
        // kinds 2 and 3 are not drawn; their counters are reset instead.
        if(verticalOffset != 42 && (typeNum == 2 || typeNum == 3))
            g.drawImage(currentShipImage, xPosition, yPosition + verticalOffset, 36);
        else
        if(verticalOffset == 42 && (typeNum == 2 || typeNum == 3))
        {
            verticalOffset = 0;
            phase = 0;
            state = 0;
            animFlag = 0;
            fireFlag = 0;
            pendingFlag = 0;
            frameCounter = 0;
        }
        // Kinds 0 and 1 are handled the same way at an offset of 6; this also frees the cannon and
        // clears the zone.
        if(verticalOffset != 6 && (typeNum == 0 || typeNum == 1))
            g.drawImage(currentShipImage, xPosition, yPosition + verticalOffset, 36);
        else
        if(verticalOffset == 6 && (typeNum == 0 || typeNum == 1))
        {
            verticalOffset = 0;
            phase = 0;
            state = 0;
            animFlag = 0;
            fireFlag = 0;
            pendingFlag = 0;
            frameCounter = 0;
            cannon.shooting = 0;
            hitZone = -1;
        }
        // A damaged ship that has not been hit again fires every frame from where it stands.
        // pendingFlag, which drawFire() raises at the end of each cycle, skips one frame between
        // cycles.
        if(phase == 1 && pendingFlag == 0 && state == 0)
        {
            targetX = -1;
            drawFire(g, typeNum);
        } else
        if(pendingFlag == 1)
            pendingFlag = 0;
        
        // Restores the full clip that the sinking code narrowed, so later drawing in this frame is
        // not cut off.
        g.setClip(0,0,310,208);

        if(targetX == xPosition)
            drawFire(g, typeNum);
               
    }

    /**
     * Each call draws the muzzle flash on even counts, centred on its point (anchor 3), and
     * advances frameCounter. At 9 the counter wraps to 0 and raises pendingFlag and fireFlag;
     * checkTarget() reads fireFlag as one shot at the cannon. Kinds 0 and 1 also raise fireFlag at
     * a count of 2.
     */
    public final void drawFire(Graphics g, int typeNum)
    {
        switch(typeNum)
        {
        case 0:
        case 1:
            if(frameCounter % 2 == 0)
                g.drawImage(currentFireImage, centerX - 5, centerY - 5, 3);
            if(frameCounter == 2)
                fireFlag = 1;
            break;

        case 2:
            if(subStep == 0)
                currentFireImage = boat1FireImage;
            // No flash is drawn once the ship has started to sink.
            if(frameCounter % 2 == 0 && verticalOffset == 0)
                g.drawImage(currentFireImage, centerX - 15, centerY, 3);
            break;

        case 3:
            // Kind 3 shows its first fire image for counts 0 to 4 and the second for counts 5 to
            // 8, switching only while subStep is 0.
            if(subStep == 0)
                if(frameCounter <= 4)
                    currentFireImage = boat3Fire1Image;
                else
                if(frameCounter <= 8)
                    currentFireImage = boat3Fire2Image;
            if(frameCounter % 2 == 0 && verticalOffset == 0)
                g.drawImage(currentFireImage, centerX, centerY + 10, 3);
            break;
        }
        frameCounter++;
        if(frameCounter == 9)
        {
            frameCounter = 0;
            pendingFlag = 1;
            fireFlag = 1;
        }
    }

    public final void updateFire(Graphics g, Cannon cannon, int typeNum)
    {
        // While damaged, the ship does not move, and the zone saved at the first hit is used in
        // place of the one drawShip() computed.
        if(phase == 1)
            hitZone = savedHitZone;
        // A hit needs the cannon in the ship's zone, a cannonType equal to shipType, and no hit
        // already running (state 0).
        if(cannon.position == hitZone && cannon.cannonType == shipType && state == 0)
            try
            {
                state = 1;
                lastShot = 1;
                fireFlag = 0;
                centerX = xPosition + shipWidth / 2;
                centerY = yPosition - shipHeight / 2;
                if(phase == 0)
                    savedHitZone = hitZone;
            }
            catch(Exception e)
            {
                System.out.println((new StringBuffer()).append("Exception2 ").append(e).toString());
            }
        if(state == 1)
        {
            switch(typeNum)
            {
            case 0:
            case 1:
                // Kinds 0 and 1 play five flame frames, one per call. The fifth frame awards 2000
                // points, adds to hitCount and streak, and raises milestoneFlag when streak
                // reaches 10 or 20. The sixth call ends the hit, freeing the cannon, stopping the
                // ship and clearing its zone.
                if(fireStep >= 0 && fireStep <= 4)
                {
                    switch(fireStep)
                    {
                    case 0:
                        activeSmallFire = smallFire1Image;
                        lastShot++;
                        break;

                    case 1:
                        activeSmallFire = smallFire1Image;
                        lastShot = 0;
                        break;

                    case 2:
                        activeSmallFire = smallFire2Image;
                        break;

                    case 3:
                        activeSmallFire = smallFire2Image;
                        break;

                    case 4:
                        activeSmallFire = smallFire3Image;
                        hitCount++;
                        streak++;
                        if(streak == 10 || streak == 20)
                            milestoneFlag = true;
                        score += 2000;
                        BattleCanvas.totalScore += 2000;
                        break;
                    }
                    try
                    {
                        g.drawImage(activeSmallFire, centerX, (centerY - 5) + verticalOffset, 36);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Exception Caught");
                    }
                    fireStep++;
                } else
                {
                    fireStep = 0;
                    cannon.shooting = 0;
                    animFlag = 0;
                    state = 2;
                    frameCounter = 0;
                    drift = 0;
                    sailingRight = false;
                    sailingLeft = false;
                    verticalOffset = 0;
                    hitZone = -1;
                } 
                break;

            case 2:
                // Kind 2 holds each of four flame frames for three calls (subStep 0 and 1, then
                // subStep 2 advances fireStep). The hit therefore draws for 12 calls, and the
                // branch below ends it on the 13th.
                if(subStep < 2)
                {
                    if(fireStep <= 3)
                    {
                        switch(fireStep)
                        {
                        case 0:
                            activeSmallFire = smallFire1Image;
                            break;

                        case 1:
                            activeSmallFire = smallFire2Image;
                            lastShot++;
                            break;

                        case 2:
                            activeSmallFire = smallFire3Image;
                            lastShot = 0;
                            break;

                        case 3:
                            activeSmallFire = smallFire4Image;
                            break;
                        }
                        try
                        {
                            g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
                        }
                        catch(Exception e)
                        {
                            System.out.println("Exception Caught");
                        }
                        subStep++;
                    } else
                    {
                        g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
                        fireStep = 0;
                        // A further hit on an already damaged ship counts toward streak and
                        // smallHitCount.
                        if(phase == 1)
                        {
                            streak++;
                            smallHitCount++;
                            if(streak == 10 || streak == 20)
                                milestoneFlag = true;
                        }
                        // phase advances only if the cannon is still shooting: going from 0 to 1
                        // damages the ship, and from 1 to 2 sinks it. Every finished hit adds 2500
                        // points. state++ ends the animation; at an offset of 41, state is raised
                        // by 2 instead.
                        if(cannon.shooting == 1)
                            phase++;
                        cannon.shooting = 0;
                        frameCounter = 0;
                        state++;
                        scoreBonus += 2500;
                        BattleCanvas.totalScore += 2500;
                        if(verticalOffset == 41)
                            state++;
                    } 
                } else
                if(subStep == 2)
                {
                    g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
                    subStep = 0;
                    fireStep++;
                } 
                break;

            case 3:
                // A damaged kind 3 skips the cloud-only frames 0 and 1 and starts at frame 2, the
                // first blast frame.
                if(phase == 1 && fireStep == 0)
                    fireStep = 2;
                // Uses the same three-calls-per-frame timing as kind 2, over seven frames (0 to
                // 6), so the animation takes 21 calls on an undamaged ship and 15 on a damaged
                // one. Frames 0 to 2 draw clouds and frames 2 to 6 a blast, and each frame
                // switches BattleCanvas.skyCurrent between skyNight and skyDay.
                if(subStep < 2)
                {
                    if(fireStep <= 6)
                    {
                        switch(fireStep)
                        {
                        case 0:
                            activeCloudImage = cloud1Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyNight;
                            cloudOffsetX = -20;
                            cloudOffsetY = -20;
                            break;

                        case 1:
                            activeCloudImage = cloud2Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyDay;
                            break;

                        case 2:
                            activeCloudImage = cloud3Image;
                            activeBlastImage = boat3Blast1Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyNight;
                            break;

                        case 3:
                            activeBlastImage = boat3Blast2Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyDay;
                            lastShot++;
                            break;

                        case 4:
                            activeBlastImage = boat3Blast3Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyNight;
                            lastShot = 0;
                            break;

                        case 5:
                            activeBlastImage = boat3Blast4Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyNight;
                            break;

                        case 6:
                            activeBlastImage = boat3Blast5Image;
                            BattleCanvas.skyCurrent = BattleCanvas.skyDay;
                            break;
                        }
                        try
                        {
                            if(fireStep <= 2 && phase == 0)
                                g.drawImage(activeCloudImage, (centerX + 20) + cloudOffsetX, ((centerY + verticalOffset) + 15) + cloudOffsetY, 3);
                            // The blast is drawn 20 pixels right of centre on a damaged ship and
                            // 30 pixels left of it otherwise.
                            if(phase == 1 && fireStep > 1)
                                g.drawImage(activeBlastImage, centerX + 20, (centerY + verticalOffset) + 15, 36);
                            else
                            if(fireStep > 1)
                                g.drawImage(activeBlastImage, centerX - 30, (centerY + verticalOffset) + 15, 36);
                        }
                        catch(Exception e)
                        {
                            System.out.println("Exception Caught");
                        }
                        subStep++;
                    } else
                    {
                        fireStep = 0;
                        if(phase == 1)
                        {
                            g.drawImage(activeBlastImage, centerX + 20, (centerY + verticalOffset) + 15, 36);
                            frameCounter = 0;
                            streak++;
                            bigHitCount++;
                            if(streak == 10 || streak == 20)
                                milestoneFlag = true;
                        } else
                        {
                            g.drawImage(activeBlastImage, centerX - 30, (centerY + verticalOffset) + 15, 36);
                        }
                        if(cannon.shooting == 1)
                            phase++;
                        cannon.shooting = 0;
                        // Each finished hit adds 5000 points and resets the blast image for the
                        // next hit; phase and state advance as they do for kind 2.
                        activeBlastImage = boat3Blast1Image;
                        state++;
                        bonusTotal += 5000;
                        BattleCanvas.totalScore += 5000;
                        if(verticalOffset == 41)
                            state++;
                        
                    } 
                } else
                if(subStep == 2)
                {
                    if(phase == 1)
                        g.drawImage(activeBlastImage, centerX + 20, (centerY + verticalOffset) + 15, 36);
                    else
                        g.drawImage(activeBlastImage, centerX - 30, (centerY + verticalOffset) + 15, 36);
                    subStep = 0;
                    fireStep++;
                } 
                break;
            }
           
        } 
    }

    /**
     * Loops a four-frame flame over a damaged ship, holding each frame for three calls as
     * updateFire() does; the two methods share subStep. After frame 3, blastStep goes back to 0
     * without touching subStep, so the loop restarts on the next call. Kind 3 draws right of
     * centre in phase 2 and left of it in phase 1; kinds other than 2 and 3 draw nothing.
     */
    public final void drawBlast(Graphics g, int typeNum)
    {
        switch(typeNum)
        {
        case 2:
            if(subStep < 2)
            {
                if(blastStep <= 3)
                {
                    switch(blastStep)
                    {
                    case 0:
                        activeSmallFire = smallFire1Image;
                        break;

                    case 1:
                        activeSmallFire = smallFire2Image;
                        break;

                    case 2:
                        activeSmallFire = smallFire3Image;
                        break;

                    case 3:
                        activeSmallFire = smallFire4Image;
                        break;
                    }
                    try
                    {
                        g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Exception Caught");
                    }
                    subStep++;
                } else
                {
                    blastStep = 0;
                    g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
                } 
            } else
            if(subStep == 2)
            {
                subStep = 0;
                blastStep++;
                g.drawImage(activeSmallFire, centerX, (centerY + verticalOffset) + 5, 36);
            } 
            break;

        case 3:
            if(subStep < 2)
            {
                if(blastStep <= 3)
                {
                    switch(blastStep)
                    {
                    case 0:
                        activeBigFire = bigFire1Image;
                        break;

                    case 1:
                        activeBigFire = bigFire2Image;
                        break;

                    case 2:
                        activeBigFire = bigFire3Image;
                        break;

                    case 3:
                        activeBigFire = bigFire4Image;
                        break;
                    }
                    try
                    {
                        if(phase == 2)
                            g.drawImage(activeBigFire, centerX + 20, (centerY + verticalOffset) + 20, 36);
                        else
                        if(phase == 1)
                            g.drawImage(activeBigFire, centerX - 30, (centerY + verticalOffset) + 15, 36);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Exception Caught");
                    }
                    subStep++;
                } else
                {
                    blastStep = 0;
                    if(phase == 1)
                        g.drawImage(activeBigFire, centerX - 30, (centerY + verticalOffset) + 15, 36);
                } 
            } else
            if(subStep == 2)
            {
                subStep = 0;
                blastStep++;
                if(phase == 1)
                    g.drawImage(activeBigFire, centerX - 30, (centerY + verticalOffset) + 15, 36);
            } 
            break;
        }
       
    }

    public final void checkTarget(Graphics g, Cannon cannon)
    {
        // Runs only while BattleCanvas.gameTimer is -1. A shot counted by drawFire() (fireFlag)
        // lands when the ship's centre is strictly between 65 and 100 pixels right of
        // cannon.cannonX. The static damage count is capped at 40, and each landing marks
        // cannon.pending. fireFlag is cleared, so each fire cycle lands at most once.
        if(BattleCanvas.gameTimer == -1 && fireFlag == 1 && centerX > 65 + cannon.cannonX && centerX < 100 + cannon.cannonX)
        {
            if(damage < 40)
            {
                damage++;
                cannon.pending = true;
            }
            // Every fourth point of damage (4, 8, up to 40) starts the cannon's firing animation
            // from frame 0, unless that animation is already running.
            if(damage > 0 && damage <= 40 && damage % 4 == 0 && !cannon.firing && cannon.pending)
            {
                cannon.fireFrame = 0;
                cannon.firing = true;
            }
            fireFlag = 0;
        }
        // hitPhase then steps once per call to drive blinkTimer. For even damage it goes 1, 2, 3,
        // 4 and back to 0, adding 3 to blinkTimer; for odd damage it goes 1, 2, 3 and back to 0,
        // adding 2. The first step and the first increment happen in the same call.
        if(damage % 2 == 0 && hitPhase == 0 && cannon.pending)
        {
            hitPhase++;
            cannon.pending = false;
        }
        if(damage % 2 == 0 && hitPhase > 0 && hitPhase < 4)
        {
            blinkTimer++;
            hitPhase++;
        } else
        if(damage % 2 == 0 && hitPhase == 4)
        {
            hitPhase = 0;
            cannon.pending = false;
        }
        if(damage % 2 == 1 && hitPhase == 0 && cannon.pending)
        {
            hitPhase++;
            cannon.pending = false;
        }
        if(damage % 2 == 1 && hitPhase > 0 && hitPhase < 3)
        {
            blinkTimer++;
            hitPhase++;
        } else
        if(damage % 2 == 1 && hitPhase == 3)
        {
            hitPhase = 0;
            cannon.pending = false;
        }
    }

    /**
     * The "current" and "active" image fields point at one of the loaded images for the frame
     * being drawn.
     */
    Image boat1Image;
    Image boat2Image;
    Image boat3Image;
    Image currentShipImage;
    Image boat1FireImage;
    Image boat3Fire1Image;
    Image boat3Fire2Image;
    Image currentFireImage;
    Image smallFire1Image;
    Image smallFire2Image;
    Image smallFire3Image;
    Image smallFire4Image;
    Image activeSmallFire;
    Image bigFire1Image;
    Image bigFire2Image;
    Image bigFire3Image;
    Image bigFire4Image;
    Image activeBigFire;
    Image boat2DamageImage;
    Image boat2BImage;
    Image boat3AImage;
    Image boat3BImage;
    Image boat3CImage;
    Image boat3Blast1Image;
    Image boat3Blast2Image;
    Image boat3Blast3Image;
    Image boat3Blast4Image;
    Image boat3Blast5Image;
    Image activeBlastImage;
    Image cloud1Image;
    Image cloud2Image;
    Image cloud3Image;
    Image activeCloudImage;
    Random random;
    /**
     * Left edge of the hull; yPosition is its bottom, since drawShip() anchors the image at its
     * bottom-left corner.
     */
    int xPosition;
    int yPosition;
    /**
     * Pixels travelled from startX, moving toward the centre from either side.
     */
    int drift;
    int startX;
    /**
     * The x at which the ship halts to fire; it is set to -50 while a small boat sinks and to -1
     * while a damaged ship fires in place.
     */
    int targetX;
    int shipWidth;
    int shipHeight;
    /**
     * Fire cycle counter from 0 to 8, advanced by drawFire().
     */
    int frameCounter;
    /**
     * Hold counter from 0 to 2 for animation frames, shared by updateFire() and drawBlast().
     */
    int subStep;
    int pendingFlag;
    /**
     * 1 while a fire point is in force, 0 to roll a new one.
     */
    int animFlag;
    int shipType;
    /**
     * Zone 0 to 4 of the ship's centre, or -1 when the centre is outside all zones or a hit has
     * ended.
     */
    int hitZone;
    int savedHitZone;
    int centerX;
    int centerY;
    /**
     * 0 while sailing, 1 during a hit animation, and raised past 1 when the animation ends.
     */
    int state;
    int fireStep;
    int blastStep;
    /**
     * 0 when intact, 1 when damaged, 2 when sinking; kind 3 also uses 3 for its final sinking
     * image.
     */
    int phase;
    /**
     * Pixels the image has sunk; 6 ends a kind 0 or 1 ship, and 42 ends a kind 2 or 3 ship.
     */
    int verticalOffset;
    /**
     * 1 when a finished fire cycle is waiting for checkTarget().
     */
    int fireFlag;
    int cloudOffsetX;
    int cloudOffsetY;
    /**
     * These static totals accumulate across every ship and every pass.
     */
    static int bonusTotal = 0;
    static int bigHitCount = 0;
    static int scoreBonus = 0;
    static int smallHitCount = 0;
    static int score = 0;
    static int hitCount = 0;
    static int blinkTimer = 0;
    static int stashedCount = 0;
    /**
     * Per ship, while the damage it steps through is static.
     */
    int hitPhase = 0;
    /**
     * Static, so shots from all ships add to the same count, which checkTarget() caps at 40.
     */
    static int damage = 0;
    static int lastShot = 0;
    /**
     * Counts finished hits across all ships; reaching 10 or 20 raises milestoneFlag.
     */
    static int streak = 0;
    static boolean milestoneFlag = false;
    static int spawnOdds = 40;
    boolean sailingRight;
    boolean sailingLeft;

}
