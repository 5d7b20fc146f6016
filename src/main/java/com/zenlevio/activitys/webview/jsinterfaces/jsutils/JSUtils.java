/*
 * Static helpers behind the web page's contact features: reading every phone number, adding a
 * contact, deleting a contact by number, opening the system insert screen, and looking up a
 * contact id. The methods that read or write contacts first call IBaseActivity.requestPermiss.
 * They do their work inside the AcpListener callback and report through
 * BaseJSInterface.CallUpdate. They pass the number or JSON on success and "-1" when permission is
 * denied. delTel relies on getID to turn a number into a contact id before deleting.
 * addTelSystemActivity asks for no permission: it fills an insert intent for the system contact
 * editor and returns TEL at once.
 */
package com.zenlevio.activitys.webview.jsinterfaces.jsutils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import com.allavex.baseinterface.IBaseActivity;
import com.google.gson.Gson;
import com.zenlevio.activitys.webview.jsinterfaces.beans.PhonSaveJson;
import com.zenlevio.activitys.webview.jsinterfaces.beans.PhoneInfo;
import com.zenlevio.activitys.webview.jsinterfaces.intfs.IJSFunction;
import com.permission.AcpListener;
import com.ui.webview.BaseJSInterface;

import java.util.ArrayList;
import java.util.List;

public class JSUtils
{
    /**
     * Needs only READ_CONTACTS. The callback gets a JSON array with one object per phone row, so a
     * contact with two numbers appears twice. For example, two rows give
     * [{"phoneName":"A","phoneNumber":"1"},{"phoneName":"B","phoneNumber":"2"}]. If anything in
     * the try block throws, the callback gets an empty string, because jsonString is only set
     * after the whole loop ends.
     */
    public static void getPhoneNumber(final IBaseActivity iba, final BaseJSInterface.CallUpdate update)
    {
        iba.requestPermiss(new String[]{Manifest.permission.READ_CONTACTS}, new AcpListener()
        {
            @Override
            public void onGranted()
            {
                String jsonString = "";
                try
                {
                    List<PhoneInfo> list = new ArrayList<>();
                    // The Phone content URI lists phone data rows across all contacts, not
                    // contacts, which is why numbers and names are read from the same row.
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // The cast assumes the IBaseActivity is also a Context.
                    Cursor cursor = ((Context)iba).getContentResolver().query(
                            uri, null, null,null, null);

                    while (cursor.moveToNext())
                    {
                        @SuppressLint("Range") String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        @SuppressLint("Range") String phoneName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                        PhoneInfo pb = new PhoneInfo(phoneName, phoneNumber);
                        list.add(pb);
                    }
                    cursor.close();

                    // Gson takes the JSON keys from the PhoneInfo field names phoneName and
                    // phoneNumber.
                    jsonString = new Gson().toJson(list);
                }
                catch(Exception ex)
                {
                }
                update.update(jsonString);
            }

            // When permission is denied, a toast is shown and the callback gets "-1".
            @Override
            public void onDenied(List<String> permissions)
            {
                iba.toast("必要权限被拒绝！");
                update.update("-1");
            }
        });

    }


    /**
     * Needs both read and write permission. It writes one raw contact with a name row and a mobile
     * phone row, then passes the number to the callback. When permission is denied, the callback
     * gets "-1".
     */
    public static void addContact(final IBaseActivity iba, final String name, final String number, final BaseJSInterface.CallUpdate update)
    {
        iba.requestPermiss(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, new AcpListener()
        {
            @Override
            public void onGranted()
            {
                // 创建一个空的ContentValues
                ContentValues values = new ContentValues();
                /**
                 *
                 * 首先向RawContacts.CONTENT_URI执行一个空值插入
                 * 目的是获取系统返回的rawContactId
                 * 这时后面插入data表的依据
                 *
                 */
                Uri rawContactUri = iba.getActivityView().getContext().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
                // parseId reads the id from the last path segment of the returned URI. Both data
                // rows below are tied to the new raw contact through this id.
                long rawContactId = ContentUris.parseId(rawContactUri);

                /**
                 * 向data表插入姓名数据
                 */
                values.clear();
                // The same ContentValues is reused, so the clear above matters: without it, the
                // name columns would be sent again with the phone row.
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                iba.getActivityView().getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                /**
                 * 向data表插入电话数据
                 */
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER,number);
                // The number is always stored as a mobile number, whatever its real kind.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                iba.getActivityView().getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
                //插入成功回调
                update.update(number);
            }

            @Override
            public void onDenied(List<String> permissions)
            {
                //插入 失败回调
                update.update("-1");
            }
        });
    }

    /**
     * Deletes the raw contacts of the contact whose lookup id matches the number, and reports the number or "-1".
     */
    public static void delTel(final IBaseActivity iba, final String number, final BaseJSInterface.CallUpdate update)
    {
        // The callback gets the number only after a delete call that does not throw. In every
        // other outcome it gets "-1": no contact matches, the delete throws, or permission is
        // denied.
        iba.requestPermiss(new String[]
                {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new AcpListener()
                {
                    @Override
                    public void onGranted()
                    {
                        long contactId = getID(iba.getActivityView().getContext(), number);
                        // getID returns -1 for no match, so any id of 0 or above goes on to the
                        // delete.
                        if (contactId > -1)
                        {
                            try
                            {
                                //删除电话本中 表
                                String where = ContactsContract.RawContacts.CONTACT_ID + " = ?";
                                // The id is bound to the "?" placeholder in where, rather than
                                // pasted into the selection string.
                                String[] selectionArgs = {String.valueOf(contactId)};
                                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                                iba.getActivityView().getContext().getContentResolver().
                                        delete(uri, where, selectionArgs);
                                update.update(number);
                                // Returning here keeps the success path from falling through to
                                // the "-1" report below.
                                return;
                            }
                            catch(Exception ex)
                            {
                            }
                        }

                        update.update("-1");
                    }

                    @Override
                    public void onDenied(List<String> permissions)
                    {
                        update.update("-1");
                    }
                });
    }

    /**
     * The intent carries the name, company, home email, work-mobile TEL, work COMPANYTEL, tertiary
     * phone and job title. It is started through toActivityResult with the JS_QR_SYSADD_Phone
     * code. The returned TEL does not show whether the user saved the contact, since the method
     * returns before any result comes back.
     */
    public static String addTelSystemActivity(final IBaseActivity iba, PhonSaveJson jso)
    {
        Intent toInsert = new Intent(Intent.ACTION_INSERT);
        toInsert.setType("vnd.android.cursor.dir/person");
        toInsert.setType(ContactsContract.Contacts. CONTENT_TYPE);
        toInsert.setType(ContactsContract.RawContacts. CONTENT_TYPE);
        toInsert.putExtra(ContactsContract.Intents.Insert.NAME, jso.NAME);     //姓名
        toInsert.putExtra(ContactsContract.Intents.Insert.COMPANY, jso.COMPANY);
        toInsert.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);//邮箱类别.
        toInsert.putExtra(ContactsContract.Intents.Insert.EMAIL, jso.EMAIL);//邮箱
        toInsert.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);//工作手机
        toInsert.putExtra(ContactsContract.Intents.Insert.PHONE, jso.TEL);//电话号码
        toInsert.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);//工作电话
        toInsert.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, jso.COMPANYTEL);//公司电话号码
        toInsert.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, jso.TERTIARYTLE);
        toInsert.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jso.JOB);//职务
        iba.toActivityResult(IJSFunction.JS_QR_SYSADD_Phone,0,toInsert);
        return jso.TEL;
    }

    /**
     * Looks up a contact id by phone number using the phone lookup filter and returns -1 when
     * nothing matches.
     */
    public static long getID(Context cxt, String number)
    {
        // Uri.encode keeps characters such as '+' or spaces in the number inside one path segment
        // of the filter URI.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // Try-with-resources closes the cursor on both the return inside the block and the
        // fall-through to -1.
        try (Cursor cursor = cxt.getContentResolver().query(uri, new String[] { PhoneLookup._ID }, null, null, null))
        {
            // Only the first matching row is used, so when several contacts share the number, the
            // id of whichever row comes first is returned.
            if (cursor.moveToNext())
            {
                return cursor.getLong(cursor.getColumnIndex(PhoneLookup._ID));
            }
        }
        return -1;
    }
}
