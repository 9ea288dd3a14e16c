// Stand-in for the xUtils3 library's org.xutils.http.RequestParams: only the members this app calls.
package org.xutils.http;

public class RequestParams {

    private final String uri;
    private boolean autoRename;
    private String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * When true, a download takes the file name the server gives (Content-Disposition), in the
     * save path's folder.
     */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }
}
