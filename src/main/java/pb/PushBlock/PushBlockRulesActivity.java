package pb.PushBlock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Static rules screen; Continue returns RESULT_OK to the menu.
 */
public class PushBlockRulesActivity extends Activity
{
	private TextView textAuthorrights;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules_layout);
		
		textAuthorrights = findViewById(R.id.textAuthorrights2);
		// On missing resources or package info the layout's own text is kept.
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
			case R.id.ButtonContinue:
				Intent returnIntent = new Intent();
				// Empty result intent; the caller only needs to know the screen closed.
				setResult(RESULT_OK, returnIntent);
				finish();
			break;
		}
	}
}
