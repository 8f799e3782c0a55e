/*
 * Converts ProductSummary objects to and from response objects created by the JSON factory that
 * ScratchConfiguration supplies. Writing goes through fillBundle, which stores each non-null
 * getter under a wire key and puts paired getters into a nested per-locale object via
 * toLocaleText. Reading goes through fromBundle, which fills a new Promotion from the same keys,
 * then applies withDefaults and validate. As a result, a value written by fillBundle comes back
 * through the matching Promotion getter. parse and serialize are the AbstractRequestBuilder entry
 * points for a single object.
 */
package app.model;

import app.converter.EnglishLocaleTextConverter;
import app.converter.FrenchLocaleTextConverter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.json.StringListConverter;
import scratch.configuration.ScratchConfiguration;

public class ProductSummaryMapper extends AbstractRequestBuilder<ProductSummary> {

    private static FrenchLocaleTextConverter frenchConverter = new FrenchLocaleTextConverter();
    private static EnglishLocaleTextConverter englishConverter = new EnglishLocaleTextConverter();

    /**
     * A null list gives null, not an empty array; each element becomes its own bundle through
     * toBundle.
     */
    public static ResponseArray toRequestList(final List<ProductSummary> impl) {
        if (impl == null) {
            return null;
        }

        final MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
        for (final ProductSummary each : impl) {
            array.setObject(toBundle(each));
        }
        return array;
    }

    public static ResponseObject toBundle(final ProductSummary impl) {
        return fillBundle(impl, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillBundle(final ProductSummary impl, final MutableResponseObject bundle) {
        // The bundle is checked before impl, so a null bundle fails even when impl is null. A null
        // impl returns null and leaves the bundle untouched.
        Preconditions.checkNotNull(bundle);
        if (impl == null) {
            return null;
        }

        // Absent values are skipped rather than written as null, so the bundle carries only the
        // keys that have values.
        if (impl.getImageUrl() != null) {
            bundle.setString("description", impl.getImageUrl());
        }

        if (impl.getCategoryName() != null) {
            bundle.setString("activation", impl.getCategoryName());
        }

        if (impl.getUrlKey() != null) {
            bundle.setString("fin", impl.getUrlKey());
        }

        // The locale object is written when either half is present. The first argument lands under
        // localeFr: Promotion's urlImageFr, read by getDescriptionEn, goes to localeFr and comes
        // back through frenchConverter into setUrlImageFr.
        if (impl.getDescriptionEn() != null || impl.getNameFr() != null) {
            bundle.setObject("image", toLocaleText(impl.getDescriptionEn(), impl.getNameFr()));
        }

        if (impl.getImageUrls() != null) {
            bundle.setArray("plateformes", StringListConverter.toArray(impl.getImageUrls()));
        }

        if (impl.getDescriptionFr() != null) {
            bundle.setString("appVersionMax", impl.getDescriptionFr());
        }

        if (impl.getThumbnailUrl() != null) {
            bundle.setString("appVersionMin", impl.getThumbnailUrl());
        }

        if (impl.getNameEn() != null) {
            bundle.setString("catalog", impl.getNameEn());
        }

        if (impl.category() != null) {
            bundle.setString("category", impl.category());
        }

        // Uses the same pairing as the image object: getSlug's value is stored as localeFr and
        // getSkuCode's as localeEn.
        if (impl.getSlug() != null || impl.getSkuCode() != null) {
            bundle.setObject("page", toLocaleText(impl.getSlug(), impl.getSkuCode()));
        }

        if (impl.getInStock() != null) {
            bundle.setBoolean("filtreInventaire", impl.getInStock());
        }

        if (impl.getTags() != null) {
            bundle.setArray("productIds", StringListConverter.toArray(impl.getTags()));
        }

        if (impl.getBrand() != null || impl.getProductId() != null) {
            bundle.setObject("appDeeplink", toLocaleText(impl.getBrand(), impl.getProductId()));
        }

        // Nested objects are mapped by TitleBlockMapper and PromotionAnalyticsMapper, which
        // fromBundle also uses to read them back.
        if (impl.getDetails() != null) {
            bundle.setObject("miniBanner", TitleBlockMapper.toMap(impl.getDetails()));
        }

        if (impl.getPrice() != null) {
            bundle.setObject("analytics", PromotionAnalyticsMapper.toBundle(impl.getPrice()));
        }

        return bundle;
    }

    /**
     * The per-locale object that frenchConverter and englishConverter read back; a null text is
     * left out.
     */
    private static ResponseObject toLocaleText(final String fr, final String en) {
        final MutableResponseObject text = ScratchConfiguration.getJsonFactory().createObject();
        if (fr != null) {
            text.setString("localeFr", fr);
        }
        if (en != null) {
            text.setString("localeEn", en);
        }
        return text;
    }

    /**
     * A null array gives null. The result cannot be modified, and a ValidationException from any
     * element ends the whole conversion.
     */
    public static List<ProductSummary> fromArray(final ResponseArray array) {
        if (array == null) {
            return null;
        }

        final List<ProductSummary> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(ProductSummaryMapper.fromBundle(array.getObject(i)));
        }

        return Collections.unmodifiableList(list);
    }

    public static ProductSummary fromBundle(final ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }

        // Each key read here is one that fillBundle writes, and each is fed to the setter of the
        // field that the writing getter reads. For example, "fin" is written from getUrlKey and
        // read into setEndDate, whose field getUrlKey returns.
        final Promotion impl = new Promotion();

        impl.setDescription(bundle.getText("description"));
        impl.setStartDate(bundle.getText("activation"));
        impl.setEndDate(bundle.getText("fin"));
        impl.setUrlImageFr(ProductSummaryMapper.frenchConverter.read(bundle, "image"));
        impl.setUrlImageEn(ProductSummaryMapper.englishConverter.read(bundle, "image"));
        impl.setPlatforms(StringListConverter.fromArray(bundle.getArray("plateformes")));
        impl.setAppVersionMax(bundle.getText("appVersionMax"));
        impl.setAppVersionMin(bundle.getText("appVersionMin"));
        impl.setCatalog(bundle.getText("catalog"));
        impl.setCategory(bundle.getText("category"));
        impl.setExternalUrlFr(ProductSummaryMapper.frenchConverter.read(bundle, "page"));
        impl.setExternalUrlEn(ProductSummaryMapper.englishConverter.read(bundle, "page"));
        impl.setFilterInventory(bundle.getBooleanValue("filtreInventaire"));
        impl.setProductIds(StringListConverter.fromArray(bundle.getArray("productIds")));
        impl.setAppDeepLinkFr(ProductSummaryMapper.frenchConverter.read(bundle, "appDeeplink"));
        impl.setAppDeepLinkEn(ProductSummaryMapper.englishConverter.read(bundle, "appDeeplink"));
        impl.setMiniBanner(TitleBlockMapper.fromMap(bundle.getObject("miniBanner")));
        impl.setAnalytics(PromotionAnalyticsMapper.fromBundle(bundle.getObject("analytics")));

        // withDefaults must run before validate. Without it, a bundle for which getBooleanValue
        // yields null for "filtreInventaire" would fail validation instead of receiving the
        // default.
        impl.withDefaults();
        return impl.validate();
    }

    @Override
    public ProductSummary parse(final ParsedResponse parsedResponse) {
        return ProductSummaryMapper.fromBundle(parsedResponse.getObject());
    }

    @Override
    public String serialize(final ProductSummary value) {
        // value must be non-null, since toBundle returns null for a null value and toString is
        // then called on that result.
        return ProductSummaryMapper.toBundle(value).toString();
    }
}
