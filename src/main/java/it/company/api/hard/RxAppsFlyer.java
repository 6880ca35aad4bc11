// Stand-in for the app's decoder of its hidden strings: it decodes nothing and gives back the text as it is.
package it.company.api.hard;

public class RxAppsFlyer {

    /**
     * Returns its argument unchanged, so CanvasApi.decodeString also returns its input.
     */
    public static String decode(String text) {
        return text;
    }
}
