/* Stand-in for Google Mobile Ads' LoadAdError under the renamed name the app reads: a code and a message. */
package app.adload;

public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
