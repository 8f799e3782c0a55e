package app.api.giftcard;

import http.HttpResponse;
import http.ResponseConverter;

/**
 * Reads the gift-card removal replies, which are a bare JSON boolean ("true" once removed).
 */
public class GiftCardFlagsMapper implements ResponseConverter<GiftCardFlags> {
    @Override
    public GiftCardFlags convert(HttpResponse response) {
        // getContentType hands back the raw body text (app.http.OkHttpResponse).
        String content = response.getContentType();
        return new Flags(content != null && Boolean.parseBoolean(content.trim()));
    }

    private static final class Flags implements GiftCardFlags {
        private final boolean enabled;

        Flags(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
