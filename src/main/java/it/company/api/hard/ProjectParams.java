/*
 * Process-wide mutable state held in public static fields with no synchronization, read and
 * written directly by LinkVerifier and other classes. The three constants are decoded once when
 * the class loads. Other fields start with decoded defaults, empty strings, zero or null, so code
 * reading ref, responseData, decryptedData, dialogLink, AFID or the hash fields must allow for
 * null until something assigns them.
 */
package it.company.api.hard;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProjectParams {

    public static final String PASS_AES = RxAppsFlyer.decode("");
    public static final String IV_AES = RxAppsFlyer.decode("");
    public static final String KEY = RxAppsFlyer.decode("");



    public static String url = "";
    public static String AFDATA = RxAppsFlyer.decode("");
    public static String dev_key = "";
    /**
     * Defaults kept when campaign data lacks the matching key; convertatorAF sends them in its
     * event either way.
     */
    public static String MR = RxAppsFlyer.decode("");
    public static String CA = RxAppsFlyer.decode("");

    public static int IC = 0;

    public static String UUID = "";
    public static String devKey = "";
    public static String ref;
    public static Application application;
    public static AppCompatActivity activity;
    public static String userAgent = RxAppsFlyer.decode("");
    public static JSONObject responseData;
    public static JSONObject decryptedData;
    public static String dialogLink;
    public static String headerMessage = "";
    public static String password = "";

    public static Map<String, String> conversionMap = new HashMap<>();
    public static String AFID;

    public static String hashField;
    public static String hashConfig;
    public static String hashPass;
    /**
     * Becomes true when checkUrl stores a hash and target URL; nothing in LinkVerifier sets it
     * back to false.
     */
    public static boolean isAuthorizedByToken;
}
