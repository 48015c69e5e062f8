/*
 * Tests the sign-in screens against the backend server: phone-and-password login, auto-login from
 * stored credentials on the slide screen, activation by an SMS code followed by setting a
 * password, and password change. Each test drives the activities with typed text and clicks. It
 * waits with waitFor for replies, then checks the started Intent, the toasts, what UserInfoManager
 * stored, and the password the backend now holds. Passwords are compared in the form
 * DesEncrypt.encryptDES produces, both in local storage and on the server.
 */
package com.renritix.sunboyparents.signin;

import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.slide.activity.SlideActivity;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.activity.UserRegisterActivity;
import com.renritix.sunboyparents.user.activity.UserSetPassActivity;
import com.renritix.sunboyparents.util.DesEncrypt;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import cn.smssdk.SMSSDK;

/** Sign-in jobs: log in, auto-login, activation by SMS, password change, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private static final String MOTHER = "13800000001";   // seeded parent of a kindergarten child, password 123456
    private static final String INACTIVE = "13800000003"; // seeded parent not activated yet

    /**
     * The server of the running test; password reads its users table to see what was stored.
     */
    private BackendServer server;
    private Context app;
    /**
     * The app's stored account state, which tests set before a start and check after a login or
     * logout.
     */
    private UserInfoManager uim;

    /**
     * Before each test, starts the server and clears the first-start flag.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        uim = UserInfoManager.getInstance(app);
        uim.setFirstStart(false);
    }

    /**
     * JUnit runs this after each test, even a failing one, so the server is always stopped.
     */
    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then runs the main looper's due tasks so the click's immediate effects, such as a
     * toast, are visible at once.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * peekNextStartedActivity leaves the Intent in the queue, so opened and later started calls
     * all see the same Intent.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    /**
     * True only when an activity was started and it is of the given class.
     */
    private static boolean opened(Activity a, Class<?> cls) {
        Intent i = started(a);
        return i != null && i.getComponent().getClassName().equals(cls.getName());
    }

    /**
     * Reads the password the backend holds for that phone number in its users table.
     */
    private String password(String phone) {
        return server.find("users", "userName", phone).get("password").getAsString();
    }

    @Test
    public void logInWithPhoneAndPasswordStoresTheAccountAndOpensTheMainScreen() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.edit_user_name, MOTHER);
        type(login, R.id.edit_user_pass, "123456");
        // The login reply arrives asynchronously; the main screen opens with the account in its
        // extras and the stored login flag set.
        click(login, R.id.user_login);
        waitFor(() -> opened(login, MainActivity.class) && uim.getIsLogin());
        assertEquals("0", started(login).getStringExtra("logintype"));
        assertEquals(MOTHER, started(login).getStringExtra("username"));
        assertEquals(MOTHER, uim.getLoginAccount());
        // The password is stored encrypted with DesEncrypt, not as typed.
        assertEquals(DesEncrypt.encryptDES("123456"), uim.getPassword());
        assertEquals("u1001", uim.getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInRefusesEmptyOrMalformedPhoneAndWrongPassword() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // An empty phone number is refused before any request is sent.
        click(login, R.id.user_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 is refused as malformed, again without a request.
        type(login, R.id.edit_user_name, "2380000000");
        click(login, R.id.user_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_user_name, MOTHER);
        type(login, R.id.edit_user_pass, "wrong1");
        click(login, R.id.user_login);
        // The wrong password is only known from the server's reply, so the error toast is awaited
        // rather than asserted at once.
        waitFor(() -> "用户密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));
        assertFalse(uim.getIsLogin());
    }

    @Test
    public void aStoredLoginLogsInAgainAtTheNextStart() throws Exception {
        // Stored login flag, account and encrypted password are what the slide screen uses to log
        // in again at start.
        uim.setIsLogin(true);
        uim.SetLoginAccount(MOTHER);
        uim.SetPassword(DesEncrypt.encryptDES("123456"));
        SlideActivity slide = Robolectric.buildActivity(SlideActivity.class).setup().get();
        // Advances the main looper's clock by 1.1 s so that the slide screen's delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> opened(slide, MainActivity.class));
        assertEquals(MOTHER, started(slide).getStringExtra("username"));
        assertTrue(slide.isFinishing());
    }

    @Test
    public void aStoredLoginThatFailsOnTheNetworkOffersTheNetworkSettings() throws Exception {
        uim.setIsLogin(true);
        uim.SetLoginAccount(MOTHER);
        uim.SetPassword(DesEncrypt.encryptDES("123456"));
        // Makes each login route fail in turn by having the server throw, and runs a fresh slide
        // screen for each one.
        for (String failing : new String[] {"loginJournal.do", "login.do"}) {
            server.route(failing, req -> {
                throw new IllegalStateException("server down");
            });
            SlideActivity slide = Robolectric.buildActivity(SlideActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // the no-network dialog, not the "登录中..." progress dialog shown while the request runs
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.cancle) != null);
            assertNull(started(slide));
            ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
            assertTrue(slide.isFinishing());
        }
    }

    @Test
    public void activateByCodeFromSmsThenSetThePasswordAndLogIn() throws Exception {
        Intent in = new Intent(app, UserRegisterActivity.class).putExtra("title", "用户激活");
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, in).setup().get();
        type(register, R.id.edit_user_num, INACTIVE);
        // Asking for a code succeeds for the inactive seeded number, and the toast is awaited
        // before the code is read.
        click(register, R.id.get_auth_code);
        waitFor(() -> "验证码已发出".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code that SMSSDK.lastCode returns for that number.
        type(register, R.id.edit_auth_code, SMSSDK.lastCode(INACTIVE));
        click(register, R.id.register_next);
        waitFor(() -> opened(register, UserSetPassActivity.class));
        Intent next = started(register);
        // The next screen is opened in register mode, which sets a new password without asking for
        // an old one.
        assertEquals("register", next.getStringExtra("changeType"));

        UserSetPassActivity setPass = Robolectric.buildActivity(UserSetPassActivity.class, next).setup().get();
        type(setPass, R.id.edit_user_pass_one, "654321");
        type(setPass, R.id.user_pass_two, "654321");
        click(setPass, R.id.set_pass_complete);
        waitFor(() -> opened(setPass, UserLoginActivity.class));
        // The backend now holds the new password encrypted with DesEncrypt.
        assertEquals(DesEncrypt.encryptDES("654321"), password(INACTIVE));

        // Builds the login screen from the Intent the password screen started, and logs in with
        // the new password to prove activation took.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started(setPass)).setup().get();
        type(login, R.id.edit_user_name, INACTIVE);
        type(login, R.id.edit_user_pass, "654321");
        click(login, R.id.user_login);
        waitFor(() -> opened(login, MainActivity.class));
    }

    @Test
    public void changePasswordChecksTheOldOneFirst() throws Exception {
        // Logs the account in first, as change mode needs a logged-in user.
        TestBackend.logIn(app, server, MOTHER);
        Intent in = new Intent(app, UserSetPassActivity.class).putExtra("changeType", "change");
        UserSetPassActivity setPass = Robolectric.buildActivity(UserSetPassActivity.class, in).setup().get();
        type(setPass, R.id.edit_user_old_pass, "654321");
        type(setPass, R.id.edit_user_pass_one, "abcdef");
        type(setPass, R.id.user_pass_two, "abcdef");
        click(setPass, R.id.set_pass_complete);
        // A wrong old password is refused locally with a toast; the new-password field is cleared
        // and the backend keeps the old password.
        assertEquals("原密码不正确，请确认", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) setPass.findViewById(R.id.edit_user_pass_one)).getText().toString());
        assertEquals(DesEncrypt.encryptDES("123456"), password(MOTHER));

        type(setPass, R.id.edit_user_old_pass, "123456");
        type(setPass, R.id.edit_user_pass_one, "abcdef");
        type(setPass, R.id.user_pass_two, "abcdef");
        click(setPass, R.id.set_pass_complete);
        // With the right old password the change is saved, the login screen opens and the stored
        // login flag is cleared.
        waitFor(() -> opened(setPass, UserLoginActivity.class));
        assertEquals(DesEncrypt.encryptDES("abcdef"), password(MOTHER));
        assertFalse(uim.getIsLogin());
    }
}
