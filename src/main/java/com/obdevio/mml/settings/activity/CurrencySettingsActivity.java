package com.obdevio.mml.settings.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.ArrayList;
import java.util.List;

/**
  * Lets the user choose the default currency stored in the MASTER table.
  */

public class CurrencySettingsActivity extends BaseImplementationActivity implements AdapterView.OnItemSelectedListener{
	
	
	// Counts selection callbacks; the first one comes from the initial setSelection and is ignored
	int mFlag = 0;
	
	
	/** 
	 * currencyList for currency type List
	 */
	
	List<String> currencyList = new ArrayList<String>();
	
	/**
	 * Fills the currency spinner and selects the currency that is currently active.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
		setContentView(R.layout.activity_currency);
		setmSpinner((Spinner)findViewById(R.id.currency_spinner));
		getmSpinner().setPopupBackgroundDrawable(this.getResources().getDrawable(android.R.drawable.alert_light_frame));
		
		setTitle("Currency Settings");
		currencyList.add("Rupee");
		currencyList.add("USD");
		currencyList.add("AUD");
		currencyList.add("EURO");
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
            android.R.layout.simple_spinner_item, currencyList);

		// Drop down layout style - list item with activated state
		dataAdapter
            .setDropDownViewResource(android.R.layout.simple_list_item_activated_1);

		// attaching data adapter to spinner
		getmSpinner().setAdapter(dataAdapter);
		// Only the row with ASTATUS = 1 is read. Its ENTRYNAME must match a spinner label exactly
		// ("Rupee", "USD", "AUD", "EURO") for the lookup below to find it.
		Cursor cursor = mSqLiteDatabase.rawQuery("SELECT m.ENTRYNAME FROM MASTER m WHERE m.ASTATUS = 1 AND M.TYPE = 'CURRENCY';", null);
		if(cursor != null){
			cursor.moveToFirst();
			setmString1(cursor.getString(0));
			cursor.close();
		}
		// getPosition returns -1 when the stored name is not in currencyList.
		int spinnerPostion = dataAdapter.getPosition(getmString1());
		getmSpinner().setSelection(spinnerPostion);
		setActionBar(getApplicationContext());
		// The listener is attached after setSelection, yet mFlag still expects exactly one
		// callback for that initial selection and skips it.
		getmSpinner().setOnItemSelectedListener(this);
	}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	
	
	/**
	 * Marks the selected currency as active, deactivates the other currencies
	 * and returns to the home screen on success.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		try{
			mFlag++;
			if(mFlag!=1){
			setSelectedPosition(parent.getItemAtPosition(position));
			// Columns are read by position from SELECT *. Column 0 is the row ID used in both
			// updates and column 2 is the name shown in the toast, so reordering the MASTER
			// columns changes these values.
			Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM MASTER WHERE TYPE='CURRENCY' AND ENTRYNAME = ?", new String[]{String.valueOf(getSelectedPosition())});
			if(cursor != null){
				cursor.moveToFirst();
				setmString2(cursor.getString(0));
				setmString3(cursor.getString(4));
				setmString4(cursor.getString(2));
				cursor.close();
			}
			
			ContentValues cv = new ContentValues();
			cv.put("ASTATUS", 1);
			ContentValues cv1 = new ContentValues();
			cv1.put("ASTATUS", 0);
			// The chosen row is switched on first, then every other CURRENCY row is switched off.
			// This leaves a single active currency for the query in onCreate.
			setMres1(mSqLiteDatabase.update("MASTER", cv,"ID="+getmString2(),null));
			setMres2(mSqLiteDatabase.update("MASTER", cv1 ,"TYPE='CURRENCY' AND ID!="+getmString2(),null));
			// Success is judged only by the second update: at least one other currency row must
			// have been switched off.
			if(getMres2()>0){
				Toast.makeText(getApplicationContext(),getmString4()+" updated successfully",Toast.LENGTH_LONG).show();
				Intent CurrencIntent = new Intent(this,HomeActivity.class);
				startActivity(CurrencIntent);
			}else{
				
				Toast.makeText(getApplicationContext(),"Unexpected error occurred",Toast.LENGTH_LONG).show();
			}
			
			
			}
			}catch(Exception e){
				ExceptionTest.makeExceptionAlert(e, getApplicationContext());
			}
				
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
