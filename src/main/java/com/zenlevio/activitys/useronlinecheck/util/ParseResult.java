/*
 * Turns a JSON result holding a "face" array into FaceRect objects, one per entry. It copies each
 * entry's position into the box and, when a "landmark" object is present, copies each landmark's x
 * and y into a Point.
 */
package com.zenlevio.activitys.useronlinecheck.util;

import android.graphics.Point;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseResult {
    public static FaceRect[]  parseResult(String resultJson) {

        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(resultJson)) return null;
        FaceRect[] faces = null;


        try {
            JSONTokener jsonParser = new JSONTokener(resultJson);
            JSONObject json = new JSONObject(jsonParser);
            JSONArray array = json.getJSONArray("face");

            // Sized to the array, so an empty "face" array yields a zero-length result rather than
            // null.
            faces = new FaceRect[array.length()];

            for (int i = 0; i < array.length(); i++) {

                JSONObject obj = array.getJSONObject(i);

                JSONObject positionObj = obj.getJSONObject("position");
                faces[i] = new FaceRect();
                faces[i].bound.left = positionObj.getInt("left");
                faces[i].bound.top = positionObj.getInt("top");
                faces[i].bound.right = positionObj.getInt("right");
                faces[i].bound.bottom = positionObj.getInt("bottom");

                // A missing landmark object, or a point without x or y, is caught here. The face's
                // point array is then left null or partly filled, but its box is kept.
                try {

                    JSONObject landmark = array.getJSONObject(i).getJSONObject("landmark");

                    int pointLength = landmark.length();
                    faces[i].point = new Point[pointLength];


                    int index = 0;
                    // Points follow the order in which keys() returns them; index cannot pass the
                    // array length, which equals the key count.
                    for (Iterator<String> keys = landmark.keys(); keys.hasNext() && index < pointLength; index++) {

                        String strPoint = keys.next();
                        JSONObject point = landmark.getJSONObject(strPoint);
                        faces[i].point[index] = new Point(point.getInt("x"), point.getInt("y"));

                    }

                } catch (JSONException e) {
                    // 关键点可选，缺失时忽略
                }

            }

        } catch (Exception e) {
            // Any other failure is printed, and whatever was built so far is returned. That is
            // null if parsing failed before the array existed, otherwise an array that may hold
            // null entries.
            e.printStackTrace();
        }

        return faces;
    }

}
