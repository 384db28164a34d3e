package pb.Characters;

import pb.Levels.LevelArea;
import pb.Sound.SoundManager;

public class Slider extends Character {

	/**
	 * A char is used as a small number here; only these five values are tested.
	 */
	public static final char SLIDER_STOPPED = 0;
	public static final char SLIDER_UP = 1;
	public static final char SLIDER_DOWN = 2;
	public static final char SLIDER_LEFT = 3;
	public static final char SLIDER_RIGHT = 4;
	
	private char sliderState;
	private LevelArea levelArea;
	
	/**
	 * This is the only way to leave SLIDER_STOPPED. Values outside 0 to 4 make updateSlider do
	 * nothing.
	 */
	public void setSliderState(char sliderState) {
		this.sliderState = sliderState;
	}
	
	public Slider(int x, int y, LevelArea levelArea) {
		super(x, y);
		this.levelArea = levelArea;
		sliderState = SLIDER_STOPPED;
	}
	
	// updates the Slider whenever it is forced to slide
	// checks if it can continue to slide in that direction
	public void updateSlider() {
		
		// Moves one cell per call and keeps going on later calls while the next cell is a space.
		// When blocked, the slider stops without sound and stays stopped until setSliderState is
		// called.
		if(sliderState != SLIDER_STOPPED) {
			if(sliderState == SLIDER_UP) {
				// check if can slide up
				if(levelArea.getArea(getPositionX(), getPositionY() - 1) == LevelArea.EMPTY) {
					// The old cell is cleared before the SLIDER tile is drawn in the new one. The position
					// is updated last because both calls read the old position. The sound plays
					// once per cell moved.
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
					levelArea.setArea(getPositionX(), getPositionY() - 1, LevelArea.SLIDER);
					setPositionY(getPositionY() - 1);
					SoundManager.playSound(SoundManager.BLOCK_MOVE);
				} else {
					// stop sliding if cannot slide up
					sliderState = SLIDER_STOPPED;
				}
			}
			else if(sliderState == SLIDER_DOWN) {
				// check if can slide down
				if(levelArea.getArea(getPositionX(), getPositionY() + 1) == LevelArea.EMPTY) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
					levelArea.setArea(getPositionX(), getPositionY() + 1, LevelArea.SLIDER);
					setPositionY(getPositionY() + 1);
					SoundManager.playSound(SoundManager.BLOCK_MOVE);
				} else {
					// stop sliding if cannot slide down
					sliderState = SLIDER_STOPPED;
				}
			}
			else if(sliderState == SLIDER_LEFT) {
				// check if can slide left
				if(levelArea.getArea(getPositionX() - 1, getPositionY()) == LevelArea.EMPTY) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
					levelArea.setArea(getPositionX() - 1, getPositionY(), LevelArea.SLIDER);
					setPositionX(getPositionX() - 1);
					SoundManager.playSound(SoundManager.BLOCK_MOVE);
				} else {
					// stop sliding if cannot slide left
					sliderState = SLIDER_STOPPED;
				}
			}
			else if(sliderState == SLIDER_RIGHT) {
				// check if can slide right
				if(levelArea.getArea(getPositionX() + 1, getPositionY()) == LevelArea.EMPTY) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
					levelArea.setArea(getPositionX() + 1, getPositionY(), LevelArea.SLIDER);
					setPositionX(getPositionX() + 1);
					SoundManager.playSound(SoundManager.BLOCK_MOVE);
				} else {
					// stop sliding if cannot slide right
					sliderState = SLIDER_STOPPED;
				}
			}
		}
	}
}
