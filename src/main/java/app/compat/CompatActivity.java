package app.compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base of all activities: AppCompat's activity.
 */
public abstract class CompatActivity extends AppCompatActivity {
}
