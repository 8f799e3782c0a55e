/*
 * Converts an IxneLix response bean, with its nested results, sales statistics and client
 * segments, to and from ResponseObject trees. Each nested type has a static converter class with
 * toJson, fillJson and fromJson, and the list types add toJsonArray and fromJsonArray. The outer
 * converter calls ClientStatistiqueConverter, which calls StatistiqueConverter and
 * SegmentConverter, so data passes top-down in both directions. parse and serialize connect this
 * static mapping to the AbstractRequestBuilder contract, and new JSON nodes come from the factory
 * that ScratchConfiguration returns.
 */
package app.statistics;

import app.model.WarningConverter;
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

import scratch.configuration.ScratchConfiguration;

/**
 * Maps IxneLix to and from the response JSON. The wire uses the French keys below and the
 * bean uses English accessors, so each key must match between the fill and read methods.
 */
public class ResponseConverter extends AbstractRequestBuilder<IxneLix> {


    /**
     * Starts from an empty object taken from the configured factory. A null bean gives null, not
     * an empty object.
     */
    public static ResponseObject toJson(IxneLix bean) {
        return fillJson(bean, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Writes into the caller's object and returns that same object. obj is checked before bean, so
     * a null obj throws even when bean is null. A null bean returns null and leaves obj untouched.
     * Null properties are skipped, so their keys are left out rather than set to null.
     */
    public static ResponseObject fillJson(IxneLix bean, MutableResponseObject obj) {
        Preconditions.checkNotNull(obj);
        if (bean == null) {
            return null;
        }
        if (bean.getCodeRetour() != null) {
            obj.setString("codeRetour", bean.getCodeRetour());
        }
        if (bean.getResult() != null) {
            obj.setObject("resultat", ResponseConverter.ClientStatistiqueConverter.toJson(bean.getResult()));
        }
        if (bean.getWarning() != null) {
            obj.setObject("warning", WarningConverter.toBm(bean.getWarning()));
        }
        return obj;
    }

    /**
     * Builds a mutable bean and returns it typed as IxneLix. Every key is read without a presence
     * check. If getObject yields null for "resultat", the result is null, because
     * ClientStatistiqueConverter.fromJson returns null for null input.
     */
    public static IxneLix fromJson(ResponseObject json) {
        if (json == null) {
            return null;
        }
        MutableIxneLix bean = new MutableIxneLix();
        bean.setCodeRetour(json.getText("codeRetour"));
        bean.setResult(ResponseConverter.ClientStatistiqueConverter.fromJson(json.getObject("resultat")));
        bean.setWarning(WarningConverter.fromBm(json.getObject("warning")));
        // Runs after all setters, so it sees the fully populated bean.
        bean.asProfile();
        return bean;
    }

    @Override
    public IxneLix parse(ParsedResponse response) {
        // Only the top-level object of the parsed response is mapped.
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(IxneLix object) {
        // Uses toJson, so the text carries the same keys that fromJson reads back through parse.
        return toJson(object).toString();
    }

    /**
     * Converts the nested Results, which are stored under "resultat".
     */
    public static class ClientStatistiqueConverter {

        public static ResponseObject toJson(IxneLix.Results bean) {
            return fillJson(bean, ScratchConfiguration.getJsonFactory().createObject());
        }

        public static ResponseObject fillJson(IxneLix.Results bean, MutableResponseObject obj) {
            Preconditions.checkNotNull(obj);
            if (bean == null) {
                return null;
            }
            // The client id is written without a null check, unlike the optional properties below,
            // so the key is always present in the output.
            obj.setInt("idClientSAQ", bean.getIdClientSAQ());
            if (bean.getStatisticsTimestamp() != null) {
                obj.setString("tsProductionStatistiques", bean.getStatisticsTimestamp());
            }
            if (bean.getSalesStatistics() != null) {
                // Lists go through the array converters, which keep element order.
                obj.setArray("statistiquesVente", ResponseConverter.StatistiqueConverter.toJsonArray(bean.getSalesStatistics()));
            }
            if (bean.getSegments() != null) {
                obj.setArray("segmentsClient", ResponseConverter.SegmentConverter.toJsonArray(bean.getSegments()));
            }
            return obj;
        }

        public static IxneLix.Results fromJson(ResponseObject json) {
            if (json == null) {
                return null;
            }
            MutableIxneLix.MutableResults bean = new MutableIxneLix.MutableResults();
            bean.setIdClientSAQ(json.getInt("idClientSAQ"));
            bean.setStatisticsTimestamp(json.getText("tsProductionStatistiques"));
            // A null array gives a null list, not an empty one, so callers can tell an absent list
            // from an empty one.
            bean.setSalesStatistics(ResponseConverter.StatistiqueConverter.fromJsonArray(json.getArray("statistiquesVente")));
            bean.setSegments(ResponseConverter.SegmentConverter.fromJsonArray(json.getArray("segmentsClient")));
            bean.self();
            return bean;
        }
    }

    /**
     * Converts client segments, which are stored as the "segmentsClient" array.
     */
    public static class SegmentConverter {
        /**
         * A null list gives null. Otherwise elements are appended in list order, so list and array
         * indexes match.
         */
        public static ResponseArray toJsonArray(List<IxneLix.Segment> beans) {
            if (beans == null) {
                return null;
            }
            MutableResponseArray arr = ScratchConfiguration.getJsonFactory().createArray();
            for (IxneLix.Segment bean : beans) {
                arr.setObject(ResponseConverter.SegmentConverter.toJson(bean));
            }
            return arr;
        }

        public static ResponseObject toJson(IxneLix.Segment bean) {
            return fillJson(bean, ScratchConfiguration.getJsonFactory().createObject());
        }

        public static ResponseObject fillJson(IxneLix.Segment bean, MutableResponseObject obj) {
            Preconditions.checkNotNull(obj);
            if (bean == null) {
                return null;
            }
            obj.setInt("idClientSAQ", bean.getIdClientSAQ());
            if (bean.getSegmentCode() != null) {
                obj.setString("codeSegment", bean.getSegmentCode());
            }
            if (bean.getSegmentDescription() != null) {
                obj.setString("description", bean.getSegmentDescription());
            }
            return obj;
        }

        /**
         * Returns an unmodifiable list, so callers cannot add or remove segments. An empty array
         * yields an empty list, and an element that fromJson maps to null is kept as a null entry.
         */
        public static List<IxneLix.Segment> fromJsonArray(ResponseArray arr) {
            if (arr == null) {
                return null;
            }
            List<IxneLix.Segment> beans = new ArrayList<IxneLix.Segment>();
            for (int i = 0; i < arr.size(); i++) {
                beans.add(ResponseConverter.SegmentConverter.fromJson(arr.getObject(i)));
            }
            return Collections.unmodifiableList(beans);
        }

        public static IxneLix.Segment fromJson(ResponseObject json) {
            if (json == null) {
                return null;
            }
            MutableIxneLix.MutableSegment bean = new MutableIxneLix.MutableSegment();
            bean.setIdClientSAQ(json.getInt("idClientSAQ"));
            bean.setSegmentCode(json.getText("codeSegment"));
            bean.setSegmentDescription(json.getText("description"));
            bean.self();
            return bean;
        }
    }

    /**
     * Converts sales statistics, which are stored as the "statistiquesVente" array. Each entry
     * holds a group code, one or two statistic codes, a table name, a unit, a value, a display
     * order and a description.
     */
    public static class StatistiqueConverter {
        public static ResponseArray toJsonArray(List<IxneLix.Property2> beans) {
            if (beans == null) {
                return null;
            }
            MutableResponseArray arr = ScratchConfiguration.getJsonFactory().createArray();
            for (IxneLix.Property2 bean : beans) {
                arr.setObject(ResponseConverter.StatistiqueConverter.toJson(bean));
            }
            return arr;
        }

        public static ResponseObject toJson(IxneLix.Property2 bean) {
            return fillJson(bean, ScratchConfiguration.getJsonFactory().createObject());
        }

        /**
         * Only ordrePresentation is written unconditionally. Every other key appears only when its
         * property is non-null. The value goes out as text under "valeur", with its unit under
         * "unite".
         */
        public static ResponseObject fillJson(IxneLix.Property2 bean, MutableResponseObject obj) {
            Preconditions.checkNotNull(obj);
            if (bean == null) {
                return null;
            }
            if (bean.getGroupType() != null) {
                obj.setString("codeGroupeStatistique", bean.getGroupType());
            }
            if (bean.getPreferenceId() != null) {
                obj.setString("codeStatistique", bean.getPreferenceId());
            }
            if (bean.getSecondaryPreferenceId() != null) {
                obj.setString("codeStatistique2", bean.getSecondaryPreferenceId());
            }
            if (bean.getTableName() != null) {
                obj.setString("nomTableParametre", bean.getTableName());
            }
            if (bean.getValueType() != null) {
                obj.setString("unite", bean.getValueType());
            }
            if (bean.value() != null) {
                obj.setString("valeur", bean.value());
            }
            obj.setInt("ordrePresentation", bean.getPresentationOrder());
            if (bean.getDescription() != null) {
                obj.setString("descriptionCodeStatistique", bean.getDescription());
            }
            return obj;
        }

        /**
         * Same contract as the segment version: null in gives null out, and the result is
         * unmodifiable and in array order.
         */
        public static List<IxneLix.Property2> fromJsonArray(ResponseArray arr) {
            if (arr == null) {
                return null;
            }
            List<IxneLix.Property2> beans = new ArrayList<IxneLix.Property2>();
            for (int i = 0; i < arr.size(); i++) {
                beans.add(ResponseConverter.StatistiqueConverter.fromJson(arr.getObject(i)));
            }
            return Collections.unmodifiableList(beans);
        }

        /**
         * Reads the same eight keys that fillJson writes. The unit lands in valueType and the
         * value stays text.
         */
        public static IxneLix.Property2 fromJson(ResponseObject json) {
            if (json == null) {
                return null;
            }
            MutableIxneLix.MutableProperty bean = new MutableIxneLix.MutableProperty();
            bean.setGroupType(json.getText("codeGroupeStatistique"));
            bean.setPreferenceId(json.getText("codeStatistique"));
            bean.setSecondaryPreferenceId(json.getText("codeStatistique2"));
            bean.setTableName(json.getText("nomTableParametre"));
            bean.setValueType(json.getText("unite"));
            bean.setValue(json.getText("valeur"));
            bean.setPresentationOrder(json.getInt("ordrePresentation"));
            bean.setDescription(json.getText("descriptionCodeStatistique"));
            bean.self();
            return bean;
        }
    }
}
