/*
 * Stores AppleInfo records in a local SQLite table and reads them back by Apple ID. One shared
 * instance, created lazily by getInstance, opens the database through AppleIDHelp once and keeps
 * it for every later call. saveAppidInfo writes one row per call. getAppleInfo returns a new list
 * holding every row whose ID matches, so saving the same ID twice gives two entries.
 */
package com.example.dxf.appleid.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.dxf.appleid.Bean.AppleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 这是苹果ID存储的DB类
 */


public class AppleIDDB {

    public static final String TAG = "AppleID";
    public static final String DB_NAME = "AppleId";
    private SQLiteDatabase db;
    private List<AppleInfo> list;

    /**
     * The database is opened once here and reused by every save and query, so no later method
     * opens or closes it.
     */
    private AppleIDDB(Context context) {
        AppleIDHelp appleIDHelp = new AppleIDHelp(context, DB_NAME, null, 1);
        db = appleIDHelp.getReadableDatabase();
    }


    private static AppleIDDB appleIDDB;

    /**
     * 这是实现单例设计模式
     */
    public synchronized static AppleIDDB getInstance(Context context) {
        // The method is synchronized, so two threads calling it before the instance exists still
        // share a single AppleIDDB and a single open database.
        if (appleIDDB == null) {
            appleIDDB = new AppleIDDB(context);
        }
        return appleIDDB;
    }


    /**
     * 保存苹果ID至SQLite中
     *
     * @param info 苹果ID实体类
     */
    public void saveAppidInfo(AppleInfo info) {
        // A null info is skipped without any error or log line.
        if (info != null) {
            ContentValues values = new ContentValues();
            values.put("appId", info.getAppId());
            values.put("phoneModel", info.getPhoneModel());
            values.put("active", info.getActive());
            values.put("serialNumber", info.getSerialNumber());
            values.put("imeiNumber", info.getImeiNumber());
            values.put("warranty", info.getWarranty());
            values.put("warrantyStatus", info.getWarrantyStatus());
            values.put("teleSupportStatus", info.getTeleSupportStatus());
            values.put("teleSupport", info.getTeleSupport());
            values.put("color", info.getColor());
            values.put("size", info.getSize());
            values.put("startDate", info.getStartDate());
            values.put("endDate", info.getEndDate());
            values.put("madeArea", info.getMadeArea());
            // The 14 keys match the column names created by AppleIDHelp. The id column is left
            // out, so SQLite assigns it through autoincrement.
            db.insert("AppleID", null, values);
            Log.i(TAG, "insert Success");
            // values.size() is the number of keys put above, here 14.
            Log.i(TAG, "values.size():" + values.size());
        }
    }


    /**
     * 读取数据
     */
    private String[] columns = {"appId", "phoneModel", "active", "serialNumber", "imeiNumber"
            , "warranty", "warrantyStatus", "teleSupportStatus", "teleSupport",
            "color", "size", "startDate", "endDate", "madeArea"};


    /**
     * 从SQLite中进行获取数据
     * @param id  苹果ID
     * @return  返回苹果ID对象
     */
    public List<AppleInfo> getAppleInfo(String id) {
        // A new list is created on every call, so a list returned earlier does not change when the
        // method runs again.
        list = new ArrayList<>();
        // SQLite column names are case-insensitive, so Appid matches the appId column. The id is
        // bound as a query argument rather than joined into the SQL text.
        Cursor cursor = db.query("AppleID", columns, "Appid=?", new String[]{id}, null, null, null);
        Log.i(TAG, "zhe ge id zai shu ju ku zhong you:" + cursor.getCount());
        // When no row matches, moveToFirst returns false and an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                //通过查询游标得到的数据转换成对象
                AppleInfo info = new AppleInfo();
                // Each column is found by its name, so the order of the columns array does not
                // have to match the order of these reads.
                info.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
                info.setPhoneModel(cursor.getString(cursor.getColumnIndex("phoneModel")));
                info.setSerialNumber(cursor.getString(cursor.getColumnIndex("serialNumber")));
                info.setImeiNumber(cursor.getString(cursor.getColumnIndex("imeiNumber")));
                info.setWarranty(cursor.getString(cursor.getColumnIndex("warranty")));
                info.setWarrantyStatus(cursor.getString(cursor.getColumnIndex("warrantyStatus")));
                info.setActive(cursor.getString(cursor.getColumnIndex("active")));
                info.setColor(cursor.getString(cursor.getColumnIndex("color")));
                info.setStartDate(cursor.getString(cursor.getColumnIndex("startDate")));
                info.setEndDate(cursor.getString(cursor.getColumnIndex("endDate")));
                info.setMadeArea(cursor.getString(cursor.getColumnIndex("madeArea")));
                info.setTeleSupport(cursor.getString(cursor.getColumnIndex("teleSupport")));
                info.setTeleSupportStatus(cursor.getString(cursor.getColumnIndex("teleSupportStatus")));
                info.setSize(cursor.getString(cursor.getColumnIndex("size")));
                Log.i(TAG, info.toString());
                list.add(info);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning. The database stays open for the next call.
        cursor.close();
        return list;
    }


}
