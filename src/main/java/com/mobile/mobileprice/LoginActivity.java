/*
 * Lets a user sign up for or log in to a shop account on the server, with optional Google sign-in
 * to prefill the form. onCreate picks the mode from the "login" extra and hides the sign-up-only
 * fields in login mode. The submit button runs validate(), fills the shared shopForSignUp record
 * and posts it in the background; a good reply saves the profile and returns RESULT_OK to the
 * caller. A Google result goes through onActivityResult to handleSignInResult and updateUI, which
 * copy the photo, name and email into the same record and fields before the user submits.
 */
package com.mobile.mobileprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.mobile.adapter.AsyncTask;
import com.mobile.module.filter.Datum;
import com.mobile.module.filter.Shopmanager;
import com.rilixtech.CountryCodePicker;
import com.utils.VLog;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    /**
     * Request code the caller passes to startActivityForResult, so its own onActivityResult can
     * tell this screen's result apart.
     */
    public static final int RESULT_CODE_USER = 1012;


    @Override
    void updateProfile() {
    }

    EditText _nameText, _passwordText, _passwordTextre, _emailText;
    Button _signupButton;
    TextView _loginLink;
    CountryCodePicker ccp;
    AppCompatEditText edtPhoneNumber;
    /**
     * Record built up for the sign-up request; updateUI stores the Google photo URL here before
     * signup() fills in the other fields.
     */
    Datum shopForSignUp;
    /**
     * True when the screen is in login mode, taken from the "login" extra in onCreate; it decides
     * both the visible fields and which endpoint signup() calls.
     */
    private boolean isLogin = false;

    /**
     * Opens this screen in login mode (true) or sign-up mode (false) with RESULT_CODE_USER as the
     * request code.
     */
    public static void startActivityForResult(Activity activity, boolean login) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("login", login), RESULT_CODE_USER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        shopForSignUp = new Datum();
        // The mode must be read before the listeners and the visibility block below, because both
        // test isLogin.
        isLogin = getIntent().getBooleanExtra("login", false);

        _nameText = findViewById(R.id.input_name);
        _emailText = findViewById(R.id.input_email);
        _passwordText = findViewById(R.id.input_password);
        _passwordTextre = findViewById(R.id.input_password_re);
        _signupButton = findViewById(R.id.btn_signup);
        _loginLink = findViewById(R.id.link_login);


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        SignInButton signInButton = findViewById(R.id.sign_in_button);

        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        // When a Google account is already cached, it is signed out first; the sign-in button
        // works either way.
        if (account != null) {
            signOut();
        }
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });

        _signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm-password check only applies in sign-up mode, since that field is
                // hidden in login mode.
                if (!isLogin && !_passwordText.getText().toString().equals(_passwordTextre.getText().toString())) {
                    _passwordTextre.setError("password mismatch...");
                } else {
                    signup();
                }
            }
        });

        _loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching between login and sign-up relaunches this screen with the opposite
                // flag and finishes this instance. The new instance reads the flag in onCreate, and
                // its result is forwarded to whoever opened this one.
                if (isLogin) {
                    startActivity(new Intent(LoginActivity.this, LoginActivity.class).putExtra("login", false).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    finish();
                } else {
                    startActivity(new Intent(LoginActivity.this, LoginActivity.class).putExtra("login", true).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    finish();
                }
            }
        });

        ccp = findViewById(R.id.ccp);
        edtPhoneNumber = findViewById(R.id.phone_number_edt);
        // Links the picker to the phone field, so the picker supplies the country code and country
        // name that signup() reads.
        ccp.registerPhoneNumberTextView(edtPhoneNumber);

        if (isLogin) {
            _passwordTextre.setVisibility(View.GONE);
            _nameText.setVisibility(View.GONE);
            // The hidden name field gets a placeholder value so that validate's rule of at least 3
            // characters still passes in login mode.
            _nameText.setText("login");
            ccp.setVisibility(View.GONE);
            edtPhoneNumber.setVisibility(View.GONE);
            _loginLink.setText(getString(R.string.create_acc));
            _signupButton.setText(getString(R.string.log_in));
            _emailText.setEnabled(true);
        }
    }

    /**
     * Validates the form, fills shopForSignUp and sends it from a background task. Success ends
     * the screen through onSignupSuccess; failure shows a toast.
     */
    public void signup() {
        VLog.w("Signup");
        if (!validate()) {
            onSignupFailed();
            return;
        }

        String name = _nameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();
        shopForSignUp.setShopUname(email);
        shopForSignUp.setShopTitle(name);
        shopForSignUp.setShopCountry(ccp.getSelectedCountryName());
        shopForSignUp.setShopDate("" + System.currentTimeMillis());
        shopForSignUp.setShopAddress("");
        shopForSignUp.setShopLink("");
        shopForSignUp.setShopLocation("");
        // Joins the dial code and the typed number with a dash, for example "+91" and "98765" give
        // "+91-98765".
        shopForSignUp.setShopPhone(ccp.getSelectedCountryCodeWithPlus() + "-" + edtPhoneNumber.getText().toString());
        shopForSignUp.setShopPass(password);
        new AsyncTask(this, new AsyncTask.setOnAsynListener() {
            boolean loginStatus = false;
            // Default shown when the request throws, for example on a network or parse error,
            // because only the server reply overwrites it.
            String errorMessage = "Error in signup";
            String api = "shop_regi.php";

            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HashMap<String, String> map = new HashMap<>();
                // Sign-up sends the whole record as JSON under "shop_regi". Login switches the
                // endpoint to shop_login.php and sends only the user name and password.
                if (!isLogin)
                    map.put("shop_regi", new Gson().toJson(shopForSignUp));
                else {
                    api = "shop_login.php";
                    map.put("uname", _emailText.getText().toString());
                    map.put("shop_pass", _passwordText.getText().toString());
                }
                OkHttpClient client = new OkHttpClient();
                FormBody.Builder builder = new FormBody.Builder();
                for (String key : map.keySet())
                    builder.add(key, map.get(key));
                // Paging values and the signature are sent with every request in both modes.
                builder.add("page", "" + page);
                builder.add("total", "" + totalPerPage);
                builder.add("signature", SIGNATURE);
                Request request = new Request.Builder().url(BuildConfig.SERVER_URL + api).post(builder.build()).build();
                try {
                    Response response = client.newCall(request).execute();
                    String result = response.body().string();
                    VLog.w("server : " + result);
                    Shopmanager mobile = new Gson().fromJson(result, Shopmanager.class);
                    // Success needs code 1 and at least one record. The first record is saved
                    // along with the typed password; any other reply takes its message from
                    // getResult().
                    if (mobile.getCode() == 1) {
                        if (mobile.getData().size() > 0) {
                            loginStatus = true;
                            userProfile().saveUserProfile(mobile.getData().get(0), password);
                        } else {
                            errorMessage = mobile.getResult();
                            userProfile().errorUserProfile();
                        }
                    } else {
                        errorMessage = mobile.getResult();
                        userProfile().errorUserProfile();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressUpdate(int page) {
            }

            @Override
            public void onPostExecute() {
                // On a failure the screen stays open and shows the error message.
                if (loginStatus) {
                    onSignupSuccess();
                } else {
                    VLog.w(errorMessage);
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }


            }
        }).execute();


    }


    /**
     * Returns RESULT_OK with no data and closes, so the caller gets its result under
     * RESULT_CODE_USER.
     */
    public void onSignupSuccess() {
        setResult(RESULT_OK, null);
        finish();
    }

    public void onSignupFailed() {
        _signupButton.setEnabled(true);
    }

    /**
     * Checks every field, not just the first bad one, so all errors appear together. A field that
     * passes has its old error cleared.
     */
    public boolean validate() {
        boolean valid = true;

        String name = _nameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        if (name.isEmpty() || name.length() < 3) {
            _nameText.setError("at least 3 characters");
            valid = false;
        } else {
            _nameText.setError(null);
        }


        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _emailText.setError("enter a valid email address");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        // Only the length is checked, 4 to 10 characters inclusive, so "abc" fails and "abcd"
        // passes.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            _passwordText.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            _passwordText.setError(null);
        }

        return valid;
    }


    private static final int RC_SIGN_IN = 1000;

    GoogleSignInClient mGoogleSignInClient;

    /**
     * Opens Google's account chooser; the result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Success passes the account to updateUI. On an ApiException the failure is only logged and
     * the form is left as it was.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            VLog.w("handleSignInResult:success");
            // Signed in successfully, show authenticated UI.
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            VLog.w("handleSignInResult:error", e.getMessage());
        }
    }

    /**
     * Shows the Google photo and reveals the sign_up_screen view. It prefills name and email,
     * which still go through validate when the user submits.
     */
    private void updateUI(GoogleSignInAccount account) {
        shopForSignUp.setShopLogo(account.getPhotoUrl() + "");
        Glide.with(this)
                .load(shopForSignUp.getShopLogo())
                .placeholder(R.drawable.thumb)
                .error(R.drawable.thumb)
                .into(((ImageView) findViewById(R.id.profile_thum)));
        findViewById(R.id.sign_up_screen).setVisibility(View.VISIBLE);
        _nameText.setText(account.getDisplayName());
        _emailText.setText(account.getEmail());


    }

    private void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    private void revokeAccess() {
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
}
