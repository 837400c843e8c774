/*
 * Builds a tabbed screen whose action bar carries a custom view with a settings icon, an app title
 * and a home icon, and whose tabs are kept in step with a ViewPager. onCreate inflates the custom
 * bar and wires the settings icon to a dialog chosen from the login option stored in the
 * APPSECURITY table. It then creates one action bar tab per entry of Menu_Tabs over a pager fed by
 * BaseImplementationTabPagerAdapter. Selecting a tab moves the pager through onTabSelected, and
 * swiping the pager selects the tab through the page listener, so either side drives the other.
 * The starting tab comes from the int extra "index" of the launching intent.
 */
package com.obdevio.mml.helper.baseimplementation;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevio.mml.helper.base.BaseFragment;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.login.activity.ChangeHintQuesActivity;
import com.obdevio.mml.login.activity.ChangePassswordActivity;
import com.obdevio.mml.login.activity.LoginAuthenticationChangeConformActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

@SuppressLint("NewApi")
public class BaseImplementationsFragmentActivity extends
		BaseImplementationActivity implements ActionBar.TabListener,BaseFragment{

	
	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every setup step sits in one try block, so a failure part way, such as an intent with no
		// extras, stops the remaining setup and the exception is passed to
		// ExceptionTest.makeExceptionAlert instead.
		try {
			
			setContentView(R.layout.activity_menu_tabs_viewpager);
			
			
			getActionBar().show();
			getActionBar().setDisplayOptions(
					ActionBar.DISPLAY_SHOW_CUSTOM
							| ActionBar.DISPLAY_SHOW_HOME);
			getActionBar().setDisplayShowHomeEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
			
			/**
			 * Hide the container of the home icon in the actionbar.
			 */
			View homeIcon = findViewById(android.R.id.home);
			((View) homeIcon.getParent()).setVisibility(View.GONE);
			
			
			/**
			 * Inflate the layout layout_tab_action_bar for the custom defined
			 * container for actionbar tab customizations.
			 */
			View mCustomView = LayoutInflater.from(this).inflate(
					R.layout.layout_tab_action_bar, null);
	
			/**
			 * Set the action bar layout as customized layout
			 * layout_tab_action_bar.xml.
			 */
			mNavigationDrawer = (ImageView) mCustomView
					.findViewById(R.id.imageView_navigation_drawer);
			mNavigationDrawer
					.setBackgroundResource(R.drawable.settings_custom);
			mNavigationDrawer.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// Reads column 1 of the first APPSECURITY row as the login option; with no
					// rows it stays 0, which falls into the first branch below.
					String selectQuery = "SELECT  * FROM APPSECURITY";
					int loginOptions = 0;
					Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
					if (cursor.getCount() != 0) {
						cursor.moveToFirst();
						loginOptions = cursor.getInt(1);
					}
					cursor.close();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							v.getContext(), R.style.CustomDialog);
					// Only a login option of exactly 2 shows the settingsall item list; any other
					// value, including 0 from an empty table, shows settingsallnone. Both handlers
					// map positions 0, 1 and 2 to the same three activities, so only the listed
					// items differ.
					if (loginOptions != 2) {
						builder.setTitle("Settings")
								.setIcon(R.drawable.ic_settings_menu)
								.setItems(R.array.settingsallnone,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int position) {
												if (position == 0) {
													startActivity(new Intent(
															getApplication(),
															LoginAuthenticationChangeConformActivity.class));
												}
												else if (position == 1) {
													startActivity(new Intent(
															getApplication(),
															ChangePassswordActivity.class));
												} else if (position == 2) {
													startActivity(new Intent(
															getApplication(),
															ChangeHintQuesActivity.class));
												}
											}
										});
					} else {
						builder.setTitle("Settings")
								.setIcon(R.drawable.ic_settings_menu)
								.setItems(R.array.settingsall,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int position) {
												if (position == 0) {
													startActivity(new Intent(
															getApplication(),
															LoginAuthenticationChangeConformActivity.class));
												} else if (position == 1) {
													startActivity(new Intent(
															getApplication(),
															ChangePassswordActivity.class));
												} else if (position == 2) {
													startActivity(new Intent(
															getApplication(),
															ChangeHintQuesActivity.class));
												}
											}
										});
					}
					builder.show();
				}
			});
	
			mAppName = (TextView) mCustomView.findViewById(R.id.appname);
			mAppName.setText("My Money Life");
			
			mHomePage = (ImageView) mCustomView
					.findViewById(R.id.imageView_home_icon);
			mHomePage.setBackgroundResource(R.drawable.home_custom);
			mHomePage.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// This activity is not finished before HomeActivity opens, so it stays on the
					// back stack.
					v.setBackgroundResource(R.drawable.home_custom);
					startActivity(new Intent(getApplicationContext(),
							HomeActivity.class));
				}
			});
	
			// The custom view only appears once it is set and custom display is enabled; the
			// display options set at the top already include DISPLAY_SHOW_CUSTOM.
			getActionBar().setCustomView(mCustomView);
			getActionBar().setDisplayShowCustomEnabled(true);
	
			// The pager, action bar and adapter are stored through inherited setters so that
			// onTabSelected and the page listener can reach them later through the getters.
			setmViewPager((ViewPager) findViewById(R.id.pager));
			setmActionBar(getActionBar());
			setmTabPagerAdapter(new BaseImplementationTabPagerAdapter(
					getSupportFragmentManager()));
			getmViewPager().setAdapter(getmTabPagerAdapter());
			getmActionBar().setHomeButtonEnabled(true);
			getmActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	
			// One tab per Menu_Tabs entry, in order, so tab position n matches pager page n; the
			// stacked background is reapplied on each pass with the same drawable.
			for (String tab_name : Menu_Tabs) {
				getmActionBar().addTab(getmActionBar().newTab().setText(tab_name)
						.setTabListener(this));
				getmActionBar().setStackedBackgroundDrawable(
						getResources().getDrawable(R.drawable.actionbarbackground));
			}
	
			// Example: HomeActivity's lend/borrow button sends index 1, so tab 1 is selected,
			// which calls onTabSelected and moves the pager to page 1. An intent with no extras
			// makes getExtras() return null and ends setup here.
			getmActionBar().setSelectedNavigationItem(this.getIntent().getExtras().getInt("index"));
			getmViewPager().setOnPageChangeListener(
					new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
							// Keeps the tab bar in line with a swipe; selecting the tab calls
							// onTabSelected, which sets the pager to the page it is already on.
							getmActionBar().setSelectedNavigationItem(position);
	
						}
	
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
	
						}
	
						@Override
						public void onPageScrollStateChanged(int arg0) {
	
						}
					});
	
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e,getApplicationContext());
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Returning false reports that no item was handled here.
		return false;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		try {
			// Tab positions and pager pages share indexes because the tabs were added in Menu_Tabs
			// order.
			getmViewPager().setCurrentItem(tab.getPosition());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getApplicationContext());
		}
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	

}
