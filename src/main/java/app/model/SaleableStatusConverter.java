/*
 * Maps LotteryState to and from a JSON object with snake_case keys such as "sold_out" and
 * "in_store", and SaleableStatusDetailMapper handles the nested window objects. Serializing writes
 * only non-null values. Deserializing fills a new SaleableStatus, applies defaults and then
 * validates, so deserialize and parse either return a status with no null values or throw a
 * ValidationException.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SaleableStatusConverter extends AbstractRequestBuilder<LotteryState> {
    public static ResponseObject toResponseObject(LotteryState saleableStatus) {
        return serializeInto(saleableStatus, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(LotteryState saleableStatus, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        if (saleableStatus == null) return null;
        // Keys pair with getters as follows: "status" is getLotteryLabel, "online"
        // getLotteryStart, "in_store" getLotteryEnd, "sold_out" isLotteryEnabled, "coming_soon"
        // isEligible, and "courrier_vinicole" isLotteryVisible. deserialize reads the same keys
        // into the matching fields.
        if (saleableStatus.getLotteryLabel() != null) target.setString("status", saleableStatus.getLotteryLabel());
        if (saleableStatus.getLotteryStart() != null) target.setObject("online", SaleableStatusDetailMapper.toMap(saleableStatus.getLotteryStart()));
        if (saleableStatus.getLotteryEnd() != null) target.setObject("in_store", SaleableStatusDetailMapper.toMap(saleableStatus.getLotteryEnd()));
        if (saleableStatus.isLotteryEnabled() != null) target.setBoolean("sold_out", saleableStatus.isLotteryEnabled());
        if (saleableStatus.isEligible() != null) target.setBoolean("coming_soon", saleableStatus.isEligible());
        if (saleableStatus.isLotteryVisible() != null) target.setBoolean("courrier_vinicole", saleableStatus.isLotteryVisible());
        if (saleableStatus.isInLottery() != null) target.setBoolean("in_lottery", saleableStatus.isInLottery());
        if (saleableStatus.isWillBeInLottery() != null) target.setBoolean("will_be_in_lottery", saleableStatus.isWillBeInLottery());
        return target;
    }

    public static LotteryState deserialize(ResponseObject jsonElement) {
        if (jsonElement == null) return null;
        SaleableStatus impl = new SaleableStatus();
        impl.setStatus(jsonElement.getText("status"));
        impl.setOnlineSaleableStatus(SaleableStatusDetailMapper.fromMap(jsonElement.getObject("online")));
        impl.setInStoreSaleableStatus(SaleableStatusDetailMapper.fromMap(jsonElement.getObject("in_store")));
        impl.setIsSoldOut(jsonElement.getBooleanValue("sold_out"));
        impl.setIsComingSoon(jsonElement.getBooleanValue("coming_soon"));
        impl.setIsWineMail(jsonElement.getBooleanValue("courrier_vinicole"));
        impl.setIsInLottery(jsonElement.getBooleanValue("in_lottery"));
        impl.setWillBeInLottery(jsonElement.getBooleanValue("will_be_in_lottery"));
        // Defaults must run before validate, or any flag missing from the JSON would make it
        // throw. The windows get no default, so a null result from fromMap for "online" or
        // "in_store" always makes validate throw.
        impl.applyDefaults();
        return impl.validate();
    }

    @Override
    public LotteryState parse(ParsedResponse jsonElement) {
        return deserialize(jsonElement.getObject());
    }

    @Override
    public String serialize(LotteryState in) {
        return toResponseObject(in).toString();
    }
}
