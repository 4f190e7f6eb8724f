/*
 * Runs the app's main screen: a tab bar that swaps four fragments (call log, contacts, dialer,
 * number search) in one container, a navigation drawer whose menu picks open other screens, and
 * banner and interstitial ads. onCreate applies the theme, builds the toolbar and banner, and
 * shows tab 0 before it registers the tab listener. onStart wires the drawer and may show a
 * one-time theme offer, and onResume reapplies colours and the drawer's login state. Tab changes
 * go through selectTab, which creates each fragment lazily and hands it to showFragment. Back
 * presses end in a rate dialog whose "no" button finally leaves the screen.
 */
package com.elderen.findnow.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import callerapps.caller.navigation.NavigationDrawerCallbacks;
import callerapps.caller.navigation.NavigationDrawerFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elderen.findnow.DialerFragment;
import com.elderen.findnow.GllobalItem;
import com.elderen.findnow.R;
import com.elderen.findnow.commongift.PrefKeys;
import com.elderen.findnow.listeners.MenuActionListener;
import com.elderen.findnow.model.UserProfile;
import com.elderen.findnow.prefs.BlockActivity;
import com.elderen.findnow.prefs.CallLogFragment;
import com.elderen.findnow.prefs.ContactsFragment;
import com.elderen.findnow.prefs.Settings;
import com.elderen.findnow.result.Resource;
import com.elderen.findnow.session.AppSessionManager;
import com.elderen.findnow.storage.PreferenceHelper;
import com.elderen.findnow.utils.AppSettings;
import com.elderen.findnow.utils.OperatorLogoResolver;
import com.elderen.findnow.utils.ViewUtils;

import java.util.Objects;

public class CallLogListActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, NavigationDrawerCallbacks,
        MenuActionListener
{
    private static int menuDelayMillis = 500;

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables can be
        // used from resources in every layout this screen inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private TabLayout tabLayout;

    private Toolbar toolbar;

    /**
     * Holds this activity so the anonymous listeners and the menu handler can use it as the
     * Context for intents and the alert dialog.
     */
    private CallLogListActivity activity;

    private PreferenceHelper preferences;

    private Context appContext;

    private String selectedTheme;

    private boolean pendingFlag = false;

    private Fragment callLogFragment = null;

    private NavigationDrawerFragment drawerFragment;

    private FrameLayout fragmentContainer;

    private boolean fromThemes = false;

    private AppSessionManager dataManager;

    private Fragment contactsFragment = null;

    private Fragment dialerFragment;

    /**
     * The fragment now in the container. selectTab compares against its type to skip reselection,
     * and detachCurrentFragment removes it before another is shown.
     */
    private Fragment currentFragment = null;

    private FloatingActionButton dialerButton;

    private Animation slideUpAnim;

    private Animation slideDownAnim;

    private boolean adsFlag = false;

    private boolean sortFlag = false;

    private AppBarLayout appBar;

    private Fragment pendingFragment = null;

    private Fragment searchFragment = null;

    private AdView bannerAd;
    private SharedPreferences sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reloads the shared global ad switch from stored preferences. onStart does the same
        // again, so a change made on another screen takes effect when this one comes back.
        sharedPrefs = getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        GllobalItem.disableAllAds = sharedPrefs.getBoolean(PrefKeys.KEY_ADS_DISABLED, false);
        // The theme has to be set before super.onCreate and setContentView, so the views inflate
        // with it.
        super.setTheme(AppSettings.mainTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen_layout);
        dataManager = AppSessionManager.getInstance();
        appContext = getApplicationContext();
        activity = this;
        OperatorLogoResolver.init();
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tablayout_op);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is only built when the device is online. Otherwise bannerAd stays null, which
        // onDestroy checks before destroying it.
        if(GllobalItem.isOnline(this)){
            bannerAd = new AdView(this,
                    getResources().getString(R.string.fb_banner),
                    AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }

        // Loads the shared interstitial on every create. The menu actions show it only once it
        // reports that it is loaded.
        GllobalItem.loadInterstitialAd(this);

        appBar = findViewById(R.id.appbar);
        preferences = PreferenceHelper.getInstance(getApplicationContext());
        fragmentContainer = findViewById(R.id.fragment_container);
        AppSettings.currentScreen = 0;
        slideUpAnim = AnimationUtils.loadAnimation(appContext, R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(appContext, R.anim.slide_down);
        dialerButton = findViewById(R.id.dialer_icon);
        // This snapshot lets onResume notice a theme changed in another screen. If the stored
        // value is null, the comparison there takes null as a theme of its own.
        selectedTheme = preferences.getValue("theme_select");
        if (getIntent() != null) {
            fromThemes = getIntent().getBooleanExtra("fromThemes", false);
        }
        // Marks tab 0 as selected in the tab bar. The listener is not registered yet, so this does
        // not call onTabSelected, and any exception is swallowed.
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        } catch (Exception e) {

        }

        // Shows the call log fragment directly, because the tab selection above does not reach
        // selectTab.
        selectTab(0);
        if (preferences != null) {
            int currentVersionCode = dataManager.getLatestVersionCode();
            // The key includes the latest version code, so a code of 12 reads "showUpdateisAva12".
            // Each new version therefore starts from the default of true.
            boolean showUpdate = preferences.getBoolean(
                    "showUpdateisAva" + currentVersionCode,
                    true);
            if (showUpdate) {
                if (!dataManager.isPremium()) {
                    AppSettings.isNetworkAvailable(appContext);
                }
            }
        }

        // The listener is registered only after the first tab is shown, so the initial selection
        // does not run selectTab a second time.
        tabLayout.addOnTabSelectedListener(this);

    }

    @Override
    protected void onStart() {
        sharedPrefs = getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        GllobalItem.disableAllAds = sharedPrefs.getBoolean(PrefKeys.KEY_ADS_DISABLED, false);
        super.onStart();
        // The drawer fragment comes from the layout and is set up on every start with the drawer
        // view and the toolbar. Its menu picks come back through onMenuIndexSelected.
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_drawer);
        drawerFragment.setUp(R.id.fragment_drawer, findViewById(R.id.drawer),
                toolbar);
        drawerFragment.setCallbacks(this);
        dialerButton.setBackgroundColor(getApplicationContext().getResources().getColor(
                R.color.view_background));
        dialerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // When the slide-down animation ends, the dialer button is hidden, so it stays gone after
        // the animation instead of snapping back.
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.hideView(dialerButton);
            }
        });

        slideUpAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // The theme offer appears only for non-premium users while "showThemedialog" is still
        // true. showThemeDialog writes false, so it is offered once.
        if (preferences != null) {
            boolean showDialog = preferences.getBoolean(
                    "showThemedialog", true);
            if (!dataManager.isPremium() && showDialog) {
                showThemeDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The status bar is recoloured only on API 21 and up, and only when the stored theme
            // differs from the snapshot taken in onCreate. Because the snapshot is never updated
            // here, every later resume recolours it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !Objects.equals(selectedTheme, preferences
                    .getValue("theme_select"))) {
                Window window = this.getWindow();
                // The system-bar drawing flag must be on, and translucent status off, for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(AppSettings.statusBarColor);
            }
        } catch (Exception e) {
        }

        // The toolbar colour comes from shared settings on every resume, so a colour changed
        // elsewhere shows up on return.
        toolbar.setBackgroundColor(AppSettings.toolbarColor);
        if (drawerFragment != null) {
            drawerFragment.refresh();
            // The drawer shows the logged-in state only when the network is up and the session is
            // logged in. Any other case shows it as logged out.
            if (AppSettings.isNetworkAvailable(this.getApplicationContext()) && dataManager.isLoggedIn()) {
                drawerFragment.setLoggedIn(true);
                String userName = preferences.getString(
                        "user_name_save",
                        null);
                // The profile is fetched only when no user name is cached under "user_name_save".
                // The listener is tied to this activity, so the Tasks API drops it when the
                // activity stops. A failed result leaves the drawer unchanged.
                if (userName == null) {
                    dataManager.getUserRepository().loadUserProfile().addOnCompleteListener(this,
                            new OnCompleteListener<Resource<UserProfile>>()
                            {
                                @Override
                                public void onComplete(Task<Resource<UserProfile>> task) {
                                    Resource<UserProfile> result = task.getResult();
                                    if (result.isSuccess()) {
                                        UserProfile profile = result.getData();
                                        drawerFragment.setUserInfo(profile.getName(), profile.getEmail());
                                    }
                                }
                            });
                }
            } else {
                drawerFragment.setLoggedIn(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An open drawer takes the back press first. Next, the call log and contacts fragments
            // can hold it back through canExit. With any other fragment, or none, the rate dialog
            // is shown at once.
            if (drawerFragment.isDrawerOpen()) {
                drawerFragment.closeDrawer();
            } else {
                if (currentFragment != null
                        && (currentFragment instanceof CallLogFragment)) {
                    if (((CallLogFragment) currentFragment).canExit()) {
                        showRateDialog();
                    }
                } else if (currentFragment != null
                        && (currentFragment instanceof ContactsFragment)) {
                    if (((ContactsFragment) currentFragment).canExit()) {
                        showRateDialog();
                    }
                } else {
                    showRateDialog();
                }
            }

        } catch (IllegalStateException ex) {
            // If an IllegalStateException occurs while checking, it is printed only in debug
            // builds, and the rate dialog still appears so the user can leave.
            if (AppSettings.debugEnabled) {
                ex.printStackTrace();
            }
            showRateDialog();
        }
    }

    public void showRateDialog() {
        // The dialog cannot be cancelled, so back or an outside tap does not close it. Only the
        // two buttons act.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialograte);
        final LinearLayout llToolBar = dialog.findViewById(R.id.lltoolbar);
        llToolBar.setBackgroundColor(AppSettings.statusBarColor);
        TextView tvYes = dialog.findViewById(R.id.tv_yes);
        TextView tvNo = dialog.findViewById(R.id.tv_no);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store's web page first. If starting it throws, for example when no app
                // can open the link, it falls back to the market: scheme with the same package
                // name.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Goes to the superclass back handling, not this override, so the rate dialog is
                // not shown again and the default back action runs.
                CallLogListActivity.super.onBackPressed();
            }
        });
        dialog.show();
    }

    @Override
    public void onMenuIndexSelected(int index) {

        // The Handler is made on the calling thread, normally the UI thread. The chosen item is
        // acted on 200 ms later on that same thread.
        Handler handler = new Handler();

        Runnable r = new Runnable() {
            @Override
            public void run() {

                handleMenuSelection(index);
            }
        };

        handler.postDelayed(r, 200L);

    }

    private void handleMenuSelection(int menuIndex) {
        // Indexes 0 to 5 map, in order, to number search, backup and restore, blocking, settings,
        // sharing and rating. Any other index does nothing. Where an interstitial is shown, it is
        // shown right after the new screen starts, and only if it has loaded.
        switch (menuIndex) {
            case 0:
                AppSettings.onScreenChanged();

                Intent intent = new Intent(activity,
                        CallLogSearchISDActivity.class);
                startActivity(intent);
                if(GllobalItem.mInterstitialAd.isAdLoaded()) {
                    GllobalItem.mInterstitialAd.show();
                }
                CallerIdApplication.getInstance().trackEvent(
                        "MENU", "SEARCH", "Launched");
                break;

            case 1:
                AppSettings.onScreenChanged();
                openBackupRestore();
                break;

            case 2:
                startActivity(new Intent(activity, BlockActivity.class));
                if(GllobalItem.mInterstitialAd.isAdLoaded()) {
                    GllobalItem.mInterstitialAd.show();
                }
                break;

            case 3:
                startActivity(new Intent(activity, Settings.class));
                if(GllobalItem.mInterstitialAd.isAdLoaded()) {
                    GllobalItem.mInterstitialAd.show();
                }
                break;

            case 4:
                AppSettings.onScreenChanged();
                shareApp();
                break;

            case 5:
                AppSettings.onScreenChanged();
                rateApp();
                break;
        }
    }

    private void shareApp() {
        // Sends plain text with the app name and its store page through a chooser, so the user
        // picks the app to share with.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Install This Application.");
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.app_name)
                        + " is a very good application to known information about unknown callers. I recommend you to use this app: "
                        + "  https://play.google.com/store/apps/details?id="
                        + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Tell Your Friends"));
    }

    /**
     * Open/rate app page on play store
     */
    protected void rateApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + getPackageName()));
            startActivity(intent);
        } catch (Exception exp) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
                    .parse("market://details?id=" + getPackageName())));
        }
    }

    protected void showThemeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Enable and use advance theme in which user can move and close callerinfo during call time. Enable Advance Theme?");
        builder.setTitle("Advance Theme");
        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(activity, CallLogSettingActivity.class));
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // The flag is written false right after the dialog is shown, whichever button is pressed,
        // so onStart never offers it again.
        builder.create();
        builder.show();
        if (preferences != null) {
            preferences.putValue("showThemedialog", false);
        }
    }

    private void openBackupRestore() {
        // Backup and restore opens only with a network connection. Without one, a toast is shown
        // and nothing starts.
        if (AppSettings.isNetworkAvailable(this.getApplicationContext())) {
            startActivity(new Intent(activity, BackUpNRestoreActivity.class));
            if(GllobalItem.mInterstitialAd.isAdLoaded()) {
                GllobalItem.mInterstitialAd.show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectTab(tab.getPosition());
    }

    public void prepareDialer() {

    }

    /* Detach current fragment using transaction */
    public void detachCurrentFragment(FragmentTransaction transaction, FragmentManager fm) {
        // The current fragment is detached only when it is visible. A fragment that is not visible
        // stays attached in the container.
        if (transaction != null && currentFragment != null
                && currentFragment.isVisible()) {
            transaction.detach(currentFragment);
        }
    }

    /* Show concerned fragment to user */
    private void showFragment(Fragment fragment) {
        // Detaches the current fragment and brings in the new one within a single transaction.
        // Going from call log to contacts and back adds the call log fragment, detaches it, then
        // reattaches the same instance. The app bar is only ever hidden here, when the fragment
        // asks for that. commitAllowingStateLoss lets the commit go through even after the state
        // is saved, at the cost of the change being lost on restore.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            detachCurrentFragment(transaction, fragmentManager);
            if (fragment instanceof CallLogFragment) {
                if (((CallLogFragment) fragment).shouldHideAppBar()) {
                    appBar.setVisibility(View.GONE);
                }
            } else if (fragment instanceof ContactsFragment) {
                if (((ContactsFragment) fragment).shouldHideAppBar()) {
                    appBar.setVisibility(View.GONE);
                }
            }
            if (fragment != null) {

                if (fragment.isDetached()) {
                    transaction.attach(fragment);

                } else {
                    transaction.add(R.id.fragment_container, fragment);
                }
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commitAllowingStateLoss();
        }
    }

    private boolean selectTab(int position) {
        // Positions 0 to 3 are call log, contacts, dialer and search. Each case creates its
        // fragment once and reuses it afterwards. If the current fragment already has the
        // requested type, the case stops before showFragment, so only the toolbar visibility
        // changes. The dialer and search tabs hide the toolbar, and the dialer sets no title. The
        // method returns true for every position.
        AppSettings.onScreenChanged();

        switch (position) {
            case 0: {
                toolbar.setVisibility(View.VISIBLE);
                if (callLogFragment == null) {
                    callLogFragment = new CallLogFragment();
                }
                if (currentFragment != null
                        && (currentFragment instanceof CallLogFragment)) {
                    break;
                }
                showFragment(callLogFragment);
                currentFragment = callLogFragment;
                getSupportActionBar().setTitle(R.string.call_logs);
                break;
            }

            case 1: {

                toolbar.setVisibility(View.VISIBLE);
                if (contactsFragment == null) {
                    contactsFragment = new ContactsFragment();
                }
                if (currentFragment != null
                        && (currentFragment instanceof ContactsFragment)) {
                    break;
                }
                showFragment(contactsFragment);
                currentFragment = contactsFragment;
                getSupportActionBar().setTitle(R.string.contacts);
                break;
            }

            case 2: {
                toolbar.setVisibility(View.GONE);
                prepareDialer();
                if (dialerFragment == null) {
                    dialerFragment = new DialerFragment();
                }
                if (currentFragment != null
                        && (currentFragment instanceof DialerFragment)) {
                    break;
                }
                showFragment(dialerFragment);
                currentFragment = dialerFragment;
                break;
            }

            case 3: {
                toolbar.setVisibility(View.GONE);
                if (searchFragment == null) {
                    searchFragment = new SearchNumberFragment();
                }
                if (currentFragment != null
                        && (currentFragment instanceof SearchNumberFragment)) {
                    break;
                }
                showFragment(searchFragment);
                currentFragment = searchFragment;
                try {
                    getSupportActionBar().setTitle(R.string.search_number);
                    getSupportActionBar().setSubtitle(null);
                } catch (Exception ex) {
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideAppBar() {
        // Slides the bar up by its own height while fading it out over 300 ms. Setting GONE at the
        // end lets the layout take back its space.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(appBar, "translationY", -appBar.getHeight()),
                ObjectAnimator.ofFloat(appBar, "alpha", 0.0f)
        );

        animatorSet.setDuration(300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                appBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void onBackupRequested() {
        openBackupRestore();
    }

    @Override
    public void showAppBar() {

        // The bar is made visible before animating, otherwise the slide back to 0 and the fade-in
        // would not be seen.
        appBar.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(appBar, "translationY", 0.0f),
                ObjectAnimator.ofFloat(appBar, "alpha", 1.0f)
        );

        animatorSet.setDuration(300).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The interstitial is global and is destroyed here. The next onCreate of this screen loads
        // a fresh one.
        if(bannerAd != null) {
            bannerAd.destroy();
        }
        if(GllobalItem.mInterstitialAd != null) {
            GllobalItem.mInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
