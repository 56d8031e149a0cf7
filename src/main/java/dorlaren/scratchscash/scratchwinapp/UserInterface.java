/*
 * Main scratch-card screen: it shows the wallet balance, draws a reward for the next card, and
 * records that reward once enough of the card has been scratched. refreshDisplay draws lastWin
 * through ScratchDbHelper.generateReward, and setupScratchCard puts a new ScratchView in the
 * container. Passing 30% scratched either shows a loaded interstitial ad, with the reward then
 * recorded in onInterstitialDismissed, or records the reward at once. Cards left for the day are
 * dailyLimit plus bonusCards minus the count ScratchDbHelper.countUnsharedToday reports;
 * bonusCards grows by one for each WhatsApp share that returns RESULT_OK.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import common.app.support.util.StartupHelper;

import com.digitalearner.scratchandearn.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import scratch.card.ScratchView;

public class UserInterface extends AppCompatActivity implements InterstitialAdExtendedListener {
    TextView wonText, balanceText,remainingText;
    LinearLayout scratchContainer;
    Button getButton,shareButton,redeemButton;
    ScratchDbHelper walletStore;
    /**
     * Reward drawn by the latest refreshDisplay; it is what a finished scratch records, so the
     * draw must happen before the card is set up.
     */
    int lastWin=0;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Extra cards earned by sharing, kept only in this instance: it starts at 0 whenever the
     * activity is created.
     */
    public int bonusCards=0;
    /**
     * Static, so shared by every instance; with no bonus cards the remaining count is 10 minus
     * playedCount.
     */
    public static int dailyLimit=10;
    private final String logTag = AudienceNetworkActivity.class.getSimpleName();

    /**
     * Looks up the three text views on each call and sets wonText, which the scratch listener also
     * writes to, so this must run before any card can be scratched.
     */
    private void refreshDisplay(){
        wonText=findViewById(R.id.txtearnRs);
        balanceText=findViewById(R.id.txtBalance);
        remainingText=findViewById(R.id.txtDayremaining);
        int total_wallet=walletStore.getTotalAmount();
        balanceText.setText("₹ "+total_wallet);
        // A new reward is drawn on every call, including after a share, so the amount shown always
        // matches lastWin.
        lastWin=ScratchDbHelper.generateReward(false,total_wallet);
        if(lastWin==0)
        wonText.setText("Better Luck Next time");
        else
        wonText.setText("You Won "+lastWin+" ₹");
        remainingText.setText("आपके खाते मे आजके लिये टोटल कुपन्स है... "+remainingCards());
    }

    private void setupScratchCard() {
        scratchContainer=findViewById(R.id.lenTxt);

        shareButton=findViewById(R.id.btnShare );

        ScratchView scratchView = new ScratchView(this);

        // Removing the old views first keeps a single card in the container; the share click
        // listener is set again on each call, replacing the previous one.
        scratchContainer.removeAllViews();
        scratchContainer.addView(scratchView);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        scratchView.setVisibility(View.VISIBLE);
        scratchView.setScratchDrawable(ContextCompat.getDrawable(this, R.drawable.scratch_bg));
        scratchView.setOnScratchListener(new ScratchView.OnScratchListener() {
            @Override
            public void onScratch(ScratchView sv, float percent) {

                // percent is the scratched fraction, so the card counts as played once more than
                // 30% of it is cleared, after which the view is hidden.
                if(percent>.30) {
                    if (remainingCards()==0) {
                        Toast.makeText(UserInterface.this,"आपके आजकी स्क्रॅच कार्ड की लिमिट समाप्त हो गई है.\nफिर भी आप एक शेअर पे एक स्क्रॅच कार्ड  पा सकते है.",Toast.LENGTH_LONG).show();
                        wonText.setText("Limit Over");
                        getButton.setText("Ok");
                    }
                    else if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();

                    } else {
                        Log.d(logTag, "no Ready ");
                        // The second argument to addTransaction is 1 when playedCount plus
                        // bonusCards has reached dailyLimit, and 0 otherwise. With dailyLimit 10,
                        // playedCount 9 and bonusCards 1, 10 <= 10, so the play is stored with 1
                        // and one bonus card is used up. With playedCount 5 and no bonus, it is
                        // stored with 0.
                        if(dailyLimit<=allowedCount()){
                            walletStore.addTransaction(lastWin,1);
                            bonusCards--;
                        }
                        else{
                            walletStore.addTransaction(lastWin,0);
                        }

                    }

                 scratchView.setVisibility(View.GONE);
                }
            }
        });

    }

    private int allowedCount() {
        // Today's count from playedCount plus the bonus cards, compared against dailyLimit
        // whenever a play is recorded.
        return (playedCount() )+bonusCards;
    }
    private void shareApp(){

        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Limiting the intent to the WhatsApp package means startActivityForResult throws
        // ActivityNotFoundException when that app is missing, which the catch below turns into a
        // toast.
        shareIntent.setPackage("com.whatsapp");


        shareIntent.putExtra(Intent.EXTRA_TEXT,"\ud83d\udcb0\ud83d\udcb0Scratch Card To Win Cash \ud83d\udcb0\ud83d\udcb0   \u0938\u0915\u094d\u0930\u0948\u091a \u0915\u0942\u092a\u0928 \u0915\u094b \u0938\u094d\u0915\u094d\u0930\u091a \u0915\u0930\u0947 | \u0914\u0930 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u090f | \n" +
                "\n" +
                "\u2705  \u092e\u093e\u0930\u094d\u0915\u0947\u091f \u092e\u0947\u0902 \u090f\u0915\u0926\u092e \u0928\u092f\u093e \u0907\u0938\u0932\u093f\u090f \u090f\u092a\u094d\u0930\u094b\u0915\u094d\u0938 90% \u0938\u094d\u0915\u094d\u0930\u0948\u091a \u0915\u093e\u0930\u094d\u0921 \u092e\u0947\u0902 better luck \u0928\u0939\u0940 \u0906 \u0930\u0939\u093e\n" +
                "\n" +
                "\u2705 \u0928\u094b MLM, \u0928\u094b \u0930\u0947\u092b\u0930\u0932\n" +
                " \n" +
                "\u2705 \u0928\u094b \u091f\u093e\u0938\u094d\u0915, \u0928\u094b \u0906\u0926\u0930 \u090f\u092a\u094d\u092a \u0921\u093e\u0909\u0928\u0932\u094b\u0921\n" +
                "\n" +
                "\u2705  \u0930\u094b\u091c\u093e\u0928\u093e \u090f\u092a\u094d\u0930\u094b\u0915\u094d\u0938 500 \u0930\u0941. \u0915\u092e\u093e\u0908,\n" +
                "\n" +
                "\u2705  \u092a\u092e\u0947\u0902\u091f \u092a\u094d\u0930\u0942\u092b :  \u092a\u094d\u0932\u0947 \u0938\u094d\u091f\u094b\u0930 \u092a\u0930 \u0926\u093f\u090f \u0938\u094d\u0915\u094d\u0930\u0940\u0928 \u0936\u0949\u091f \u0926\u0947\u0916\u0947\u0902\n\n Download link\n\n"+
                "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()
        );

        try {
            // Request code 1 is what onActivityResult checks before granting a bonus card.
            startActivityForResult(shareIntent,1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }
    }

    private int playedCount() {
        return walletStore.countUnsharedToday();
    }
    private int remainingCards() {
        // For example, dailyLimit 10 plus 2 bonus cards minus 7 played leaves 5; the scratch
        // listener checks this for 0 before recording a play.
        return dailyLimit+bonusCards -playedCount();
    }
    @Override
    public void onError(Ad ad, AdError error) {
        // Interstitial ad failed to load
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Each load failure destroys the ad and starts a new request straight away.
        loadInterstitial();
    }

    private void loadInterstitial()
    {
        // Each call makes a new ad object with this activity as its listener, so its load and
        // dismissal callbacks arrive in onError and onInterstitialDismissed.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
// Set a listener to get notified on changes or when the user interact with the ad

        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(this)
                .build();
        interstitialAd.loadAd(config);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled: a share from request code 1 adds one bonus card and redraws
        // the screen, which also draws a new lastWin.
        switch (resultCode)
        {
            case RESULT_OK:
                if(requestCode==1){
                bonusCards++;
                    Toast.makeText(getApplicationContext(), "अभिनंदन!\nआपके खाते मे एक कुपन बढाया गया है", Toast.LENGTH_SHORT).show();
                refreshDisplay();

                }
                else {
                    Toast.makeText(this,"प्लिज शेअर किजिए",Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        // The banner is loaded without a listener, so its load failures are not handled here,
        // unlike the interstitial's.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(null).build());
        loadInterstitial();
        walletStore=new ScratchDbHelper(this);
        getButton=findViewById(R.id.btnGet);
        redeemButton=findViewById(R.id.btnReedom);
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden for 1.5 seconds, then a fresh reward is drawn and a new
                // card placed, so it cannot be tapped again in the meantime.
                wonText.setText("Loading...");
                getButton.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getButton.setVisibility(View.VISIBLE);
                        refreshDisplay();
                        // Each call replaces the container's card with a new ScratchView, whether the
                        // old one was scratched or not.
                        setupScratchCard();
                    }
                }, 1500);
            }
        });
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserInterface.this,redeem.class));
            }
        });
        walletStore=new ScratchDbHelper(this);
        Toast.makeText(UserInterface.this,"Welcome Back ",Toast.LENGTH_LONG).show();
          StartupHelper.init(this);
          // refreshDisplay runs before setupScratchCard, so lastWin and wonText are set before the
          // card can be scratched.
          refreshDisplay();
        setupScratchCard();
    }


    @Override
    protected void onDestroy() {
        // Both ads are released and their fields cleared before the activity is torn down.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Records the reward with the same rule as the no-ad branch of the scratch listener, then
        // replaces the spent ad with a fresh load for the next card.
        if(dailyLimit<=allowedCount()){
            walletStore.addTransaction(lastWin,1);
            bonusCards--;
        }
        else{
            walletStore.addTransaction(lastWin,0);
        }
     if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        loadInterstitial();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedAdCompleted() {
    }

    @Override
    public void onRewardedAdServerSucceeded() {
    }

    @Override
    public void onRewardedAdServerFailed() {
    }


    @Override
    public void onInterstitialActivityDestroyed() {

    }
}
