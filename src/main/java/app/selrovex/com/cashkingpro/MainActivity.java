/*
 * Runs the points screen. It shows a banner ad, preloads two interstitials and a rewarded video,
 * and keeps three values in the shared "MyPrefs" preferences: a points balance, a per-day click
 * count and the date of the last click. A click on the reward image counts toward the daily limit
 * and plays the rewarded video; the video listener then adds a random amount to the balance, a
 * larger one when the video completes and a smaller one when it is closed early. The reward image,
 * limit text and loading text are switched by the daily count, whether a video is loaded and
 * whether the balance has reached 48. Redeem and share each show their interstitial when one is
 * loaded, and that ad's close callback performs the same action they perform directly when no ad
 * is ready.
 */
package app.selrovex.com.cashkingpro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
ImageView img_getpnts;
    TextView txt_points, txt_username, btn_reddem, btn_share, txt_getpnts, txt_loding;
    SharedPreferences sharedpreferences;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros, so a balance of 45.0
     * is stored and shown as "45".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String prefpoint = "pfpoint";
    public static final String date = "udate";
    public static final String prefclick = "pfclick";
    /**
     * pointspf caches the stored balance string; onskip and oncomplete add to it, so it must hold
     * the current value before a video closes, and onCreate and each image click refresh it.
     */
    String prefdate, pointspf, usernamem;
    int clickcount;
    /**
     * Set when a video finishes, so that the close callback that follows does not also award the
     * skip amount; it is cleared on every close.
     */
    boolean vidcompleted;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd, mShareInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txt_points = findViewById(R.id.txt_points);
        txt_username = findViewById(R.id.txt_username);
        btn_reddem = findViewById(R.id.btn_reddem);
        btn_share = findViewById(R.id.btn_share);
        img_getpnts = findViewById(R.id.img_getpnts);
        txt_getpnts = findViewById(R.id.txt_getpnts);
        txt_loding = findViewById(R.id.txt_loding);


        mAdView = findViewById(R.id.adView);
        // Initialised before any load request, and all three ad loads below share the same built
        // request.
        MobileAds.initialize(this, getString(R.string.YOUR_ADMOB_APP_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);

        mShareInterstitialAd = new InterstitialAd(this);
        mShareInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mShareInterstitialAd.loadAd(adRequest);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Loading is asynchronous, so checkvidload at the end of onCreate may find nothing ready
        // and show the loading text, which the user can tap to check again.
        loadRewardedVideoAd();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        clickcount = sharedpreferences.getInt(prefclick, 0);
        // The name is read with LoginActivity's key from the same file, so it shows what the login
        // screen saved.
        usernamem = sharedpreferences.getString(LoginActivity.username, "");

        txt_username.setText(usernamem);


        // Restores the limit state from the last saved count without checking the date;
        // checkvidload below may then override these visibilities.
        if (clickcount >= 10) {
            img_getpnts.setVisibility(View.GONE);
            txt_getpnts.setVisibility(View.VISIBLE);
        }else
        {
            img_getpnts.setVisibility(View.VISIBLE);
            txt_getpnts.setVisibility(View.GONE);
        }

        // The default "0.00" parses to 0.0 when no balance has been saved.
        pointspf = sharedpreferences.getString(prefpoint, "0.00");
        txt_points.setText(pointspf);

        checkvidload();

        img_getpnts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Count and date are reloaded from preferences so that a stale field value is
                // never used for the comparison below.
                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                prefdate = sharedpreferences.getString(date, "");
                clickcount = sharedpreferences.getInt(prefclick, 0);

                // The daily click count starts over on a new day
                if (prefdate.equals(getcurrentdate())) {
                    if (clickcount < 10) {
                        clickcount++;
                    }
                } else {
                    clickcount = 0;

                }


                if (clickcount >= 10) {
                    new AlertDialog.Builder(MainActivity.this).setTitle("Come Tomorrow")
                            .setMessage("You Reach Your daily clicks")
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                    img_getpnts.setVisibility(View.GONE);
                    txt_getpnts.setVisibility(View.VISIBLE);
                    Toast.makeText(MainActivity.this, "You reched your Daily clicks", Toast.LENGTH_SHORT).show();
                } else {
                    // When no video has loaded yet, the click is still counted and saved but
                    // nothing plays.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }
                    img_getpnts.setVisibility(View.VISIBLE);
                    txt_getpnts.setVisibility(View.GONE);
                }


                // Today's date is always written, so the next click on the same day compares equal
                // and keeps counting.
                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(date, getcurrentdate());
                Log.e("preclkcnt", "" + clickcount);
                editor.putInt(prefclick, clickcount);
                // commit() is synchronous, so the balance read straight afterwards comes from the
                // stored state.
                editor.commit();

                pointspf = sharedpreferences.getString(prefpoint, "0.00");
                txt_points.setText(pointspf);

                // At 48 or more the reward controls give way to the loading text, and checkvidload
                // keeps them hidden while the balance stays there.
                if (Double.valueOf(pointspf)>= 48.0) {
                    txt_getpnts.setVisibility(View.GONE);
                    img_getpnts.setVisibility(View.GONE);
                    txt_loding.setVisibility(View.VISIBLE);
                }
            }
        });

        // Visible only when the daily limit is reached; a tap just repeats the limit message.
        txt_getpnts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(MainActivity.this).setTitle("Come Tomorrow")
                        .setMessage("You Reach Your daily clicks")
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                img_getpnts.setVisibility(View.GONE);
                txt_getpnts.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.this, "You reched your Daily clicks", Toast.LENGTH_SHORT).show();

            }
        });

        // The same message appears either here or from mInterstitialAd's onAdClosed, so the user
        // sees it once whether or not an ad is shown.
        btn_reddem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    new AlertDialog.Builder(MainActivity.this).setTitle("Sorry!!!")
                            .setMessage("You need minimum Rs " + 5000.0 + " Balance to redeem.\nThnak you.")
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as redeem: sharing happens here directly, or from
                // mShareInterstitialAd's onAdClosed once the ad is dismissed.
                if (mShareInterstitialAd.isLoaded()) {
                    mShareInterstitialAd.show();

                } else {
                    // Builds a plain-text share aimed at one app package. If that app is absent,
                    // startActivity throws ActivityNotFoundException, which is caught and shown as
                    // a toast.
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    String text = "https://play.google.com/store/apps/details?id=app.selrovex.com.cashkingpro";
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);

                    try {
                        startActivity(waIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(MainActivity.this, "Watsapp not Installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // The loading text works as a retry: each tap checks again whether a video has loaded.
        txt_loding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Please Wait!!! Task Loading", Toast.LENGTH_SHORT).show();
                checkvidload();
            }
        });

        // Only the close callback is overridden, so the redeem message follows the ad only once
        // the user dismisses it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new AlertDialog.Builder(MainActivity.this).setTitle("Sorry!!!")
                        .setMessage("You need minimum Rs " + 5000.0 + " Balance to redeem.\nThnak you.")
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        });

        mShareInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                String text = "https://play.google.com/store/apps/details?id=app.selrovex.com.cashkingpro";
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_TEXT, text);

                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Watsapp not Installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            // A close before completion awards the smaller skip amount. Every close starts loading
            // the next video, so isLoaded() can become true again.
            @Override
            public void onRewardedVideoAdClosed() {
                if (!vidcompleted) {
                    onskip();
                }
                vidcompleted = false;
                loadRewardedVideoAd();

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errCode) {
            }

            // The code relies on this callback arriving before onRewardedVideoAdClosed, so the
            // flag set here stops the close handler from also adding the skip amount.
            @Override
            public void onRewardedVideoCompleted() {
                vidcompleted = true;
                oncomplete();
                loadRewardedVideoAd();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded video instance bound to this activity before the activity goes
        // away.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Chooses which control to show. With no loaded video only the loading text appears; with a
     * loaded video and a balance under 48 the reward image returns; at 48 or more the loading text
     * stays. The daily count is not read here, but an image click past the limit still ends in the
     * limit dialog because that handler checks the count again.
     */
    private void checkvidload() {
        if (mRewardedVideoAd.isLoaded()) {

            // The default here is "0" rather than the "0.00" used in onCreate; both parse to 0.0.
            pointspf = sharedpreferences.getString(prefpoint, "0");
            if (Double.valueOf(pointspf)>= 48.0) {
                txt_getpnts.setVisibility(View.GONE);
                img_getpnts.setVisibility(View.GONE);
                txt_loding.setVisibility(View.VISIBLE);
            }else {
                img_getpnts.setVisibility(View.VISIBLE);
                txt_getpnts.setVisibility(View.GONE);
                txt_loding.setVisibility(View.GONE);
            }
        }else {
            img_getpnts.setVisibility(View.GONE);
            txt_getpnts.setVisibility(View.GONE);
            txt_loding.setVisibility(View.VISIBLE);
        }
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    /**
     * Adds 10 to 19 points (10 + nextInt(10)) to the cached balance, saves the result and reads it
     * back for display. Example: with a balance of "30" and a draw of 15, 30.0 + 15.0 = 45.0 is
     * saved as "45", which is under 48, so the controls stay as they are.
     */
    private void onskip() {
        Random random = new Random();
        int count = 10 + random.nextInt(10);

        // Formatting a whole number and parsing it back gives the same whole value as a Double.
        String ss = decimalFormat.format(count);

        Log.e("ss1", ss);

        Double gained = Double.valueOf(ss);
        Double total = (Double.valueOf(pointspf) + gained);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(prefpoint, decimalFormat.format(total));

        editor.commit();

        pointspf = sharedpreferences.getString(prefpoint, "0");
        txt_points.setText(pointspf);

        if (Double.valueOf(pointspf) >= 48.0) {
            txt_getpnts.setVisibility(View.GONE);
            img_getpnts.setVisibility(View.GONE);
            txt_loding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like onskip with a larger range of 20 to 49 (20 + nextInt(30)). Example: with a
     * balance of "45" and a draw of 20, 65.0 is saved as "65"; that is at least 48, so the reward
     * image and limit text are hidden and the loading text is shown.
     */
    private void oncomplete() {
        Random random = new Random();
        int count = 20 + random.nextInt(30);

        String ss = decimalFormat.format(count);

        Log.e("ss1", ss);

        Double gained = Double.valueOf(ss);
        Double total = (Double.valueOf(pointspf) + gained);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(prefpoint, decimalFormat.format(total));
        editor.commit();

        pointspf = sharedpreferences.getString(prefpoint, "0");
        txt_points.setText(pointspf);

        if (Double.valueOf(pointspf) >= 48.0) {
            txt_getpnts.setVisibility(View.GONE);
            img_getpnts.setVisibility(View.GONE);
            txt_loding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a day key from the two-digit day, the full month name and the year in the default
     * locale. The click handler only compares it for equality with the saved key, so the format
     * just needs to stay the same between calls.
     */
    private String getcurrentdate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd:MMMM:yyyy");
        String strDate = sdf.format(calendar.getTime());

        return strDate;
    }
}
