/*
 * An endpoint whose URL is given directly and returned unchanged; the name and url are checked for
 * null at construction.
 */
package app.core;

import app.util.CommonUtilsKt;

public final class SimpleEndpoint implements Endpoint {
    public final String name;
    public final String url;

    public SimpleEndpoint(String name, String url) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        CommonUtilsKt.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getName() {
        return this.name;
    }

}
