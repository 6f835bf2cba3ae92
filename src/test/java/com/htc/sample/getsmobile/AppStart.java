/*
 * Resolves the launcher activity from the package manager the same way the home screen does, loads
 * its class by name, and drives it through Robolectric's full start-up. Other tests call
 * startLauncherActivity so they start exactly as the app does. The start test then prints the day
 * screen's widget tree as indented text.
 */
package com.htc.sample.getsmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's application, then
 * its launcher activity. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Brings up the manifest's launcher activity, as the home screen's icon does. */
    public static Activity startLauncherActivity() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Needs a manifest activity with the MAIN action and LAUNCHER category; without one this
        // returns null and the next line throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, post-create and resume, then makes the activity visible.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = startLauncherActivity();
        System.out.println(activity.getApplication().getClass().getSimpleName() + " started "
                + activity.getClass().getSimpleName());
        print(activity.findViewById(R.id.day_view_content), "");
    }

    private static void print(View view, String indent) {
        // CheckBox and EditText are TextView subclasses, so they must be tested before TextView or
        // they would print as plain text.
        if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            System.out.println(indent + "[" + (box.isChecked() ? "x" : " ") + "] " + box.getText());
        } else if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
