/*
 * Adapts a statistics item for date display. The constructor parses the item's timestamp into
 * date, and the segment getters read the item's first segment, returning null when it has none.
 * The Translator and OfferService are injected by ProductDateInjector.
 */
package app.store;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.OfferService;
import app.di4.AppScope;
import app.model4.Item;
import app.model4.ProductDateInfo;
import app.statistics.IxneLix;
import i18n.Translator;
import logging.Logger;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

/**
 * Wraps a IxneLix, parsing its statistics timestamp once at construction.
 */
public class ProductDate  extends RegisteredSerializable implements ProductDateInfo {


    private Date date;
    transient Translator service;
    transient OfferService dateHelper;
    private final IxneLix source;

    /**
     * Gives each thread its own formatter, built lazily from AppScope on first use in that thread,
     * so threads never share an instance. The pattern yyyy-MM-dd'T'HH:mm reads minutes but not
     * seconds.
     */
    private static final ThreadLocal<DateFormatter> dateFormat = new ThreadLocal<DateFormatter>() {
        @Override
        protected DateFormatter initialValue() {
            return AppScope.get2().get(DateFormatterFactory.class).create("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        }
    };

    public ProductDate(IxneLix item,List<Item>allItems) {
        this.source = item;
        if (item.getStatisticsTimestamp()!=null) {
            date = dateFormat.get().parse(this.source.getStatisticsTimestamp());
            // A timestamp that fails to parse leaves date null and is only logged, not thrown; a
            // null timestamp skips parsing and logs nothing.
            if (date == null) {
                Logger.error(ProductDate.class.getName(), "Unable to parse date");
            }
        }
    }

    @Override
    public String getSegmentName() {
        if (source.getFirstSegment()!=null)
            return source.getFirstSegment().getSegmentCode();
        else
            return null;
    }

    @Override
    public String getSegmentDescription() {
        if (source.getFirstSegment()!=null)
            return source.getFirstSegment().getSegmentDescription();
        else
            return null;
    }
}
