/*
 * Caches query responses in MemTable, keyed by the Base64 text of the request's Parcel bytes.
 * writeQuery stores or replaces a response stamped with the current time. readQuery looks up the
 * same key, and for requests whose cache type is CACHE_TEMP it accepts only rows written within
 * CACHE_TIME. Both lock on the shared DBHelper and close the database when finished. toBytes and
 * fromBytes carry out the Parcel conversion.
 */
package com.huawei.ott.vpe.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.Base64;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.request.BaseRequest;
import com.huawei.ott.vpe.request.CacheType;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class MemStore<T, R>
{
    private static final String TAG = "MemStore";

    private static final String TABLE_NAME = "MemTable";

    /**
     * This is the DBHelper singleton, so locking on it also serialises these calls with
     * SessionStore and DBHelper.deleteTable.
     */
    DBHelper iptvDataHandler = null;

    /**
     * 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
     */
    private static final long CACHE_TIME = 15 * 60 * 1000L;

    public MemStore(Context context)
    {
        iptvDataHandler = DBHelper.getInstance(context);
    }

    /**
     * queryRequest must be a BaseRequest, or the cast throws ClassCastException. For CACHE_TEMP
     * the stored time is compared, as text, with a cutoff of now minus 15 minutes. At 10:30 the
     * cutoff is 10:15, so a row stamped 10:20 is returned and one stamped 10:10 is not. The method
     * returns null when no row matches or when responseData is null.
     */
    @SuppressWarnings("unchecked")
    public R readQuery(T queryRequest, Class<R> classRef)
    {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        synchronized (iptvDataHandler)
        {
            try
            {
                db = iptvDataHandler.getReadableDatabase();
                if (CacheType.CACHE_TEMP.equals(((BaseRequest) queryRequest).getBufferCacheType()))
                {
                    Date date = new Date(System.currentTimeMillis() - CACHE_TIME);
                    String time = DateCalendarUtils.formatStandard(date);
                    // The key is encoded the same way as in objectToContentValues, including the
                    // Base64.DEFAULT flag. Otherwise stored rows would never match.
                    cursor = db.query(TABLE_NAME, null, "queryStr = ? and time > ?", new String[] { Base64.encodeToString(toBytes(queryRequest), Base64.DEFAULT), time }, null, null, null);
                }
                else
                {
                    cursor = db.query(TABLE_NAME, null, "queryStr = ?", new String[] { Base64.encodeToString(toBytes(queryRequest), Base64.DEFAULT) }, null, null, null);
                    DebugLog.debug(TAG, "CACHE_PERM" + "queryStr = ?");
                }
                // queryStr is the primary key, so at most one row can match.
                if (cursor.moveToFirst())
                {
                    byte[] responseByte = cursor.getBlob(cursor.getColumnIndex("responseData"));
                    if (null != responseByte)
                    {
                        return (R) fromBytes(responseByte, classRef);
                    }
                    else
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }

            }
            finally
            {
                if (null != cursor)
                    cursor.close();
                if (null != db)
                    db.close();
            }
        }
    }

    private ContentValues objectToContentValues(T queryRequest, R respose) throws UnsupportedEncodingException
    {

        ContentValues values = new ContentValues();
        String queryString = Base64.encodeToString(toBytes(queryRequest), Base64.DEFAULT);
        values.put("time", DateCalendarUtils.formatStandard(new Date()));
        values.put("queryStr", queryString);
        values.put("responseData", toBytes(respose));
        return values;
    }

    /**
     * replace removes any row with the same queryStr and inserts the new one, which refreshes its
     * time. Returns the new row id, -1 if replace fails, and 0 only after an
     * UnsupportedEncodingException.
     */
    public long writeQuery(T queryRequest, R respose)
    {
        SQLiteDatabase db = null;
        synchronized (iptvDataHandler)
        {
            try
            {
                db = iptvDataHandler.getWritableDatabase();
                return db.replace(TABLE_NAME, null, objectToContentValues(queryRequest, respose));
            }
            catch (UnsupportedEncodingException e)
            {
                DebugLog.error(TAG, e);
            }
            finally
            {
                if (null != db)
                {
                    db.close();
                }
            }
        }
        return 0;
    }

    /**
     * Parcel.writeValue accepts only types that Parcel can write; any other object makes it throw
     * a RuntimeException. The Parcel is recycled even on failure.
     */
    public static byte[] toBytes(Object object)
    {
        final Parcel parcel = Parcel.obtain();
        byte[] data;
        try
        {
            parcel.writeValue(object);
            data = parcel.marshall();
        }
        finally
        {
            parcel.recycle();
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static <R> R fromBytes(byte[] bytes, Class<R> classRef)
    {
        final Parcel parcel = Parcel.obtain();
        Object value = null;
        try
        {
            // unmarshall leaves the read position at the end, so setDataPosition(0) is needed
            // before readValue. Without it nothing is read. Null bytes throw NullPointerException
            // here; readQuery checks for null before calling.
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            value = parcel.readValue(classRef.getClassLoader());
        }
        finally
        {
            parcel.recycle();
        }
        return (R) value;
    }

}
