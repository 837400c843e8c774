/*
 * Sets up the activity's currency when it is created and gives subclasses helpers that delete
 * rows. On creation it reads the first MASTER row of type CURRENCY with ASTATUS 1 into the
 * inherited string fields, then sets the currency label from that row's name. The delete helpers
 * store the count of removed rows in the inherited long field and report the outcome with a toast.
 */
package com.obdevio.mml.helper.baseimplementation;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.util.ExceptionTest;

public class BaseImplementationActivity extends BaseImplementationSourceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			
			super.onCreate(savedInstanceState);
			//Setting current currency
			Cursor _cursor=getmSqLiteDatabase().rawQuery("SELECT ID,ENTRYNAME,ASTATUS FROM MASTER WHERE ASTATUS = 1 AND TYPE = 'CURRENCY'", null);
			if(_cursor!=null){
				// If no currency row is active, moveToFirst returns false and the getString calls
				// throw, which ends up in the catch below.
				_cursor.moveToFirst();
				setmString1(_cursor.getString(0));
				setmString2(_cursor.getString(1));
				setmString3(_cursor.getString(2));
				_cursor.close();
			}
			// Only "Rupee" (any case) is shortened to "Rs"; any other name, such as "USD", becomes
			// the label unchanged.
			if(getmString2().equalsIgnoreCase("Rupee"))
				setsCurrency("Rs");
			else
				setsCurrency(getmString2());
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	@Override
	public void onClick(View v) {

	}
	public void delete(String tableName,String id){
		try{
			// SQLiteDatabase.delete returns the number of rows removed, so 0 means no row had that
			// id.
			setmLong2(getmSqLiteDatabase().delete(tableName,"id= ?", new String[]{id}));
			if(getmLong2().intValue()>0)
				getToast("Data deleted successfully");
			else
				getToast("Unexpected error occurred");
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	public void deleteByLbid(String tableName,String id){
		try{
			setmLong2(getmSqLiteDatabase().delete(tableName,"lbid= ?", new String[]{id}));
			// Unlike delete, this reports only when nothing was removed and stays silent on
			// success.
			if(getmLong2().intValue()<=0)
				getToast("Unexpected error occurred");
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
}
