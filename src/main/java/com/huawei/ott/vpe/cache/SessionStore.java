/*
 * Stores a single Session as a JSON blob in the session table, keyed by the session id.
 * saveSession clears the table and writes one row inside a transaction, getSession reads it back,
 * and deleteSession clears it. Each method locks on the shared DBHelper and closes the database
 * afterwards.
 */
package com.huawei.ott.vpe.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.json.JsonParse;

public class SessionStore
{

    private static final String TAG = "SessionStore";

    DBHelper databaseHandler = null;

    public SessionStore(Context context)
    {
        databaseHandler = DBHelper.getInstance(context);
    }

    public Session getSession()
    {
        SQLiteDatabase db = null;
        synchronized (databaseHandler)
        {
            Cursor cursor = null;
            Session session = null;
            try
            {
                db = databaseHandler.getReadableDatabase();
                // The table's columns are (id, data), so column index 1 below is the JSON blob.
                cursor = db.rawQuery("select * from session", null);
                if (cursor.moveToFirst())
                {
                    // If several rows existed, the last one would win. saveSession clears the
                    // table first, so normally there is one row. An empty table makes the method
                    // return null.
                    do
                    {
                        session = JsonParse.toObject(Session.class, new String(cursor.getBlob(1)));// from json to Object
                    }
                    while (cursor.moveToNext());
                }
                return session;
            }
            finally
            {
                if (cursor != null)
                    cursor.close();

                if (db != null)
                    db.close();
            }
        }
    }

    public void deleteSession()
    {
        DebugLog.debug(TAG, "deleteSession");
        synchronized (databaseHandler)
        {
            SQLiteDatabase db = null;

            try
            {
                db = databaseHandler.getWritableDatabase();
                db.execSQL("delete from session");
            }
            finally
            {
                if (null != db)
                {
                    db.close();
                }
            }
        }
    }

    /**
     * The delete and the replace share one transaction. If either throws, endTransaction rolls
     * back without setTransactionSuccessful, and the previous row remains. A null session throws
     * NullPointerException in sessionToContentValues.
     */
    public void saveSession(Session session)
    {
        DebugLog.debug(TAG, "saveSession");
        synchronized (databaseHandler)
        {
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            if (null != db)
            {
                db.beginTransaction();
                try
                {
                    db.execSQL("delete from session");
                    db.replace("session", null, sessionToContentValues(session));
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    private ContentValues sessionToContentValues(Session session)
    {
        ContentValues values = new ContentValues();
        values.put("id", session.getSessionId());
        values.put("data", JsonParse.toJsonByte(session));
        return values;
    }

}
