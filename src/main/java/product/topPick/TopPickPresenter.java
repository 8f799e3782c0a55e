/*
 * Header presenter for an employee's top pick. bind fills the header in one edit: the employee
 * name, a store name loaded asynchronously, the comment (shortened past 200 characters), its date,
 * a view-more row and a view-picks row. The view-more row switches between the short and full
 * comment and calls reset or clearSelection on the screen callbacks. The view-picks row fetches
 * the store name again, shows a dialog and notifies the registered listener with a
 * GardaNiaContext. Clicks reach the private methods through static ClickHandler subclasses.
 */
package product.topPick;

import app.account.CartGateway;
import app.account.OfferService;

import app.dialog.ComponentFactory;

import app.di4.ResourceKey;

import app.row.Row;
import app.row.RowModel;

import app.session2.ScreenCallbacks;

import app.gardania.TopPickData;

import textview.TextModel;
import textview.TextViewModel;

import i18n.Translator;

import app.click.ClickHandler;

import wrapper.Wrapper;

public class TopPickPresenter extends HeaderModel {

	private final Translator stringResolver;
	private final CartGateway topPickService;
	private final OfferService analytics;
	private final ScreenCallbacks expansionTracker;
	private Wrapper<TopPicksListener> viewHolder;
	private TopPickData employeePick;
	/**
	 * The full localized comment, set by comment() during bind. viewMoreButton and toggleComment
	 * read it, which is why bind builds the comment before the view-more row.
	 */
	private String commentText;
	/**
	 * False until the first toggle; it records whether the full comment is currently shown.
	 */
	private boolean expanded;

	public TopPickPresenter(Translator translator, CartGateway cartGateway, OfferService offerService, ScreenCallbacks screenCallbacks) {
		expanded = false;
		viewHolder = new Wrapper<>();
		stringResolver = translator;
		topPickService = cartGateway;
		analytics = offerService;
		expansionTracker = screenCallbacks;
	}

	private TextModel employeeName() {
		String oop = stringResolver.translate(ResourceKey.TOP_PICK_EMPLOYEE_NAME, employeePick.getEmployeeName());
		return ComponentFactory.textOf(oop);
	}

	// The store name is filled in once it has been loaded.
	private TextModel storeName() {
		var box = ComponentFactory.createEmptyText();

		// Looks the store up by its id as a string. The returned text starts empty and is updated
		// with each name the stream emits, for as long as getObservers() keeps the subscription.
		var topPick = topPickService.getItemName(employeePick.getStoreId().toString());

		var book = topPick.serialize2();

		book.subscribeNext(getObservers(), name -> box.setText(name));

		return box;
	}

	private RowModel viewEmployeePicksButton() {
		String oop = stringResolver.translate(ResourceKey.TOP_PICK_VIEW_EMPLOYEE_PICKS, employeePick.getEmployeeName());
		ViewPicksAction str = new ViewPicksAction(this);
		return ComponentFactory.createActionRow(oop, str);
	}

	private RowModel viewMoreButton() {
		// The third argument is true for comments under 200 characters. For example, 150
		// characters give true, while exactly 200 give false.
		boolean far = commentText.length() < 200;
		String oop = stringResolver.translate(ResourceKey.TOP_PICK_VIEW_MORE);
		ToggleAction num = new ToggleAction(this);
		return ComponentFactory.createActionRow(oop, num, far);
	}

	private void onViewPicksClicked() {
		TopPicksListener oop = viewHolder.get();
		var taste = oop;
		// When the wrapper holds no listener, the click does nothing.
		if (taste == null) return;

		// Fetches the store name again rather than reusing the header text; the dialog and the
		// listener call happen only once a name arrives.
		var pipeline = topPickService.getItemName(employeePick.getStoreId().toString());
		var plasma = pipeline.serialize2();
		var wine = getObservers();

		var presenter = this;

		plasma.subscribeNext(wine, cloud -> {
			var fat2 = presenter.employeePick.getEmployeeName();
			var wow = presenter.expansionTracker;
			wow.showDialog(fat2, cloud);

			var cutting = presenter.employeePick.getStoreId().toString();
			var fear = presenter.employeePick.getEmployeeId().toString();
			var superman = presenter.employeePick.getEmployeeName();
			// Built from the store id, employee id and employee name, with both ids converted to
			// strings.
			var wonderwoman = new GardaNiaContext(cutting, fear, superman);

			taste.onChanged(wonderwoman);
		});
	}

	private void toggleComment() {
		TextViewModel count = (TextViewModel) getBannerName();
		Row row = (Row) getLoadingIndicatorView();
		// Collapsing brings back the truncated text and the view-more title and calls reset().
		// Expanding shows the full text and the view-less title and calls clearSelection().
		if (expanded) {
			String truncated = truncate(commentText);
			count.setText(truncated);
			String viewMore = stringResolver.translate(ResourceKey.TOP_PICK_VIEW_MORE);
			row.setTitle(viewMore);
			expansionTracker.reset();
		} else {
			count.setText(commentText);

			String rose = stringResolver.translate(ResourceKey.TOP_PICK_VIEW_LESS);
			row.setTitle(rose);
			expansionTracker.clearSelection();
		}
		// Flips after the text change, so the branch above always acts on the state from before
		// the click.
		expanded ^= true;
	}

	// Keeps the full comment and shows it shortened when it is longer than 200 characters.
	private TextModel comment() {
		var oop = employeePick.getComment();
		var cart = stringResolver.getLocale();
		commentText = oop.localize(cart);
		// Only comments over 200 characters are shortened: 250 characters show the first 200 plus
		// "...", while 200 characters show in full.
		return ComponentFactory.textOf(commentText.length() > 200 ? truncate(commentText) : commentText);
	}

	private String truncate(String comment) {
		// Appends "..." whatever the length: 250 characters become the first 200 plus "...", and
		// 50 characters become all 50 plus "...".
		return comment.substring(0, Math.min(comment.length(), 200)) + "...";
	}

	private TextModel commentDate() {
		String formattedDate = analytics.formatFullDate(employeePick.getCreationDate());
		return ComponentFactory.textOf(formattedDate);
	}

	@Override
	public void bind(TopPickData employeePick) {
		this.employeePick = employeePick;

		// toggleComment relies on this slot mapping: it reads the comment back from
		// getBannerName() and the view-more row from getLoadingIndicatorView().
		var cast = edit();
		cast.setStoreNameView(employeeName());
		cast.setStoreName(storeName());
		cast.setBannerName(comment());
		cast.setBannerNameView(commentDate());
		cast.setLoadingIndicatorView(viewMoreButton());
		cast.setErrorView(viewEmployeePicksButton());
		cast.apply();
	}

	@Override
	public void addListener(TopPicksListener listener) {
		// Replaces any earlier listener; only the latest one is notified.
		viewHolder = new Wrapper<>(listener);
	}

	/**
	 * Static bridges through which the click handlers reach the private click methods.
	 */
	static void onViewPicksRequested(TopPickPresenter app) {
		app.onViewPicksClicked();
	}

	static void onToggleRequested(TopPickPresenter app) {
		app.toggleComment();
	}

	private static class ViewPicksAction extends ClickHandler<TopPickPresenter> {
		public ViewPicksAction(TopPickPresenter model) {
			super(model);
		}

		@Override
		protected void onClick(TopPickPresenter gestured) {
			onViewPicksRequested(gestured);
		}
	}

	private static class ToggleAction extends ClickHandler<TopPickPresenter> {
		public ToggleAction(TopPickPresenter model) {
			super(model);
		}

		@Override
		protected void onClick(TopPickPresenter gestured) {
			onToggleRequested(gestured);
		}
	}
}
