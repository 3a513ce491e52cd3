/*
 * Runs a three-reel slot game in which each spin costs one coin and coins are earned by watching
 * ads from several ad SDKs. For a signed-in user, coins, score and per-slot cooldown timestamps
 * live in Firebase Realtime Database. onCreate starts the SDKs and then chains get_app_data
 * (version and status gate), get_user_data (score, coins, earn rate), get_user_mac_data
 * (per-device timestamps) and Chk_ads (readiness poll) into set_view_view, which enables the
 * buttons. Every write, whether from an ad credit or a spin, restarts that chain from get_app_data
 * so the cached snapshots stay current. With no signed-in user, everything stays in the local
 * coins field.
 */
package com.quanetra.spin_machine;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdTargeting;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.ipvky.scuse297770.AdConfig;
import com.ipvky.scuse297770.AdListener;
import com.ipvky.scuse297770.Main;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    private AdListener AirAdListener;
    private InterstitialAd mAdAdmob;
    private InMobiInterstitial mAdInMobRv;
    private InMobiInterstitial mAdInMobInt;
    private AppLovinIncentivizedInterstitial mAdApplovin;
    private StartAppAd mAdStartAppAd;
    private FirebaseAuth mAuth;
    /**
     * Read once, when the activity object is constructed and before onCreate, so a sign-in that
     * happens later is only seen by a new activity instance.
     */
    private FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    /**
     * All four are set from FirebaseDatabase.getInstance() in onCreate, so they refer to the same
     * default database and differ only in which reference each method builds from them.
     */
    private FirebaseDatabase mdatabase;
    private FirebaseDatabase mdatabaseapp;
    private FirebaseDatabase mdatabaseusr;
    private FirebaseDatabase mdatabasemac;
    private DatabaseReference mdatRef;
    private DatabaseReference mdatRefapp;
    private DatabaseReference mdatRefusr;
    private DatabaseReference mdatRefmac;
    /**
     * Cached snapshots of /app, /users/<uid> and /mac/<deviceId>. Each is replaced on every pass
     * of the get_app_data chain, and the payout, cooldown and balance code reads them between
     * passes.
     */
    private DataInf mdatainfapp;
    private UserInf mdatainfusr;
    private UserMacInf mdatainfmac;
    private ImageView iv_n1, iv_n2, iv_n3;
    private ImageButton b_rock;
    private TextView TextScore, TextCoin, TextMode;
    private Button mCoinButton;
    private Random reelRandom1, reelRandom2, reelRandom3;
    /**
     * Each reel value is in 0..9, drawn by nextInt(10) in setImages.
     */
    private int reelDigit1, reelDigit2, reelDigit3;
    /**
     * Ernn holds the points of the latest spin; the other values are recomputed in
     * set_user_data_blnc before being written.
     */
    private long Ernn, newScore, netBalance, newTotalBalance, netBonus, coins;
    private String useruid, useremail;
    /**
     * Set by the SDK callbacks and by show_ad just before set_coin_data or set_user_time reads
     * them, and kept between calls. Call order therefore decides which child keys get stamped or
     * counted.
     */
    private String slotKey = "", counterKey = "";
    /**
     * Per-slot flags indexed like the b2..b11 keys: 1 means the cooldown has not elapsed, the
     * server disabled the slot, or it was just used; 0 means eligible.
     */
    private int slotLocked2 = 0, slotLocked3 = 0, slotLocked5 = 0, slotLocked6 = 0, slotLocked7 = 0, slotLocked8 = 0, slotLocked9 = 0, slotLocked10 = 0, slotLocked11 = 0;
    /**
     * 1 when the matching SDK reports a loaded ad. Chk_ads clears all of them on every poll, and
     * some SDK load callbacks set them between polls.
     */
    private int slotReady2 = 0, slotReady3 = 0, slotReady5 = 0, slotReady6 = 0, slotReady7 = 0, slotReady8 = 0, slotReady9 = 0, slotReady10 = 0, slotReady11 = 0;
    /**
     * For each slot, the later of the device-record and user-record timestamps, as computed in
     * set_view_view.
     */
    private long lastUsed2, lastUsed3, lastUsed5, lastUsed6, lastUsed7, lastUsed8, lastUsed9, lastUsed10, lastUsed11;
    /**
     * currentTime comes from the user's CurTime, a server timestamp in milliseconds, and is the
     * reference point for all cooldown checks.
     */
    private long lastTime = 0, currentTime = 0;
    private int baseEarn = 0, earnFactor = 0;
    /**
     * Counts the polls in which some slot was unlocked but no ad was ready. Once it passes 5,
     * set_view_view stops retrying and stamps every slot.
     */
    private int searchCount = 0;
    /**
     * Number of slots that are both unlocked and ready, recomputed from zero on each
     * set_view_view.
     */
    private int tryCount;
    private Main main;
    private String AppNotf = "Non";
    /**
     * Replaced in onCreate by ANDROID_ID, or by "1" when that is null. get_app_data treats "1" as
     * a blocking case when VldMac is 1.
     */
    private String deviceId = "na";
    private String wifiMacAddress = "na";

    /**
     * Set to 1 by show_ad. The next get_user_mac_data clears it and skips its Chk_ads call once,
     * because show_ad already polls at its end and the refresh chain started by set_user_time
     * would otherwise poll a second time.
     */
    private int adPending = 0;

    /**
     * Returns the value unchanged when it fits in an int and otherwise throws. For example, -5L
     * returns -5, while 3000000000L exceeds Integer.MAX_VALUE and throws IllegalArgumentException.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    //Leadbolt
    private static final String APP_API_KEY = "YOUR_LEADBOLT_API_KEY";
    /**
     * Location names passed to AppTracker. The listener callbacks compare their data argument
     * against these to tell which module fired.
     */
    private static final String LOCATION_CODE = "inapp";
    private static final String LOCATION_CODE_VIDEO = "video";

    /**
     * Registered in onCreate before any module is cached. Only onModuleClosed for LOCATION_CODE
     * does any work; it is the credit path for slot 9.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleLoaded(String data) {

            if (data.equals(LOCATION_CODE)) {
            } else if (data.equals(LOCATION_CODE_VIDEO)) {
            }
        }

        @Override
        public void onModuleFailed(String data, String message, boolean cached) {
        }

        @Override
        public void onModuleClicked(String data) {
        }

        @Override
        public void onModuleCached(final String data) {
            // Posted to the UI thread so that field updates and any view work happen there,
            // whatever thread the SDK calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data.equals(LOCATION_CODE)) {
                    } else if (data.equals(LOCATION_CODE_VIDEO)) {
                    }
                }
            });
        }

        @Override
        public void onModuleClosed(final String data) {

            // Sets the slot-9 keys before set_coin_data, because that method reads slotKey and
            // counterKey to choose which children to stamp and count. It then shows the smartwall
            // ad and destroys the module so the next load_Leadbolt caches a fresh one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data.equals(LOCATION_CODE)) {
                        slotLocked9 = 1;
                        slotKey = "b9";
                        counterKey = "ct9";
                        set_coin_data();
                        show_Airpush();

                        AppTracker.destroyModule();
                    } else  if (data.equals(LOCATION_CODE_VIDEO)) {
                    }
                }
            });
        }

        @Override
        public void onMediaFinished(boolean fullyWatched) {
           
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both stay null for a guest. useruid != null is the signed-in test used throughout the
        // class.
        useruid = null; useremail = null;
        if (user != null) {useruid = user.getUid().toString().trim(); useremail = user.getEmail().toString().trim();}

        // Firebase references are only built for a signed-in user; the guest path never touches
        // mdatabase.
        if (useruid != null) {
            mdatabase = FirebaseDatabase.getInstance();
            mdatabaseapp = FirebaseDatabase.getInstance();
            mdatabaseusr = FirebaseDatabase.getInstance();
            mdatabasemac = FirebaseDatabase.getInstance();
            mdatRef = mdatabase.getReference().child("users").child(useruid);
            // Stamps CurTime with server time at start-up. get_user_data stamps it again just
            // before reading, and set_view_view uses it as the current time for cooldowns.
            mdatRef.child("CurTime").setValue(ServerValue.TIMESTAMP);
        }

        // Chartboost and AppTracker are started here, ahead of the int_ calls below that cache
        // their ads.
        Chartboost.startWithAppId(this, getString(R.string.App_ID_chart), getString(R.string.App_Sign_chart));
        Chartboost.onCreate(this);

        AppTracker.startSession(getApplicationContext(), APP_API_KEY, AppTracker.ENABLE_AUTO_CACHE);
        AppTracker.setModuleListener(leadboltListener);
        new FlurryAgent.Builder().withLogEnabled(true).build(this, "YOUR_FLURRY_API_KEY");

        // Each int_ call initialises one SDK and starts its first load. They must all run before
        // any Chk_ads call, because Chk_ads dereferences mAdApplovin, mAdInMobRv, mAdStartAppAd,
        // mFlurryAdInt, mFlurryAdRv and mAdInMobInt.
        int_StartApp();
        show_admob_ban();
        int_admob();
        int_Airpush();
        int_chart();
        int_applovin();
        int_InMob();
        int_Flurry_int();
        int_Flurry_rv();
        int_Leadbolt();

        // A null MAC becomes "1" so that the trim() in set_user_mac_time always has a string to
        // work on.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiMacAddress= wm.getConnectionInfo().getMacAddress();
        if (wifiMacAddress==null) {wifiMacAddress= "1";}

        // A null ANDROID_ID becomes "1". deviceId is the key of the device record under /mac.
        deviceId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId==null) {deviceId= "1";}

        iv_n1 = findViewById(R.id.n1);
        iv_n2 = findViewById(R.id.n2);
        iv_n3 = findViewById(R.id.n3);
        b_rock = findViewById(R.id.imageButton_R);
        TextScore = findViewById(R.id.textView_Sc);
        TextMode = findViewById(R.id.textView_m);
        TextCoin = findViewById(R.id.textView_Cn);
        // Three separate Random instances, one per reel, each seeded independently.
        reelRandom1 = new Random();
        reelRandom2 = new Random();
        reelRandom3 = new Random();

        mCoinButton = findViewById(R.id.button_w);
        // The coin button asks show_ad to pick and show the first eligible ad slot.
        mCoinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show_ad();
            }
        });
        // The spin button runs the reel animation, and the result follows 400 ms later.
        b_rock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        show_admob_ban();

        // A signed-in user starts the asynchronous Firebase chain. A guest starts at 0 coins, and
        // set_view_view's guest branch enables only the coin button.
        if (useruid != null) {get_app_data();}
        else {
            TextScore.setText("");
            TextCoin.setText("You have 0 coins");
            TextMode.setText("");
            coins = 0;
            set_view_view();
        }

        // If the interstitial requested in int_admob has not finished loading, this only issues
        // another load request.
        show_admob();
    }

    @Override //action bar option menu
    public boolean onCreateOptionsMenu(Menu menuset) {
        getMenuInflater().inflate(R.menu.menuset, menuset);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        // The exit item ends the whole process rather than just finishing the activity.
        if(item.getItemId() == R.id.act_exit){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else{
            retVal = super.onOptionsItemSelected(item);
        }
        return  retVal;
    }

    /**
     * Reads /app once. The app proceeds only if app_ver matches one of Verg1..Verg4 and Mnt is 0;
     * every other outcome shows a dialog whose OK ends the process. Every write in this class
     * calls this method again, so the status and version are rechecked on each refresh.
     */
    private void get_app_data() {

        // A single-value listener gives exactly one callback per call, so each refresh triggers
        // one pass of the chain.
        mdatRefapp = mdatabaseapp.getReference().child("app");
        mdatRefapp.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mdatainfapp = dataSnapshot.getValue(DataInf.class);

                // Both sides are trimmed before comparing. For example, a stored Verg2 of " 1.4 "
                // matches an app_ver of "1.4".
                if (mdatainfapp.Verg1.trim().equals(getString(R.string.app_ver).trim()) || mdatainfapp.Verg2.trim().equals(getString(R.string.app_ver).trim()) ||
                        mdatainfapp.Verg3.trim().equals(getString(R.string.app_ver).trim()) || mdatainfapp.Verg4.trim().equals(getString(R.string.app_ver).trim())) {

                    if (mdatainfapp.Mnt == 0) {
                        // When VldMac is 1, a device whose ANDROID_ID was null (deviceId "1") is
                        // stopped here. Any other device continues to get_user_data.
                        if (mdatainfapp.VldMac == 1 && deviceId.equals("1")) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Information")
                                    .setMessage("Invalid IP address!!")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    })
                                    .show();
                        }
                        else {get_user_data();}
                    }
                    else {
                        // Mnt 1 and any other non-zero value (for example 2) both block the app;
                        // they differ only in the message text, and both include LstPay.
                        if (mdatainfapp.Mnt == 1) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Information")
                                    .setMessage("System under maintenance, we will back by " + mdatainfapp.LstPay + ", Thanks")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    })
                                    .show();
                        }
                        else {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Information")
                                    .setMessage("System in payment process, we will back by " + mdatainfapp.LstPay + ", Thanks")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    })
                                    .show();
                        }
                    }
                }
                else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("Information")
                            .setMessage("Old version!, Please update from play store.")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            })
                            .show();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancellation only a toast appears, so the chain stops and the buttons stay as
                // the last set_view_view left them.
                Toast.makeText(MainActivity.this, "Failed to connect server!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Continues the chain after the gate in get_app_data. Mnt is checked again on the same cached
     * snapshot, and the dialog branches mirror those in get_app_data.
     */
    private void get_user_data() {

        if (mdatainfapp.Mnt == 0) {
            // Refreshes CurTime right before reading the user node. set_view_view later takes that
            // CurTime as the current time for every cooldown.
            mdatRef.child("CurTime").setValue(ServerValue.TIMESTAMP);
            mdatRefusr = mdatabaseusr.getReference().child("users").child(useruid);
            mdatRefusr.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    mdatainfusr = dataSnapshot.getValue(UserInf.class);

                    // A missing or empty g2 or g5 is defaulted to "0", both in the cache and in
                    // the database, so the Long.parseLong calls here and in set_user_data_blnc get
                    // a number.
                    if (mdatainfusr.g2 == null || mdatainfusr.g2.equals("")) {mdatainfusr.g2 = "0"; mdatRef.child("g2").setValue("0");}
                    if (mdatainfusr.g5 == null || mdatainfusr.g5.equals("")) {mdatainfusr.g5 = "0"; mdatRef.child("g5").setValue("0");}

                    TextScore.setText("Score : " + mdatainfusr.g2);
                    TextCoin.setText("You have " + mdatainfusr.g5 + " coins");
                    // A g5 that is not a number throws NumberFormatException here and stops the
                    // chain.
                    coins = Long.parseLong(mdatainfusr.g5.toString().trim());

                    earnFactor = 1;

                    // earnFactor is chosen by case-insensitive substring search of Cnt: RCHLst
                    // first, then RCLLst, else RCNrte, and RCNrte also applies when Cnt is empty.
                    // For example, Cnt "in" against RCHLst "US,IN" finds "IN" and picks RCHrte.
                    if (mdatainfusr.Cnt == null || mdatainfusr.Cnt.equals("")) {earnFactor = mdatainfapp.RCNrte;}
                    else {
                        if (mdatainfapp.RCHLst.toUpperCase().contains(mdatainfusr.Cnt.toUpperCase())) {earnFactor = mdatainfapp.RCHrte;}
                        else if (mdatainfapp.RCLLst.toUpperCase().contains(mdatainfusr.Cnt.toUpperCase())) {earnFactor = mdatainfapp.RCLrte;}
                        else {earnFactor = mdatainfapp.RCNrte;}
                    }

                    // Ern0 is parsed as an int and scaled by the rate. For example, Ern0 "5" with
                    // earnFactor 3 gives baseEarn 15, which the mode text and setImages both use.
                    baseEarn = Integer.parseInt(mdatainfapp.Ern0) * earnFactor;

                    // Mode "L" advertises the per-match payouts that setImages computes. Any other
                    // mode pays baseEarn * 4 for every outcome, for example 60 when baseEarn is
                    // 15.
                    if (mdatainfusr.mode.equals("L")) {
                        TextMode.setText("Lucky mode: \n No matched win: " + String.valueOf(baseEarn) + " \n Two matched win: " + String.valueOf(baseEarn) + " x match number \n      Ex. Two 0 : " + String.valueOf(baseEarn) + " x 10  ,  Two 5 : " + String.valueOf(baseEarn) + " x 5 , .... \n Three matched win: match number x 10 \n      Ex. Three 0 : 10000  ,  Three 5 : 5000 , ...");
                    }
                    else {
                        TextMode.setText("Normal mode: \n No matched win: " + String.valueOf(baseEarn * 4) + " \n Two matched win: " + String.valueOf(baseEarn * 4) + " \n Three matched win: " + String.valueOf(baseEarn * 4) + ". ");
                    }

                    get_user_mac_data();

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(MainActivity.this, "Failed to connect server!", Toast.LENGTH_LONG).show();
                    // Unlike the other cancel handlers, this one also closes the activity.
                    finish();
                }
            });
        }
        else {
            if (mdatainfapp.Mnt == 1) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Information")
                        .setMessage("System under maintenance, we will back by " + mdatainfapp.LstPay + ", Thanks")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .show();
            }
            else {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Information")
                        .setMessage("System in payment process, we will back by " + mdatainfapp.LstPay + ", Thanks")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Reads the device record under /mac/<deviceId>. A missing node becomes a fresh UserMacInf, so
     * set_view_view can still compare its timestamps against the user record.
     */
    private void get_user_mac_data() {
        mdatRefmac = mdatabasemac.getReference().child("mac").child(deviceId.trim());
        mdatRefmac.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mdatainfmac = dataSnapshot.getValue(UserMacInf.class);
                if (mdatainfmac == null) {mdatainfmac = new UserMacInf();}

                // See adPending: after show_ad, this pass skips the poll once and only clears the
                // flag.
                if (adPending == 0) {Chk_ads();} else {adPending = 0;}
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MainActivity.this, "Failed to connect server!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears every ready flag, asks each SDK whether an ad is loaded, and starts a load for any
     * that is not, then lets set_view_view decide the buttons. InMobi and StartApp load callbacks
     * can set their flags before the next poll; the other slots are only seen as ready when a poll
     * finds them.
     */
    private void Chk_ads() {

        slotReady2 = 0; slotReady3 = 0; slotReady5 = 0; slotReady6 = 0; slotReady7 = 0; slotReady8 = 0; slotReady9 = 0; slotReady10 = 0; slotReady11 = 0;

        // Slot mapping: 2 is the Chartboost rewarded "Default", 3 AppLovin, 5 InMobi rewarded, 6
        // StartApp, 7 Flurry interstitial, 8 Flurry rewarded, 9 AppTracker, 10 the Chartboost
        // "Home Screen" interstitial, and 11 the InMobi interstitial.
        if (Chartboost.hasRewardedVideo("Default")) {slotReady2 = 1;} else {load_chart_rv();}

        if (mAdApplovin.isAdReadyToDisplay()) {slotReady3 = 1;} else {load_applovin();}

        if (mAdInMobRv.isReady()) {slotReady5 = 1;} else {load_InMob_rv();}

        if (mAdStartAppAd.isReady()) {slotReady6 = 1;} else {load_StartApp();}

        if (mFlurryAdInt.isReady()) {slotReady7 = 1;} else {load_Flurry_int();}

        if (mFlurryAdRv.isReady()) {slotReady8 = 1;} else {load_Flurry_rv();}

        if (AppTracker.isAdReady(LOCATION_CODE)) {slotReady9 = 1;} else {load_Leadbolt();}

        if (Chartboost.hasInterstitial("Home Screen")) {slotReady10 = 1;} else {load_chart_int();}

        if (mAdInMobInt.isReady()) {slotReady11 = 1;} else {load_InMob_int();}

        set_view_view();
    }

    /**
     * Decides which buttons are enabled. For a signed-in user it merges the device and user
     * timestamps, applies the DurStr cooldown and the server switches, and counts the slots that
     * are usable now. If none are, but some are unlocked, it retries Chk_ads. A guest needs none
     * of this.
     */
    private void set_view_view() {

        if (useruid != null) {

            // Both buttons start disabled, and each is re-enabled only when its own condition
            // below holds.
            b_rock.setEnabled(false);
            mCoinButton.setEnabled(false);
            mCoinButton.setText(" No coins available now. Try later! ");

            // A spin needs at least one coin. For example, coins 0 leaves the spin button off.
            if (coins>0) {b_rock.setEnabled(true);}

            tryCount = 0;
            currentTime = mdatainfusr.CurTime;

            // Takes the later of the two timestamps per slot, so a cooldown started on either this
            // device or this account applies. For example, a device b2 of 1000 and a user b2 of
            // 5000 give 5000.
            lastUsed2 = mdatainfmac.b2; lastUsed3 = mdatainfmac.b3; lastUsed5 = mdatainfmac.b5; lastUsed6 = mdatainfmac.b6; lastUsed7 = mdatainfmac.b7; lastUsed8 = mdatainfmac.b8; lastUsed9 = mdatainfmac.b9; lastUsed10 = mdatainfmac.b10; lastUsed11 = mdatainfmac.b11;
            if (lastUsed2 < mdatainfusr.b2) {lastUsed2 = mdatainfusr.b2;}
            if (lastUsed3 < mdatainfusr.b3) {lastUsed3 = mdatainfusr.b3;}
            if (lastUsed5 < mdatainfusr.b5) {lastUsed5 = mdatainfusr.b5;}
            if (lastUsed6 < mdatainfusr.b6) {lastUsed6 = mdatainfusr.b6;}
            if (lastUsed7 < mdatainfusr.b7) {lastUsed7 = mdatainfusr.b7;}
            if (lastUsed8 < mdatainfusr.b8) {lastUsed8 = mdatainfusr.b8;}
            if (lastUsed9 < mdatainfusr.b9) {lastUsed9 = mdatainfusr.b9;}
            if (lastUsed10 < mdatainfusr.b10) {lastUsed10 = mdatainfusr.b10;}
            if (lastUsed11 < mdatainfusr.b11) {lastUsed11 = mdatainfusr.b11;}

            // DurStr minutes are converted to milliseconds. For example, DurStr "30" gives
            // 1,800,000; with currentTime 10,000,000 and lastUsed 9,000,000 the gap of 1,000,000
            // is not greater, so the slot stays locked. A gap exactly equal to the duration also
            // stays locked.
            if ((currentTime-lastUsed2) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked2 = 0;} else {slotLocked2 = 1;}
            if ((currentTime-lastUsed3) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked3 = 0;} else {slotLocked3 = 1;}
            if ((currentTime-lastUsed5) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked5 = 0;} else {slotLocked5 = 1;}
            if ((currentTime-lastUsed6) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked6 = 0;} else {slotLocked6 = 1;}
            if ((currentTime-lastUsed7) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked7 = 0;} else {slotLocked7 = 1;}
            if ((currentTime-lastUsed8) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked8 = 0;} else {slotLocked8 = 1;}
            if ((currentTime-lastUsed9) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked9 = 0;} else {slotLocked9 = 1;}
            if ((currentTime-lastUsed10) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked10 = 0;} else {slotLocked10 = 1;}
            if ((currentTime-lastUsed11) > (Long.parseLong(mdatainfapp.DurStr)*60000L)) {slotLocked11 = 0;} else {slotLocked11 = 1;}

            // lastTime ends as the earliest of currentTime and the nine lastUsed values.
            lastTime = currentTime;
            if (lastTime>lastUsed2) {lastTime = lastUsed2;}
            if (lastTime>lastUsed3) {lastTime = lastUsed3;}
            if (lastTime>lastUsed5) {lastTime = lastUsed5;}
            if (lastTime>lastUsed6) {lastTime = lastUsed6;}
            if (lastTime>lastUsed7) {lastTime = lastUsed7;}
            if (lastTime>lastUsed8) {lastTime = lastUsed8;}
            if (lastTime>lastUsed9) {lastTime = lastUsed9;}
            if (lastTime>lastUsed10) {lastTime = lastUsed10;}
            if (lastTime>lastUsed11) {lastTime = lastUsed11;}

            // Server-side switches that disable individual ad slots
            if (mdatainfapp.b2==1) {slotLocked2 = 1;}
            if (mdatainfapp.b3==1) {slotLocked3 = 1;}
            if (mdatainfapp.b5==1) {slotLocked5 = 1;}
            if (mdatainfapp.b6==1) {slotLocked6 = 1;}
            if (mdatainfapp.b7==1) {slotLocked7 = 1;}
            if (mdatainfapp.b8==1) {slotLocked8 = 1;}
            if (mdatainfapp.b9==1) {slotLocked9 = 1;}
            if (mdatainfapp.b10==1) {slotLocked10 = 1;}
            if (mdatainfapp.b11==1) {slotLocked11 = 1;}

            // Only a slot that is both out of cooldown and reported ready counts toward tryCount.
            if ((slotLocked2 == 0) && (slotReady2==1)) {tryCount++;}
            if ((slotLocked3 == 0) && (slotReady3==1)) {tryCount++;}
            if ((slotLocked5 == 0) && (slotReady5==1)) {tryCount++;}
            if ((slotLocked6 == 0) && (slotReady6 ==1)) {tryCount++;}
            if ((slotLocked7 == 0) && (slotReady7 ==1)) {tryCount++;}
            if ((slotLocked8 == 0) && (slotReady8 ==1)) {tryCount++;}
            if ((slotLocked9 == 0) && (slotReady9 ==1)) {tryCount++;}
            if ((slotLocked10 == 0) && (slotReady10 ==1)) {tryCount++;}
            if ((slotLocked11 == 0) && (slotReady11 ==1)) {tryCount++;}

            // Any usable slot enables the coin button; show_ad then picks which one.
            if (tryCount > 0) {
                mCoinButton.setText("  Watch video and Earn 1 Coin  ");
                mCoinButton.setEnabled(true);
            }
            else if ((slotLocked2 == 0) || (slotLocked3 == 0) || (slotLocked5 == 0) || (slotLocked6 == 0) || (slotLocked7 == 0) || (slotLocked8 == 0) || (slotLocked9 == 0) || (slotLocked10 == 0) || (slotLocked11 == 0)) {
                // Reached when some slot is unlocked but no SDK has an ad ready. Polls run 300 ms
                // apart while searchCount goes from 1 to 5, and on the sixth failure every slot is
                // stamped for both the device and the user, locking all of them for DurStr
                // minutes.
                searchCount++;
                if (searchCount > 5) {
                    mCoinButton.setText("  No more coins available now!  ");
                    // Writes under both /mac and /users so that the merge at the top of this
                    // method sees the lock from either record.
                    DatabaseReference musermacdatRef = mdatabase.getReference().child("mac").child(deviceId.trim());
                    musermacdatRef.child("b2").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b3").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b5").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b6").setValue(ServerValue.TIMESTAMP);
                    musermacdatRef.child("b7").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b8").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b9").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b10").setValue(ServerValue.TIMESTAMP);musermacdatRef.child("b11").setValue(ServerValue.TIMESTAMP);

                    DatabaseReference muserdatRef = mdatabase.getReference().child("users").child(useruid);
                    muserdatRef.child("b2").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b3").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b5").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b6").setValue(ServerValue.TIMESTAMP);
                    muserdatRef.child("b7").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b8").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b9").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b10").setValue(ServerValue.TIMESTAMP);muserdatRef.child("b11").setValue(ServerValue.TIMESTAMP);
                    Toast.makeText(MainActivity.this, "No more coins found for now, please try later!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if ((slotLocked2 == 0) || (slotLocked3 == 0) || (slotLocked5 == 0) || (slotLocked6 == 0) || (slotLocked7 == 0) || (slotLocked8 == 0) || (slotLocked9 == 0) || (slotLocked10 == 0) || (slotLocked11 == 0)) {
                        Toast.makeText(MainActivity.this, "Search for more coins ! - " + String.valueOf(searchCount), Toast.LENGTH_SHORT).show();
                        // The Handler is created on the UI thread, so the delayed Chk_ads runs
                        // there as well.
                        new Handler().postDelayed(new Runnable() {public void run() {Chk_ads();}}, 300);
                    }
                }
            }
        }
        else {
            // Guest branch: the coin button is always on, and spinning needs coins > 0.
            b_rock.setEnabled(false);
            mCoinButton.setEnabled(true);
            if (coins>0) {b_rock.setEnabled(true);}
        }

    }

    /**
     * Picks the first slot that is unlocked and ready, in the fixed order 8, 2, 3, 5, 6, 7, 9, 10,
     * 11. It locks that slot and stamps its key through set_user_time before the ad shows, so the
     * cooldown starts even if the ad is not finished. The coin itself is credited later by that
     * SDK's callback.
     */
    private void show_ad() {

        // adPending is set before set_user_time so that the refresh chain it triggers skips its
        // own poll in get_user_mac_data.
        if ((slotLocked8==0) && (slotReady8==1)) {slotLocked8 = 1;slotKey="b8";adPending = 1;set_user_time();
            show_Flurry_rv();
        }
        else if ((slotLocked2==0) && (slotReady2==1)) {slotLocked2 = 1;slotKey="b2";adPending = 1;set_user_time();
            show_chart_rv();
        }
        else if ((slotLocked3==0) && (slotReady3==1)) {slotLocked3 = 1;slotKey="b3";adPending = 1;set_user_time();
            show_applovin();
        }
        else if ((slotLocked5==0) && (slotReady5==1)) {slotLocked5 = 1;slotKey="b5";adPending = 1;set_user_time();
            show_InMob_rv();
        }
        else if ((slotLocked6==0) && (slotReady6==1)) {slotLocked6 = 1;slotKey="b6";adPending = 1;set_user_time();
            show_StartApp();
        }
        else if ((slotLocked7==0) && (slotReady7==1)) {slotLocked7 = 1;slotKey="b7";adPending = 1;set_user_time();
            show_Flurry_int();
        }
        else if ((slotLocked9==0) && (slotReady9==1)) {slotLocked9 = 1;slotKey="b9";adPending = 1;set_user_time();
            show_Leadbolt();
        }
        else if ((slotLocked10==0) && (slotReady10==1)) {slotLocked10 = 1;slotKey="b10";adPending = 1;set_user_time();
            show_chart_int();
        }
        else if ((slotLocked11==0) && (slotReady11==1)) {slotLocked11 = 1;slotKey="b11";adPending = 1;set_user_time();
            show_InMob_int();
        }
        else {
            Toast.makeText(MainActivity.this, "No Coins Found Try Later!", Toast.LENGTH_LONG).show();
            Chk_ads();
        }

        // Re-polls so the buttons reflect that the chosen slot is now locked.
        Chk_ads();
    }

    /**
     * Credits one coin. For a signed-in user it increments g5 and Count, records the device and
     * time, stamps slotKey, bumps the matching ct counter, then reloads everything through
     * get_app_data. For a guest it only increments the local coins and re-polls.
     */
    private void set_coin_data() {

        if (useruid != null) {
            DatabaseReference muserdatRef = mdatabase.getReference().child("users").child(useruid);
            // The assignment inside setValue updates the cache as well. For example, g5 "7" is
            // written as "8" and cached as "8", so a second credit before the reload adds on top.
            muserdatRef.child("g5").setValue(mdatainfusr.g5 = String.valueOf(Long.parseLong(mdatainfusr.g5.toString().trim()) + 1));
            // Pre-increment, so the value written is the new count.
            muserdatRef.child("Count").setValue(++mdatainfusr.Count);
            muserdatRef.child("Mac").setValue(deviceId.trim());
            muserdatRef.child("LstTimeN").setValue(ServerValue.TIMESTAMP);

            // The slot is stamped again at credit time, moving its cooldown start to this moment.
            if ((slotKey != null) && (!slotKey.equals(""))) {muserdatRef.child(slotKey).setValue(ServerValue.TIMESTAMP);}

            if ((counterKey != null) && (!counterKey.equals(""))) {
                // Only the key equal to counterKey is written, as the cached value plus one. For
                // example, a cached ct5 of 4 writes 5 when counterKey is "ct5".
                if (counterKey.equals("ct1")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct1 + 1L);}
                if (counterKey.equals("ct2")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct2 + 1L);}
                if (counterKey.equals("ct3")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct3 + 1L);}
                if (counterKey.equals("ct4")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct4 + 1L);}
                if (counterKey.equals("ct5")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct5 + 1L);}
                if (counterKey.equals("ct6")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct6 + 1L);}
                if (counterKey.equals("ct7")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct7 + 1L);}
                if (counterKey.equals("ct8")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct8 + 1L);}
                if (counterKey.equals("ct9")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct9 + 1L);}
                if (counterKey.equals("ct10")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct10 + 1L);}
                if (counterKey.equals("ct11")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct11 + 1L);}
                if (counterKey.equals("ct12")) {muserdatRef.child(counterKey).setValue(mdatainfusr.ct12 + 1L);}
            }

            // Restarts the chain so coins, cooldowns and buttons are rebuilt from the server.
            get_app_data();
        } else {
            // Guest coins exist only in memory and are lost when the activity is recreated.
            coins = coins + 1;
            TextCoin.setText("You have " + String.valueOf(coins) + " coins");
            Chk_ads();
        }

    }

    /**
     * Stamps the chosen slot on the user record and then on the device record. A guest writes
     * nothing, so no cooldown applies on the guest path.
     */
    private void set_user_time() {

        if (useruid != null) {
            DatabaseReference muserdatRef = mdatabase.getReference().child("users").child(useruid);
            if ((slotKey != null) && (!slotKey.equals(""))) {muserdatRef.child(slotKey).setValue(ServerValue.TIMESTAMP);}
            set_user_mac_time();
        }

    }

    /**
     * Records deviceId, the Wi-Fi MAC and the login time on the device record, stamps slotKey
     * there too, and then restarts the get_app_data chain.
     */
    private void set_user_mac_time() {
        DatabaseReference musermacdatRef = mdatabase.getReference().child("mac").child(deviceId.trim());
        musermacdatRef.child("MacA").setValue(deviceId.trim());
        musermacdatRef.child("IPA").setValue(wifiMacAddress.trim());
        musermacdatRef.child("LogTimeN").setValue(ServerValue.TIMESTAMP);
        if ((slotKey != null) && (!slotKey.equals(""))) {musermacdatRef.child(slotKey).setValue(ServerValue.TIMESTAMP);}

        get_app_data();
    }

	/**
	 * Starts the three reel frame animations, stops them after 400 ms, and lets setImages choose
	 * the result. The casts require the anim and anim2 resources to be animation-list drawables.
	 */
	public void calculate()
    {
        iv_n1.setImageResource(R.drawable.anim);
        final AnimationDrawable i1d = (AnimationDrawable) iv_n1.getDrawable();
        i1d.start();

        iv_n2.setImageResource(R.drawable.anim2);
        final AnimationDrawable i2d = (AnimationDrawable) iv_n2.getDrawable();
        i2d.start();

        iv_n3.setImageResource(R.drawable.anim);
        final AnimationDrawable i3d = (AnimationDrawable) iv_n3.getDrawable();
        i3d.start();

        final Handler handler = new Handler();
        handler.postDelayed(
            new Runnable() {
                public void run() {
                    i1d.stop();
                    i2d.stop();
                    i3d.stop();
                    setImages();
                }
            }, 400);
    }
	
    /**
     * Draws each reel from its own Random and shows the matching a0..a9 image. A signed-in user is
     * then paid by the mode rules and the result is written; a guest loses one local coin.
     */
    private void setImages()
    {

        this.reelDigit1 = this.reelRandom1.nextInt(10);
        if (this.reelDigit1 == 0) {iv_n1.setImageResource(R.drawable.a0);}
        if (this.reelDigit1 == 1) {iv_n1.setImageResource(R.drawable.a1);}
        if (this.reelDigit1 == 2) {iv_n1.setImageResource(R.drawable.a2);}
        if (this.reelDigit1 == 3) {iv_n1.setImageResource(R.drawable.a3);}
        if (this.reelDigit1 == 4) {iv_n1.setImageResource(R.drawable.a4);}
        if (this.reelDigit1 == 5) {iv_n1.setImageResource(R.drawable.a5);}
        if (this.reelDigit1 == 6) {iv_n1.setImageResource(R.drawable.a6);}
        if (this.reelDigit1 == 7) {iv_n1.setImageResource(R.drawable.a7);}
        if (this.reelDigit1 == 8) {iv_n1.setImageResource(R.drawable.a8);}
        if (this.reelDigit1 == 9) {iv_n1.setImageResource(R.drawable.a9);}

        this.reelDigit2 = this.reelRandom2.nextInt(10);
        if (this.reelDigit2 == 0) {iv_n2.setImageResource(R.drawable.a0);}
        if (this.reelDigit2 == 1) {iv_n2.setImageResource(R.drawable.a1);}
        if (this.reelDigit2 == 2) {iv_n2.setImageResource(R.drawable.a2);}
        if (this.reelDigit2 == 3) {iv_n2.setImageResource(R.drawable.a3);}
        if (this.reelDigit2 == 4) {iv_n2.setImageResource(R.drawable.a4);}
        if (this.reelDigit2 == 5) {iv_n2.setImageResource(R.drawable.a5);}
        if (this.reelDigit2 == 6) {iv_n2.setImageResource(R.drawable.a6);}
        if (this.reelDigit2 == 7) {iv_n2.setImageResource(R.drawable.a7);}
        if (this.reelDigit2 == 8) {iv_n2.setImageResource(R.drawable.a8);}
        if (this.reelDigit2 == 9) {iv_n2.setImageResource(R.drawable.a9);}

        this.reelDigit3 = this.reelRandom3.nextInt(10);
        if (this.reelDigit3 == 0) {iv_n3.setImageResource(R.drawable.a0);}
        if (this.reelDigit3 == 1) {iv_n3.setImageResource(R.drawable.a1);}
        if (this.reelDigit3 == 2) {iv_n3.setImageResource(R.drawable.a2);}
        if (this.reelDigit3 == 3) {iv_n3.setImageResource(R.drawable.a3);}
        if (this.reelDigit3 == 4) {iv_n3.setImageResource(R.drawable.a4);}
        if (this.reelDigit3 == 5) {iv_n3.setImageResource(R.drawable.a5);}
        if (this.reelDigit3 == 6) {iv_n3.setImageResource(R.drawable.a6);}
        if (this.reelDigit3 == 7) {iv_n3.setImageResource(R.drawable.a7);}
        if (this.reelDigit3 == 8) {iv_n3.setImageResource(R.drawable.a8);}
        if (this.reelDigit3 == 9) {iv_n3.setImageResource(R.drawable.a9);}

        if (useruid != null) {
            // This is the payout when nothing matches. For example, with baseEarn 15, "L" mode
            // pays 15 and normal mode pays 60.
            if (mdatainfusr.mode.equals("L")) {Ernn = baseEarn * 1;} else {Ernn = baseEarn * 4;}

            // In "L" mode, three of a kind pays digit * 1000, and three zeros pay 10000. For
            // example, 7,7,7 gives 7000. Normal mode keeps baseEarn * 4.
            if ((reelDigit1 == reelDigit2) && (reelDigit1 == reelDigit3)) {
                if (mdatainfusr.mode.equals("L")) {
                    Ernn = reelDigit1 * 1000;
                    // reelDigit2 equals reelDigit1 inside this branch, so testing either one gives
                    // the same result.
                    if (reelDigit2 == 0) {Ernn = 10000;}
                } else {
                    Ernn = baseEarn * 4;
                }
            } else {
                // A pair that includes reel 1 pays baseEarn * that digit in "L" mode, and a pair
                // of zeros pays baseEarn * 10. With baseEarn 15, 3,3,8 gives 45 and 0,4,0 gives
                // 150. A pair of 1s pays the same as no match.
                if ((reelDigit1 == reelDigit2) || (reelDigit1 == reelDigit3)) {
                    if (mdatainfusr.mode.equals("L")) {
                        Ernn = baseEarn * reelDigit1;
                        if (reelDigit1 == 0) {Ernn = baseEarn * 10;}
                    } else {
                        Ernn = baseEarn * 4;
                    }
                } else {
                    // Only reels 2 and 3 match here, so the payout uses reel 2's digit with the
                    // same rules.
                    if (reelDigit2 == reelDigit3) {
                        if (mdatainfusr.mode.equals("L")) {
                            Ernn = baseEarn * reelDigit2;
                            if (reelDigit2 == 0) {Ernn = baseEarn * 10;}
                        } else {Ernn = baseEarn * 4;}
                    }
                }
            }

            Toast.makeText(MainActivity.this, "You won " + String.valueOf(Ernn) + " points", Toast.LENGTH_LONG).show();

            set_user_data_blnc();
        }
        else {
            // Guest points are only shown in the toast and never stored. Three of a kind shows
            // 1000, any pair shows 100, and otherwise 10.
            long Res = 10;
            if ((reelDigit1 == reelDigit2) && (reelDigit1 == reelDigit3)) {Res = 1000;} else {
                if ((reelDigit1 == reelDigit2) || (reelDigit1 == reelDigit3)) {Res = 100;} else {
                    if (reelDigit2 == reelDigit3) {Res = 100;} }}
            // The local coin count drops by one, and set_view_view turns the spin button off when
            // it reaches 0. For example, 1 coin becomes 0.
            coins = coins - 1;
            TextCoin.setText("You have " + String.valueOf(coins) + " coins");
            set_view_view();
            Toast.makeText(MainActivity.this, "You won " + String.valueOf(Res) + " points", Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Adds the spin's points to g2 and recomputes the balance totals, takes one coin from g5,
	 * writes all of it, and then reloads through get_app_data. All parsing happens before the
	 * first write, so a value that is not a number throws before anything is stored.
	 */
	private void set_user_data_blnc() {

        if (useruid != null) {
            DatabaseReference muserdatRef = mdatabase.getReference().child("users").child(useruid);

            // Uses the old g2, which is overwritten below. For example, Ernn 15 and g2 "200" give
            // 215.
            newScore = Ernn + Long.parseLong(mdatainfusr.g2.toString().trim());

            // For example, Ernn 15, Blnc 100, g1 0, g2 200 and g3 0 give 315.
            netBalance = Ernn + Long.parseLong(mdatainfusr.Blnc) + Long.parseLong(mdatainfusr.g1.toString().trim()) + Long.parseLong(mdatainfusr.g2.toString().trim()) + Long.parseLong(mdatainfusr.g3.toString().trim());
            // Integer division truncates. For example, 315 with Bonus "10" gives 3150 / 100 = 31,
            // not 31.5.
            netBonus = netBalance * Long.parseLong(mdatainfapp.Bonus) / 100;
            // Continuing the example, 315 + 31 plus PrvBlnc 50 and g4 5 gives 401.
            newTotalBalance = netBalance + netBonus + Long.parseLong(mdatainfusr.PrvBlnc) + Long.parseLong(mdatainfusr.g4.toString().trim());

            muserdatRef.child("g2").setValue(mdatainfusr.g2 = String.valueOf(newScore));
            // The same assign-inside-setValue pattern as set_coin_data, so the cache drops by one
            // as well. For example, "8" becomes "7".
            muserdatRef.child("g5").setValue(mdatainfusr.g5 = String.valueOf(Long.parseLong(mdatainfusr.g5.toString().trim()) - 1));
            muserdatRef.child("Bns").setValue(String.valueOf(netBonus));
            muserdatRef.child("TBlnc").setValue(String.valueOf(newTotalBalance));
            muserdatRef.child("Count").setValue(++mdatainfusr.Count);
            muserdatRef.child("Mac").setValue(deviceId.trim());
            muserdatRef.child("LstTimeN").setValue(ServerValue.TIMESTAMP);

            get_app_data();
        }
    }

    /**
     * Requests a fresh banner into the adView in the layout on every call.
     */
    private void show_admob_ban() {
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
    }

    /**
     * Creates the interstitial with empty listener callbacks and starts its first load. show_admob
     * is the only place it is displayed.
     */
    private void int_admob() {
        mAdAdmob = new InterstitialAd(this);
        mAdAdmob.setAdUnitId(getString(R.string.Admob_ad_id));
        mAdAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
            }
        });
        load_admob();
    }

    private void load_admob() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mAdAdmob.loadAd(adRequest);
    }

    /**
     * After showing, the next ad is requested at once so a later call can find one loaded.
     */
    private void show_admob() {
        if (mAdAdmob != null && mAdAdmob.isLoaded()) {
            mAdAdmob.show();
            load_admob();
        }
        else {
            load_admob();
        }
    }

    /**
     * Configures the smartwall ad library, builds Main with AirAdListener, and caches the first
     * ad.
     */
    private void int_Airpush() {
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
        AdConfig.setCachingEnabled(true);
        AdConfig.setPlacementId(0);
        main = new Main(this, AirAdListener);
        load_Airpush();
    }

    private void load_Airpush() {
        main.startInterstitialAd(AdConfig.AdType.smartwall, AirAdListener);
    }

    /**
     * Shows the cached smartwall ad. Any exception falls back to requesting a new one and showing
     * the AdMob interstitial instead.
     */
    private void show_Airpush() {
        try {
            main.showCachedAd(AdConfig.AdType.smartwall, AirAdListener);
        } catch (Exception e) {
            load_Airpush();
            show_admob();
        }
    }

    /**
     * Caches both Chartboost locations at start-up, so Chk_ads can find them ready on its first
     * poll.
     */
    private void int_chart() {
        Chartboost.cacheRewardedVideo("Default");
        Chartboost.cacheInterstitial("Home Screen");
    }

    /**
     * Only asks for a cache when nothing is cached, so repeated polls do not issue duplicate
     * requests.
     */
    private void load_chart_rv() {
        if (!Chartboost.hasRewardedVideo("Default")) {
            Chartboost.cacheRewardedVideo("Default");
        }
    }

    /**
     * Credits slot 2 as soon as showRewardedVideo returns, without waiting for the video to close.
     * When nothing is cached, it only caches and credits nothing.
     */
    private void show_chart_rv() {
        if (Chartboost.hasRewardedVideo("Default")) {
            Chartboost.showRewardedVideo("Default");
            slotLocked2 = 1; slotKey = "b2"; counterKey="ct2";
            set_coin_data();
        }
        else {
            Chartboost.cacheRewardedVideo("Default");
        }
    }

    private void load_chart_int() {
        if (!Chartboost.hasInterstitial("Home Screen")) {
            Chartboost.cacheInterstitial("Home Screen");
        }
    }

    /**
     * The same pattern for the "Home Screen" interstitial, credited as slot 10 on show.
     */
    private void show_chart_int() {
        if (Chartboost.hasInterstitial("Home Screen")) {
            Chartboost.showInterstitial("Home Screen");
            slotLocked10 = 1; slotKey = "b10"; counterKey="ct10";
            set_coin_data();
        }
        else {
            Chartboost.cacheInterstitial("Home Screen");
        }
    }

    /**
     * Initialises the AppLovin SDK and preloads the incentivized interstitial.
     */
    private void int_applovin() {
        AppLovinSdk.initializeSdk(this);
        load_applovin();
    }

    /**
     * Creates the interstitial once and reuses it afterwards. preload gets no listener, so
     * readiness is only seen when Chk_ads polls isAdReadyToDisplay.
     */
    private void load_applovin() {
        if (mAdApplovin == null) {mAdApplovin = AppLovinIncentivizedInterstitial.create(this);}
        if (!mAdApplovin.isAdReadyToDisplay()) {
            mAdApplovin.preload(null);}
    }

    /**
     * Credits slot 3 only when the ad is hidden, then shows the AdMob interstitial. The reward and
     * playback listeners are empty, so the credit happens whatever they report.
     */
    private void show_applovin() {

        if (mAdApplovin.isAdReadyToDisplay()) {
            AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd ad, Map response) {
                }

                @Override
                public void userOverQuota(AppLovinAd ad, Map response) {
                }

                @Override
                public void userRewardRejected(AppLovinAd ad, Map response) {
                }

                @Override
                public void validationRequestFailed(AppLovinAd ad, int errorCode) {
                }

                @Override
                public void userDeclinedToViewAd(AppLovinAd ad) {
                }
            };
            AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                }
            };
            AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    slotLocked3 = 1; slotKey = "b3"; counterKey="ct3";
                    set_coin_data();
                    show_admob();
                }
            };
            AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                }
            };
            mAdApplovin.show(this, adRewardListener, adVideoPlaybackListener, adDisplayListener, adClickListener);
        }
        else {
            load_applovin();
        }

    }

    /**
     * Initialises InMobi and starts loading both the rewarded and the interstitial unit.
     */
    private void int_InMob() {
        InMobiSdk.init(this, getString(R.string.App_ID_InMobi));
        load_InMob_rv();
        load_InMob_int();
    }

    /**
     * Creates the rewarded unit once, with a listener that credits slot 5 on dismissal and sets
     * slotReady5 as soon as a load succeeds. load() is then called on every call, new unit or not.
     */
    private void load_InMob_rv() {

        if (mAdInMobRv == null) {mAdInMobRv = new InMobiInterstitial(this, 0L, new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map map) {
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                slotLocked5 = 1;slotKey="b5";counterKey = "ct5";
                set_coin_data();show_Airpush();
            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map map) {
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                slotReady5 = 1;
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            }
        });}
        mAdInMobRv.load();
    }

    /**
     * Shows the ad when ready, otherwise reloads. The credit comes from onAdDismissed in the
     * listener set up in load_InMob_rv.
     */
    private void show_InMob_rv() {

        if (mAdInMobRv.isReady()) {
            mAdInMobRv.show();
        }
        else {
            load_InMob_rv();
        }

    }

    /**
     * Mirrors load_InMob_rv for the interstitial unit, which credits slot 11 on dismissal and sets
     * slotReady11 on load.
     */
    private void load_InMob_int() {

        if (mAdInMobInt == null) {mAdInMobInt = new InMobiInterstitial(this, 0L, new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map map) {
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                slotLocked11 = 1;slotKey="b11";counterKey = "ct11";
                set_coin_data();show_Airpush();
            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map map) {
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                slotReady11 = 1;
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            }
        });}
        mAdInMobInt.load();
    }

    /**
     * Shows the ad when ready, otherwise reloads; the credit comes from onAdDismissed.
     */
    private void show_InMob_int() {

        if (mAdInMobInt.isReady()) {
            mAdInMobInt.show();
        }
        else {
            load_InMob_int();
        }

    }

    /**
     * Initialises StartApp and starts the first load.
     */
    private void int_StartApp() {
        StartAppSDK.init(this, getString(R.string.App_ID_StartApp), true);
        load_StartApp();
    }

    /**
     * Creates the ad object once, then requests an AUTOMATIC ad on every call. A received ad sets
     * slotReady6 directly.
     */
    private void load_StartApp() {
        if (mAdStartAppAd == null) {mAdStartAppAd = new StartAppAd(this);}
        mAdStartAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg) {
                slotReady6 = 1;
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad arg) {
            }
        });
    }

    /**
     * adDisplayed sets the slot-6 keys and adHidden credits the coin, so this relies on
     * adDisplayed running first for set_coin_data to see slot 6's keys. Closing the ad also shows
     * the AdMob interstitial.
     */
    private void show_StartApp() {

        if (mAdStartAppAd.isReady()) {

            mAdStartAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    set_coin_data();
                    show_admob();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    slotLocked6 = 1;slotKey = "b6";counterKey = "ct6";
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }
            });
        }
        else {
            load_StartApp();
        }

    }

    /**
     * Created in int_Flurry_int and int_Flurry_rv, polled in Chk_ads, and destroyed in onDestroy.
     */
    private FlurryAdInterstitial mFlurryAdInt = null;
    private FlurryAdInterstitial mFlurryAdRv =null;

    /**
     * Creates the "Spn_Int" interstitial with test ads off, fetches an ad, and attaches a listener
     * that credits slot 7 on display and shows the smartwall ad on close.
     */
    private void int_Flurry_int() {
        mFlurryAdInt = new FlurryAdInterstitial(this, "Spn_Int");
        FlurryAdTargeting adTargetingint;
        adTargetingint = new FlurryAdTargeting();
        adTargetingint.setEnableTestAds(false);
        mFlurryAdInt.setTargeting(adTargetingint);
        mFlurryAdInt.fetchAd();

        FlurryAdInterstitialListener flurryAdInterstitialListener_int = new FlurryAdInterstitialListener() {
            @Override
            public void onFetched(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onRendered(FlurryAdInterstitial adInterstitial) {
            }

            // The credit happens when the ad is displayed, not when it is closed.
            @Override
            public void onDisplay(FlurryAdInterstitial adInterstitial) {
                slotLocked7 = 1;
                slotKey = "b7";counterKey = "ct7";
                set_coin_data();
            }

            @Override
            public void onClose(FlurryAdInterstitial adInterstitial) {
                show_Airpush();
            }

            @Override
            public void onAppExit(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onClicked(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode) {
            }
        };
        mFlurryAdInt.setListener(flurryAdInterstitialListener_int);
        load_Flurry_int();
    }

    /**
     * Fetches again with fresh targeting only when no ad is ready, so polling does not replace a
     * loaded ad.
     */
    private void load_Flurry_int() {

        if (!mFlurryAdInt.isReady()) {
            FlurryAdTargeting adTargeting = new FlurryAdTargeting();
            adTargeting.setEnableTestAds(false);
            mFlurryAdInt.setTargeting(adTargeting);
            mFlurryAdInt.fetchAd();
        }

    }

    /**
     * Displays the ad when ready; otherwise fetches one and credits nothing.
     */
    private void show_Flurry_int() {

        if (mFlurryAdInt.isReady()) {
            mFlurryAdInt.displayAd();
        }
        else {
            FlurryAdTargeting adTargetingint = new FlurryAdTargeting();
            adTargetingint.setEnableTestAds(false);
            mFlurryAdInt.setTargeting(adTargetingint);
            mFlurryAdInt.fetchAd();
        } }

    /**
     * Sets up the "Spn_Rv" unit the same way. Its listener credits slot 8 on display and shows the
     * AdMob interstitial on close.
     */
    private void int_Flurry_rv() {
        mFlurryAdRv = new FlurryAdInterstitial(this, "Spn_Rv");

        FlurryAdTargeting adTargetingrv;
        adTargetingrv = new FlurryAdTargeting();
        adTargetingrv.setEnableTestAds(false);
        mFlurryAdRv.setTargeting(adTargetingrv);
        mFlurryAdRv.fetchAd();

        FlurryAdInterstitialListener flurryAdInterstitialListener_rv = new FlurryAdInterstitialListener() {
            @Override
            public void onFetched(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onRendered(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onDisplay(FlurryAdInterstitial adInterstitial) {
                slotLocked8 = 1;
                slotKey = "b8";counterKey = "ct8";
                set_coin_data();
            }

            @Override
            public void onClose(FlurryAdInterstitial adInterstitial) {
                show_admob();
            }

            @Override
            public void onAppExit(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onClicked(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
            }

            @Override
            public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode) {
            }
        };

        mFlurryAdRv.setListener(flurryAdInterstitialListener_rv);
        load_Flurry_rv();
    }

    private void load_Flurry_rv() {
        if (!mFlurryAdRv.isReady()) {
            FlurryAdTargeting adTargetingrv = new FlurryAdTargeting();
            adTargetingrv.setEnableTestAds(false);
            mFlurryAdRv.setTargeting(adTargetingrv);
            mFlurryAdRv.fetchAd();
        }
    }

    /**
     * Displays the ad when ready; otherwise fetches one. The credit comes from onDisplay in the
     * listener set up in int_Flurry_rv.
     */
    private void show_Flurry_rv() {
        if (mFlurryAdRv.isReady()) {
            mFlurryAdRv.displayAd();
        }
        else {
            FlurryAdTargeting adTargetingrv = new FlurryAdTargeting();
            adTargetingrv.setEnableTestAds(false);
            mFlurryAdRv.setTargeting(adTargetingrv);
            mFlurryAdRv.fetchAd();
        }
    }

    /**
     * AppTracker needs no setup beyond the session and listener started in onCreate, so this only
     * caches the first module.
     */
    private void int_Leadbolt() {
        load_Leadbolt();
    }

    /**
     * When no module is ready, the current one is destroyed before a new LOCATION_CODE module is
     * cached.
     */
    private void load_Leadbolt() {
        if (!AppTracker.isAdReady(LOCATION_CODE)) {
            AppTracker.destroyModule();
            AppTracker.loadModuleToCache(getApplicationContext(), LOCATION_CODE);
        }
    }

    /**
     * Shows the cached module. The coin is credited later, in leadboltListener.onModuleClosed.
     */
    private void show_Leadbolt() {

        if (AppTracker.isAdReady(LOCATION_CODE)) {
            AppTracker.loadModule(getApplicationContext(), LOCATION_CODE);
        } else {
            load_Leadbolt();
        }
    }

    /**
     * Each lifecycle step is forwarded to Chartboost.
     */
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    /**
     * Besides forwarding to Chartboost, this ends the Flurry analytics session started in
     * onCreate.
     */
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
        //Stop the analytics session.
        FlurryAgent.onEndSession(this);
    }

    /**
     * Destroys both Flurry units, which requires int_Flurry_int and int_Flurry_rv to have run in
     * onCreate.
     */
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
        mFlurryAdInt.destroy();
        mFlurryAdRv.destroy();
    }

    /**
     * When Chartboost does not consume the press, the default handling runs and then the process
     * is ended, just as the exit menu item does.
     */
    public void onBackPressed() {
        // Let Chartboost consume the back press first (e.g. to close a showing ad)
        if (!Chartboost.onBackPressed()){super.onBackPressed();android.os.Process.killProcess(android.os.Process.myPid());}
    }

}
