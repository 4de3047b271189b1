package dorvinia.bo.prod.dt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app from SplashScreen against the seeded server stand-in,
 * lets the splash hand over to the main menu and saves a screenshot of it as
 * target/screenshot-menu.png. Run only on request (-Dtest=Start).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppRun {

    @Test
    public void start() throws Exception {
        ContenedorPrincipal menu = startApp();
        waitUntil(() -> true);
        View root = menu.getWindow().getDecorView().getRootView();
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/screenshot-menu.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Main menu reached; screenshot: " + out.getAbsolutePath());
    }
}
