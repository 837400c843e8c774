/*
 * Registers an app password together with a security question and hint answer. The question
 * spinner is filled from the database helper. The OK button validates the fields in a fixed order,
 * then stores the entry as type "2" in APPSECURITY. It updates the existing row when the conform
 * value marks the confirm flow and inserts otherwise. The back button returns to LoginDetails.
 */
package com.obdevio.mml.login.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.List;

public class LoginRegistration extends BaseImplementationSourceActivity {

	EditText hintanswer, password, confirmpassword;
	Spinner hintquestion;
	Button aok;
	/**
	 * Captured at construction, before onCreate, exactly as in LoginDetails, so it reflects the
	 * value set before this screen was opened.
	 */
	final String conform = getsConformpassword();
	TextView selectedTextView;
	View selectedView;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		setContentView(R.layout.activity_login_registration);
		hintquestion = (Spinner) findViewById(R.id.hint_question);
		// Runs before the other views are bound; any failure inside loadSpinnerData is caught and
		// reported there, so onCreate continues.
		loadSpinnerData();
		
		password = (EditText) findViewById(R.id.password);
		setTitle("Password Registration");
		confirmpassword = (EditText) findViewById(R.id.confirm_password);
		hintanswer = (EditText) findViewById(R.id.hint_answer);
		
		// In the confirm flow the home icon leads to HomeActivity. During first-time setup both
		// icons are hidden, leaving OK and the back button as the on-screen ways out.
		if (conform.equalsIgnoreCase("conform")) {
			((ImageView) findViewById(R.id.imageView_home_icon)).setBackgroundResource(R.drawable.home_custom);
			((ImageView) findViewById(R.id.imageView_home_icon)).setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					finish();
					startActivity(new Intent(LoginRegistration.this,HomeActivity.class));
				}
			});
			
			((ImageView) findViewById(R.id.imageView_navigation_drawer)).setVisibility(View.GONE);
		}
		else {
			((ImageView) findViewById(R.id.imageView_navigation_drawer)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.imageView_home_icon)).setVisibility(View.GONE);
		}
		
		aok = (Button) findViewById(R.id.aok);
		aok.setBackgroundResource(R.drawable.button_custom);
		// The activity handles both buttons through onClick below, switching on the view id.
		aok.setOnClickListener(this);
		((Button) findViewById(R.id.fback)).setBackgroundResource(R.drawable.button_custom);
				((Button) findViewById(R.id.fback)).setOnClickListener(this);
		
		
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.aok:
			// Both strings hold the same selected label: text is what gets stored, and st is
			// compared against the placeholder.
			String text = hintquestion.getSelectedItem().toString();
			String st = hintquestion.getSelectedItem().toString();
			// Checks stop at the first failure in this order: password, confirm, hint answer,
			// question, then match. An empty password with an empty answer reports only the
			// password. Trimming here means spaces alone count as empty, but the stored value is
			// taken untrimmed.
			if (password.getText().toString().trim().length() == 0) {
				password.setError("Please enter Password");
				password.requestFocus();
			} else if (confirmpassword.getText().toString().trim().length() == 0) {
				confirmpassword.setError("Please enter "
						+ confirmpassword.getHint().toString().trim());
				confirmpassword.requestFocus();
			} else if (hintanswer.getText().toString().trim().length() == 0) {
				hintanswer.setError("Please enter "
						+ hintanswer.getHint().toString().trim());
				hintanswer.requestFocus();
			} else if (st.equals("Select security question")) {
				((TextView) hintquestion.getSelectedView()).setError("Please Select Security Question !!");
				hintquestion.requestFocus();
				Toast.makeText(this, "Please select security question !!", Toast.LENGTH_LONG).show();
			} else if (!password.getText().toString().equals(confirmpassword.getText().toString())) {
				Toast.makeText(getApplicationContext(),
						"Confirm Password should be same as Password",
						Toast.LENGTH_LONG).show();

			}  else {
				ContentValues cv = new ContentValues();
				// ID "1" is put only when updating, and conform is cleared so later reads no
				// longer report the confirm flow.
				if ("conform".equalsIgnoreCase(conform)) {
					cv.put("ID", "1");
					setsConformpassword("");
				}

				cv.put("HINTQUE", text);
				cv.put("HINTANS", hintanswer.getText().toString());
				cv.put("TYPE", "2");
				cv.put("PASSWORD", password.getText().toString());
				// The creation date is recorded only here, not when "none" is chosen in
				// LoginDetails.
				cv.put("CREATEDON", DateFormat.getCurrDate());

				if (conform.equalsIgnoreCase("conform")) {
					// A null where clause overwrites every APPSECURITY row with this password and
					// hint.
					getmSqLiteDatabase().update("APPSECURITY", cv, null, null);
				} else {
					getmSqLiteDatabase().insert("APPSECURITY", null, cv);
				}

				
				Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
				// The in-memory option is set to "2" to match the stored TYPE before the list data
				// is rebuilt and HomeActivity opens.
				sLoginOptions = "2";
				prepareListData();
				finish();
				startActivity(intent);

			}
			break;

		case R.id.fback:
			finish();		
			// Going back reopens LoginDetails as a new activity, since this one is finished first.
			startActivity(new Intent(getApplicationContext(), LoginDetails.class));
			
			break;
			

		default:
			break;
		}

	}

	/**
	 * NewApi is suppressed because Spinner.setPopupBackgroundDrawable requires API level 16.
	 */
	@SuppressLint("NewApi")
	private void loadSpinnerData() {

		// Spinner Drop down elements
		try {
		// The question labels, including the placeholder text checked in onClick, come from the
		// database helper.
		List<String> labels = getmBaseDBHelper().spinnerValues();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, labels);

		// Drop down layout style
		dataAdapter
		.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
		
				hintquestion
						.setPopupBackgroundDrawable(getResources().getDrawable(android.R.drawable.alert_light_frame));
       

				// attaching data adapter to spinner
				hintquestion.setAdapter(dataAdapter);
        } catch (Exception e) {
            // On failure the alert is shown and the spinner keeps whatever adapter it had, which
            // may be none.
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
	}
	
}
