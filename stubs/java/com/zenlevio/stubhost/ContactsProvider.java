// Stand-in for the device's contacts provider (authority com.android.contacts, not in Robolectric), in SQLite:
// raw_contacts (each in a contact of its own: contact_id), data rows (name data2, phone number data1), the phone list
// (data/phones: data1, display_name, contact_id), phone_lookup/<number> (_id = contact id) and raw contact deletes by
// any selection. As on a device, contact ids are not raw contact ids: the device already holds one contact (本机)
// made of two raw contacts (phone and SIM), so the next raw contact is 3 and its contact 2.
// Tests register it: Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package com.zenlevio.stubhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
    private static final String NAME = "vnd.android.cursor.item/name", PHONE = "vnd.android.cursor.item/phone_v2";
    private static final String PHONES = "SELECT d.data1 AS data1, (SELECT n.data2 FROM data n JOIN raw_contacts nr"
            + " ON nr._id = n.raw_contact_id WHERE nr.contact_id = r.contact_id AND n.mimetype = '" + NAME + "')"
            + " AS display_name, r.contact_id AS contact_id FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
            + " WHERE d.mimetype = '" + PHONE + "'";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT)");
        db.execSQL("INSERT INTO raw_contacts (contact_id) VALUES (1), (1)");
        db.execSQL("INSERT INTO data (raw_contact_id, mimetype, data2) VALUES (1, '" + NAME + "', '本机')");
        db.execSQL("INSERT INTO data (raw_contact_id, mimetype, data1) VALUES (2, '" + PHONE + "', '10086')");
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        if (table.equals("raw_contacts")) {
            // The given values are dropped, while a device keeps fields such as account name and
            // type.
            values = new ContentValues();
            try (Cursor c = db.rawQuery("SELECT IFNULL(MAX(contact_id), 0) + 1 FROM raw_contacts", null)) {
                c.moveToFirst();
                values.put("contact_id", c.getLong(0));
            }
        } else if (!table.equals("data")) {
            return null;
        }
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        // Projection, selection and sort order are ignored here; the device provider applies them.
        if (path.equals("/data/phones")) return db.rawQuery(PHONES, null);
        if (path.startsWith("/phone_lookup/")) {
            return db.rawQuery("SELECT DISTINCT contact_id AS _id FROM (" + PHONES + ") WHERE data1 = ?",
                    new String[]{uri.getLastPathSegment()});
        }
        return null;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        if (!uri.getPath().equals("/raw_contacts")) return 0;
        // Rows go at once; on a device this only marks them deleted.
        int n = db.delete("raw_contacts", selection, args);
        db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
