/*
 * Tests Route parsing: a link with a scheme gives the same path segments and query map as a Route
 * built from those parts, and parseQueryParams decodes percent escapes.
 */
package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RouteTest {

    @Test
    public void plainLinkHasItsQueryEncodedThenDecodedBack() {
        Route route = new Route("app://search/results?q=vin rouge&page=2");

        Map<String, String> params = new HashMap<>();
        params.put("q", "vin rouge");
        params.put("page", "2");
        assertEquals(new Route(Arrays.asList("search", "results"), params).toString(), route.toString());
        // The scheme counts in equality but not in toString.
        assertNotEquals(new Route(Arrays.asList("search", "results"), params), route);
    }

    @Test
    public void queryParamsDecodeOnlyWhenTheLinkLooksEncoded() {
        assertEquals(Collections.singletonMap("q", "a b"), Route.parseQueryParams("x://h?q=a%20b"));
        // With no percent escape the plus is kept rather than read as a space.
        assertEquals(Collections.singletonMap("q", "a+b"), Route.parseQueryParams("x://h?q=a+b"));
        // A key with no = maps to an empty string.
        assertEquals(Collections.singletonMap("k", ""), Route.parseQueryParams("x://h?k"));
        // The value ends at the second =, so a=b=c gives b.
        assertEquals(Collections.singletonMap("a", "b"), Route.parseQueryParams("x://h?a=b=c"));
    }
}
