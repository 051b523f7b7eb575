/*
 * Sets up the app's single screen and runs the start-up sequence. onCreate picks window features
 * by orientation, inflates the layout and builds the MenuManager. It then shows a spinner whose
 * show callback loads both data banks and, 250 ms later, restores the last menu; finally it
 * initialises mobile ads and preloads an interstitial. showAd runs a caller's action after an ad
 * is closed, or right away if none is ready. Back presses close an open dialog first, then go up
 * one menu, and only then leave the activity.
 */
package miridex.kreszteszt;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import miridex.kreszteszt.data_logic.QuestionDataBank;
import miridex.kreszteszt.data_logic.SignDataBank;
import miridex.kreszteszt.layout_managers.MenuManager;

public class MainActivity extends AppCompatActivity{

    QuestionDataBank dataBank;
    SignDataBank signDataBank;
    InterstitialAd interstitialAd;

    MenuManager menuManager;
    boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after content has been set.
        loadOrientation();

        setContentView(R.layout.activity_main);

        // Created before loadView, since the delayed callback in loadView calls into menuManager.
        menuManager = new MenuManager(this);

        loadView();

        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        loadInterstitial();
    }

    /**
     * Replaces the field with a fresh ad object on every call. Loading is asynchronous, so
     * isLoaded may still be false when showAd is first called.
     */
    protected void loadInterstitial(){
        String ad_unit_id = getResources().getString(R.string.ad_unit_id_new);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ad_unit_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * doIfAdClosed may be null. With a loaded ad, the action runs only after the user closes it.
     * Otherwise the action runs synchronously before showAd returns, so callers get the same
     * follow-up either way.
     */
    public void showAd(final Runnable doIfAdClosed){
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed(){
                    if(doIfAdClosed != null){
                        doIfAdClosed.run();
                    }
                    // Requests the next ad on the same object after each close, so a later showAd
                    // call can find one loaded.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.show();
        }else{
            if(doIfAdClosed != null){
                doIfAdClosed.run();
            }
        }
    }

    private void loadView(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Betöltés...");
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Both banks are singletons, so only the first call parses its JSON asset; this
                // happens on the UI thread while the spinner is up.
                dataBank = QuestionDataBank.getInstance(MainActivity.this);
                signDataBank = SignDataBank.getInstance(MainActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the menu work if the dialog has already gone or the activity is
                        // finishing, so a closed screen is never touched. Exceptions from dismiss
                        // are logged rather than crashing.
                        if(dialog.isShowing() && dialog.getContext().getApplicationContext() != null) {
                            if (!isFinishing()) {
                                menuManager.setColumnHeight();
                                menuManager.loadLastOpenedMenu();
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    Log.d("Error", e.getMessage());
                                }
                            }
                        }
                    }
                }, 250);
            }
        });
        dialog.setIndeterminate(true);
        // Touching outside the spinner does not dismiss it while the data loads.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    private void loadOrientation(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Stored for isLandscape. Landscape gets a full-screen window with no title bar.
            landscape = true;
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isLandscape(){
        return landscape;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // A rotation recreates the activity: the open test closes, so its timer stops.
        menuManager.closeOpenDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press order: an open dialog closes first, then the parent menu is shown, and the
        // default action leaves only from the top menu.
        if(menuManager.isAnyDialogShown()){
            menuManager.closeOpenDialog();
        }else if(menuManager.hasParentMenu()){
            menuManager.navigateToParentMenu();
        }else {
            super.onBackPressed();
        }

    }

}
