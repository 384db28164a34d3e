package pb.TouchPad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchPadTest {

	@Test
	public void buttonsAreHitStrictlyInsideTheirBoxesInBothLayouts() {
		// Tall screen: buttons of 320 / 5 = 64 pixels, UP from x 128 to 192 and y 224 to 288.
		TouchPad tall = new TouchPad(320, 470, 16, 1f, null);
		assertTrue(tall.upPressed(160, 256));
		assertTrue(tall.leftPressed(100, 300));
		// (192, 320) lies on the shared edge of DOWN and RIGHT, so strict bounds reject it for
		// both.
		assertFalse(tall.downPressed(192, 320));
		assertFalse(tall.rightPressed(192, 320));
		assertFalse(tall.suicidePressed(197, 240));
		assertTrue(tall.suicidePressed(210, 240));
		assertTrue(tall.endGamePressed(100, 240));
		// Wide screen: buttons of 800 / 5.5 = 145 pixels, UP from x 328 to 473, a 5 pixel gap to SUICIDE.
		TouchPad wide = new TouchPad(800, 480, 40, 1f, null);
		assertTrue(wide.upPressed(470, 600));
		// Falls in the gap from 473 to 478 between UP and SUICIDE.
		assertFalse(wide.suicidePressed(476, 600));
		assertTrue(wide.suicidePressed(480, 600));
		assertTrue(wide.rightPressed(600, 750));
	}
}
