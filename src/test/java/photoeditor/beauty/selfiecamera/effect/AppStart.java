package photoeditor.beauty.selfiecamera.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does: the manifest's Application, then the launcher activity from
 * its MAIN/LAUNCHER intent, then each screen that activity starts once the main looper has run past
 * its delay, until the home screen. Each screen is written to target/app-start-N-Name.png. Not part of
 * `mvn test`; run it with mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = null;
        for (int screen = 1; intent != null; screen++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            String png = "app-start-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            ScreenPng.save(activity.getWindow().getDecorView(), png);
            System.out.println(activity.getClass().getName() + " -> target/" + png);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only screens of this app are followed, not the system's permission request.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                intent = null;
            }
        }
        assertEquals("photoeditor.beauty.selfiecamera.effect.activity.MainActivity", activity.getClass().getName());
    }
}
