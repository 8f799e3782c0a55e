package app.model;

import app.model.DalleLiaResponse.DalleLiaExtended;
import app.model.ProductListing.Item;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionResponseAdapter extends AbstractRequestBuilder<ProductListing> {

	public static ResponseObject toDocument(ProductListing actionResponse) {
		return fillDocument(actionResponse, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * Null fields are left out of the document instead of being written as JSON nulls. The
	 * document is checked before the null-listing shortcut, so a null listing returns null rather
	 * than the document the caller passed in.
	 */
	public static ResponseObject fillDocument(ProductListing actionResponse, MutableResponseObject document) {
		Preconditions.checkNotNull(document);
		if (actionResponse == null) {
			return null;
		}
		if (actionResponse.getTitle() != null) {
			document.setString("codeRetour", actionResponse.getTitle());
		}
		if (actionResponse.getItems() != null) {
			document.setArray("resultat", ActionItemAdapter.toDocumentList(actionResponse.getItems()));
		}
		return document;
	}

	/**
	 * Always builds an DalleLiaResponse. finish runs last, so it sees the parsed title
	 * and items.
	 */
	public static ProductListing fromDocument(ResponseObject document) {
		// A missing document yields null, not an empty listing.
		if (document == null) {
			return null;
		}
		DalleLiaResponse actionResponse = new DalleLiaResponse();
		actionResponse.setTitle(document.getText("codeRetour"));
		actionResponse.setItems(ActionItemAdapter.fromDocumentList(document.getArray("resultat")));
		actionResponse.finish();
		return actionResponse;
	}
	@Override
	public ProductListing parse(ParsedResponse response){
		return fromDocument(response.getObject());
	}
	@Override
	public String serialize(ProductListing model) {
		  return toDocument(model).toString();
	}
	public static class ActionItemAdapter {

		public static ResponseArray toDocumentList(List<Item> actionItems) {
			if (actionItems == null) {
				return null;
			}
			MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
			for (Item actionItem : actionItems) {
				array.setObject(toDocument(actionItem));
			}
			return array;
		}

		public static ResponseObject toDocument(Item actionItem) {
			return fillDocument(actionItem, ScratchConfiguration.getJsonFactory().createObject());
		}

		public static ResponseObject fillDocument(Item actionItem, MutableResponseObject document) {
			Preconditions.checkNotNull(document);
			if (actionItem == null) {
				return null;
			}
			if (actionItem.getValue() != null) {
				document.setString("numero", actionItem.getValue());
			}
			if (actionItem.getCode() != null) {
				document.setString("statut", actionItem.getCode());
			}
			if (actionItem.getLabel() != null) {
				document.setString("type", actionItem.getLabel());
			}
			return document;
		}


		/**
		 * A missing array gives null, not an empty list. The result cannot be modified, and an
		 * entry is null wherever the array holds no object.
		 */
		public static List<Item> fromDocumentList(ResponseArray array) {
			if (array == null) {
				return null;
			}
			List<Item> actionItems = new ArrayList<>();
			for (int i = 0; i < array.size(); i++) {
				actionItems.add(fromDocument(array.getObject(i)));
			}
			return Collections.unmodifiableList(actionItems);
		}

		public static Item fromDocument(ResponseObject document) {
			if (document == null) {
				return null;
			}
			// Each item is a DalleLiaExtended, filled from the same three keys that fillDocument
			// writes.
			DalleLiaExtended actionItem = new DalleLiaResponse.DalleLiaExtended();
			actionItem.setValue(document.getText("numero"));
			actionItem.setCode(document.getText("statut"));
			actionItem.setLabel(document.getText("type"));
			actionItem.finish();
			return actionItem;
		}
	}
}
