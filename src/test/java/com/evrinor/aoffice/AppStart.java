package com.evrinor.aoffice;

import android.app.Activity;

import org.junit.Test;

/**
 * The app's start under Robolectric: the stand-in server, then the launcher activity, then the screen it
 * opens, printed with its visible texts. Run it with {@code mvn -q test -Dtest=AppStart}.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + SERVER.getBaseUrl() + ", app host: " + com.evrinor.aoffice.constant.ApiUrls.HOST);
        Activity screen = launch();
        settle(1000);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("title: " + screen.getTitle());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
