/*
 * Checks query building: percent encoding, bare keys for null values, repeated key[] entries for
 * collections, optional key sorting, the absolute-URL test and decoding back to text.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class QueryStringBuilderTest {

    @Test
    public void buildsEncodedQueriesWithBareKeysAndRepeatedCollectionKeys() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "vin rouge & café");
        params.put("flag", null);
        params.put("ids", Arrays.asList(1, null, 3));

        // Traced: spaces become %20, & becomes %26 and é becomes its UTF-8 bytes %C3%A9. The null
        // value leaves a bare "flag", and the list repeats "ids[]", with the null element left
        // bare.
        assertEquals("q=vin%20rouge%20%26%20caf%C3%A9&flag&ids[]=1&ids[]&ids[]=3",
                QueryStringBuilder.buildQuery(params, false));
        // An empty map gives an empty string, even with sorting on.
        assertEquals("", QueryStringBuilder.buildQuery(new LinkedHashMap<String, Object>(), true));
    }

    @Test
    public void sortingOrdersKeysByStringCompare() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("B", "0");

        // Plain string order puts uppercase before lowercase, so "B" comes ahead of "a".
        assertEquals("B=0&a=1&b=2", QueryStringBuilder.buildQuery(params, true));
        // Without sorting, the LinkedHashMap insertion order is kept.
        assertEquals("b=2&a=1&B=0", QueryStringBuilder.buildQuery(params, false));
    }

    @Test
    public void onlyHttpSchemesAreAbsolute() {
        assertTrue(QueryStringBuilder.isAbsoluteUrl("https://x.test/a"));
        // Only http and https count as absolute; an ftp URL is treated as relative.
        assertTrue(QueryStringBuilder.isRelativeUrl("ftp://x.test/a"));
        assertTrue(QueryStringBuilder.isRelativeUrl("/rest/V1/carts"));
    }

    @Test
    public void percentDecoderUndoesTheEncoding() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "été 100% / oui");
        String query = QueryStringBuilder.buildQuery(params, false);

        // A literal % becomes %25 and / becomes %2F, so the decoder can tell them apart from
        // escapes.
        assertEquals("q=%C3%A9t%C3%A9%20100%25%20%2F%20oui", query);
        assertEquals("q=été 100% / oui", new PercentDecoder().decode(query));
    }
}
