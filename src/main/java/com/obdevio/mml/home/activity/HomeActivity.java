/*
 * Serves as the home screen: four buttons either open the tabbed
 * BaseImplementationsFragmentActivity on a given tab or show a support dialog. When the login
 * option in the first APPSECURITY row is 2 and the inherited checkLogin flag is still false,
 * onCreate attaches a password dialog to the loginClick view and clicks it at once, so the dialog
 * appears on entry. The dialog closes itself as soon as the typed text equals the stored password
 * and sets checkLogin to true, so later visits skip it while that flag keeps its value.
 * checkPassword offers a similar watcher over a given view, restarting this activity on a match.
 */
package com.obdevio.mml.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationActivity;
import com.obdevio.mml.helper.baseimplementation.BaseImplementationsFragmentActivity;
import com.obdevio.mml.login.activity.ForgotPassword;
import com.obdevio.mml.settings.activity.BackupRestoreActivity;
import com.obdevio.mml.settings.activity.ClearDataActivity;
import com.obdevio.mml.settings.activity.CurrencySettingsActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class HomeActivity extends BaseImplementationActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_home);
			
			// All four buttons route to this class's onClick, which tells them apart by view id.
			setmLinearLayout((LinearLayout) findViewById(R.id.button_wallet));
			getmLinearLayout().setOnClickListener(this);

			setmLinearLayout1((LinearLayout) findViewById(R.id.button_lend_borrow));
			getmLinearLayout1().setOnClickListener(this);
			
			setmLinearLayout2((LinearLayout) findViewById(R.id.button_investment));
			getmLinearLayout2().setOnClickListener(this);
			setmLinearLayout3((LinearLayout) findViewById(R.id.button_manageWallet));
			getmLinearLayout3().setOnClickListener(this);
			String selectQuery = "SELECT  * FROM APPSECURITY";

			int loginOptions=0;
			
			// Column 1 of the first row holds the login option; an empty table leaves it at 0,
			// which skips the login dialog.
			Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();					
				loginOptions = cursor.getInt(1);				
			}
			cursor.close();
			
			if (!checkLogin && loginOptions==2) {
				((TextView) findViewById(R.id.loginClick))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
										v.getContext(), R.style.CustomDialog);
								LayoutInflater li = (LayoutInflater) v
										.getContext().getSystemService(
												Context.LAYOUT_INFLATER_SERVICE);
								final View view = li.inflate(
										R.layout.activity_login_options, null);
								alertDialogBuilder.setView(view)
										.setTitle("Login")
										.setIcon(R.drawable.ic_login);
								// Not cancelable, so back and outside taps cannot dismiss it; only
								// a matching password or the forgot-password link closes it.
								alertDialogBuilder.setCancelable(false);
								final AlertDialog dialog = alertDialogBuilder.create();
								dialog.show();
								final EditText password = (EditText) view.findViewById(R.id.password);
								final TextView forgotpassword = (TextView) view.findViewById(R.id.forgotpassword);
								SQLiteDatabase db = getmSqLiteDatabase();
								String selectQuery = "SELECT  * FROM APPSECURITY";
								Cursor cursor = db.rawQuery(selectQuery, null);
								cursor.moveToFirst();
								// Column 2 of the first APPSECURITY row is taken as the stored
								// password; the query runs on every click, so a changed value is
								// picked up the next time the dialog opens.
								final String datbasepassword = cursor.getString(2);
								cursor.close();

								password.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(CharSequence s,
											int start, int before, int count) {
										// There is no submit button: each keystroke is checked,
										// and the full comparison runs only when the typed length
										// equals the stored length. Example: with a 4-character
										// stored password, typing 3 characters does nothing and
										// the 4th triggers equals; a wrong 4-character entry keeps
										// the dialog open until it is edited to the right text.
										int length = password.getText().toString().length();
										int databasePasswordLength = datbasepassword.length();
										if (databasePasswordLength == length) {
											if (password.getText().toString().equals(datbasepassword)) {
												dialog.cancel();
												// checkLogin is inherited state, so setting it here
												// is what stops onCreate from showing the dialog
												// again.
												checkLogin = true;
											}
										}
									}

									@Override
									public void beforeTextChanged(
											CharSequence s, int start, int count,
											int after) {

									}

									@Override
									public void afterTextChanged(Editable s) {

									}
								});

								forgotpassword.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.cancel();
										Intent intent = new Intent(v
												.getContext(),
												ForgotPassword.class);
										// Finishing first removes this home screen from the back
										// stack, so leaving ForgotPassword does not return here.
										finish();
										startActivity(intent);
									}
								});

							}
						});
				
				((TextView) findViewById(R.id.loginClick)).performClick();
				((TextView) findViewById(R.id.loginClick)).setPressed(true);
				((TextView) findViewById(R.id.loginClick)).invalidate();
				((TextView) findViewById(R.id.loginClick)).setPressed(false);
				((TextView) findViewById(R.id.loginClick)).invalidate();				
				
			}				
			// Runs whether or not the login dialog was set up; an exception earlier in the block
			// skips it.
			setActionBar(getApplicationContext());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	
	/**
	 * Returns true in every case; the outcome is the side effect of the listeners it attaches. On
	 * a match it finishes and starts a new HomeActivity rather than closing a dialog, and its
	 * forgot-password link leaves this activity running.
	 */
	public boolean checkPassword(final View v){
		final TextView forgotpassword;
		final EditText password = (EditText) v.findViewById(R.id.password);
		forgotpassword = (TextView) v.findViewById(R.id.forgotpassword);
		SQLiteDatabase db = getmSqLiteDatabase();
		String selectQuery = "SELECT  * FROM APPSECURITY";
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		final String datbasepassword = cursor.getString(2);
		cursor.close();
		getToast("Inside this");
		password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
				int length = password.getText().toString().length();
				int databasePasswordLength = datbasepassword.length();
				if (databasePasswordLength == length) {
					if (password.getText().toString().equals(datbasepassword)) {
						finish();
						startActivity(new Intent(v.getContext(),
								HomeActivity.class));
					}
				}
			}

			@Override
			public void beforeTextChanged(
					CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		forgotpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v
						.getContext(),
						ForgotPassword.class);
				startActivity(intent);
			}
		});
		return true;
	}
	
	@Override
	public void onClick(View v) {
		try {			
			// A new intent is built on each click; the three feature buttons put a tab number
			// under "index", which BaseImplementationsFragmentActivity reads to pick its starting
			// tab. The support button never starts this intent.
			setmIntent(new Intent(this, BaseImplementationsFragmentActivity.class));
			switch (v.getId()) {
			case R.id.button_manageWallet:
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), R.style.CustomDialog);
				builder.setTitle("Support")
				.setIcon(R.drawable.managedialog)
				.setItems(R.array.manageWallet, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int position) {
				           	// Positions map to activities in the order of R.array.manageWallet: 0
				           	// backup and restore, 1 currency settings, 2 clear data; any other
				           	// position does nothing.
				           	if(position==0){	
				           		
				        		startActivity(new Intent(getApplication(), BackupRestoreActivity.class));
					            	//backup
				           	}
				           	else if(position==1) {
				           		startActivity(new Intent(getApplication(), CurrencySettingsActivity.class));
				           	}
				           	else if(position==2) {
				           		startActivity(new Intent(getApplication(), ClearDataActivity.class));
				           	}				
				           		}
				               
				           });
				
				builder.show();
				break;
			case R.id.button_wallet:
				// Index 0 opens the first tab; the lend/borrow and investment buttons below use 1
				// and 2.
				getmIntent().putExtra("index", 0);  
				startActivity(getmIntent());
				break;
			case R.id.button_lend_borrow:
				getmIntent().putExtra("index", 1);  
				startActivity(getmIntent());
				break;
			case R.id.button_investment:
				getmIntent().putExtra("index", 2);  
				startActivity(getmIntent());
				break;				
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	
}
