/*
 * Plays real games through PushBlockPlayingActivity and reads the results from inside GameView.
 * The reflection helpers read its private fields: the level, the area, the state, the score and
 * the intro column. Input goes in as D-pad key events through the activity or as touch events on
 * the pad drawn in the game view. Sounds are checked through the Robolectric shadow of
 * SoundManager's static SoundPool, and Play Games calls through the lines that the GamesClient
 * stub logs. Every test starts from start() and then play(), which must come before any input,
 * because the game ignores moves until its state is PLAYING.
 */
package pb.PushBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import pb.Characters.Bird;
import pb.Levels.LevelArea;
import pb.Sound.SoundManager;

/**
 * The game as PushBlockPlayingActivity runs it. Robolectric draws no frames by itself, so frame()
 * does what the display would: it draws the window when the game view was invalidated, then lets
 * 120 ms pass on the main looper, where the view's RefreshHandler runs. The game's packages are
 * instrumented so that its clock (System.currentTimeMillis) is the looper's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(instrumentedPackages = "pb")
public class GameTest {
	/**
	 * These must match the values GameView stores in mAppState; state() is compared against them.
	 */
	private static final int INTRO = 1;
	private static final int PLAYING = 2;
	/** Level 1 solved: every dock filled, the hero next to the exit. */
	private static final String LEVEL_1_SOLUTION = "UUURLUUUULDLURRRRRDDRRDDDDLLLUULLULUD";

	private ActivityController<PushBlockPlayingActivity> controller;
	private PushBlockPlayingActivity activity;
	private GameView game;
	/**
	 * This is the canvas of the most recent draw(). drawnText reads it, so it is null until the
	 * first draw.
	 */
	private Canvas lastFrame;

	@Before
	public void start() {
		// setup() runs create, start, resume and visible, so the game view is attached and
		// measured before the first draw.
		controller = Robolectric.buildActivity(PushBlockPlayingActivity.class).setup();
		activity = controller.get();
		// Child 1 of the play layout is the game view; MenuTest shows that child 0 is the ad
		// banner.
		game = (GameView) ((LinearLayout) activity.findViewById(R.id.layout_play1)).getChildAt(1);
	}

	/**
	 * The field is looked up by name, so renaming a GameView field makes every test using it fail
	 * with NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field field = GameView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	private void setField(String name, Object value) throws Exception {
		Field field = GameView.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(game, value);
	}

	/** As if the player had reached this level, before its intro is drawn. */
	private void startAt(int level) throws Exception {
		// actualLevel is a char field, so the int must be cast or Field.set would reject the boxed
		// Integer.
		setField("actualLevel", (char) level);
		setField("levelArea", new LevelArea(level, 3));
	}

	private LevelArea area() throws Exception {
		return (LevelArea) field("levelArea");
	}

	private int state() throws Exception {
		// The field holds an int, which Field.get returns boxed as an Integer.
		return (Integer) field("mAppState");
	}

	private int score() throws Exception {
		return (Integer) field("actualScores");
	}

	private void draw() {
		View window = activity.getWindow().getDecorView();
		// Each draw gets a new bitmap the size of the window, so the text history of lastFrame
		// holds only what this frame drew.
		lastFrame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		window.draw(lastFrame);
	}

	private void frame() {
		// The window is redrawn only when the game view was invalidated, as a real display would
		// do; the looper still advances every frame.
		if (game.isDirty()) {
			draw();
		}
		ShadowLooper.idleMainLooper(120, TimeUnit.MILLISECONDS);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	private interface Condition {
		boolean met() throws Exception;
	}

	/** Frames until the condition is met, at most 30. */
	private void framesUntil(Condition condition) throws Exception {
		// Thirty frames of 120 ms each give 3.6 s of looper time. If the condition is still false
		// after that, the assertTrue after the loop fails.
		for (int i = 0; i < 30 && !condition.met(); i++) {
			frame();
		}
		assertTrue(condition.met());
	}

	/** The window is shown, and its intro is drawn until play starts. */
	private void play() throws Exception {
		draw();
		// The first draw starts the intro; frames then advance it until GameView switches to
		// PLAYING.
		framesUntil(() -> state() == PLAYING);
	}

	private List<String> drawnText() {
		ShadowCanvas canvas = shadowOf(lastFrame);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			// ShadowCanvas keeps a record of drawText calls in the LEGACY graphics mode this class
			// runs in.
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	/** D-pad presses through the window: U, D, L or R each. */
	private void keys(String moves) {
		for (char move : moves.toCharArray()) {
			// Any letter other than U, D or L becomes DPAD_RIGHT.
			int code = move == 'U' ? KeyEvent.KEYCODE_DPAD_UP : move == 'D' ? KeyEvent.KEYCODE_DPAD_DOWN
					: move == 'L' ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
			// Only ACTION_DOWN events are sent, and every one counts as a press: the score test
			// expects one point lost per letter.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
	}

	/** Centre of a pad button, in columns and rows of buttons around UP: UP is (0, 0), LEFT (-1, 1). */
	private float[] padButton(int column, int row) {
		int width = game.getWidth();
		int button = width / 5;
		// With buttons width / 5 wide and a width of 320, a button is 64. UP's centre is then x
		// 160 and y 320 / 20 * 14 + 32 = 256, and LEFT at (-1, 1) is x 96, y 320. The integer
		// divisions round down.
		return new float[] {width / 2 + column * button, width / 20 * 14 + row * button + button / 2};
	}

	private void touch(int action, float[] at) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same moment, and the meta state is 0.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
	}

	private void tap(float[] at) {
		touch(MotionEvent.ACTION_DOWN, at);
		touch(MotionEvent.ACTION_UP, at);
	}

	private void longPress(float[] at) {
		touch(MotionEvent.ACTION_DOWN, at);
		// Six frames hold the button for 720 ms of looper time. The suicide test shows that a
		// plain tap does not trigger the action but this hold does.
		frames(6);
		touch(MotionEvent.ACTION_UP, at);
	}

	private SoundPool soundPool() throws Exception {
		Field field = SoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		// mSoundPool is static, so it is read with a null instance.
		return (SoundPool) field.get(null);
	}

	private boolean played(int sound) throws Exception {
		// The shadow checks by raw resource id, so this only works with the R.raw ids that
		// SoundManager loaded.
		return shadowOf(soundPool()).wasResourcePlayed(sound);
	}

	private void assertHeroAt(int x, int y) throws Exception {
		// Both coordinates are compared as one "x,y" string, so a failure shows the whole
		// position.
		assertEquals(x + "," + y, area().getHeroX() + "," + area().getHeroY());
	}

	private List<String> gamesClientLog() {
		List<String> messages = new ArrayList<>();
		// The GamesClient stub logs each submitScore and unlockAchievement under this tag, so
		// these messages list the Play Games calls in order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamesClient")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void levelOpensColumnByColumnThenPlayShowsTheStatusBar() throws Exception {
		draw();
		assertEquals(INTRO, state());
		// The intro opens one column per frame: 1 after the first draw and 2 after the next frame.
		assertEquals(1, field("introColumn"));
		frame();
		assertEquals(2, field("introColumn"));
		framesUntil(() -> state() == PLAYING);
		frame();
		List<String> text = drawnText();
		// "2000" is the score shown at the start of level 1, before any press.
		assertTrue(text.toString(), text.contains("Level: 1") && text.contains("Lives: 3")
				&& text.contains("Keys: 0") && text.contains("2000"));
	}

	@Test
	public void dpadAndPadMoveTheHeroAndEachPressCostsAPoint() throws Exception {
		play();
		keys("U");
		// One step up lands on (8, 8), so the hero starts at (8, 9).
		assertHeroAt(8, 8);
		assertTrue(played(R.raw.walk));
		tap(padButton(-1, 1));
		assertHeroAt(7, 8);
		tap(padButton(0, 0));
		assertHeroAt(7, 7);
		tap(padButton(0, 1));
		assertHeroAt(7, 8);
		tap(padButton(1, 1));
		assertHeroAt(8, 8);
		assertFalse(played(R.raw.head_hit));
		// The blocked move right still costs a point. Six presses (U, four taps, R) leave 2000 - 6
		// = 1994.
		keys("R");
		assertHeroAt(8, 8);
		assertTrue(played(R.raw.head_hit));
		assertEquals(2000 - 6, score());
	}

	@Test
	public void aBlockOnADockCountsAPointAndPushingItOffTakesItBack() throws Exception {
		play();
		keys("UUUUUULLUURD");
		// After these twelve moves the block sits on the dock at (7, 3), counted as one point.
		assertEquals(LevelArea.MOVABLE_DOK_1, area().getArea(7, 3));
		assertEquals(1, area().getPoints());
		assertTrue(played(R.raw.block_move));
		// Pushing it right off the dock moves it to (8, 3) as a plain MOVABLE, and the point is
		// taken back. The hero then stands on the dock and shows one of the two hero-on-dock
		// frames.
		keys("LDR");
		assertEquals(LevelArea.MOVABLE, area().getArea(8, 3));
		assertHeroAt(7, 3);
		assertTrue(area().getArea(7, 3) == LevelArea.HERO_D1_DOK || area().getArea(7, 3) == LevelArea.HERO_D2_DOK);
		assertEquals(0, area().getPoints());
		assertEquals(LevelArea.DOK, area().getArea(6, 1));
	}

	@Test
	public void aBlockWithABlockBehindItDoesNotMove() throws Exception {
		play();
		// The fifth push left meets two blocks in a row. The hero stays at (8, 4), only the bump
		// sound plays, and neither block moves.
		keys("UUUUUL");
		assertHeroAt(8, 4);
		assertEquals(LevelArea.MOVABLE, area().getArea(7, 4));
		assertEquals(LevelArea.MOVABLE, area().getArea(6, 4));
		assertTrue(played(R.raw.head_hit));
		assertFalse(played(R.raw.block_move));
	}

	@Test
	public void fillingEveryDockOpensTheExitWhichLeadsToTheNextLevel() throws Exception {
		play();
		// The L here is blocked, so it costs a press but not a step; the rest of the solution
		// still fits because the moves that follow begin with R.
		keys("UUUL");
		assertHeroAt(8, 6);
		assertTrue(played(R.raw.head_hit));
		keys(LEVEL_1_SOLUTION.substring(3));
		assertTrue(played(R.raw.exit_door_open));
		// When the exit opens, flush starts at 2 and drops by one each frame. The exit cell at (7,
		// 6) then shows an open frame.
		assertEquals(2, area().flush);
		frame();
		assertEquals(1, area().flush);
		frame();
		assertEquals(0, area().flush);
		assertEquals(1, area().exit.getOpened());
		assertTrue(area().getArea(7, 6) == LevelArea.EXIT_OPENED_1 || area().getArea(7, 6) == LevelArea.EXIT_OPENED_2);
		keys("D");
		assertTrue(played(R.raw.level_exit));
		frame();
		assertEquals(2, (char) field("actualLevel"));
		assertEquals(INTRO, state());
		assertEquals(3, area().hero.getLives());
		// The 37 letters of the solution plus the extra L and the final D make 39 presses. The
		// score is therefore 4000 - 39 = 3961 once level 2 begins.
		int presses = LEVEL_1_SOLUTION.length() + 2;
		assertEquals(2000 - presses + 2000, score());
		// In the whole of level 1, only the level-1 achievement reaches Play Games.
		assertEquals(List.of("unlockAchievement complete-level-1"), gamesClientLog());
	}

	@Test
	public void aKeyOpensOneDoorAndALockedDoorStopsTheHero() throws Exception {
		startAt(3);
		play();
		frames(7);
		keys("DRRRR");
		assertEquals(1, area().hero.getKeyNumber());
		assertTrue(played(R.raw.key_get));
		// The key is spent on the door the hero walks through to reach (6, 4). The next door right
		// then stays locked, and the hero stays where he is.
		keys("UUUUUUUUULLLLLLLDDD");
		assertHeroAt(6, 4);
		assertEquals(0, area().hero.getKeyNumber());
		assertTrue(played(R.raw.door_open));
		keys("R");
		assertHeroAt(6, 4);
		assertTrue(played(R.raw.door_locked));
	}

	@Test
	public void birdsFlyOnTheirAxisAndKillAHeroNextToThem() throws Exception {
		startAt(4);
		play();
		Bird bird = area().birds.get(0);
		frames(3);
		assertEquals(9, bird.getPositionY());
		assertTrue(bird.getPositionX() > 4);
		// Six steps left take the hero from (15, 11) to (9, 11), the cell where the bird kills
		// him.
		keys("LLLLLL");
		assertHeroAt(9, 11);
		framesUntil(() -> area().hero.isKilled() == 1);
		assertTrue(played(R.raw.life_lost));
		framesUntil(() -> state() == INTRO);
		assertEquals(2, area().hero.getLives());
		// After the death the level restarts with one life fewer and the hero back at his start
		// (15, 11).
		assertHeroAt(15, 11);
	}

	@Test
	public void suicideHeldLongKillsTheHeroAndShortTapsDoNothing() throws Exception {
		play();
		// SUICIDE is the button right of UP, and the button left of UP ends the game. Short taps
		// on either must change nothing.
		float[] suicide = padButton(1, 0);
		tap(suicide);
		tap(padButton(-1, 0));
		frames(6);
		assertEquals(0, area().hero.isKilled());
		assertEquals(3, area().hero.getLives());
		longPress(suicide);
		assertEquals(1, area().hero.isKilled());
		assertTrue(played(R.raw.life_lost));
		framesUntil(() -> state() == INTRO);
		assertEquals(2, area().hero.getLives());
	}

	@Test
	public void quitHeldLongEndsTheGameWithTheScoreSubmitted() throws Exception {
		play();
		longPress(padButton(-1, 0));
		// A long press on the quit button sets lives to 0 and kills the hero at once.
		assertEquals(0, area().hero.getLives());
		assertEquals(1, area().hero.isKilled());
		frame();
		assertTrue(drawnText().contains("Game Over !"));
		framesUntil(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// No move was made, so the submitted score is still the starting 2000.
		assertEquals(List.of("submitScore global-highscore 2000"), gamesClientLog());
	}

	@Test
	public void completingLevelTenShowsTheCompletionScreenThenTheMenu() throws Exception {
		startAt(10);
		play();
		// The hero is placed beside the exit and the level's six points are given, so one frame
		// opens the exit and one step left finishes level 10.
		area().setHeroXY(1, 11);
		area().setPoints(6);
		frame();
		keys("L");
		framesUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent completed = shadowOf(activity).getNextStartedActivity();
		assertEquals(PushBlockCompletedActivity.class.getName(), completed.getComponent().getClassName());
		assertTrue(gamesClientLog().contains("unlockAchievement complete-level-10"));
		// The menu is only reached after the completion screen returns: the activity finishes on
		// its first draw after restarting, not when it starts the completion screen.
		assertFalse(activity.isFinishing());
		controller.pause().stop().restart().start().resume();
		draw();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPushedSliderSlidesOneCellATickUntilBlocked() throws Exception {
		startAt(11);
		play();
		keys("U");
		// One step up pushes the slider, which then moves on by itself. After one frame it is at
		// (4, 2) with (4, 3) empty, and after four more it is at (4, 1).
		assertHeroAt(4, 4);
		frame();
		assertEquals(LevelArea.SLIDER, area().getArea(4, 2));
		assertEquals(LevelArea.EMPTY, area().getArea(4, 3));
		assertTrue(played(R.raw.block_move));
		frames(4);
		assertEquals(LevelArea.SLIDER, area().getArea(4, 1));
		assertEquals(LevelArea.EMPTY, area().getArea(4, 2));
	}

	@Test
	public void eachSoundConstantPlaysItsOwnSound() throws Exception {
		// Each pair maps a SoundManager constant to the raw resource it must play.
		int[][] sounds = {{SoundManager.SOUND, R.raw.sound}, {SoundManager.BLOCK_MOVE, R.raw.block_move},
				{SoundManager.WALK, R.raw.walk}, {SoundManager.LEVEL_EXIT, R.raw.level_exit},
				{SoundManager.KEY_GET, R.raw.key_get}, {SoundManager.DOOR_OPEN, R.raw.door_open},
				{SoundManager.LIFE_LOST, R.raw.life_lost}, {SoundManager.EXIT_DOOR_OPEN, R.raw.exit_door_open},
				{SoundManager.DOOR_LOCKED, R.raw.door_locked}, {SoundManager.HEAD_HIT, R.raw.head_hit}};
		for (int[] sound : sounds) {
			// Clearing before each play makes the count below see only this call, so each constant
			// must trigger exactly one playback of its own resource.
			shadowOf(soundPool()).clearPlayed();
			SoundManager.playSound(sound[0]);
			assertTrue(shadowOf(soundPool()).wasResourcePlayed(sound[1]));
			assertEquals(1, shadowOf(soundPool()).getResourcePlaybacks(sound[1]).size());
		}
	}
}
