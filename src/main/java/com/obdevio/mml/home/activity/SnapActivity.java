/*
 * Shows a splash layout with the action bar hidden, then after two seconds closes itself and opens
 * LoginHome. The delay is scheduled on the inherited handler, so onCreate returns at once and the
 * switch happens later through that handler.
 */
package com.obdevio.mml.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationActivity;
import com.obdevio.mml.login.activity.LoginHome;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * SnapActivity class to display the Splash screen of the newly opened
 * Application named My Money Life.
 */

public class SnapActivity extends BaseImplementationActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_app_snap);
			getActionBar().hide();
			getmHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Finishing before starting LoginHome keeps the splash off the back stack, so
					// pressing back from LoginHome does not return to it.
					finish();
					startActivity(new Intent(SnapActivity.this,
							LoginHome.class));
					
				}
			}, 2000L);			 
			Log.e(getmLogger(), "Activity Launching Error");
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}

	/**
	 * Only forwards to the parent setter, adding no behavior.
	 */
	@Override
	public void setmLogger(String mLogger) {
		super.setmLogger(mLogger);
	}
}
