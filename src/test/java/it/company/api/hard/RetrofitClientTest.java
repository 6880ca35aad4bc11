/*
 * Checks that RetrofitClient.getInstance returns one shared object and that, when its TLS setup
 * fails, getServer gives null instead of throwing.
 */
package it.company.api.hard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    // The TLS protocol name is a hidden string, blank here: SSLContext.getInstance fails and the client has no server.
    @Test
    public void getInstanceKeepsOneClientWithNoServer() {
        RetrofitClient client = RetrofitClient.getInstance();
        // assertSame checks identity, so a second instance with equal content would fail.
        assertSame(client, RetrofitClient.getInstance());
        assertNull(client.getServer());
    }
}
