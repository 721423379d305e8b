/*
 * Drives the mine tab against HomeScreen's MockWebServer. Each test sets the backend's answer,
 * opens MainActivity on the mine tab, clicks an entry, and follows the started activity through
 * AppStarter. Between setUp and tearDown the test instance is subscribed to EventBus, so
 * ActionEvent and WithdrawEvent posts land in two lists that tests clear right before the step
 * they check. SessionStore and AdCoreManager keep user state outside the test instance, so tests
 * set or capture it explicitly.
 */
package com.quavafen.stepaward.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obraren.tool.utils.DebugModeHelper;
import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.ActionEvent;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.setting.SettingActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.debugtools.DebugToolPageActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SessionStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab of the home screen and the pages it opens: login, settings, withdraw (with the user's coins) and,
 * in debug mode, the SDK's debug tools. MockWebServer is the backend (HomeScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest {

    private final HomeScreen home = new HomeScreen();
    /**
     * Copy-on-write lists, because the subscriber methods can run on the posting thread while the
     * test thread reads the lists.
     */
    private final List<ActionEvent> events = new CopyOnWriteArrayList<>();
    private final List<WithdrawEvent> withdrawals = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        home.start();
        // Registered after the backend starts, so events from the app's start also arrive; this is
        // why tests clear the lists before the action they measure.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Debug mode is switched off again so the debug entry stays hidden for the tests that
        // follow.
        DebugModeHelper.setTestMode(false);
        home.stop();
    }

    @Subscribe
    public void onActionEvent(ActionEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onWithdrawEvent(WithdrawEvent event) {
        withdrawals.add(event);
    }

    /**
     * Opens the home screen and switches to the mine tab; the mine tab's views are then found
     * through the returned activity.
     */
    private MainActivity mineTab() {
        MainActivity activity = home.open();
        HomeScreen.tab(activity, "mine");
        return activity;
    }

    /**
     * Clicks the view with this id and returns what AppStarter.follow gives for the activity that
     * the click started.
     */
    private static Activity open(Activity from, int entry) throws Exception {
        from.findViewById(entry).performClick();
        return AppStarter.follow(from);
    }

    @Test
    public void loginStoresTheSessionAndPostsTheLoginEvent() throws Exception {
        Activity login = open(mineTab(), R.id.mine_login);
        assertTrue(login instanceof LoginActivity);
        // Set only after the login page is open, so the mine tab's own requests still get the
        // default answer; a status of 0 with a token is the answer the login succeeds on.
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"status\":0,\"token\":\"tok\"}}";
        events.clear();

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        login.findViewById(R.id.login_submit).performClick();
        HomeScreen.await(login::isFinishing);

        assertEquals("tok", SessionStore.getSessionToken());
        assertEquals("13800000000", SessionStore.getUserId());
        // Exactly one ActionEvent since the clear: the login's.
        assertEquals(1, events.size());
    }

    @Test
    public void loginWithAnEmptyPhoneShowsTheServersErrorAnswer() throws Exception {
        Activity login = open(mineTab(), R.id.mine_login);
        // Captured before the refused attempt, to show afterwards that the stored token did not
        // change.
        String token = SessionStore.getSessionToken();
        // the presenter sends an empty phone number as it is; the server refuses (its success flag, under the stripped
        // key "", is false) and the network layer reads the message under the same key
        home.answer = "{\"\":false}";
        events.clear();

        login.findViewById(R.id.login_submit).performClick();
        TextView error = login.findViewById(R.id.login_error);
        HomeScreen.await(() -> error.getText().length() > 0);

        assertEquals("false", error.getText().toString());
        // On a refusal the page stays open, and no ActionEvent is posted.
        assertFalse(login.isFinishing());
        assertEquals(token, SessionStore.getSessionToken());
        assertTrue(events.isEmpty());
    }

    @Test
    public void clearingTheCacheInTheSettingsClearsTheSession() throws Exception {
        // A stored session first, so the clearing can be seen: both the token and the user id must
        // end up as empty strings.
        SessionStore.saveSession("13800000000", "channel", "tok");
        Activity setting = open(mineTab(), R.id.mine_setting);
        assertTrue(setting instanceof SettingActivity);
        events.clear();

        setting.findViewById(R.id.setting_clear_cache).performClick();

        assertEquals("", SessionStore.getSessionToken());
        assertEquals("", SessionStore.getUserId());
        assertEquals(setting.getString(R.string.mine_cache_cleared),
                ((TextView) setting.findViewById(R.id.setting_cache_state)).getText().toString());
        assertFalse(events.isEmpty());
    }

    @Test
    public void showsTheUsersCoinsAndWithdrawsAfterTheLogin() throws Exception {
        // the SDK's user info: its data under the stripped key ""
        home.answer = "{\"\":{\"userCoin\":{\"coin\":12345}}}";
        MainActivity activity = mineTab();
        TextView coin = activity.findViewById(R.id.mine_coin);
        // The coin text fills in only once the user-info answer arrives, so the test waits for
        // non-empty text before comparing it with the mine_coin string formatted with 12345.
        HomeScreen.await(() -> coin.getText().length() > 0);
        assertEquals(activity.getString(R.string.mine_coin, 12345), coin.getText().toString());
        // the debug tools are for debug mode only
        assertEquals(View.GONE, activity.findViewById(R.id.mine_debug).getVisibility());

        Activity withdraw = open(activity, R.id.mine_withdraw);
        assertTrue(String.valueOf(withdraw), withdraw instanceof WithdrawActivity);

        // no user (another test's login stays in SessionStore's static fields): withdrawing opens the login page
        AdCoreManager.setUserIdentify(null);
        TextView total = withdraw.findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        // The withdraw page must show the same 12345 coins before its button is pressed.
        HomeScreen.await(() -> "12345".contentEquals(total.getText()));
        Activity login = open(withdraw, R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // The same successful login answer as in the login test; the phone number entered here
        // becomes the id that the later withdraw request must carry.
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"status\":0,\"token\":\"tok\"}}";
        ((EditText) login.findViewById(R.id.login_phone)).setText("13912345678");
        login.findViewById(R.id.login_submit).performClick();
        HomeScreen.await(login::isFinishing);

        // the SDK has the user now: the withdraw request, with the user's id, goes to the backend
        withdraw.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick();
        // The body is cloned before reading, so the recorded buffer is not consumed; any POST
        // whose body contains the phone number passes.
        HomeScreen.await(() -> home.requests.stream().anyMatch(r -> "POST".equals(r.getMethod())
                && r.getBody().clone().readUtf8().contains("13912345678")));
    }

    @Test
    public void aLoggedInUserBackOnTheWithdrawPageWithdrawsOnlyOnAClick() {
        mineTab();
        AdCoreManager.setUserIdentify("13800000000");
        // the user leaves the page without a click and comes back
        Robolectric.buildActivity(WithdrawActivity.class).setup().pause().stop().restart().start().resume();

        // With a user set, the withdraw page going through pause, stop, restart and resume posts
        // no WithdrawEvent, since nothing was clicked.
        assertTrue(withdrawals.isEmpty());
    }

    @Test
    public void debugModeOpensTheDebugTools() {
        // Debug mode and an ANDROID_ID are set before the home screen opens, so the mine tab is
        // built with its debug entry visible.
        DebugModeHelper.setTestMode(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        MainActivity activity = mineTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_debug).getVisibility());

        // AdCoreManager.showPermissionDialog: the SDK's debug menu opens its page from the application context
        activity.findViewById(R.id.mine_debug).performClick();
        // Idling runs the click's posted work; the page is started from the application context,
        // so it is read from the application's shadow and not from the activity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), page.getComponent().getClassName());
    }
}
