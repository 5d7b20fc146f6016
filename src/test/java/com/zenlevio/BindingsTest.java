/*
 * Finds every generated Binding class in the compiled output folder, calls its static
 * inflate(LayoutInflater) and collects each failure. One run therefore reports every broken
 * binding before it asserts the count and an empty failure list.
 */
package com.zenlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every committed binding inflates its layout and finds each view it binds, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // A themed context is used so that theme attributes referenced by the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory. File.list returns null when the folder is
        // absent, and the loop then throws NullPointerException.
        String[] names = new File("target/classes/com/zenlevio/databinding").list();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : names) {
            // Nested classes carry a $ suffix, so they end differently and are skipped.
            if (!name.endsWith("Binding.class")) continue;
            count++;
            Class<?> binding = Class.forName("com.zenlevio.databinding." + name.replace(".class", ""));
            try {
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Adding or removing a binding changes this total, so the number must be updated to match.
        assertEquals(53, count);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
