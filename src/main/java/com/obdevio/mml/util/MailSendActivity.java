/*
 * Opens a mail app with the spreadsheet log file attached, a fixed recipient and the subject "MML
 * Bug Report", then reacts to how that mail activity returns. onCreate builds an ACTION_SEND
 * intent and starts it with request code 1. If no app can take the intent, it shows a retry toast
 * and closes. onActivityResult acts only on request code 1. A cancelled result with an active
 * network connection deletes the log folder and its files and reports the bug as sent; without a
 * connection it asks the user to check the network.
 */
package com.obdevio.mml.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

public class MailSendActivity extends Activity {

	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The log sits in a hidden folder on external storage, and onActivityResult empties and
		// removes that same folder, so the two paths must change together.
		File filelocation = new File(Environment.getExternalStorageDirectory(), ".mymoneylifelog137/mml_logFile.xls");
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		
		// The message/rfc822 type narrows the chooser to apps that handle e-mail.
		emailIntent.setType("message/rfc822");

		String[] to = { "support@mail.example"};

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
		
		// The log goes out through the FileProvider, so the mail app gets a readable content URI.
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", filelocation));
		// Without this read grant, the receiving app cannot open the content URI passed in
		// EXTRA_STREAM.
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,"MML Bug Report");
		
		
		try {
			// Request code 1 is the only code onActivityResult acts on, so the two values must
			// stay equal.
			startActivityForResult(emailIntent,1);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			Toast.makeText(this,"Please try again.",Toast.LENGTH_SHORT).show();
			// With no mail app there is no result to wait for, so the activity closes itself.
			finish();
		}

	}

   @Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 1) {
             
              if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
                     Toast.makeText(this,"Mail sent",Toast.LENGTH_SHORT).show();
			
               }
               else if(requestCode == 1 && resultCode == RESULT_CANCELED ) {
               
                		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Activity.CONNECTIVITY_SERVICE);
                		// getActiveNetworkInfo returns null when no network is active, so the null
                		// test must come first or the later calls throw.
                		if(conMgr.getActiveNetworkInfo() != null
                 		   && conMgr.getActiveNetworkInfo().isAvailable()
                 		   && conMgr.getActiveNetworkInfo().isConnected())
                		{
                        	File direct = new File(Environment.getExternalStorageDirectory()  + "/.mymoneylifelog137");
                        	
                        	 
                        	if (direct.exists()) {
                        						
                        		// list() gives bare names, so each one is resolved against direct.
                        		// File.delete only removes an empty directory, so the files are
                        		// deleted before direct.delete() runs.
                        		String[] children = direct.list();
                        		for (int i = 0; i < children.length; i++)
                        		{
                        		    new File(direct, children[i]).delete();
                        		}
                        		
                			
                			direct.delete();
			            }
                           Toast.makeText(this,"Bug reported successfully",Toast.LENGTH_SHORT).show();
                        
                		}
                		else{
                			  Toast.makeText(this,"Network is unavilable check network connection.",Toast.LENGTH_SHORT).show();
        
                		}
                        
               		}
              
             
               
               		else {
               		// Any other result code reaches this branch and only shows a retry message.
               		Toast.makeText(this,"Please try again.",Toast.LENGTH_SHORT).show();
              
               		}
               

      }
}
	
}
