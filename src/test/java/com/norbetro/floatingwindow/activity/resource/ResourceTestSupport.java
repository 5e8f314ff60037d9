package com.norbetro.floatingwindow.activity.resource;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.remote.YDServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.ResourceServer;

/** What the resource-screen tests share: the app's start-up parts, and waiting for its worker threads. */
public class ResourceTestSupport {

    /**
     * Starts the resource stand-in on a catalogue made here: 25 wallpapers and 21 WeChat themes
     * (more than one page each), named "Mist n" and "Sakura n" except wallpaper 3 "Night City" and
     * theme 205 "Night Sky".
     */
    public static ResourceServer startServer() throws Exception {
        Path dir = Files.createTempDirectory("catalogue");
        // A fresh temp folder each run, so the catalogue never depends on files left by an earlier
        // run.
        for (String f : new String[]{"mist.png", "sakura.png", "sakura.zip"}) {
            Files.copy(Paths.get("stubs/standin/catalogue", f), dir.resolve(f));
        }
        StringBuilder w = new StringBuilder(), t = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            // Every entry except the first gets a leading comma; Downloads is 2*i, so wallpaper 4
            // has 8.
            w.append(String.format("%s{\"ResId\":%d,\"ResName\":\"%s\",\"File\":\"mist.png\",\"PictureView\":%d,\"Downloads\":%d}",
                    i == 1 ? "" : ",", i, i == 3 ? "Night City" : "Mist " + i, i, 2 * i));
        }
        for (int i = 201; i <= 221; i++) {
            t.append(String.format("%s{\"ResId\":%d,\"ResName\":\"%s\",\"File\":\"sakura.zip\",\"Icon\":\"sakura.png\",\"WechatView\":%d,\"Downloads\":1}",
                    i == 201 ? "" : ",", i, i == 205 ? "Night Sky" : "Sakura " + i, i));
        }
        Files.write(dir.resolve("catalogue.json"), ("{\"ads\":[],\"pushes\":[],\"wallpapers\":[" + w + "],\"wxthemes\":[" + t + "]}").getBytes("UTF-8"));
        // The property is set only around start() and cleared afterwards, so it does not carry
        // over into later tests.
        System.setProperty("standin.catalogue", dir.toString());
        try {
            return ResourceServer.start();
        } finally {
            System.clearProperty("standin.catalogue");
        }
    }

    /** The app's start-up parts, pointed at the stand-in. */
    public static Application initApp(ResourceServer server) {
        Application app = AppHost.init();
        server.pointApp();
        YDServer.init();
        return app;
    }

    /** The view with this id inside the list item at this position. */
    public static View itemChild(RecyclerView list, int position, int id) throws Exception {
        // Scrolling alone binds nothing until the list is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null for the row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An id of 0 returns the row view itself.
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }
}
