/*
 * Gates the authentication settings screen behind the stored password. It reads the first
 * APPSECURITY row and sets the conform value that LoginDetails and LoginRegistration later check.
 * If the row's type column is "2", it shows a password field and moves on to LoginDetails as soon
 * as the typed text equals the stored password. Any other type goes straight to LoginDetails
 * without asking.
 */
package com.obdevio.mml.login.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LoginAuthenticationChangeConformActivity extends BaseImplementationSourceActivity {

	EditText password;
	TextView forgotpassword;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {		
		String selectQuery = "SELECT  * FROM APPSECURITY";

		// Only the first row is used, and columns are read by position: index 1 is the login type
		// and index 2 the stored password, so the column order of APPSECURITY matters here.
		Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
		cursor.moveToFirst();
		// Set before any branch, so every route from here into LoginDetails reports the confirm
		// flow and its changes update the existing row instead of inserting.
		setsConformpassword("conform");
		String loginOptions = cursor.getString(1);
		if (loginOptions.equalsIgnoreCase("2")) {
			setContentView(R.layout.activity_login_conform);
			setTitle("Login Authentication");
			// Captured as a final local so the anonymous TextWatcher below can compare against it
			// after onCreate has returned.
			final String datbasepassword =  cursor.getString(2);
			setActionBar(getApplicationContext());
			
			password = (EditText) findViewById(R.id.password);
			
			forgotpassword = (TextView) findViewById(R.id.forgotpassword);
			forgotpassword.setEnabled(false);
			forgotpassword.setVisibility(View.GONE);
			
			// Proceeds as soon as the typed text matches the stored password
			password.addTextChangedListener(new TextWatcher() { 
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					int typedLength = LoginAuthenticationChangeConformActivity.this.password.getText().toString().length();
					int storedLength = datbasepassword.length();
					
					// The cheap length check runs before the string comparison. With a stored
					// "abcd", nothing is compared until exactly four characters are typed, and
					// then only an exact, case-sensitive match proceeds.
					if (storedLength==typedLength) if (LoginAuthenticationChangeConformActivity.this.password.getText().toString().equals(datbasepassword))	{
						 finish();			  
					 		startActivity(new Intent(LoginAuthenticationChangeConformActivity.this,LoginDetails.class));
								}
					}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					
				}
				
			});
			
			forgotpassword.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),ForgotPassword.class);
					finish();
					startActivity(intent);
				}
			});
		}
		
				else if(cursor.getString(1).equalsIgnoreCase("1")) {
					finish();
				 								
							startActivity(new Intent(this,LoginDetails.class));
				}
				else {
					finish();							
					startActivity(new Intent(this,LoginDetails.class));
				}
				cursor.close();
				
	        } catch (Exception e) {
	            // Failures land here instead of crashing. For example, on an empty APPSECURITY
	            // table moveToFirst leaves no current row, so getString throws.
	            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
	        }
}

}
