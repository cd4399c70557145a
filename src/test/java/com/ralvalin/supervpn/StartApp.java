package com.ralvalin.supervpn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ralvalin.supervpn.activity.MainActivity;
import com.ralvalin.supervpn.database.DBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the list server of stubs/server on a free loopback port,
 * the server address setting pointed at it, then MainActivity until the server list is shown.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = Device.listServer(new File("stubs/server/servers"), null);
        try {
            MainActivity activity = Device.launchWithList();
            System.out.println("Title:   " + activity.getTitle());
            System.out.println("Status:  " + ((TextView) activity.findViewById(R.id.tv_connection_status)).getText());
            System.out.println("Server:  " + ((TextView) activity.findViewById(R.id.textCountry)).getText());
            System.out.println("Servers: " + new DBHelper(activity).getServers().size());

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}
