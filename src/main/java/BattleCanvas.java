/*
 * Runs a three-level shooting game on a full-screen canvas, using paint as the per-frame game loop
 * and the key handlers to change the state it reads. screenState steers the flow: the intro scroll
 * runs first, then a loading screen starts run on a second thread to build the level's sprites and
 * images and raise loaded, and then play is drawn and resolved frame by frame. Each play frame
 * spawns enemies at random, draws them, plays the current cannon shot against whichever target is
 * not blocked, draws the status bar and walks the end-of-level sequence driven by gameTimer and
 * endPhase, which keys 5 and 0 advance. Counters are shared with the sprite classes through their
 * static fields, and damage is copied between them when a level changes. At the end of the last
 * level or on game over, showHighScores compares totalScore with the stored table and hands the
 * display on.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The class is its own Runnable, so the loader thread and the painting code share every field
 * directly; paint waits on the loaded flag before it leaves the loading screen.
 */
public final class BattleCanvas extends FullCanvas implements Runnable {

    /**
     * Supplies the menu screen images drawn behind the loading, message and game-over screens, and
     * the display that showHighScores and the Menu soft key switch.
     */
    BattlelineOkinawa_N60 midlet; // parent Object

    /**
     * Passed into every sprite's check and draw calls; keyPressed writes its elevation and move
     * fields, and paint reads shooting, cannonType and muzzleOffset.
     */
    Cannon cannon; // Cannon Object

    /**
     * Cargo plane: level 1 reuses one across runs, level 3 always builds a new one and level 2
     * sets it to null.
     */
    Plane plane; // Cargo plane Object
    /**
     * Used in levels 1 and 3; each spawn gives a bomber a fixed targetPosition, from 0 for
     * bomberFarLeft through 2 for bomberCentre to 4 for bomberFarRight.
     */
    Bomber bomberCentre;  // Normal bomber Ojects
    Bomber bomberRight;
    Bomber bomberLeft;
    Bomber bomberFarRight;
    Bomber bomberFarLeft;

    /**
     * Level 2 only; run creates the first three here and sets them to null when loading the other
     * levels.
     */
    ShipSprite shipFirst; // Boat ships Object

    ShipSprite shipSecond;
    ShipSprite shipThird;
    /**
     * Created in the constructor and never set to null, because the intro draws its boat3 images
     * before any level has loaded and the level 2 statistics draw them too; run only resets its
     * fields.
     */
    ShipSprite shipFourth;

    /**
     * Used only in level 3, where at most one of them is in flight at a time because a spawn needs
     * ExplosionAnimation.inFlight to be false and then sets it.
     */
    ExplosionAnimation kamikazeFirst; // Kamikaze's
    ExplosionAnimation kamikazeSecond;
    ExplosionAnimation kamikazeThird;
    ExplosionAnimation kamikazeFourth;

    /**
     * Read once in the constructor; most layout uses fixed coordinates, and these centre text and
     * size full-screen fills.
     */
    int width;                    //Canvas width and height
    int height;

    /**
     * Overwritten with totalScore in showHighScores before it is compared, so its starting value
     * never takes part in a comparison.
     */
    int rankScore = 5000000;
    int counter = 0;
    int scoreShown = 0;
    /**
     * Position of the crashing plane in the intro; both start at 0 and grow by 5 and 4 each frame
     * once the plane appears.
     */
    int planeX = 0;
    int planeY = 0;
    /**
     * Counts painted frames in the intro and in play; only its parity is used, to move the water
     * every second frame and to alternate the cannon and flame images.
     */
    int frame = 0;                       //Frame Index
    /**
     * Set from the cannonType table at stage 0 of a shot; in level 2 a targetY of 35 selects sky
     * blasts instead of water splashes.
     */
    int targetX = 0;                    //target x for comparing and decision of bomb hit
    /**
     * Latched from targetX plus cannon.muzzleOffset at stage 0 while firePressed is set, so the
     * blast stays where the shot was aimed even if the cannon moves during the animation.
     */
    int shotX = 0;                      // Shot x position to draw blast image
    int targetY = 0;                  //target y for comparing and decision of bomb hit
    int shotY = 0;                    // ShotY position to draw blast image
    /**
     * Frame index shared by the intro ship blast (0 to 5) and the shot animation (0 to 8);
     * resetGame and the idle branch of paint set it back to 0.
     */
    int stage = 0;
    /**
     * Scroll offset of the water strip, kept in 0 to 175; the strip is drawn twice, 176 pixels
     * apart, so the pair covers the width at every offset.
     */
    int waterOffset = 0;                 //Water movement
    /**
     * Each charge costs 5, so a full load of 35 lasts 7 charges and draws 7 bullet icons on the
     * status bar.
     */
    int ammo = 35;
    /**
     * Width in pixels of the red loading bar, 0 to 150; the value 0 also marks that the loader
     * thread has not yet been started for the current loading screen.
     */
    int loadProgress = 0;                 //Loading progress bar
    /**
     * 0 while playing or showing statistics, 1 after key 5 is pressed past the statistics, 2 while
     * key 0 is held on the message screen; releasing key 0 sets it back to 0.
     */
    int endPhase = 0;                   //determines the appropriate ending acc to killgoal
    /**
     * Counts the intro ship's sinking frames: up to 9 for the first damaged image, 10 to 14 for
     * the second, 15 to 25 for the third, after which the ship is no longer drawn.
     */
    int diveStep = 0;
    /**
     * Draw position and size of the intro ship, also used to place its blast image at the ship's
     * middle.
     */
    int spriteX = 0;
    int spriteY = 0;
    int spriteWidth = 0;
    int spriteHeight = 0;
    /**
     * 0 until the first loading screen completes; run loads the shared images only while it is 0,
     * and resets the statics and carries damage over while it is 1.
     */
    int resumeFlag = 0;                   //Flag to retain previously created objects

    /**
     * -1 before the intro ends, 1 for the loading screen and 0 for play; paint tests the loading,
     * intro and play blocks in that order, so a change made in an earlier block takes effect in a
     * later block of the same frame.
     */
    int screenState = -1;//Flag to Enter Loading screen
    /**
     * Kill count that ends a level, compared with Bomber.bombsDestroyed in levels 1 and 3 and with
     * ShipSprite.streak in level 2.
     */
    int killGoal = 30;                //Level Goal to conclude level
    /**
     * Extra height of the black message band, grown by 10 per frame up to messageLimit; a nonzero
     * value keeps the banner going after the kill count has moved past a milestone.
     */
    int messageOffset = 0;
    /**
     * 30 in level 1 and 40 otherwise, giving room for the two-line level 1 messages and the
     * three-line messages of the later levels.
     */
    int messageLimit = 30;
    /**
     * Advances by 10 for each frame the banner text is shown, so the text stays 40 frames before
     * reaching 400; the end-of-level blocks set it to 400 to keep the banner closed.
     */
    int messageTimer = 0;
    /**
     * Starts at 0 and falls by 1 per intro frame; the ship is hit once it drops below -150 and the
     * intro ends once it drops below -325.
     */
    int introScroll;
    /**
     * Static, so it survives level changes; level 1 loading clears it, each statistics screen
     * shows it and showHighScores compares it with the stored table.
     */
    static int totalScore = 0;          //Stores value of calculated score
    /**
     * Static flag with two roles in paint: a value of 1 with ammo left lets the target checks run,
     * and after those checks it is set to 0 when no target is in a hit state, which lets the shot
     * animation step that frame.
     */
    static int canFire = 1;             ///Flag to allow Cannon Fire
    /**
     * Static, so it survives level changes; run and paint branch on the values 1 to 3, and the end
     * of level 3 or a game over sets it back to 1.
     */
    static int level = 1;               ///Global Level Counter
    /**
     * -1 during play; once a level's end condition holds it counts up one per frame, with 0 to 10
     * still drawing the scene, 11 to 20 drawing the statistics, and above 20 waiting for keys.
     */
    static int gameTimer = -1;            //frame counter used once a level has ended

    boolean paused = false;               // Determines if Game is paused (true Or false)
    /**
     * Set by key 5 so that the shot position is latched at stage 0; levels 1 and 3 clear it on key
     * release, level 2 when the shot animation ends.
     */
    boolean firePressed = false;          // Flag to Control Multiple Shots Fired
    /**
     * Lets the gun sound start once per key-5 press rather than on every frame of the shot.
     */
    boolean soundRestart;
    boolean introPlaying = true;           //Flag to Enter Introduction
    boolean loaded;
    /**
     * Static switch tested before each start and stop of the two players.
     */
    static boolean soundEnabled = true;        //Flag to control All Sounds

    /**
     * Intro images load in the constructor and level and status images in run; a failed load ends
     * its try block and leaves the remaining fields of that block null.
     */
    Image menuImage;                  // All Images Declared
    Image crashImage;
    Image fireImage;
    Image horizonShip;
    Image horizonShipAlt;
    Image waterImage;                 // Water Surface
    Image splatOne;                   // Water Splash Images
    Image splatTwo;
    Image splatThree;
    Image splatFour;
    Image statusBarImage;            // Status bar background
    Image skyBlastOne;               // Sky Blast Images
    Image skyBlastTwo;
    Image skyBlastThree;
    Image skyBlastFour;
    Image blastImage;
    Image shipSymbol;                // Status Bar Symbols
    Image damageIcon;
    Image ammoIcon;
    Image angelIcon;
    Image shipPlate;
    Image bulletPlate;
    Image angelPlate;
    Image bulletImage;
    static Image skyDay;
    /**
     * skyCurrent is the one drawn each frame; it is switched between skyDay and skyNight while the
     * intro ship explodes and set back to skyDay on every reset.
     */
    static Image skyNight;                 //Instances of active sky to show main sky and blast sky
    static Image skyCurrent;

    /**
     * Drives every spawn roll; a test of Math.abs(random.nextInt() % n) == k succeeds about once
     * in n frames for any k from 1 to n - 1, since both k and -k remainders pass.
     */
    Random random = new Random();

    /**
     * Created once in the constructor and reused with start and stop; if creation fails they stay
     * null, and every start and stop call sits in a try block that catches the resulting
     * exception.
     */
    Player gunPlayer;                 // Media players for sound control
    Player blastPlayer;

    /**
     * Rebuilt each frame from cannon.muzzleOffset and drawn on the status bar.
     */
    String statusText;                  //Statistics Information
    /**
     * Drawn 15 pixels apart and clipped to the band from y 100 to 201; the seven empty lines put
     * the first text line at y 125 when introScroll is 0, already inside the band, and the 27
     * lines in all set when the intro ends.
     */
    public String[] introLines = {"", "", "", "", "", "", "", "The Battle of Okinawa", "started in April 1945", "towards the end of", "World War II and", "proved to be a bloody", "battle even by the", "standards of the war", "in the Far East.", "It is here that the", "Americans faced the", "full force of Japans", "Kamikaze attacks.", "The attack took a", "heavy toll on both", "sides with the", "Americans losing over", "12,000 men and Japanese", "losing over 100,000.", "Now experience this", "epic battle for yourself!"};

    /**
     * Reads the screen size, makes the cannon and the ship needed by the intro, and loads the
     * intro images and both sound players; each failure is caught and printed rather than stopping
     * construction.
     */
    BattleCanvas(BattlelineOkinawa_N60 midlet) {                  //Constructor to initialize values, Assign Objects and
        this.midlet = midlet;                     //Load Images and Sounds
        width = getWidth();
        height = getHeight();
        cannon = new Cannon();
        // Its boat3 images are drawn by the intro before any level has loaded, so this ship is
        // made here and kept for the whole game.
        shipFourth = new ShipSprite(3);
        shipFourth.currentShipImage = shipFourth.boat3Image;

        try {
            menuImage = Image.createImage("/menuwindo.png");

            waterImage = Image.createImage("/waternew1.png");

            crashImage = Image.createImage("/planecrash.png");

            fireImage = Image.createImage("/smallfire4.png");

            skyDay = Image.createImage("/sky1.png");
            skyNight = Image.createImage("/sky2.png");
            // The intro starts on the day sky.
            skyCurrent = skyDay;

        } catch (Exception e) {
            System.out.println("Exception in Game Constructor " + e);
        }

        try {       // Load and realize Sounds Files

                    // Prefetching here moves resource acquisition out of the first start call made
                    // during the intro or play.
                    gunPlayer = Manager.createPlayer(getClass().getResourceAsStream("/mgun.mid"), "audio/midi");
                    gunPlayer.prefetch();
                    gunPlayer.realize();

                    blastPlayer = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
                    blastPlayer.prefetch();
                    blastPlayer.realize();
            }catch (IOException e1) {
                System.out.println("not created"+e1);
            } catch (MediaException me){
                System.out.println("not created"+me);
            }
    }

    /**
     * Builds the objects for the current level on the loader thread, then sets loaded so the
     * loading screen can hand over to play. Each level branch sets loaded false first and true
     * last; objects the level does not use are set to null, and those it uses are created or
     * reset. When resumeFlag is 1 the statics are reset and the damage counter is moved into the
     * new level's counter. The images shared by all levels load only on the first run.
     */
    public final void run() {                         // Controls Image Loading and Creation of Objects according
                                                // to level

        if (level == 1) {
            // Kept false until this branch completes; the loading screen waits for it even when
            // the bar is already full.
            loaded = false;
            try {

                // On a later return to level 1 resumeFlag is 1, so the statics and the cannon are
                // reset before the kept objects are reused.
                if (resumeFlag == 1) {
                    resetGame();
                    }
                                                 // Load level1 data
                shipFirst = null;
                // Drops the level 2 and 3 objects so the memory they hold can be reclaimed while
                // level 1 runs.
                shipSecond = null;
                shipThird = null;

                splatOne = null;
                splatTwo = null;
                splatThree = null;
                splatFour = null;

                kamikazeFirst = null;
                kamikazeSecond = null;
                kamikazeThird = null;
                kamikazeFourth = null;


                try {


                    // A plane kept from an earlier run is put back into its starting state instead
                    // of being recreated.
                    if (plane == null) {
                        plane = new Plane();
                    } else {
                        plane.active = false;
                        plane.state = 0;
                        plane.stage = 0;
                        plane.planeX = -12;
                        plane.planeY = 10;
                    }
                } catch (Exception e) {
                    System.out.println("plane " + e);
                }

                try {

                    // Each bomber is reused the same way; bombFrame -1 and hitState 0 leave it
                    // idle until a spawn roll in paint sets bombFrame to 0.
                    if (bomberCentre == null) {
                        bomberCentre = new Bomber();
                    } else {
                        bomberCentre.dropping = false;
                        bomberCentre.bomberStep = 0;
                        bomberCentre.bombFrame = -1;
                        bomberCentre.hitState = 0;
                        bomberCentre.blastStep = 0;
                    }
                } catch (Exception e) {
                    System.out.println("b1 " + e);
                }
                try {
                    if (bomberRight == null) {
                        bomberRight = new Bomber();
                    } else {
                        bomberRight.dropping = false;
                        bomberRight.bomberStep = 0;
                        bomberRight.bombFrame = -1;
                        bomberRight.hitState = 0;
                        bomberRight.blastStep = 0;
                    }
                } catch (Exception e) {
                    System.out.println("b2 " + e);
                }
                try {
                    if (bomberLeft == null) {
                        bomberLeft = new Bomber();
                    } else {
                        bomberLeft.dropping = false;
                        bomberLeft.bomberStep = 0;
                        bomberLeft.bombFrame = -1;
                        bomberLeft.hitState = 0;
                        bomberLeft.blastStep = 0;
                    }
                } catch (Exception e) {
                    System.out.println("b3 " + e);
                }
                try {

                    if (bomberFarRight == null) {
                        bomberFarRight = new Bomber();
                    } else {
                        bomberFarRight.dropping = false;
                        bomberFarRight.bomberStep = 0;
                        bomberFarRight.bombFrame = -1;
                        bomberFarRight.hitState = 0;
                        bomberFarRight.blastStep = 0;
                    }
                } catch (Exception e) {
                    System.out.println("b4 " + e);
                }
                try {
                    if (bomberFarLeft == null) {
                        bomberFarLeft = new Bomber();
                    } else {
                        bomberFarLeft.dropping = false;
                        bomberFarLeft.bomberStep = 0;
                        bomberFarLeft.bombFrame = -1;
                        bomberFarLeft.hitState = 0;
                        bomberFarLeft.blastStep = 0;
                    }
                } catch (Exception e) {
                    System.out.println("b5 " + e);
                }
                try {
                    // Loaded only when missing, since level 2 sets both horizon images to null.
                    if (horizonShip == null) {
                        horizonShip = Image.createImage("/horizonship.png");
                    }

                    if (horizonShipAlt == null) {
                        horizonShipAlt = Image.createImage("/horizonship1.png");
                    }

                } catch (Exception e) {
                    System.out.println("horizonship " + e);
                }

                // Clears the shared counters and the score at every level 1 load, so a new game
                // starts with an empty damage meter whether or not resumeFlag was set.
                skyCurrent = skyDay;
                messageTimer = 0;
                Bomber.hitCount = 0;
                Bomber.blinkTimer = 0;
                Bomber.frameCount = 0;
                ShipSprite.damage = 0;
                ShipSprite.blinkTimer = 0;
                ShipSprite.stashedCount = 0;
                ExplosionAnimation.overlapTicks = 0;
                ExplosionAnimation.ticks = 0;
                totalScore = 0;
                loaded = true;

            } catch (Exception e) {
                System.out.println("horizonship plane create " + e);
            }
        } else if (level == 2) {
            loaded = false;
            // Level 2 uses only ships, so the level 1 and 3 sprites and the horizon images are
            // released.
            plane = null; // Load level2 data
            bomberCentre = null;
            bomberLeft = null;
            bomberRight = null;
            bomberFarRight = null;
            bomberFarLeft = null;
            horizonShip = null;
            horizonShipAlt = null;

            // The three level 2 ships are made new each time, while shipFourth keeps its object.
            shipFirst = new ShipSprite(0);

            shipSecond = new ShipSprite(1);

            shipThird = new ShipSprite(2);

            try {
                splatOne = Image.createImage("/splat1new.png");
                splatTwo = Image.createImage("/splat2new.png");
                splatThree = Image.createImage("/splat3new.png");
                splatFour = Image.createImage("/splat4new.png");

                // shipFourth was animated by the intro, so its sailing flags, offsets, phase and
                // state are cleared before it sails in level 2.
                shipFourth.sailingRight = false;
                shipFourth.sailingLeft = false;
                shipFourth.drift = 0;
                shipFourth.verticalOffset = 0;
                shipFourth.phase = 0;
                shipFourth.state = 0;
                shipFourth.fireStep = 0;

            } catch (Exception e) {
                System.out.println("splash "+ e);
            }
            if (resumeFlag == 1) {      //retrieve Previous Data if not called from Main Menu.
                resetGame();
                // Moves the level 1 damage into the ship counters: with Bomber.hitCount at 12,
                // level 2 starts with ShipSprite.damage 12 and the bomber counters at 0. This
                // follows resetGame, which leaves these counters alone.
                ShipSprite.damage = Bomber.hitCount;
                ShipSprite.blinkTimer = Bomber.blinkTimer;
                ShipSprite.stashedCount = Bomber.frameCount;
                Bomber.hitCount = 0;
                Bomber.blinkTimer = 0;
                Bomber.frameCount = 0;
            }
            loaded = true;
        }

        else if (level == 3) {  // Load level3 data
            loaded = false;
            shipFirst = null;
            shipSecond = null;
            shipThird = null;

            splatOne = null;
            splatTwo = null;
            splatThree = null;
            splatFour = null;

            // Unlike level 1, level 3 always builds fresh sprites, so none of their per-object
            // state survives from an earlier level.
            plane = new Plane();

            bomberCentre = new Bomber();

            bomberRight = new Bomber();

            bomberLeft = new Bomber();

            bomberFarRight = new Bomber();

            bomberFarLeft = new Bomber();

            kamikazeFirst = new ExplosionAnimation();

            kamikazeSecond = new ExplosionAnimation();

            kamikazeThird = new ExplosionAnimation();

            kamikazeFourth = new ExplosionAnimation();

            try {
                horizonShip = Image.createImage("/horizonship.png");
                horizonShipAlt = Image.createImage("/horizonship1.png");
            } catch (Exception e) {
                System.out.println("horizonship images not found "+ e);
            }

            if (resumeFlag == 1) {   //retrieve Previous Data if not called from Main Menu.
                resetGame();
                // Carries the level 2 damage into ExplosionAnimation.overlapTicks, which level 3
                // adds to Bomber.hitCount; with 20 carried and 15 new bomber hits the meter
                // reaches 35 of 40.
                ExplosionAnimation.overlapTicks = ShipSprite.damage;
                ExplosionAnimation.ticks = ShipSprite.blinkTimer;
                ShipSprite.damage = 0;
                ShipSprite.blinkTimer = 0;
                ShipSprite.stashedCount = 0;
            }
            loaded = true;
        }
        try {           //  load data common to all levels on the first start
            // Only the first run loads these; the later levels keep using the same images.
            if (resumeFlag == 0) {
                statusBarImage = Image.createImage("/downunit.png");

                skyBlastOne = Image.createImage("/skyblast1.png");
                skyBlastTwo = Image.createImage("/skyblast2.png");
                skyBlastThree = Image.createImage("/skyblast3.png");
                skyBlastFour = Image.createImage("/skyblast4.png");

                shipSymbol = Image.createImage("/shipsymbol.png");
                damageIcon = Image.createImage("/damage.png");
                ammoIcon = Image.createImage("/ammo.png");
                angelIcon = Image.createImage("/angel.png");

                shipPlate = Image.createImage("/shipplate.png");
                bulletPlate = Image.createImage("/bulletplate.png");
                angelPlate = Image.createImage("/angelplate.png");

                bulletImage = Image.createImage("/bullet.png");

                // Starting blast frame, replaced by the shot animation before it is drawn.
                blastImage = skyBlastOne;
                skyCurrent = skyDay;
                ammo = 35;
            }

        } catch (Exception e) {
            System.out.println("Exception in Game Loading " + e);
        }
    }

    /**
     * Acts as the game loop: each call advances one frame of whichever screen is active, in the
     * order loading, intro, play, so state set by an earlier block is seen by a later one in the
     * same frame. While paused nothing advances and only the label is drawn.
     */
    public final void paint(Graphics g) {                  // Control execution of whole Game
        if (!paused) {

            if (screenState == 1) {                // Loading screen with loading progress bar

                try {       // used to animate loading operation

                    // loadProgress is raised to at least 2 in this same frame, so the loader
                    // thread starts once per loading screen; play sets it back to 0 so the next
                    // level's loading screen starts a new one.
                    if (loadProgress == 0) {
                        new Thread(this).start();
                    }

                    g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                    g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.setColor(0xff0000);

                    g.drawString("LEVEL " + level, width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.drawString("Loading...", width / 2, 175, Graphics.TOP | Graphics.HCENTER);
                    g.fillRect(10, 192, 150, 8);
                    g.setColor(0xff0000);
                    g.fillRect(10, 192, loadProgress, 8);        // red bar to show file loading progress
                    // At 2 pixels per frame the bar fills in 75 frames; if run is still working,
                    // the bar stays full until loaded turns true.
                    loadProgress += 2;                           // increments loadProgress variable
                    if (loadProgress >= 150) {
                        loadProgress = 150;
                    }
                    if (loadProgress >= 150 && loaded) {  // changes to game
                        screenState = 0;
                        loadProgress = 150;
                        // From now on run skips the shared image loading and treats every later
                        // load as a continuation.
                        resumeFlag = 1;
                    }
                    // Discards a key-5 press made during loading so play does not open with a
                    // shot.
                    cannon.shooting = 0;
                } catch (Exception e) {
                    g.drawString("Erro..." + e, width / 2, 165, Graphics.TOP | Graphics.HCENTER);
                }
            }
            if (introPlaying) {        //Displays introduction screen
                frame++;
                // The water moves one pixel every second frame and wraps at 176.
                if (frame % 2 == 0) {
                    waterOffset++;                    //increases water movement
                }
                if (waterOffset >= 176) {
                    waterOffset = 0;
                }
                g.setColor(0xffffff);
                g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                // Clips drawing to the top scene area so the sky and water do not spill into the
                // text band below.
                g.setClip(0, 0, 180, 81);
                g.drawImage(menuImage, 8, 90, Graphics.BOTTOM | Graphics.LEFT);

                g.drawImage(skyCurrent, 0, 0, g.TOP | g.LEFT);
                // Draw the Sky

                g.drawImage(waterImage, waterOffset, 55, g.TOP | g.LEFT);     //Draws Water
                g.drawImage(waterImage, waterOffset - 176, 55, g.TOP | g.LEFT);

                // Until the scroll passes -150, about 150 frames, the intact ship is drawn; after
                // that the plane dives in and the ship sinks.
                if (introScroll >= -150) {
                    g.drawImage(shipFourth.boat3Image, 43, 74, Graphics.BOTTOM | Graphics.LEFT);

                } else if (introScroll < -150) {     //draws plane and plays sound
                    // planeY grows by 4 from 0, so the plane and its fire are drawn for the 12
                    // frames with planeY from 0 to 44, and the gun sound is started on each of
                    // them.
                    if (planeY < 45) {
                        try {
                            if (soundEnabled) {
                                gunPlayer.start();
                            }
                        } catch (Exception e) {
                            System.out.println(
                                    "Exception in Playing mgun Sound " + e);
                        }
                        g.drawImage(crashImage, 10 + planeX, -8 + planeY, g.TOP | g.LEFT);
                        g.drawImage(fireImage, 20 + planeX, -18 + planeY, g.TOP | g.LEFT);
                    }

                    //Draws ship

                    shipFourth.currentShipImage = shipFourth.boat3Image;
                    spriteX = 43;
                    spriteY = 74;
                    spriteWidth = shipFourth.currentShipImage.getWidth();
                    spriteHeight = shipFourth.currentShipImage.getHeight();

                    // From planeY 48 on, the first damaged image shows while diveStep counts up to
                    // 10, and each drawn frame also shifts the ship down by diveStep pixels.
                    if (planeY > 45 && diveStep <= 9) {
                        shipFourth.currentShipImage = shipFourth.boat3AImage;
                        targetY = 70;
                        diveStep++;
                    }
                    // The clip at y 74 hides whatever part of the ship has moved below that line.
                    if (diveStep >= 10 && diveStep < 15) {
                        shipFourth.currentShipImage = shipFourth.boat3BImage;
                        spriteY = 70;
                        diveStep++;
                        g.setClip(0, 0, 180, 74);

                    } else if (diveStep >= 15 && diveStep <= 25) {
                        diveStep++;
                        shipFourth.currentShipImage = shipFourth.boat3CImage;
                        spriteY = 70;
                        g.setClip(0, 0, 180, 74);

                    }
                    // After diveStep passes 25 the ship has gone and is no longer drawn.
                    if (diveStep <= 25) {
                        g.drawImage(shipFourth.currentShipImage, spriteX, spriteY + diveStep, Graphics.BOTTOM | Graphics.LEFT);
                    }
                    // While diveStep is below 15 after the hit, the blast sound plays and stage
                    // steps from 0 to 5, one blast image per frame; the sky stays on night until
                    // diveStep reaches 15.
                    if (planeY > 45 && diveStep < 15) {
                        try {
                            if (soundEnabled) {
                                gunPlayer.stop();
                            }
                        } catch (Exception e) {
                            System.out.println("Exception in Playing mgun Sound " + e);
                        }
                        try {
                            if (soundEnabled) {
                                blastPlayer.start();
                            }

                        } catch (Exception e) {
                            System.out.println("Exception in playing bomb " + e);
                        }

                        //Boat blast animation while the ship sinks
                        if (stage <= 4) {
                            switch (stage) {
                                case 0: {
                                    shipFourth.activeBlastImage = shipFourth.boat3Blast1Image;
                                    break;
                                }
                                case 1: {
                                    shipFourth.activeBlastImage = shipFourth.boat3Blast2Image;
                                    break;
                                }
                                case 2: {
                                    shipFourth.activeBlastImage = shipFourth.boat3Blast3Image;
                                    break;
                                }
                                case 3: {
                                    shipFourth.activeBlastImage = shipFourth.boat3Blast4Image;
                                    break;
                                }
                                case 4: {
                                    shipFourth.activeBlastImage = shipFourth.boat3Blast5Image;
                                    break;
                                }
                            }
                            try {     // Draws Appropriate Blast Image
                                // The night sky appears from the next frame, since this frame's
                                // sky was drawn before the ship.
                                skyCurrent = skyNight;
                                g.drawImage(shipFourth.activeBlastImage, spriteX + (spriteWidth / 2), spriteY - (spriteHeight / 2) + diveStep, Graphics.BOTTOM | Graphics.LEFT);
                            } catch (Exception e) {
                                System.out.println("Exception Caught");
                            }
                            stage++;
                        }
                    } else {
                        // Also runs on every frame before the plane hits, stopping a player that
                        // is not playing; after the hit it restores the day sky once diveStep
                        // reaches 15.
                        try {
                            if (soundEnabled) {
                                blastPlayer.stop(); // stops bomb blast sound
                            }
                        } catch (Exception e) {
                            System.out.println("Exception in playing bomb " + e);
                        }
                        skyCurrent = skyDay;// Day Sky
                    }
                    // Moves the plane 5 right and 4 down each frame after it appears, including
                    // after it is no longer drawn.
                    planeX += 5;
                    planeY += 4;
                }

                g.setClip(0, 0, width, height);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The scroll runs every intro frame, independent of the ship and plane.
                introScroll--;
                g.setClip(0, 100, width, 102);

        //Displays Introduction Text
                for (int i = 0; i < introLines.length; i++) {
                    g.drawString(introLines[i], width / 2, 20 + introScroll + i * 15, Graphics.TOP | Graphics.HCENTER);
                }

                g.setClip(0, 0, width, height);
                // With 27 lines the test becomes introScroll < -325, so the intro ends on its
                // 326th frame, when the last line is at y 84, above the visible band; the intro
                // state is cleared and the loading screen opens.
                if (introScroll + (introLines.length * 15) < 80) {
                    introPlaying = false;
                    loadProgress = 0;
                    diveStep = 0;
                    planeX = 0;
                    planeY = 0;
                    screenState = 1;
                    introScroll = 0;
                }
            }
            // One frame of play. When gameTimer is above 10 the scene is not redrawn, leaving only
            // the statistics or message screens.
            if (screenState == 0) {                    // Draws Main Game
                frame++;
                // The loading screen leaves loadProgress at 150; setting it to 0 lets the next
                // loading screen start the loader thread.
                if (loadProgress == 150) {
                    loadProgress = 0;
                }
                if (gameTimer <= 10) {
                    // Clears the 176 by 208 play area before the sky so nothing from the previous
                    // screen shows through.
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, 176, 208);
                    g.drawImage(skyCurrent, 0, 0, g.TOP | g.LEFT);
                }

                if (waterOffset >= 176) {
                    waterOffset = 0;
                }
                if (frame % 2 == 0) {
                    waterOffset++;
                }
                // Levels 1 and 3 draw the horizon ships at y 92 and the water at y 105; level 2
                // draws only the water, at y 55.
                if (level == 1 || level == 3) {

                    if (gameTimer <= 10) {
                        g.drawImage(horizonShipAlt, 30, 92, g.TOP | g.LEFT);
                        g.drawImage(horizonShip, 80, 92, g.TOP | g.LEFT);
                        g.drawImage(horizonShipAlt, 115, 92, g.TOP | g.LEFT);

                        g.drawImage(waterImage, waterOffset, 92 + 13, g.TOP | g.LEFT);
                        g.drawImage(waterImage, waterOffset - 176, 92 + 13, g.TOP | g.LEFT);
                    }
                } else if (level == 2) {
                    if (gameTimer <= 10 && screenState != 1) {
                        g.drawImage(waterImage, waterOffset, 55, g.TOP | g.LEFT);
                        g.drawImage(waterImage, waterOffset - 176, 55, g.TOP | g.LEFT);
                    }
                }

                if (level == 3 && gameTimer <= 10 && screenState != 1)              // Animates Kamikaze Hits
                {
                    try {


                        // Each kamikaze has its own roll value, 1 to 4 out of 200, so each can
                        // start about once in 200 frames, but only while no kamikaze is in flight
                        // and this one is idle; setting the static inFlight flag then blocks the
                        // others.
                        if (Math.abs(random.nextInt() % 200) == 1 && !ExplosionAnimation.inFlight && !kamikazeFirst.pending && kamikazeFirst.frameIndex == 0) {
                            ExplosionAnimation.inFlight = true;
                            kamikazeFirst.pending = true;
                            kamikazeFirst.targetPosition = 4;
                        }
                        // The last drawFrame argument is 1 for the first two kamikazes and 2 for
                        // the other two, the same value each is given in its updateHitState and
                        // checkCrash calls.
                        if (ExplosionAnimation.inFlight && kamikazeFirst.pending) {
                            kamikazeFirst.drawFrame(g, 0, 1);
                        }
                        if (Math.abs(random.nextInt() % 200) == 2 && !ExplosionAnimation.inFlight && !kamikazeSecond.pending && kamikazeSecond.frameIndex == 0) {
                            ExplosionAnimation.inFlight = true;
                            kamikazeSecond.pending = true;
                            kamikazeSecond.targetPosition = 1;
                        }
                        if (ExplosionAnimation.inFlight && kamikazeSecond.pending) {
                            kamikazeSecond.drawFrame(g, -80, 1);
                        }
                        if (Math.abs(random.nextInt() % 200) == 3 && !ExplosionAnimation.inFlight && !kamikazeThird.pending && kamikazeThird.frameIndex == 0) {
                            ExplosionAnimation.inFlight = true;
                            kamikazeThird.pending = true;
                            kamikazeThird.targetPosition = 0;
                        }
                        if (ExplosionAnimation.inFlight && kamikazeThird.pending) {
                            kamikazeThird.drawFrame(g, 0, 2);
                        }
                        if (Math.abs(random.nextInt() % 200) == 4 && !ExplosionAnimation.inFlight && !kamikazeFourth.pending && kamikazeFourth.frameIndex == 0) {
                            ExplosionAnimation.inFlight = true;
                            kamikazeFourth.pending = true;
                            kamikazeFourth.targetPosition = 3;
                        }
                        if (ExplosionAnimation.inFlight && kamikazeFourth.pending) {
                            kamikazeFourth.drawFrame(g, 85, 2);
                        }
                        // Set the Hit flags back  and clear the Explosion effect
                        if (kamikazeFirst.hitState == 2) {
                            // The first kamikaze spends one frame at hitState 3 before returning
                            // to 0; the other three go from 2 or 3 straight to 0.
                            kamikazeFirst.hitState++;
                        } else if (kamikazeFirst.hitState == 3) {
                            kamikazeFirst.hitState = 0;
                        }
                        if (kamikazeSecond.hitState == 2) {
                            kamikazeSecond.hitState = 0;
                        } else if (kamikazeSecond.hitState == 3) {
                            kamikazeSecond.hitState = 0;
                        }
                        if (kamikazeThird.hitState == 2) {
                            kamikazeThird.hitState = 0;
                        } else if (kamikazeThird.hitState == 3) {
                            kamikazeThird.hitState = 0;
                        }
                        if (kamikazeFourth.hitState == 2) {
                            kamikazeFourth.hitState = 0;
                        } else if (kamikazeFourth.hitState == 3) {
                            kamikazeFourth.hitState = 0;
                        }
                    } catch (Exception e) {
                        System.out.println("Excepiton in kk drawing " + e);
                    }
                } else if (level == 2 && gameTimer <= 10 && screenState != 1) {
                    try {
                        try {
                            // Each direction of each ship has its own roll value from 1 to 8 out
                            // of ShipSprite.spawnOdds, and a ship starts only when it is sailing
                            // neither way. drawShip gets the index the ship was built with and 1
                            // for the rightward flag or 2 for the leftward one.
                            if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 7 && !shipFourth.sailingRight && !shipFourth.sailingLeft) {
                                shipFourth.sailingRight = true;
                            }
                            if (shipFourth.sailingRight) {
                                shipFourth.drawShip(g, 3, 1, cannon);
                            }
                            if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 8 && !shipFourth.sailingRight && !shipFourth.sailingLeft) {
                                shipFourth.sailingLeft = true;
                            }
                            if (shipFourth.sailingLeft) {
                                shipFourth.drawShip(g, 3, 2, cannon);
                            }

                        } catch (Exception e) {
                            System.out.println("ship4 " + e);
                        }

                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 1 && !shipFirst.sailingRight && !shipFirst.sailingLeft) {
                            shipFirst.sailingRight = true;
                        }
                        if (shipFirst.sailingRight) {
                            shipFirst.drawShip(g, 0, 1, cannon);
                        }
                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 2 && !shipFirst.sailingRight && !shipFirst.sailingLeft) {
                            shipFirst.sailingLeft = true;
                        }
                        if (shipFirst.sailingLeft) {
                            shipFirst.drawShip(g, 0, 2, cannon);
                        }
                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 3 && !shipSecond.sailingRight && !shipSecond.sailingLeft) {
                            shipSecond.sailingRight = true;
                        }
                        if (shipSecond.sailingRight) {
                            shipSecond.drawShip(g, 1, 1, cannon);
                        }
                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 4 && !shipSecond.sailingRight && !shipSecond.sailingLeft) {
                            shipSecond.sailingLeft = true;
                        }
                        if (shipSecond.sailingLeft) {
                            shipSecond.drawShip(g, 1, 2, cannon);
                        }
                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 5 && !shipThird.sailingRight && !shipThird.sailingLeft) {
                            shipThird.sailingRight = true;
                        }
                        if (shipThird.sailingRight) {
                            shipThird.drawShip(g, 2, 1, cannon);
                        }
                        if (Math.abs(random.nextInt() % ShipSprite.spawnOdds) == 6 && !shipThird.sailingRight && !shipThird.sailingLeft) {
                            shipThird.sailingLeft = true;
                        }
                        if (shipThird.sailingLeft) {
                            shipThird.drawShip(g, 2, 2, cannon);
                        }
                        // A ship's state of 2 lasts one extra frame as 3 and then returns to 0.
                        if (shipFourth.state == 2) {
                            shipFourth.state++;
                        } else if (shipFourth.state == 3) {
                            shipFourth.state = 0;
                        }
                        if (shipFirst.state == 2) {
                            shipFirst.state++;
                        } else if (shipFirst.state == 3) {
                            shipFirst.state = 0;
                        }
                        if (shipSecond.state == 2) {
                            shipSecond.state++;
                        } else if (shipSecond.state == 3) {
                            shipSecond.state = 0;
                        }
                        if (shipThird.state == 2) {
                            shipThird.state++;
                        } else if (shipThird.state == 3) {
                            shipThird.state = 0;
                        }

                    }catch (Exception e) {
                        System.out.println("Ship " + e);
                    }
                }                                                            // Draws first Level Bombers and the Cargo Plane
                if ((level == 1 || level == 3) && gameTimer <= 10 && screenState != 1) {
                    try {
                        // With Bomber.spawnOdds at its reset value of 80, each idle bomber starts
                        // about once in 80 frames; a start aims it at its fixed targetPosition and
                        // puts its bomb at frame 0 and y 88.
                        if (Math.abs(random.nextInt() % Bomber.spawnOdds) == 1 && !bomberCentre.dropping && bomberCentre.bomberStep == 0) {
                            bomberCentre.dropping = true;
                            bomberCentre.targetPosition = 2;
                            bomberCentre.bombFrame = 0;
                            bomberCentre.bombY = 88;
                        }
                        if (bomberCentre.dropping) {
                            bomberCentre.drawBomber(g, 0);
                            // The bomb is drawn only from bomberStep 16 on and only during live
                            // play, and it is still drawn after the bomber stops dropping for as
                            // long as its hitState is 1 or more.
                            if (bomberCentre.bomberStep >= 16 && gameTimer == -1) {
                                bomberCentre.drawBomb(g);
                            }
                        }
                        if (!bomberCentre.dropping && bomberCentre.hitState >= 1 && gameTimer == -1) {
                            bomberCentre.drawBomb(g);
                        }
                        if (Math.abs(random.nextInt() % Bomber.spawnOdds) == 2 && !bomberRight.dropping && bomberRight.bomberStep == 0) {
                            bomberRight.dropping = true;
                            bomberRight.targetPosition = 3;
                            bomberRight.bombFrame = 0;
                            bomberRight.bombY = 88;
                        }

                        if (bomberRight.dropping) {
                            bomberRight.drawBomber(g, 25);
                            if (bomberRight.bomberStep >= 16 && gameTimer == -1) {
                                bomberRight.drawBomb(g);
                            }
                        }
                        if (!bomberRight.dropping && bomberRight.hitState >= 1 && gameTimer == -1) {
                            bomberRight.drawBomb(g);
                        }
                        if (Math.abs(random.nextInt() % Bomber.spawnOdds) == 3 && !bomberLeft.dropping && bomberLeft.bomberStep == 0) {
                            bomberLeft.dropping = true;
                            bomberLeft.targetPosition = 1;
                            bomberLeft.bombFrame = 0;
                            bomberLeft.bombY = 88;
                        }

                        if (bomberLeft.dropping) {
                            bomberLeft.drawBomber(g, -25);
                            if (bomberLeft.bomberStep >= 16 && gameTimer == -1) {
                                bomberLeft.drawBomb(g);
                            }
                        }
                        if (!bomberLeft.dropping && bomberLeft.hitState >= 1 && gameTimer == -1) {
                            bomberLeft.drawBomb(g);
                        }

                        if (Math.abs(random.nextInt() % Bomber.spawnOdds) == 4 && !bomberFarRight.dropping && bomberFarRight.bomberStep == 0) {
                            bomberFarRight.dropping = true;
                            bomberFarRight.targetPosition = 4;
                            bomberFarRight.bombFrame = 0;
                            bomberFarRight.bombY = 88;
                        }

                        if (bomberFarRight.dropping) {
                            bomberFarRight.drawBomber(g, 52);
                            if (bomberFarRight.bomberStep >= 16 && gameTimer == -1) {
                                bomberFarRight.drawBomb(g);
                            }
                        }
                        if (!bomberFarRight.dropping && bomberFarRight.hitState >= 1 && gameTimer == -1) {
                            bomberFarRight.drawBomb(g);
                        }

                        if (Math.abs(random.nextInt() % Bomber.spawnOdds) == 5 && !bomberFarLeft.dropping && bomberFarLeft.bomberStep == 0) {
                            bomberFarLeft.dropping = true;
                            bomberFarLeft.targetPosition = 0;
                            bomberFarLeft.bombFrame = 0;
                            bomberFarLeft.bombY = 88;
                        }

                        if (bomberFarLeft.dropping) {
                            bomberFarLeft.drawBomber(g, -50);
                            if (bomberFarLeft.bomberStep >= 16 && gameTimer == -1) {
                                bomberFarLeft.drawBomb(g);
                            }
                        }
                        if (!bomberFarLeft.dropping && bomberFarLeft.hitState >= 1 && gameTimer == -1) {
                            bomberFarLeft.drawBomb(g);
                        }
                    }
                    catch (Exception e) {
                        System.out.println("bomberdraw " + e);
                    }

                    try {
                        // The cargo plane rolls 6 out of 50, so while inactive it appears about
                        // once in 50 frames.
                        if (Math.abs(random.nextInt() % 50) == 6 && !plane.active) {
                            plane.active = true;
                        }
                        if (plane.active) {
                            plane.drawPlane(g);
                        }
                    } catch (Exception e) {
                        System.out.println("cargodraw " + e);
                    }
                    try {
                        // The centre and far-left bombers spend one frame at hitState 3 before
                        // returning to 0; the other three go from 2 straight to 0.
                        if (bomberCentre.hitState == 2) {
                            bomberCentre.hitState++;
                        } else if (bomberCentre.hitState == 3) {
                            bomberCentre.hitState = 0;
                        }
                        if (bomberRight.hitState == 2) {
                            bomberRight.hitState = 0;
                        } else if (bomberRight.hitState == 3) {
                            bomberRight.hitState = 0;
                        }
                        if (bomberLeft.hitState == 2) {
                            bomberLeft.hitState = 0;
                        } else if (bomberLeft.hitState == 3) {
                            bomberLeft.hitState = 0;
                        }
                        if (bomberFarRight.hitState == 2) {
                            bomberFarRight.hitState = 0;
                        } else if (bomberFarRight.hitState == 3) {
                            bomberFarRight.hitState = 0;
                        }
                        if (bomberFarLeft.hitState == 2) {
                            bomberFarLeft.hitState++;
                        } else if (bomberFarLeft.hitState == 3) {
                            bomberFarLeft.hitState = 0;
                        }

                    } catch (Exception e) {
                        System.out.println("bflags " + e);
                    }

                    try {



                        // Plane states 2 and 3 step forward once per frame and state 4 returns the
                        // plane to 0 and stops the shot, so a state of 2 clears after three
                        // frames.
                        if (plane.state > 1 && plane.state < 4) {
                            plane.state++;
                        } else if (plane.state == 4) {
                            plane.state = 0;
                            cannon.shooting = 0;


                        }
                    } catch (Exception e) {
                        System.out.println("phit " + e);
                    }
                }

                try {   //draws Cannon and flame
                    // While shooting in live play, even frames show the flame and odd frames the
                    // plain cannon; with no ammo only the cannon is drawn.
                    if (cannon.shooting == 1 && gameTimer == -1) {
                        if (frame % 2 == 0) {
                            if (ammo > 0) {
                                cannon.drawFlame(g);
                            } else {
                                cannon.drawCannon(g);

                            }
                        } else {
                            cannon.drawCannon(g);
                        }

                        // soundRestart is set by key 5, so the gun sound starts once per press and
                        // not on every shot frame.
                        if (soundRestart) {
                            try {
                                if (soundEnabled) {
                                    gunPlayer.start();
                                }


                            } catch (Exception e) {
                                System.out.println("Exception in Playing mgun Sound " + e);
                            }

                            soundRestart = false;
                        }
                    } else if (cannon.shooting <= 1 && gameTimer <= 10 && screenState != 1) {
                        cannon.drawCannon(g);
                    }
                } catch (Exception e) {
                    System.out.println("Canon " + e);
                }

                // Shot resolution runs only while key 5 has set cannon.shooting to 1; otherwise
                // the else branch clears stage and raises canFire.
                if (cannon.shooting == 1) {
                    // Ammo is charged at stage 1 of a shot or while a target class has its hit
                    // flag raised; from 35 it takes 7 charges to reach 0. At 0 during the
                    // animation canFire drops to 0 and the load refills to 35, and at stage 8 it
                    // refills without touching canFire.
                    if ((stage == 1 || Bomber.blastFlag == 1 || Plane.hitFlag == 1 || ShipSprite.lastShot == 2 || ExplosionAnimation.effectActive == 1) && ammo > 0) {
                        ammo -= 5;
                    } else if (stage <= 7 && ammo == 0) {
                        canFire = 0;
                        ammo = 35;
                    } else if (stage == 8 && ammo == 0) {
                        ammo = 35;
                    }

                    // raises the difficulty at the kill milestones
                    if (Bomber.bombsDestroyed == 10 || Bomber.bombsDestroyed == 20) {
                        if (Bomber.bonusReady || ExplosionAnimation.bonusAwarded) {   // restarts the milestone message banner
                            // Each milestone shortens the bomber spawn roll by 30, from 80 to 50
                            // at 10 kills and to 20 at 20 kills, so spawns grow more frequent;
                            // clearing the flags stops the cut from repeating on the following
                            // frames while the count stays at the milestone.
                            Bomber.spawnOdds -= 30;
                            Bomber.bonusReady = false;
                            ExplosionAnimation.bonusAwarded = false;
                            messageTimer = 0;
                        }
                    }
                    if (ShipSprite.streak == 10 || ShipSprite.streak == 20) {
                        if (ShipSprite.milestoneFlag) {
                            // Ships speed up the same way: spawnOdds goes from 40 to 30 at a
                            // streak of 10 and to 20 at 20, so each roll then succeeds about once
                            // in 30 and once in 20 frames.
                            ShipSprite.spawnOdds -= 10;
                            ShipSprite.milestoneFlag = false;
                            messageTimer = 0;
                        }
                    }

                    //Fire More shots if the level is not finished according to their killGoal

                    if (level == 1 && Bomber.bombsDestroyed != killGoal && gameTimer <= 10 && Bomber.hitCount < 40) {
                        // Target checks run while a shot is armed with ammo, or while any target
                        // is already in hitState 1 or the plane in state 1, so a hit in progress
                        // keeps being resolved even with no ammo left.
                        if (canFire == 1 && ammo > 0 || bomberCentre.hitState == 1 || bomberRight.hitState == 1 || bomberLeft.hitState == 1 || bomberFarRight.hitState == 1 || bomberFarLeft.hitState == 1 || plane.state == 1) {

                            // Each check is guarded by every other target showing hitState 0 and
                            // plane.state 0, so while one target is being hit no other is checked;
                            // a bomber past bomberStep 22 is not checked at all.
                            if (bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && bomberCentre.bomberStep <= 22) {
                                bomberCentre.checkBlast(g, cannon);
                            }

                            if (bomberCentre.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && bomberRight.bomberStep <= 22) {
                                bomberRight.checkBlast(g, cannon);
                            }

                            if (bomberRight.hitState == 0 && bomberCentre.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && bomberLeft.bomberStep <= 22) {
                                bomberLeft.checkBlast(g, cannon);
                            }

                            if (bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberCentre.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && bomberFarRight.bomberStep <= 22) {
                                bomberFarRight.checkBlast(g, cannon);
                            }

                            // The plane is skipped while any bomber is being hit, and also while
                            // the far-left bomber is in hitState 1 with targetElevation 1.
                            if (plane.active && !(bomberFarLeft.hitState == 1 && bomberFarLeft.targetElevation == 1) && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && bomberCentre.hitState == 0) {
                                plane.checkBombHit(g, cannon);
                            }

                            if ((plane.state != 0 && bomberFarLeft.targetElevation == 1) || bomberRight.hitState != 0 || bomberLeft.hitState != 0 || bomberFarRight.hitState != 0 || bomberCentre.hitState != 0 || plane.state != 0 || bomberFarLeft.bomberStep > 22) {
                                if ((bomberFarLeft.targetElevation < 1 || bomberFarLeft.targetElevation > 1) && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberCentre.hitState == 0 && plane.state == 0 && bomberFarLeft.bomberStep <= 22) {
                                    bomberFarLeft.checkBlast(g, cannon);
                                }
                            } else {
                                // Reached when every other bomber is clear, plane.state is 0 and
                                // the far-left bomber is at bomberStep 22 or below.
                                bomberFarLeft.checkBlast(g, cannon);
                            }
                        } else if (ammo == 0 && canFire == 0) {
                            // Raises canFire again when the load is empty and no target is in a
                            // hit state.
                            canFire = 1;
                        }
                    }                                                //Fire More shots if the level 2 is not finished according to their killGoal
                    else if (level == 2 && ShipSprite.streak != killGoal && screenState != 1 && ShipSprite.damage < 40 && gameTimer <= 10) {
                        // Level 2 follows the same pattern with ship states; the third and fourth
                        // ships are also checked only while their phase is 1 or less, and each
                        // call passes the index the ship was built with.
                        if (canFire == 1 && ammo > 0 ||shipFirst.state == 1 || shipSecond.state == 1 || shipThird.state == 1 || shipFourth.state == 1 ) {

                            if (shipFourth.phase <= 1 && shipFirst.state == 0 && shipSecond.state == 0 && shipThird.state == 0) {
                                shipFourth.updateFire(g, cannon, 3);
                            }
                            if ( shipSecond.state == 0 && shipThird.state == 0  && shipFourth.state == 0)
                            {
                             shipFirst.updateFire(g, cannon, 0);
                            }
                            if ( shipFirst.state == 0 && shipThird.state == 0  && shipFourth.state == 0)
                            {
                             shipSecond.updateFire(g, cannon, 1);
                            }
                            if (shipThird.phase <= 1 && shipFirst.state == 0 && shipSecond.state == 0  && shipFourth.state == 0) {
                                shipThird.updateFire(g, cannon, 2);
                            }

                        } else if (ammo == 0 && canFire == 0) {
                            canFire = 1;
                        }

                    }                                               //Fire More shots if Level 3 is not finished

                    else if (level == 3 && (Bomber.bombsDestroyed != killGoal) && screenState != 1 && Bomber.hitCount + ExplosionAnimation.overlapTicks < 40) {
                        // Level 3 checks all ten targets; most checks require every other target
                        // to show a zero hit state and plane.state 0, and only the plane and
                        // far-left bomber checks relax this through the far-left bomber's
                        // targetElevation.
                        if (canFire == 1 && ammo > 0 || kamikazeFirst.hitState == 1 || kamikazeSecond.hitState == 1 || kamikazeThird.hitState == 1 || kamikazeFourth.hitState == 1 || bomberCentre.hitState == 1 || bomberRight.hitState == 1 || bomberLeft.hitState == 1 || bomberFarRight.hitState == 1 || bomberFarLeft.hitState == 1 || plane.state == 1) {

                            if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0) {
                                kamikazeFirst.updateHitState(g, cannon, 1);
                            }

                            if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0) {
                                kamikazeFourth.updateHitState(g, cannon, 2);
                            }

                            if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0) {
                                bomberFarRight.checkBlast(g, cannon);
                            }
                            if (bomberCentre.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0) {
                                bomberRight.checkBlast(g, cannon);

                            }
                            if (bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0 && plane.state == 0) {
                                bomberCentre.checkBlast(g, cannon);
                            }
                            if (kamikazeFirst.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0 && bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0) {
                                kamikazeSecond.updateHitState(g, cannon, 1);
                            }

                            if (kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeFourth.hitState == 0 && bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0) {
                                kamikazeThird.updateHitState(g, cannon, 2);
                            }
                            if (plane.active && !(bomberFarLeft.hitState == 1 && bomberFarLeft.targetElevation == 1) && bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0) {
                                plane.checkBombHit(g, cannon);
                            }
                            if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0 && plane.state == 0) {
                                bomberLeft.checkBlast(g, cannon);
                            }
                            if ((bomberCentre.hitState == 0 && bomberRight.hitState == 0 && (plane.state == 0 || bomberFarLeft.targetElevation != 1) && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0)) {
                                bomberFarLeft.checkBlast(g, cannon);
                            } else if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && !(bomberFarLeft.targetElevation >= 1 && bomberFarLeft.targetElevation <= 1) && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0) {
                                bomberFarLeft.checkBlast(g, cannon);
                            }
                        } else if (ammo == 0 && canFire == 0) {
                            canFire = 1;
                        }
                    }

                    if (level == 1 && Bomber.bombsDestroyed != killGoal) {   // The shot animation may only play while no target is being hit
                        // These branches run after the target checks of the same frame, so the
                        // value set here, not the one the checks saw, decides whether the shot
                        // animation steps this frame.
                        if (bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0) {
                            canFire = 0;
                        } else {
                            canFire = 1;
                        }
                    } else if (level == 2 && ShipSprite.streak != killGoal && screenState != 1) {
                        if (shipFirst.state == 0 && shipSecond.state == 0 && shipThird.state == 0 && shipFourth.state == 0) {
                            canFire = 0;
                        } else {
                            canFire = 1;
                        }
                    } else if (level == 3 && screenState != 1) {
                        if (kamikazeFirst.hitState == 0 && kamikazeSecond.hitState == 0 && kamikazeThird.hitState == 0 && kamikazeFourth.hitState == 0 && bomberCentre.hitState == 0 && bomberRight.hitState == 0 && bomberLeft.hitState == 0 && bomberFarRight.hitState == 0 && bomberFarLeft.hitState == 0 && plane.state == 0) {
                            canFire = 0;
                        } else {
                            canFire = 1;
                        }
                    }
                    if (canFire == 0) {

                        // Maps the four cannonType values to aim points, chosen only at stage 0 so
                        // a running animation keeps its point; level 2 uses larger y values, for
                        // example 97 instead of 68 for type 0, and its type 3 gives targetY 35,
                        // the one level 2 value that draws sky blasts.
                        switch (cannon.cannonType) {
                            case 0: {
                                if ((level == 1 || level == 3) && stage == 0) {
                                    targetX = 88;
                                    targetY = 68;

                                } else if (level == 2 && stage == 0) {
                                    targetX = 88;
                                    targetY = 97;
                                }
                                break;
                            }
                            case 1: {
                                if ((level == 1 || level == 3) && stage == 0) {
                                    targetX = 88;
                                    targetY = 49;

                                } else if (level == 2 && stage == 0) {
                                    targetX = 88;
                                    targetY = 77;
                                }

                                break;
                            }
                            case 2: {
                                if ((level == 1 || level == 3) && stage == 0) {
                                    targetX = 88;
                                    targetY = 25;

                                } else if (level == 2 && stage == 0) {
                                    targetX = 88;
                                    targetY = 65;
                                }

                                break;
                            }
                            case 3: {
                                if ((level == 1 || level == 3) && stage == 0) {
                                    targetX = 88;
                                    targetY = 5;

                                } else if (level == 2 && stage == 0) {
                                    targetX = 88;
                                    targetY = 35;
                                }
                                break;
                            }
                        }
                       // Play the 8 frame shot animation; a new shot starts
                       // only after all frames have been shown
                        if (ammo >= 0 && stage <= 7 && stage >= 0) {
                            //updates previous target for firing blastimage at specifice position
                            if (firePressed) {
                                // shotX and shotY are taken only at stage 0 and only while
                                // firePressed holds, so they stay fixed for the rest of the
                                // animation.
                                if (stage == 0) {
                                    shotX = targetX + cannon.muzzleOffset;
                                    shotY = targetY;

                                }
                            }
                            // Stages pair up on the four blast frames: 0 and 1 use the first, 2
                            // and 3 the second, 4 and 5 the third, 6 and 7 the fourth; level 2
                            // swaps in the matching splash image unless targetY is 35.
                            switch (stage) {
                                case 0: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastOne;
                                        } else {
                                            blastImage = splatOne;
                                        }
                                    } else {
                                        blastImage = skyBlastOne;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastOne;
                                        } else {
                                            blastImage = splatOne;
                                        }
                                    } else {
                                        blastImage = skyBlastOne;
                                    }
                                    break;
                                }
                                case 2: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastTwo;
                                        } else {
                                            blastImage = splatTwo;
                                        }
                                    } else {
                                        blastImage = skyBlastTwo;
                                    }
                                    break;
                                }
                                case 3: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastTwo;
                                        } else {
                                            blastImage = splatTwo;
                                        }
                                    } else {
                                        blastImage = skyBlastTwo;
                                    }
                                    break;
                                }
                                case 4: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastThree;
                                        } else {
                                            blastImage = splatThree;
                                        }
                                    } else {
                                        blastImage = skyBlastThree;
                                    }
                                    break;
                                }
                                case 5: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastThree;
                                        } else {
                                            blastImage = splatThree;
                                        }
                                    } else {
                                        blastImage = skyBlastThree;
                                    }
                                    break;
                                }
                                case 6: {
                                    if (level == 2) {
                                        if (targetY == 35) {
                                            blastImage = skyBlastFour;
                                        } else {
                                            blastImage = splatFour;
                                        }
                                    } else {
                                        blastImage = skyBlastFour;
                                    }
                                    break;
                                }
                                case 7: {
                                    if (level == 2) {

                                        if (targetY == 35) {
                                            blastImage = skyBlastFour;
                                        } else {
                                            blastImage = splatFour;
                                        }
                                    } else {
                                        blastImage = skyBlastFour;
                                    }
                                    break;
                                }
                            }
                            try {   //Show the blast or splash image at the shot position
                                // Stages 0 and 7 are selected but not drawn, so a shot shows six
                                // frames: the first image once, the second and third twice each,
                                // and the fourth once.
                                if (stage > 0 && stage <= 6) {
                                    g.drawImage(blastImage, shotX, shotY, Graphics.HCENTER | Graphics.VCENTER);
                                }

                            } catch (Exception e) {
                                System.out.println("Exception Caught");
                            }
                            // Advances one step per frame; stage 8 fails the range test on the
                            // next frame and ends the shot.
                            stage++;
                        } else {
                            // Ends the shot: stage returns to 0, the cannon stops shooting and
                            // canFire is raised for the next press.
                            stage = 0;
                            cannon.shooting = 0;
                            canFire = 1;
                            if (level == 2) {
                                // Level 2 clears firePressed here; keyReleased clears it only in
                                // levels 1 and 3.
                                firePressed = false;
                            }
                        }
                    }
                } else {
                    // With no shot in progress canFire is raised and the animation index is held
                    // at 0.
                    canFire = 1;  // Allow new Fire and reset to zero
                    stage = 0;
                }
                // handle under and overflow of stage animation index
                if (stage == -1) {
                    // A stage of -1 steps to -2 and then back to 0 on the following frame.
                    stage--;

                } else if (stage == -2) {
                    stage = 0;
                }

                // Draw cannon fire on the ships
                if (level == 2 && ShipSprite.streak != killGoal && screenState != 1 && gameTimer <= 10) {
                    // Calls drawBlast for the fourth ship at phase 1 or more and for the third
                    // only at phase 1, after the shot animation has been drawn.
                    if (shipFourth.phase >= 1) {
                        shipFourth.drawBlast(g, 3);
                    }
                    if (shipThird.phase == 1) {
                        shipThird.drawBlast(g, 2);
                    }
                }

                //Status bar images and ammo display

                try {
                    // The status bar is part of the scene, so it disappears with the rest of it
                    // once gameTimer passes 10.
                    if (gameTimer <= 10 && screenState != 1) {
                        g.drawImage(statusBarImage, 0, 176, Graphics.TOP | Graphics.LEFT);            //Status bar background
                        g.drawImage(shipSymbol, 18, 184, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(damageIcon, 11, 196, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(ammoIcon, 93, 183, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(angelIcon, 93, 189, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(shipPlate, 49, 181, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(bulletPlate, 120, 181, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(angelPlate, 120, 190, Graphics.TOP | Graphics.LEFT);

                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));                                                                 //Statistics Data
                        g.setColor(0xff8246);
                        statusText = "" + cannon.muzzleOffset;
                        g.drawString(statusText, 140, 191, Graphics.TOP | Graphics.HCENTER);
                        // One bullet icon per 5 ammo, 5 pixels apart from x 121: 35 draws 7 icons
                        // ending at x 151, and 0 draws none.
                        for (int i = 0; i < ammo; i = i + 5) {
                            g.drawImage(bulletImage, 121 + i, 182, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Exception in status " + e);
                }

                try //Updates the targets and draws the red damage meter for each level
                {
                    if (level == 1 && screenState != 1) {
                        if (gameTimer == -1 && Bomber.bombsDestroyed != killGoal && Bomber.hitCount < 40) {
                            // Live play only: the per-bomber updates stop once the kill goal or
                            // the damage limit is reached.
                            bomberCentre.updateBlink(g, cannon);
                            bomberRight.updateBlink(g, cannon);
                            bomberLeft.updateBlink(g, cannon);
                            bomberFarRight.updateBlink(g, cannon);
                            bomberFarLeft.updateBlink(g, cannon);
                        }
                        if (gameTimer <= 10) {
                            g.setColor(0xff0000);
                            // The damage count is drawn as a width in pixels inside a 40-pixel
                            // frame, so 40 hits fill it exactly, matching the game-over limit; 25
                            // hits fill 25 of the 40 pixels.
                            g.fillRect(49, 196, Bomber.hitCount, 6);
                            g.setColor(0, 0, 0);
                            g.drawRect(49, 196, 40, 6);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            // Caps blinkTimer at 95.
                            if (Bomber.blinkTimer >= 95) {
                                Bomber.blinkTimer = 95;
                            }
                        }
                    } else if (level == 2 && screenState != 1) {
                        if (gameTimer == -1 && ShipSprite.streak != killGoal && ShipSprite.damage < 40) {
                            // Level 2 checks the ships in the same order their fire is resolved
                            // above: fourth, first, second, third.
                            shipFourth.checkTarget(g, cannon);
                            shipFirst.checkTarget(g, cannon);
                            shipSecond.checkTarget(g, cannon);
                            shipThird.checkTarget(g, cannon);
                        }
                        if (gameTimer <= 10) {
                            g.setColor(0xff0000);
                            g.fillRect(49, 196, ShipSprite.damage, 6);
                            g.setColor(0, 0, 0);
                            g.drawRect(49, 196, 40, 6);

                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            if (ShipSprite.blinkTimer >= 95) {
                                ShipSprite.blinkTimer = 95;
                            }
                        }
                    } else if (level == 3 && screenState != 1) {
                        if (gameTimer == -1 && Bomber.bombsDestroyed != killGoal && Bomber.hitCount + ExplosionAnimation.overlapTicks < 40) {
                            // Level 3 updates the kamikazes first and then the bombers, all while
                            // the combined damage stays below 40.
                            kamikazeFirst.checkCrash(g, cannon, 1);
                            kamikazeSecond.checkCrash(g, cannon, 1);
                            kamikazeThird.checkCrash(g, cannon, 2);
                            kamikazeFourth.checkCrash(g, cannon, 2);
                            bomberCentre.updateBlink(g, cannon);
                            bomberRight.updateBlink(g, cannon);
                            bomberLeft.updateBlink(g, cannon);
                            bomberFarRight.updateBlink(g, cannon);
                            bomberFarLeft.updateBlink(g, cannon);

                        }
                        if (gameTimer <= 10) {
                            g.setColor(0xff0000);
                            // The meter is bomber hits plus the damage carried from level 2: with
                            // 22 carried and 10 new hits the bar shows 32 of 40, and any sum of 40
                            // or more ends the level.
                            g.fillRect(49, 196, Bomber.hitCount + ExplosionAnimation.overlapTicks, 6);
                            g.setColor(0, 0, 0);
                            g.drawRect(49, 196, 40, 6);

                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Exception in bullethit " + e);
                }

                //Draws text banner for scoreing milestones that are reached

                if (Bomber.hitCount < 40 && ShipSprite.damage < 40 && Bomber.bombsDestroyed != killGoal && ShipSprite.streak != killGoal
                        && (Bomber.bombsDestroyed == 10 || Bomber.bombsDestroyed == 20 || ShipSprite.streak == 10 || ShipSprite.streak == 20 || messageOffset != 0) && messageTimer < 400) {
                        // The banner shows while no level has ended and a kill count sits on 10 or
                        // 20, or while an opened band is still on screen, until messageTimer
                        // reaches 400.
                        if (level == 1) {
                            messageLimit = 30;
                        } else {
                            messageLimit = 40;
                        }

                        g.setColor(0x000000);
                        // The band grows 10 pixels per frame and text is drawn only once it is
                        // full: in level 1 it opens in 3 frames to 40 pixels tall, otherwise in 4
                        // frames to 50.
                        g.fillRect(0, 0, 176, 10 + messageOffset);

                        if (messageOffset < messageLimit) {
                            messageOffset = messageOffset + 10;
                        } else {
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                            g.setColor(0xFFFFFF);

                            if (level == 1) {

                                if (Bomber.bombsDestroyed >= 10 && Bomber.bombsDestroyed < 20) {
                                    g.drawString("First wave of attack", width / 2, 7, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("successfully repelled", width / 2, 22, Graphics.TOP | Graphics.HCENTER);
                                } else if (Bomber.bombsDestroyed >= 20) {
                                    g.drawString("Stay sharp, the", width / 2, 7, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("enemy is recouping", width / 2, 22, Graphics.TOP | Graphics.HCENTER);
                                }
                            } else if (level == 2) {
                                if (ShipSprite.streak >= 10 && ShipSprite.streak < 20) {
                                    g.drawString("The enemy fleet has", width / 2, 15, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("sustained heavy damage", width / 2, 30, Graphics.TOP | Graphics.HCENTER);
                                } else if (ShipSprite.streak >= 20) {
                                    g.drawString("It was rumoured that", width / 2, 5, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("Admiral Yakamoto was", width / 2, 20, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("on the last ship you sunk", width / 2, 35, Graphics.TOP | Graphics.HCENTER);
                                }
                            } else if (level == 3 && Bomber.hitCount + ExplosionAnimation.overlapTicks < 40) {
                                if (Bomber.bombsDestroyed >= 10 && Bomber.bombsDestroyed < 20) {
                                    g.drawString("The enemy is becoming", width / 2, 5, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("increasingly desperate, watch", width / 2, 20, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("for more Kamikaze attacks", width / 2, 35, Graphics.TOP | Graphics.HCENTER);
                                } else if (Bomber.bombsDestroyed >= 20) {
                                    g.drawString("Some more brave but", width / 2, 5, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("foolish Kamikaze's", width / 2, 20, Graphics.TOP | Graphics.HCENTER);
                                    g.drawString("have met their fiery end", width / 2, 35, Graphics.TOP | Graphics.HCENTER);
                                }
                            }
                            // At 10 per frame the text stays up for 40 frames before the timer
                            // reaches 400.
                            messageTimer = messageTimer + 10;
                        }
                } else if (messageTimer == 400) {
                    // messageTimer stays at 400 until a new milestone sets it back to 0, so the
                    // banner does not reopen on its own.
                    messageOffset = 0;
                }

                // Displays the statistics after level cleared and assigns score and awaits for responce to move to the next level
                if (endPhase == 0) {
                    // Level 1 end: reaching the goal or taking 40 hits starts gameTimer counting
                    // up from -1; the scene keeps drawing through 10, the statistics show from 11
                    // to 20, and key 5 above 20 moves endPhase to 1.
                    if ((Bomber.bombsDestroyed == killGoal || Bomber.hitCount >= 40) && level == 1) {
                        messageTimer = 400;

                        if (gameTimer > 10) {
                            if (gameTimer <= 20) {
                                g.setColor(0x505050);
                                g.fillRect(0, 0, width, height);
                                g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                                g.setColor(0xff0000);
                                g.drawString("Statistics", width / 2, 67, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                                g.setColor(0xffffff);
                                g.drawString("Planes", 35, 87, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Hits", 100, 87, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Points", 145, 87, Graphics.TOP | Graphics.HCENTER);
                                // The hits total adds bombers and cargo planes, and the points
                                // column shows 400 per bomber and 2000 per plane; 30 bombers and 2
                                // planes show 12000 and 4000 points and a hits total of 32.
                                int total = Bomber.bombsDestroyed + Plane.shotCount;

                                g.drawImage(Bomber.bomber4Image, 10, 107, g.TOP | g.LEFT);
                                g.drawString("=", 80, 112, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + Bomber.bombsDestroyed, 100, 112, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + (400 * Bomber.bombsDestroyed), 145, 112, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(plane.planeImage, 10, 137, g.TOP | g.LEFT);

                                g.drawString("=", 80, 142, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + Plane.shotCount, 100, 142, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + (2000 * Plane.shotCount), 145, 142, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("Total Score", 35, 177, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("=", 80, 177, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + total, 100, 177, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + totalScore, 145, 177, Graphics.TOP | Graphics.HCENTER);
                            }
                        }
                        // Counts once per frame while the end condition holds, and clears
                        // cannon.shooting each time so no shot starts over the statistics.
                        gameTimer++;
                        cannon.shooting = 0;
                    }
                }

                //Goes to the next level or Initialises menu according to user choice

                if (endPhase == 1) {
                    if (Bomber.bombsDestroyed == killGoal && gameTimer > 20 && level == 1) {
                        // When the goal and the damage limit are both reached, the kill count is
                        // cleared so neither this message nor the level advance runs and the
                        // game-over screen below takes over.
                        if (Bomber.hitCount >= 40) {
                            Bomber.bombsDestroyed = 0;

                        } else {

                            g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                            g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.setColor(0xffffff);
                            g.drawString("Well done.", width / 2, 67, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("The enemy airfleet has", width / 2, 92, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("sustained major losses,", width / 2, 112, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("now you need to take", width / 2, 132, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("on their navy.", width / 2, 152, Graphics.TOP | Graphics.HCENTER);
                            g.setColor(0xff0000);
                            g.drawString("Press '0' To Enter Next Level", width / 2, 182, Graphics.TOP | Graphics.HCENTER);
                        }
                    }
                } else if (endPhase == 2) {
                    if (Bomber.bombsDestroyed == killGoal && gameTimer > 20 && level == 1) {
                        // Holding key 0 here switches to level 2's loading screen; gameTimer
                        // returns to -1 so the next level plays live.
                        cannon.shooting = 0;
                        level++;  /////so that on next cycle it automaticaly enter the next level
                        Bomber.bombsDestroyed = 0; // so that on next cycle it does not think that killgoal for last level has been met 
                        gameTimer = -1;
                        screenState = 1;
                    }
                }

                // Displays the statistics after level cleared and assigns score and awaits for responce to move to the next level
                if (endPhase == 0) {
                    // Level 2 ends the same way, using ShipSprite.streak for the goal and
                    // ShipSprite.damage for the loss.
                    if ((ShipSprite.streak == killGoal || ShipSprite.damage >= 40) && level == 2) {
                        messageTimer = 400;
                        if (gameTimer > 10) {
                            if (gameTimer <= 20) {

                                g.setColor(0x505050);
                                g.fillRect(0, 0, width, height);
                                g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                                g.setColor(0xff0000);
                                g.drawString("Statistics", width / 2, 65, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                                g.setColor(0xffffff);
                                g.drawString("Ships", 35, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Hits", 100, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Points", 145, 80, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(shipFourth.boat3Image, -20, 95, g.TOP | g.LEFT);
                                g.drawString("=", 80, 100, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + ShipSprite.bigHitCount, 100, 100, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("" + ShipSprite.bonusTotal, 145, 100, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(shipThird.boat2Image, -40, 120, g.TOP | g.LEFT);
                                g.drawString("=", 80, 130, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + ShipSprite.smallHitCount, 100, 130, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("" + ShipSprite.scoreBonus, 145, 130, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(shipFirst.boat1Image, 15, 155, g.TOP | g.LEFT);
                                g.drawString("=", 80, 160, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + ShipSprite.hitCount, 100, 160, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("" + ShipSprite.score, 145, 160, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("Total Score", 35, 180, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("=", 80, 180, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("" + ShipSprite.streak, 100, 180, Graphics.TOP | Graphics.HCENTER);

                                g.drawString("" + totalScore, 145, 180, Graphics.TOP | Graphics.HCENTER);
                            }
                        }
                        gameTimer++;
                        cannon.shooting = 0;
                    }
                }

                // goes to the next level
                if (endPhase == 1) {
                    if (ShipSprite.streak == killGoal && gameTimer > 20 && level == 2) {
                        // When the goal and the damage limit are both reached, the streak is
                        // cleared so the game-over screen takes over.
                        if (ShipSprite.damage >= 40) {
                            ShipSprite.streak = 0;

                        } else {
                            g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                            g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.setColor(0xffffff);
                            g.drawString("The enemy fleet has been", width / 2, 90, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("vanquished, but the battle", width / 2, 110, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("hasn't been won yet.", width / 2, 130, Graphics.TOP | Graphics.HCENTER);
                            g.setColor(0xff0000);
                            g.drawString("Press '0' To Enter Next Level", width / 2, 182, Graphics.TOP | Graphics.HCENTER);

                        }
                    }
                } else if (endPhase == 2) {
                    if (ShipSprite.streak == killGoal && gameTimer > 20 && level == 2) {
                        // Moves on to level 3 through the loading screen, with the streak cleared
                        // so this level's goal does not trigger again.
                        cannon.shooting = 0;
                        level++;
                        ShipSprite.streak = 0;
                        gameTimer = -1;
                        screenState = 1;
                    }
                }

                // Displays the statistics after level cleared and assigns score and awaits for responce to move to the next level

                if (endPhase == 0) {
                    // Level 3 ends on the goal or when carried damage plus new hits reach 40.
                    if ((Bomber.bombsDestroyed == killGoal || Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40) && level == 3) {
                        messageTimer = 400;

                        if (gameTimer > 10) {
                            if (gameTimer <= 20) {

                                g.setColor(0x505050);
                                g.fillRect(0, 0, width, height);
                                g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                                g.setColor(0xff0000);
                                g.drawString("Statistics", width / 2, 65, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                                g.setColor(0xffffff);
                                g.drawString("Planes", 35, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Hits", 100, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Points", 145, 80, Graphics.TOP | Graphics.HCENTER);
                                // Adds kamikazes to the totals at 5000 points each, against 400
                                // per bomber and 2000 per plane.
                                int total = Bomber.bombsDestroyed + Plane.shotCount + ExplosionAnimation.hitCount;

                                g.drawImage(ExplosionAnimation.frame5Image, 10, 100, g.TOP | g.LEFT);

                                g.drawString("=", 80, 105, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + ExplosionAnimation.hitCount, 100, 105, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + (5000 * ExplosionAnimation.hitCount), 145, 105, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(Bomber.bomber4Image, 10, 130, g.TOP | g.LEFT);
                                g.drawString("=", 80, 130, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + Bomber.bombsDestroyed, 100, 130, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + (400 * Bomber.bombsDestroyed), 145, 130, Graphics.TOP | Graphics.HCENTER);

                                g.drawImage(plane.planeImage, 10, 150, g.TOP | g.LEFT);
                                g.drawString("=", 80, 155, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + Plane.shotCount, 100, 155, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + (2000 * Plane.shotCount), 145, 155, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Total Score", 35, 180, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("=", 80, 180, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + total, 100, 180, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("" + totalScore, 145, 180, Graphics.TOP | Graphics.HCENTER);

                            }
                        }
                        gameTimer++;
                        cannon.shooting = 0;
                    }
                }

                // goes to the next level
                if (endPhase == 1) {
                    if (Bomber.bombsDestroyed == killGoal && gameTimer > 20 && level == 3) {
                        // When the goal and the damage limit are both reached, the kill count is
                        // cleared so the game-over screen takes over.
                        if (Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40) {
                            Bomber.bombsDestroyed = 0;
                        } else {
                            g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                            g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                            g.setColor(0xff0000);
                            g.drawString("GAME COMPLETED SUCCESSFULLY", width / 2, 70, Graphics.TOP | Graphics.HCENTER);
                            g.setColor(0xffffff);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            g.drawString("The battle of Okinawa", width / 2, 100, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("has been won.", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("You have been nominated.", width / 2, 130, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("for a medal of honour.", width / 2, 145, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("Congratulations!!", width / 2, 160, Graphics.TOP | Graphics.HCENTER);
                            g.setColor(0xff0000);
                            g.drawString("Press '0' To Proceed", width / 2, 182, Graphics.TOP | Graphics.HCENTER);
                        }

                    }

                } else if (endPhase == 2) {
                    if (Bomber.bombsDestroyed == killGoal && gameTimer > 20 && level == 3) {
                        if (Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40) {
                        } else {
                            // Winning the last level sets up level 1 with resumeFlag 1, so the
                            // next load resets the statics, and then hands the display to the
                            // score form or the menu.
                            gameTimer = -1;
                            cannon.shooting = 0;
                            level = 1;
                            Bomber.bombsDestroyed = 0; // so that on next cycle it does not think that killgoal for last level has been met
                            resumeFlag = 1;


                            // Show the scores if the player reached end of the game
                            showHighScores();
                        }
                    }
                }

                // Game over screen
                if (endPhase == 1 && gameTimer > 20) {
                    // Drawn on every frame once gameTimer passes 20 after key 5 on a loss; the
                    // return skips the block below, which needs endPhase 2 to leave this screen.
                    if (Bomber.hitCount >= 40 || ShipSprite.damage >= 40 || Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40) {
                        messageTimer = 400;
                        g.drawImage(midlet.menuScreen.menuBgImage, 0, 0, g.TOP | g.LEFT);
                        g.drawImage(midlet.menuScreen.titleImage, 3, 5, g.TOP | g.LEFT);
                        g.setColor(0xff0000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("GAME OVER", width / 2, 70, Graphics.TOP | Graphics.HCENTER);
                        g.setColor(0xffffff);
                        g.drawString("Banzai!", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("The island has been overrun.", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("This is a major setback", width / 2, 135, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("to the War in the Pacific.", width / 2, 155, Graphics.TOP | Graphics.HCENTER);
                        g.setColor(0xff0000);
                        g.drawString("Press '0' To Proceed", width / 2, 182, Graphics.TOP | Graphics.HCENTER);
                        gameTimer++;
                        cannon.shooting = 0;
                        skyCurrent = skyDay;
                        return;
                    }
                }


                // leaves the game over screen
                if (gameTimer > 20 && (Bomber.hitCount >= 40 || ShipSprite.damage >= 40 || Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40) && endPhase == 2) {
                    // Key 0 on the game-over screen sets endPhase 2; the game returns to level 1
                    // and the score check decides the next screen.
                    resumeFlag = 1;
                    level = 1;
                    
                    // Show the high score table
                    showHighScores();
                }
            }
        } else if (paused) {
            // draws the PAUSED label on the screen
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));                //Pause Label
            g.setColor(0xffffff);
            // Only the label is drawn, centred on the screen's middle row; nothing advances until
            // soft key 2 clears paused.
            g.fillRoundRect(5, height / 2 - 10, width - 10, 20, 10, 10);
            g.setColor(0x000000);
            g.drawString("PAUSED", width / 2, (height / 2) - 5, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // Resets all the static values of the classes

    public final void resetGame() {

        // Clears kill counts, bonus flags, spawn rolls, cannon state, shot and intro progress,
        // end-of-level state and ammo, but leaves Bomber.hitCount, ShipSprite.damage and
        // totalScore alone; run moves the damage counters into the next level after calling this.
        Plane.shotCount = 0;
        Bomber.bombsDestroyed = 0;
        ExplosionAnimation.hitCount = 0;
        ShipSprite.streak = 0;
        ExplosionAnimation.inFlight = false;
        Bomber.bonusReady = false;
        ShipSprite.milestoneFlag = false;
        ExplosionAnimation.bonusAwarded = false;
        // Base spawn rolls: about once in 80 frames for each bomber and, below, once in 40 for
        // each ship direction, before the milestones shorten them.
        Bomber.spawnOdds = 80;
        gameTimer = -1;
        ShipSprite.lastShot = -1;
        cannon.shooting = 0;
        cannon.elevation = 0;
        cannon.cannonType = 0;
        // Position 2 is the same value the centre bomber is given as its targetPosition.
        cannon.position = 2;
        cannon.muzzleOffset = 0;
        cannon.moveRequested = 0;
        stage = 0;
        diveStep = 0;
        planeX = 0;
        planeY = 0;
        cannon.fireFrame = 13;
        cannon.firing = false;
        skyCurrent = skyDay;
        endPhase = 0;
        messageTimer = 0;
        messageOffset = 0;
        ammo = 35;
        ShipSprite.bonusTotal = 0;
        ShipSprite.bigHitCount = 0;
        ShipSprite.scoreBonus = 0;
        ShipSprite.smallHitCount = 0;
        ShipSprite.score = 0;
        ShipSprite.hitCount = 0;
        ShipSprite.spawnOdds = 40;
        Bomber.blastFlag = 0;
        Plane.hitFlag = 0;
    }
    //function to calculate and enter highest score to  high score table

    public final void showHighScores() {
        // Ends a run: endPhase returns to 0 and, after ScoreStore.load, totalScore is compared
        // with the five stored scores. A score not above any of them returns to the menu; beating
        // at least one opens a new TopScoreForm. With stored scores 9000, 7000, 5000, 3000 and
        // 1000, a total of 1000 goes to the menu and 1500 opens the form.
        scoreShown = 1;
        rankScore = totalScore;
        endPhase = 0;

        ScoreStore.load(ScoreStore.labels, ScoreStore.scores);

        //Without a top score go back to the menu, otherwise open the score entry form
        if (rankScore <= ScoreStore.scores[0] && rankScore <= ScoreStore.scores[1] && rankScore <= ScoreStore.scores[2] && rankScore <= ScoreStore.scores[3] && rankScore <= ScoreStore.scores[4]) {
            midlet.menuScreen.state = "wannacompete";
            midlet.display.setCurrent(midlet.menuScreen);
        } else {
            midlet.topScoreForm = new TopScoreForm(midlet);
            midlet.display.setCurrent(midlet.topScoreForm);
        }
    }

    // handles aiming, firing, menu, pause and level progression keys

    public final void keyPressed(int keyCode) {
        // Keys only change fields, and paint acts on them in its next frame. Aiming works only
        // during unpaused play, movement and fire whenever not paused, and key 5 also skips the
        // intro and moves the end-of-level sequence forward.
        switch (keyCode) {
            case KEY_UP_ARROW:
            case KEY_NUM2: {
                if (screenState == 0 && !paused) {
                    // Elevation moves one step per press and is held within 0 to 3.
                    if (cannon.elevation == 3) {
                        cannon.elevation = 3;
                    } else {
                        cannon.elevation++;
                    }
                }
                break;
            }
            case KEY_DOWN_ARROW:
            case KEY_NUM8: {
                if (screenState == 0 && !paused) {
                    if (cannon.elevation == 0) {
                        cannon.elevation = 0;
                    } else {
                        cannon.elevation--;
                    }
                }
                break;
            }
            case KEY_LEFT_ARROW:
            case KEY_NUM4: {
                if (!paused) {
                    // Sets a move request with direction 1 for left or 2 for right; resetGame
                    // clears the request.
                    cannon.moveRequested = 1;
                    cannon.moveDirection = 1;
                }
                break;

            }
            case KEY_RIGHT_ARROW:
            case KEY_NUM6: {
                if (!paused) {
                    cannon.moveRequested = 1;
                    cannon.moveDirection = 2;
                }
                break;
            }

            // fires the cannon 
            case KEY_SOFTKEY3: //Use either key 5 or the Fire key on the device
            case KEY_NUM5: {
                // Pressing 5 during the intro skips straight to the loading screen, clearing the
                // intro state just as the end of the scroll does.
                if (introPlaying) {
                    if (!paused) {

                        introPlaying = false;
                        loadProgress = 0;
                        introScroll = 0;
                        diveStep = 0;
                        planeX = 0;
                        planeY = 0;
                        screenState = 1;
                    }
                }
                // Every unpaused press arms a shot; during an end sequence paint clears
                // cannon.shooting again on each counted frame.
                if (!paused) {
                    soundRestart = true;
                    cannon.shooting = 1;
                    firePressed = true;

                    // After the statistics (gameTimer above 20), a won level moves to endPhase 1,
                    // which shows the level message.
                    if (endPhase == 0) {

                        if (gameTimer > 20) {
                            if (Bomber.bombsDestroyed == killGoal || ShipSprite.streak == killGoal || ExplosionAnimation.hitCount == killGoal) {
                                endPhase = 1;
                            }
                        }
                    }
                    // A loss moves to endPhase 1 as well, which shows the game-over screen.
                    if (endPhase == 0 && gameTimer > 20) {
                        if ((Bomber.hitCount >= 40 || ShipSprite.damage >= 40 || Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40)) {

                            endPhase = 1;
                        }
                    }

                }
                break;
            }
            case KEY_SOFTKEY1: {
                if (!paused) {
                    // The menu opens only during live play, in its submenu state with the first
                    // entry selected.
                    if (gameTimer == -1 && screenState == 0) // Soft Key "Menu"

                    {
                        midlet.menuScreen.selectedIndex = 0;
                        midlet.menuScreen.state = "submenu";
                        midlet.display.setCurrent(midlet.menuScreen);
                    }
                }
                break;
            }
            case KEY_SOFTKEY2: {
                // Pause toggles only during live play, so loading and end screens cannot be
                // paused.
                if (screenState == 0 && gameTimer == -1) {
                    if (paused) {
                        paused = false;
                    } else if (!paused) {
                        paused = true;
                    }
                }
                break;
            }
            case KEY_NUM0: {
                if (!paused) {

                    // Key 0 moves endPhase from 1 to 2 only after the statistics; paint then
                    // starts the next level or leaves the game-over screen while the key is held.
                    if (endPhase == 1) {

                        if (gameTimer > 20) {
                            if (Bomber.bombsDestroyed == killGoal || ShipSprite.streak == killGoal || ExplosionAnimation.hitCount == killGoal) {
                                endPhase = 2;
                            }
                        }
                    }

                    if (endPhase == 1 && gameTimer > 20) {

                        if ((Bomber.hitCount >= 40 || ShipSprite.damage >= 40 || Bomber.hitCount + ExplosionAnimation.overlapTicks >= 40)) {
                            endPhase = 2;
                        }

                    }
                }

                break;
            }
            case KEY_STAR: {
                break;
            }
        }
    }

    /**
     * Only the fire and 0 keys change state on release; the arrow cases end in a break either way.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case KEY_UP_ARROW:

            case KEY_NUM2: {
                // When paused, this case falls through to the next ones, which also end in a
                // break.
                if (!paused) {
                    break;
                }
            }

            case KEY_DOWN_ARROW:

            case KEY_NUM8: {
                if (!paused) {
                    break;
                }

            }
            case KEY_LEFT_ARROW:

            case KEY_NUM4: {
                break;

            }
            case KEY_RIGHT_ARROW:

            case KEY_NUM6: {

                break;
            }
            case KEY_SOFTKEY3:
            case KEY_NUM5: {
                // Releasing fire ends the shot-position latch in levels 1 and 3.
                if (!paused && (level == 1 || level == 3)) {
                    firePressed = false;
                }

                break;
            }
            case KEY_NUM0: {
                if (!paused) {
                    // Releasing 0 drops endPhase back to 0, so endPhase 2 holds only while the key
                    // is down.
                    endPhase = 0;
                }
                break;
            }
        }
    }
}
