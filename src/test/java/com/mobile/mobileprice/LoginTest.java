/*
 * Robolectric tests of LoginActivity in its sign-up and log-in modes, chosen by the "login" extra,
 * and of how the stored shop profile reaches the home drawer. Tests fill the form fields, press
 * btn_signup, then check field errors, the activity result and the profile held by UserProfile. A
 * null profile means no shop is logged in. Google sign-in answers are built by googleAnswer in
 * AppTest and delivered through receiveResult.
 */
package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.mobile.module.UserProfile;
import com.mobile.module.filter.Datum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    static LoginActivity open(boolean login) {
        return launch(LoginActivity.class, new Intent().putExtra("login", login));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A field counts as marked when it shows an error.
     */
    static boolean marked(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError() != null;
    }

    static void fill(LoginActivity screen, String name, String email, String password, String repeat) {
        type(screen, R.id.input_name, name);
        type(screen, R.id.input_email, email);
        type(screen, R.id.input_password, password);
        type(screen, R.id.input_password_re, repeat);
    }

    static Datum profile() {
        return UserProfile.getInstance(RuntimeEnvironment.getApplication()).getUserProfile();
    }

    @Test
    public void googleSignInFillsTheSignUpForm() {
        LoginActivity screen = launch(LoginActivity.class, null);
        // Without the "login" extra, the sign-up section stays hidden until Google returns an
        // account. The answer fills the name and email, and the shop logo points to logo.png on
        // the configured server. The Google button's first child is the view that takes the click.
        assertEquals(View.GONE, screen.findViewById(R.id.sign_up_screen).getVisibility());
        ((ViewGroup) screen.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        Intent google = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(google, Activity.RESULT_OK, googleAnswer("ctg@shop.example", "Chittagong Phones"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_up_screen).getVisibility());
        assertEquals("Chittagong Phones", ((TextView) screen.findViewById(R.id.input_name)).getText().toString());
        assertEquals("ctg@shop.example", ((TextView) screen.findViewById(R.id.input_email)).getText().toString());
        assertEquals(BuildConfig.SERVER_URL + "logo.png", screen.shopForSignUp.getShopLogo());
    }

    @Test
    public void validationMarksEveryWrongFieldAndSendsNothing() {
        LoginActivity screen = launch(LoginActivity.class, null);
        // Every field here is invalid at once. Each must be marked, nothing is sent and the screen
        // stays open.
        fill(screen, "ab", "not-an-email", "abc", "abc");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();
        assertTrue(marked(screen, R.id.input_name) && marked(screen, R.id.input_email) && marked(screen, R.id.input_password));
        assertFalse(screen.isFinishing());

        // validate accepts a name of three characters and passwords of four to ten characters. At
        // eleven characters it fails, while name and email stay unmarked.
        fill(screen, "abc", "a@b.example", "abcd", "abcd");
        assertTrue(screen.validate());
        type(screen, R.id.input_password, "abcdefghij");
        assertTrue(screen.validate());
        type(screen, R.id.input_password, "abcdefghijk");
        assertFalse(screen.validate());
        assertFalse(marked(screen, R.id.input_name) || marked(screen, R.id.input_email));

        // These values pass every other rule, but the repeated password differs, so only that
        // field is marked and no profile is stored.
        fill(screen, "Some Shop", "some@shop.example", "secret1", "secret2");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();
        assertTrue(marked(screen, R.id.input_password_re));
        assertNull(profile());
    }

    @Test
    public void signUpStoresTheNewShop() {
        LoginActivity screen = launch(LoginActivity.class, null);
        fill(screen, "Chittagong Phones", "ctg@shop.example", "ctg12345", "ctg12345");
        // The stored phone number gets the country's dialing code and a dash in front. The profile
        // also keeps the password.
        type(screen, R.id.phone_number_edt, "1812345678");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("ctg@shop.example", profile().getShopUname());
        assertEquals("Chittagong Phones", profile().getShopTitle());
        assertEquals("Bangladesh", profile().getShopCountry());
        assertEquals("+880-1812345678", profile().getShopPhone());
        assertEquals("ctg12345", UserProfile.getInstance(screen).getPassword());

        // Logging out before the second attempt means a null profile afterwards shows the repeated
        // email was refused, not left over from the first sign-up.
        LoginActivity taken = launch(LoginActivity.class, null);
        UserProfile.getInstance(screen).logoutUserProfile();
        fill(taken, "Another", "ctg@shop.example", "other1", "other1");
        taken.findViewById(R.id.btn_signup).performClick();
        idle();
        assertFalse(taken.isFinishing());
        assertNull(profile());
    }

    @Test
    public void loginModeChecksTheAccount() {
        LoginActivity screen = open(true);
        // Login mode hides the name, repeated password, country picker and phone fields, and
        // relabels the submit button and the link.
        for (int id : new int[]{R.id.input_name, R.id.input_password_re, R.id.ccp, R.id.phone_number_edt})
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        assertEquals("Log in", ((TextView) screen.findViewById(R.id.btn_signup)).getText().toString());
        assertEquals(screen.getString(R.string.create_acc), ((TextView) screen.findViewById(R.id.link_login)).getText().toString());

        // A wrong password keeps the screen open, stores no profile and leaves the stored password
        // empty.
        type(screen, R.id.input_email, "dhaka@shop.example");
        type(screen, R.id.input_password, "wrong1");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertNull(profile());
        assertEquals("", UserProfile.getInstance(screen).getPassword());

        type(screen, R.id.input_password, "dhaka123");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Dhaka Mobile House", profile().getShopTitle());
        assertEquals("dhaka123", UserProfile.getInstance(screen).getPassword());
    }

    @Test
    public void linkSwapsModesAndOpeningSignsOutOfGoogle() throws Exception {
        LoginActivity login = open(true);
        // The link reopens the screen in the other mode and closes the current one.
        login.findViewById(R.id.link_login).performClick();
        Intent swapped = shadowOf(login).getNextStartedActivity();
        assertFalse(swapped.getBooleanExtra("login", true));
        // the new screen's result goes to whoever opened this one
        assertTrue((swapped.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(login.isFinishing());
        LoginActivity signUp = open(false);
        signUp.findViewById(R.id.link_login).performClick();
        assertTrue(shadowOf(signUp).getNextStartedActivity().getBooleanExtra("login", false));

        // as the host keeps an account signed in on an earlier visit
        GoogleSignInAccount account = googleAnswer("old@mail.example", "Old").getParcelableExtra("googleSignInAccount");
        // Writes the account into the sign-in library's own store, so getLastSignedInAccount
        // returns it before the screen opens.
        zzp.zzd(RuntimeEnvironment.getApplication()).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
        LoginActivity again = open(false);
        // Opening the sign-up screen signs out in the background, so the test idles until the
        // account is gone.
        idleUntil(() -> GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()) == null);
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
        // its button still starts Google sign-in, and the answer fills the form
        ((ViewGroup) again.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        Intent google = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(google, Activity.RESULT_OK, googleAnswer("new@mail.example", "New Shop"));
        assertEquals("New Shop", ((TextView) again.findViewById(R.id.input_name)).getText().toString());
    }

    @Test
    public void homeDrawerShowsTheLoggedInShopAndLogsOut() throws Exception {
        LoginActivity screen = open(true);
        type(screen, R.id.input_email, "berlin@shop.example");
        type(screen, R.id.input_password, "berlin1");
        screen.findViewById(R.id.btn_signup).performClick();
        idle();

        // The home screen's filter options include the logged-in shop. The drawer header shows the
        // shop's title and country, with logout shown in place of login.
        MainActivity home = launch(MainActivity.class, null);
        assertEquals("berlin@shop.example", home.filterOptions.getUser().get(0).getShopUname());
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_profile).getVisibility());
        assertEquals("Berlin Phone Store", ((TextView) home.findViewById(R.id.title_profile)).getText().toString());
        assertEquals("Germany", ((TextView) home.findViewById(R.id.details_profile)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_logout).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_login).isVisible());

        HomeTest.drawer(home, R.id.nav_logout);
        // Logout clears the profile in the background. Afterwards the header is hidden and the
        // login entry is visible again.
        idleUntil(() -> profile() == null);
        assertNull(profile());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.nav_profile).getVisibility());
        assertTrue(nav.getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_logout).isVisible());
    }
}
