/*
 * Static helpers that turn attribution campaign data and incoming URLs into shared state in
 * ProjectParams and saved values in SharedPreferencesHelper. convertatorAF passes the campaign map
 * to InitalizerInstance, copies two of its entries into ProjectParams.CA and MR, builds
 * ProjectParams.ref from them and logs an AppsFlyer event carrying both. checkUrl reads a URL once
 * per stored flag cycle: it saves a hash query parameter and a target URL, then sets a flag so
 * later URLs skip that step until a reset marker arrives. The other methods return new fixed maps
 * built from decoded constants.
 */
package it.company.api.hard;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LinkVerifier {

    public static void convertatorAF(Map<String, String> campaignData, Activity activity) {
        InitalizerInstance.Companion.getInstance().parseData(campaignData);

        final Map<String, Object> eventValues = new HashMap<>();
        // Each field is overwritten only when the map has its key; otherwise the value already in
        // ProjectParams, either its decoded default or an earlier result, is kept and still sent
        // in the event.
        if (campaignData.containsKey(RxAppsFlyer.decode(""))) ProjectParams.CA = campaignData.get(RxAppsFlyer.decode(""));
        if (campaignData.containsKey(RxAppsFlyer.decode(""))) ProjectParams.MR = campaignData.get(RxAppsFlyer.decode(""));
        eventValues.put(RxAppsFlyer.decode(""), ProjectParams.CA);
        eventValues.put(RxAppsFlyer.decode(""), ProjectParams.MR);
        // ref is rebuilt on every call from the current MR and CA joined by decoded separators, so
        // it also reflects values kept from earlier calls.
        ProjectParams.ref = RxAppsFlyer.decode("") + ProjectParams.MR + RxAppsFlyer.decode("") + ProjectParams.CA;
        AppsFlyerLib.getInstance().logEvent(activity, RxAppsFlyer.decode(""), eventValues);
    }

    public static Map<String, Boolean> multiData(){
        Map<String, Boolean> data = new HashMap<>();
        data.put(RxAppsFlyer.decode(""), true);
        data.put(RxAppsFlyer.decode(""), true);
        return data;
    }

    /**
     * Logs the URL, then, if it contains a decoded marker, parses a normalised copy. If that copy
     * has the hash parameter and the stored int flag is still 0, the hash and a target URL are
     * saved, the flag becomes 1 and isAuthorizedByToken is raised. A null url throws
     * NullPointerException.
     */
    public static void checkUrl(String url) {
        Log.e(RxAppsFlyer.decode(""), url);
        if (url.contains(RxAppsFlyer.decode(""))) {
            String hash;
            // The four replacements run in this order on a copy that is used only for parsing; the
            // stored target URLs are built from the raw url, not from cleanedUrl.
            String cleanedUrl = url
                    .replace(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""))
                    .replace(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""))
                    .replace(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""))
                    .replace(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
            Uri uri = Uri.parse(cleanedUrl);
            if ((hash = uri.getQueryParameter(RxAppsFlyer.decode(""))) != null) {
                // The flag makes capture one-shot: once set to 1, later URLs skip this block until
                // the reset check at the end of the method sets it back to 0.
                if (SharedPreferencesHelper.getIntValue(RxAppsFlyer.decode("")) == 0) {
                    try {
                        SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), hash);
                        final String typeHash = uri.getQueryParameter(RxAppsFlyer.decode(""));
                        if (typeHash != null) {
                            if (typeHash.equals(RxAppsFlyer.decode(""))) {
                                // replaceHostInUrl puts a value read from
                                // ProjectParams.responseData in place of the host of the raw url;
                                // getString throws JSONException when the key is absent, which is
                                // caught below before the flag is set. responseData must already
                                // be assigned, since a NullPointerException is not caught here.
                                SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), InitalizerInstance.Companion.replaceHostInUrl(url, ProjectParams.responseData.getString(RxAppsFlyer.decode(""))));

                            } else if (!typeHash.equals(RxAppsFlyer.decode(""))) {
                                SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), url);
                            } else {
                                SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), InitalizerInstance.Companion.replaceHostInUrl(url, ProjectParams.responseData.getString(RxAppsFlyer.decode(""))));
                            }
                        } else {
                            SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), url);
                        }
                        // Set only after a target URL is stored, so an exception leaves the flag
                        // at 0 and the next matching URL tries again, while the hash already
                        // written stays.
                        SharedPreferencesHelper.setIntValue(RxAppsFlyer.decode(""), 1);
                        ProjectParams.isAuthorizedByToken = true;
                    } catch (URISyntaxException | MalformedURLException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs whenever the outer marker matched, whether or not a hash was captured; only the
            // first marker that matches is applied.
            if (url.contains(RxAppsFlyer.decode(""))) {
                SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
            } else if (url.contains(RxAppsFlyer.decode(""))) {
                SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
            }
        }
        // Checked separately from the block above; a match resets the one-shot flag to 0 and
        // clears the stored string, so the next URL with a hash is captured again.
        if (url.contains(RxAppsFlyer.decode(""))) {
            SharedPreferencesHelper.setIntValue(RxAppsFlyer.decode(""), 0);
            SharedPreferencesHelper.setStringValue(RxAppsFlyer.decode(""), "");
        }
    }

    public static Map<String, String> additionalId() {
        Map<String, String> data = new HashMap<>();
        data.put(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
        data.put(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
        data.put(RxAppsFlyer.decode(""), RxAppsFlyer.decode(""));
        return data;
    }

    /**
     * Each call builds a fresh map from a key to an array of one to four decoded strings, so
     * callers can change the result without affecting later calls.
     */
    public static Map<String, String[]> mergeData() {
        final HashMap<String, String[]> merged = new HashMap<>();
        merged.put(RxAppsFlyer.decode(""), new String[]{RxAppsFlyer.decode(""), RxAppsFlyer.decode(""), RxAppsFlyer.decode(""), RxAppsFlyer.decode("")});
        merged.put(RxAppsFlyer.decode(""), new String[]{RxAppsFlyer.decode("")});
        merged.put(RxAppsFlyer.decode(""), new String[]{RxAppsFlyer.decode(""), RxAppsFlyer.decode("")});
        merged.put(RxAppsFlyer.decode(""), new String[]{RxAppsFlyer.decode("")});
        merged.put(RxAppsFlyer.decode(""), new String[]{RxAppsFlyer.decode("")});
        return merged;
    }

}
