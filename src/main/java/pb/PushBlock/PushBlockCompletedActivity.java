/*
 * Shows the end-of-game screen with a credit line made of two string resources around the app's
 * version name, and returns RESULT_OK to its caller when the menu button is pressed.
 */
package pb.PushBlock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PushBlockCompletedActivity extends Activity
{
	private TextView textAuthorrights;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.completed_layout);
		
		textAuthorrights = findViewById(R.id.textAuthorrights4);
		// If either string resource or the package lookup throws, the exception is printed and
		// setText is skipped, so the view keeps the text from the layout.
		try{textAuthorrights.setText(getResources().getString(R.string.authorrights1)
				+" "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName+" "
				+getResources().getString(R.string.authorrights2));}
		catch(Resources.NotFoundException e){e.printStackTrace();}
		catch(PackageManager.NameNotFoundException e){e.printStackTrace();}
	}
	
	public void button1Handler(View v)
	{
		switch(v.getId())
		{
			case R.id.ButtonToMenu:
				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
			break;
		}
	}
}
