/*
 * Tests login, sign-up with a phone code and password reset against the test server, then checks
 * what each flow leaves in shared prefs. The phone codes are read from log lines tagged
 * PhoneAuthProvider, which end with the six-digit code for the number they mention. Each flow is
 * driven through its own screens by typing into fields and tapping buttons. Tests that span
 * screens use `follow` to open each started activity in turn, so one screen's intent becomes the
 * next screen's input.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.activity.change_password.ChangePasswordActivity;
import com.velleren.broker.ui.activity.code.CodeActivity;
import com.velleren.broker.ui.activity.forgot_password.ForgotPasswordActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.signup.SignUpActivity;
import com.velleren.broker.ui.fragment.cart.CartFragment;
import com.velleren.broker.ui.activity.code.CodeContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SignInTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The code the sign-in stand-in wrote to the log for the phone number.
     */
    private static String sentCode(String phone) {
        // Every matching line is scanned and the last one wins; if a code is sent again for the
        // same number, the newest is returned.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            if (item.msg.contains(phone)) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        assertTrue(code.matches("[0-9]{6}"));
        return code;
    }

    /**
     * Only fills in the fields and taps login. It does not wait for the reply, so each caller
     * waits for the result it expects.
     */
    private LoginActivity login(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.edittxt_phone, phone);
        type(login, R.id.edittxt_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loginFromTheSideMenuLoadsFavouritesAndCartThenOpensTheCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.recycler_sidemenu);
        waitFor(() -> menu.getChildCount() == 8);
        // The main screen starts login for a result; that same intent is then handed to the login
        // screen, as in the app.
        main.login(77);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = login(request, "33334444", "secret123");
        waitFor(login::isFinishing);
        // A successful login stores the user id and image, the favourite ids, and the cart count
        // shown on the badge.
        assertEquals("1", SharedPrefsHelper.getInstance().getLoginUserId(main));
        assertEquals(server.getBaseUrl() + "img/8D6E63.png", SharedPrefsHelper.getInstance().getLoginUserImage(main));
        assertTrue(SharedPrefsHelper.getInstance().getFavListString(main).contains("7"));
        TextView badge = main.findViewById(R.id.num);
        waitFor(() -> badge.getText().toString().equals("1"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Sending RESULT_OK back for the login request makes the main screen open the cart
        // fragment.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof CartFragment);
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheBackEndsRefusal() throws Exception {
        // A four-digit phone fails the local check with valid_num, before anything is sent.
        LoginActivity login = login(new Intent(), "3333", "secret123");
        TextView error = login.findViewById(R.id.txtview_validation_error);
        waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.valid_num), error.getText().toString());
        type(login, R.id.edittxt_phone, "33334444");
        type(login, R.id.edittxt_password, "");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> error.getText().toString().equals(login.getString(R.string.validation_error_empty_password)));
        type(login, R.id.edittxt_password, "wrong-password");
        click(login.findViewById(R.id.btn_login));
        // A wrong password passes the local checks, so the server's refusal message appears as a
        // toast and no user id is stored.
        waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedPrefsHelper.getInstance().getLoginUserId(login));
    }

    @Test
    public void signUpSendsACodeAndRegistersWithIt() throws Exception {
        // The main screen sets the app's language (ar-EG) first, as when a user comes from its menu.
        Robolectric.buildActivity(MainActivity.class).setup();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edittxt_name, "Huda");
        type(signUp, R.id.edittxt_phonenum, "39990001");
        type(signUp, R.id.edittxt_email, "huda@example");
        type(signUp, R.id.edittxt_password, "huda1234");
        click(signUp.findViewById(R.id.btn_signup));
        // An address without a domain suffix fails here; the progress dialog is not showing, so no
        // request was made.
        assertEquals(signUp.getString(R.string.invalid_email),
                text(signUp, R.id.txtview_validation_error));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(signUp, R.id.edittxt_email, "huda@example.com");
        click(signUp.findViewById(R.id.btn_signup));
        CodeActivity code = follow(signUp, CodeActivity.class);
        // The code is logged against the number with its +973 prefix, not the number as typed.
        String sent = sentCode("+97339990001");
        ((EditText) code.findViewById(R.id.pinview_code)).setText(sent.equals("123456") ? "654321" : "123456");
        click(code.findViewById(R.id.btn_activate));
        waitFor(() -> code.getString(R.string.incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the wait below see only the toast from the second attempt.
        ShadowToast.reset();
        // Calls the presenter directly to check that a second wrong code is also refused and keeps
        // the screen open.
        ReflectionHelpers.<CodeContract.CodePresenter>getField(code, "presenter")
                .verifyVerificationCode(sent.equals("123456") ? "654321" : "123456");
        waitFor(() -> code.getString(R.string.incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        ((EditText) code.findViewById(R.id.pinview_code)).setText(sent);
        click(code.findViewById(R.id.btn_activate));
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefsHelper.getInstance().getLoginUserId(code).isEmpty());
        // The stored phone is the number as typed, without the prefix.
        assertEquals("39990001", SharedPrefsHelper.getInstance().getLoginUserPhone(code));
    }

    @Test
    public void forgottenPasswordIsChangedWithTheCodeSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.txtview_forgot_password));
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        // An unknown number gets the something_wrong toast and opens no screen.
        type(forgot, R.id.edittxt_phone, "30000000");
        click(forgot.findViewById(R.id.btn_send));
        waitFor(() -> forgot.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.edittxt_phone, "36667777");
        click(forgot.findViewById(R.id.btn_send));
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        ChangePasswordActivity change = follow(forgot, ChangePasswordActivity.class);
        // The reset code is read from the log, as in sign-up.
        type(change, R.id.edittxt_code, sentCode("+97336667777"));
        type(change, R.id.edittxt_new_password, "newpass2");
        // Different new and confirm passwords show the mismatch_password toast immediately, before
        // any request.
        type(change, R.id.edittxt_confirm_new_password, "newpass3");
        click(change.findViewById(R.id.btn_send));
        assertEquals(change.getString(R.string.mismatch_password), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edittxt_confirm_new_password, "newpass2");
        click(change.findViewById(R.id.btn_send));
        waitFor(change::isFinishing);
        // The login screen that is open takes the new password; no second one is started.
        assertEquals(null, shadowOf(change).getNextStartedActivity());
        type(login, R.id.edittxt_phone, "36667777");
        type(login, R.id.edittxt_password, "newpass2");
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        // Logging in with the new password stores user 2, showing the change reached the server.
        assertEquals("2", SharedPrefsHelper.getInstance().getLoginUserId(login));
    }
}
