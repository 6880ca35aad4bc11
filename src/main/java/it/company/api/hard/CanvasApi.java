// Stand-in for the app's decoder of its hidden strings, as RxAppsFlyer under another name: it decodes nothing.
package it.company.api.hard;

public class CanvasApi {

    public static String decodeString(String text) {
        // Delegates to RxAppsFlyer.decode, so the result is whatever that returns.
        return RxAppsFlyer.decode(text);
    }
}
