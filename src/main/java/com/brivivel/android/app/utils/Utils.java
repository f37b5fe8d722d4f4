/*
 * Gathers static helpers: the server address, keyboard and dialog helpers, text checks, drawable
 * tinting, and the signing and decryption of bodies under keys derived from the application id.
 * The helpers share no state beyond the fixed marker, and decrypt assumes the layout that
 * isEncrypted checks.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import rx.functions.Func0;
import timber.log.Timber;

public class Utils {
    /** An encrypted body starts with this marker, then a 16-byte IV, then the AES/CBC data. */
    private static final byte[] ENCRYPTED_MARKER = "BRVENC1".getBytes(StandardCharsets.US_ASCII);

    /** The server's address: the "brivivel.server" setting, or the build's own. */
    public static String serverUrl() {
        // A system property set at run time overrides the build's value, and with none set the
        // build's SERVER_URL is returned.
        return System.getProperty("brivivel.server", BuildConfig.SERVER_URL);
    }

    public static void requestFocusAndKeyboard(EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view, and SHOW_IMPLICIT asks
        // for the keyboard without forcing it.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the message to the user and logs the error under the tag. */
    public static void userError(Context context, Throwable error, String message, String tag) {
        Timber.tag(tag).e(error, message);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(android.R.string.ok);
        // With a null title, the dialog shows only the message and the OK button.
        if (title != null) {
            builder.title(title);
        }
        builder.show();
    }

    public static void setValueIfEmpty(String value, EditText editText) {
        // Empty means null or zero length, so any text the user already typed is kept.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(value);
        }
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The getter's value, or the default when it runs into a null. */
    public static Object nullSafe(Func0<Object> getter, Object defaultValue) {
        try {
            // The getter runs here, so a null anywhere along its chain is caught, while other
            // exceptions still propagate. For example, () -> profile.badge.attrs.email with a null
            // badge returns the default.
            return getter.call();
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    public static Drawable tintedDrawable(Context context, int drawableId, int color) {
        // mutate() gives this drawable its own state so the tint doesn't spread to other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /** HMAC-SHA256 of the value, keyed with the application id, in hex. */
    public static String sign(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the application id's UTF-8 bytes, so one value always yields the same
            // signature within a build.
            mac.init(new SecretKeySpec(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lower-case hex digits, a negative byte included, so -1
                // gives "ff" and the 32-byte MAC gives 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEncrypted(byte[] body) {
        // The body must be longer than the marker, so a body of only the seven marker bytes is not
        // treated as encrypted.
        return body.length > ENCRYPTED_MARKER.length
                && Arrays.equals(Arrays.copyOf(body, ENCRYPTED_MARKER.length), ENCRYPTED_MARKER);
    }

    /** AES/CBC under the SHA-256 of the application id. */
    public static byte[] decrypt(byte[] body) {
        try {
            // SHA-256 of the application id gives the 32-byte AES key.
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8));
            int ivStart = ENCRYPTED_MARKER.length;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(body, ivStart, 16));
            // The rest is ciphertext, so a 55-byte body leaves 55 - 7 - 16 = 32 bytes to decrypt.
            // Wrong padding raises a GeneralSecurityException, which is rethrown unchecked.
            return cipher.doFinal(body, ivStart + 16, body.length - ivStart - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
