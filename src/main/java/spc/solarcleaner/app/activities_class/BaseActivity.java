/*
 * Gives each activity that extends it the locale chosen by LocaleContextWrapper. It first wraps
 * the base context, then pushes the locale configuration into this activity's resources.
 */
package spc.solarcleaner.app.activities_class;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import spc.solarcleaner.app.utils.LocaleContextWrapper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
        getResources().updateConfiguration(LocaleContextWrapper.localeConfiguration(this), getResources().getDisplayMetrics());
    }
}
