package app.config;

import java.util.concurrent.ScheduledExecutorService;

/**
 * How the sign-up captcha image is fetched: the executor and delay of the request, and the URL
 * format the captcha id is put into.
 */
public final class CaptchaConfig {
    public final ScheduledExecutorService executor;
    public final long delayMillis;
    public String urlFormat;

    public CaptchaConfig(ScheduledExecutorService executor, long delayMillis, String urlFormat) {
        this.executor = executor;
        this.delayMillis = delayMillis;
        this.urlFormat = urlFormat;
    }

    /** The call timeout of the captcha image request, in milliseconds; 0 (the default) sets none. */
    public long timeout;
}
