/*
 * Runs the app's main screen: onCreate builds a Google sign-in client that asks for email, openid
 * and an id token for the web client id from resources, opens the storage and camera permission
 * screen, fills a one-tab pager, offers the pro upgrade to non-premium users, caches campaign data
 * in shared preferences and sets up native ads. Two paths lead into EditImageActivity: a gallery
 * pick returns as request 1012, and an image result for request 200 goes through the crop screen
 * and returns as 203. Sign-in starts as request 1000 from onLogOutClick or the wallet sheet, and
 * onActivityResult turns the Google id token into a Firebase credential whose outcome goes to
 * MainSignInListener. registerUser posts a Firebase user and hands the reply to
 * handleLoginResponse, which stores the is_login and is_premium flags and restarts the app at
 * Splash_Activity. The flags in prefManager and the shared progress dialog are the state these
 * methods have in common.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.accounts.Account;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.internal.Preconditions;

import app.adapter.FragmentPagerAdapter;
import app.databinding.ProCancelBinding;
import app.databinding.DialogBinding;
import app.fragments.StoryFragment;
import app.listeners.ActivityCloseListener;
import app.listeners.DismissClickListener;
import app.listeners.MainSignInListener;
import app.listeners.PremiumPurchaseListener;
import app.listeners.UserDataRequest;
import app.prefs.AppPrefs;
import app.billing.PurchaseHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.utils.MyApplication;
import com.lorbera.cbphotoeditornew.utils.ads.CustomNativeAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.util.ObjectUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so code given this activity can reach them; registerUser, for one, creates and
 * shows progressDialog through its MainActivity parameter.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * fragments and tabTitles are parallel lists: the title at index i labels the fragment at
     * index i, and the adapter is handed these same list objects.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> tabTitles;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Created on the first registerUser call and reused after that; hideProgress dismisses it on
     * both the success and the error path.
     */
    public ProgressDialog progressDialog;

    public LinearLayout logOutLayout;
    public ImageView menuButton;
    /**
     * Built as the last step of onCreate, so it stays null if onCreate stops earlier; onDestroy
     * checks for that.
     */
    public CustomNativeAds nativeAds;
    public TextView loginText;
    public TextView userNameText;
    /**
     * Replaced by a new dialog on each back press made while the drawer is closed.
     */
    public Dialog exitDialog;


    /**
     * Built in onCreate with an id token request, which the Firebase credential needs;
     * onLogOutClick and the wallet sheet's login button both launch its sign-in intent.
     */
    public GoogleSignInClient signInClient;
    public FirebaseAuth firebaseAuth;
    /**
     * Holds the is_login and is_premium flags that decide the pro banner, the upsell dialog, the
     * wallet action and the logout flow.
     */
    public AppPrefs prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ///////////////////////////////////for login//////////////////////////////////////////////
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(googleSignInOptions);

        // Each setting of the default options is copied out so a changed option set can be built
        // from them; the scope set must be mutable because email and openid are added below.
        Set scopes = new HashSet<>(googleSignInOptions.getScopes());
        boolean isServerAuthCodeRequested = googleSignInOptions.isServerAuthCodeRequested();
        boolean isForceCodeForRefreshToken = googleSignInOptions.isForceCodeForRefreshToken();
        boolean isIdTokenRequested = googleSignInOptions.isIdTokenRequested();
        String serverClientId = googleSignInOptions.getServerClientId();
        Account account = googleSignInOptions.getAccount();
        String hostedDomain = googleSignInOptions.getHostedDomain();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionParcelableMap = GoogleSignInOptions.extensionsByType(googleSignInOptions.getExtensions());
        String logSessionId = googleSignInOptions.getLogSessionId();
        String defaultClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(defaultClientId);
        // The web client id must be non-empty, and a server client id already in the defaults must
        // equal it; either failure throws an IllegalArgumentException and onCreate stops.
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(defaultClientId), "two different server client ids provided");
        scopes.add(Scopes.EMAIL);
        // When the games and games_lite scopes are both present, games_lite is dropped.
        if(scopes.contains(Scopes.GAMES)&&scopes.contains(Scopes.GAMES_LITE)){
            scopes.remove(Scopes.GAMES_LITE);
        }
        // Email was added just above and games_lite is removed only while games stays, so the set
        // is never empty here and openid is always added.
        if (account==null||!scopes.isEmpty()) {
            scopes.add(Scopes.OPEN_ID);
        }

        // The rebuilt options always request an id token for defaultClientId; that id token is
        // what the request 1000 handler turns into a Firebase credential.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, isServerAuthCodeRequested, isForceCodeForRefreshToken, defaultClientId,
                hostedDomain, extensionParcelableMap, logSessionId));
        firebaseAuth = FirebaseAuth.getInstance();
        getSupportActionBar().hide();

        prefManager = new AppPrefs(this);
        // Granting needs no action; a denial finishes this activity, so the screen closes when the
        // user refuses the requested permissions.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {//fail
                finish();
            }
        };

        userNameText = findViewById(R.id.tv_user_name);
        ((TextView) findViewById(R.id.tv_version)).setText("V1.6");
        TedPermission.Builder permissionBuilder = TedPermission.with(this);
        permissionBuilder.listener = permissionlistener;
        permissionBuilder.denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        // The permissions are assigned inside the check; the array literal holds three entries, so
        // the exception is never thrown here.
        if (ObjectUtils.isEmpty(permissionBuilder.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // open the permission request screen
        Intent permissionIntent = new Intent(permissionBuilder.context, TedPermissionActivity.class);
        permissionIntent.putExtra("permissions", permissionBuilder.permissions);
        permissionIntent.putExtra("rationale_title", (CharSequence) null);
        permissionIntent.putExtra("rationale_message", (CharSequence) null);
        permissionIntent.putExtra("deny_title", (CharSequence) null);
        permissionIntent.putExtra("deny_message", permissionBuilder.denyMessage);
        permissionIntent.putExtra("package_name", permissionBuilder.context.getPackageName());
        permissionIntent.putExtra("setting_button", permissionBuilder.hasSettingBtn);
        permissionIntent.putExtra("denied_dialog_close_text", permissionBuilder.deniedCloseButtonText);
        permissionIntent.putExtra("rationale_confirm_text", permissionBuilder.rationaleConfirmText);
        permissionIntent.putExtra("setting_button_text", (CharSequence) null);
        permissionIntent.putExtra("screen_orientation", permissionBuilder.requestedOrientation);
        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The listener is pushed onto the shared static stack before the screen starts; the stack
        // is created on first use so the push has somewhere to go.
        if (TedPermissionActivity.permissionListenerStack == null) {
            TedPermissionActivity.permissionListenerStack = new ArrayDeque<>();
        }
        TedPermissionActivity.permissionListenerStack.push(permissionBuilder.listener);
        permissionBuilder.context.startActivity(permissionIntent);
        // Each requested permission is marked as no longer a first request, under keys such as
        // IS_FIRST_REQUEST_android.permission.CAMERA in the PREFS_NAME_PERMISSION preferences.
        for (String permission : permissionBuilder.permissions) {
            permissionBuilder.context.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false)
                    .apply();
        }
        logOutLayout = findViewById(R.id.lnr_log_out);
        loginText = findViewById(R.id.login_text);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        menuButton = findViewById(R.id.img_munu);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // The pager holds a single StoryFragment tab titled to match.
        fragments.add(new StoryFragment());
        tabTitles.add("CB Photo Editor");

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        adapter.fragments = fragments;
        adapter.titles = tabTitles;
        // The pager is wired only when the layout has one; tabLayout is assumed present whenever
        // viewPager is.
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
        }
        TextView title = findViewById(R.id.tv_title);
        LinearLayout remove = findViewById(R.id.remove_lay);
        LinearLayout lay_hot = findViewById(R.id.lay_hot);
        // The pro banner changes only when both views exist; premium users see the title text with
        // the hot layout hidden, and others get a tap target opening PlanSelectActivity.
        if (lay_hot != null && title != null) {
            if (prefManager.isPremium()) {
                title.setText("You Are Pro");
                lay_hot.setVisibility(View.GONE);
            } else {
                lay_hot.setVisibility(View.VISIBLE);
                title.setText("Go Pro");
                remove.setOnClickListener(view -> startActivity(new Intent(this, PlanSelectActivity.class)));
            }
        }

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDrawerClick(v);
            }
        });
        PurchaseHelper purchaseHelper = new PurchaseHelper(this, new PremiumPurchaseListener(this));
        // Shown on every creation of this activity while the user is not premium, including a
        // recreation after rotation.
        if (!prefManager.isPremium()) {
            Dialog premiumDialog = new Dialog(this);
            ProCancelBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.dailog_ask_premium, null, false));
            // Layout params are copied from the window's current attributes, and only width and
            // height are changed to wrap content; the transparent background leaves only the
            // inflated layout drawn.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(premiumDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            premiumDialog.getWindow().setAttributes(lp);
            premiumDialog.setContentView(binding.getRoot());

            binding.cancelLayout.setOnClickListener(view -> premiumDialog.dismiss());
            // The dialog is dismissed before PlanSelectActivity starts, so it is gone when the
            // user returns.
            binding.goProLayout.setOnClickListener(view -> {
                premiumDialog.dismiss();
                startActivity(new Intent(this, PlanSelectActivity.class));
            });
            premiumDialog.show();
        }
        // The request runs asynchronously; only a non-null body whose status is true replaces the
        // stored value, and a failure or a false status leaves the earlier cached list untouched.
        RetrofitClient.getService().getCampaign("YOUR_CAMPAIGN_KEY", 1).enqueue(new Callback<Campaign>() {
            @Override
            public void onResponse(Call<Campaign> call, Response<Campaign> response) {
                Campaign campaign = response.body();
                if (campaign != null) {
                    if (campaign.getStatus()) {
                        SharedPreferences.Editor editor = getSharedPreferences("com.lorbera.cbphotoeditornew", Context.MODE_PRIVATE).edit();
                        ArrayList<Campaign.Data> data = (ArrayList<Campaign.Data>) campaign.getData();
                        // The data list is stored as a JSON string under the campaign key in the
                        // preferences file named after the package.
                        editor.putString("campaign", new Gson().toJson(data));
                        editor.apply();
                    }
                }
            }

            @Override
            public void onFailure(Call<Campaign> call, Throwable t) {

            }
        });
        nativeAds = new CustomNativeAds(this, (LinearLayout) findViewById(R.id.ads_container), R.layout.admob_drawer, R.layout.fb_drawer, R.layout.custom_ads_drawer);

    }

    @Override
    public void onDestroy() {
        // Turning the flag off before super.onDestroy tells the ad helper to stop showing ads for
        // this activity.
        if (nativeAds != null) {
            nativeAds.isEnabledAds = false;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode -1 is RESULT_OK. When the picked uri needs the storage permission, only the read
        // permission is requested (code 0) and no crop starts. Otherwise the crop screen opens and
        // reports back as request 203.
        if (requestCode == 200 && resultCode == -1) {
            Uri imageUri = CropImage.getPickImageResultUri(this, intent);
            // The crop screen needs a readable uri, so when the check reports the read permission
            // is needed, it is requested and the flow stops here.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
            } else {
                // Guidelines are always drawn and multi-touch resizing is on; validate throws if
                // any option is out of range.
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.guidelines = CropImageView.Guidelines.ON;
                cropOptions.multiTouchEnabled = true;
                cropOptions.validate();
                cropOptions.validate();
                // The crop screen takes the source uri and the options from one bundle nested
                // under CROP_IMAGE_EXTRA_BUNDLE.
                Intent intent1 = new Intent();
                intent1.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent1.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent1, 203);

            }
        }
        // Result of the gallery picker from onEditClick; the picked uri is queried for its file
        // path column.
        if (resultCode == -1 && requestCode == 1012) {
            Uri data = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (data != null) {
                Cursor cursor = this.getContentResolver().query(data, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Only the first row is read, since a single picked image gives a single row.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    // A null or empty path shows a retry toast; otherwise the path goes to
                    // EditImageActivity as type 2 with isPremium true, returning as request 987.
                    if (picturePath == null || picturePath.isEmpty()) {
                        Toast.makeText(this, "Please try again with new picture\uD83D\uDE07...!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(this, EditImageActivity.class);
                        intent1.putExtra("image", picturePath);
                        intent1.putExtra("type", "2");
                        intent1.putExtra("isPremium", true);
                        startActivityForResult(intent1, 987);
                    }
                    // The cursor is closed after either branch, so the retry toast path does not
                    // leave it open.
                    cursor.close();
                }
            }
        }
        // The crop result is read only when an intent came back. 204 is the crop error code, and
        // its message comes from result.getError().
        if (requestCode == 203) {
            // result stays null when no intent came back.
            CropImageView.CropResult result = intent != null ? (CropImage.ActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == -1) {
                Log.d("TAG", "onActivityResult: " + result.getUri());
                Intent intent1 = new Intent(this, EditImageActivity.class);
                // The cropped file's path is sent with the same extras as the gallery path, so
                // EditImageActivity gets one shape of input from both.
                intent1.putExtra("image", result.getUri().getPath());
                intent1.putExtra("type", "2");
                intent1.putExtra("isPremium", true);
                startActivityForResult(intent1, 987);
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
        // A cancelled sign-in or a missing intent leaves this block without doing anything.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && intent != null) {
                // Sign-in result from either sign-in client. A failure is only logged
                // and shows nothing to the user.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try {
                    // getResult throws ApiException when sign-in failed, which skips the Firebase
                    // step.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());
                    // The Firebase result goes to MainSignInListener.
                    AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new MainSignInListener(this));
                } catch (ApiException e) {
                    Log.w("GoogleActivity", "Google sign in failed", e);
                }
            }
        }
    }

    public void onDrawerClick(View view) {
        // open the start drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
    }

    /**
     * Back never calls the default handler, so it does not finish the activity itself: it closes
     * an open drawer, or else shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        boolean isDrawerOpen = drawer.isDrawerOpen(Gravity.START);
        if (isDrawerOpen) {
            drawer.closeDrawer(Gravity.START);
        } else {

            LayoutInflater mInflater = LayoutInflater.from(this);
            View mView = mInflater.inflate(R.layout.alert_native_lout, null);
            exitDialog = new Dialog(this);
            exitDialog.setContentView(mView);
            LinearLayout btn_yes = mView.findViewById(R.id.btn_yes);
            LinearLayout btn_no = mView.findViewById(R.id.btn_no);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(exitDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.getWindow().setAttributes(lp);
            // Non-cancelable, so back and outside touches cannot dismiss it; only the yes and no
            // listeners, each given this activity, act on it.
            exitDialog.setCancelable(false);
            btn_yes.setOnClickListener(new ActivityCloseListener(this));

            btn_no.setOnClickListener(new DismissClickListener(this));


            exitDialog.show();

        }
    }


    /**
     * Runs again on each return to this screen, such as after sign-in, so the name and the login
     * or logout label follow the current Firebase user; firebaseAuth is set in onCreate before
     * this runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A signed-in Firebase user's display name is shown. The logout row is shown in both
        // states.
        if (firebaseAuth != null) {
            if (firebaseAuth.getCurrentUser() != null) {
                userNameText.setVisibility(View.VISIBLE);
                userNameText.setText(firebaseAuth.getCurrentUser().getDisplayName());
                loginText.setText("Logout");
            } else {
                userNameText.setVisibility(View.GONE);
                loginText.setText("Login");
            }
            logOutLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A signed-in user is signed out of Firebase, is_login is cleared, and the app restarts at
     * Splash_Activity, with finishAffinity closing this activity and those below it in the task.
     */
    public void onLogOutClick(View view) {
        if (firebaseAuth.getCurrentUser() != null) {
            firebaseAuth.signOut();
            prefManager.editor.putBoolean("is_login", false).apply();
            startActivity(new Intent(MainActivity.this, Splash_Activity.class));
            finishAffinity();
        } else {
            // With no user, the Google sign-in intent starts, and its result arrives as request
            // 1000.
            startActivityForResult(signInClient.getSignInIntent(), 1000);
        }
    }

    /**
     * The gallery opens only when Edit_activity.requestStoragePermissions returns true; the pick
     * returns as request 1012.
     */
    public void onEditClick(View view) {
        if (Edit_activity.requestStoragePermissions(this)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1012);
        }
    }

    /**
     * Sizes the sheet to the display height in pixels: with heightPixels 2340, the layout height
     * and the peek height are both 2340 and the sheet is expanded.
     */
    public static void setBottomSheetFullHeight(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        int height = screenHeight;
        if (layoutParams != null) {
            layoutParams.height = height;
        }
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setPeekHeight(height);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A stored is_login flag goes straight to plan selection; otherwise a login bottom sheet is
     * shown.
     */
    public void onWalletClick(View view) {
        if (prefManager.prefs.getBoolean("is_login", false)) {
            startActivity(new Intent(MainActivity.this, PlanSelectActivity.class));

        } else {
            // A second option set is copied from the defaults; unlike onCreate, it keeps the
            // defaults' id token flag and server client id.
            GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            Preconditions.checkNotNull(signInOptions);
            Set scopes = new HashSet<>(signInOptions.getScopes());
            boolean serverAuthCodeRequested = signInOptions.isServerAuthCodeRequested();
            boolean forceCodeForRefreshToken = signInOptions.isForceCodeForRefreshToken();
            boolean idTokenRequested = signInOptions.isIdTokenRequested();
            String serverClientId = signInOptions.getServerClientId();
            Account account = signInOptions.getAccount();
            String hostedDomain = signInOptions.getHostedDomain();
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(signInOptions.getExtensions());
            String logSessionId = signInOptions.getLogSessionId();
            scopes.add(Scopes.EMAIL);
            if (scopes.contains(Scopes.GAMES) && scopes.contains(Scopes.GAMES_LITE)) {
                scopes.remove(Scopes.GAMES_LITE);
            }
            // The openid scope is added here only when an id token was requested, and only then if there is
            // no account or the scope set is non-empty.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(Scopes.OPEN_ID);
            }
            GoogleSignInClient walletSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId));

            // Theme 0 picks the dialog's default theme; the show listener stretches the sheet to
            // full height each time it appears.
            final BottomSheetDialog sheet = new BottomSheetDialog(this, 0);
            DialogInterface.OnShowListener mOnShowListener = new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    setBottomSheetFullHeight(MainActivity.this, bottomSheetDialog);
                }
            };
            sheet.setOnShowListener(mOnShowListener);
            DialogBinding updateLayBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_login, null, false);
            // When the sheet container exists, it is expanded and set to skip the collapsed state.
            FrameLayout bottomSheet = sheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            }

            // The close image dismisses the sheet without signing in.
            updateLayBinding.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                }
            });
            updateLayBinding.loginButton.setOnClickListener(view1 -> {
                // Sign-in starts before the sheet is dismissed, and its result arrives as request
                // 1000.
                // It uses the client that asks for an id token, which Firebase needs.
                startActivityForResult(signInClient.getSignInIntent(), 1000);
                sheet.dismiss();
            });
            sheet.setContentView(updateLayBinding.getRoot());
            sheet.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so both login paths can call it
     * freely.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null response does nothing, leaving the progress dialog up. is_login is set once status
     * parses; when status is not 1, the object under key 0 sets is_premium, true only for a day
     * difference above 0, so 5 gives true and 0 or -3 gives false.
     */
    public void handleLoginResponse(String response) {
        if (response != null) {
            Log.e("TAG", "socialLogin: " + response);
            try {
                JSONObject obj = new JSONObject(response);
                int status = obj.getInt("status");
                prefManager.editor.putBoolean("is_login", true).apply();
                if (status != 1) {
                    JSONObject data = obj.getJSONObject("0");
                    prefManager.editor.putBoolean("is_premium", MyApplication.getDaysDifference(data.getString("subscription_end_date")) > 0);
                    prefManager.editor.apply();
                    Toast.makeText(this, "Login Successfully", Toast.LENGTH_SHORT).show();
                }
                hideProgress();
                startActivity(new Intent(MainActivity.this, Splash_Activity.class));
                finishAffinity();
            } catch (JSONException e) {
                hideProgress();
                startActivity(new Intent(MainActivity.this, Splash_Activity.class));
                finishAffinity();
            }
        }
    }


    /**
     * A null user shows an error toast and sends nothing. Otherwise one progress dialog is created
     * on first use, shown unless already showing, and stays up until the reply or error handler
     * hides it.
     */
    public static void registerUser(MainActivity ma, FirebaseUser user) {
        if (user != null) {
            if (ma.progressDialog == null) {
                ma.progressDialog = new ProgressDialog(ma);
                ma.progressDialog.setTitle("Login!");
                ma.progressDialog.setMessage("Please Wait...");
                ma.progressDialog.setCancelable(false);
            }
            if (!ma.progressDialog.isShowing()) {
                ma.progressDialog.show();
            }

            // method 1 is a POST request
            Request stringRequest = new UserDataRequest(ma, 1,
                    "https://backend.example/create_user.php",
                    (response -> ma.handleLoginResponse(response)),
                    error -> {
                        ma.hideProgress();
                        Log.e("error is ", "" + error);
                    });
            // A new Volley queue is made from the application context on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(ma.getApplicationContext());
            // A 60000 ms first timeout, one retry and a backoff multiplier of 1.0 give the retry a
            // timeout of 60000 + 60000 × 1.0 = 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(ma, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The drawer is closed before the privacy screen opens, so it is shut on return.
     */
    public void onPrivacyClick(View view) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);

        startActivity(new Intent(this, Privacy_activity.class));
    }

    /**
     * The more apps link comes from the ad ids stored in prefManager.
     */
    public void onMoreClick(View view) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(prefManager.getAdmobIds().getMoreAppsUrl())));
    }

    public void onRateUsClick(View view) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);

        }

    }
}
