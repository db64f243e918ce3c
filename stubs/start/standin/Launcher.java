package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.dranero.sspadsdk.ads.BaseSdkAd;
import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.splash.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zendera.module_base.config.BaseConstants;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The start: plays the host's and the game's part around the app under Robolectric, against the
 * stand-in server. A fresh install opens SplashActivity, the user agrees and grants what is asked,
 * the app goes on into AppActivity; then each line of the calls file (-Dcalls=FILE, a JSON array:
 * CocosManager's method, then its arguments; "{server}" stands for the server's URL) is made through
 * the bridge, and what comes back is printed: return values, JS, toasts, started activities, dialogs.
 * Ads that cover the game are closed as a player would. -Dinstalled=pkg,... installs those apps
 * first. Each screen reached is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final Application app = RuntimeEnvironment.getApplication();
    private int shots, toasts, dialogs;
    private Activity game;

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        BaseConstants.BaseUrl = server.url + "/";
        BaseSdkAd.adServer = server.url;
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        for (String pkg : System.getProperty("installed", "").split(",")) {
            if (!pkg.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                shadowOf(app.getPackageManager()).installPackage(info);
            }
        }

        show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Dialog agree = ShadowDialog.getLatestDialog();
        System.out.println("agreement dialog: tapping 同意");
        agree.findViewById(R.id.tv_ok).performClick();
        pump(3000);

        String calls = System.getProperty("calls");
        for (String line : calls == null ? List.<String>of() : Files.readAllLines(new File(calls).toPath())) {
            if (line.isBlank()) {
                continue;
            }
            // Numbers reach the bridge as Integer and booleans as Boolean, and every other
            // primitive, including a quoted number, reaches it as a String.
            JsonArray call = JsonParser.parseString(line.replace("{server}", server.url)).getAsJsonArray();
            Object[] args = new Object[call.size() - 1];
            for (int i = 1; i < call.size(); i++) {
                JsonElement e = call.get(i);
                args[i - 1] = e.isJsonNull() ? null : e.getAsJsonPrimitive().isNumber() ? (Object) e.getAsInt()
                        : e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
            }
            System.out.println("\nCALL " + line);
            Object result = Cocos2dxJavascriptJavaBridge.callStaticMethod("org/cocos2dx/javascript/CocosManager",
                    call.get(0).getAsString(), args);
            System.out.println("RETURN " + result);
            pump(1500);
        }
        server.stop();
    }

    /** Lets the app run for ms of real time (the app's clock runs faster), printing what it shows. */
    private void pump(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            List<Toast> shown = shadowOf(app).getShownToasts();
            // toasts and dialogs count how many have been printed already, so each round prints
            // only the new ones.
            for (; toasts < shown.size(); toasts++) {
                System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            }
            List<Dialog> open = ShadowDialog.getShownDialogs();
            for (; dialogs < open.size(); dialogs++) {
                System.out.println("DIALOG " + open.get(dialogs).getClass().getSimpleName());
            }
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("STARTED " + intent);
                // Only this app's own activities are built and shown, while intents for other
                // packages are just printed.
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup().get();
                    if (a instanceof org.cocos2dx.javascript.AppActivity) {
                        game = a;
                    }
                    show(a);
                }
            }
            if (game != null) {
                ViewGroup content = game.findViewById(android.R.id.content);
                // Every view above the first one in the content frame is taken as an ad: the whole
                // screen is shot, then its 关闭 text is tapped.
                for (int i = content.getChildCount() - 1; i > 0; i--) {
                    shot(content.getRootView(), "ad");
                    click(content.getChildAt(i), "关闭");
                }
            }
        }
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            System.out.println("tapping " + text);
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // Children are searched from last to first, so the topmost matching views are tapped
            // first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("SCREEN " + activity.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shot(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        }
    }

    private void shot(View view, String name) throws Exception {
        // A view that has not been laid out has no size and is skipped, so no file is written and
        // the shot number stays unused.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
