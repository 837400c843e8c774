/*
 * Backs the lend/borrow screens: a host view with Lend and Borrow buttons swaps child fragments
 * into one placeholder, and subclasses reuse its queries, mappers and image helpers. State passes
 * between those fragments through static fields, so a value set before replaceFragment is what the
 * next fragment sees. Queries over PERSONS, LBDETAILS and LBSETTLEMENT fill the base class's
 * cursor and model holders, and list results are turned into SimpleAdapter rows for
 * getmListView1(). The image helpers turn a camera thumbnail or a gallery file into bytes kept in
 * sByteArray1. Most methods catch exceptions and show them through
 * ExceptionTest.makeExceptionAlert instead of throwing.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationFragment;
import com.obdevio.mml.pojo.LbAdjustment;
import com.obdevio.mml.pojo.LbDetails;
import com.obdevio.mml.pojo.LbSettlement;
import com.obdevio.mml.pojo.Persons;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LendBorrowFragment extends BaseImplementationFragment{ 

	/**
	 * Static, so one value is shared by every fragment in this family: "LENT" or "BORROWED", set
	 * by the Lend and Borrow buttons and by list row clicks.
	 */
	protected static String sLendBorrowType;
	/**
	 * Static mode for the add/edit screen; the Lend and Borrow buttons set it to "ADD".
	 */
	protected static String sAddEditViewType;
	/**
	 * Static flag; LendBorrowHomeFragment sets it to false each time its view is created.
	 */
	protected static boolean sCheckBack;
	protected static String sLendBorrowId;
	/**
	 * Set to "SETTLEMENT" by getLendBorrowListData when a person's history holds a settlement row,
	 * otherwise to ""; it starts as "" rather than null.
	 */
	protected static String sSettled = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState); 
		View rootView = inflater.inflate(R.layout.fragment_lend_borrow, container, false);
		try{
			// Fills the placeholder with the totals screen at once, so the host opens on the home
			// view under its Lend and Borrow buttons.
			replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
			rootView.findViewById(R.id.button_lend).setOnClickListener(this);
			rootView.findViewById(R.id.button_borrow).setOnClickListener(this);
		}catch(Exception ex){
			ExceptionTest.makeExceptionAlert(ex, getActivity());
		}
		return rootView;
	}
	
	public void onClick(View v) {
		try{ 
			super.onClick(v);
			switch (v.getId()) { 
			case R.id.button_lend:
				// The type and "ADD" mode are set before the swap so they already hold when the
				// add/edit screen is built; the Borrow case does the same with "BORROWED".
				LendBorrowFragment.setsLendBorrowType("LENT");
				LendBorrowFragment.setsAddEditViewType("ADD");
				replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowAddEditViewFragment");
				break;
			case R.id.button_borrow:
				setsLendBorrowType("BORROWED");
				LendBorrowFragment.setsAddEditViewType("ADD");
				replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowAddEditViewFragment");
				break;
			// Both cancel buttons lead back to the home screen, but button_cancel_lb goes through
			// tagSwitcher, so its view's tag decides.
			case R.id.button_lb_cancel:
				replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
				break;
			case R.id.button_cancel_lb:
				tagSwitcher(v);
				break;
		}
	}catch(Exception ex){
		ExceptionTest.makeExceptionAlert(ex, getActivity());
	}
}

	/**
	 * The view's tag must be an Integer. A null or non-Integer tag throws here and ends up in the
	 * alert. Tag LEND_BORROW_CANCEL_TAG returns to the home screen.
	 */
	protected void tagSwitcher(View v){
			try{ 
				switch ((Integer) v.getTag()) {
				case LEND_BORROW_CANCEL_TAG:
					replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
					break;
				}
			}catch(Exception ex){
				ExceptionTest.makeExceptionAlert(ex, v.getContext());
			}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {	
		super.onItemClick(parent, view, position, id);
	}
	
	protected ContentValues personsMapper(Persons persons){
		try {
			// Clearing first keeps keys from an earlier mapper call out of the values returned
			// here; the keys are PERSONS column names.
			getmContentValues().clear();
			getmContentValues().put("NAME", persons.getName());
			getmContentValues().put("PHONENO", persons.getPhoneno());
			getmContentValues().put("PHOTO", persons.getPhoto());
			getmContentValues().put("CREATEDON", persons.getCreatedon());
			getmContentValues().put("MODIFIEDON", persons.getModifiedon());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}

	public ContentValues lbAdjustmentMapper(LbAdjustment lbadjustment){
		try {
			// Unlike the other mappers this one puts no MODIFIEDON key.
			getmContentValues().clear();
			getmContentValues().put("SETTLEID", lbadjustment.getSettleid());
			getmContentValues().put("LBID", lbadjustment.getLbid());
			getmContentValues().put("AMOUNT", lbadjustment.getAmount());
			getmContentValues().put("CREATEDON", lbadjustment.getCreatedon());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}

	public ContentValues lbDetailsMapper(LbDetails lbdetails){
		try {
			getmContentValues().clear();
			getmContentValues().put("TRANTYPE", lbdetails.getTrantype());
			getmContentValues().put("TRANDATE", lbdetails.getTrandate());
			getmContentValues().put("PERSONID", lbdetails.getPersonid());
			getmContentValues().put("DESCRIPTION", lbdetails.getDescription());
			// AMOUNT and DUEAMOUNT are kept apart: the totals and the per-person summary sum
			// DUEAMOUNT, while the per-person history shows AMOUNT.
			getmContentValues().put("AMOUNT", lbdetails.getAmount());
			getmContentValues().put("DUEAMOUNT", lbdetails.getDueAmount());
			getmContentValues().put("CREATEDON", lbdetails.getCreatedon());
			getmContentValues().put("MODIFIEDON", lbdetails.getModifiedon());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}
	
	public ContentValues lbSettlementMapper(LbSettlement lbSettlement){
		try {
			getmContentValues().clear();
			getmContentValues().put("TRANTYPE", lbSettlement.getTrantype());
			getmContentValues().put("TRANDATE", lbSettlement.getTrandate());
			getmContentValues().put("PERSONID", lbSettlement.getPersonid());
			// The settlement amount goes into SAMOUNT, which the per-person history query reads as
			// its amount column da.
			getmContentValues().put("SAMOUNT", lbSettlement.getSamount());
			getmContentValues().put("CREATEDON", lbSettlement.getCreatedon());
			getmContentValues().put("MODIFIEDON", lbSettlement.getModifiedon());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}

	protected String getTotalDueAmount(String _type){
		try {
			setmCursor(getmSqLiteDatabase().rawQuery("SELECT SUM(lb.DUEAMOUNT) FROM LBDETAILS lb WHERE lb.trantype = ?",
					new String[]{_type}));
			if (getmCursor() != null){ 
				getmCursor().moveToLast();
				// SUM over no matching rows still returns one row holding NULL, so moveToLast
				// lands on it and the isNull check turns "no records" into null, which the home
				// screen shows as "0.00"; otherwise the double is printed, so a total of 1500
				// becomes "1500.0".
				setmString1(getmCursor().isNull(0) ? null : String.valueOf(getmCursor().getDouble(0)));
				getmCursor().close();
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		// The result passes through the mString1 holder, so that holder is overwritten by each
		// call.
		return getmString1();
	}	

	protected Cursor getCursorDetails(String _type,String _personId){
		try {
			// A null person id or "0" means no person is chosen; no query runs and whatever cursor
			// the holder already had is returned.
			if(_personId!= null && !_personId.equalsIgnoreCase("0")){
				// Parameters: category, person id, lend/borrow type, person id, settlement type
				String sqlQ="select ID,personID,personName,da,datev,cat,type,phone from"
						+ "\t(select lb.id as ID,p.id as personID,p.name as personName,"
						+ "lb.amount as da,lb.TRANDATE as datev,? as cat,lb.TRANTYPE as type,p.PHONENO as phone from PERSONS p"
						+ "\t\t\tinner join LBDETAILS lb on lb.PERSONID=p.id"
						+ "\t\t\twhere"
						+ "\t\t\tp.id= ?"
						+ "\t and lb.TRANTYPE=?"
						+ "\t\tunion"
						+ "\t\t\tselect ls.id as ID,p.id as personID,p.name as personName,"
						+ "ls.samount as da,ls.TRANDATE as datev,'SETTLEMENT' as cat,ls.TRANTYPE as type,p.PHONENO as phone"
						+ " from PERSONS p"
						+ "\t\t\tinner join LBSETTLEMENT ls on ls.PERSONID=p.id where"
						+ "\t\t\tp.id = ? and ls.TRANTYPE = ?) t "
						+ "\t\t\torder by datev desc";
				// The one type value fills the category slot and both TRANTYPE filters, so detail
				// rows carry the type, for example "LENT", as their category while settlement rows
				// carry "SETTLEMENT"; UNION also drops rows that match in every column.
				String typeArg = String.valueOf(_type);
				setmCursor(mSqLiteDatabase.rawQuery(sqlQ, new String[]{typeArg, _personId, typeArg, _personId, typeArg}));
		}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmCursor();
	}
	
	protected Cursor getCursorDetails(String _type){
		try {
			// One row per person having that type: person id, total DUEAMOUNT and name, grouped on
			// p.ID.
			setmCursor(mSqLiteDatabase.rawQuery("select distinct p.ID,sum(DUEAMOUNT),p.NAME from "+
					"LBDETAILS lb inner join "+
					"PERSONS p on p.ID=lb.PERSONID where lb."+
					"TRANTYPE=? GROUP BY p.ID",new String[]{String.valueOf(_type)}));
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmCursor();
	}
	
	@SuppressWarnings({ "static-access" })
	protected void getLendBorrowListData(String _type,String _personId){
		try {
			List<LbDetails> _lbList = new ArrayList<LbDetails>();
			List<HashMap<String,String>> aList = new ArrayList<HashMap<String, String>>();
			HashMap<String,String> hm;
			String typeArg = String.valueOf(_type);
			if(_personId!= null && !_personId.equalsIgnoreCase("0")){
				
				// Parameters: category, person id, lend/borrow type, person id, settlement type
				String sqlQ="select ID,personID,personName,da,datev,cat,type,phone from"
						+ "\t(select lb.id as ID,p.id as personID,p.name as personName,"
						+ "lb.amount as da,lb.TRANDATE as datev,? as cat,lb.TRANTYPE as type,p.PHONENO as phone from PERSONS p"
						+ "\t\t\tinner join LBDETAILS lb on lb.PERSONID=p.id"
						+ "\t\t\twhere"
						+ "\t\t\tp.id= ?"
						+ "\t and lb.TRANTYPE=?"
						+ "\t\tunion"
						+ "\t\t\tselect ls.id as ID,p.id as personID,p.name as personName,"
						+ "ls.samount as da,ls.TRANDATE as datev,'SETTLEMENT' as cat,ls.TRANTYPE as type,p.PHONENO as phone"
						+ " from PERSONS p"
						+ "\t\t\tinner join LBSETTLEMENT ls on ls.PERSONID=p.id where"
						+ "\t\t\tp.id = ? and ls.TRANTYPE = ?) t "
						+ "\t\t\torder by datev desc";
				
				setmCursor(mSqLiteDatabase.rawQuery(sqlQ, new String[]{typeArg, _personId, typeArg, _personId, typeArg}));
				
				if (getmCursor() != null && getmCursor().getCount() > 0){
					getmCursor().moveToFirst();
					do {
						setmLbDetails(new LbDetails());
						// Column order is ID, personID, personName, da, datev, cat, type, phone;
						// the name goes to String1, the category to String2, and da (AMOUNT or
						// SAMOUNT) into DueAmount as text such as "250.0".
						getmLbDetails().setId(getmCursor().getString(0));
						getmLbDetails().setPersonid(getmCursor().getString(1));
						getmLbDetails().setString1(getmCursor().getString(2));							
						getmLbDetails().setDueAmount(String.valueOf(getmCursor().getDouble(3)));
						getmLbDetails().setTrandate(DateFormat.convertDate(getmCursor().getString(4)));
						getmLbDetails().setTrantype(getmCursor().getString(6));
						getmLbDetails().setString2(getmCursor().getString(5));
						_lbList.add(getmLbDetails());
					} while (getmCursor().moveToNext());
				}
				// Close sits outside the count check, so the cursor is closed also when the query
				// returned no rows.
				getmCursor().close();

				for (LbDetails lb : _lbList) {
					hm = new HashMap<String, String>();
					hm.put("Person Name",lb.getString1());
					hm.put("Person Id",lb.getPersonid());
					hm.put("Lend/Settle Amount", commonComma(lb.getDueAmount()));
					hm.put("Transaction Date",lb.getTrandate());
					hm.put("Transaction Type",lb.getTrantype());
					hm.put("Category",lb.getString2());
					hm.put("Lend or Settle Id",lb.getId());
					aList.add(hm);
				}
				// Worked case: categories LENT then SETTLEMENT set sSettled to "" and then
				// "SETTLEMENT" and stop; a list with no settlement ends at ""; an empty list
				// leaves sSettled as it was.
				for (LbDetails lb : _lbList) {
					if(lb.getString2().equalsIgnoreCase("SETTLEMENT")){
						setsSettled("SETTLEMENT");
						break;
					}else{
						setsSettled("");
					}
				}
				// Each key is bound to the view id at the same index in the int array, so both
				// arrays must keep the same order and length.
				String[] from = { "Person Name", "Person Id", "Lend/Settle Amount",
						"Transaction Date","Transaction Type","Category",
						"Lend or Settle Id"};
				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList,
						R.layout.layout_lb_person_list_item, from, new int[] {R.id.textView_lb_name_value,R.id.textView_person_id,
						R.id.textView_lb_total_amount_value,R.id.textView_lb_transaction_date_value,R.id.textView_lbs_type,
						R.id.textView_lb_transaction_category_value,R.id.textView_lbs_id});

				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);
				// Row taps go to this fragment's onItemClick, which subclasses override.
				getmListView1().setOnItemClickListener(this); 
				
			}else{
			
				setmCursor(mSqLiteDatabase.rawQuery("select distinct p.ID,sum(DUEAMOUNT),p.NAME from "+
						"LBDETAILS lb inner join "+
						"PERSONS p on p.ID=lb.PERSONID where lb."+
						"TRANTYPE=? GROUP BY p.ID",new String[]{typeArg}));
				if (getmCursor() != null && getmCursor().getCount() > 0){
					getmCursor().moveToFirst();
					do {
						setmLbDetails(new LbDetails());
						// Summary columns are p.ID, sum(DUEAMOUNT), p.NAME: the id goes to String1
						// and the name to String2.
						getmLbDetails().setString1(getmCursor().getString(0));
						getmLbDetails().setDueAmount(String.valueOf(getmCursor().getDouble(1)));
						getmLbDetails().setString2(getmCursor().getString(2));
						_lbList.add(getmLbDetails());
					} while (getmCursor().moveToNext());
				}
				getmCursor().close();

				for (LbDetails lb : _lbList) {
					hm = new HashMap<String, String>();
					hm.put("NAME",lb.getString2()); 
					// The ID key fills textView_person_id, which LendBorrowListFragment reads back
					// on a row tap to know which person was picked.
					hm.put("ID", lb.getString1());
					hm.put("DUEAMOUNT", commonComma(lb.getDueAmount()));
					aList.add(hm);
				}
				String[] from = { "NAME", "ID","DUEAMOUNT"};
				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList,
						R.layout.layout_lb_list_item, from, new int[] {R.id.textView_lb_name_value,R.id.textView_person_id,
						R.id.textView_lb_total_amount_value});

				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);
				getmListView1().setOnItemClickListener(this); 
		}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}
	
	/**
	 * The chooser offers gallery pick first and camera capture as an extra initial intent. The
	 * result arrives in onActivityResult with request code RESULT_LOAD_IMAGE, which must match there.
	 */
	protected void onPickBothImage(View v) {
		try{ 
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			Intent takePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			Intent chooserIntent = Intent.createChooser(pickIntent, "Choose Option");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
			startActivityForResult(chooserIntent, RESULT_LOAD_IMAGE);
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}

	protected Bitmap getCameraPic(Bundle extras) {
		Bitmap bmp = null;
		try {	
			// Expects capture-result extras holding the thumbnail under "data". The bitmap is
			// PNG-encoded (PNG ignores the quality value), the bytes are kept in sByteArray1, and
			// the returned bitmap is decoded from those same bytes; null extras or no "data" lead
			// to the alert and a null return.
			Bitmap yourImage = (Bitmap) extras.getParcelable("data");
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			yourImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] imageInByte = stream.toByteArray();
			setsByteArray1(imageInByte);
			bmp = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return bmp;
	}

	protected String getGalleryPic(Intent data) {
		// The MediaStore lookup for the file path runs before the try, so failures there reach the
		// caller instead of the alert.
		Uri selectedImage = data.getData();
		String[] filePathColumn = { android.provider.MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String picturePath = cursor.getString(columnIndex);
		try {
			cursor.close();
			// The file is decoded in full and re-encoded as JPEG at quality 100; the bytes go to
			// sByteArray1 while the path itself is returned.
			Bitmap photo = BitmapFactory.decodeFile(picturePath);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			 if (Bitmap.CompressFormat.JPEG != null) {
		            photo.compress(Bitmap.CompressFormat.JPEG, 100,stream);
		            setsByteArray1(stream.toByteArray()); 
		        }
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return picturePath;
	}

	protected Persons getPersonDetails(String Id,String type){
		try {
			// Aggregates with no GROUP BY return one row in SQLite even when nothing matches, with
			// the sums NULL; the isNull checks keep those as null. String1 gets the total
			// DUEAMOUNT and String2 the total AMOUNT for this person and type, and the photo blob
			// is kept both on the person and in sByteArray1.
			setmCursor(mSqLiteDatabase.rawQuery("select distinct p.ID"+
					",sum(DUEAMOUNT"+
					"),sum(AMOUNT"+
					"),p.NAME"+
					",p.PHONENO"+
					",p.PHOTO"+
					" from LBDETAILS lb inner join PERSONS p on p."+
					"ID=lb.PERSONID where lb.PERSONID=? and lb.TRANTYPE"+
					"=?",new String[]{Id, String.valueOf(type)}));
			if (getmCursor() != null && getmCursor().getCount() > 0){
				getmCursor().moveToFirst();
				getmPersons().setId(getmCursor().getString(0));
				getmPersons().setString1(getmCursor().isNull(1) ? null : String.valueOf(getmCursor().getDouble(1)));
				getmPersons().setString2(getmCursor().isNull(2) ? null : String.valueOf(getmCursor().getDouble(2)));
				getmPersons().setName(getmCursor().getString(3));
				getmPersons().setPhoneno(getmCursor().getString(4));
				getmPersons().setPhoto(getmCursor().getBlob(5));
				setsByteArray1(getmCursor().getBlob(5));
			}
			getmCursor().close();
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmPersons();
	}

	protected long deleteLendBorrowTable(String tableName,String colName,String eID){
		// Only eID is bound; the table and column names are joined into the SQL text, so callers
		// pass fixed names. Returns the count of deleted rows.
		return getmSqLiteDatabase().delete(tableName,colName + " = ?", new String[]{eID});
	}
	
	public static String getsLendBorrowType() {
		return sLendBorrowType;
	}

	public static void setsLendBorrowType(String sLendBorrowType) {
		LendBorrowFragment.sLendBorrowType = sLendBorrowType;
	}

	public static String getsAddEditViewType() {
		return LendBorrowFragment.sAddEditViewType;
	}

	public static void setsAddEditViewType(String sAddEditViewType) {
		LendBorrowFragment.sAddEditViewType = sAddEditViewType;
	}

	public static String getsLendBorrowId() {
		return sLendBorrowId;
	}

	public static void setsLendBorrowId(String sLendBorrowId) {
		LendBorrowFragment.sLendBorrowId = sLendBorrowId;
	}

	public static String getsSettled() {
		return sSettled;
	}

	public static void setsSettled(String sSettled) {
		LendBorrowFragment.sSettled = sSettled;
	}
}
