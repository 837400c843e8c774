/*
 * Creates and seeds the app's SQLite database through SQLiteOpenHelper and reads the hint
 * questions back for a spinner. When the database file does not exist yet, the helper calls
 * onCreate, which builds eight tables and fills MASTER with income and expense categories,
 * currencies and hint questions at fixed ids. When the stored version is lower than VERSION, the
 * helper calls onUpgrade, which only rewrites the text of the hint questions at ids 22 to 27. Both
 * callbacks store their database in a static field shared by every instance.
 */
package com.obdevio.mml.helper.baseimplementation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevio.mml.helper.base.BaseDB;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;

import java.util.ArrayList;
import java.util.List;

public class BaseImplementationDB extends SQLiteOpenHelper implements BaseDB{
	/**
	 * Passed to the error alerts in onCreate and spinnerValues; the four-argument constructor
	 * leaves it null.
	 */
	Context context = null;
	/**
	 * Holds the database handed to the most recent onCreate or onUpgrade and stays null until one
	 * of them has run.
	 */
	public static SQLiteDatabase sqLiteDatabase ;

	//database constructor
	public BaseImplementationDB(Context context){
		// DBNAME and VERSION come from BaseDB; SQLiteOpenHelper compares VERSION with the stored
		// version to decide whether to call onUpgrade.
		super(context, DBNAME, null, VERSION);
		this.context = context ;
	}
	/**
	 * Ignores its last three arguments and opens the same database as the one-argument
	 * constructor.
	 */
	public BaseImplementationDB(Context context, Object object, Object object2, int i) {
		super(context, DBNAME, null, VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// An exception in any statement skips the statements after it, so later tables or the seed
		// rows are not created.
		try{

			//assign passed sqlite database object to static variable
			sqLiteDatabase = db ;

			//table creation queries followed by the master data insert
			String[] createTableQuery = {
					"CREATE TABLE APPSECURITY (ID\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,TYPE\tTINYINT NOT NULL,PASSWORD\tTEXT,HINTQUE\tTEXT,HINTANS\tTEXT,CREATEDON\tdatetime,MODIFIEDON datetime)",

					"CREATE TABLE MASTER(ID  Integer primary key  autoincrement UNIQUE NOT NULL,TYPE VARCHAR(15)  NOT NULL,ENTRYNAME VARCHAR(25)  NOT NULL,IMAGE VARCHAR(255),ASTATUS TINYINT NOT NULL,CREATEDON datetime,MODIFIEDON datetime)",

					"CREATE TABLE IEDETAILS (ID\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,TRANTYPE\tVARCHAR(25) NOT NULL,TRANDATE\tDATE NOT NULL,CATID\tSMALLINT,DESCRIPTION\tTEXT,AMOUNT\tDOUBLE NOT NULL,CREATEDON\tDATETIME,MODIFIEDON\tDATETIME)",

					" CREATE TABLE INVESTDETAILS ( ID INTEGER NOT NULL PRIMARY KEY\t AUTOINCREMENT UNIQUE, INVDATE DATE NOT NULL , INVTYPE VARCHAR(25) NOT\t NULL, FOLIONO TEXT(255) NOT NULL, COMPANYNAME TEXT(255) NOT NULL,\t  TERMAMOUNT DOUBLE NOT NULL, TERM TEXT(25), INSAMOUNT DOUBLE, MATAMOUNT\t  DOUBLE, PERIOD TINYINT, MATDATE DATE, CREATEDON DATETIME, MODIFIEDON\t  DATETIME )",

					" CREATE TABLE PERSONS ( ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t  UNIQUE, NAME TEXT(255) NOT NULL, PHONENO TEXT(25), PHOTO BLOB, CREATEDON\t  DATETIME, MODIFIEDON DATETIME );",

					"CREATE TABLE LBSETTLEMENT ( ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t  UNIQUE, TRANTYPE VARCHAR(25) NOT NULL, TRANDATE DATE NOT NULL, PERSONID\t  INTEGER, SAMOUNT DOUBLE, CREATEDON DATETIME, MODIFIEDON DATETIME )",

					" CREATE TABLE LBDETAILS ( ID  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t  UNIQUE, TRANTYPE  VARCHAR(25) NOT NULL, TRANDATE  DATE NOT NULL, PERSONID \t  INTEGER, DESCRIPTION  TEXT, AMOUNT  DOUBLE, DUEAMOUNT  DOUBLE, CREATEDON DATETIME, MODIFIEDON  DATETIME )",

					" CREATE TABLE LBADJUSTMENT ( ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t  UNIQUE, SETTLEID INTEGER , LBID INTEGER,  \t  AMOUNT DOUBLE NOT NULL, CREATEDON DATETIME )",

					"insert  into master(id,type,entryName,image,astatus,createdOn,modifiedOn) values (1,'INCOME','Salary','wallet',1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(2,'INCOME','Transfer','lb',1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(3,'INCOME','Rent','investment',1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(4,'INCOME','Refunds',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(5,'INCOME','Product Sell',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(6,'INCOME','Others',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(7,'EXPENSE','Others',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(8,'EXPENSE','Daily Use',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(9,'EXPENSE','Groceries',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(10,'EXPENSE','Education',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(11,'EXPENSE','Entertainment',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(12,'EXPENSE','Clothes',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(13,'EXPENSE','Commodity',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(14,'EXPENSE','Cosmetics',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(15,'EXPENSE','Electronics',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(16,'EXPENSE','Food',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(17,'EXPENSE','Fuel',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(18,'CURRENCY','Rupee',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(19,'CURRENCY','USD',NULL,0,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(20,'CURRENCY','EURO',NULL,0,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(21,'CURRENCY','AUD',NULL,0,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(22,'HINT QUESTION','In what year was your father born?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(23,'HINT QUESTION','Who is your favorite author?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(24,'HINT QUESTION','What is your first pets name?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(25,'HINT QUESTION','What was the name of your school?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(26,'HINT QUESTION','What was your childhood nickname?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"'),(27,'HINT QUESTION','Who is your favorite Food?',NULL,1,'"+DateFormat.getDate()+"','"+DateFormat.getDate()+"')"
			};
			//execute all queries
			
			db.execSQL(createTableQuery[0]);
			// Order matters: the MASTER insert at index 8 needs the MASTER table from index 1 to
			// exist first.
			db.execSQL(createTableQuery[1]);
			db.execSQL(createTableQuery[2]);
			db.execSQL(createTableQuery[3]);
			db.execSQL(createTableQuery[4]);
			db.execSQL(createTableQuery[5]);
			db.execSQL(createTableQuery[6]);
			db.execSQL(createTableQuery[7]);
			// The seed rows make Rupee (id 18) the only currency with ASTATUS 1, which the
			// activity's currency query relies on, and give the hint questions ids 22 to 27, which
			// onUpgrade updates by id.
			db.execSQL(createTableQuery[8]);
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, context);
		}
	}

	//spinner values
	public List<String> spinnerValues(){
		List<String> _list=new ArrayList<String>();
		try{ 
			// Select All Query 
			String selectQuery = "SELECT  * FROM MASTER where TYPE='HINT QUESTION'"; 
			// On first open, getReadableDatabase can run onCreate or onUpgrade before this query
			// runs.
			Cursor _cursor = getReadableDatabase().rawQuery(selectQuery, null); 
			// looping through all rows and adding to list 
			if (_cursor.moveToFirst()) { 
				do { 
					// SELECT * returns the columns in table order (ID, TYPE, ENTRYNAME, ...), so
					// index 2 is the question text.
					_list.add(_cursor.getString(2)); 
				}while (_cursor.moveToNext()); 
			}
			// closing cursor
			_cursor.close();
		}catch(Exception e){ 
			// On failure, returns the questions collected before the error.
			ExceptionTest.makeExceptionAlert(e,context); 
		} 
		// returning labels 
		return _list; 
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any pair of old and new versions and changes no schema; it only updates
		// existing MASTER rows.
		sqLiteDatabase = db ;
		String[] ques ={"In what year was your father born?" ,
				"Who is your favorite author?",
				"What is your first pets name?",
				"What was the name of your school?",
				"What was your childhood nickname?",
				"Who is your favorite Food?"
		};
		// Array position i maps to id i+22, so index 0 updates id 22 and index 5 updates id 27;
		// reordering ques would put the texts under different ids.
		for(int i = 0 ;i<ques.length ; i++){
			ContentValues contentValues = new ContentValues();
			contentValues.put("ENTRYNAME", ques[i]);
			// An id with no matching row updates nothing and raises no error.
			sqLiteDatabase.update("MASTER", contentValues ,"ID = ?" , new String[]{(i+22)+""} );
		}
	}
}
