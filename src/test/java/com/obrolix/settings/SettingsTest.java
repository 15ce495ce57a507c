/*
 * Exercises the settings screen against a stub server that is started fresh for each test. Before
 * each test, start launches the home screen, taps its Settings label and builds SettingsActivity
 * from the intent that home queued, so every test begins on the user tab. After each test, stop
 * shuts the server down and ends the app. The submit helper fills the account form, clicks the
 * button, and waits until either a result dialog appears or the login flag is set in shared
 * preferences. It then returns that dialog's message. The answer, loggedIn and prefs helpers read
 * this shared dialog and preference state, so tests judge each outcome through what the user would
 * see or what gets stored.
 */
package com.obrolix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.obrolix.AppHost;
import com.obrolix.magazinecentral.Id;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The settings screen and the user's account, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class SettingsTest {

    /**
     * Started in start and stopped in stop; stopping it partway through a test makes later
     * requests fail.
     */
    StubServer server;
    HomeActivity home;
    SettingsActivity settings;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        home = AppHost.launch();
        AppHost.tap(AppHost.labelled(home.getWindow().getDecorView(), "Settings"));
        // Robolectric does not run a started activity by itself, so the intent home queued is
        // taken and passed to AppHost.start, and get returns the built activity.
        settings = AppHost.start(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).get();
        // A short idle lets the screen settle before tests read the user fragment's views.
        AppHost.idle(100);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    UserActivity user() {
        // The user fragment whose form fields and buttons the helpers below drive.
        return settings.userFragment;
    }

    /** Fills the form and taps the sign in (or, in sign up mode, register) button. */
    String submit(String email, String password) throws Exception {
        user().emailField.setText(email);
        user().passwordField.setText(password);
        // The confirm field gets the same password, so one helper serves both sign in and sign up
        // mode.
        user().confirmPasswordField.setText(password);
        // Clearing the shadow's record means any dialog found afterwards came from this submit,
        // not from an earlier one.
        ShadowAlertDialog.reset();
        user().signInButton.performClick();
        // Polls at most 40 times, idling 50 ms each, about two seconds of idle in all. It stops
        // early once a non-progress dialog shows or the login flag is set; the flag covers a sign
        // in that ends without a result dialog.
        for (int i = 0; i < 40 && answer() == null && !loggedIn(); i++)
            AppHost.idle(50);
        // One more idle lets the dialog text and the stored preferences settle before they are
        // read.
        AppHost.idle(100);
        // Null means that, within the wait, no dialog appeared other than the progress one.
        return answer() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The dialog shown last, other than the progress shown meanwhile. */
    static android.app.AlertDialog answer() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so without this check the spinner shown
        // during a request would count as the answer.
        return dialog instanceof android.app.ProgressDialog ? null : dialog;
    }

    boolean loggedIn() {
        // Defaults to false, so a missing key reads as signed out.
        return prefs().getBoolean("isUserLoggedIn", false);
    }

    SharedPreferences prefs() {
        // The preference file is named after UserActivity's class name; mode 0 is private.
        return home.getSharedPreferences(UserActivity.class.getName(), 0);
    }

    @Test
    public void settingsHasFourTabsTheUserTabFirst() {
        com.actionbarsherlock.app.ActionBar bar = settings.getSupportActionBar();
        // Four tabs in all; faqInstructionsAndOptionsTabs selects tabs 1 to 3 by index.
        assertEquals(4, bar.getTabCount());
        assertEquals("User", bar.getSelectedTab().getText());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(Id.fragment_container) instanceof UserActivity);
    }

    @Test
    public void signUpSignInAndOutWithTheServersAnswers() throws Exception {
        // refused before any request
        assertEquals("Please enter valid E-mail address", submit("ann", "secret1"));
        // Too short a password is refused locally as well.
        assertEquals("Password should be atleast 6 characters", submit("ann@example.com", "abc"));
        // A well-formed address and password pass the local checks, so this message is the
        // server's reply for an unknown account.
        assertEquals("Email ID & password doesn't exists.", submit("ann@example.com", "secret1"));

        user().signUpButton.performClick();   // sign up mode
        // The mode toggle is tapped again before the second registration, whose duplicate address
        // the server refuses.
        assertEquals("Registration has been successful! Please Log-In to download magazines", submit("ann@example.com", "secret1"));
        user().signUpButton.performClick();
        assertEquals("Email ID already exists!!", submit("ann@example.com", "secret1"));
        user().signUpButton.performClick();   // back to sign in

        // A wrong password for a registered address gets the server's mismatch answer.
        assertEquals("Email ID & Password doesn't match.", submit("ann@example.com", "secret2"));
        // The correct password signs in. Its returned message is not checked; only the stored flag
        // and email are.
        submit("ann@example.com", "secret1");
        assertTrue(loggedIn());
        assertEquals("ann@example.com", prefs().getString("email", null));

        // The logout button is taken as the last Button under the fragment's root layout, so this
        // depends on the order of that layout.
        android.widget.Button logout = AppHost.find(user().rootLayout, android.widget.Button.class).get(
                AppHost.find(user().rootLayout, android.widget.Button.class).size() - 1);
        assertEquals("Logout", logout.getText().toString());
        logout.performClick();
        assertFalse(loggedIn());

        // With the server down the request fails, and the generic server error dialog is shown.
        server.stop();
        assertEquals("Encountered some error with server!! Please try again", submit("ann@example.com", "secret1"));
    }

    @Test
    public void signingUpWithAPrintSubscriptionAsksForItsId() throws Exception {
        // Sign-up mode is needed to reach the print subscription checkbox.
        user().signUpButton.performClick();
        ((android.widget.CheckBox) settings.findViewById(Id.checkBox)).setChecked(true);
        // Checking the box makes the subscription ID field visible.
        assertEquals(android.view.View.VISIBLE, settings.findViewById(Id.printSubId).getVisibility());
        // Submitting with that field left empty is refused with a prompt for the ID.
        assertEquals("Please enter the Subscription ID", submit("ann@example.com", "secret1"));
    }

    @Test
    public void faqInstructionsAndOptionsTabs() throws Exception {
        com.actionbarsherlock.app.ActionBar bar = settings.getSupportActionBar();
        // Tab 1 shows the FAQ in a web view that is loaded from the stub server.
        bar.getTabAt(1).select();
        AppHost.idle(100);
        WebView faq = (WebView) settings.findViewById(Id.webView);
        assertEquals("http://localhost:18080/faq.html", shadowOf(faq).getLastLoadedUrl());

        bar.getTabAt(2).select();
        // The instructions tab gets a longer idle before its pager is read; it holds four pages.
        AppHost.idle(200);
        ViewPager instructions = (ViewPager) settings.findViewById(Id.instructionPager);
        assertEquals(4, instructions.getAdapter().getCount());

        bar.getTabAt(3).select();
        AppHost.idle(100);
        // The flag is written directly first. Reading it back with a default of true means a
        // removed key would fail the check, so clearing must store false.
        home.getSharedPreferences("a.c.a.a.d", 0).edit().putBoolean("isLogged", true).commit();
        settings.findViewById(Id.clearCache).performClick();
        AppHost.idle(100);
        assertFalse(home.getSharedPreferences("a.c.a.a.d", 0).getBoolean("isLogged", true));
        // restoring needs a signed in user
        ShadowAlertDialog.reset();
        settings.findViewById(Id.restore).performClick();
        AppHost.idle(100);
        // With no user signed in, tapping restore shows a dialog; its text is not checked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
