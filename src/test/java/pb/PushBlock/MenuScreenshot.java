/*
 * Renders the menu as a picture without a device. The menu activity is built through its full
 * setup, its whole window is drawn into a bitmap of the window's size, and the bitmap is written
 * as a PNG. NATIVE graphics mode draws real pixels, which the LEGACY mode used by GameTest does
 * not. Nothing is asserted: the test fails only if building, drawing or writing throws.
 */
package pb.PushBlock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: opens the menu and writes what its window shows to target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreenshot {
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(PushBlockMainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// mkdirs makes the folder on the first run and does nothing once it exists.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect on the result.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
