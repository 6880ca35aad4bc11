package it.company.api.hard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Every hidden string is blank in this source, so every key and parameter name below is "".
@RunWith(RobolectricTestRunner.class)
public class LinkVerifierTest {

    @Before
    public void setUp() {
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
        Map<String, String[]> merged = LinkVerifier.mergeData();
        assertEquals(1, merged.size());
        assertArrayEquals(new String[]{""}, merged.get(""));
    }
}
