// Stand-in for the xUtils3 library's org.xutils.x: only the members this app calls.
package org.xutils;

public final class x {

    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }
}
