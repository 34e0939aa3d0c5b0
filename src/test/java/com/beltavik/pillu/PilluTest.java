/*
 * Robolectric tests drive the app's Menu, Start game and Retry screens, starting from the launcher
 * intent that LaunchApp resolves. The tests write Start's public position fields directly to put
 * snakes and cherries where they want them. They then step the main looper with waitFor until the
 * game's timer ticks produce the expected state. play() parks every hazard off screen, so a
 * collision happens only when a test moves something onto the player. The "GAMEDATA" preferences
 * carry HISCORE from Retry to Menu. The game field lets the @After hook reach whichever game the
 * test left running.
 */
package com.beltavik.pillu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PilluTest {
    /**
     * Holds the controller of the last game built by play(); it stays null in tests that never
     * call play(), and stopGame then does nothing.
     */
    private ActivityController<Start> game;

    @After
    public void stopGame() {
        // A running game's timer would go on posting ticks into the next test.
        if (game != null && !game.get().isFinishing()) {
            // A game that is already finishing is skipped; the back/pause test shows that
            // finishing also stops the timer.
            game.pause();
        }
    }

    private static Menu launchMenu() throws Exception {
        // The cast holds only while the manifest's launcher activity is Menu; any other launcher
        // would throw ClassCastException here.
        return (Menu) LaunchApp.launch();
    }

    /** Menu, then Play, then the game it starts, with snakes and cherries parked far off screen. */
    private Start play() throws Exception {
        Menu menu = launchMenu();
        menu.play.performClick();
        // Only create() runs at this point, so the positions can be overwritten before the later
        // lifecycle steps start the ticks.
        game = Robolectric.buildActivity(Start.class, shadowOf(menu).getNextStartedActivity()).create();
        Start s = game.get();
        // -100000 puts the snake and every cherry far above the screen, and 100000 puts snk1 far
        // past its right edge, so nothing reaches the player on its own.
        s.snakey = s.snk2x = s.redy = s.greey = s.yely = s.orangey = s.spey = -100000;
        s.snk1x = 100000;
        game.start().postCreate(null).resume().visible();
        return s;
    }

    /** Runs the main looper's tasks, game ticks among them, one at a time until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Capped at 3000 rounds; when the queue is idle the 5 ms sleep lets the timer post its
        // next tick, and if the condition never holds the assertTrue below fails.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                // One task at a time lets the condition be checked after every tick, so a
                // short-lived state such as the snake's turn is not stepped past.
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void assertTimerStopped() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idle() drains the queued tasks, and the 100 ms sleep gives a live timer time to post
        // again; an idle looper afterwards means no ticks are arriving.
        looper.idle();
        Thread.sleep(100);
        assertTrue(looper.isIdle());
    }

    private static void placeOn(View thing, View target) {
        thing.setX(target.getX());
        thing.setY(target.getY());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int imageOf(ImageView view) {
        // Compares by the resource id the drawable was created from, which is what the R.drawable
        // assertions check.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences gameData() {
        // Same file and HISCORE key that Menu reads and Retry writes, so tests can seed and
        // inspect the stored best.
        return RuntimeEnvironment.getApplication().getSharedPreferences("GAMEDATA", Context.MODE_PRIVATE);
    }

    private static Retry retry(int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Retry.class).putExtra("SCORE", score);
        return Robolectric.buildActivity(Retry.class, intent).setup().get();
    }

    private static void assertStartedNewGame(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        assertEquals(Start.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void launcherOpensMenuWhoseLabelShowsAStoredHighScore() throws Exception {
        Menu menu = launchMenu();
        assertEquals("Play", text(menu.play));
        assertEquals("No HiScore yet", text(menu.scoresss));
        // commit() writes synchronously, so the freshly launched menu on the next line already
        // reads 70.
        gameData().edit().putInt("HISCORE", 70).commit();
        assertEquals("HiScore: 70", text(launchMenu().scoresss));
    }

    @Test
    public void playStartsTheGameAndFinishesTheMenu() throws Exception {
        Menu menu = launchMenu();
        menu.play.performClick();
        assertStartedNewGame(menu);
    }

    @Test
    public void gameScreenLoopsTheMusicAndShowsTheBanner() throws Exception {
        Start s = play();
        assertTrue(s.music.isPlaying());
        assertTrue(s.music.isLooping());
        assertNotNull(s.mAdView.getBackground());
    }

    @Test
    public void snakesAndCherriesMoveAndWrap() throws Exception {
        Start s = play();
        s.snakey = 0;
        s.snk1x = 200;
        s.snk2x = 0;
        s.redy = s.greey = s.yely = s.orangey = s.spey = 0;
        // A snake y above 0 proves at least one tick has moved things from the zero positions set
        // above.
        waitFor(() -> s.snake.getY() > 0);
        assertEquals(R.drawable.snake, imageOf(s.snake));
        assertEquals(R.drawable.back, imageOf(s.back));
        assertTrue(s.snk1.getX() < 200 && s.snk2.getX() > 0);
        for (ImageView cherry : new ImageView[] {s.redcherry, s.greencherry, s.yellowcherry, s.orangecherry, s.specialcherry}) {
            assertTrue(cherry.getY() > 0);
        }

        // Past the bottom the snake turns up at a new x; snk1, snk2 and a cherry wrap with a new y or x.
        s.snakey = s.screeny + 100;
        s.snakex = -1000;
        s.snk1x = 5;
        s.snk2x = s.screenx;
        s.snk1y = s.snk2y = -1000;
        s.redy = s.screeny;
        s.redx = -1000;
        waitFor(() -> !s.snakeMovingDown);
        assertTrue(s.snakex >= 0 && s.snk1y >= 0 && s.snk2y >= 0 && s.redx >= 0);
        // snk1, started near the left edge, reappears at screenx + 20, while snk2, started at the
        // right edge, reappears at -10; the red cherry falling past the bottom restarts at y -10.
        assertEquals(s.screenx + 20, s.snk1x, 0);
        assertEquals(-10, s.snk2x, 0);
        assertEquals(-10, s.redy, 0);
        // The y at the moment of turning is kept so a later smaller y shows the snake now moving
        // up.
        float turnedAt = s.snakey;
        waitFor(() -> s.snakey < turnedAt);
        assertEquals(R.drawable.upface, imageOf(s.snake));
        assertEquals(R.drawable.downback, imageOf(s.back));
    }

    @Test
    public void playerFollowsTheLastTouch() throws Exception {
        Start s = play();
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // The player is centred on the touch: at (100, 300) with height h its y becomes 300 - h/2,
        // using integer division of the size.
        waitFor(() -> s.player.getY() == 300 - s.player.getHeight() / 2);
        assertEquals(100 - s.player.getWidth() / 2, s.player.getX(), 0);
    }

    @Test
    public void eachCaughtCherryScoresItsValue() throws Exception {
        Start s = play();
        // A LinkedHashMap keeps the cherries in a fixed order; each round waits for the score to
        // rise from that round's own baseline.
        Map<ImageView, Integer> values = new LinkedHashMap<>();
        values.put(s.greencherry, 20);
        values.put(s.orangecherry, 25);
        values.put(s.redcherry, 30);
        values.put(s.yellowcherry, 10);
        values.put(s.specialcherry, 100);
        for (Map.Entry<ImageView, Integer> cherry : values.entrySet()) {
            double before = s.scores;
            placeOn(cherry.getKey(), s.player);
            waitFor(() -> s.scores > before);
            assertEquals(before + cherry.getValue(), s.scores, 0);
            assertEquals("Score: " + (int) s.scores, text(s.score));
            assertEquals("+" + cherry.getValue(), text(s.scoreencounter));
            // A caught cherry is sent back above the player rather than left on it.
            assertTrue(cherry.getKey().getY() < s.player.getY());
        }
        assertTrue(shadowOf(s.soundPool).wasResourcePlayed(R.raw.ballup));
    }

    @Test
    public void cherryReachingASaveZoneIsLost() throws Exception {
        Start s = play();
        // A cherry placed on a save zone is lost instead of scored: "*" is shown, the drop sound
        // plays, and the score stays at 0.
        placeOn(s.redcherry, s.save3);
        waitFor(() -> "*".equals(text(s.scoreencounter)));
        assertTrue(shadowOf(s.soundPool).wasResourcePlayed(R.raw.balldrop));
        assertTrue(s.redy < 0);
        assertEquals("Score: 0", text(s.score));
        // Losing a cherry costs no life.
        assertEquals(View.VISIBLE, s.life3.getVisibility());
    }

    @Test
    public void eachSnakeTouchCostsALifeAndTheThirdEndsTheGame() throws Exception {
        Start s = play();
        // A nonzero score lets the test check that Retry receives it through the SCORE extra.
        s.scores = 55;
        // The snake moving down hits a player at the left edge once, then passes off the bottom.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 300, 0));
        // A touch at x = 1 centres the player there, which leaves its left edge below 0.
        waitFor(() -> s.player.getX() < 0);
        s.snakex = 0;
        s.snakey = s.player.getY();
        waitFor(() -> s.life3.getVisibility() == View.INVISIBLE);
        assertTrue(shadowOf(s.soundPool).wasResourcePlayed(R.raw.attack));
        waitFor(() -> !s.snakeMovingDown);
        // The snake is parked again after its pass so it cannot hit a second time while snk1 and
        // snk2 take the other two lives.
        s.snakey = -100000;
        assertEquals(View.VISIBLE, s.life1.getVisibility());
        placeOn(s.snk1, s.player);
        waitFor(() -> s.life1.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, s.life2.getVisibility());
        assertFalse(s.isFinishing());
        placeOn(s.snk2, s.player);
        waitFor(s::isFinishing);
        assertFalse(s.music.isPlaying());
        assertTimerStopped();
        Intent retry = shadowOf(s).getNextStartedActivity();
        assertEquals(Retry.class.getName(), retry.getComponent().getClassName());
        assertEquals(55, retry.getIntExtra("SCORE", 0));
    }

    @Test
    public void backOrPauseStopsTheMusicAndTimerAndFinishes() throws Exception {
        Start s = play();
        s.onBackPressed();
        assertTrue(s.isFinishing());
        assertFalse(s.music.isPlaying());
        assertTimerStopped();
        // Taking the finished game through destroy releases its player, which is then in the END
        // state.
        game.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(s.music).getState());

        // A second play() replaces the game field, so the @After hook sees this paused game.
        Start paused = play();
        game.pause();
        assertTrue(paused.isFinishing());
        assertFalse(paused.music.isPlaying());
        assertTimerStopped();
    }

    @Test
    public void retryShowsTheScoreAndKeepsTheBestForTheMenu() throws Exception {
        // With no stored best, a score of 40 becomes the HiScore, and the menu then shows it too.
        Retry best = retry(40);
        assertEquals("Your SCORE: 40", text(best.tumarascore));
        assertEquals("HiScore: 40", text(best.badascore));
        assertEquals("HiScore: 40", text(launchMenu().scoresss));

        // A lower score leaves the stored 40 unchanged.
        Retry lower = retry(25);
        assertEquals("Your SCORE: 25", text(lower.tumarascore));
        assertEquals("HiScore: 40", text(lower.badascore));
        assertEquals(40, gameData().getInt("HISCORE", 0));
    }

    @Test
    public void retryShowsALoadedAdBeforeANewGameOrStartsOneAtOnce() throws Exception {
        Retry loaded = retry(10);
        loaded.retry.performClick();
        assertStartedNewGame(loaded);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Retry.class);
        // Built with create() only and with no SCORE extra; clicking retry at this point must
        // still start a new game at once.
        Retry beforeLoad = Robolectric.buildActivity(Retry.class, intent).create().get();
        beforeLoad.retry.performClick();
        assertStartedNewGame(beforeLoad);
    }
}
