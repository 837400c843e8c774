/*
 * Changes the stored password after checking the current one. When OK is tapped, the current
 * password is looked up if its field is not blank. The checks then run in order: current empty,
 * new empty, confirm empty, new and confirm differ, current wrong. The first failing check sets an
 * error and focus on its field. If all pass, the new password is written to every APPSECURITY row,
 * the screen finishes and HomeActivity opens.
 */
package com.obdevio.mml.login.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class ChangePassswordActivity extends BaseImplementationSourceActivity {

    EditText mEditTxt1, mEditTxt2, mEditTxt3;
    Button mOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_change_password);

            // Set Action bar setting
            setActionBar(getApplicationContext());

            mEditTxt1 = (EditText) findViewById(R.id.currentPass);
            mEditTxt2 = (EditText) findViewById(R.id.newPass);
            mEditTxt3 = (EditText) findViewById(R.id.confirmPass);

            mOk = (Button) findViewById(R.id.okbtn);

            mOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // checkPwd stays false for a blank current field, but the first branch below
                    // catches that case before checkPwd is used.
                    boolean checkPwd = false;
                    if (!"".equalsIgnoreCase(mEditTxt1.getText().toString().trim())) {
                        checkPwd = checkDBPwd(mEditTxt1);
                    }
                    if ((mEditTxt1).getText().toString().trim().length() == 0) {
                        mEditTxt1.setError(mEditTxt1.getHint().toString().trim());
                        mEditTxt1.requestFocus();
                    } else if ((mEditTxt2).getText().toString().trim().length() == 0) {
                        mEditTxt2.setError(mEditTxt2.getHint().toString().trim());
                        mEditTxt2.requestFocus();
                    } else if ((mEditTxt3).getText().toString().trim().length() == 0) {
                        mEditTxt3.setError(mEditTxt3.getHint().toString().trim());
                        mEditTxt3.requestFocus();
                    } else if (!(mEditTxt2).getText().toString().trim()
                            .equals((mEditTxt3).getText().toString().trim())) {
                        mEditTxt3.setError("Confirm Password should be same as Password");
                        mEditTxt3.requestFocus();
                    } else if ((mEditTxt1.getText().toString().trim().length() != 0)
                            && (mEditTxt2.getText().toString().trim().length() != 0)
                            && (mEditTxt3.getText().toString().trim().length() != 0) && (checkPwd == false)) {
                        mEditTxt1.setError("Current Password is not correct");
                        mEditTxt1.requestFocus();
                    }

                    else {

                        ContentValues cv = new ContentValues();
                        cv.put("PASSWORD", mEditTxt2.getText().toString());
                        // A null where clause updates every row.
                        getmSqLiteDatabase().update("APPSECURITY", cv, null, null);
                        Toast.makeText(getApplicationContext(), "Password successfully changed", Toast.LENGTH_LONG)
                                .show();
                        finish();
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                    }

                }
            });
            setTitle("Change Password");
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
    }

    /**
     * Compares the untrimmed field text exactly against the stored PASSWORD through a bound
     * parameter and returns true if any row matches. If the query throws, it shows an alert and
     * returns false.
     */
    private boolean checkDBPwd(EditText passwordField) {
        boolean matches = false;
        try {
            String password = passwordField.getText().toString();
            Cursor _cursor = mSqLiteDatabase.rawQuery(
                    "SELECT PASSWORD from APPSECURITY where PASSWORD = ?", new String[] { password });
            if (_cursor.getCount() > 0) {
                matches = true;
            }
            _cursor.close();
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());

        }
        return matches;
    }
}
