/*
 * Robolectric tests of LinkVerifier's fixed tables, its URL check and its handling of attribution
 * data, plus InitalizerInstance's host swap. LinkVerifier and ProjectParams keep their state in
 * static fields, so setUp resets every field these tests read before each test. Within a test,
 * isAuthorizedByToken is set back to false between calls so that each assertion sees only the
 * effect of its own call.
 */
package it.company.api.hard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Every hidden string is blank in this source, so every key and parameter name below is "".
@RunWith(RobolectricTestRunner.class)
public class LinkVerifierTest {

    @Before
    public void setUp() {
        // Robolectric's application gives any code that needs a Context, such as the preferences
        // lookup, a working one.
        ProjectParams.application = RuntimeEnvironment.getApplication();
        ProjectParams.isAuthorizedByToken = false;
        ProjectParams.responseData = null;
        ProjectParams.CA = "";
        ProjectParams.MR = "";
        ProjectParams.ref = null;
        ProjectParams.conversionMap.clear();
    }

    @Test
    public void fixedTables() {
        assertEquals(Map.of("", true), LinkVerifier.multiData());
        assertEquals(Map.of("", ""), LinkVerifier.additionalId());
        // assertEquals would compare String[] values by reference, so the array is checked with
        // assertArrayEquals instead.
        Map<String, String[]> merged = LinkVerifier.mergeData();
        assertEquals(1, merged.size());
        assertArrayEquals(new String[]{""}, merged.get(""));
    }

    @Test
    public void checkUrlAuthorizesEachLinkWithAHash() {
        // Two different hashes both authorize, so a first success doesn't block the next link; a
        // URL with no query leaves the flag false.
        LinkVerifier.checkUrl("https://a.test/p?=h1");
        assertTrue(ProjectParams.isAuthorizedByToken);

        ProjectParams.isAuthorizedByToken = false;
        LinkVerifier.checkUrl("https://a.test/p?=h2");
        assertTrue(ProjectParams.isAuthorizedByToken);

        ProjectParams.isAuthorizedByToken = false;
        LinkVerifier.checkUrl("https://a.test/p");
        assertFalse(ProjectParams.isAuthorizedByToken);
    }

    @Test
    public void checkUrlWithAnEmptyHashTakesTheHostOfTheResponse() throws Exception {
        // There are three response states: with no host entry or with an invalid host the flag
        // stays false, and only a valid host authorizes.
        ProjectParams.responseData = new JSONObject();
        LinkVerifier.checkUrl("https://a.test/p?=");
        assertFalse(ProjectParams.isAuthorizedByToken);

        ProjectParams.responseData = new JSONObject().put("", "bad host");
        LinkVerifier.checkUrl("https://a.test/p?=");
        assertFalse(ProjectParams.isAuthorizedByToken);

        ProjectParams.responseData = new JSONObject().put("", "b.test");
        LinkVerifier.checkUrl("https://a.test/p?=");
        assertTrue(ProjectParams.isAuthorizedByToken);
    }

    @Test
    public void replaceHostInUrlKeepsAllButTheHost() throws Exception {
        // User info, port, path, query and fragment come through unchanged; only a.test becomes
        // b.test.
        assertEquals("https://u@b.test:8443/p/q?x=1&y=2#f",
                InitalizerInstance.Companion.replaceHostInUrl("https://u@a.test:8443/p/q?x=1&y=2#f", "b.test"));
    }

    @Test
    public void convertatorAFKeepsTheDataAndLogsTheEvent() {
        Map<String, String> data = new HashMap<>();
        data.put("", "camp");
        data.put("other", "value");
        // A real Activity built by Robolectric serves as the Context that convertatorAF passes on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LinkVerifier.convertatorAF(data, activity);

        // CA and MR both take the campaign value, ref joins the two (here campcamp), the whole map
        // lands in conversionMap, and exactly one event is logged.
        assertEquals("camp", ProjectParams.CA);
        assertEquals("camp", ProjectParams.MR);
        assertEquals("campcamp", ProjectParams.ref);
        assertEquals(data, ProjectParams.conversionMap);
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyer").size());
    }
}
