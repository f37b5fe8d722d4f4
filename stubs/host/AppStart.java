/*
 * Stand-in for the device: starts the stand-in server, points the app's server setting at it,
 * launches the launcher activity under Robolectric and prints what each screen shows. With
 * -Dcode=..., it types that access code on the access code screen, as a user would.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStart extends StandInTest {
    @Test
    public void start() throws InterruptedException {
        SingleActivity launcher = Robolectric.buildActivity(SingleActivity.class).setup().get();
        print("launcher", launcher);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            return;
        }
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, next).setup().get();
        print("opened on top", modal);
        if (System.getProperty("code") != null) {
            ((FloatLabelEditText) modal.findViewById(R.id.access_code)).getEditText().setText(System.getProperty("code"));
            modal.findViewById(R.id.submit).performClick();
            print("after submitting the code", modal);
            Intent signup = shadowOf(modal).getNextStartedActivity();
            if (signup != null) {
                print("opened next", Robolectric.buildActivity(SingleActivity.class, signup).setup().get());
            }
            shadowOf(launcher).receiveResult(next, Activity.RESULT_CANCELED, null);
            print("launcher again", launcher);
        }
    }

    private static void print(String title, Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closed)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextInputLayout) {
            TextInputLayout field = (TextInputLayout) view;
            System.out.println("  [" + field.getHint() + ": " + field.getEditText().getText() + "]"
                    + (field.getError() == null ? "" : " error: " + field.getError()));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) view).getCount(); i++) {
                System.out.println("  - " + ((AdapterView<?>) view).getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
