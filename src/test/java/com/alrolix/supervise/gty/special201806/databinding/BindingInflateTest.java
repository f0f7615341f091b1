/*
 * Finds every *Binding.java source in the main source tree, loads the class, and inflates its
 * layout through the class's own static inflate. It then checks that the root and each public
 * non-static View or ViewBinding field are non-null. Failures are gathered rather than thrown, so
 * one run reports every broken binding at once. The source path is relative, so the test must run
 * with the module directory as its working directory.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    private static final String PACKAGE = "com.alrolix.supervise.gty.special201806.databinding";

    @Test
    public void everyBindingInflatesItsLayoutWithAllViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real activity supplies a context, and the AppCompat theme lets layouts that use theme
        // attributes or AppCompat widgets inflate.
        Context context = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_DarkActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);

        File dir = new File("src/main/java/" + PACKAGE.replace('.', '/'));
        String[] names = dir.list((d, name) -> name.endsWith("Binding.java"));
        // dir.list gives null when the directory is missing; without this check, a missing or
        // empty directory would pass with nothing tested.
        assertTrue("no binding classes under " + dir, names != null && names.length > 0);
        // Sorted so the failures are listed in a stable order.
        Arrays.sort(names);

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String className = name.substring(0, name.length() - ".java".length());
            try {
                Class<?> cls = Class.forName(PACKAGE + "." + className);
                // A fresh parent for each binding lets layout params resolve; the three-argument
                // inflate is called with attach false.
                ViewBinding binding = inflate(cls, inflater, new FrameLayout(context));
                if (binding.getRoot() == null) {
                    failures.add(className + ": root is null");
                }
                // getFields returns only public fields, inherited ones included.
                for (Field field : cls.getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    boolean viewField = View.class.isAssignableFrom(field.getType())
                            || ViewBinding.class.isAssignableFrom(field.getType());
                    if (viewField && field.get(binding) == null) {
                        failures.add(className + ": " + field.getName() + " is null");
                    }
                }
            } catch (InvocationTargetException e) {
                // The reflective call wraps the inflate error, so the cause is recorded instead.
                failures.add(className + ": " + e.getCause());
            } catch (Throwable e) {
                // Catches everything so that one broken binding, even one that fails to load, does
                // not stop the rest.
                failures.add(className + ": " + e);
            }
        }
        assertTrue(failures.size() + " of " + names.length + " bindings failed:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** Calls the binding's own inflate: the three-argument one, or the two-argument one of merge layouts. */
    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // inflate is static, so the receiver is null.
            return (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // Reached only when no three-argument inflate exists.
            Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) m.invoke(null, inflater, parent);
        }
    }
}
