/*
 * Drives MainActivity under Robolectric against the in-memory auth and database, checking what it
 * shows and what it writes back. Before each test freshServer drops both singletons, so the
 * database reloads its seed and nobody is signed in. A test writes its changes with node, calls
 * start to sign in if asked, build the activity and idle the looper, and then uses spin, won and
 * read to act and check.
 */
package com.quanetra.spin_machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * start(true) signs in with this uid and every users/ path is built from it, so the expected
     * starting score and coins come from the seed's record under it.
     */
    private static final String UID = "seed-user";
    /**
     * The nine names of UserMacInf's fields; the lock test puts the two-letter ones, b2 to b9,
     * under mac/1 and b10 and b11 under the user.
     */
    private static final String[] SLOTS = {"b2", "b3", "b5", "b6", "b7", "b8", "b9", "b10", "b11"};

    /** What the spin writes beside UserInf's fields. */
    public static class Balance {
        /**
         * Both are Strings, so they read back as text whether the spin stored them as text or as
         * numbers.
         */
        public String Bns;
        public String TBlnc;
    }

    /** The server starts again from its seed, and nobody is signed in. */
    @Before
    public void freshServer() {
        // Both classes keep their singleton in a static field named instance; nulling it makes the
        // next getInstance build a new one, reloading the seed and forgetting any sign-in.
        try {
            for (Class<?> type : new Class<?>[] {FirebaseAuth.class, FirebaseDatabase.class}) {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Kills recorded by earlier tests or loop cases would otherwise make wasKilled true before
        // the app asks for one.
        ShadowProcess.clearKilledProcesses();
    }

    /**
     * child takes one name per level, so "mac/1" becomes child("mac").child("1").
     */
    private static DatabaseReference node(String path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String name : path.split("/")) {
            ref = ref.child(name);
        }
        return ref;
    }

    private static <T> T read(String path, Class<T> type) {
        Object[] value = new Object[1];
        node(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The answer is posted, not delivered during the call, so without idling value[0] would
        // still be null; a missing node also gives null.
        idle();
        return type.cast(value[0]);
    }

    private static void idle() {
        // idleFor moves the looper clock a second forward and runs every task due by then, so work
        // posted with a short delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MainActivity start(boolean signedIn) {
        if (signedIn) {
            FirebaseAuth.getInstance().signIn(UID, "player@example.com");
        }
        // setup runs create, start and resume; the idle after it lets any reads posted meanwhile
        // answer.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static void spin(MainActivity activity, int d1, int d2, int d3) throws Exception {
        int[] digits = {d1, d2, d3};
        for (int i = 0; i < 3; i++) {
            final int digit = digits[i];
            // Each reelRandomN field gets a Random whose nextInt(int) returns the given digit for
            // any bound; other Random methods stay random, and the replacement lasts for later
            // clicks too.
            java.lang.reflect.Field reel = MainActivity.class.getDeclaredField("reelRandom" + (i + 1));
            reel.setAccessible(true);
            reel.set(activity, new Random() {
                @Override
                public int nextInt(int bound) {
                    return digit;
                }
            });
        }
        // The idle lets database work the click started finish before the caller asserts.
        activity.findViewById(R.id.imageButton_R).performClick();
        idle();
    }

    private static long won(MainActivity activity, int d1, int d2, int d3) throws Exception {
        spin(activity, d1, d2, d3);
        // Every non-digit is stripped from the latest toast, so "You won 1000 points" gives 1000;
        // a toast with other digits would merge them in.
        return Long.parseLong(ShadowToast.getTextOfLatestToast().toString().replaceAll("\\D", ""));
    }

    @Test
    public void guestStartsWithNoCoins() {
        MainActivity activity = start(false);
        assertEquals("You have 0 coins", text(activity, R.id.textView_Cn));
        assertTrue(activity.findViewById(R.id.button_w).isEnabled());
        assertFalse(activity.findViewById(R.id.imageButton_R).isEnabled());
    }

    @Test
    public void signedInStartShowsTheUsersRecord() {
        MainActivity activity = start(true);
        assertEquals("Score : 1200", text(activity, R.id.textView_Sc));
        assertEquals("You have 3 coins", text(activity, R.id.textView_Cn));
        assertTrue(text(activity, R.id.textView_m).startsWith("Normal mode"));
        assertEquals("Watch video and Earn 1 Coin", text(activity, R.id.button_w));
        assertTrue(activity.findViewById(R.id.button_w).isEnabled());
        assertTrue(activity.findViewById(R.id.imageButton_R).isEnabled());
    }

    @Test
    public void serverRefusesTheStartAndOkEndsTheApp() {
        // Each row is an app/ key, the value that makes the start refuse, and a fragment of the
        // expected dialog message.
        Object[][] cases = {{"Verg1", "0.9", "Old version"}, {"Mnt", 1, "under maintenance"},
                {"Mnt", 2, "payment process"}, {"VldMac", 1, "Invalid IP address"}};
        for (Object[] refusal : cases) {
            freshServer();
            node("app/" + refusal[0]).setValue(refusal[1]);
            start(true);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains((String) refusal[2]));
            // The dialog alone must not end the app; only pressing OK kills the process.
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        }
    }

    @Test
    public void guestWatchesAnAdForACoin() {
        MainActivity activity = start(false);
        // No idle between the click and the check: the guest's coin is expected to show at once.
        activity.findViewById(R.id.button_w).performClick();
        assertEquals("You have 1 coins", text(activity, R.id.textView_Cn));
    }

    @Test
    public void signedInUserWatchesAnAdForACoin() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.button_w).performClick();
        // The idle lets the ad reward's writes reach the in-memory database before it is read
        // back.
        idle();
        UserInf user = read("users/" + UID, UserInf.class);
        assertEquals("4", user.g5);
        // The ad is expected to set Count and ct8 to 1 and time-stamp b8 both in the user's record
        // and under device 1.
        assertEquals(1, user.Count);
        assertEquals(1, user.ct8);
        assertTrue(user.b8 > 0);
        assertTrue(read("mac/1", UserMacInf.class).b8 > 0);
        assertEquals("You have 4 coins", text(activity, R.id.textView_Cn));
    }

    @Test
    public void guestSpinCostsACoinAndShowsThePoints() throws Exception {
        MainActivity activity = start(false);
        activity.findViewById(R.id.button_w).performClick();
        // The coin from the ad pays for this spin; a triple 4 pays 1000 points and leaves the
        // guest with none.
        spin(activity, 4, 4, 4);
        assertEquals(R.drawable.a4, shadowOf(((ImageView) activity.findViewById(R.id.n3)).getDrawable()).getCreatedFromResId());
        assertEquals("You have 0 coins", text(activity, R.id.textView_Cn));
        assertFalse(activity.findViewById(R.id.imageButton_R).isEnabled());
        assertEquals("You won 1000 points", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInSpinAddsTheWinAndWritesTheBalances() throws Exception {
        // Written before start so the first read already sees them.
        node("users/" + UID + "/g1").setValue("7");
        node("users/" + UID + "/g3").setValue("13");
        node("users/" + UID + "/g4").setValue("50");
        node("users/" + UID + "/PrvBlnc").setValue("30");
        MainActivity activity = start(true);
        // GB is in the high list: 5 x 3 = 15 a unit, normal mode wins 4 units.
        spin(activity, 1, 2, 3);
        UserInf user = read("users/" + UID, UserInf.class);
        assertEquals("1260", user.g2);
        assertEquals("2", user.g5);
        // 60 + Blnc 100 + g1 7 + g2 1200 + g3 13 = 1380; bonus 10 %; total + PrvBlnc + g4.
        Balance balance = read("users/" + UID, Balance.class);
        assertEquals("138", balance.Bns);
        // 1380 + 138 + 30 + 50 = 1598.
        assertEquals("1598", balance.TBlnc);
        assertEquals("Score : 1260", text(activity, R.id.textView_Sc));

        // A second spin that ends before the first one's re-read still counts both.
        activity.findViewById(R.id.imageButton_R).performClick();
        spin(activity, 1, 2, 3);
        user = read("users/" + UID, UserInf.class);
        // 1260 + 60 + 60 = 1380 after two more spins, and Count is 3, one for each spin in this
        // test.
        assertEquals("1380", user.g2);
        assertEquals("0", user.g5);
        assertEquals(3, user.Count);
    }

    @Test
    public void exitFromTheMenuAndByTheBackKey() {
        MainActivity activity = start(false);
        // A PopupMenu with no anchor only supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.act_exit));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Cleared so the check after the back press sees its own kill, not the menu's.
        ShadowProcess.clearKilledProcesses();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void wholeLifeCycleRunsThroughTheAdSdks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void earnFactorFollowsTheCountry() {
        // Ern0 5 times RCHrte 3, RCLrte 1, else RCNrte 2; normal mode shows four units.
        Object[][] cases = {{"us", "60"}, {"IN", "20"}, {"FR", "40"}, {"", "40"}};
        for (Object[] country : cases) {
            freshServer();
            node("users/" + UID + "/Cnt").setValue(country[0]);
            MainActivity activity = start(true);
            // The trailing space keeps 60 from matching a longer number such as 600.
            assertTrue(text(activity, R.id.textView_m).startsWith("Normal mode: \n No matched win: " + country[1] + " "));
        }
    }

    @Test
    public void luckyModePaysByTheMatchedDigit() throws Exception {
        // Mode is read at start, so it is set before the activity is built.
        node("users/" + UID + "/mode").setValue("L");
        MainActivity activity = start(true);
        assertTrue(text(activity, R.id.textView_m).startsWith("Lucky mode"));
        // A unit is 15 (GB); no match pays one unit, a pair the digit's units (0 counts as 10).
        assertEquals(5000, won(activity, 5, 5, 5));
        assertEquals(10000, won(activity, 0, 0, 0));
        // The pair need not sit side by side: 6, 2, 6 pays the 6's units, 15 x 6 = 90.
        assertEquals(15 * 6, won(activity, 6, 2, 6));
        assertEquals(15 * 10, won(activity, 0, 0, 3));
        assertEquals(15 * 7, won(activity, 1, 7, 7));
        assertEquals(15, won(activity, 1, 2, 3));

        // Switching back needs a new start, since the mode is read then; the server is not reset.
        node("users/" + UID + "/mode").setValue("N");
        activity = start(true);
        // In normal mode everything, even a triple or a pair, pays 15 x 4 = 60.
        assertEquals(60, won(activity, 5, 5, 5));
        assertEquals(60, won(activity, 1, 7, 7));
    }

    @Test
    public void recentlyUsedSlotsStayLockedUntilDurStrHasPassed() throws Exception {
        long now = System.currentTimeMillis();
        for (String slot : SLOTS) {
            // Used 10 minutes ago, under the user or under the device: locked for DurStr 30 minutes.
            node((slot.length() == 2 ? "mac/1/" : "users/" + UID + "/") + slot).setValue(now - 10 * 60000L);
        }
        // b3 is reopened on both sides: the device's 0 and the user's 40 minutes are older than
        // the 30-minute lock.
        node("mac/1/b3").setValue(0L);
        node("users/" + UID + "/b3").setValue(now - 40 * 60000L);
        MainActivity activity = start(true);
        assertTrue(activity.findViewById(R.id.button_w).isEnabled());
        activity.findViewById(R.id.button_w).performClick();
        // The search for another free slot waits on the main looper instead of blocking it.
        assertFalse(activity.findViewById(R.id.button_w).isEnabled());
        idle();
        // The search ends on b3, the only free slot, so its count goes to 1.
        assertEquals(1, read("users/" + UID, UserInf.class).ct3);

        freshServer();
        // b3 is the only slot not used just now, yet with app/b3 at 1 no coin is expected to be
        // offered.
        node("app/b3").setValue(1);
        node("users/" + UID + "/b3").setValue(0L);
        for (String slot : SLOTS) {
            if (!slot.equals("b3")) {
                node("users/" + UID + "/" + slot).setValue(now);
            }
        }
        activity = start(true);
        assertFalse(activity.findViewById(R.id.button_w).isEnabled());
        assertEquals("No coins available now. Try later!", text(activity, R.id.button_w));

        // Slots used 40 minutes ago open on the next refresh, though the app started an hour ago.
        freshServer();
        activity = start(true);
        // Written after start, so only the re-read that follows the spin can see them.
        for (String slot : SLOTS) {
            node("users/" + UID + "/" + slot).setValue(now - 40 * 60000L);
        }
        node("users/" + UID + "/CurTime").setValue(now - 60 * 60000L);
        spin(activity, 1, 2, 3);
        assertTrue(activity.findViewById(R.id.button_w).isEnabled());
    }

    @Test
    public void firstLoginOnANewDeviceStartsAtZero() {
        // No score or coins in the record yet, and no entry for this device.
        node("users/" + UID + "/g2").setValue("");
        // null deletes the key, so this case covers a missing value beside g2's empty one.
        node("users/" + UID + "/g5").setValue(null);
        node("mac/1").setValue(null);
        MainActivity activity = start(true);
        UserInf user = read("users/" + UID, UserInf.class);
        assertEquals("0", user.g2);
        assertEquals("0", user.g5);
        assertEquals("Score : 0", text(activity, R.id.textView_Sc));
        assertEquals("You have 0 coins", text(activity, R.id.textView_Cn));
        assertTrue(activity.findViewById(R.id.button_w).isEnabled());
        assertFalse(activity.findViewById(R.id.imageButton_R).isEnabled());
    }
}
