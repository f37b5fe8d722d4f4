/*
 * Static helpers that build Android intents for email, dialing, browsing, sharing, maps and app
 * settings. Most of them launch through safeStartActivity, which turns a missing handler app into
 * an alert showing the given string resource. Two helpers only return the intent for the caller to
 * start. openAppSettings starts its intent directly.
 */
package com.brivivel.android.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivivel.android.app.R;

public class IntentUtils {

    /**
     * Only ActivityNotFoundException is caught and turned into an alert; any other exception from
     * startActivity propagates to the caller.
     */
    public static void safeStartActivity(Context context,
                                         Intent intent,
                                         int failMessageId) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showAlert(context, context.getString(failMessageId));
        }
    }

    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The chooser lets the user pick a mail app; the "message/rfc822" type restricts the
        // candidates to apps that handle mail messages.
        safeStartActivity(context,
                Intent.createChooser(intent, context.getString(R.string.send_email)),
                R.string.there_are_no_email_client_installed);
    }

    public static void showDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        safeStartActivity(context,
                intent,
                R.string.cant_find_app_to_call);
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Utils.showAlert(context, context.getString(R.string.link_is_empty));
        } else {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            safeStartActivity(context,
                    intent,
                    R.string.can_not_open_this_link);
        }
    }

    public static void shareWith(Context context, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        safeStartActivity(context,
                Intent.createChooser(intent, context.getString(R.string.share)),
                R.string.cant_find_app_to_share);
    }

    public static void openAppSettings(Context context) {
        // This bypasses safeStartActivity, so a missing handler throws to the caller instead of
        // showing an alert.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void findLocationOnMap(Context context, String address) {
        // The 0,0 coordinates with a q query make the map app search by address, and Uri.encode
        // escapes it: "1 Main St" becomes "1%20Main%20St".
        String map = "geo:0,0?q=" + Uri.encode(address);
        Uri location = Uri.parse(map);

        safeStartActivity(context,
                new Intent(Intent.ACTION_VIEW, location),
                R.string.cant_find_app_to_locate);
    }

    /**
     * Only builds the navigation intent; starting it and handling a missing app are left to the
     * caller.
     */
    public static Intent getGoogleNavigationIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("google.navigation:q=" + Uri.encode(address)));
        return intent;
    }

    public static Intent getGeoIntent(double latitude,
                                      double longitude,
                                      String locationLabel) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        StringBuilder geoUriBuilder = new StringBuilder();
        // For example, 52.5, 13.4 and label "Hall A" give "geo:52.5,13.4?q=Hall%20A"; with an
        // empty label the query part is omitted.
        geoUriBuilder.append("geo:")
                .append(latitude).append(',')
                .append(longitude);
        if (!TextUtils.isEmpty(locationLabel)) {
            geoUriBuilder.append("?q=").append(Uri.encode(locationLabel));
        }
        String geoUri = geoUriBuilder.toString();
        intent.setData(Uri.parse(geoUri));

        return intent;
    }

    public static void sendEmailToSupport(Context context,
                                          String login,
                                          String supportEmail) {
        // A null or empty supportEmail falls back to a built-in default address.
        if (TextUtils.isEmpty(supportEmail)) {
            supportEmail = "support@eventplatform.example";
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.setData(Uri.parse("mailto:" + supportEmail));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(context,
                Intent.createChooser(intent, context.getString(R.string.send_email)),
                R.string.there_are_no_email_client_installed);
    }
}
