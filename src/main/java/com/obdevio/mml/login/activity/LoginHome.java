/*
 * Splash screen: shows the login layout without an action bar. After 2000 ms it closes itself and
 * starts whatever activity getIntentObject picks from the stored login type.
 */
package com.obdevio.mml.login.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LoginHome extends BaseImplementationSourceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		setContentView(R.layout.activity_login);
		getActionBar().hide();
		getmHandler().postDelayed(new Runnable() {
			public void run() {
				// finish is called before startActivity, so this splash is not left on the back
				// stack.
				finish();
				startActivity(getIntentObject());
			}
		}, 2000);

        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
	}

	public Intent getIntentObject() {
		String selectQuery = "SELECT  * FROM APPSECURITY";
		Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
		// Four is the fallback when the table has no rows, since the stored types are only 0, 1 or
		// 2.
		int loginOptions=4;
		if (cursor.getCount() != 0) {
		cursor.moveToFirst();
		loginOptions = cursor.getInt(1);

		} //1-digital sign,0-nothing,2-alpha  password
		cursor.close();
		Intent iobj;
		// Types 2, 1 and 0 all open HomeActivity. Anything else, including the fallback 4 from an
		// empty table, opens LoginDetails so a mode is chosen first.
		if (loginOptions == 2) {
			iobj = new Intent(this, HomeActivity.class);
			
		} else if (loginOptions == 1) {
			iobj= new Intent(this, HomeActivity.class);
		} else if (loginOptions == 0) {
			iobj= new Intent(this, HomeActivity.class);
		} else {
			iobj=new Intent(getApplicationContext(),LoginDetails.class);
		}
		return iobj;
	}
	
}
