/*
 * Maps PossibleInspirePointsDetail to and from response objects and arrays, pairing each field
 * with a fixed key. positionOfItemInOrder maps to "noLigneDetail", sku to "noArticle", quantity to
 * "quantite" and priceAfterDiscount to "montantApresRabais". Writing skips null fields, but
 * reading requires all four to be present. A detail with any null field can therefore be written
 * yet not read back.
 */
package app.checkout;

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

public class PossibleInspirePointsDetailConverter extends AbstractRequestBuilder<PossibleInspirePointsDetail> {

	/**
	 * A null list gives null. Elements are converted in list order; a null element makes toJson
	 * return null, and that null is passed to setObject unchanged.
	 */
	public static ResponseArray toJsonArray(List<PossibleInspirePointsDetail> list){
		if(list == null) return null;
		MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
		for(PossibleInspirePointsDetail obj: list){
			array.setObject(toJson(obj));
		}
		return array;
	}

	public static ResponseObject toJson(PossibleInspirePointsDetail obj){
		return writeTo( obj, ScratchConfiguration.getJsonFactory().createObject());
	}

	public static ResponseObject writeTo(PossibleInspirePointsDetail obj, MutableResponseObject object){
		Preconditions.checkNotNull(object);
		if(obj == null) return null;
				 if(obj.getPositionOfItemInOrder() != null)
				 object.setInteger("noLigneDetail",obj.getPositionOfItemInOrder());

				 if(obj.getSku() != null)
				 object.setInteger("noArticle",obj.getSku());

				 if(obj.getQuantity() != null)
				 object.setInteger("quantite",obj.getQuantity());

				 if(obj.getPriceAfterDiscount() != null)
				 object.setDouble("montantApresRabais",obj.getPriceAfterDiscount());
		return object;
	}

	/**
	 * Each element is validated as it is read, so one incomplete entry throws ValidationException
	 * and no list is returned. The list that is returned cannot be modified.
	 */
	public static List<PossibleInspirePointsDetail> fromJsonArray(ResponseArray array){
		if(array == null)return null;
		List<PossibleInspirePointsDetail> res = new ArrayList<>();
		for(int i = 0; i< array.size(); i++){
			res.add(fromJson(array.getObject(i)));
		}
		return Collections.unmodifiableList(res);
	}

	public static PossibleInspirePointsDetail fromJson(ResponseObject object){
		if(object == null)return null;
		PossibleInspirePointsDetailImpl impl = new PossibleInspirePointsDetailImpl();
						impl.setPositionOfItemInOrder(object.getInteger("noLigneDetail"));
						impl.setSku(object.getInteger("noArticle"));
						impl.setQuantity(object.getInteger("quantite"));
						impl.setPriceAfterDiscount(object.getDouble("montantApresRabais"));
		// Throws ValidationException naming every null field rather than returning a partial
		// detail.
		return impl.build().validate();
	}

	@Override
	public PossibleInspirePointsDetail parse(ParsedResponse response) {
		return fromJson(response.getObject());
	}

	@Override
	public String serialize(PossibleInspirePointsDetail obj) {
		return toJson(obj).toString();
	}
}
