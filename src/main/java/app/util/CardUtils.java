/*
 * Formats, classifies and filters card numbers. formatCardNumber strips spaces and then inserts a
 * space at each offset in groupBreaks, and formatCardNumbers applies it to a whole list.
 * filterCards keeps only the cards that hasLowFourthDigit rejects. getPrimaryLabel picks label
 * text according to the current TagHolder tag, and logInspireState writes a Registration's fields
 * to the debug log.
 */
package app.util;

import app.model.DalleLiaInfoBase;
import app.model.DalleLiaInfoBase.CardItem;
import app.model.Registration;
import app.model4.FetchState;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import kiosk.TagHolder;
import logging.Logger;

public class CardUtils {

	/**
	 * Offsets are counted in the string after earlier spaces were added, because each insertion
	 * shifts the later characters by one.
	 */
	private static final int[] groupBreaks = { 6, 10, 14, 18, 23 };

	public static String formatCardNumber(String cardNum) {
		if (!StringUtils.isNotEmpty(cardNum)) {
			return cardNum;
		}
		// Strings shorter than 3 come back unchanged, with their spaces still in them.
		if (cardNum.length() < 3) {
			return cardNum;
		}
		cardNum = stripSpaces(cardNum);
		// Example: "6361234567890123456" (19 digits) becomes "636123 456 789 012 3456". After four
		// insertions the length is 23, so offset 23 is skipped.
		for (int splitPosition : groupBreaks) {
			// An offset at or past the end stops the loop, so no trailing space is ever added.
			if (splitPosition >= cardNum.length()) {
				break;
			}
			cardNum = cardNum.substring(0, splitPosition) + " "
					+ cardNum.substring(splitPosition);
		}
		return cardNum;
	}

	public static String getPrimaryLabel(DalleLiaInfoBase dalleLiaInfo) {
		// Under the "MOBILE" tag the label joins all card numbers. Otherwise it is the first
		// active card's number, or null when there is none.
		if (TagHolder.currentTag.equals("MOBILE")) {
			return dalleLiaInfo.joinCardNumbers();
		}
		if (CollectionUtils.isNotEmptyList(dalleLiaInfo.getActiveCards())) {
			return dalleLiaInfo.getActiveCards().get(0).getCardNumber();
		}
		return null;
	}

	public static String getFirstItemName(DalleLiaInfoBase dalleLiaInfo) {
		// Returns the status of the first active card, not its number.
		List<CardItem> items = dalleLiaInfo.getActiveCards();
		if (CollectionUtils.isNotEmptyList(items)) {
			return items.get(0).getStatus();
		}
		return null;
	}

	public static List<String> formatCardNumbers(List<String> cardNumbers) {
		List<String> formatted = new ArrayList<String>();

		for (String cardNumber : CollectionUtils.nullToEmptyList(cardNumbers)) {
			formatted.add(formatCardNumber(cardNumber));
		}
		return formatted;
	}

	// Whether the fourth digit of the card number is below 4
	public static boolean hasLowFourthDigit(String cardNumber) {
		// Needs at least four characters with a digit at index 3; otherwise charAt or parseInt
		// throws. For example, "6362..." gives 2, so the result is true.
		char fourth = cardNumber.charAt(3);
		int fourthInt = Integer.parseInt(Character.toString(fourth));
		return fourthInt < 4;
	}

	/**
	 * @return true if the number is not empty, starts with 636 and has 20
	 *         characters once spaces are removed
	 */
	public static boolean isDalleLiaNumber(String number) {
		return !StringUtils.isEmpty2(number)
				&& number.startsWith("636")
				&& stripSpaces(number).length() == 20;
	}

	public static void logInspireState(String jobName, Registration reg) {
		final boolean isLoading = reg
				.getStore() == FetchState.FETCHING;
		Logger.debug(jobName, "New inspire state:" + "\nLogin: "
				+ reg.getMode() + "\nIs loading: " + isLoading
				+ "\nInspire member status: " + reg.getStatus()
				+ "\nInspire card state: " + reg.getSchedule());
	}

	public static List<CardItem> filterCards(List<CardItem> allCards) {
		List<CardItem> inspireCards = new ArrayList<CardItem>();
		if(allCards!=null) {
			for (CardItem item : allCards) {
				// Cards whose fourth digit is 4 to 9 are kept. A null list yields an empty list.
				if (!hasLowFourthDigit(item.getCardNumber())) {
					inspireCards.add(item);
				}
			}
		}
		return inspireCards;
	}

	public static String stripSpaces(String cardNum) {
		// Removes only the space character; tabs and other whitespace stay.
		return cardNum.replace(" ", "");
	}

}
