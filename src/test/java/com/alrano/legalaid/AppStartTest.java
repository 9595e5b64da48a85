/*
 * Checks that the app's launcher entry leads to the home tab with the right totals, then records
 * what that screen shows. The test resolves the launch intent from the manifest and drives it from
 * the splash screen to MainActivity. It waits until three home counters match the sizes of the
 * server's tables. It then prints every visible, non-empty text found by a recursive walk of the
 * window and draws the window into a PNG file.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.SplashActivity;
import com.alrano.legalaid.common.AppContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app comes up from its launcher, with AppContext from the manifest, and ends on
 * the home tab showing the totals the server counted. It prints what the screen shows and saves
 * a picture of it (home.png in the build folder, target/ unless -Dbuild.dir says otherwise).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ScreenDriver {

    @Test
    public void launcherEndsOnHomeTabWithServerTotals() throws Exception {
        // The application object comes from the manifest, so this fails if the manifest names
        // another application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alrano.legalaid");
        // The launcher category must resolve to the splash screen, not to MainActivity directly.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity main = next(launch(SplashActivity.class, launcher), MainActivity.class);
        // Each total is a table's row count turned into a string, so a table with 3 rows must show
        // exactly "3" in its TextView.
        String aid = String.valueOf(server.store.table("applications").size());
        String advice = String.valueOf(server.store.table("advices").size());
        String news = String.valueOf(server.store.table("news").size());
        waitUntil("the home totals", () -> aid.equals(text(main, R.id.tv_all_flyz))
                && advice.equals(text(main, R.id.tv_all_flzx)) && news.equals(text(main, R.id.tv_all_zx)));

        // The decor view is used so that the print-out and the picture cover the whole window, not
        // only the content layout.
        View root = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collectTexts(root, shown);
        System.out.println("The home screen shows:\n" + shown);
        // The system property "legalaid.png" overrides the output path, and without it the file
        // goes to target/home.png relative to the working directory.
        File png = new File(System.getProperty("legalaid.png", "target/home.png"));
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile is needed because a bare relative name such as "home.png" has a null
        // parent.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first, parents before children, and appends each non-empty
     * TextView text on its own line, indented by two spaces. A view that is not shown is skipped
     * along with all its children, so hidden tabs add nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
