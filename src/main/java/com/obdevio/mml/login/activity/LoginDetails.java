/*
 * Lets the user choose an app authentication mode from tappable layouts. The conform value
 * captured when the activity is built shows whether it was reached through the confirm screen. In
 * that case the home icon returns to HomeActivity and choosing "none" overwrites the existing
 * APPSECURITY row. Otherwise "none" inserts a new row. Choosing "as" hands over to
 * LoginRegistration to set a password.
 */
package com.obdevio.mml.login.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LoginDetails extends BaseImplementationSourceActivity {
	/**
	 * A field initializer runs when the instance is constructed, before onCreate. The value is
	 * therefore fixed for this instance, and later calls to setsConformpassword do not change it.
	 */
	final String conform = getsConformpassword();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
		setContentView(R.layout.activity_login_details);
		
		setmLinearLayout((LinearLayout) findViewById(R.id.none));
		setmLinearLayout1((LinearLayout) findViewById(R.id.ds));
		setmLinearLayout2((LinearLayout) findViewById(R.id.as));
		setTitle("Set App Authentication");
		
		setsConformpassword(getsConformpassword());
		// Only the confirm flow gets a working home icon; in both cases the navigation drawer icon
		// is hidden.
		if (conform.equalsIgnoreCase("conform")) {
			((ImageView) findViewById(R.id.imageView_home_icon)).setBackgroundResource(R.drawable.ic_launcher);
			((ImageView) findViewById(R.id.imageView_home_icon)).setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					finish();
					startActivity(new Intent(LoginDetails.this,HomeActivity.class));
					
				}
			});
			
			((ImageView) findViewById(R.id.imageView_navigation_drawer)).setVisibility(View.GONE);
		}
		else {
			
			((ImageView) findViewById(R.id.imageView_navigation_drawer)).setVisibility(View.GONE);
		}
			
		// The activity itself is the click listener, so taps on these layouts are routed to
		// onClick below by view id.
		getmLinearLayout().setOnClickListener(this);
		getmLinearLayout1().setOnClickListener(this);
		getmLinearLayout2().setOnClickListener(this);
		
		getmLinearLayout2().setBackgroundResource(R.drawable.layout_custom);
		getmLinearLayout1().setBackgroundResource(R.drawable.layout_custom);
		getmLinearLayout().setBackgroundResource(R.drawable.layout_custom);
			
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
		
	}

	public void onClick(View v) {
		ContentValues cv = new ContentValues();
		switch (v.getId()) {

		// Choosing "none" stores TYPE "0" with empty password and hint fields. On the confirm path
		// it also puts ID "1" and clears the conform value.
		case R.id.none:
			if (conform.equalsIgnoreCase("conform")) {
				cv.put("ID", "1");
				setsConformpassword("");
			}
			
			cv.put("HINTQUE", "");
			cv.put("HINTANS", "");
			cv.put("TYPE", "0");
			cv.put("PASSWORD", "");
			
			if (conform.equalsIgnoreCase("conform")) {
				// A null where clause updates every row of APPSECURITY. The insert branch adds a
				// fresh row when the screen was not reached through the confirm flow.
				getmSqLiteDatabase().update("APPSECURITY", cv, null, null);
			} else {
				getmSqLiteDatabase().insert("APPSECURITY", null, cv);
			}
			
			finish();
			Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
			// The in-memory login option is set to match the stored TYPE "0" before
			// prepareListData runs and HomeActivity opens.
			sLoginOptions = "0";
			prepareListData();
			startActivity(intent);	
			Toast.makeText(getApplicationContext(), "App authentication None",
					Toast.LENGTH_LONG).show();
			break;

		// The "as" layout leads to password registration; LoginRegistration then writes the
		// APPSECURITY row itself.
		case R.id.as:
			finish();		
			startActivity(new Intent(getApplicationContext(), LoginRegistration.class));
			
			break;

		default:
			break;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

}
