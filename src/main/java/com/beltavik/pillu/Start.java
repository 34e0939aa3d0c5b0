/*
 * Runs a one-screen dodge-and-catch game inside an Android activity. onCreate looks up the views,
 * loads an ad banner, the looping music and three sound effects, then starts a java.util.Timer
 * that posts changePosition to the main thread through a Handler every 20 ms. Each tick first runs
 * checkHits against the positions drawn on the tick before, then moves the snake, two sprites that
 * cross the screen and five falling cherries, and places the player view under the last touch
 * stored by onTouchEvent. All game state lives in fields that these methods share. When life
 * reaches zero, or on back or pause, the timer is cancelled and set to null, and the activity
 * finishes.
 */
package com.beltavik.pillu;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the state of one round: float positions for every moving view, a lives counter that starts
 * at 3, and a double score that is shown as an int.
 */
public class Start extends AppCompatActivity{


    /**
     * Sprites are moved with setX/setY on every tick, while save1 to save7 are only read for their
     * hit rectangles in checkHits.
     */
    ImageView snake,snk1,snk2, player,back,redcherry,yellowcherry,orangecherry,greencherry,specialcherry,
            life1,life2,life3,mid,save1,save2,save3,save4,save5,save6,save7;
    /**
     * Created on the main thread, so runnables posted to it from the timer thread run on the UI
     * thread, where views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Set to null once cancelled. The null checks in checkHits, onBackPressed and onPause rely on
     * that, so the shutdown and the Retry launch run at most once.
     */
    private Timer timer = new Timer();
    /**
     * Display size in pixels, read once in onCreate and used as the bound for every wrap and
     * random spawn.
     */
    float screenx,screeny;
    AdView mAdView;
    MediaPlayer music;
    SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load; they are static and are reassigned whenever onCreate
     * or onStart builds a new pool.
     */
    private static int touchhogya;
    private static int ballmili;
    private static int ballgiri;
   TextView score,scoreencounter;
    /**
     * Direction of the snake: true moves it down 2 px per tick, false moves it up 3 px per tick.
     */
    boolean snakeMovingDown=true;
    /**
     * x and y hold the last touch point. Both start at 0, which changePosition treats as no touch
     * yet.
     */
    float snakex,snakey,x,y,snk1x,snk1y,snk2x,snk2y;
    /**
     * All cherry positions start at 0,0, so every cherry first falls from the left edge until it
     * is caught, lost or wraps.
     */
    float redx,redy,yelx,yely,greex,greey,orangex,orangey,spex,spey;
    double scores;
    /**
     * Lives left. Each hit by the snake, snk1 or snk2 removes one, and checkHits ends the round at
     * 0 or below.
     */
    private int life=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        player=findViewById(R.id.player);
        snake=findViewById(R.id.snake);
        // Initialises the ads SDK with the app id from a string resource before the banner below
        // is asked to load.
        MobileAds.initialize(this, getString(R.string.pillukiappid));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        score=findViewById(R.id.score);
        back=findViewById(R.id.back);
        scoreencounter=findViewById(R.id.scoreencounter);
        redcherry=findViewById(R.id.redcherry);
        yellowcherry=findViewById(R.id.yellowcherry);
        greencherry=findViewById(R.id.greencherry);
        orangecherry=findViewById(R.id.orangecherry);
        specialcherry=findViewById(R.id.specialcherry);
        save1=findViewById(R.id.save1);
        save2=findViewById(R.id.save2);
        save3=findViewById(R.id.save3);
        save4=findViewById(R.id.save4);
        save5=findViewById(R.id.save5);
        save6=findViewById(R.id.save6);
        save7=findViewById(R.id.save7);
        life1=findViewById(R.id.life1);
        life2=findViewById(R.id.life2);
        life3=findViewById(R.id.life3);
        mid=findViewById(R.id.mid);
        snk1=findViewById(R.id.snk1);
        snk2=findViewById(R.id.snk2);




        // getSize fills the Point with the display width and height in pixels.
        Display display=getWindowManager().getDefaultDisplay();
        Point size=new Point();
        display.getSize(size);

        screenx= size.x;
        screeny=size.y;

        // Ticks every 20 ms starting at once, about 50 ticks per second. All speeds below are
        // pixels per tick, so 2 px per tick is about 100 px per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's own thread, which must not touch views, so
                // the frame is handed to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changePosition();
                    }
                });
            }
        }, 0, 20);

        // The first tick sets the snake and snk2 from their fields, which start at 0, so these
        // starting offsets last only until then.
        snake.setX(-15);
        snake.setY(-15);


        snk2.setX(-15);
        snk2.setY(-15);

        // getHeight is still 0 before layout, so this puts snk1 at screenx. The first tick then
        // finds snk1x at -10 and moves it to screenx+20 with a random y.
        snk1.setX(screenx+snk1.getHeight());
        snk1.setY(screeny/2);



        // Keeps the popup label near the top-left corner until the first catch or loss moves it.
        scoreencounter.setY(-20);
        scoreencounter.setX(-30);
        // Looping background music. It is stopped on game over, back or pause, and released in
        // onDestroy.
        music = MediaPlayer.create(this, R.raw.music);
        music.setLooping(true); // Set looping
        music.start();

        // A pool that can play up to 3 streams at once; the three effects below are loaded into
        // it.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        touchhogya = soundPool.load(getApplicationContext(),R.raw.attack, 1);

        ballmili=soundPool.load(getApplicationContext(),R.raw.ballup, 1);
        ballgiri = soundPool.load(getApplicationContext(),R.raw.balldrop, 1);



    }
    @Override
    protected void onStart() {
        // onStart runs after onCreate and on every later start. The ids stored below belong to
        // this pool, which replaces the one from onCreate once that one is released.
        soundPool.release();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        touchhogya = soundPool.load(getApplicationContext(),R.raw.attack, 1);

        ballmili=soundPool.load(getApplicationContext(),R.raw.ballup, 1);
        ballgiri = soundPool.load(getApplicationContext(),R.raw.balldrop, 1);

        super.onStart();
    }
    /**
     * Plays the hit sound once at full volume on both sides, since a loop value of 0 means no
     * repeat. checkHits calls it on each snake hit.
     */
    public void touchhogya() {
        soundPool.play(touchhogya,  // SoundID
               1,   // left volume
               1,   // right volume
               1,   // priority
               0,   // loop
               1.0f // playback rate
        );

    }
    /**
     * Plays the catch sound once; checkHits calls it when the player touches a cherry.
     */
    public void ballmili() {
        soundPool.play(ballmili,  // SoundID
                1,   // left volume
                1,   // right volume
                1,   // priority
                0,   // loop
                1.0f // playback rate
        );
    }
    /**
     * Plays the drop sound once; checkHits calls it when a cherry reaches a save zone.
     */
    public void ballgiri() {
        soundPool.play(ballgiri,  // SoundID
                1,   // left volume
                1,   // right volume
                1,   // priority
                0,   // loop
                1.0f // playback rate
        );
    }




    /**
     * Only records the touch point. The player view moves on the next tick, so it follows the
     * finger with up to 20 ms delay. Returning true keeps the move events of the gesture coming to
     * this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x=event.getX();
        y=event.getY();

        return true;
    }

    /**
     * Advances one frame. Hits are tested before anything moves, against the rectangles the views
     * had after the last tick, so any field that checkHits resets is applied by the moves below.
     */
    private void changePosition() {

        checkHits();

        // Moving down: the back image sits two snake heights above the head and mid one height
        // above it, so the three views form a vertical chain trailing the head.
        if (snakeMovingDown){

            snakey += 2;
            // The drawables are set again on every tick, so the images always match the current
            // direction.
            back.setImageDrawable(getResources().getDrawable(R.drawable.back));
            snake.setImageDrawable(getResources().getDrawable(R.drawable.snake));

            back.setX(snakex);
            back.setY(snakey-snake.getHeight()*2);

            mid.setX(snakex);
            mid.setY(snakey-snake.getHeight());
            snake.setX(snakex);
            snake.setY(snakey);


        }

        // Moving up: the chain is mirrored below the head and the up-facing images are used. The
        // direction flips come after both branches, so only one branch runs per tick.
        if (!snakeMovingDown) {

            snakey -= 3;
            back.setImageDrawable(getResources().getDrawable(R.drawable.downback));
            snake.setImageDrawable(getResources().getDrawable(R.drawable.upface));

            back.setX(snakex);
            back.setY(snakey + snake.getHeight()*2);

            mid.setX(snakex);
            mid.setY(snakey + snake.getHeight());

            snake.setX(snakex);
            snake.setY(snakey);

        }


        // Turns the snake down once the whole chain is above the top, e.g. with a height of 100
        // when snakey falls below -200. The new x lies in [0, screenx - width): screenx 1080,
        // width 80 and random 0.5 give 500.
        if (snakey+snake.getHeight()*2<0) {
            double myRandomNumber = Math.random();
            snakex = (float) Math.floor(myRandomNumber * (screenx - snake.getWidth()));
            snakeMovingDown=true;
        }





        // Turns the snake up once snakey exceeds screeny plus one height, e.g. 2020 for screeny
        // 1920 and height 100, so the head has passed the bottom edge before it comes back.
        if (snakey-snake.getHeight()*2>screeny-snake.getHeight()) {
            double myRandomNumber = Math.random();
            snakex = (float) Math.floor(myRandomNumber * (screenx - snake.getWidth()));



            snakeMovingDown=false;
        }


        // snk1 crosses from right to left at 10 px per tick. Once it passes x 0 it restarts at
        // screenx+20 with a random y in [0, screeny - height).
        snk1x-=10;


        if (snk1x<0){
            snk1x =screenx + 20;
            double myRandomNumber = Math.random();
            snk1y = (float) Math.floor(myRandomNumber * (screeny-snk1.getHeight()));
        }


        snk1.setX(snk1x);
        snk1.setY(snk1y);



        // snk2 crosses from left to right at 5 px per tick. After it passes screenx it restarts at
        // -10 with a new random y.
        snk2x+=5;


        if (snk2x>screenx){

            double myRandomNumber = Math.random();
            snk2y = (float) Math.floor(myRandomNumber * (screeny-snk2.getHeight()));
            snk2x =-10;
        }


        snk2.setX(snk2x);
        snk2.setY(snk2y);


        // Each cherry falls at its own speed: red 2, green 1, yellow 3 and orange 1 px per tick.
        // If checkHits has not caught or lost it, it wraps to just above the top with a random x
        // once it is past screeny.
        redy+=2;

        if (redy>screeny){
            redy=-10;

                double myRandomNumber = Math.random();
            redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
        }
        redcherry.setX(redx);
        redcherry.setY(redy);

        greey+=1;

        if (greey>screeny){
            greey=-20;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        greencherry.setX(greex);
        greencherry.setY(greey);


        yely+=3;

        if (yely>screeny){
            yely=-20;
            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        yellowcherry.setX(yelx);
        yellowcherry.setY(yely);


        orangey+=1;

        if (orangey>screeny){
            orangey=-20;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        orangecherry.setX(orangex);
        orangecherry.setY(orangey);

        // The special cherry moves 90 px per tick, so on a 1920 px screen it crosses in about 22
        // ticks, under half a second. checkHits tests it only against the player.
        spey+=90;

        if (spey>screeny){
            spey=-20;
            double myRandomNumber = Math.random();
            spex = (float) Math.floor(myRandomNumber * (screenx - specialcherry.getWidth()));

        }

        specialcherry.setX(spex);
        specialcherry.setY(spey);

        // Skipped until the first touch, and a touch at exactly x 0 or y 0 is ignored too. The
        // view is centred on the point using integer halves of its size, e.g. a width of 101 gives
        // an offset of 50.
        if (x!=0.0f&&y!=0.0f){
            player.setX(x-(player.getWidth()/2));
            player.setY(y-(player.getHeight()/2));
        }

    }

    /**
     * Tests the player against the three snake views and the five cherries, then tests four
     * cherries against the seven save zones, and finally updates the lives shown and ends the
     * round. Every test is independent, so one tick can apply several of them.
     */
    private void checkHits() {
        // getHitRect gives each view's bounds in its parent, translation included, which is where
        // the last tick placed it.
        Rect snakeRect = new Rect();
        snake.getHitRect(snakeRect);
        Rect playerRect = new Rect();
        player.getHitRect(playerRect);
        Rect snk1Rect = new Rect();
        snk1.getHitRect(snk1Rect);
        Rect snk2Rect = new Rect();
        snk2.getHitRect(snk2Rect);

        Rect greenRect = new Rect();
        greencherry.getHitRect(greenRect);
        Rect redRect = new Rect();
        redcherry.getHitRect(redRect);
        Rect yellowRect = new Rect();
        yellowcherry.getHitRect(yellowRect);
        Rect orangeRect = new Rect();
        orangecherry.getHitRect(orangeRect);
        Rect specialRect = new Rect();
        specialcherry.getHitRect(specialRect);
                                               // zones where falling cherries are lost
                      Rect save1Rect = new Rect();
                       save1.getHitRect(save1Rect);
                       Rect save2Rect = new Rect();
                       save2.getHitRect(save2Rect);

                       Rect save3Rect = new Rect();
                       save3.getHitRect(save3Rect);
                       Rect save4Rect = new Rect();
                       save4.getHitRect(save4Rect);
                       Rect save5Rect = new Rect();
                       save5.getHitRect(save5Rect);
                       Rect save6Rect = new Rect();
                       save6.getHitRect(save6Rect);
                       Rect save7Rect = new Rect();
                       save7.getHitRect(save7Rect);
        // A snake hit costs one life and pushes the snake past the end of its path so that the
        // next tick reverses it. Moving down, snakey becomes screeny+h; after +2 it exceeds
        // screeny+h and the snake turns up with a new x. Moving up, snakey becomes -20 and keeps
        // rising until it is below -2h.
        if (Rect.intersects(playerRect, snakeRect)) {
            life-=1;
            touchhogya();
            if (snakeMovingDown){
                snakey=screeny+snake.getHeight();
            } else {
                snakey=-20;
            }

        }

        // snk1 is set to -15, so the next tick finds it below 0 and respawns it at the right edge
        // with a new y.
        if (Rect.intersects(playerRect, snk1Rect)) {
            touchhogya();

            life-=1;
            snk1x=-15;


        }
        // snk2 is sent back to the left edge with a new y right away, and then keeps moving right.
        if (Rect.intersects(playerRect, snk2Rect)) {
            touchhogya();
            life-=1;
            snk2x=-15;

            double myRandomNumber = Math.random();
            snk2y = (float) Math.floor(myRandomNumber * (screeny-snk2.getHeight()));

        }
        // On a catch the label shows the points where the cherry was, the score grows, and the
        // cherry restarts at -15 with a new x. The values are yellow 10, green 20, orange 25, red
        // 30 and special 100, and the double score is shown cut to an int.
        if (Rect.intersects(playerRect, greenRect)) {
            ballmili();
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("+20");
            scores+=20;
            double myRandomNumber = Math.random();
             greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
            score.setText("Score: "+(int) scores);
            greey=-15;

        }
        if (Rect.intersects(playerRect, orangeRect)) {
            ballmili();
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("+25");
            scores+=25;
            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
            score.setText("Score: "+(int) scores);
            orangey=-15;

        }
        if (Rect.intersects(playerRect, redRect)) {
            ballmili();
            scoreencounter.setX(redx);
            scoreencounter.setY(redy);
            scoreencounter.setText("+30");
            scores+=30;
            double myRandomNumber = Math.random();
            redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
            score.setText("Score: "+(int) scores);
            redy=-15;

        }
        if (Rect.intersects(playerRect, yellowRect)) {
            ballmili();
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("+10");
            scores+=10;
            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
            score.setText("Score: "+(int) scores);
            yely=-15;

        }
        if (Rect.intersects(playerRect, specialRect)) {
            ballmili();
            scoreencounter.setX(spex);
            scoreencounter.setY(spey);
            scoreencounter.setText("+100");
            scores+=100;
            double myRandomNumber = Math.random();
            spex = (float) Math.floor(myRandomNumber * (screenx - specialcherry.getWidth()));
            score.setText("Score: "+(int) scores);
            spey=-15;

        }

     // Hitting several save zones in one tick runs every matching branch. redRect is not recomputed,
     // so the sound plays again and x is drawn again each time. A lost cherry costs no life and no
     // score.
     if (Rect.intersects(redRect, save1Rect)) {
             // On a loss into a save zone the label shows * at the cherry, the drop sound plays,
             // and the cherry restarts at -15 with a new x. The same block repeats for each zone
             // and for green, yellow and orange below.
             scoreencounter.setX(redx);
             scoreencounter.setY(redy);
             scoreencounter.setText("*");

             ballgiri();
             scoreencounter.setX(redx);
             scoreencounter.setY(redy);

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }
     if (Rect.intersects(redRect, save2Rect)) {
             scoreencounter.setX(redx);
             scoreencounter.setY(redy);
             scoreencounter.setText("*");

             ballgiri();

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }
     if (Rect.intersects(redRect, save3Rect)) {
             scoreencounter.setX(redx);
             scoreencounter.setY(redy);
             scoreencounter.setText("*");

             ballgiri();

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }

     if (Rect.intersects(redRect, save4Rect)) {
             scoreencounter.setX(redx);
            scoreencounter.setY(redy);
             scoreencounter.setText("*");

            ballgiri();

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }
     if (Rect.intersects(redRect, save5Rect)) {
             scoreencounter.setX(redx);
             scoreencounter.setY(redy);
             scoreencounter.setText("*");

            ballgiri();

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }
     if (Rect.intersects(redRect, save6Rect)) {
             scoreencounter.setX(redx);
            scoreencounter.setY(redy);
             scoreencounter.setText("*");

            ballgiri();

             redy=-15;

             double myRandomNumber = Math.random();
             redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }
     if (Rect.intersects(redRect, save7Rect)) {
            scoreencounter.setX(redx);
            scoreencounter.setY(redy);
            scoreencounter.setText("*");

            ballgiri();

            redy=-15;

            double myRandomNumber = Math.random();
            redx = (float) Math.floor(myRandomNumber * (screenx - redcherry.getWidth()));
         }

        // Green gets the same seven-zone test on its own fields. The special cherry has no zone
        // test and only wraps at the bottom in changePosition.
        if (Rect.intersects(greenRect, save1Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        if (Rect.intersects(greenRect, save2Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        if (Rect.intersects(greenRect, save3Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }

        if (Rect.intersects(greenRect, save4Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        if (Rect.intersects(greenRect, save5Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        if (Rect.intersects(greenRect, save6Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }
        if (Rect.intersects(greenRect, save7Rect)) {
            scoreencounter.setX(greex);
            scoreencounter.setY(greey);
            scoreencounter.setText("*");

            ballgiri();

            greey=-15;

            double myRandomNumber = Math.random();
            greex = (float) Math.floor(myRandomNumber * (screenx - greencherry.getWidth()));
        }


        if (Rect.intersects(yellowRect, save1Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        if (Rect.intersects(yellowRect, save2Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        if (Rect.intersects(yellowRect, save3Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }

        if (Rect.intersects(yellowRect, save4Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        if (Rect.intersects(yellowRect, save5Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        if (Rect.intersects(yellowRect, save6Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }
        if (Rect.intersects(yellowRect, save7Rect)) {
            scoreencounter.setX(yelx);
            scoreencounter.setY(yely);
            scoreencounter.setText("*");

            ballgiri();

            yely=-15;

            double myRandomNumber = Math.random();
            yelx = (float) Math.floor(myRandomNumber * (screenx - yellowcherry.getWidth()));
        }


        if (Rect.intersects(orangeRect, save1Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        if (Rect.intersects(orangeRect, save2Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        if (Rect.intersects(orangeRect, save3Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }

        if (Rect.intersects(orangeRect, save4Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        if (Rect.intersects(orangeRect, save5Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        if (Rect.intersects(orangeRect, save6Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }
        if (Rect.intersects(orangeRect, save7Rect)) {
            scoreencounter.setX(orangex);
            scoreencounter.setY(orangey);
            scoreencounter.setText("*");

            ballgiri();

            orangey=-15;

            double myRandomNumber = Math.random();
            orangex = (float) Math.floor(myRandomNumber * (screenx - orangecherry.getWidth()));
        }

        // Game over stops the music, cancels the timer and starts Retry with the score as an int
        // extra named SCORE. Because timer is then null, this runs only once, even if a tick that
        // was already posted still reaches checkHits after the cancel.
        if (life<=0){
            life1.setVisibility(View.INVISIBLE);

            if (music.isPlaying()) {
                music.stop();}
                if (timer!=null){
                timer.cancel();
                timer.purge();
            timer=null;
            finish();
            Intent intent = new Intent(getApplicationContext(), Retry.class);
            intent.putExtra("SCORE", (int) scores);
            startActivity(intent);
        }}
        // Shows the lives left: at 2 life3 is hidden, and at 1 life1 is hidden.
        if (life==1){
            life1.setVisibility(View.INVISIBLE);
        }
        if (life==2){
            life3.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * super finishes the activity, and this method then stops the music and the timer. With timer
     * null, the onPause that follows skips its own shutdown.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        if (music.isPlaying()) {
            music.stop();
        }
        if (timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
       if (music.isPlaying()) {
           music.stop();
       }
        if (timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
            finish();
        }
    }

    /**
     * Frees the music player and the current sound pool; both belong to this activity and are not
     * used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        music.release();
        soundPool.release();
    }

}
