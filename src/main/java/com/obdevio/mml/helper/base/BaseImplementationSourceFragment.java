/*
 * Serves as a shared base for the app's form and list fragments. It holds widget references,
 * working model objects and static display state that subclasses fill in. It also offers helpers
 * to open the database, build a year picker list and turn model objects into ContentValues rows.
 * saveInvestmentDetails reads the form widgets into mInvestDetails and passes that object to
 * investDetailsMapper, so those widgets must be assigned first. Every mapper writes into the
 * single mContentValues instance, and static fields are shared by every instance and keep their
 * values after a fragment is gone.
 */
package com.obdevio.mml.helper.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationDB;
import com.obdevio.mml.helper.baseimplementation.BaseImplementationTabPagerAdapter;
import com.obdevio.mml.pojo.AppSecurity;
import com.obdevio.mml.pojo.InvestDetails;
import com.obdevio.mml.pojo.LbAdjustment;
import com.obdevio.mml.pojo.LbDetails;
import com.obdevio.mml.pojo.LbSettlement;
import com.obdevio.mml.pojo.Master;
import com.obdevio.mml.pojo.Persons;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class Extends Fragment implements BaseFragment, BaseDB.
 * Its the Implementation class which implements the Basefragment ,
 * BaseDB interfaces
 */
public class BaseImplementationSourceFragment extends Fragment implements BaseFragment, BaseDB{
	//common objects
	
	protected Activity mActivity;
	
	/**
	 * Generic view slots that hold nothing until a subclass assigns them, so their getters return
	 * null before that.
	 */
	protected View mView1;
	protected View mView2;
	protected View mView3;
	protected View mView4;
	
	protected List<String> mArrayList1;
	protected ArrayAdapter<String> mArrayAdapter;
	protected AlertDialog mAlertDialog;
	protected AlertDialog.Builder mAlertDialogBuilder;
	protected TextView mEditText;
	protected String[] mString6;
	protected String mradioStatus;
	protected TextView mTextView11;
	protected TextView mTextView10;

	/**
	 * Starts true; ismValidationCheck and setmValidationCheck are the only code in this class that
	 * reads or changes it.
	 */
	protected boolean mValidationCheck = true;
//dateformat
	SimpleDateFormat sdformat;
	/**
	 * Pattern for day, abbreviated month and four-digit year, for example 05-Mar-2016; sdformat is
	 * not built from it here and stays null unless assigned.
	 */
	String sdate="dd-MMM-yyyy";
	
	/**
	 * Starts as an empty list rather than null, so callers can add to it without a null check
	 * until setmInvDetailsList replaces it.
	 */
	protected List<InvestDetails> mInvDetailsList = new ArrayList<InvestDetails>();
	/**
	 * One ContentValues instance reused by all three mappers. Each put overwrites its own key but
	 * never removes other keys, so mapping an AppSecurity after an InvestDetails still carries
	 * INVDATE and the other invest keys, while CREATEDON and MODIFIEDON are overwritten.
	 */
	protected ContentValues mContentValues = new ContentValues();
	/**
	 * Static, so one value is shared by all instances of every subclass and outlives any single
	 * fragment; it starts as an empty string, not null.
	 */
	protected static String sCheckList="";
	protected TextView mTextView1;
	protected TextView mTextView2;
	protected TextView mTextView3;
	protected TextView mTextView4;
	protected TextView mTextView5;
	protected TextView mTextView6;
	protected TextView mTextView7;
	protected TextView mTextView8;
	protected TextView mTextView9;

	// LIST VIEW OBJECTS
	protected static ListView mListView1;
	protected static SimpleAdapter sSimpleAdapter;
	/**
	 * Static list state starts as false and 0 and is read or written only through the static
	 * accessors below.
	 */
	protected static boolean sEmptyList = false;
	protected static int scheckData = 0;

	//Display Details
	protected static String sString1;
	protected static String sString2;
	protected static String sString3;
	protected static String sString4;
	protected static String sString5;
	protected static String sString6;
	protected static String sString7;
	/**
	 * Static image state starts null and is shared by every instance, so a value set by one
	 * fragment is visible to all others.
	 */
	protected static Bitmap sBitmapImage=null;
	protected static byte[] sByteArray1=null;
	
	  	/**
	  	 * Static despite the m prefix, so every instance sees the same value; it starts null.
	  	 */
	  	protected static String mcurDate = null;	
		protected static TextView sGlobalID;
		protected static String sCurrency;
		/**
		 * Static array of ten slots, each null until set; setsStringArray1 swaps the whole array
		 * for all instances, so its length can change.
		 */
		protected static String[] sStringArray1=new String[10];
		protected ImageView mImageView;
		/**
		 * Instance field despite the s prefix, and its getter and setter are non-static to match,
		 * so each fragment keeps its own.
		 */
		protected ImageView sCurrencyiv=null;
		//EDITTEXTS
		protected EditText mEditText1;
		protected EditText mEditText2;
		protected EditText mEditText3;
		protected EditText mEditText4;
		protected EditText mEditText5;
		protected EditText mEditText6;
		protected EditText mEditText7;
		protected EditText mEditText8;
		protected MultiAutoCompleteTextView mMultiAutoCompleteTextView;
		// Save button and edit button layout
		protected LinearLayout mLinearLayoutSave;
		protected LinearLayout mLinearLayoutUpdate;
		//RELATIVE LAYOUT OBJECTS
		protected RelativeLayout mRelativeLayout;
		protected LinearLayout mLinearLayout;
		protected RelativeLayout mRelativeLayout1;
		protected LinearLayout mLinearLayout1;
		/**
		 * Static back flag shared by all instances, starting false.
		 */
		protected static boolean sIsBack=false;	
		
	protected AutoCompleteTextView mautoCompleteTextView;
	// Auto complete textview object
	protected AutoCompleteTextView mAutoCompleteTextView2;
	protected Intent mIntent;

	protected Integer mInteger1;
	protected Integer mInteger2;
	protected Integer mInteger3;
	protected Integer mInteger4;
	protected Integer mInteger5;
	protected Long mLong1;
	protected Integer mLong2;
	protected String mString1;
	protected String mString2;
	protected String mString3;
	protected String mString4;
	protected String mString5;
	protected int mSelectedId;
	// SPINNER
	protected Spinner mSpinner1;
	protected Spinner mSpinner2;
	protected Spinner mSpinner3;
	protected Spinner mSpinner4;
	protected Spinner mSpinner5;
	// RADIO GROUPS AND BUTTONS
	protected RadioGroup mRadioGroup1;
	protected RadioButton mRadioButton1;
	protected RadioButton mRadioButton2;

	//Image button 
	protected ImageButton mImageButton1;
	// BUTTONS
	protected Button mButton1;
	protected Button mButton2;
	protected Button mButton3;
	protected Button mButton4;
	protected Button mButton5;
	protected Button mButton6;
	protected Button mButton7;
	protected Button mButton8;
	protected Button mButton9;
	protected Button mButton10;
	protected Button mButton11;
	protected Button mButton12;
	protected Button mButton13;
	
		
	protected ViewPager mViewPager;
	protected BaseImplementationTabPagerAdapter mTabPagerAdapter;
	protected ActionBar mActionBar;
	/**
	 * Package-private, unlike most fields here, so subclasses in other packages reach it only
	 * through getmFragmentTransaction and setmFragmentTransaction.
	 */
	FragmentTransaction mFragmentTransaction;
	/**
	 * Created once per fragment and refilled in place by saveInvestmentDetails, so each save
	 * overwrites the previous values on the same object.
	 */
	protected InvestDetails mInvestDetails=new InvestDetails();
	/**
	 * Final and created during construction, so it posts to the Looper of the thread that
	 * constructed the fragment; there is no setter.
	 */
	protected final Handler mHandler = new Handler();
	protected String mLogger;
	protected BaseImplementationDB mBaseDBHelper;
	/**
	 * Null until dataBaseConnections runs.
	 */
	protected SQLiteDatabase mSqLiteDatabase;
	protected Cursor mCursor;
	/**
	 * The working model objects start as new empty instances rather than null, until a setter
	 * replaces them.
	 */
	protected LbDetails mLbDetails = new LbDetails();
	protected Persons mPersons= new Persons();
	protected LbSettlement mLbSettlement = new LbSettlement();
	protected LbAdjustment mLbAdjustment = new LbAdjustment();

		protected String[] mStringarray1 ;
	
	/**
	 * Builds a new helper from the host activity, opens a writable database through it, and stores
	 * both in fields that later code reads via the getters. getActivity returns null when the
	 * fragment is not attached, so the helper must be created while attached. Each call replaces
	 * both fields with a new helper and database handle.
	 */
	protected void dataBaseConnections() {
		setmBaseDBHelper(new BaseImplementationDB(getActivity()));
		setmSqLiteDatabase(getmBaseDBHelper().getWritableDatabase());

	}
	/**
	 * Builds the entries for a year spinner: index 0 is a prompt, followed by years counting down
	 * from the current one. The length is 7, plus one for each year past 2015, so from 2015 onward
	 * the last entry stays 2010. For example, in 2020 countyr is 7 + 5 = 12, and entries 1 to 11
	 * run from 2020 down to 2010.
	 */
	protected String[] getYearList() {		
		String[] yearlist = null;
		// Getting the Year List for to populate the Years Spinner
		Calendar cal = Calendar.getInstance();
		// get EXisting year in Calendar
		int curYear = cal.get(Calendar.YEAR);
		int yearcount = 2015;
		int countyr = 7;
		// Only years after 2015 grow the list. Before that the length stays 7, so in 2013 the six
		// years run from 2013 down to 2008.
		if (curYear > yearcount) {
			countyr = countyr + (curYear - yearcount);

		}
		yearlist = new String[countyr];

		for (int i = 0; i < countyr; i++) {

			if (i == 0) {
				yearlist[i] = "--Select Year--";
			} else {				
				// Subtracting i - 1 is needed because slot 0 holds the prompt, so slot 1 gets the
				// current year, slot 2 the year before, and so on.
				int k = (curYear - (i - 1));
				yearlist[i] = new StringBuilder().append(k).toString();

			}

		}
		
		return yearlist;
	}

	// Copies the form fields into mInvestDetails and maps them to ContentValues
	protected ContentValues saveInvestmentDetails(){
		// Any exception shows an alert and returns null, so no row mixing new and stale fields is
		// stored: save then reports "Unexpected error occurred" and update shows an alert. For
		// example, a spinner with no selection returns null from getSelectedItem, so toString throws.
		try {
			// Both date fields pass through DateFormat.convertDateAnotherFormat before storage,
			// while the amounts, term and period are stored as the raw typed text.
			mInvestDetails.setInvdate(DateFormat.convertDateAnotherFormat(getmEditText1().getText().toString()));
			// Type and term come from getSelectedItem().toString(), so the stored value is the
			// spinner item's string form.
			mInvestDetails.setInvtype(getmSpinner1().getSelectedItem().toString());
			mInvestDetails.setFoliono(getmEditText2().getText().toString());
			mInvestDetails.setCompanyname(getmEditText3().getText().toString());
			mInvestDetails.setTermamount(getmEditText4().getText().toString());
			mInvestDetails.setTerm(getmSpinner2().getSelectedItem().toString());
			mInvestDetails.setInsamount(getmEditText5().getText().toString());
			mInvestDetails.setMatamount(getmEditText6().getText().toString());
			mInvestDetails.setPeriod(getmEditText7().getText().toString());
			mInvestDetails.setMatdate(DateFormat.convertDateAnotherFormat(getmEditText8().getText().toString()));
			// Both stamps are set to the current DateFormat.getDate value on every call, so
			// reusing this method for an update also resets CREATEDON.
			mInvestDetails.setCreatedon(DateFormat.getDate());
			mInvestDetails.setModifiedon(DateFormat.getDate());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
			return null;
		}
		
		// Reached only when every field was read. The shared mContentValues object itself is
		// returned, not a copy.
		return investDetailsMapper(mInvestDetails);
	}

	/**
	 * Copies the twelve investment fields into the shared map under upper-case column keys and
	 * returns that map. A null argument throws on the first getter, shows an alert, and returns
	 * the map without new keys. If a later put throws, the keys set before it remain.
	 */
	public ContentValues investDetailsMapper(InvestDetails investDetails) {
		try {
			getmContentValues().put("INVDATE", investDetails.getInvdate()); 
			getmContentValues().put("INVTYPE", investDetails.getInvtype());
			getmContentValues().put("FOLIONO", investDetails.getFoliono());
			getmContentValues().put("COMPANYNAME", investDetails.getCompanyname());
			getmContentValues().put("TERMAMOUNT", investDetails.getTermamount());
			getmContentValues().put("TERM", investDetails.getTerm());
			getmContentValues().put("INSAMOUNT", investDetails.getInsamount());
			getmContentValues().put("MATAMOUNT", investDetails.getMatamount());
			getmContentValues().put("PERIOD", investDetails.getPeriod());
			getmContentValues().put("MATDATE", investDetails.getMatdate());
			getmContentValues().put("CREATEDON", investDetails.getCreatedon());
			getmContentValues().put("MODIFIEDON", investDetails.getModifiedon());
			
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}
	
	/**
	 * Maps an AppSecurity into the shared map under ID, TYPE, PASSWORD, HINTQUE, HINTANS,
	 * CREATEDON and MODIFIEDON, putting each value exactly as the getter returns it. It handles
	 * exceptions the same way as investDetailsMapper.
	 */
	public ContentValues appSecurityMapper(AppSecurity appsecurity) {
		try {
			getmContentValues().put("ID", appsecurity.getId()); 
			getmContentValues().put("TYPE", appsecurity.getType());
			getmContentValues().put("PASSWORD", appsecurity.getPassword());
			getmContentValues().put("HINTQUE", appsecurity.getHintque());
			getmContentValues().put("HINTANS", appsecurity.getHintans());
			getmContentValues().put("CREATEDON", appsecurity.getCreatedon());
			getmContentValues().put("MODIFIEDON", appsecurity.getModifiedon());
			
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}
	
	/**
	 * Maps a Master into the shared map under ID, TYPE, ENTRYNAME, IMAGE, ASTATUS, CREATEDON and
	 * MODIFIEDON. Because all three mappers share one map, ID and TYPE overwrite any values left
	 * by appSecurityMapper.
	 */
	public ContentValues masterMapper(Master master) {
		try {
			getmContentValues().put("ID", master.getId()); 
			getmContentValues().put("TYPE", master.getType());
			getmContentValues().put("ENTRYNAME", master.getEntryname());
			getmContentValues().put("IMAGE", master.getImage());
			getmContentValues().put("ASTATUS", master.getAstatus());
			getmContentValues().put("CREATEDON", master.getCreatedon());
			getmContentValues().put("MODIFIEDON", master.getModifiedon());
			
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmContentValues();
	}
	
	/**
	 * These static accessors read and write the class-wide image, so a bitmap set by one fragment
	 * is returned to every other.
	 */
	public static Bitmap getsBitmapImage() {
		return sBitmapImage;
	}

	public static void setsBitmapImage(Bitmap sBitmapImage) {
		BaseImplementationSourceFragment.sBitmapImage = sBitmapImage;
	}	
	
	/**
	 * Returns the mTextView field, which is declared after its accessors; it is a separate field
	 * from mEditText, which is also typed TextView.
	 */
	public TextView getmTextView() {
		return mTextView;
	}

	public void setmTextView(TextView mTextView) {
		this.mTextView = mTextView;
	}
	protected TextView mTextView;

	
	public String getmLogger() {
		return mLogger;
	}

	public void setmLogger(String mLogger) {
		this.mLogger = mLogger;
	}

	/**
	 * Set by dataBaseConnections, and null before that runs.
	 */
	public BaseImplementationDB getmBaseDBHelper() {
		return mBaseDBHelper;
	}

	public void setmBaseDBHelper(BaseImplementationDB mBaseDBHelper) {
		this.mBaseDBHelper = mBaseDBHelper;
	}

	public SQLiteDatabase getmSqLiteDatabase() {
		return mSqLiteDatabase;
	}

	public void setmSqLiteDatabase(SQLiteDatabase mSqLiteDatabase) {
		this.mSqLiteDatabase = mSqLiteDatabase;
	}

	/**
	 * Holds whatever cursor a subclass stores; this class never opens or closes one.
	 */
	public Cursor getmCursor() {
		return mCursor;
	}

	public void setmCursor(Cursor mCursor) {
		this.mCursor = mCursor;
	}

	/**
	 * Plain accessors for the numbered buttons; the getter and setter for mButton13 sit further
	 * down.
	 */
	public Button getmButton1() {
		return mButton1;
	}

	public void setmButton1(Button mButton1) {
		this.mButton1 = mButton1;
	}

	public Button getmButton2() {
		return mButton2;
	}

	public void setmButton2(Button mButton2) {
		this.mButton2 = mButton2;
	}

	public Button getmButton3() {
		return mButton3;
	}

	public void setmButton3(Button mButton3) {
		this.mButton3 = mButton3;
	}

	public Button getmButton4() {
		return mButton4;
	}

	public void setmButton4(Button mButton4) {
		this.mButton4 = mButton4;
	}

	public Button getmButton5() {
		return mButton5;
	}

	public void setmButton5(Button mButton5) {
		this.mButton5 = mButton5;
	}

	public Button getmButton6() {
		return mButton6;
	}

	public void setmButton6(Button mButton6) {
		this.mButton6 = mButton6;
	}

	public Button getmButton7() {
		return mButton7;
	}

	public void setmButton7(Button mButton7) {
		this.mButton7 = mButton7;
	}

	public Button getmButton8() {
		return mButton8;
	}

	public void setmButton8(Button mButton8) {
		this.mButton8 = mButton8;
	}

	public Button getmButton9() {
		return mButton9;
	}

	public void setmButton9(Button mButton9) {
		this.mButton9 = mButton9;
	}

	public Button getmButton10() {
		return mButton10;
	}

	public void setmButton10(Button mButton10) {
		this.mButton10 = mButton10;
	}

	public Button getmButton11() {
		return mButton11;
	}

	public void setmButton11(Button mButton11) {
		this.mButton11 = mButton11;
	}

	public Button getmButton12() {
		return mButton12;
	}

	public void setmButton12(Button mButton12) {
		this.mButton12 = mButton12;
	}

	public ImageButton getmImageButton1() {
		return mImageButton1;
	}

	public void setmImageButton1(ImageButton mImageButton1) {
		this.mImageButton1 = mImageButton1;
	}

	/**
	 * Static, so the TextView set here is shared by all instances and stays referenced after its
	 * fragment's view is gone.
	 */
	public static TextView getsGlobalID() {
		return sGlobalID;
	}

	public static void setsGlobalID(TextView sGlobalID) {
		BaseImplementationSourceFragment.sGlobalID = sGlobalID;
	}

	public Intent getmIntent() {
		return mIntent;
	}

	public void setmIntent(Intent mIntent) {
		this.mIntent = mIntent;
	}

	public View getmView1() {
		return mView1;
	}

	public void setmView1(View mView1) {
		this.mView1 = mView1;
	}

	public View getmView2() {
		return mView2;
	}

	public void setmView2(View mView2) {
		this.mView2 = mView2;
	}

	public View getmView3() {
		return mView3;
	}

	public void setmView3(View mView3) {
		this.mView3 = mView3;
	}

	public View getmView4() {
		return mView4;
	}

	public void setmView4(View mView4) {
		this.mView4 = mView4;
	}

	/**
	 * Static despite the m prefix, so one ListView reference serves all instances.
	 */
	public static ListView getmListView1() {
		return mListView1;
	}

	public static void setmListView1(ListView mListView1) {
		BaseImplementationSourceFragment.mListView1 = mListView1;
	}

	/**
	 * saveInvestmentDetails reads mEditText1 through mEditText8, so all eight must be set before
	 * it is called; fields 1 and 8 are converted as dates.
	 */
	public EditText getmEditText1() {
		return mEditText1;
	}

	public void setmEditText1(EditText mEditText1) {
		this.mEditText1 = mEditText1;
	}

	public EditText getmEditText2() {
		return mEditText2;
	}

	public void setmEditText2(EditText mEditText2) {
		this.mEditText2 = mEditText2;
	}

	public EditText getmEditText3() {
		return mEditText3;
	}

	public void setmEditText3(EditText mEditText3) {
		this.mEditText3 = mEditText3;
	}

	public EditText getmEditText4() {
		return mEditText4;
	}

	public void setmEditText4(EditText mEditText4) {
		this.mEditText4 = mEditText4;
	}

	public EditText getmEditText5() {
		return mEditText5;
	}

	public void setmEditText5(EditText mEditText5) {
		this.mEditText5 = mEditText5;
	}

	public EditText getmEditText6() {
		return mEditText6;
	}

	public void setmEditText6(EditText mEditText6) {
		this.mEditText6 = mEditText6;
	}

	public EditText getmEditText7() {
		return mEditText7;
	}

	public void setmEditText7(EditText mEditText7) {
		this.mEditText7 = mEditText7;
	}

	public EditText getmEditText8() {
		return mEditText8;
	}

	public void setmEditText8(EditText mEditText8) {
		this.mEditText8 = mEditText8;
	}

	/**
	 * Separate from getActivity: this returns only what a subclass stored with setmActivity, and
	 * it is null otherwise.
	 */
	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public RadioGroup getmRadioGroup1() {
		return mRadioGroup1;
	}

	public void setmRadioGroup1(RadioGroup mRadioGroup1) {
		this.mRadioGroup1 = mRadioGroup1;
	}

	public RadioButton getmRadioButton1() {
		return mRadioButton1;
	}

	public void setmRadioButton1(RadioButton mRadioButton1) {
		this.mRadioButton1 = mRadioButton1;
	}

	public RadioButton getmRadioButton2() {
		return mRadioButton2;
	}

	public void setmRadioButton2(RadioButton mRadioButton2) {
		this.mRadioButton2 = mRadioButton2;
	}

	/**
	 * The accessor names follow the field's lower-case a, which gives getMautoCompleteTextView and
	 * setMautoCompleteTextView.
	 */
	public AutoCompleteTextView getMautoCompleteTextView() {
		return mautoCompleteTextView;
	}

	public void setMautoCompleteTextView(AutoCompleteTextView mautoCompleteTextView) {
		this.mautoCompleteTextView = mautoCompleteTextView;
	}


	
	public Integer getmInteger1() {
		return mInteger1;
	}

	public void setmInteger1(Integer mInteger1) {
		this.mInteger1 = mInteger1;
	}

	public Integer getmInteger2() {
		return mInteger2;
	}

	public void setmInteger2(Integer mInteger2) {
		this.mInteger2 = mInteger2;
	}

	public Integer getmInteger3() {
		return mInteger3;
	}

	public void setmInteger3(Integer mInteger3) {
		this.mInteger3 = mInteger3;
	}

	public Integer getmInteger4() {
		return mInteger4;
	}

	public void setmInteger4(Integer mInteger4) {
		this.mInteger4 = mInteger4;
	}

	public Integer getmInteger5() {
		return mInteger5;
	}

	public void setmInteger5(Integer mInteger5) {
		this.mInteger5 = mInteger5;
	}

	
	public String getmString1() {
		return mString1;
	}

	public void setmString1(String mString1) {
		this.mString1 = mString1;
	}

	public String getmString2() {
		return mString2;
	}

	public void setmString2(String mString2) {
		this.mString2 = mString2;
	}

	public String getmString3() {
		return mString3;
	}

	public void setmString3(String mString3) {
		this.mString3 = mString3;
	}

	public String getmString4() {
		return mString4;
	}

	public void setmString4(String mString4) {
		this.mString4 = mString4;
	}

	public String getmString5() {
		return mString5;
	}

	public void setmString5(String mString5) {
		this.mString5 = mString5;
	}

	public String[] getmString6() {
		return mString6;
	}

	public void setmString6(String[] mString6) {
		this.mString6 = mString6;
	}



	public String getMradioStatus() {
		return mradioStatus;
	}

	public void setMradioStatus(String mradioStatus) {
		this.mradioStatus = mradioStatus;
	}

	/**
	 * saveInvestmentDetails reads mSpinner1 as the investment type and mSpinner2 as the term.
	 */
	public Spinner getmSpinner1() {
		return mSpinner1;
	}

	public void setmSpinner1(Spinner mSpinner1) {
		this.mSpinner1 = mSpinner1;
	}

	public Spinner getmSpinner2() {
		return mSpinner2;
	}

	public void setmSpinner2(Spinner mSpinner2) {
		this.mSpinner2 = mSpinner2;
	}

	public Spinner getmSpinner3() {
		return mSpinner3;
	}

	public void setmSpinner3(Spinner mSpinner3) {
		this.mSpinner3 = mSpinner3;
	}

	public Spinner getmSpinner4() {
		return mSpinner4;
	}

	public void setmSpinner4(Spinner mSpinner4) {
		this.mSpinner4 = mSpinner4;
	}

	public Spinner getmSpinner5() {
		return mSpinner5;
	}

	public void setmSpinner5(Spinner mSpinner5) {
		this.mSpinner5 = mSpinner5;
	}

	public String[] getmStringarray1() {
		return mStringarray1;
	}

	public void setmStringarray1(String[] mStringarray1) {
		this.mStringarray1 = mStringarray1;
	}

	public List<String> getmArrayList1() {
		return mArrayList1;
	}

	public void setmArrayList1(List<String> mArrayList1) {
		this.mArrayList1 = mArrayList1;
	}

	public int getmSelectedId() {
		return mSelectedId;
	}

	public void setmSelectedId(int mSelectedId) {
		this.mSelectedId = mSelectedId;
	}

	public AlertDialog getmAlertDialog() {
		return mAlertDialog;
	}

	public void setmAlertDialog(AlertDialog mAlertDialog) {
		this.mAlertDialog = mAlertDialog;
	}

	public Long getmLong1() {
		return mLong1;
	}

	public void setmLong1(Long mLong1) {
		this.mLong1 = mLong1;
	}

	public ArrayAdapter<String> getmArrayAdapter() {
		return mArrayAdapter;
	}

	public void setmArrayAdapter(ArrayAdapter<String> mArrayAdapter) {
		this.mArrayAdapter = mArrayAdapter;
	}

	/**
	 * Returns the shared map itself, so any change the caller makes carries into the next mapper
	 * call.
	 */
	public ContentValues getmContentValues() {
		return mContentValues;
	}

	/**
	 * Replacing the map is the only way in this class to drop keys left by an earlier mapper.
	 */
	public void setmContentValues(ContentValues mContentValues) {
		this.mContentValues = mContentValues;
	}


	

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	public BaseImplementationTabPagerAdapter getmTabPagerAdapter() {
		return mTabPagerAdapter;
	}

	public void setmTabPagerAdapter(BaseImplementationTabPagerAdapter mTabPagerAdapter) {
		this.mTabPagerAdapter = mTabPagerAdapter;
	}

	public ActionBar getmActionBar() {
		return mActionBar;
	}

	public void setmActionBar(ActionBar mActionBar) {
		this.mActionBar = mActionBar;
	}

	/**
	 * Static currency string shared by every instance, starting null.
	 */
	public static String getsCurrency() {
		return sCurrency;
	}

	public static void setsCurrency(String sCurrency) {
		BaseImplementationSourceFragment.sCurrency = sCurrency;
	}

	public FragmentTransaction getmFragmentTransaction() {
		return mFragmentTransaction;
	}

	public void setmFragmentTransaction(FragmentTransaction mFragmentTransaction) {
		this.mFragmentTransaction = mFragmentTransaction;
	}




	/**
	 * Returns the object that saveInvestmentDetails refills; after setmInvestDetails, the next
	 * save fills the new object instead.
	 */
	public InvestDetails getmInvestDetails() {
		return mInvestDetails;
	}

	public void setmInvestDetails(InvestDetails mInvestDetails) {
		this.mInvestDetails = mInvestDetails;
	}

	/**
	 * There is no matching setter, because the field is final.
	 */
	public Handler getmHandler() {
		return mHandler;
	}

	public TextView getmEditText() {
		return mEditText;
	}

	public void setmEditText(TextView mEditText) {
		this.mEditText = mEditText;
	}

	public Integer getmLong2() {
		return mLong2;
	}

	public void setmLong2(Integer mLong2) {
		this.mLong2 = mLong2;
	}

	/**
	 * Static adapter, so every instance reads and replaces the same one.
	 */
	public static SimpleAdapter getsSimpleAdapter() {
		return sSimpleAdapter;
	}

	public static void setsSimpleAdapter(SimpleAdapter sSimpleAdapter) {
		BaseImplementationSourceFragment.sSimpleAdapter = sSimpleAdapter;
	}

	/**
	 * Static; callers read an empty string, not null, until a value is set.
	 */
	public static String getsCheckList() {
		return sCheckList;
	}

	public static void setsCheckList(String sCheckList) {
		BaseImplementationSourceFragment.sCheckList = sCheckList;
	}

	public LinearLayout getmLinearLayout() {
		return mLinearLayout;
	}

	public void setmLinearLayout(LinearLayout mLinearLayout) {
		this.mLinearLayout = mLinearLayout;
	}

	public RelativeLayout getmRelativeLayout() {
		return mRelativeLayout;
	}

	public void setmRelativeLayout(RelativeLayout mRelativeLayout) {
		this.mRelativeLayout = mRelativeLayout;
	}

	public LinearLayout getmLinearLayout1() {
		return mLinearLayout1;
	}

	public void setmLinearLayout1(LinearLayout mLinearLayout1) {
		this.mLinearLayout1 = mLinearLayout1;
	}

	public RelativeLayout getmRelativeLayout1() {
		return mRelativeLayout1;
	}

	public void setmRelativeLayout1(RelativeLayout mRelativeLayout1) {
		this.mRelativeLayout1 = mRelativeLayout1;
	}



	/**
	 * Returns the live static array, so writes made through it change what every instance sees.
	 */
	public static String[] getsStringArray1() {
		return sStringArray1;
	}

	public static void setsStringArray1(String[] sStringArray1) {
		BaseImplementationSourceFragment.sStringArray1 = sStringArray1;
	}

	public TextView getmTextView1() {
		return mTextView1;
	}

	public void setmTextView1(TextView mTextView1) {
		this.mTextView1 = mTextView1;
	}

	public TextView getmTextView2() {
		return mTextView2;
	}

	public void setmTextView2(TextView mTextView2) {
		this.mTextView2 = mTextView2;
	}

	public TextView getmTextView3() {
		return mTextView3;
	}

	public void setmTextView3(TextView mTextView3) {
		this.mTextView3 = mTextView3;
	}

	public TextView getmTextView4() {
		return mTextView4;
	}

	public void setmTextView4(TextView mTextView4) {
		this.mTextView4 = mTextView4;
	}

	public TextView getmTextView5() {
		return mTextView5;
	}

	public void setmTextView5(TextView mTextView5) {
		this.mTextView5 = mTextView5;
	}

	public TextView getmTextView6() {
		return mTextView6;
	}

	public void setmTextView6(TextView mTextView6) {
		this.mTextView6 = mTextView6;
	}

	public TextView getmTextView7() {
		return mTextView7;
	}

	public void setmTextView7(TextView mTextView7) {
		this.mTextView7 = mTextView7;
	}

	public TextView getmTextView8() {
		return mTextView8;
	}

	public void setmTextView8(TextView mTextView8) {
		this.mTextView8 = mTextView8;
	}

	public TextView getmTextView9() {
		return mTextView9;
	}

	public void setmTextView9(TextView mTextView9) {
		this.mTextView9 = mTextView9;
	}

	public LbDetails getmLbDetails() {
		return mLbDetails;
	}

	public void setmLbDetails(LbDetails mLbDetails) {
		this.mLbDetails = mLbDetails;
	}

	public Persons getmPersons() {
		return mPersons;
	}

	public void setmPersons(Persons mPersons) {
		this.mPersons = mPersons;
	}

	public LbSettlement getmLbSettlement() {
		return mLbSettlement;
	}

	public void setmLbSettlement(LbSettlement mLbSettlement) {
		this.mLbSettlement = mLbSettlement;
	}

	public LbAdjustment getmLbAdjustment() {
		return mLbAdjustment;
	}

	public void setmLbAdjustment(LbAdjustment mLbAdjustment) {
		this.mLbAdjustment = mLbAdjustment;
	}

	/**
	 * sString1 through sString7 are static and start null. A value set by one fragment is read by
	 * any other until it is overwritten.
	 */
	public static String getsString1() {
		return sString1;
	}

	public static void setsString1(String sString1) {
		BaseImplementationSourceFragment.sString1 = sString1;
	}

	public static String getsString2() {
		return sString2;
	}

	public static void setsString2(String sString2) {
		BaseImplementationSourceFragment.sString2 = sString2;
	}

	public static String getsString3() {
		return sString3;
	}

	public static void setsString3(String sString3) {
		BaseImplementationSourceFragment.sString3 = sString3;
	}

	public static String getsString4() {
		return sString4;
	}

	public static void setsString4(String sString4) {
		BaseImplementationSourceFragment.sString4 = sString4;
	}

	public static String getsString5() {
		return sString5;
	}

	public static void setsString5(String sString5) {
		BaseImplementationSourceFragment.sString5 = sString5;
	}

	public AlertDialog.Builder getmAlertDialogBuilder() {
		return mAlertDialogBuilder;
	}

	public void setmAlertDialogBuilder(AlertDialog.Builder mAlertDialogBuilder) {
		this.mAlertDialogBuilder = mAlertDialogBuilder;
	}

	/**
	 * Non-static despite the s prefix, so each fragment holds its own image view here.
	 */
	public ImageView getsCurrencyiv() {
		return sCurrencyiv;
	}

	public void setsCurrencyiv(ImageView sCurrencyiv) {
		this.sCurrencyiv = sCurrencyiv;
	}

	public TextView getmTextView10() {
		return mTextView10;
	}

	public void setmTextView10(TextView mTextView10) {
		this.mTextView10 = mTextView10;
	}

	public static String getsString6() {
		return sString6;
	}

	public static void setsString6(String sString6) {
		BaseImplementationSourceFragment.sString6 = sString6;
	}

	public TextView getmTextView11() {
		return mTextView11;
	}

	public void setmTextView11(TextView mTextView11) {
		this.mTextView11 = mTextView11;
	}

	public static String getsString7() {
		return sString7;
	}

	public static void setsString7(String sString7) {
		BaseImplementationSourceFragment.sString7 = sString7;
	}

	/**
	 * sdformat is null unless it is assigned here or directly by a subclass in this package.
	 */
	public SimpleDateFormat getSdformat() {
		return sdformat;
	}

	public void setSdformat(SimpleDateFormat sdformat) {
		this.sdformat = sdformat;
	}

	/**
	 * Static current-date string shared by all instances; nothing in this class computes it.
	 */
	public static String getMcurDate() {
		return mcurDate;
	}

	public static void setMcurDate(String mcurDate) {
		BaseImplementationSourceFragment.mcurDate = mcurDate;
	}

	/**
	 * Returns the pattern string only; changing it with setSdate does not rebuild sdformat.
	 */
	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public ImageView getmImageView() {
		return mImageView;
	}

	public void setmImageView(ImageView mImageView) {
		this.mImageView = mImageView;
	}

	/**
	 * Static byte array shared across instances; the reference is stored and returned as it is.
	 */
	public static byte[] getsByteArray1() {
		return sByteArray1;
	}

	public static void setsByteArray1(byte[] sByteArray1) {
		BaseImplementationSourceFragment.sByteArray1 = sByteArray1;
	}

	/**
	 * Reads the flag that starts true.
	 */
	public boolean ismValidationCheck() {
		return mValidationCheck;
	}

	public void setmValidationCheck(boolean mValidationCheck) {
		this.mValidationCheck = mValidationCheck;
	}

	public Button getmButton13() {
		return mButton13;
	}

	/**
	 * Returns the list itself, so additions made by the caller change this fragment's list.
	 */
	public List<InvestDetails> getmInvDetailsList() {
		return mInvDetailsList;
	}

	public void setmButton13(Button mButton13) {
		this.mButton13 = mButton13;
	}

	public void setmInvDetailsList(List<InvestDetails> mInvDetailsList) {
		this.mInvDetailsList = mInvDetailsList;
	}

	public MultiAutoCompleteTextView getmMultiAutoCompleteTextView() {
		return mMultiAutoCompleteTextView;
	}

	public void setmMultiAutoCompleteTextView(
			MultiAutoCompleteTextView mMultiAutoCompleteTextView) {
		this.mMultiAutoCompleteTextView = mMultiAutoCompleteTextView;
	}

	/**
	 * Static counter shared by all instances, starting at 0.
	 */
	public static int getScheckData() {
		return scheckData;
	}

	public AutoCompleteTextView getmAutoCompleteTextView2() {
		return mAutoCompleteTextView2;
	}

	public static void setScheckData(int scheckData) {
		BaseImplementationSourceFragment.scheckData = scheckData;
	}

	public void setmAutoCompleteTextView2(AutoCompleteTextView mAutoCompleteTextView2) {
		this.mAutoCompleteTextView2 = mAutoCompleteTextView2;
	}
	/**
	 * Static back flag shared by all instances, starting false; the name is the is prefix followed
	 * by the field's own name.
	 */
	public static boolean issIsBack() {
		return sIsBack;
	}

	public static void setsIsBack(boolean sIsBack) {
		BaseImplementationSourceFragment.sIsBack = sIsBack;
	}

	/**
	 * Layouts for the save and update controls; this class only stores and returns them.
	 */
	public LinearLayout getmLinearLayoutSave() {
		return mLinearLayoutSave;
	}

	public void setmLinearLayoutSave(LinearLayout mLinearLayoutSave) {
		this.mLinearLayoutSave = mLinearLayoutSave;
	}

	public LinearLayout getmLinearLayoutUpdate() {
		return mLinearLayoutUpdate;
	}

	public void setmLinearLayoutUpdate(LinearLayout mLinearLayoutUpdate) {
		this.mLinearLayoutUpdate = mLinearLayoutUpdate;
	}
}
