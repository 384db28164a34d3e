/*
 * Plays a death animation on one level cell by writing a sequence of tiles into the shared
 * LevelArea grid, one step per updateDeath call, and ends with the cell emptied.
 */
package pb.Characters;

import pb.Levels.LevelArea;

// set the animation of death
public class Death extends Character {

	private int deathState;
	private LevelArea levelArea;
	
	/**
	 * States 0 to 4 draw tiles DEATH0 to DEATH4. Other states draw nothing until updateDeath steps into
	 * that range.
	 */
	public Death(int x, int y, int state, LevelArea levelArea) {
		super(x, y);
		this.deathState = state;
		this.levelArea = levelArea;
		switch(deathState) {
			case 0: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH0);
					break;
			case 1: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH1);
					break;		
			case 2: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH2);
					break;
			case 3: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH3);
					break;
			case 4: this.levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH4);
					break;
		}		
	}

	public int getDeathState() {
		return deathState;
	}
	
	/**
	 * The state is raised first and the new value picks the tile. Starting at 0, calls draw DEATH1
	 * to DEATH4, then EMPTY at 5, nothing at 6 (no case), and EMPTY on every later call. A
	 * negative start such as -2 draws nothing on the first call, then DEATH0.
	 */
	public void updateDeath() {
		
		if(deathState < 6) {
			deathState++;
			switch(deathState) {
			case 0: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH0);
					break;
			case 1: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH1);
					break;		
			case 2: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH2);
					break;
			case 3: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH3);
					break;
			case 4: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.DEATH4);
					break;
			case 5: levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
					break;
			}
		} else {
			levelArea.setArea(getPositionX(), getPositionY(), LevelArea.EMPTY);
		}
			
		
	}
	
	
	
}
