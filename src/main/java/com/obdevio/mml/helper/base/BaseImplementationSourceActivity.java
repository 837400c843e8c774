/*
 * Activity base that sets no layout of its own: on creation it opens a writable SQLite database
 * through BaseImplementationDB, hides the action bar and locks portrait orientation. setActionBar
 * wires a custom header whose settings icon reads the APPSECURITY table to choose a settings menu
 * and whose home icon opens HomeActivity. A drawer holding an expandable list is toggled from a
 * click listener or the options menu, and prepareListData builds that list's groups from the
 * static login option. Static fields hold currency, login and result values shared by all
 * subclasses; other state sits behind plain getters and setters.
 */
package com.obdevio.mml.helper.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationDB;
import com.obdevio.mml.helper.baseimplementation.BaseImplementationTabPagerAdapter;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.login.activity.ChangeHintQuesActivity;
import com.obdevio.mml.login.activity.ChangePassswordActivity;
import com.obdevio.mml.login.activity.LoginAuthenticationChangeConformActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseActivity and BaseDB alongside OnClickListener; the onClick callback here is
 * empty, so an instance registered as a click listener does nothing unless a subclass overrides
 * it.
 */
public class BaseImplementationSourceActivity extends FragmentActivity implements BaseActivity, BaseDB, OnClickListener {
	/**
	 * Static, so these two values are shared by every instance and keep their value when moving
	 * between activities in the same process; they are read and written through the static
	 * getMres1/setMres1 and getMres2/setMres2.
	 */
	protected static long mres1, mres2;
	protected String mLogger;
	protected BaseImplementationDB mBaseDBHelper;
	protected SQLiteDatabase mSqLiteDatabase;
	protected AlertDialog mAlertDialog;
	protected AlertDialog.Builder mAlertDialogBuilder;
	protected Cursor mCursor;
	Button mButton1, mButton2, mButton3;
	protected Intent mIntent;
	protected String mString1, mString2, mString3, mString4, mString5;
	protected View mView1, mView2, mView3, mView4;
	protected Activity mActivity;
	protected ContentValues mContentValues;
	protected ViewPager mViewPager;
	protected BaseImplementationTabPagerAdapter mTabPagerAdapter;
	protected ActionBar mActionBar;
	protected static String sCurrency;
	protected LinearLayout mLinearLayout;
	protected Spinner mSpinner;
	/**
	 * Created when the activity object is constructed, so it posts to the looper of the
	 * constructing thread, which for an activity is the main thread; being final it has a getter
	 * but no setter.
	 */
	protected final Handler mHandler = new Handler();
	protected RelativeLayout mRelativeLayout, mRelativeLayout1;
	protected LinearLayout mLinearLayout1;
	/**
	 * Private and assigned only through setmDrawerLayout; the drawer toggles in
	 * navigationOnclickListener and onOptionsItemSelected need this and mExpListView set first,
	 * otherwise the resulting exception is routed to ExceptionTest.
	 */
	private DrawerLayout mDrawerLayout;
	protected ImageView mNavigationDrawer;
	protected TextView mAppName;
	private ExpandableListView mExpListView;
	private HashMap<String, List<String>> mListDataChild;
	private ExpandableListAdapter mListAdapter;
	private List<String> mListDataHeader;
	protected ImageView mHomePage;
	protected String[] mspli, mspli1;
	StringBuffer msb = new StringBuffer();
	StringBuffer msb1 = new StringBuffer();
	StringBuffer msb2 = new StringBuffer();
	Object selectedPosition;
	Button mButton4, mButton5;
	protected Integer mLong2;
	/**
	 * Static and shared across activities; it starts empty and changes only through
	 * setsConformpassword.
	 */
	protected static String sConformpassword = "";
	/**
	 * Static login mode kept as a string, starting at "0"; prepareListData compares it
	 * case-insensitively with "2" to decide whether the settings group gains the security question
	 * and password entries.
	 */
	protected static String sLoginOptions = "0";
	protected LinearLayout mLinearLayout2, mLinearLayout3;
	/**
	 * Public static flag starting at false, readable and writable by any class without going
	 * through an accessor.
	 */
	public static Boolean checkLogin = false;
	private DevicePolicyManager mDevicePolicyManager;
	private ActivityManager mActivityManager;
	private ComponentName mComponentName;
	public SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All steps share one try, so an exception at any step skips the steps after it and is
		// passed with the application context to ExceptionTest.makeExceptionAlert.
		try {
			setmBaseDBHelper(new BaseImplementationDB(this));
			setmSqLiteDatabase(getmBaseDBHelper().getWritableDatabase());
			// When the helper hands back no database, the static sqLiteDatabase held by
			// BaseImplementationDB is used instead, so later queries such as the APPSECURITY read
			// in setActionBar still have a handle.
			if (getmSqLiteDatabase() == null) {
				setmSqLiteDatabase(BaseImplementationDB.sqLiteDatabase);
			}
			// The custom header wired by setActionBar takes the place of the hidden bar.
			getActionBar().hide();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}

	}

	/**
	 * String overload of the title setter: it writes into the textView_setTitle view of the
	 * current layout, not the window title, so the subclass must already have set a layout
	 * containing that id, or findViewById returns null and setText throws.
	 */
	protected void setTitle(final String msg) {
		final TextView textView_setTitle = (TextView) this
				.findViewById(R.id.textView_setTitle);
		textView_setTitle.setText(msg);
	}

	/**
	 * Shows a cancelable yes/no dialog with the launcher icon; both buttons only cancel it, so the
	 * dialog hands no answer back to the caller.
	 */
	protected void getDialogbox(String mTitle, String mMessage, final int mtag) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mTitle)
					.setIcon(R.drawable.ic_launcher)
					.setMessage(mMessage)
					.setCancelable(true)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception, getApplicationContext());
		}
	}

	/**
	 * Builds the entries of a year picker: index 0 is a prompt and each later index i holds the
	 * current year minus (i - 1), counting down.
	 */
	protected String[] getYearList() {
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Seven entries are the base, and after 2015 one entry is added per year, so the oldest
		// year listed stays at 2010. Example: in 2018 numEntries is 7 + 3 = 10, giving the prompt
		// then 2018 down to 2010; in 2015 it is 7, giving 2015 down to 2010; in 2014 it is also 7,
		// giving 2014 down to 2009.
		int numEntries = 7;
		if (year > 2015)
			numEntries = numEntries + (year - 2015);
		String[] yearArray = new String[numEntries];
		for (int i = 0; i < numEntries; i++) {
			if (i == 0) {
				yearArray[i] = "--Select Year--";
			} else {
				// For i = 1 this is the current year itself; for i = 6 it is five years back.
				yearArray[i] = new StringBuilder().append((year - (i - 1)))
						.toString();
			}
		}
		return yearArray;
	}

	/** ActionBar Custom Items and with Navigation Drawer **/
	protected void setActionBar(final Context context) {
		// Requires the current layout to contain imageView_navigation_drawer, appname and
		// imageView_home_icon; the context argument is used only to build the HomeActivity intent.
		try {
			mNavigationDrawer = (ImageView) findViewById(R.id.imageView_navigation_drawer);
			mNavigationDrawer.setBackgroundResource(R.drawable.settings_custom);
			mNavigationDrawer.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Defaults to 0, so an empty APPSECURITY table selects the settingsallnone
					// menu.
					int loginOptions = 0;
					String selectQuery = "SELECT  * FROM APPSECURITY";
					Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery,
							null);
					// Only the first row is read, and its second column (index 1) is taken as the
					// login option.
					if (cursor.getCount() != 0) {
						cursor.moveToFirst();
						loginOptions = cursor.getInt(1);
					}
					// Closed before the dialog is built, since only the integer is needed
					// afterwards.
					cursor.close();
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							v.getContext(), R.style.CustomDialog);
					// Only a stored option of 2 switches to the settingsall array; both branches
					// map positions 0, 1 and 2 to the same three activities, and a tap on any
					// later item position starts nothing.
					if (loginOptions != 2)
						builder.setTitle("Settings")
								.setIcon(R.drawable.ic_settings_menu)
								.setItems(R.array.settingsallnone,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int position) {
												if (position == 0)
													startActivity(new Intent(
															getApplication(),
															LoginAuthenticationChangeConformActivity.class));
												else if (position == 1)
													startActivity(new Intent(
															getApplication(),
															ChangePassswordActivity.class));
												else if (position == 2)
													startActivity(new Intent(
															getApplication(),
															ChangeHintQuesActivity.class));
											}
										});
					else
						builder.setTitle("Settings")
								.setIcon(R.drawable.ic_settings_menu)
								.setItems(R.array.settingsall,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int position) {
												if (position == 0)
													startActivity(new Intent(
															getApplication(),
															LoginAuthenticationChangeConformActivity.class));
												else if (position == 1)
													startActivity(new Intent(
															getApplication(),
															ChangePassswordActivity.class));
												else if (position == 2)
													startActivity(new Intent(
															getApplication(),
															ChangeHintQuesActivity.class));
											}
										});
					builder.show();
				}
			});

			// The header title is fixed here, replacing whatever text the layout gave the view.
			mAppName = (TextView) findViewById(R.id.appname);
			mAppName.setText("My Money Life");

			mHomePage = (ImageView) findViewById(R.id.imageView_home_icon);
			mHomePage.setBackgroundResource(R.drawable.home_custom);
			mHomePage.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Resets the background to the same drawable before leaving for the home
					// screen.
					v.setBackgroundResource(R.drawable.home_custom);
					// Builds the intent from the context passed to setActionBar, not from this
					// activity.
					startActivity(new Intent(context, HomeActivity.class));
				}
			});
		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception, getApplicationContext());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this activity directly, and the event is then still handed to the
		// superclass, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Empty here, so calling it sets up no drawer; mDrawerLayout and mExpListView come only from
	 * their setters.
	 */
	protected void setUpDrawer(Context context) {

	}

	/**
	 * Uses the application context so the toast keeps no reference to this activity.
	 */
	protected void getToast(final String mMessage) {
		try {
			Toast.makeText(getApplicationContext(), mMessage, Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}

	/**
	 * Toggles the drawer panel that holds mExpListView: an open panel is closed and a closed one
	 * opened. Kept as a field with a setter so it can be attached to a view or replaced.
	 */
	protected OnClickListener navigationOnclickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (mDrawerLayout.isDrawerOpen(mExpListView)) {
					mDrawerLayout.closeDrawer(mExpListView);
				} else {
					mDrawerLayout.openDrawer(mExpListView);
				}
			} catch (Exception e) {
				ExceptionTest.makeExceptionAlert(e, getApplicationContext());
			}
		}
	};

	/** Expandable List View **/
	protected void prepareListData() {
		// Rebuilds the header list and child map on each call, dropping earlier data; it neither
		// creates nor refreshes mListAdapter, so an adapter already built keeps the lists it was
		// given.
		try {
			mListDataHeader = new ArrayList<String>();
			mListDataChild = new HashMap<String, List<String>>();

			// Adding header data
			mListDataHeader.add("Support");
			mListDataHeader.add("Settings");
			mListDataHeader.add("Help");
			// Adding child data
			List<String> manageWallet = new ArrayList<String>();
			manageWallet.add("Backup & Restore");
			manageWallet.add("Currency Settings");
			manageWallet.add("Clear Data");
			List<String> settings = new ArrayList<String>();
			settings.add("Change Device Authentication");
			// With sLoginOptions equal to "2" the settings group has three children; for any other
			// value it has one.
			if (sLoginOptions.equalsIgnoreCase("2")) {
				settings.add("Change Security Question");
				settings.add("Change Password");
			}
			List<String> help = new ArrayList<String>();
			help.add("About");
			help.add("Credits");
			help.add("Share it");
			help.add("More Apps");
			help.add("Rate Us");
			// Children are keyed by header text, so header texts must stay unique; two equal
			// headers would share a single map entry and the later list would replace the earlier
			// one.
			mListDataChild.put(mListDataHeader.get(0), manageWallet); // Header,
																		// Child
																		// data
			mListDataChild.put(mListDataHeader.get(1), settings);
			mListDataChild.put(mListDataHeader.get(2), help);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Adapter over a header list and a map from header text to child texts; group positions index
	 * the header list, and child positions index the list stored under that header.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context,
				List<String> listDataHeader,
				HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// A header missing from the map makes get return null and this call throw, so every
			// header needs a child list.
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The child position is returned as its id, unique only within one group; hasStableIds
			// returning false matches this.
			return childPosition;
		}

		/**
		 * Reuses convertView when the list offers one and inflates layout_list_item only
		 * otherwise; inflating with a null parent is what the InflateParams suppression covers. On
		 * an exception the view is returned as it stood.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			try {
				final String childText = (String) getChild(groupPosition,
						childPosition);

				if (convertView == null) {
					LayoutInflater infalInflater = (LayoutInflater) this._context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = infalInflater.inflate(
							R.layout.layout_list_item, null);
				}

				TextView txtListChild = (TextView) convertView
						.findViewById(R.id.lblListItem);

				txtListChild.setText(childText);
			} catch (Exception e) {
				ExceptionTest.makeExceptionAlert(e, getApplicationContext());
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Same lookup as getChild, so it throws for a header that has no child list.
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Group rows reuse or inflate layout_list_group the same way child rows do, and draw the
		 * header text in bold.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			try {
				String headerTitle = (String) getGroup(groupPosition);
				if (convertView == null) {
					LayoutInflater infalInflater = (LayoutInflater) this._context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = infalInflater.inflate(
							R.layout.layout_list_group, null);
				}

				TextView lblListHeader = (TextView) convertView
						.findViewById(R.id.lblListHeader);
				// A null typeface keeps the default font family and only applies the bold style.
				lblListHeader.setTypeface(null, Typeface.BOLD);
				lblListHeader.setText(headerTitle);
			} catch (Exception e) {
				ExceptionTest.makeExceptionAlert(e, getApplicationContext());
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Every child row can be selected, so the list reports clicks on all of them.
			return true;
		}
	}

	/* Drawer Listener */
	private DrawerListener mDrawerListener = new DrawerListener() {

		// All four callbacks are empty, so attaching this listener changes nothing until it is
		// replaced through setmDrawerListener.
		@Override
		public void onDrawerClosed(View v) {

		}

		@Override
		public void onDrawerOpened(View v) {

		}

		@Override
		public void onDrawerSlide(View v, float arg1) {

		}

		@Override
		public void onDrawerStateChanged(int arg1) {

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// menu_one toggles the drawer the same way navigationOnclickListener does.
		case R.id.menu_one:
			try {
				if (mDrawerLayout.isDrawerOpen(mExpListView)) {
					mDrawerLayout.closeDrawer(mExpListView);
				} else {
					mDrawerLayout.openDrawer(mExpListView);
				}
			} catch (Exception e) {
				ExceptionTest.makeExceptionAlert(e, getApplicationContext());
			}
			break;
		// Any other item, including items the superclass would handle itself, opens HomeActivity
		// before the item is also passed to super.
		default:
			startActivity(new Intent(getApplicationContext(), HomeActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Getters And Setters **/
	public TextView getmTextView() {
		return mTextView;
	}

	public void setmTextView(TextView mTextView) {
		this.mTextView = mTextView;
	}

	/**
	 * Declared after its accessors; Java lets methods use a field regardless of where its
	 * declaration appears in the class.
	 */
	protected TextView mTextView;

	public String getmLogger() {
		return mLogger;
	}

	public void setmLogger(String mLogger) {
		this.mLogger = mLogger;
	}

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

	public Cursor getmCursor() {
		return mCursor;
	}

	public void setmCursor(Cursor mCursor) {
		this.mCursor = mCursor;
	}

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

	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public ContentValues getmContentValues() {
		return mContentValues;
	}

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

	public void setmTabPagerAdapter(
			BaseImplementationTabPagerAdapter mTabPagerAdapter) {
		this.mTabPagerAdapter = mTabPagerAdapter;
	}

	public ActionBar getmActionBar() {
		return mActionBar;
	}

	public void setmActionBar(ActionBar mActionBar) {
		this.mActionBar = mActionBar;
	}

	/**
	 * Currency is static, so setting it from one activity changes what every other activity reads.
	 */
	public static String getsCurrency() {
		return sCurrency;
	}

	public static void setsCurrency(String sCurrency) {
		BaseImplementationSourceActivity.sCurrency = sCurrency;
	}

	public Spinner getmSpinner() {
		return mSpinner;
	}

	public void setmSpinner(Spinner mSpinner) {
		this.mSpinner = mSpinner;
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

	/**
	 * No matching setter, because mHandler is final.
	 */
	public Handler getmHandler() {
		return mHandler;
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

	public DrawerLayout getmDrawerLayout() {
		return mDrawerLayout;
	}

	public void setmDrawerLayout(DrawerLayout mDrawerLayout) {
		this.mDrawerLayout = mDrawerLayout;
	}

	public ImageView getmNavigationDrawer() {
		return mNavigationDrawer;
	}

	public void setmNavigationDrawer(ImageView mNavigationDrawer) {
		this.mNavigationDrawer = mNavigationDrawer;
	}

	public TextView getmAppName() {
		return mAppName;
	}

	public void setmAppName(TextView mAppName) {
		this.mAppName = mAppName;
	}

	public ExpandableListView getmExpListView() {
		return mExpListView;
	}

	public void setmExpListView(ExpandableListView mExpListView) {
		this.mExpListView = mExpListView;
	}

	public HashMap<String, List<String>> getmListDataChild() {
		return mListDataChild;
	}

	public void setmListDataChild(HashMap<String, List<String>> mListDataChild) {
		this.mListDataChild = mListDataChild;
	}

	public ExpandableListAdapter getmListAdapter() {
		return mListAdapter;
	}

	public void setmListAdapter(ExpandableListAdapter mListAdapter) {
		this.mListAdapter = mListAdapter;
	}

	public List<String> getmListDataHeader() {
		return mListDataHeader;
	}

	public void setmListDataHeader(List<String> mListDataHeader) {
		this.mListDataHeader = mListDataHeader;
	}

	public ImageView getmHomePage() {
		return mHomePage;
	}

	public void setmHomePage(ImageView mHomePage) {
		this.mHomePage = mHomePage;
	}

	public View.OnClickListener getNavigationOnclickListener() {
		return navigationOnclickListener;
	}

	/**
	 * Replacing this listener affects only views that receive it afterwards; views already holding
	 * the old listener keep using it.
	 */
	public void setNavigationOnclickListener(View.OnClickListener navigationOnclickListener) {
		this.navigationOnclickListener = navigationOnclickListener;
	}

	public DrawerListener getmDrawerListener() {
		return mDrawerListener;
	}

	public void setmDrawerListener(DrawerListener mDrawerListener) {
		this.mDrawerListener = mDrawerListener;
	}

	public AlertDialog getmAlertDialog() {
		return mAlertDialog;
	}

	public void setmAlertDialog(AlertDialog mAlertDialog) {
		this.mAlertDialog = mAlertDialog;
	}

	public AlertDialog.Builder getmAlertDialogBuilder() {
		return mAlertDialogBuilder;
	}

	public void setmAlertDialogBuilder(
			AlertDialog.Builder mAlertDialogBuilder) {
		this.mAlertDialogBuilder = mAlertDialogBuilder;
	}

	public StringBuffer getMsb() {
		return msb;
	}

	public void setMsb(StringBuffer msb) {
		this.msb = msb;
	}

	public StringBuffer getMsb1() {
		return msb1;
	}

	public void setMsb1(StringBuffer msb1) {
		this.msb1 = msb1;
	}

	public StringBuffer getMsb2() {
		return msb2;
	}

	public void setMsb2(StringBuffer msb2) {
		this.msb2 = msb2;
	}

	public String[] getMspli() {
		return mspli;
	}

	public void setMspli(String[] mspli) {
		this.mspli = mspli;
	}

	public String[] getMspli1() {
		return mspli1;
	}

	public void setMspli1(String[] mspli1) {
		this.mspli1 = mspli1;
	}

	public Object getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(Object selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Static accessors, so they can be called without an instance of the activity.
	 */
	public static long getMres1() {
		return mres1;
	}

	public static void setMres1(long mres1) {
		BaseImplementationSourceActivity.mres1 = mres1;
	}

	public static long getMres2() {
		return mres2;
	}

	public static void setMres2(long mres2) {
		BaseImplementationSourceActivity.mres2 = mres2;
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

	public Integer getmLong2() {
		return mLong2;
	}

	public void setmLong2(Integer mLong2) {
		this.mLong2 = mLong2;
	}

	public static String getsConformpassword() {
		return sConformpassword;
	}

	/**
	 * Static, so the value set here stays in place for all activities until it is set again or the
	 * process ends.
	 */
	public static void setsConformpassword(String sConformpassword) {
		BaseImplementationSourceActivity.sConformpassword = sConformpassword;
	}

	public static String getsLoginOptions() {
		return sLoginOptions;
	}

	/**
	 * A new login option takes effect in the next prepareListData call and does not alter lists
	 * already built.
	 */
	public static void setsLoginOptions(String sLoginOptions) {
		BaseImplementationSourceActivity.sLoginOptions = sLoginOptions;
	}

	public DevicePolicyManager getmDevicePolicyManager() {
		return mDevicePolicyManager;
	}

	public void setmDevicePolicyManager(DevicePolicyManager mDevicePolicyManager) {
		this.mDevicePolicyManager = mDevicePolicyManager;
	}

	public ActivityManager getmActivityManager() {
		return mActivityManager;
	}

	public void setmActivityManager(ActivityManager mActivityManager) {
		this.mActivityManager = mActivityManager;
	}

	public ComponentName getmComponentName() {
		return mComponentName;
	}

	public void setmComponentName(ComponentName mComponentName) {
		this.mComponentName = mComponentName;
	}

	public LinearLayout getmLinearLayout2() {
		return mLinearLayout2;
	}

	public void setmLinearLayout2(LinearLayout mLinearLayout2) {
		this.mLinearLayout2 = mLinearLayout2;
	}

	public LinearLayout getmLinearLayout3() {
		return mLinearLayout3;
	}

	public void setmLinearLayout3(LinearLayout mLinearLayout3) {
		this.mLinearLayout3 = mLinearLayout3;
	}
}
