/*
 * Login screen that checks a username and password against an auth URL and remembers them for
 * automatic login. onCreate binds the views and calls checks, which replays saved credentials
 * through onClick. onClick hides the inputs and starts BxCheckUserTask with this activity as its
 * LoginTaskResponse. The first success callback saves the credentials and status, then runs
 * BxValidateLoginTask; the list callback shows the success message, and onLoginFailed shows the
 * error and restores the inputs. Each message fades in, stays 3000 ms through hideMessageLater,
 * then fades out and is hidden by the numbered helper classes.
 */
package com.evtaza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.model.LoginTaskResponse;
import com.evtaza.model.UserAccountModel;
import com.evtaza.task.BxCheckUserTask;
import com.evtaza.task.BxValidateLoginTask;

import java.util.ArrayList;

import u1d62u674u1d35uff9eu2c9u674.u2cbu2bfu2ceu2cau2c9ufe73.u2bfu1d4eufe76ufe76u2bfu1d4e.u2c6u2ceu2d1u2cfu1d35u1d62.u2ceufe76u2d1u1d35u5d9u1427.u674u2cau2c9u1d62u1d62u2cf.u2c9uff9eu2cfu2cfu2c6u2be;

import yt.box;

public class BxLoginActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener, LoginTaskResponse {
    /**
     * Set for each instance at construction, e.g. "com.evtaza.BxLoginActivity" for this class
     * itself, or the subclass name otherwise.
     */
    private String Webnet = getClass().getName();
    /**
     * Name of the SharedPreferences file (BX_LOGIN_PREF) and its keys, all set once by the static
     * block. Every read and write of login state in this class uses them.
     */
    public static String BX_LOGIN_PREF;
    public static String BX_USERNAME;
    public static String BX_PASSWORD;
    public static String BX_STATUS;
    public static String BX_EXPIRY;
    public static String BX_IS_TRIAL;
    public static String BX_ACTIVE_CONNECTIONS;
    public static String BX_CREATED_AT;
    public static String BX_MAX_CONNECTIONS;
    public static String BX_AUTH_URL;
    public static String BX_AUTO_LOGIN;
    TextView mac;
    Button btn_login;
    EditText et_username, et_password;
    /**
     * Message types passed to showMessage to pick the text color.
     */
    private static final int MESSAGE_TYPE_NORMAL = 0;
    private static final int MESSAGE_TYPE_ERROR = 1;
    private static final int MESSAGE_TYPE_SUCCESS = 2;

    FrameLayout messageContainer;
    TextView messageText;
    LinearLayout loginContainer;
    boolean isAutoLogin = false;

    static {
        box.classes2Init0(4);
        BX_LOGIN_PREF = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-cb49959e7a3bb31fb9e8e22016d22a50",
                "ScKit-a321459e5af8e81d");
        BX_USERNAME = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-bc0ed5266f56e328fa693db062229dc2",
                "ScKit-a321459e5af8e81d");
        BX_PASSWORD = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScYen-g30274k4gn06y981g46yg9tl43k0597y",
                "ScKit-a321459e5af8e81d");
        BX_STATUS = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-9b18fb21922dc71d83eed652da96b2bdd4c34e760e91fe5de80ccb1496d4e247",
                "ScKit-a321459e5af8e81d");
        BX_EXPIRY = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-e8b5a87db0c7a57fe0296334c6073e83",
                "ScKit-a321459e5af8e81d");
        BX_IS_TRIAL = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-c84144442a28f8ad51b57b15d5be1be5",
                "ScKit-a321459e5af8e81d");
        BX_ACTIVE_CONNECTIONS = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-96bc4a8cde6bb70ccb9e8e4ac836a0295bde26721420a05c2b3143a39e5716bd",
                "ScKit-a321459e5af8e81d");
        BX_CREATED_AT = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-da64e7e95993c445b1e6d70a94b588b3",
                "ScKit-a321459e5af8e81d");
        BX_MAX_CONNECTIONS = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-ca1fac19eb757c5ab7e1f0ad862ba46684d1296a94dcf3fcf4b5eb6b8701969a",
                "ScKit-a321459e5af8e81d");
        BX_AUTH_URL = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-fe2bfee684b0fc397cf83f31f19f4656",
                "ScKit-a321459e5af8e81d");
        BX_AUTO_LOGIN = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-7d347992da33b72cd4166eaa63b3f704",
                "ScKit-a321459e5af8e81d");
    }

    /**
     * Static bridges that let the separate runnable and listener classes call the private
     * showMessage and hideMessageLater.
     */
    static void access$000(BxLoginActivity activity, int type, String text) {
        activity.showMessage(type, text);
    }

    static void access$100(BxLoginActivity activity) {
        activity.hideMessageLater();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private native void WebScreen();

    private native void Ativador();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied to the window's decor view before setContentView, so the screen opens without
        // the status and navigation bars.
        FullScreenCall(this);
        setContentView(R.layout.bx_login);
        mac = findViewById(R.id.mac);
        btn_login = findViewById(R.id.btn_login);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        messageContainer = findViewById(R.id.messageContainer);
        messageText = findViewById(R.id.messageText);
        loginContainer = findViewById(R.id.loginContainer);
        mac.setText(getDeviceId(this));
        btn_login.setOnClickListener(this);
        btn_login.setOnFocusChangeListener(this);
        et_username.setOnFocusChangeListener(this);
        et_password.setOnFocusChangeListener(this);
        // checks runs last because it fills the edit texts and may call onClick, which needs every
        // view already bound.
        checks();
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so surrounding spaces never reach the check task.
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // On empty input, only an error message is shown; the fields stay visible and no task
        // starts.
        if (username.isEmpty() || password.isEmpty()) {
            showMessage(MESSAGE_TYPE_ERROR, getString(R.string.bx_empty_fields));
            return;
        }
        // Hiding the login container also hides the button, so it can't be pressed again while the
        // check runs. BxLoginActivity$5 shows it again on failure.
        toggleInputFields(false);
        showMessage(MESSAGE_TYPE_NORMAL, getString(R.string.bx_checking));
        // An auth URL saved by an earlier success takes priority; otherwise the bx_auth_url string
        // resource is used.
        String url = getSharedPreferences(BX_LOGIN_PREF, MODE_PRIVATE).getString(BX_AUTH_URL, getString(R.string.bx_auth_url));
        new BxCheckUserTask(this, this, username, password, url).execute();
    }

    /**
     * Clearing the whole file also drops BX_AUTO_LOGIN, so the next checks call will not log in by
     * itself.
     */
    public static void BxClearLoginPref(Activity activity) {
        activity.getSharedPreferences(BX_LOGIN_PREF, MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Sticky immersive mode keeps the bars hidden, and a swipe shows them only briefly.
     */
    public static void FullScreenCall(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    void toggleInputFields(boolean show) {
        // GONE also takes the container out of the layout, unlike INVISIBLE.
        loginContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hideMessageLater() {
        messageContainer.postDelayed(new BxLoginActivity$1(this), 3000);
    }

    private void showMessage(int type, String text) {
        // Type 1 picks the error color, 2 picks the success color, and any other value, such as 0,
        // picks the normal color.
        int color = type == MESSAGE_TYPE_ERROR ? R.color.bx_message_error
                : type == MESSAGE_TYPE_SUCCESS ? R.color.bx_message_success : R.color.bx_message_normal;
        messageText.setText(text);
        messageText.setTextColor(getResources().getColor(color));
        // The box is made visible before the fade-in starts, and the BxLoginActivity$3 listener
        // then schedules its hiding.
        messageContainer.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setAnimationListener(new BxLoginActivity$3(this));
        messageContainer.startAnimation(fadeIn);
    }

    public void checks() {
        SharedPreferences prefs = getSharedPreferences(BX_LOGIN_PREF, MODE_PRIVATE);
        // A null default marks a missing key. Auto-login needs both credentials and a true
        // BX_AUTO_LOGIN flag, which only onLoginSuccess writes.
        String username = prefs.getString(BX_USERNAME, null);
        String password = prefs.getString(BX_PASSWORD, null);
        if (username != null && password != null && prefs.getBoolean(BX_AUTO_LOGIN, false)) {
            isAutoLogin = true;
            et_username.setText(username);
            et_password.setText(password);
            // Calls onClick directly with the saved values filled in, so auto-login goes through
            // the same empty check and task as a manual press.
            onClick(btn_login);
        }
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        // Gaining focus scales the view from 1 to 1.1, and losing focus scales it from 1.1 back to
        // 1, so a focused view stays 10% larger.
        scaleView(v, hasFocus ? 1f : 1.1f, hasFocus ? 1.1f : 1f);
    }

    @Override
    public void onLoginSuccess(String status, String exp_date, String isTrial) {
        SharedPreferences prefs = getSharedPreferences(BX_LOGIN_PREF, MODE_PRIVATE);
        // Uses the same URL lookup as onClick, so the URL used for the check is the one that gets
        // saved.
        String url = prefs.getString(BX_AUTH_URL, getString(R.string.bx_auth_url));
        UserAccountModel userModel = new UserAccountModel();
        userModel.setUrl(url);
        // The credentials come from the current field text, trimmed the same way as in onClick.
        userModel.setUsername(et_username.getText().toString().trim());
        userModel.setPassword(et_password.getText().toString().trim());
        // apply writes in the background. Setting BX_AUTO_LOGIN to true makes checks log in with
        // these values on the next start.
        prefs.edit().putString(BX_USERNAME, userModel.getUsername()).putString(BX_PASSWORD, userModel.getPassword())
                .putString(BX_STATUS, status).putString(BX_EXPIRY, exp_date).putString(BX_IS_TRIAL, isTrial)
                .putString(BX_AUTH_URL, url).putBoolean(BX_AUTO_LOGIN, true).apply();
        // runOnUiThread runs the message at once when already on the UI thread and posts it there
        // from any other thread. The text formats status and exp_date into bx_status.
        runOnUiThread(new BxLoginActivity$2(this, getString(R.string.bx_status, status, exp_date)));
        // Validation runs with the model just built, and the activity is passed twice, as in the
        // BxCheckUserTask call in onClick.
        BxValidateLoginTask validateLoginTask = new BxValidateLoginTask();
        validateLoginTask.init(this, this, userModel);
        validateLoginTask.execute();
    }

    @Override
    public void onLoginSuccess(ArrayList<UserAccountModel> validUsers) {
        runOnUiThread(new BxLoginActivity$4(this, validUsers));
    }

    public void scaleView(View v, float startScale, float endScale) {
        // Both pivots are 0.5 relative to the view itself, so it scales around its center.
        Animation scale = new ScaleAnimation(startScale, endScale, startScale, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // setFillAfter keeps the end scale once the 200 ms animation finishes, so the view does
        // not snap back.
        scale.setFillAfter(true);
        scale.setDuration(200);
        v.startAnimation(scale);
    }

    @Override
    public void onLoginFailed(final String response) {
        // The failure text is shown exactly as given, on the UI thread.
        runOnUiThread(new BxLoginActivity$5(this, response));
    }
}
