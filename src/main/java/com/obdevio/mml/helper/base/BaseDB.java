/*
 * Holds, as interface constants, the database file name, the schema version, one CREATE TABLE
 * statement for each of eight tables, and the column name strings for each table. Because it
 * extends BaseConstants, a class implementing BaseDB sees both the general app constants and these
 * schema ones. Each CREATE string joins its table-name constant with literal column definitions,
 * so renaming a table constant changes the table that gets created, and every query that spells
 * out that name has to change with it.
 */
package com.obdevio.mml.helper.base;

/**
 * Database name, version, table creation scripts and column names.
 */
public interface BaseDB extends BaseConstants{

    // DATA NAME and VERSION
    public static final String DBNAME = "MYMONEYLIFE.DB";
    /**
     * Schema version number, kept as a plain int beside the CREATE strings; editing a statement
     * below does not change it.
     */
    public static final int VERSION = 2;

    // DATA BASE TABLES SCHEMA CREATION SCRIPTS.
    // CREATE TABLE Statements:
    // (1). Master Table.
    public static final String TABLE_MASTER = "MASTER";
    /**
     * Has no public modifier, but interface fields are implicitly public, static and final, so
     * this is as visible as the others. The joined text begins "CREATE TABLE MASTER(ID  Integer
     * primary key ...", with no space before the parenthesis.
     */
    static final String CREATE_MASTER = "CREATE TABLE " + TABLE_MASTER
            + "(ID  Integer primary key  autoincrement UNIQUE NOT NULL,"
            + "TYPE VARCHAR(15)  NOT NULL," + "ENTRYNAME VARCHAR(25)  NOT NULL,"
            + "IMAGE VARCHAR(255)," + "ASTATUS TINYINT NOT NULL,"
            + "CREATEDON datetime," + "MODIFIEDON datetime)";
    // COLUMN NAME
    public static final String COL_MASTER_ID = "ID";
    /**
     * Column constants hold only the bare name, so ID, TYPE, CREATEDON and MODIFIEDON repeat
     * across tables and need a table prefix in any query that joins two of them.
     */
    public static final String COL_MASTER_TYPE = "TYPE";
    public static final String COL_MASTER_ENTRYNAME = "ENTRYNAME";
    public static final String COL_MASTER_IMAGE = "IMAGE";
    public static final String COL_MASTER_ASTATUS = "ASTATUS";
    /**
     * CREATEDON and MODIFIEDON have no DEFAULT, so they stay null unless an insert or update sets
     * them.
     */
    public static final String COL_MASTER_CREATEDON = "CREATEDON";
    public static final String COL_MASTER_MODIFIEDON = "MODIFIEDON";

    // (2). ApplicationSecurity Table.
    public static final String TABLE_APPSECURITY = "APPSECURITY";
    /**
     * The \t escapes put tab characters between names and types, which SQL reads as whitespace;
     * TYPE here is a TINYINT, unlike the VARCHAR TYPE column in MASTER.
     */
    static final String CREATE_APPSECURITY = "CREATE TABLE "
            + TABLE_APPSECURITY
            + " (ID\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
            + "TYPE\tTINYINT NOT NULL,"
            + "PASSWORD\tTEXT," + "HINTQUE\tTEXT," + "HINTANS\tTEXT,"
            + "CREATEDON\tdatetime," + "MODIFIEDON datetime)";
    // COLUMN NAME
    public static final String COL_APPSECURITY_ID = "ID";
    public static final String COL_APPSECURITY_TYPE = "TYPE";
    public static final String COL_APPSECURITY_PASSWORD = "PASSWORD";
    public static final String COL_APPSECURITY_HINTQUE = "HINTQUE";
    public static final String COL_APPSECURITY_HINTANS = "HINTANS";
    public static final String COL_APPSECURITY_CREATEDON = "CREATEDON";
    public static final String COL_APPSECURITY_MODIFIEDON = "MODIFIEDON";

    // (3). Income & Expense Transaction Table - General
    public static final String TABLE_IEDETAILS = "IEDETAILS";
    /**
     * TRANTYPE, TRANDATE and AMOUNT are NOT NULL, so an insert missing any of them fails; CATID,
     * DESCRIPTION and the timestamps may be left empty.
     */
    static final String CREATE_IEDETAILS = "CREATE TABLE "
            + TABLE_IEDETAILS
            + " (ID\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
            + "TRANTYPE\tVARCHAR(25) NOT NULL,"
            + "TRANDATE\tDATE NOT NULL," + "CATID\tSMALLINT," + "DESCRIPTION\tTEXT,"
            + "AMOUNT\tDOUBLE NOT NULL," + "CREATEDON\tDATETIME,"
            + "MODIFIEDON\tDATETIME)";
    // COLUMN NAME
    public static final String COL_IEDETAILS_ID = "ID";
    public static final String COL_IEDETAILS_TRANTYPE = "TRANTYPE";
    public static final String COL_IEDETAILS_TRANDATE = "TRANDATE";
    /**
     * CATID is a SMALLINT with no REFERENCES clause, so the schema ties it to no row in any other
     * table.
     */
    public static final String COL_IEDETAILS_CATID = "CATID";
    public static final String COL_IEDETAILS_DESCRIPTION = "DESCRIPTION";
    public static final String COL_IEDETAILS_AMOUNT = "AMOUNT";
    public static final String COL_IEDETAILS_CREATEDON = "CREATEDON";
    public static final String COL_IEDETAILS_MODIFIEDON = "MODIFIEDON";

    // (4). Persons Table _ General
    public static final String TABLE_PERSONS = "PERSONS";
    /**
     * Unlike the other statements, this one ends with a semicolon. PHOTO is a BLOB that keeps
     * binary data in the row, while MASTER stores IMAGE as a VARCHAR(255) string.
     */
    static final String CREATE_PERSONS = " CREATE TABLE "
            + TABLE_PERSONS
            + " ( ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t"
            + "  UNIQUE, NAME TEXT(255) NOT NULL, PHONENO TEXT(25), PHOTO BLOB, CREATEDON\t"
            + "  DATETIME, MODIFIEDON DATETIME );";
    // COLUMN NAME
    public static final String COL_PERSONS_ID = "ID";
    /**
     * Besides ID, NAME is the only NOT NULL column, so a person row can be saved without a phone
     * number or photo.
     */
    public static final String COL_PERSONS_NAME = "NAME";
    public static final String COL_PERSONS_PHONENO = "PHONENO";
    public static final String COL_PERSONS_PHOTO = "PHOTO";
    public static final String COL_PERSONS_CREATEDON = "CREATEDON";
    public static final String COL_PERSONS_MODIFIEDON = "MODIFIEDON";

    // (5). Lend and Borrow Table - General.
    public static final String TABLE_LBDETAILS = "LBDETAILS";
    /**
     * Unlike IEDETAILS, AMOUNT here may be null, and DUEAMOUNT is a second DOUBLE beside it.
     * PERSONID has no REFERENCES clause, so deleting a PERSONS row leaves the rows here that carry
     * its id in place.
     */
    static final String CREATE_LBDETAILS = " CREATE TABLE "
            + TABLE_LBDETAILS
            + " ( ID  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t"
            + "  UNIQUE, TRANTYPE  VARCHAR(25) NOT NULL, TRANDATE  DATE NOT NULL, PERSONID \t"
            + "  INTEGER, DESCRIPTION  TEXT, AMOUNT  DOUBLE, DUEAMOUNT  DOUBLE, CREATEDON DATETIME, MODIFIEDON "
            + " DATETIME )";
    // COLUMN NAME
    public static final String COL_LBDETAILS_ID = "ID";
    public static final String COL_LBDETAILS_TRANTYPE = "TRANTYPE";
    public static final String COL_LBDETAILS_TRANDATE = "TRANDATE";
    public static final String COL_LBDETAILS_PERSONID = "PERSONID";
    public static final String COL_LBDETAILS_DESCRIPTION = "DESCRIPTION";
    public static final String COL_LBDETAILS_AMOUNT = "AMOUNT";
    public static final String COL_LBDETAILS_DUEAMOUNT = "DUEAMOUNT";
    public static final String COL_LBDETAILS_CREATEDON = "CREATEDON";
    public static final String COL_LBDETAILS_MODIFIEDON = "MODIFIEDON";

    // (6). Lend and borrow Settlement table - General.
    public static final String TABLE_LBSETTLEMENT = "LBSETTLEMENT";
    /**
     * Settlement rows have their own PERSONID and a single SAMOUNT; nothing in the schema links a
     * settlement row to any LBDETAILS row.
     */
    static final String CREATE_LBSETTLEMENT = "CREATE TABLE "
            + TABLE_LBSETTLEMENT
            + " ( ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT\t"
            + "  UNIQUE, TRANTYPE VARCHAR(25) NOT NULL, TRANDATE DATE NOT NULL, PERSONID\t"
            + "  INTEGER, SAMOUNT DOUBLE, CREATEDON DATETIME, MODIFIEDON DATETIME )";
    // COLUMN NAME
    public static final String COL_LBSETTLEMENT_ID = "ID";
    public static final String COL_LBSETTLEMENT_TRANTYPE = "TRANTYPE";
    public static final String COL_LBSETTLEMENT_TRANDATE = "TRANDATE";
    public static final String COL_LBSETTLEMENT_PERSONID = "PERSONID";
    public static final String COL_LBSETTLEMENT_SAMOUNT = "SAMOUNT";
    public static final String COL_LBSETTLEMENT_CREATEDON = "CREATEDON";
    public static final String COL_LBSETTLEMENT_MODIFIEDON = "MODIFIEDON";

    // (7). Lend and borrow Adjustment for settlement table - General.
    public static final String TABLE_LBADJUSTMENT = "LBADJUSTMENT";
    /**
     * Each row holds SETTLEID and LBID as nullable INTEGERs without constraints, plus a NOT NULL
     * AMOUNT, and has CREATEDON but no MODIFIEDON.
     */
    static final String CREATE_LBADJUSTMENT = " CREATE TABLE "
            + TABLE_LBADJUSTMENT + " ( ID INTEGER NOT NULL PRIMARY KEY "
            + "AUTOINCREMENT\t  UNIQUE, SETTLEID INTEGER , LBID INTEGER,  \t"
            + "  AMOUNT DOUBLE NOT NULL, CREATEDON DATETIME )";
    // COLUMN NAME
    public static final String COL_LBADJUSTMENT_ID = "ID";
    /**
     * Listed in a different order from the CREATE statement, which puts SETTLEID first; the order
     * of these constants has no effect on the table.
     */
    public static final String COL_LBADJUSTMENT_LBID = "LBID";
    public static final String COL_LBADJUSTMENT_SETTLEID = "SETTLEID";
    public static final String COL_LBADJUSTMENT_AMOUNT = "AMOUNT";
    public static final String COL_LBADJUSTMENT_CREATEDON = "CREATEDON";

    // (8). Investment Details Table - General.
    public static final String TABLE_INVESTDETAILS = "INVESTDETAILS";
    /**
     * Of the thirteen columns, INVDATE, INVTYPE, FOLIONO, COMPANYNAME and TERMAMOUNT are NOT NULL
     * along with ID, so an insert must supply all five; MATDATE, PERIOD and the other amounts may
     * stay empty.
     */
    static final String CREATE_INVESTDETAILS = " CREATE TABLE "
            + TABLE_INVESTDETAILS
            + " ( ID INTEGER NOT NULL PRIMARY KEY\t"
            + " AUTOINCREMENT UNIQUE, INVDATE DATE NOT NULL , INVTYPE VARCHAR(25) NOT\t"
            + " NULL, FOLIONO TEXT(255) NOT NULL, COMPANYNAME TEXT(255) NOT NULL,\t "
            + " TERMAMOUNT DOUBLE NOT NULL, TERM TEXT(25), INSAMOUNT DOUBLE, MATAMOUNT\t "
            + " DOUBLE, PERIOD TINYINT, MATDATE DATE, CREATEDON DATETIME, MODIFIEDON\t "
            + " DATETIME )";
    // COLUMN NAME
    public static final String COL_INVESTDETAILS_ID = "ID";
    public static final String COL_INVESTDETAILS_INVDATE = "INVDATE";
    public static final String COL_INVESTDETAILS_INVTYPE = "INVTYPE";
    public static final String COL_INVESTDETAILS_FOLIONO = "FOLIONO";
    public static final String COL_INVESTDETAILS_COMPANYNAME = "COMPANYNAME";
    public static final String COL_INVESTDETAILS_TERMAMOUNT = "TERMAMOUNT";
    public static final String COL_INVESTDETAILS_TERM = "TERM";
    public static final String COL_INVESTDETAILS_INSAMOUNT = "INSAMOUNT";
    public static final String COL_INVESTDETAILS_MATAMOUNT = "MATAMOUNT";
    public static final String COL_INVESTDETAILS_PERIOD = "PERIOD";
    public static final String COL_INVESTDETAILS_MATDATE = "MATDATE";
    public static final String COL_INVESTDETAILS_CREATEDON = "CREATEDON";
    public static final String COL_INVESTDETAILS_MODIFIEDON = "MODIFIEDON";

}
