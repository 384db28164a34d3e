package pb.Characters;

import pb.Levels.LevelArea;
import pb.Sound.SoundManager;

/**
 * Moves one cell per update along one axis and reverses when the next cell is not a space. Left
 * and right only swap with each other, and up and down likewise, so a bird never changes axis. A
 * direction outside 1 to 4 never moves.
 */
public class Bird extends Character {

	public static final int D_LEFT = 1;
	public static final int D_RIGHT = 2;
	public static final int D_UP = 3;
	public static final int D_DOWN = 4;
	
	private int birdState;
	private int direction;
	private int index;
	
	private int changeCounter;	// to setup bird flight animation
	
	
	private LevelArea levelArea;

	public Bird(int x, int y, int state, int dir, LevelArea levelArea, int bird_index) {
		super(x, y);
		this.birdState = state;
		this.levelArea = levelArea;
		// places the bird on the level
		switch(birdState) {
			// Only states 1 and -1 draw a tile here; any other state leaves the cell unchanged.
			case -1: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_2);
					break;
			case 1: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_1);
					break;		
		}
		this.index = bird_index;
		this.direction = dir;
		changeCounter = 0;
	}
	
	/**
	 * The hero checks use positions from before this update's move, so a hero the bird steps next
	 * to is caught on the following call.
	 */
	public void updateBird() {
		
		// kill the hero
			
		if(levelArea.hero.isKilled() == 0 && 
				(levelArea.hero.getPositionX() + 1) == getPositionX() &&
				levelArea.hero.getPositionY() == getPositionY()) {
			// killHero sets isKilled to 1, so the later checks fail and at most one death is
			// created per call.
			levelArea.hero.killHero();
			SoundManager.playSound(SoundManager.LIFE_LOST);
			levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
		}
		
		if(levelArea.hero.isKilled() == 0 && 
				(levelArea.hero.getPositionX() - 1) == getPositionX() &&
				levelArea.hero.getPositionY() == getPositionY()) {
			levelArea.hero.killHero();
			SoundManager.playSound(SoundManager.LIFE_LOST);
			levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
		}
		
		if(levelArea.hero.isKilled() == 0 && 
				levelArea.hero.getPositionX() == getPositionX() &&
				(levelArea.hero.getPositionY() - 1) == getPositionY()) {
			levelArea.hero.killHero();
			SoundManager.playSound(SoundManager.LIFE_LOST);
			levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
		}
		
		if(levelArea.hero.isKilled() == 0 && 
				levelArea.hero.getPositionX() == getPositionX() &&
				(levelArea.hero.getPositionY() + 1) == getPositionY()) {
			levelArea.hero.killHero();
			SoundManager.playSound(SoundManager.LIFE_LOST);
			levelArea.createDeath(levelArea.getHeroX(), levelArea.getHeroY());
		}
		
		// move left
		if(direction == D_LEFT) {
			// move if space
			if(levelArea.getArea(getPositionX() - 1, getPositionY()) == LevelArea.EMPTY) {
				// replace the bird with a space
				levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
				// displays the new position of the bird on the level
				if(birdState == 1) {
					levelArea.setArea(getPositionX() - 1, getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX() - 1, getPositionY(), LevelArea.BIRD_2);
				}
				// The position changes only after both setArea calls, because they read the old
				// position.
				setPositionX(getPositionX() - 1);
			} else {
				// change direction if cannot continue moving
				if(birdState == 1) {
					// A blocked bird stays put for this update, but its cell is redrawn with the
					// current frame.
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_2);
				}
				direction = D_RIGHT;
			}
		// move right
		} else if(direction == D_RIGHT) {
			// move if space
			if(levelArea.getArea(getPositionX() + 1, getPositionY()) == LevelArea.EMPTY) {
				// replace the bird with a space
				levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
				// displays the new position of the bird on the level
				if(birdState == 1) {
					levelArea.setArea(getPositionX() + 1, getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX() + 1, getPositionY(), LevelArea.BIRD_2);
				}
				setPositionX(getPositionX() + 1);
			} else {
				// change direction if cannot continue moving
				if(birdState == 1) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_2);
				}
				direction = D_LEFT;
			}
		}
		// move up
		if(direction == D_UP) {
			// move if space
			if(levelArea.getArea(getPositionX(), getPositionY() - 1) == LevelArea.EMPTY ) {
				// replace the bird with a space
				levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
				// displays the new position of the bird on the level
				if(birdState == 1) {
					levelArea.setArea(getPositionX(), getPositionY() - 1, LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY() - 1, LevelArea.BIRD_2);
				}
				setPositionY(getPositionY() - 1);
			} else {
				// change direction if cannot continue moving
				if(birdState == 1) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_2);
				}
				direction = D_DOWN;
			}
		// move down
		} else if(direction == D_DOWN) {
			// move if space
			if(levelArea.getArea(getPositionX(), getPositionY() + 1) == LevelArea.EMPTY) {
				// replace the bird with a space
				levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
				// displays the new position of the bird on the level
				if(birdState == 1) {
					levelArea.setArea(getPositionX(), getPositionY() + 1, LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY() + 1, LevelArea.BIRD_2);
				}
				setPositionY(getPositionY() + 1);
			} else {
				// change direction if cannot continue moving
				if(birdState == 1) {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_1);
				} else {
					levelArea.setArea(getPositionX(), getPositionY(), LevelArea.BIRD_2);
				}
				direction = D_UP;
			}
		}
		// The counter cycles 0, 1, 2 and the frame flips each time it reaches 2, so starting from
		// 0 the 2nd, 5th and 8th calls flip it. The new frame shows on the next call, since
		// drawing happened above.
		changeCounter = (changeCounter + 1) % 3;
			if(changeCounter == 2) {
				birdState *= -1;
			}
	}

}
