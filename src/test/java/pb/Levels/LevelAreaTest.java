/*
 * Checks LevelArea without Android by building each level and driving its update methods directly.
 * Each test creates a fresh LevelArea, reads its public lists (docks, birds, deaths) and its cells
 * through getArea, and compares them with the LevelArea constants. The exit test sets points
 * itself, so it needs no moves. The death and bird tests call one update per step and assert the
 * cell or position after each call.
 */
package pb.Levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import pb.Characters.Bird;
import pb.Characters.Dock;

public class LevelAreaTest {

	@Test
	public void everyLevelHasAHeroAnExitDocksOnDockCellsAndBirdsOnBirdCells() {
		// Goes through every level from 1 to LAST_LEVEL_NUMBER inclusive, so any level added later
		// is checked too; the second constructor argument is 3 here as in every other test.
		for (int level = 1; level <= LevelArea.LAST_LEVEL_NUMBER; level++) {
			LevelArea area = new LevelArea(level, 3);
			assertNotNull("hero of level " + level, area.hero);
			assertNotNull("exit of level " + level, area.exit);
			for (Dock dock : area.docks) {
				assertEquals("dock of level " + level, LevelArea.DOK, area.getArea(dock.getPositionX(), dock.getPositionY()));
			}
			// With points set to the number of docks, haveAllPoints must return 1, so each level's
			// goal is exactly one point per dock.
			area.setPoints(area.docks.size());
			assertEquals("docks of level " + level, 1, area.haveAllPoints());
			for (Bird bird : area.birds) {
				assertEquals("bird of level " + level, LevelArea.BIRD_1, area.getArea(bird.getPositionX(), bird.getPositionY()));
			}
		}
	}

	@Test
	public void theExitOpensOnlyWithEveryPointAndClosesWhenOneIsLost() {
		LevelArea area = new LevelArea(1, 3);
		int x = area.exit.getPositionX();
		int y = area.exit.getPositionY();
		area.setPoints(2);
		area.updateExit();
		assertEquals(0, area.exit.getOpened());
		area.setPoints(3);
		area.updateExit();
		assertEquals(1, area.exit.getOpened());
		int frame = area.getArea(x, y);
		area.updateExit();
		// Once the exit is open, each updateExit call swaps the cell between EXIT_OPENED_1 and
		// EXIT_OPENED_2, so the next value is their sum minus the current frame.
		assertEquals(LevelArea.EXIT_OPENED_1 + LevelArea.EXIT_OPENED_2 - frame, area.getArea(x, y));
		area.setPoints(4);
		area.updateExit();
		assertEquals(0, area.exit.getOpened());
		assertEquals(true, area.getArea(x, y) == LevelArea.EXIT_CLOSED_1 || area.getArea(x, y) == LevelArea.EXIT_CLOSED_2);
	}

	@Test
	public void aDeathAnimatesFiveFramesThenClearsItsCellAndIsDropped() {
		LevelArea area = new LevelArea(3, 3);
		// Level 3's own deaths are cleared first, so the size checks below count only the death
		// created here.
		area.deaths.clear();
		area.createDeath(9, 1);
		// Four updates show DEATH1 to DEATH4 in turn. The fifth clears the cell but keeps the
		// entry, and only the sixth removes it.
		for (int frame = LevelArea.DEATH1; frame <= LevelArea.DEATH4; frame++) {
			area.update_deaths();
			assertEquals(frame, area.getArea(9, 1));
		}
		area.update_deaths();
		assertEquals(LevelArea.EMPTY, area.getArea(9, 1));
		assertEquals(1, area.deaths.size());
		area.update_deaths();
		assertEquals(0, area.deaths.size());
	}

	@Test
	public void aBirdTurnsBackAtAnObstacleAndStaysOnItsRow() {
		LevelArea area = new LevelArea(5, 3);
		Bird bird = area.birds.get(0);
		// The bird on level 5 flies left from x 12. The repeated 9 and 13 are the ticks where it
		// meets an obstacle and turns without moving; it then flies the other way.
		int[] path = {11, 10, 9, 9, 10, 11, 12, 13, 13, 12};
		for (int x : path) {
			area.update_birds();
			assertEquals(x, bird.getPositionX());
			assertEquals(9, bird.getPositionY());
		}
		// The cell it left behind at x 9 must be reset to EMPTY, not left showing the bird.
		assertEquals(LevelArea.EMPTY, area.getArea(9, 9));
	}
}
