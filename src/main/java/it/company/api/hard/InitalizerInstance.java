/*
 * Merges key-value maps into the shared ProjectParams.conversionMap and rebuilds URLs with a new
 * host. Companion holds one eagerly built instance, so every caller of getInstance feeds the same
 * map.
 */
package it.company.api.hard;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class InitalizerInstance {

    /**
     * putAll adds new keys and overwrites existing ones; entries missing from data stay as they
     * were.
     */
    public void parseData(Map<String, String> data) {
        ProjectParams.conversionMap.putAll(data);
    }

    public static class Companion {

        private static final InitalizerInstance instance = new InitalizerInstance();

        public static InitalizerInstance getInstance() {
            return instance;
        }

        public static String replaceHostInUrl(String url, String host) throws URISyntaxException, MalformedURLException {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(),
                    uri.getPath(), uri.getQuery(), uri.getFragment()).toString();
        }
    }
}
