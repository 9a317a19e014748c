/*
 * Stand-in for LiteOrm (com.litesuits.orm.LiteOrm), which no registry serves: only the members
 * MzApp calls. Each object is kept as its Gson JSON text in a table named after its class, in the
 * app's SQLite database of the given name, so it outlives the instance and the app.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();
    private boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(table(claxx), new String[]{"json"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(gson.fromJson(cursor.getString(0), claxx));
        }
        cursor.close();
        return list;
    }

    public long save(Object entity) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(entity));
        long id = db.insert(table(entity.getClass()), null, values);
        log("save", entity);
        return id;
    }

    public int delete(Object entity) {
        int count = db.delete(table(entity.getClass()), "json = ?", new String[]{gson.toJson(entity)});
        log("delete", entity);
        return count;
    }

    private String table(Class<?> claxx) {
        String name = claxx.getName().replace('.', '_');
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
        return name;
    }

    private void log(String what, Object entity) {
        if (debugged) {
            Log.d("LiteOrm", what + " " + gson.toJson(entity));
        }
    }
}
