package android.support.v4.media;

import app.config.CaptchaConfig;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asks the server for a new sign-up captcha: a GET on the captcha URL without an id (the part of
 * the configured format before its "%s"), answered to the callback. Same headers and timeout as
 * the reload of a known captcha.
 */
public final class CaptchaRequest implements Runnable {
    private final CaptchaConfig config;
    private final Callback callback;

    public CaptchaRequest(CaptchaConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        int end = config.urlFormat.indexOf("%s");
        String url = end < 0 ? config.urlFormat : config.urlFormat.substring(0, end);
        Request request = new Request.Builder()
                .header("Accept-Language", Locale.getDefault().getLanguage())
                .url(url)
                .get()
                .build();
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(config.timeout, TimeUnit.MILLISECONDS).build();
        client.newCall(request).enqueue(callback);
    }
}
