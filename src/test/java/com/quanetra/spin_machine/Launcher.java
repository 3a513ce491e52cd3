/*
 * Signs the seed user in, lets Robolectric create and resume MainActivity, drains the main looper,
 * then prints the score, coin and mode texts and whether the coin and spin buttons are enabled.
 * Sign-in comes before buildActivity so the user is already current while the activity is created.
 */
package com.quanetra.spin_machine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric hosts the app as Android would; the seed user is signed in. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        FirebaseAuth.getInstance().signIn("seed-user", "player@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Database answers are posted to the main looper, so draining it lets them arrive before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(text(activity, R.id.textView_Sc));
        System.out.println(text(activity, R.id.textView_Cn));
        System.out.println(text(activity, R.id.textView_m));
        System.out.println("Coin button: " + text(activity, R.id.button_w)
                + (activity.findViewById(R.id.button_w).isEnabled() ? " (enabled)" : " (disabled)"));
        System.out.println("Spin button: " + (activity.findViewById(R.id.imageButton_R).isEnabled() ? "enabled" : "disabled"));
    }

    /**
     * Button is a TextView, so this reads button_w's label too; trim drops surrounding whitespace
     * and line breaks.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
