package pb.PushBlock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Random;

import pb.Characters.Slider;
import pb.Levels.LevelArea;
import pb.Sound.SoundManager;
import pb.Status.StatusBar;
import pb.TouchPad.TouchPad;

public class GameView extends View {

	private static final int LEVEL_INTRO = 1;
	private static final int PLAYING = 2;
	private static final int LEVEL_OUTRO = 3;
	private static final int PLAYER_DEATH = 4;
	private static final int GAME_COMPLETED = 5;
	private Paint mPaint = new Paint();
	private Paint blackPaint = new Paint();
	private Paint gameOverTextPaint = new Paint();
	private int tilecount = 256;
	private int screen_width;
	private int screen_height;
	private int tilewidth;
	private int tileheight;
	private long mRefreshDelay = 120;
	public PushBlockPlayingActivity pushblockPlayingActivity;
	private Resources resources;
	private long mLastMove;
	private char actualLevel = 1;
	private int actualScores = 2000;
	private char initialLives = 3;
	private Bitmap[] mTileArray = new Bitmap[tilecount];
	private int introColumn = 0;
	private int mAppState;
	private LevelArea levelArea;
	private TouchPad touchPad;
	private StatusBar statusBar;
	private float density;
	private int updateCount = 0;
	private char endingShown = 0;
	private Rect rectangular = new Rect();
	private int x1TextGameOver;
	private int y1TextGameOver;

	public GameView(Context context,PushBlockPlayingActivity pushblock) {
		super(context);
		pushblockPlayingActivity = pushblock;
		mAppState = LEVEL_INTRO;
		
		//get the screen size
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		this.screen_width = display.getWidth();
		this.screen_height = display.getHeight();
		setLayoutParams(new ViewGroup.LayoutParams(screen_width, screen_height * 4 / 5));
		tilewidth = screen_width / 20;
		tileheight = this.tilewidth;
		
		density = getResources().getDisplayMetrics().density;

		// set the images
		resources = getContext().getResources();

		Bitmap pad = Bitmap.createBitmap(207, 300, Bitmap.Config.ARGB_8888);
		Canvas canvasPad = new Canvas(pad);
		Drawable drawable = resources.getDrawable(R.drawable.fingerprint);
		drawable.setBounds(0, 0, screen_width / 5, screen_width / 5 * 3 / 2);
		drawable.draw(canvasPad);
		touchPad = new TouchPad(screen_width, screen_height, tilewidth,density,
				pad);
		statusBar = new StatusBar(screen_width, screen_height, tilewidth, density);

		Random generator = new Random();
		int wall = generator.nextInt(2) + 1;

		if (wall == 1)
			loadTile('W', resources.getDrawable(R.drawable.wall));
		else
			loadTile('W', resources.getDrawable(R.drawable.wall2));

		loadTile(' ', resources.getDrawable(R.drawable.walkable));
		loadTile('#', resources.getDrawable(R.drawable.mover));
		loadTile('S', resources.getDrawable(R.drawable.slider));
		loadTile('H', resources.getDrawable(R.drawable.hero));
		loadTile(')', resources.getDrawable(R.drawable.hero1));
		loadTile('*', resources.getDrawable(R.drawable.hero2));
		loadTile('E', resources.getDrawable(R.drawable.exit_closed1));
		loadTile(LevelArea.EXIT_CLOSED_2, resources.getDrawable(R.drawable.exit_closed2));
		loadTile(LevelArea.EXIT_OPENED_1, resources.getDrawable(R.drawable.exit_opened1));
		loadTile(LevelArea.EXIT_OPENED_2, resources.getDrawable(R.drawable.exit_opened2));
		loadTile('B', resources.getDrawable(R.drawable.bird1));
		loadTile('C', resources.getDrawable(R.drawable.bird2));
		loadTile('K', resources.getDrawable(R.drawable.key));
		loadTile('D', resources.getDrawable(R.drawable.door));
		loadTile('+', resources.getDrawable(R.drawable.steel_plate));
		loadTile(LevelArea.HERO_D1_DOK,
				resources.getDrawable(R.drawable.hero1_steel_plate));
		loadTile(LevelArea.HERO_D2_DOK,
				resources.getDrawable(R.drawable.hero2_steel_plate));
		loadTile(LevelArea.MOVABLE_DOK_1,
				resources.getDrawable(R.drawable.mover1_steel_plate));
		loadTile(LevelArea.MOVABLE_DOK_2,
				resources.getDrawable(R.drawable.mover2_steel_plate));
		loadTile('.', resources.getDrawable(R.drawable.black));
		loadTile(LevelArea.DEATH0, resources.getDrawable(R.drawable.death0));
		loadTile(LevelArea.DEATH1, resources.getDrawable(R.drawable.death1));
		loadTile(LevelArea.DEATH2, resources.getDrawable(R.drawable.death2));
		loadTile(LevelArea.DEATH3, resources.getDrawable(R.drawable.death3));
		loadTile(LevelArea.DEATH4, resources.getDrawable(R.drawable.death4));
		loadTile(LevelArea.FLUSH_1, resources.getDrawable(R.drawable.flush1));
		loadTile(LevelArea.FLUSH_2, resources.getDrawable(R.drawable.flush2));
		loadTile('/', resources.getDrawable(R.drawable.fingerprint));
		
		SoundManager.initSounds(context);

		levelArea = new LevelArea(actualLevel, initialLives);

		rectangular.left = 0;
		rectangular.right = 0;
		rectangular.top = 0;
		rectangular.bottom = 0;

		// init paint
		mPaint.setAntiAlias(false);
		gameOverTextPaint.setAntiAlias(false);
		gameOverTextPaint.setColor(Color.WHITE);
		gameOverTextPaint.setStyle(Paint.Style.STROKE);
		gameOverTextPaint.setStrokeJoin(Paint.Join.ROUND);
		gameOverTextPaint.setTextSize(30 * density);
		gameOverTextPaint.setTextAlign(Paint.Align.CENTER);
		x1TextGameOver = screen_width / 2;
		y1TextGameOver = tilewidth * 13 / 2;

		setWillNotDraw(false);
		setFocusable(true);
	}

	/*
	 * Charge en mémoire le bitmap d'une tuile remplacant le code char symbol
	 * par le bitmap correspondant
	 */
	public void loadTile(int symbol, Drawable drawableTile) {
		Bitmap bitmapTile = Bitmap.createBitmap(tilewidth, tileheight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapTile);
		drawableTile.setBounds(0, 0, tilewidth, tileheight);
		drawableTile.draw(canvas);
		mTileArray[symbol] = bitmapTile;
	}

	public void upAction(LevelArea levelArea, int heroX, int heroY) {
		if (actualScores > 0)
			actualScores--;

		if ((levelArea.getArea(heroX, heroY - 1) == ' ')
				|| (levelArea.getArea(heroX, heroY - 1) == '+')) {
			// hero move to single box tile
			levelArea.setHeroXY(heroX, heroY - 1);
			SoundManager.playSound(SoundManager.WALK);
		} else {
			if (((levelArea.getArea(heroX, heroY - 1) == '#')
					|| (levelArea.getArea(heroX, heroY - 1) == LevelArea.MOVABLE_DOK_1) || (levelArea
						.getArea(heroX, heroY - 1) == LevelArea.MOVABLE_DOK_2))
					&& ((levelArea.getArea(heroX, heroY - 2) == ' ') || (levelArea
							.getArea(heroX, heroY - 2) == '+'))) {
				// Hero push the moving box and it moves up by one tile
				if ((levelArea.getArea(heroX, heroY - 1) == LevelArea.MOVABLE_DOK_1)
						|| (levelArea.getArea(heroX, heroY - 1) == LevelArea.MOVABLE_DOK_2)) {
					levelArea.setArea(heroX, heroY - 1, '+');
					levelArea.setPoints(levelArea.getPoints() - 1);
				} else if (levelArea.getArea(heroX, heroY - 1) == '#') {
					levelArea.setArea(heroX, heroY - 1, ' ');
				}

				if (levelArea.getArea(heroX, heroY - 2) == ' ') {
					levelArea.setArea(heroX, heroY - 2, '#');
				} else if (levelArea.getArea(heroX, heroY - 2) == '+') {
					levelArea.setArea(heroX, heroY - 2, LevelArea.MOVABLE_DOK_1);
					levelArea.setPoints(levelArea.getPoints() + 1);
					if (levelArea.haveAllPoints() == 1) {
						SoundManager.playSound(SoundManager.EXIT_DOOR_OPEN);
						levelArea.flush = 2;
					}
				}
				levelArea.setHeroXY(heroX, heroY - 1);
				SoundManager.playSound(SoundManager.BLOCK_MOVE);
			} else if ((levelArea.getArea(heroX, heroY - 1) == LevelArea.EXIT_OPENED_1)
					|| (levelArea.getArea(heroX, heroY - 1) == LevelArea.EXIT_OPENED_2)) {
				// hero hits the moving exit and he wins
				if (levelArea.exit.getOpened() == 1) {
					SoundManager.playSound(SoundManager.LEVEL_EXIT);
					mAppState = LEVEL_OUTRO;
				}
			} else if (levelArea.getArea(heroX, heroY - 1) == 'K') {
				// hero hits a key and he win one
				SoundManager.playSound(SoundManager.KEY_GET);
				levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() + 1);
				levelArea.setHeroXY(heroX, heroY - 1);
			} else if (levelArea.getArea(heroX, heroY - 1) == 'D') {
				if (levelArea.hero.getKeyNumber() > 0) {
					SoundManager.playSound(SoundManager.DOOR_OPEN);
					levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() - 1);
					levelArea.setHeroXY(heroX, heroY - 1);
				} else {
					SoundManager.playSound(SoundManager.DOOR_LOCKED);
				}
			} else if ((levelArea.getArea(heroX, heroY - 1) == 'S')
					&& (levelArea.getArea(heroX, heroY - 2) == ' ')) {
				levelArea.getSliderByCoordinates(heroX, heroY - 1)
						.setSliderState(Slider.SLIDER_UP);
			} else {
				SoundManager.playSound(SoundManager.HEAD_HIT);
			}
		}
	}

	public void downAction(LevelArea levelArea, int heroX, int heroY) {
		if (actualScores > 0)
			actualScores--;

		if ((levelArea.getArea(heroX, heroY + 1) == ' ')
				|| (levelArea.getArea(heroX, heroY + 1) == '+')) {
			// hero move to single box tile
			levelArea.setHeroXY(heroX, heroY + 1);
			SoundManager.playSound(SoundManager.WALK);
		} else {
			if (((levelArea.getArea(heroX, heroY + 1) == '#')
					|| (levelArea.getArea(heroX, heroY + 1) == LevelArea.MOVABLE_DOK_1) || (levelArea
						.getArea(heroX, heroY + 1) == LevelArea.MOVABLE_DOK_2))
					&& ((levelArea.getArea(heroX, heroY + 2) == ' ') || (levelArea
							.getArea(heroX, heroY + 2) == '+'))) {
				// Hero push the moving box and it moves down by one tile
				if ((levelArea.getArea(heroX, heroY + 1) == LevelArea.MOVABLE_DOK_1)
						|| (levelArea.getArea(heroX, heroY + 1) == LevelArea.MOVABLE_DOK_2)) {
					levelArea.setArea(heroX, heroY + 1, '+');
					levelArea.setPoints(levelArea.getPoints() - 1);
				} else if (levelArea.getArea(heroX, heroY + 1) == '#') {
					levelArea.setArea(heroX, heroY + 1, ' ');
				}
				if (levelArea.getArea(heroX, heroY + 2) == ' ') {
					levelArea.setArea(heroX, heroY + 2, '#');
				} else if (levelArea.getArea(heroX, heroY + 2) == '+') {
					levelArea.setArea(heroX, heroY + 2, LevelArea.MOVABLE_DOK_1);
					levelArea.setPoints(levelArea.getPoints() + 1);
					if (levelArea.haveAllPoints() == 1) {
						SoundManager.playSound(SoundManager.EXIT_DOOR_OPEN);
						levelArea.flush = 2;
					}
				}
				levelArea.setHeroXY(heroX, heroY + 1);
				SoundManager.playSound(SoundManager.BLOCK_MOVE);
			} else if ((levelArea.getArea(heroX, heroY + 1) == LevelArea.EXIT_OPENED_1)
					|| (levelArea.getArea(heroX, heroY + 1) == LevelArea.EXIT_OPENED_2)) {
				// hero hits the moving exit and he wins
				if (levelArea.exit.getOpened() == 1) {
					SoundManager.playSound(SoundManager.LEVEL_EXIT);
					mAppState = LEVEL_OUTRO;
				}
			} else if (levelArea.getArea(heroX, heroY + 1) == 'K') {
				// hero hits a key and he win one
				SoundManager.playSound(SoundManager.KEY_GET);
				levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() + 1);
				levelArea.setHeroXY(heroX, heroY + 1);
			} else if (levelArea.getArea(heroX, heroY + 1) == 'D') {
				if (levelArea.hero.getKeyNumber() > 0) {
					SoundManager.playSound(SoundManager.DOOR_OPEN);
					levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() - 1);
					levelArea.setHeroXY(heroX, heroY + 1);
				} else {
					SoundManager.playSound(SoundManager.DOOR_LOCKED);
				}
			} else if ((levelArea.getArea(heroX, heroY + 1) == 'S')
					&& (levelArea.getArea(heroX, heroY + 2) == ' ')) {
				levelArea.getSliderByCoordinates(heroX, heroY + 1)
						.setSliderState(Slider.SLIDER_DOWN);
			} else {
				SoundManager.playSound(SoundManager.HEAD_HIT);
			}
		}
	}

	public void leftAction(LevelArea levelArea, int heroX, int heroY) {
		if (actualScores > 0)
			actualScores--;

		if ((levelArea.getArea(heroX - 1, heroY) == ' ')
				|| (levelArea.getArea(heroX - 1, heroY) == '+')) {
			// hero move to single box tile
			levelArea.setHeroXY(heroX - 1, heroY);
			SoundManager.playSound(SoundManager.WALK);
		} else {
			if (((levelArea.getArea(heroX - 1, heroY) == '#')
					|| (levelArea.getArea(heroX - 1, heroY) == LevelArea.MOVABLE_DOK_1) || (levelArea
						.getArea(heroX - 1, heroY) == LevelArea.MOVABLE_DOK_2))
					&& ((levelArea.getArea(heroX - 2, heroY) == ' ') || (levelArea
							.getArea(heroX - 2, heroY) == '+'))) {
				// Hero push the moving box and it moves left by one tile
				if ((levelArea.getArea(heroX - 1, heroY) == LevelArea.MOVABLE_DOK_1)
						|| (levelArea.getArea(heroX - 1, heroY) == LevelArea.MOVABLE_DOK_2)) {
					levelArea.setArea(heroX - 1, heroY, '+');
					levelArea.setPoints(levelArea.getPoints() - 1);
				} else if (levelArea.getArea(heroX - 1, heroY) == '#') {
					levelArea.setArea(heroX - 1, heroY, ' ');
				}
				if (levelArea.getArea(heroX - 2, heroY) == ' ') {
					levelArea.setArea(heroX - 2, heroY, '#');
				} else if (levelArea.getArea(heroX - 2, heroY) == '+') {
					levelArea.setArea(heroX - 2, heroY, LevelArea.MOVABLE_DOK_1);
					levelArea.setPoints(levelArea.getPoints() + 1);
					if (levelArea.haveAllPoints() == 1) {
						SoundManager.playSound(SoundManager.EXIT_DOOR_OPEN);
						levelArea.flush = 2;
					}
				}
				levelArea.setHeroXY(heroX - 1, heroY);
				SoundManager.playSound(SoundManager.BLOCK_MOVE);
			} else if ((levelArea.getArea(heroX - 1, heroY) == LevelArea.EXIT_OPENED_1)
					|| (levelArea.getArea(heroX - 1, heroY) == LevelArea.EXIT_OPENED_2)) {
				// hero hits the moving exit and he wins
				if (levelArea.exit.getOpened() == 1) {
					SoundManager.playSound(SoundManager.LEVEL_EXIT);
					mAppState = LEVEL_OUTRO;
				}
			} else if (levelArea.getArea(heroX - 1, heroY) == 'K') {
				// hero hits a key and he win one
				SoundManager.playSound(SoundManager.KEY_GET);
				levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() + 1);
				levelArea.setHeroXY(heroX - 1, heroY);
			} else if (levelArea.getArea(heroX - 1, heroY) == 'D') {
				if (levelArea.hero.getKeyNumber() > 0) {
					SoundManager.playSound(SoundManager.DOOR_OPEN);
					levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() - 1);
					levelArea.setHeroXY(heroX - 1, heroY);
				} else {
					SoundManager.playSound(SoundManager.DOOR_LOCKED);
				}
			} else if ((levelArea.getArea(heroX - 1, heroY) == 'S')
					&& (levelArea.getArea(heroX - 2, heroY) == ' ')) {
				levelArea.getSliderByCoordinates(heroX - 1, heroY)
						.setSliderState(Slider.SLIDER_LEFT);
			} else {
				SoundManager.playSound(SoundManager.HEAD_HIT);
			}
		}
	}

	public void rightAction(LevelArea levelArea, int heroX, int heroY) {
		if (actualScores > 0)
			actualScores--;

		if ((levelArea.getArea(heroX + 1, heroY) == ' ')
				|| (levelArea.getArea(heroX + 1, heroY) == '+')) {
			// hero move to single box tile
			levelArea.setHeroXY(heroX + 1, heroY);
			SoundManager.playSound(SoundManager.WALK);
		} else {
			if (((levelArea.getArea(heroX + 1, heroY) == '#')
					|| (levelArea.getArea(heroX + 1, heroY) == LevelArea.MOVABLE_DOK_1) || (levelArea
						.getArea(heroX + 1, heroY) == LevelArea.MOVABLE_DOK_2))
					&& ((levelArea.getArea(heroX + 2, heroY) == ' ') || (levelArea
							.getArea(heroX + 2, heroY) == '+'))) {
				// Hero push the moving box and it moves right by one tile
				if ((levelArea.getArea(heroX + 1, heroY) == LevelArea.MOVABLE_DOK_1)
						|| (levelArea.getArea(heroX + 1, heroY) == LevelArea.MOVABLE_DOK_2)) {
					levelArea.setArea(heroX + 1, heroY, '+');
					levelArea.setPoints(levelArea.getPoints() - 1);
				} else if (levelArea.getArea(heroX + 1, heroY) == '#') {
					levelArea.setArea(heroX + 1, heroY, ' ');
				}
				if (levelArea.getArea(heroX + 2, heroY) == ' ') {
					levelArea.setArea(heroX + 2, heroY, '#');
				} else if (levelArea.getArea(heroX + 2, heroY) == '+') {
					levelArea.setArea(heroX + 2, heroY, LevelArea.MOVABLE_DOK_1);
					levelArea.setPoints(levelArea.getPoints() + 1);
					if (levelArea.haveAllPoints() == 1) {
						SoundManager.playSound(SoundManager.EXIT_DOOR_OPEN);
						levelArea.flush = 2;
					}
				}
				levelArea.setHeroXY(heroX + 1, heroY);
				SoundManager.playSound(SoundManager.BLOCK_MOVE);
			} else if ((levelArea.getArea(heroX + 1, heroY) == LevelArea.EXIT_OPENED_1)
					|| (levelArea.getArea(heroX + 1, heroY) == LevelArea.EXIT_OPENED_2)) {
				// hero hits the moving exit and he wins
				if (levelArea.exit.getOpened() == 1) {
					SoundManager.playSound(SoundManager.LEVEL_EXIT);
					mAppState = LEVEL_OUTRO;
				}
			} else if (levelArea.getArea(heroX + 1, heroY) == 'K') {
				// hero hits a key and he win one
				SoundManager.playSound(SoundManager.KEY_GET);
				levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() + 1);
				levelArea.setHeroXY(heroX + 1, heroY);
			} else if (levelArea.getArea(heroX + 1, heroY) == 'D') {
				if (levelArea.hero.getKeyNumber() > 0) {
					SoundManager.playSound(SoundManager.DOOR_OPEN);
					levelArea.hero.setKeyNumber(levelArea.hero.getKeyNumber() - 1);
					levelArea.setHeroXY(heroX + 1, heroY);
				} else {
					SoundManager.playSound(SoundManager.DOOR_LOCKED);
				}
			} else if ((levelArea.getArea(heroX + 1, heroY) == 'S')
					&& (levelArea.getArea(heroX + 2, heroY) == ' ')) {
				levelArea.getSliderByCoordinates(heroX + 1, heroY)
						.setSliderState(Slider.SLIDER_RIGHT);
			} else {
				SoundManager.playSound(SoundManager.HEAD_HIT);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		int heroX = levelArea.getHeroX();
		int heroY = levelArea.getHeroY();
		boolean keyDownProcessed = true;

		if ((mAppState != LEVEL_INTRO) && (mAppState != LEVEL_OUTRO)
				&& (levelArea.hero.isKilled() != 1)) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				upAction(levelArea, heroX, heroY);
				invalidate();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				downAction(levelArea, heroX, heroY);
				invalidate();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				leftAction(levelArea, heroX, heroY);
				invalidate();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				rightAction(levelArea, heroX, heroY);
				invalidate(); // Refresh Screen after key pressed.

			} else {
				keyDownProcessed = super.onKeyDown(keyCode, msg);
			}
		}
		return keyDownProcessed;
	}

	final GestureDetector longClickDetector = new GestureDetector(getContext(),
			new GestureDetector.SimpleOnGestureListener() {		
		        @Override
		        public boolean onDown(MotionEvent e) {
		            float x = e.getX(), y = e.getY();
		            if (touchPad.suicidePressed((int) x, (int) y)) {
						invalidate();
					}
		            if (touchPad.endGamePressed((int) x, (int) y)) {
						invalidate();
					}
		            return true;
		        }
		    @Override
		    public void onLongPress(MotionEvent e) {
		        float x = e.getX(), y = e.getY();
		        if (touchPad.suicidePressed((int) x, (int) y)) {
					SoundManager.playSound(SoundManager.LIFE_LOST);
					levelArea.hero.killHero();
					levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
				}
		        if (touchPad.endGamePressed((int) x, (int) y)) {
		        	levelArea.hero.setLives(0);
					SoundManager.playSound(SoundManager.LIFE_LOST);
					levelArea.hero.killHero();
					levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
				}
		    }		    
		});
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touchEventProcessed = true;
		float x = event.getX(), y = event.getY();
		int heroX = levelArea.getHeroX();
		int heroY = levelArea.getHeroY();

		if ((mAppState != LEVEL_INTRO) && (mAppState != LEVEL_OUTRO)
				&& (levelArea.hero.isKilled() != 1)) {
			if (touchPad.suicidePressed((int) x, (int) y)) {
				touchPad.longButtonsUp();
				touchPad.buttonsUp();
				touchEventProcessed = longClickDetector.onTouchEvent(event);
			} else if (touchPad.endGamePressed((int) x, (int) y)) {
				touchPad.longButtonsUp();
				touchPad.buttonsUp();
				touchEventProcessed = longClickDetector.onTouchEvent(event);
			} else {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					touchPad.buttonsUp();
				}

				if ((event.getAction() == MotionEvent.ACTION_DOWN)
						&& (levelArea.hero.isKilled() != 1)) {

					if (touchPad.upPressed((int) x, (int) y)) {
						upAction(levelArea, heroX, heroY);
						invalidate();
					} else if (touchPad.downPressed((int) x, (int) y)) {
						downAction(levelArea, heroX, heroY);
						invalidate();
					} else if (touchPad.leftPressed((int) x, (int) y)) {
						leftAction(levelArea, heroX, heroY);
						invalidate();
					} else if (touchPad.rightPressed((int) x, (int) y)) {
						rightAction(levelArea, heroX, heroY);
						invalidate();
					}
				}
			}
		}
		return touchEventProcessed;
	}

	

	/**
	 * Advance the game state and schedule the next refresh
	 */
	public void update() {
		if (mAppState == PLAYING) {

			long now = System.currentTimeMillis();
			if (now - mLastMove > mRefreshDelay - 5) {

				levelArea.updateExit();
				levelArea.update_filled_docks();
				levelArea.update_deaths();
				levelArea.update_birds();

				for (int i = 0; i <= LevelArea.MAX_SLIDER_NUMBER; i++) {
					if (levelArea.sliders[i] != null) {
						levelArea.sliders[i].updateSlider();
					} else {
						break;
					}
				}

				if ((levelArea.hero.isKilled() == 1)
						&& (levelArea.deaths.isEmpty())) {
					mAppState = PLAYER_DEATH;
				}

				mLastMove = now;
			}
			mRedrawHandler.sleep(mRefreshDelay);
		}
	}

	public void changeTileColors(int dimmerColorR, int dimmerColorG,
			int dimmerColorB) {
		float[] transformationMatrix = {
				1, 1, 0, 0, dimmerColorR,
				1, 0, 1, 0, dimmerColorG,
				0, 1, 1, 0, dimmerColorB,
				1, 1, 1, 0, 0 };

		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		colorMatrix.set(transformationMatrix);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
				colorMatrix);
		mPaint.setColorFilter(colorFilter);
	}

	/**
	 * Draw the view
	 * 
	 * @param canvas
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mAppState == LEVEL_INTRO) {

			updateCount = 0;

			for (int j = 0; j <= levelArea.getAreaY(); j++) {
				if (levelArea.getArea(introColumn, j) == '.') {
					canvas.drawBitmap(mTileArray[levelArea.getArea(introColumn,
							j)], introColumn * tilewidth, j * tileheight,
							blackPaint);
				} else {
					canvas.drawBitmap(mTileArray[levelArea.getArea(introColumn,
							j)], introColumn * tilewidth, j * tileheight,
							mPaint);
				}
			}

			rectangular.left = (introColumn + 1) * tilewidth;
			rectangular.right = (introColumn + 2) * tilewidth;
			rectangular.top = 0;
			rectangular.bottom = 13 * tileheight;

			invalidate(rectangular);

			try {
				Thread.sleep(70);
			} catch (InterruptedException e) {
			}

			introColumn++;

			if (introColumn == levelArea.getAreaX() + 1) {
				introColumn = 0;
				mAppState = PLAYING;
			}

			touchPad.longButtonsUp();
			touchPad.buttonsUp();
			touchPad.Draw(canvas);
			statusBar.Draw(canvas, actualLevel, levelArea.hero.getLives(),
					levelArea.hero.getKeyNumber(), actualScores);

			if (updateCount < 1) {
				update();
				updateCount++;
			}

		} else if (mAppState == PLAYING) {

			for (int i = 0; i <= levelArea.getAreaX(); i++) {
				for (int j = 0; j <= levelArea.getAreaY(); j++) {
					if (levelArea.getArea(i, j) == '.') {
						canvas.drawBitmap(mTileArray[levelArea.getArea(i, j)],
								i * tilewidth, j * tileheight, blackPaint);

					} else {
						canvas.drawBitmap(mTileArray[levelArea.getArea(i, j)],
								i * tilewidth, j * tileheight, mPaint);
					}
				}
			}

			if (levelArea.flush > 0) {
				for (int i = 0; i <= levelArea.getAreaX(); i++) {
					for (int j = 0; j <= levelArea.getAreaY(); j++) {
						if (levelArea.getArea(i, j) == '.') {
							canvas.drawBitmap(mTileArray[levelArea.getArea(
									i, j)], i * tilewidth, j * tileheight,
									blackPaint);
						} else if (levelArea.flush == 2) {
							canvas.drawBitmap(mTileArray[LevelArea.FLUSH_1], i
									* tilewidth, j * tileheight, mPaint);
						} else {
							canvas.drawBitmap(mTileArray[LevelArea.FLUSH_2], i
									* tilewidth, j * tileheight, mPaint);
						}
					}
				}
				levelArea.flush--;
			}

			if ((levelArea.hero.isKilled() == 1)
					&& (levelArea.hero.getLives() == 0)) {
				canvas.drawText("Game Over !", x1TextGameOver, y1TextGameOver,
						gameOverTextPaint);
				
			}

			touchPad.Draw(canvas);
			statusBar.Draw(canvas, actualLevel, levelArea.hero.getLives(),
					levelArea.hero.getKeyNumber(), actualScores);

		} else if (mAppState == LEVEL_OUTRO) {
			actualScores += 2000;

			if (pushblockPlayingActivity.mGamesClient.isConnected()) {

				if (this.actualLevel == 1) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_1));
				} else if (this.actualLevel == 2) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_2));
				} else if (this.actualLevel == 3) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_3));
				} else if (this.actualLevel == 4) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_4));
				} else if (this.actualLevel == 5) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_5));
				} else if (this.actualLevel == 6) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_6));
				} else if (this.actualLevel == 7) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_7));
				} else if (this.actualLevel == 8) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_8));
				} else if (this.actualLevel == 9) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_9));
				} else if (this.actualLevel == 10) {
					pushblockPlayingActivity.mGamesClient
							.unlockAchievement(getResources().getString(
									R.string.achievement_complete_level_10));
				}
				
			}

			if (this.actualLevel == LevelArea.LAST_LEVEL_NUMBER) {
				mAppState = GAME_COMPLETED;
			} else {
				actualLevel++;
				levelArea = new LevelArea(actualLevel, levelArea.hero.getLives());
				mAppState = LEVEL_INTRO;
				introColumn = 0;
				invalidate();
			}
		} else if (mAppState == PLAYER_DEATH) {
			if (levelArea.hero.getLives() == 0) {
				invalidate();
				setWillNotDraw(true);
				setFocusable(false);
				if (pushblockPlayingActivity.mGamesClient.isConnected()) {
					pushblockPlayingActivity.mGamesClient.submitScore(
							getResources().getString(R.string.leaderboard_globalhighscore),
							actualScores);
				}
				pushblockPlayingActivity.return_to_menu();
			} else {
				levelArea = new LevelArea(actualLevel, levelArea.hero.getLives() - 1);
				mAppState = LEVEL_INTRO;
				introColumn = 0;
				invalidate();
			}
		} else if (mAppState == GAME_COMPLETED) {
			if (this.endingShown == 0) {
				if (pushblockPlayingActivity.mGamesClient.isConnected()) {
					pushblockPlayingActivity.mGamesClient.submitScore(
							getResources().getString(R.string.leaderboard_globalhighscore),
							actualScores);
				}
				this.endingShown = 1;
				pushblockPlayingActivity.game_completed();
			} else {
				pushblockPlayingActivity.return_to_menu();
			}
		}
	}

	/**
	 * Create a simple handler that we can use to cause animation to happen. We
	 * set ourselves as a target and we can use the sleep() function to cause an
	 * update/invalidate to occur at a later date.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			GameView.this.update();
			if (mAppState != LEVEL_INTRO) {
				GameView.this.invalidate();
			}
		}

		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}
