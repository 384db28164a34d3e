/*
 * Holds the hero's position, remaining lives, collected key count and a killed flag that killHero
 * sets to 1; nothing here resets that flag.
 */
package pb.Characters;

public class Hero extends Character {

	private int frame;
	private int number_keys;
	private int lives;
	private int is_killed;
	
	public Hero(int x, int y, int lives) {
		super(x, y);
		this.frame = 1;
		this.is_killed = 0;
		this.number_keys = 0;
		this.lives = lives;
	}
	
	public int getLives() {
		return lives;
	}
	
	public void setLives(int value) {
		lives = value;
	}
	
	public int isKilled() {
		return is_killed;
	}
	public void killHero() {
		is_killed = 1;
	}
	
	/**
	 * Each call also flips frame between 1 and -1, starting from 1, so consecutive calls alternate
	 * it.
	 */
	public void setHeroXY(int x, int y) {
		setPositionX(x);
		setPositionY(y);
		frame *= -1;
	}
	
	public int getFrame() {
		return frame;
	}
	

	public int getKeyNumber() {
		return number_keys;
	}

	public void setKeyNumber(int value) {
		number_keys = value;
	}
}
