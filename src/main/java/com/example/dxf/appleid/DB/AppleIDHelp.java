/*
 * Creates the SQLite schema for stored device records. It holds one table, AppleID, with an
 * integer id key and fourteen text columns that match the fields of AppleInfo.
 */
package com.example.dxf.appleid.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <p>
 * 这是苹果ID保存的DBHelp管理类
 */

public class AppleIDHelp extends SQLiteOpenHelper {


    private static  final String APPLEID = "create table AppleID("
            + "id integer  primary key autoincrement,"
            + "appId text,"
            + "phoneModel text,"
            + "serialNumber text,"
            + "imeiNumber text,"
            + "active text,"
            + "warrantyStatus text,"
            + "warranty text,"
            + "teleSupport text,"
            + "teleSupportStatus text,"
            + "madeArea text,"
            + "startDate text,"
            + "endDate text,"
            + "color text,"
            + "size text)";



    public AppleIDHelp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory and version arguments are not used, so the database is always opened at
        // version 1 with the default cursor factory.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not yet exist. Since the version never
        // changes, onUpgrade is never triggered.
        db.execSQL(APPLEID);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
